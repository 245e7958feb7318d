// Stand-in for the login / account server (/authen/v2/*): accounts (seeded from stubs/accounts.json, or registered),
// password and SMS code checks, session keys, tickets and tokens, real name, phone binding, risk verification.
package com.gs.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gs.stub.third.StandInIds;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginRoutes {
    /** Where the seed accounts and the login config come from (path from the project folder). */
    static final String SEED_FILE = System.getProperty("stub.accounts", "stubs/accounts.json");
    /** The app's config, for the app key that signs requests and encodes their fields. */
    static final String SDK_PARAMS_FILE = System.getProperty("stub.sdkParams", "src/main/assets/sdk_params.json");

    private static final Map<String, JSONObject> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> SESSION_KEYS = new ConcurrentHashMap<>();
    private static final Map<String, String> WEB_TICKETS = new ConcurrentHashMap<>();
    /** Login SMS codes: session key -> {phone, code}; each code is good once. */
    private static final Map<String, String[]> SMS_CODES = new ConcurrentHashMap<>();
    /** Risk verification: riskToken -> {account, code sent, passed}. */
    private static final Map<String, JSONObject> RISKS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static JSONObject sLoginConfig = new JSONObject();
    private static String sAppKey = "";
    private static String sLastRiskToken;

    static void register(final StubServer server) {
        load(server);
        route(server, "/authen/v2/loginConfig", new Route() {
            public String answer(JSONObject body) {
                JSONObject data = (JSONObject) sLoginConfig.clone();
                JSONArray privacy = new JSONArray();
                for (Object item : sLoginConfig.getJSONArray("privacy")) {
                    JSONObject entry = (JSONObject) ((JSONObject) item).clone();
                    entry.put("url", server.getBaseUrl() + entry.getString("url"));
                    privacy.add(entry);
                }
                data.put("privacy", privacy);
                return result(0, "success", data);
            }
        });
        route(server, "/authen/v2/staticLogin", new Route() {
            public String answer(JSONObject body) {
                JSONObject account = ACCOUNTS.get(body.getString("inputUserId"));
                if (account == null) {
                    return result(-10515004, "账号不存在，请先注册", new JSONObject());
                }
                if (account.getString("password") == null || !account.getString("password").equals(decode(body.getString("password")))) {
                    return result(-10515003, "账号或密码错误，请重新输入", new JSONObject());
                }
                String risk = riskCheck(account, body);
                return risk != null ? risk : loginAnswer(account, 2);
            }
        });
        route(server, "/authen/v2/autoLogin", new Route() {
            public String answer(JSONObject body) {
                String name = SESSION_KEYS.get(String.valueOf(body.getString("autoLoginSessionKey")));
                if (name == null || !ACCOUNTS.containsKey(name)) {
                    return result(-10515005, "登录已失效，请重新登录", new JSONObject());
                }
                JSONObject account = ACCOUNTS.get(name);
                String risk = riskCheck(account, body);
                return risk != null ? risk : loginAnswer(account, account.getIntValue("lastLoginType"));
            }
        });
        route(server, "/authen/v2/register", new Route() {
            public String answer(JSONObject body) {
                String name = body.getString("inputUserId");
                String password = decode(body.getString("password"));
                if (name == null || !name.matches("^[A-Za-z][A-Za-z0-9]{7,}$") || password == null || password.length() < 8) {
                    return result(-10517001, "账号或密码不符合要求", new JSONObject());
                }
                JSONObject account = new JSONObject();
                account.put("account", name);
                account.put("password", password);
                if (ACCOUNTS.putIfAbsent(name, account) != null) {
                    return result(-10517005, "该账号已被注册", new JSONObject());
                }
                account.put("sndaId", newSndaId());
                StubServer.log("registered account " + name);
                return loginAnswer(account, 2);
            }
        });
        route(server, "/authen/v2/sendCode4login", sendCodeRoute("login"));
        route(server, "/authen/v2/sendCode4reg", sendCodeRoute("register"));
        route(server, "/authen/v2/regByPhoneCode", new Route() {
            public String answer(JSONObject body) {
                String phone = decode(body.getString("inputUserId"));
                String password = decode(body.getString("password"));
                if (password == null || password.length() < 8) {
                    return result(-10517001, "账号或密码不符合要求", new JSONObject());
                }
                if (!useCode(body.getString("checkCodeSessionKey"), phone, body.getString("checkCode"))) {
                    return result(-10516002, "验证码错误或已失效", new JSONObject());
                }
                if (findByPhone(phone) != null || ACCOUNTS.containsKey(phone)) {
                    return result(-10517005, "该手机号已注册", new JSONObject());
                }
                JSONObject account = new JSONObject();
                account.put("account", phone);
                account.put("phone", phone);
                account.put("password", password);
                account.put("sndaId", newSndaId());
                ACCOUNTS.put(phone, account);
                StubServer.log("registered account by phone " + phone);
                return loginAnswer(account, 1);
            }
        });
        route(server, "/authen/v2/loginByPhoneCode", new Route() {
            public String answer(JSONObject body) {
                String phone = decode(body.getString("inputUserId"));
                if (!useCode(body.getString("checkCodeSessionKey"), phone, body.getString("checkCode"))) {
                    return result(-10516002, "验证码错误或已失效", new JSONObject());
                }
                JSONObject account = findByPhone(phone);
                if (account == null) {
                    account = new JSONObject();
                    account.put("account", phone);
                    account.put("phone", phone);
                    account.put("sndaId", newSndaId());
                    ACCOUNTS.put(phone, account);
                    StubServer.log("new account by phone " + phone);
                }
                return loginAnswer(account, 1);
            }
        });
        route(server, "/authen/v2/webLogin", new Route() {
            public String answer(JSONObject body) {
                String name = SESSION_KEYS.get(String.valueOf(body.getString("autoLoginSessionKey")));
                if (name == null) {
                    return result(-10515005, "登录已失效，请重新登录", new JSONObject());
                }
                String ticket = "wt_" + newKey();
                WEB_TICKETS.put(ticket, name);
                JSONObject data = new JSONObject();
                data.put("ticket", ticket);
                return result(0, "success", data);
            }
        });
        route(server, "/authen/v2/setRealName", new Route() {
            public String answer(JSONObject body) {
                JSONObject account = bySession(body);
                if (account == null) {
                    return result(-10515005, "登录已失效，请重新登录", new JSONObject());
                }
                String realName = decode(body.getString("realName"));
                String idCard = decode(body.getString("idCard"));
                if (realName == null || realName.trim().isEmpty() || !validIdCard(idCard)) {
                    return result(-10518001, "身份证号码不正确，请重新输入", new JSONObject());
                }
                account.put("realName", realName);
                account.put("idCard", idCard);
                JSONObject data = loginData(account, account.getIntValue("lastLoginType"));
                return result(0, "实名认证成功", data);
            }
        });
        route(server, "/authen/v2/sendCode", new Route() {
            public String answer(JSONObject body) {
                String phone = decode(body.getString("inputUserId"));
                if (bySession(body) == null) {
                    return result(-10515005, "登录已失效，请重新登录", new JSONObject());
                }
                if (phone == null || !phone.matches("^1\\d{10}$")) {
                    return result(-10516001, "手机号格式不正确", new JSONObject());
                }
                String sessionKey = newKey();
                SMS_CODES.put(sessionKey, new String[]{phone, sendCode("bind", phone)});
                JSONObject data = new JSONObject();
                data.put("checkCodeSessionKey", sessionKey);
                return result(0, "验证码已发送", data);
            }
        });
        route(server, "/authen/v2/bindPhoneValidCode", new Route() {
            public String answer(JSONObject body) {
                JSONObject account = bySession(body);
                String phone = decode(body.getString("inputUserId"));
                if (account == null) {
                    return result(-10515005, "登录已失效，请重新登录", new JSONObject());
                }
                if (!useCode(body.getString("checkCodeSessionKey"), phone, body.getString("checkCode"))) {
                    return result(-10516002, "验证码错误或已失效", new JSONObject());
                }
                account.put("phone", phone);
                JSONObject data = new JSONObject();
                data.put("phone", mask(phone));
                return result(0, "手机绑定成功", data);
            }
        });
        route(server, "/authen/v2/captchaSend", new Route() {
            public String answer(JSONObject body) {
                JSONObject risk = sLastRiskToken == null ? null : RISKS.get(sLastRiskToken);
                if (risk == null) {
                    return result(-10519001, "无需验证", new JSONObject());
                }
                JSONObject account = ACCOUNTS.get(risk.getString("account"));
                String to = "2".equals(body.getString("sendType")) ? account.getString("email") : account.getString("phone");
                risk.put("code", sendCode("verify", to));
                return result(0, "验证码已发送", new JSONObject());
            }
        });
        route(server, "/authen/v2/captchaCheck", new Route() {
            public String answer(JSONObject body) {
                JSONObject risk = sLastRiskToken == null ? null : RISKS.get(sLastRiskToken);
                if (risk == null || risk.getString("code") == null || !risk.getString("code").equals(body.getString("checkCode"))) {
                    return result(-10519002, "验证码错误，请重新输入", new JSONObject());
                }
                risk.put("passed", true);
                return result(0, "验证成功", new JSONObject());
            }
        });
        route(server, "/authen/v2/captcha", new Route() {
            public String answer(JSONObject body) {
                JSONObject risk = sLastRiskToken == null ? null : RISKS.get(sLastRiskToken);
                String token = body.getString("token");
                String captcha = body.getString("captcha");
                // The slider stand-in answers its token with the verification "<token>:ok".
                if (risk == null || token == null || !(token + ":ok").equals(captcha)) {
                    return result(-10519003, "滑块验证失败", new JSONObject());
                }
                risk.put("passed", true);
                return result(0, "验证成功", new JSONObject());
            }
        });
    }

    interface Route {
        String answer(JSONObject body);
    }

    /** Sends a printed SMS code to the phone, good once with the answered checkCodeSessionKey. */
    private static Route sendCodeRoute(final String purpose) {
        return new Route() {
            public String answer(JSONObject body) {
                String phone = decode(body.getString("inputUserId"));
                if (phone == null || !phone.matches("^1\\d{10}$")) {
                    return result(-10516001, "手机号格式不正确", new JSONObject());
                }
                String sessionKey = newKey();
                SMS_CODES.put(sessionKey, new String[]{phone, sendCode(purpose, phone)});
                JSONObject data = new JSONObject();
                data.put("checkCodeSessionKey", sessionKey);
                data.put("account", mask(phone));
                return result(0, "验证码已发送", data);
            }
        };
    }

    /** A POST route with a signed JSON body; a bad sign is refused. */
    static void route(StubServer server, final String path, final Route route) {
        server.route(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String text = StubServer.readBody(exchange);
                JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
                String answer;
                if (!checkSign(body)) {
                    answer = result(-1, "签名错误", new JSONObject());
                } else {
                    synchronized (LoginRoutes.class) {
                        answer = route.answer(body);
                    }
                }
                StubServer.log(path + " " + body.toJSONString() + " -> " + answer);
                StubServer.reply(exchange, 200, answer);
            }
        });
    }

    private static void load(StubServer server) {
        try {
            JSONObject params = JSON.parseObject(new String(Files.readAllBytes(new File(SDK_PARAMS_FILE).toPath()), StandardCharsets.UTF_8));
            sAppKey = params.getString("appKey");
        } catch (Exception e) {
            StubServer.log("no app key (" + SDK_PARAMS_FILE + "): " + e.getMessage());
        }
        try {
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File(SEED_FILE).toPath()), StandardCharsets.UTF_8));
            sLoginConfig = seed.getJSONObject("loginConfig");
            for (Object item : seed.getJSONArray("accounts")) {
                JSONObject account = (JSONObject) item;
                ACCOUNTS.put(account.getString("account"), account);
            }
            StubServer.log("login accounts: " + ACCOUNTS.keySet());
        } catch (Exception e) {
            StubServer.log("no seed accounts (" + SEED_FILE + "): " + e.getMessage());
        }
    }

    /** The login answer: session key, ticket and token made now; status 0 asks for the real name. */
    public static synchronized String loginAnswer(JSONObject account, int loginType) {
        return result(0, "登录成功", loginData(account, loginType));
    }

    private static JSONObject loginData(JSONObject account, int loginType) {
        String name = account.getString("account");
        String sessionKey = newKey();
        SESSION_KEYS.put(sessionKey, name);
        account.put("lastLoginType", loginType);
        boolean hasRealName = account.getString("idCard") != null;
        JSONObject data = new JSONObject();
        data.put("sndaId", account.getString("sndaId"));
        data.put("account", name);
        data.put("loginType", loginType);
        data.put("autoLoginSessionKey", sessionKey);
        data.put("ticket", "st_" + newKey());
        data.put("token", "tk_" + newKey());
        data.put("status", !hasRealName && account.getBooleanValue("askRealName") ? 0 : 1);
        data.put("realNameStatus", hasRealName ? "1" : "0");
        data.put("userAge", hasRealName ? age(account.getString("idCard")) : 0);
        data.put("welcomeBannerStatus", 1);
        return data;
    }

    /** An account marked risky answers 10002 with a riskToken until that token passed a check. */
    private static String riskCheck(JSONObject account, JSONObject body) {
        if (!account.getBooleanValue("risky")) {
            return null;
        }
        JSONObject passed = body.getString("riskToken") == null ? null : RISKS.get(body.getString("riskToken"));
        if (passed != null && passed.getBooleanValue("passed") && account.getString("account").equals(passed.getString("account"))) {
            RISKS.remove(body.getString("riskToken"));
            return null;
        }
        String riskToken = "rk_" + newKey();
        JSONObject risk = new JSONObject();
        risk.put("account", account.getString("account"));
        RISKS.put(riskToken, risk);
        sLastRiskToken = riskToken;
        JSONObject data = new JSONObject();
        data.put("riskToken", riskToken);
        if (account.getString("email") != null) {
            data.put("maskEmail", maskEmail(account.getString("email")));
        }
        if (account.getString("phone") != null) {
            data.put("maskPhone", mask(account.getString("phone")));
        }
        int code = account.getIntValue("riskCode") == 0 ? 10002 : account.getIntValue("riskCode");
        return result(code, "账号存在风险，请完成验证", data);
    }

    /** The account of a third-party user (key such as "qq:<openid>") or of a phone, made on its first login. */
    static synchronized JSONObject thirdAccount(String key, String phone) {
        JSONObject account = phone == null ? ACCOUNTS.get(key) : findByPhone(phone);
        if (account == null) {
            account = new JSONObject();
            account.put("account", phone == null ? key : phone);
            if (phone != null) {
                account.put("phone", phone);
            }
            account.put("sndaId", newSndaId());
            ACCOUNTS.put(account.getString("account"), account);
            StubServer.log("new account " + account.getString("account"));
        }
        return account;
    }

    /** Whether an account has this sndaId (the pay server's user check). */
    static synchronized boolean hasUser(String sndaId) {
        for (JSONObject account : ACCOUNTS.values()) {
            if (sndaId != null && sndaId.equals(account.getString("sndaId"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject bySession(JSONObject body) {
        String name = SESSION_KEYS.get(String.valueOf(body.getString("autoLoginSessionKey")));
        return name == null ? null : ACCOUNTS.get(name);
    }

    private static JSONObject findByPhone(String phone) {
        for (JSONObject account : ACCOUNTS.values()) {
            if (phone.equals(account.getString("phone"))) {
                return account;
            }
        }
        return null;
    }

    /** A 6-digit code, printed so the user of the example can type it. */
    private static String sendCode(String purpose, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        StubServer.log("SMS/e-mail code (" + purpose + ") for " + to + ": " + code);
        return code;
    }

    private static boolean useCode(String sessionKey, String phone, String code) {
        String[] sent = sessionKey == null ? null : SMS_CODES.get(sessionKey);
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(code)) {
            return false;
        }
        SMS_CODES.remove(sessionKey);
        return true;
    }

    /** The last code sent to a phone or e-mail address that is still unused (the printed one). */
    public static synchronized String lastCode(String to) {
        for (String[] sent : SMS_CODES.values()) {
            if (sent[0].equals(to)) {
                return sent[1];
            }
        }
        for (JSONObject risk : RISKS.values()) {
            JSONObject account = ACCOUNTS.get(risk.getString("account"));
            if (risk.getString("code") != null && (to.equals(account.getString("phone")) || to.equals(account.getString("email")))) {
                return risk.getString("code");
            }
        }
        return null;
    }

    /** 18 characters, 17 digits then a digit or X, with the ISO 7064 check character and a real birth date. */
    static boolean validIdCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dX]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        if (checks.charAt(sum % 11) != idCard.charAt(17)) {
            return false;
        }
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31;
    }

    private static int age(String idCard) {
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(idCard.substring(6, 10));
        int monthDay = Integer.parseInt(idCard.substring(10, 14));
        int age = now.get(Calendar.YEAR) - year;
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
            age--;
        }
        return age;
    }

    /** Reverses the SDK's field encoding: Base64, then XOR with the app key's bytes. */
    static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] data = Base64.getDecoder().decode(value);
            byte[] key = sAppKey.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < data.length && key.length > 0; i++) {
                data[i] = (byte) (data[i] ^ key[i % key.length]);
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The body's sign: md5 of the other fields as sorted "k=v" pairs, then the app key. */
    private static boolean checkSign(JSONObject body) {
        Map<String, Object> sorted = new TreeMap<>(body);
        Object sign = sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(sAppKey);
        return StandInIds.md5(sb.toString()).equals(sign);
    }


    static String result(int code, String msg, JSONObject data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result.toJSONString();
    }

    private static String newKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String newSndaId() {
        return String.valueOf(1000000000L + RANDOM.nextInt(900000000));
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }
}
