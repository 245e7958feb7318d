/*
 * Runs one payment through Alipay or WeChat, either by opening the payment app directly or by
 * fetching a QR code. pay copies the caller's order into a shared cache model and picks a flow by
 * pay type string. Each flow builds a signed order map with getOrderMap and posts it to the
 * create-order route, then hands the server data to the Alipay or WeChat SDK, or shows or returns
 * the QR link. Outcomes report through payCallBack, which closes the loading dialog and passes
 * 2000, 2001 or 2002 to the SDK callback, while analytics events mark the start and end of order
 * creation and of the payment step. The instance is a lazy singleton whose cache model and QR
 * dialog fields carry over between calls, so a new pay replaces the previous order's state.
 */
package com.fenletix.supremesdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenletix.core.util.dev.SDKParams;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.SupremeSdkConfig;
import com.fenletix.supremesdk.SupremeSdkPayParams;
import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.model.SdkPayConfigModel;
import com.fenletix.supremesdk.model.SupremePayCachesModel;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.fenletix.supremesdk.view.activity.SupremePaySingleDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySingleManager {
    /**
     * Server route used by all four flows; only the pay_type code in the posted map differs
     * between them.
     */
    private static final String PAY_ROUTER = "/app/createOrder";

    /**
     * Private so the holder class below is the only place an instance is made.
     */
    private PaySingleManager() {

    }

    /**
     * Order now being paid; replaced by every pay call, read by getOrderMap, and given the
     * platform order id once the server creates the order.
     */
    private SupremePayCachesModel mPayCachesModel;
    /**
     * QR dialog currently held, kept so a later QR page or disMissPaySingleDialog can close it.
     */
    private SupremePaySingleDialog mSupremePaySingleDialog;

    public static PaySingleManager getInstance() {
        return PaySingleManagerHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this class.
     */
    private static class PaySingleManagerHolder {
        private static final PaySingleManager INSTANCE = new PaySingleManager();
    }

    /**
     * Alipay's PayTask, the WeChat API, toasts and dialogs all run against this activity held by
     * SdkManager.
     */
    public Activity getActivity() {
        return SdkManager.getInstance().getActivity();
    }

    public void init(SupremeSdkConfig config) {
        String appId = config.getWechatAppId();
        // Expects a non-null id, since isEmpty is called on it directly; an empty id only logs and
        // registers no WeChat API.
        if (!appId.isEmpty()) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), appId, true);
            wxapi.registerApp(appId);
            // The registered API is stored in SdkWechatManager, where wechatPayNoPage and
            // openWechatPayPage look it up.
            SdkWechatManager.getInstance().setWechatApi(wxapi);
        } else {
            Logger.showLogI("check supreme wechat login no appid");
        }
    }

    public void pay(SupremeSdkPayParams params) {
        String payType = params.getPayType();

        SupremePayCachesModel payCachesModel = new SupremePayCachesModel();
        payCachesModel.setOrderId(params.getOrderId());
        payCachesModel.setPrice(params.getPrice());
        payCachesModel.setProductName(params.getProductName());
        payCachesModel.setExtension(params.getExtension());
        payCachesModel.setNotifyUrl(params.getNotifyUrl());
        payCachesModel.setRoleName(params.getRoleName());

        // Must happen before dispatch, because getOrderMap reads price, order id, extension and
        // notify URL from this cache; getExtOrderId and getModel are read from this new object
        // too, and pay does not set them.
        setPayCachesModel(payCachesModel);

        if ("aliPay".equals(payType)) {
            aliPayNoPage();
        } else if ("wechatPay".equals(payType)) {
            wechatPayNoPage();
        } else if ("wechatPayQR".equals(payType) || "wechatPayQRUrl".equals(payType)) {
            wechatPayQR(payType);
        } else if ("aliPayQR".equals(payType) || "aliPayQRUrl".equals(payType)) {
            aliPayQR(payType);
        } else {
            // An unrecognised type fails at once with 2001 and sends no request.
            payCallBack(2001, "未知的支付类型");
        }

    }

    /**
     * 发起阿里普通支付
     */
    private void aliPayNoPage() {

        // Builds the order for the direct Alipay flow, which sends pay type code 1011.
        Map<String, String> params = getOrderMap("1011");

        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "zfb")));

        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, params, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                // The raw reply goes on unchecked; its code field is examined later, on the worker
                // thread.
                goToAliPay(json);
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, message);
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfb")));
            }
        });
    }

    /**
     * 拉起阿里普通支付
     */
    private void goToAliPay(JSONObject json) {
        // PayTask.pay blocks until the user leaves Alipay, so it runs on a fresh single-thread
        // executor rather than the callback's thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    openAliPayPageAndParsePayResult(json);
                } catch (JSONException e) {
                    // Covers missing fields anywhere in the reply, for example a non-zero code
                    // with no message key, and reports 2001.
                    payCallBack(2001, "解析数据异常");
                }
            }
        });

    }

    /**
     * 提取订单支付结果以及订单支付信息
     */
    private void openAliPayPageAndParsePayResult(JSONObject json) throws JSONException {

        // Code 0 means the server created the order; anything else, or a missing code, goes to the
        // failure branch.
        if (json.has("code") && json.getInt("code") == 0) {
            JSONObject jsonObject = json.getJSONObject("data");

            String orderID = jsonObject.optString("orderID");
            // The platform order id and pay type 0 are stored before the app opens, so the cache
            // describes the live order.
            getPayCachesModel().setPlatformOrderId(orderID);
            getPayCachesModel().setPayType(0);

            String appLink = jsonObject.optString("appLink");
            PayTask alipay = new PayTask(getActivity());
            // appLink is the order string the Alipay SDK needs; the call returns a result string
            // once the user finishes or cancels.
            String result = alipay.pay(appLink, true);
            ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_start", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap(orderID, appLink, "zfb")));

            Map<String, String> resultMap = parseAliPayResult(result);

            String resultStatus = resultMap.get("resultStatus");
            String memo = resultMap.get("memo");

            // Alipay result status 9000 is success and 6001 is user cancel; any other status fails
            // with Alipay's memo as the message.
            if ("9000".equals(resultStatus)) {
                ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap(orderID, appLink, "zfb")));
                payCallBack(2000, "");
            } else if ("6001".equals(resultStatus)) {
                payCallBack(2002, "支付取消");
                ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "2", ActionEventManager.getEventRespData(6001, "", ActionEventManager.getPayActionDataMap(orderID, appLink, "zfb")));
            } else {
                payCallBack(2001, memo);
                ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "1", ActionEventManager.getEventRespData(0, memo, ActionEventManager.getPayActionDataMap(orderID, appLink, "zfb")));
            }

        } else {
            // getString throws if message is absent, and that exception is caught in goToAliPay.
            String message = json.getString("message");
            int code = json.getInt("code");

            payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
            ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfb")));
        }
    }

    /**
     * 解析支付结果
     */
    private Map<String, String> parseAliPayResult(String payResult) {
        // Splits the result on semicolons; in each piece the text before the first '=' is the key,
        // and the value is taken from two characters after it up to, but not including, the last
        // character, which strips the braces.
        Map<String, String> resultMap = new HashMap<>();

        // 每段形如 key={value}，以分号分隔
        String[] split = payResult.split(";");
        for (int x = 0; x < split.length; x++) {
            for (int y = 0; y < split[x].length(); y++) {
                if (split[x].charAt(y) == '=') {
                    String key = split[x].substring(0, y);
                    // Example: the piece resultStatus={9000} has '=' at index 12, so the key is
                    // resultStatus and the value is characters 14 up to 18, giving 9000.
                    String value = split[x].substring(y + 2, split[x].length() - 1);
                    resultMap.put(key, value);
                    // After a match the scan jumps straight to the next piece, so a later '='
                    // inside the same value is never read as a key.
                    if (x == split.length - 1) {
                        break;
                    } else {
                        x++;
                        // The inner loop's y++ runs next, so scanning of the new piece starts at
                        // index 1.
                        y = 0;
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * 生成二维码支付结果信息
     */
    private String createResultMessage(String qrCode, String payType) {
        // Built for the QR URL variants and returned as the success message instead of showing a
        // dialog.
        JSONObject resultMessage = new JSONObject();
        try {
            resultMessage.put("QRUrl", qrCode);
            resultMessage.put("payType", payType);
            // QRTime is always the fixed string 600.
            resultMessage.put("QRTime", "600");
            //透传扩展参数
            resultMessage.put("extension", getPayCachesModel().getExtension());

        } catch (Exception e) {

        }

        return resultMessage.toString();
    }

    /**
     * 发起微信普通支付
     */
    private void wechatPayNoPage() {
        // The direct WeChat flow sends pay type code 1010.
        Map<String, String> param = getOrderMap("1010");

        IWXAPI wechatApi = SdkWechatManager.getInstance().getWechatApi();
        // A null API means init registered none, so the flow fails with 2001 before any order is
        // made.
        if (wechatApi == null) {
            payCallBack(2001, "微信初始化失败");
            return;
        }

        // No cashier stays open to choose another way, so the pay ends here as failed.
        if (!wechatApi.isWXAppInstalled()) {
            SdkManager.getInstance().showToast(getActivity(), "请先安装微信，再进行支付。");
            payCallBack(2001, "请先安装微信，再进行支付。");
            return;
        }

        // The result listener is set before the order request, so it is in place before WeChat can
        // report back.
        listenerWechatPayResult();

        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wx")));

        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, param, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {

                // On code 0 the app is opened first and the create-end success event follows;
                // otherwise the server message and code go to showCodeOrMessage.
                if (json.has("code") && json.getInt("code") == 0) {
                    openWechatPayPage(json);
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wx")));
                } else {
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wx")));
                }
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wx")));
            }
        });
    }

    /**
     * 监听微信支付结果
     */
    private void listenerWechatPayResult() {
        // WeChat's error code 0 is success and -2 is user cancel; any other code reports 2001 with
        // a fixed failure message.
        SdkWechatManager.getInstance().setWeChatPayCallBack(new SupremeCallBack() {
            @Override
            public void onResult(int code, String msg) {
                Logger.showLogI("wehcat pay code=" + code + "--msg=" + msg);
                if (code == 0) {
                    ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wx")));
                    payCallBack(2000, "");
                } else if (code == -2) {
                    payCallBack(2002, "支付取消");
                    ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "2", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wx")));
                } else {
                    payCallBack(2001, "支付失败");
                    ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "1", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wx")));
                }
            }
        });
    }

    /**
     * 拉起微信普通支付
     */
    private void openWechatPayPage(JSONObject json) throws JSONException {
        // getString throws JSONException when a required field is missing, and that exception
        // leaves success through its declared throws.
        JSONObject jsonObject = json.getJSONObject("data");
        String orderID = jsonObject.optString("orderID");
        getPayCachesModel().setPlatformOrderId(orderID);
        getPayCachesModel().setPayType(0);

        PayReq request = new PayReq();
        request.appId = jsonObject.getString("appid");
        request.partnerId = jsonObject.getString("partnerid");
        request.prepayId = jsonObject.getString("prepayid");
        request.nonceStr = jsonObject.getString("noncestr");
        // The server sends a number; PayReq wants a string, so 1234567890 becomes "1234567890".
        request.timeStamp = String.valueOf(jsonObject.getLong("timestamp"));
        request.packageValue = jsonObject.getString("package");
        request.sign = jsonObject.getString("sign");

        // The API is checked again here before sendReq uses it.
        if (SdkWechatManager.getInstance().getWechatApi() == null) {
            payCallBack(2001, "微信支付初始化失败");
            return;
        }
        SdkWechatManager.getInstance().getWechatApi().sendReq(request);
        // Logged after sendReq, with the prepay id in place of a link.
        ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_start", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap(orderID, jsonObject.getString("prepayid"), "wx")));
    }

    /**
     * 支付结果回调
     */
    public void payCallBack(int code, String msg) {
        // The loading dialog is closed on the UI thread, so callers on worker or network threads
        // can report results.
        SdkManager.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                endLoading();
            }
        });
        // Hands the code and message to SdkManager, which delivers them to the game's callback.
        SdkManager.getInstance().callBackRunOnUiThread(code, msg);

    }

    private void showSinglePayQRPage(Map<String, String> params) {
        // Closes and forgets any earlier QR dialog, so at most one is held.
        if (getSupremePaySingleDialog() != null) {
            getSupremePaySingleDialog().dismiss();
            setSupremePaySingleDialog(null);
        }
        SupremePaySingleDialog dialog = new SupremePaySingleDialog(getActivity());
        setSupremePaySingleDialog(dialog);
        // The dialog gets appLink, the numeric pay type code and the order id from
        // createQrCodeData.
        dialog.setDataMap(params);
        dialog.show();
    }

    /**
     * 发起阿里二维码支付
     */
    private void aliPayQR(String payType) {
        // The Alipay QR flow sends pay type code 1015 for both aliPayQR and aliPayQRUrl.
        Map<String, String> param = getOrderMap("1015");

        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "zfbQR")));

        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, param, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    // getString throws if appLink is absent; present but empty takes the
                    // server-data error branch below.
                    String qrCode = jsonObject.getString("appLink");
                    String orderId = jsonObject.optString("orderID");

                    if (!TextUtils.isEmpty(qrCode)) {
                        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap(orderId, qrCode, "zfbQR")));
                        // aliPayQR shows the in-SDK QR dialog; aliPayQRUrl instead returns the
                        // link as JSON in a 2000 callback, labelled aliPayQR.
                        if ("aliPayQR".equals(payType)) {
                            showSinglePayQRPage(createQrCodeData(qrCode, "1015", jsonObject.optString("orderID")));
                        } else {
                            payCallBack(2000, createResultMessage(qrCode, "aliPayQR"));
                        }
                    } else {
                        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(0, "服务器数据异常", ActionEventManager.getPayActionDataMap("", "", "zfbQR")));
                        // Reports 2001 with error code 0, since the server gave no code of its
                        // own.
                        payCallBack(2001, SdkActionDelegate.showCodeOrMessage("服务器数据异常", 0));
                    }
                } else {
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfbQR")));
                }
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfbQR")));
            }
        });
    }

    /**
     * 二维码支付参数
     */
    private Map<String, String> createQrCodeData(String appLink, String payType, String orderId) {
        // Keys must match what SupremePaySingleDialog reads from its data map.
        Map<String, String> values = new HashMap<>();
        values.put("appLink", appLink);
        values.put("payType", payType);
        values.put("orderId", orderId);
        return values;
    }

    /**
     * 发起微信二维码支付
     */
    private void wechatPayQR(String payType) {
        // The WeChat QR flow sends pay type code 1016 for both wechatPayQR and wechatPayQRUrl.
        Map<String, String> param = getOrderMap("1016");

        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wxQR")));

        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, param, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    String qrCode = jsonObject.getString("appLink");
                    String orderId = jsonObject.optString("orderID");

                    if (!TextUtils.isEmpty(qrCode)) {
                        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0", ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap(orderId, qrCode, "wxQR")));
                        // wechatPayQR shows the dialog; wechatPayQRUrl returns the link as JSON in
                        // a 2000 callback, labelled wechatPayQR.
                        if ("wechatPayQR".equals(payType)) {
                            showSinglePayQRPage(createQrCodeData(qrCode, "1016", jsonObject.optString("orderID")));
                        } else {
                            payCallBack(2000, createResultMessage(qrCode, "wechatPayQR"));
                        }
                    } else {
                        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(0, "服务器数据异常", ActionEventManager.getPayActionDataMap("", "", "wxQR")));
                        payCallBack(2001, SdkActionDelegate.showCodeOrMessage("服务器数据异常", 0));
                    }
                } else {
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wxQR")));
                }

            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1", ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wxQR")));
            }
        });
    }

    /**
     * Builds the create-order parameters for one pay type code, packs extra fields as a JSON
     * string under pay_params and appends a hash over all the other entries.
     */
    private Map<String, String> getOrderMap(String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SdkManager.getInstance().getLoginModel().getSndaId());
        map.put("game_id", SdkManager.getInstance().getConfig().getAppId());
        // server_id is always sent empty.
        map.put("server_id", "");
        SDKParams sdkParams = PackUtils.getInstance().getSDKParams();
        String packageType = sdkParams.getString("gs_supreme_package_type", "");
        map.put("package_type", packageType);


        String amount = getPayCachesModel().getPrice();
        map.put("amount", amount);
        map.put("pay_type", payType);
        map.put("app_order_id", getPayCachesModel().getOrderId());
        // GS_Channel_Pack_ID wins; only when it is empty is gs_supreme_channel_packId used, and an
        // empty value is sent if both are missing.
        String channelPack = sdkParams.getString("GS_Channel_Pack_ID", "");
        if (TextUtils.isEmpty(channelPack)) {
            channelPack = sdkParams.getString("gs_supreme_channel_packId", "");
        }
        map.put("channel_package", channelPack);


        JSONObject data = new JSONObject();
        try {
            data.put("check_real", 0);
            data.put("ex_params", getPayCachesModel().getExtension());
            data.put("anothersno", getPayCachesModel().getExtOrderId());
            data.put("notifyUrl", getPayCachesModel().getNotifyUrl());

            SdkPayConfigModel model = getPayCachesModel().getModel();
            // Attaches operation info and pre-consult id from the cached pay config only when it
            // has a non-empty type list.
            if (model != null && model.data != null && model.data.payType != null && !model.data.payType.isEmpty()) {
                List<SdkPayConfigModel.DataDTO.PayTypeDTO> payTypeList = model.data.payType;
                for (SdkPayConfigModel.DataDTO.PayTypeDTO item : payTypeList) {
                    // platformId is compared as text, so code 1011 matches an entry whose
                    // platformId prints as 1011; only the first match is used.
                    if (payType.equals(String.valueOf(item.platformId))) {
                        data.put("payOperationInfo", item.payOperationInfo);
                        data.put("preConsultId", item.preConsultId);
                        break;
                    }
                }
            }

        } catch (JSONException ignored) {
        }
        map.put("pay_params", data.toString());
        // The sign is built from a sorted copy before hash is added, so hash covers every other
        // entry but not itself; the final hash is the MD5 of that sign.
        Map<String, String> sortMap = Utils.sortMap(map);
        String sign = Utils.getSign(sortMap, "YOUR_PAY_SIGN_KEY");
        map.put("hash", EncryptUtils.MD5(sign));

        // Logs the whole parameter map, hash included.
        Logger.showLogI("pay 参数:" + JSON.toJSONString(map));
        return map;
    }

    /**
     * Shows the SDK loading dialog and closes it after 5000 ms even if no result arrives; new
     * Handler() binds to the calling thread's looper, so this must run on a looper thread.
     */
    private void startLoading(String message) {
        DialogManager.getInstance().showSupremeDialog(getActivity(), message, 1);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                endLoading();
            }
        }, 5000L);
    }

    /**
     * Called from payCallBack on every result, so the loading dialog closes whichever way the
     * payment ends.
     */
    private void endLoading() {
        DialogManager.getInstance().dismissSupremeDialog();
    }


    /**
     * Dismisses but keeps the reference; showSinglePayQRPage clears it the next time a QR page
     * opens.
     */
    public void disMissPaySingleDialog() {
        if (getSupremePaySingleDialog() == null) {
            return;
        }
        getSupremePaySingleDialog().dismiss();

    }


    /**
     * Never returns null: with no order cached it creates and keeps an empty model.
     */
    public SupremePayCachesModel getPayCachesModel() {
        if (mPayCachesModel == null) {
            mPayCachesModel = new SupremePayCachesModel();
        }

        return mPayCachesModel;
    }

    /**
     * Replaces the whole cache; pay calls this once per payment before any request is sent.
     */
    public void setPayCachesModel(SupremePayCachesModel payCachesModel) {
        mPayCachesModel = payCachesModel;
    }

    public SupremePaySingleDialog getSupremePaySingleDialog() {
        return mSupremePaySingleDialog;
    }

    public void setSupremePaySingleDialog(SupremePaySingleDialog supremePaySingleDialog) {
        mSupremePaySingleDialog = supremePaySingleDialog;
    }
}
