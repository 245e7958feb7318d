// Stand-in for the third-party and one-click login server: /authen/v2/appAuth (QQ 312, WeChat 313, Douyin 50018)
// and /authen/v2/pwdFreeLogin (ShanYan token); it checks what the stand-ins issued (StandInIds) and logs the user
// in with LoginRoutes' accounts, one account per third-party id or phone.
package com.gs.stub.server;

import com.alibaba.fastjson.JSONObject;
import com.gs.stub.third.StandInIds;

public class ThirdLoginRoutes {
    /** companyId -> the issuer kind of its codes (WeChat's codes come from the WeChat app, "wechat"). */
    static final String[][] COMPANIES = {{"312", "qq"}, {"313", "wechat"}, {"50018", "douyin"}};
    /** The login types LoginRoutes' answers carry: QQ 3, WeChat 4, ShanYan 5, Douyin 7. */
    static final int[] LOGIN_TYPES = {3, 4, 7};

    static void register(StubServer server) {
        LoginRoutes.route(server, "/authen/v2/appAuth", new LoginRoutes.Route() {
            public String answer(JSONObject body) {
                String companyId = body.getString("companyId");
                for (int i = 0; i < COMPANIES.length; i++) {
                    if (!COMPANIES[i][0].equals(companyId)) {
                        continue;
                    }
                    String kind = COMPANIES[i][1];
                    String id;
                    if ("qq".equals(kind)) {
                        id = StandInIds.check(kind, body.getString("token"));
                        id = id != null && id.equals(body.getString("uid")) ? id : null;
                    } else {
                        id = StandInIds.check(kind, body.getString("code"));
                    }
                    if (id == null) {
                        return LoginRoutes.result(-10520001, "第三方授权无效，请重新授权", new JSONObject());
                    }
                    return LoginRoutes.loginAnswer(LoginRoutes.thirdAccount(kind + ":" + id, null), LOGIN_TYPES[i]);
                }
                return LoginRoutes.result(-10520002, "不支持的登录方式", new JSONObject());
            }
        });
        LoginRoutes.route(server, "/authen/v2/pwdFreeLogin", new LoginRoutes.Route() {
            public String answer(JSONObject body) {
                String phone = StandInIds.check("shanyan", body.getString("token"));
                if (phone == null || !phone.matches("^1\\d{10}$")) {
                    return LoginRoutes.result(-10520003, "一键登录失败，请使用其他方式登录", new JSONObject());
                }
                return LoginRoutes.loginAnswer(LoginRoutes.thirdAccount(null, phone), 5);
            }
        });
    }
}
