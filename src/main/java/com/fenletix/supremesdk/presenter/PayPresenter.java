/*
 * Presents the payment choices configured for the current order and runs the checkout for the
 * option the user selects. init builds the option list from the cached pay config, the SDK
 * parameters and the locally saved last choice, and it also sets up the WeChat API. pay() then
 * sends to one of four flows by platform id. Each flow posts a signed order map from getOrderMap
 * to the create-order endpoint and reports through payCallBack with 2000 (success), 2001 (failure)
 * or 2002 (cancel). The Alipay and WeChat app flows keep the platform order id in the shared pay
 * cache before opening the payment app. The two QR flows pass the returned link to the view's QR
 * code page instead.
 */
package com.fenletix.supremesdk.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fenletix.core.util.dev.SDKParams;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.supremesdk.common.EncryptUtils;
import com.fenletix.supremesdk.common.HttpHelper;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.common.Utils;
import com.fenletix.supremesdk.listener.PackNetCallBack;
import com.fenletix.supremesdk.listener.PayView;
import com.fenletix.supremesdk.listener.SupremeCallBack;
import com.fenletix.supremesdk.manager.ActionEventManager;
import com.fenletix.supremesdk.manager.SdkActionDelegate;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.PayTypeItemModel;
import com.fenletix.supremesdk.model.SdkPayConfigModel;
import com.fenletix.supremesdk.third.SdkWechatManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for PayView that holds the option lists and the selected type, and drives order
 * creation and the payment apps; analytics events mark the start and end of each order request and
 * payment step.
 */
public class PayPresenter extends BasePresenter<PayView> {
    /**
     * One endpoint serves every pay type, and the pay_type field in the posted map tells them
     * apart.
     */
    private static final String PAY_ROUTER = "/app/createOrder";
    /**
     * Selected platform id as a decimal string such as "1011"; empty until setPayType is called,
     * and pay() treats any value other than 1010, 1011, 1015 or 1016 as unusable.
     */
    private String mPayType = "";
    /**
     * Options the view shows; when Alipay is highlighted or was the last saved choice, this is
     * narrowed to a single preselected Alipay entry.
     */
    private List<PayTypeItemModel> mItemDataList;
    /**
     * Full option list, kept whole even after mItemDataList has been narrowed to Alipay only.
     */
    private List<PayTypeItemModel> mItemAllDataList;
    /**
     * Bound to the main looper, so the timeout runnable always runs on the UI thread, whatever
     * thread called beginTimer.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            mView.endLoading();
        }
    };

    public String getPayType() {
        return mPayType;
    }

    public void setPayType(String payType) {
        this.mPayType = payType;
    }

    /**
     * Ends the view's loading state after 10000 ms unless cancelTimer runs first; each call posts
     * a further copy of the runnable.
     */
    public void beginTimer() {
        if (mHandler != null && mTimerRunnable != null) {
            mHandler.postDelayed(mTimerRunnable, 10000);
        }
    }

    /**
     * removeCallbacks drops every pending copy of the runnable, so one call cancels however many
     * beginTimer calls came before.
     */
    public void cancelTimer() {
        if (mHandler != null && mTimerRunnable != null) {
            mHandler.removeCallbacks(mTimerRunnable);
        }
    }

    public PayPresenter(PayView view) {
        super(view);
    }

    @Override
    public void init(Activity activity) {
        // Base setup runs first; building the list then calls getWechatPayAppId, which also
        // creates and registers the WeChat API that wechatPay later uses.
        super.init(activity);
        initPayTypeData(getWechatPayAppId());
    }

    public List<PayTypeItemModel> getItemDataList() {
        return mItemDataList;
    }

    public void setItemDataList(List<PayTypeItemModel> dataList) {
        this.mItemDataList = dataList;
    }

    public List<PayTypeItemModel> getItemAllDataList() {
        return this.mItemAllDataList;
    }

    /**
     * Rebuilds both lists from the cached pay config; an empty wechatPayId drops the 1010 option,
     * and an Alipay (1011) entry may then narrow the shown list.
     */
    private void initPayTypeData(String wechatPayId) {
        mItemDataList = new ArrayList<>();
        mItemAllDataList = new ArrayList<>();
        List<SdkPayConfigModel.DataDTO.PayTypeDTO> configList = SdkManager.getInstance().getPayCachesModel().getModel().data.payType;
        PayTypeItemModel aliPayModel = null;
        PayTypeItemModel itemModel;
        Map<String, PayTypeItemModel> resultData = new HashMap<>();
        // Each config entry becomes an item carrying its recommend flag, display name, platform id
        // and operation tip.
        for (int i = 0; i < configList.size(); i++) {
            itemModel = new PayTypeItemModel();
            SdkPayConfigModel.DataDTO.PayTypeDTO payTypeDTO = configList.get(i);
            itemModel.isShowRecommend = payTypeDTO.recommendFlag;
            itemModel.name = payTypeDTO.platformName;
            itemModel.type = String.valueOf(payTypeDTO.platformId);
            itemModel.operationTip = payTypeDTO.operationTip;
            // The Alipay entry is remembered even if it is later overwritten in resultData, so the
            // highlight or saved-choice step below can still use it.
            if (itemModel.type.equals("1011")) {
                aliPayModel = itemModel;
            }
            // WeChat pay is only offered when a WeChat app id is configured
            if (TextUtils.isEmpty(wechatPayId) && itemModel.type.equals("1010")) {
                continue;
            }
            // Items are keyed by their config index; two entries with the same index leave only
            // the later one.
            resultData.put(String.valueOf(payTypeDTO.index), itemModel);
        }
        // The list order follows HashMap iteration over the index strings, not the order of the
        // config list.
        for (String key : resultData.keySet()) {
            mItemDataList.add(resultData.get(key));
        }
        // The first item is preselected; this needs at least one option to survive the filter.
        mItemDataList.get(0).isChoose = true;
        // The full list is copied before the Alipay step, which may clear mItemDataList.
        mItemAllDataList.addAll(mItemDataList);
        // With a highlight flag, Alipay becomes the only shown option; without one, it does so
        // only when Alipay was the last saved choice.
        if (aliPayModel != null) {
            boolean isHighLight = isShowAliPayItemHighLight();
            if (isHighLight) {
                getAliPayType(aliPayModel);
            } else {
                getPayTypeFromLocal(aliPayModel);
            }
        }
    }

    /**
     * Only the first SDK param key containing "alipay_highlight" counts: a value of "1" gives
     * true, and any other value, or no such key, gives false.
     */
    private boolean isShowAliPayItemHighLight() {
        SDKParams cpParams = PackUtils.getInstance().getSDKParams();
        for (String key : cpParams.keyset()) {
            if (key.contains("alipay_highlight")) {
                if (cpParams.getString(key, "0").equals("1")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Success payload with the platform order id, cached pay type and app order id; a JSON error
     * is swallowed and leaves out the remaining fields.
     */
    private String createResultMessage() {
        JSONObject json = new JSONObject();
        try {
            json.put("orderid", SdkManager.getInstance().getPayCachesModel().getPlatformOrderId());
            json.put("pay_type", SdkManager.getInstance().getPayCachesModel().getPayType());
            json.put("app_order_id", SdkManager.getInstance().getPayCachesModel().getOrderId());
        } catch (Exception e) {

        }
        return json.toString();
    }

    /**
     * Narrows the shown list to a fresh, chosen copy of the Alipay item only when the saved
     * "pay_type" preference is "1011"; otherwise the list stays unchanged.
     */
    public void getPayTypeFromLocal(PayTypeItemModel model) {
        String payType = SpUtils.getSpString(mActivity, "pay_type", "");
        if (payType.equals("1011")) {
            PayTypeItemModel newItemModel = new PayTypeItemModel();
            mItemDataList.clear();
            newItemModel.type = model.type;
            newItemModel.name = model.name;
            newItemModel.isChoose = true;
            newItemModel.isShowRecommend = model.isShowRecommend;
            newItemModel.operationTip = model.operationTip;
            mItemDataList.add(newItemModel);
        }
    }

    /**
     * Unconditionally replaces the shown list with one fresh copy of the given item, marked
     * chosen; mItemAllDataList still holds the original.
     */
    public void getAliPayType(PayTypeItemModel model) {
        PayTypeItemModel newItemModel = new PayTypeItemModel();
        mItemDataList.clear();
        newItemModel.type = model.type;
        newItemModel.name = model.name;
        newItemModel.isChoose = true;
        newItemModel.isShowRecommend = model.isShowRecommend;
        newItemModel.operationTip = model.operationTip;
        mItemDataList.add(newItemModel);
    }

    /**
     * Stored under the same "pay_type" key that getPayTypeFromLocal reads at the next init.
     */
    public void savePayTypeToLocal(String payType) {
        SpUtils.setSpString(mActivity, "pay_type", payType);
    }

    /**
     * isPay guards against double taps: it is set before a flow starts, and only the unknown-type
     * branch here clears it again.
     */
    public void pay() {
        if (isPay) {
            showFastClick();
            return;
        }
        ActionEventManager.sendPayEvent("event_pay_click", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", getPayRoutType())));
        // The choice is saved before the flow starts, so it persists even if the payment later
        // fails.
        savePayTypeToLocal(mPayType);
        isPay = true;
        if (mPayType.equals("1010")) {
            //switch到微信支付
            wechatPay();
        } else if (mPayType.equals("1011")) {
            //switch到支付宝支付
            aliPay();
        } else if (mPayType.equals("1015")) {
            // QR flows record their numeric type in the cache now; the app flows set it to 0 after
            // the order is created.
            SdkManager.getInstance().getPayCachesModel().setPayType(Integer.valueOf(mPayType));
            //switch到支付宝扫码支付
            aliCodePay();
        } else if (mPayType.equals("1016")) {
            SdkManager.getInstance().getPayCachesModel().setPayType(Integer.valueOf(mPayType));
            //switch到微信扫码支付
            wechatCodePay();
        } else {
            // An unknown type clears isPay so the user can pick another option and retry.
            isPay = false;
            SdkManager.getInstance().showToast(mActivity, ResUtils.getString(mActivity, "pay_type_can_not_use"));
        }
    }

    /**
     * Maps the selected id to the short route label used in analytics data; an unknown id yields
     * an empty string.
     */
    public String getPayRoutType() {
        String payRoutType = "";
        switch (mPayType) {
            case "1010":
                payRoutType = "wx";
                break;
            case "1011":
                payRoutType = "zfb";
                break;
            case "1015":
                payRoutType = "zfbQR";
                break;
            case "1016":
                payRoutType = "wxQR";
                break;
        }
        return payRoutType;
    }

    /**
     * Creates an Alipay order; on success the response goes to goToAliPay, and both a network
     * failure and a non-zero code end in payCallBack.
     */
    private void aliPay() {
        Map<String, String> data = getOrderMap("1011");
        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "zfb")));
        mView.startLoadingWitchContent("订单支付中...", 1);
        // A transport failure reports the code and message from showCodeOrMessage, and then logs
        // the order-end event with status "1".
        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                //支付宝支付是请求的后是直接拉起的
                goToAliPay(json);
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(code, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                        ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfb")));
            }
        });
    }

    /**
     * 打开支付宝支付页面，并解析打开回调结果
     */
    private void openAliPayPageAndParsePayResult(JSONObject json) throws JSONException {
        // Code 0 means the order was created; any other code, or a missing code, takes the failure
        // branch below.
        if (json.has("code") && json.getInt("code") == 0) {
            JSONObject data = json.getJSONObject("data");
            String platformOrderId = data.optString("orderID");
            ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0",
                    ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "zfb")));
            // The order id and pay type 0 are cached before the payment app opens, so
            // createResultMessage can report them on success.
            SdkManager.getInstance().getPayCachesModel().setPlatformOrderId(platformOrderId);
            SdkManager.getInstance().getPayCachesModel().setPayType(0);
            String aliPayParams = data.optString("appLink");
            // An empty appLink has already been reported as failure 903 by checkServerData, so the
            // flow just stops.
            if (checkServerData(aliPayParams) == -1) {
                return;
            }
            PayTask payTask = new PayTask(mActivity);
            mView.hideViewForPay();
            ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_start", "0",
                    ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "zfb")));
            // PayTask.pay blocks until the Alipay flow returns a result string; parseAliPayResult
            // turns it into the map read below.
            Map<String, String> result = parseAliPayResult(payTask.pay(aliPayParams, true));
            String status = result.get("resultStatus");
            String memo = result.get("memo");
            // Status "9000" maps to 2000, "6001" maps to 2002, and every other status maps to 2001
            // with the returned memo as the message.
            if ("9000".equals(status)) {
                ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "0",
                        ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "zfb")));
                //支付成功
                mView.showViewForPay();
                payCallBack(2000, createResultMessage());
            } else if ("6001".equals(status)) {
                //支付取消
                payCallBack(2002, ResUtils.getString(mActivity, "pay_cancel"));
                mView.showViewForPay();
                ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "2",
                        ActionEventManager.getEventRespData(6001, "",
                                ActionEventManager.getPayActionDataMap("", platformOrderId, "zfb")));
            } else {
                //支付失败
                payCallBack(2001, memo);
                mView.showViewForPay();
                ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "1",
                        ActionEventManager.getEventRespData(0, memo, ActionEventManager.getPayActionDataMap("", platformOrderId, "zfb")));
            }
        } else {
            //支付失败
            String message = json.getString("message");
            int code = json.getInt("code");
            mView.showViewForPay();
            payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
            ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                    ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfb")));
        }
    }

    /**
     * Parses a result such as "resultStatus={9000};memo={};result={...}" into a map by splitting
     * on ';' and cutting each segment at its first '='.
     */
    private Map<String, String> parseAliPayResult(String result) {
        Map<String, String> resultMap = new HashMap<>();
        String[] sp = result.split(";");
        for (int i = 0; i < sp.length; i++) {
            for (int j = 0; j < sp[i].length(); j++) {
                if (sp[i].charAt(j) == '=') {
                    String key = sp[i].substring(0, j);
                    // The value drops one character after '=' and the last character of the
                    // segment; for example, "resultStatus={9000}" has '=' at index 12 and yields
                    // substring(14, 18) = "9000".
                    String value = sp[i].substring(j + 2, sp[i].length() - 1);
                    resultMap.put(key, value);
                    // After a match, scanning moves on to the next segment; on the last segment
                    // the inner loop stops.
                    if (i == sp.length - 1) {
                        break;
                    }
                    i++;
                    j = 0;
                }
            }
        }
        return resultMap;
    }

    /**
     * Runs the blocking Alipay call on a new single-thread executor so it does not hold up the
     * network callback's thread; a JSONException there is discarded.
     */
    private void goToAliPay(JSONObject json) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    openAliPayPageAndParsePayResult(json);
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * WeChat app flow: it checks that WeChat is installed, registers the result listener, and then
     * creates the order.
     */
    private void wechatPay() {
        Map<String, String> data = getOrderMap("1010");
        // Without WeChat installed, the flow ends with a toast and clears isPay, and no order is
        // created.
        if (!SdkWechatManager.getInstance().getWechatApi().isWXAppInstalled()) {
            mView.showToast(ResUtils.getString(mActivity, "pay_wechat_uninstall_state"));
            isPay = false;
            return;
        }
        mView.startLoadingWitchContent("订单支付中...", 1);
        //微信支付是请求的后是先打开微信页面，然后通过回调通知结果
        listenerWechatPayResult();
        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wx")));
        // Unlike Alipay, a successful order only opens WeChat; the final result arrives later
        // through listenerWechatPayResult.
        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                // Code 0 opens the WeChat page; any other code reports 2001 with the server's
                // message.
                if (json.has("code") && json.getInt("code") == 0) {
                    openWechatPayPage(json);
                } else {
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                            ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wx")));
                }
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                        ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wx")));
            }
        });
    }

    /**
     * 打开微信页面，只是打开，打开的回调是根据回调接口的结果，而不是这里的回调结果
     */
    private void openWechatPayPage(JSONObject json) throws JSONException {
        // Fills a PayReq from the order data and sends it; cache updates and the order-end event
        // happen before the appid check.
        JSONObject data = json.getJSONObject("data");
        String platformOrderId = data.optString("orderID");
        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "wx")));
        SdkManager.getInstance().getPayCachesModel().setPlatformOrderId(platformOrderId);
        SdkManager.getInstance().getPayCachesModel().setPayType(0);
        PayReq request = new PayReq();
        // An empty appid has already been reported as 903 failure, and no request is sent.
        if (checkServerData(data.getString("appid")) == -1) {
            return;
        }
        request.appId = data.getString("appid");
        request.partnerId = data.getString("partnerid");
        request.prepayId = data.getString("prepayid");
        request.nonceStr = data.getString("noncestr");
        // The timestamp is read as a number and sent as its decimal string.
        request.timeStamp = String.valueOf(data.getLong("timestamp"));
        request.packageValue = data.getString("package");
        request.sign = data.getString("sign");
        mView.hideViewForPay();
        // sendReq hands the request to WeChat; the listener set earlier by listenerWechatPayResult
        // receives the outcome.
        SdkWechatManager.getInstance().getWechatApi().sendReq(request);
        ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_start", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "wx")));
        Logger.showLogI("wechat create order success");
    }

    /**
     * Finds the WeChat pay app id, and on first use creates and registers the shared IWXAPI with
     * it.
     */
    private String getWechatPayAppId() {
        SDKParams cpParams = PackUtils.getInstance().getSDKParams();
        String wechatPayAppId = "";
        // The first SDK param key containing "wechat_pay_appid" wins, even if its value is empty.
        for (String key : cpParams.keyset()) {
            if (key.contains("wechat_pay_appid")) {
                wechatPayAppId = cpParams.getString(key, "");
                break;
            }
        }
        // An empty value falls back to the app id from the SDK config.
        if (TextUtils.isEmpty(wechatPayAppId)) {
            wechatPayAppId = SdkManager.getInstance().getConfig().getWechatAppId();
        }
        // The API is created only once and only with a non-empty id, so an existing instance keeps
        // its original id.
        if (SdkWechatManager.getInstance().getWechatApi() == null && !TextUtils.isEmpty(wechatPayAppId)) {
            IWXAPI wechatApi = WXAPIFactory.createWXAPI(getActivity(), wechatPayAppId, true);
            wechatApi.registerApp(wechatPayAppId);
            SdkWechatManager.getInstance().setWechatApi(wechatApi);
        }
        return wechatPayAppId;
    }

    /**
     * Returns -1 and reports failure 2001 with code 903 for a null or empty value; otherwise it
     * returns 0 without side effects.
     */
    private int checkServerData(String data) {
        if (TextUtils.isEmpty(data)) {
            payCallBack(2001, SdkActionDelegate.showCodeOrMessage("服务器数据异常。", 903));
            return -1;
        }
        return 0;
    }

    /**
     * Installs the single WeChat pay callback; it reads the order id from the cache that
     * openWechatPayPage filled.
     */
    private void listenerWechatPayResult() {
        SdkWechatManager.getInstance().setWeChatPayCallBack(new SupremeCallBack() {
            @Override
            public void onResult(int code, String msg) {
                Logger.showLogI("wehcat pay code=" + code + "--msg=" + msg);
                String orderId = SdkManager.getInstance().getPayCachesModel().getPlatformOrderId();
                // Result 0 maps to 2000, -2 (user cancel) maps to 2002, and any other code maps to
                // 2001 with the "pay_failed" text.
                if (code == 0) {
                    //支付成功
                    mView.showViewForPay();
                    payCallBack(2000, createResultMessage());
                    ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "0",
                            ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", orderId, "wx")));
                } else if (code == -2) {
                    //支付取消
                    mView.showViewForPay();
                    String message = ResUtils.getString(mActivity, "pay_cancel");
                    payCallBack(2002, message);
                    ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "2",
                            ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", orderId, "wx")));
                } else {
                    //支付失败
                    mView.showViewForPay();
                    String message = ResUtils.getString(mActivity, "pay_failed");
                    payCallBack(2001, message);
                    ActionEventManager.sendPayEvent("event_pay_payment_storekit_request_end", "1",
                            ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", orderId, "wx")));
                }
            }
        });
    }

    /**
     * Alipay QR flow: it creates a 1015 order and hands the returned link to the QR code page; no
     * payCallBack is made on success.
     */
    private void aliCodePay() {
        mView.startLoadingWitchContent("支付码生成中...", 1);
        Map<String, String> data = getOrderMap("1015");
        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "zfbQR")));
        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                // On success, the order-end event is logged even when appLink is empty and no QR
                // page opens.
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    String platformOrderId = data.optString("orderID");
                    String appLink = data.getString("appLink");
                    // The QR page receives appLink, payType and orderId through createQrCodeData.
                    if (!TextUtils.isEmpty(appLink)) {
                        mView.goToQRCodePage(createQrCodeData(appLink, "1015", platformOrderId));
                    }
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0",
                            ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "zfbQR")));
                    Logger.showLogD("aliCode" + json.toString());
                } else {
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                            ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfbQR")));
                }
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                        ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "zfbQR")));
            }
        });
    }

    /**
     * WeChat QR flow, the same as aliCodePay but with type 1016 and the "wxQR" route label.
     */
    private void wechatCodePay() {
        mView.startLoadingWitchContent("支付码生成中...", 1);
        Map<String, String> data = getOrderMap("1016");
        ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_start", "0",
                ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", "", "wxQR")));
        HttpHelper.getInstance().postPayRequest(PAY_ROUTER, data, new PackNetCallBack() {
            @Override
            public void success(JSONObject json) throws JSONException {
                if (json.has("code") && json.getInt("code") == 0) {
                    JSONObject data = json.getJSONObject("data");
                    String platformOrderId = data.optString("orderID");
                    String appLink = data.getString("appLink");
                    if (!TextUtils.isEmpty(appLink)) {
                        mView.goToQRCodePage(createQrCodeData(appLink, "1016", platformOrderId));
                    }
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "0",
                            ActionEventManager.getEventRespData(ActionEventManager.getPayActionDataMap("", platformOrderId, "wxQR")));
                } else {
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                    ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                            ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wxQR")));
                }
            }

            @Override
            public void failed(int code, String message) {
                payCallBack(2001, SdkActionDelegate.showCodeOrMessage(message, code));
                ActionEventManager.sendPayEvent("event_pay_order_supremecreate_request_end", "1",
                        ActionEventManager.getEventRespData(code, message, ActionEventManager.getPayActionDataMap("", "", "wxQR")));
            }
        });
    }

    /**
     * Builds the string map the view's QR code page receives: the payment link, the pay type and
     * the platform order id.
     */
    private Map<String, String> createQrCodeData(String appLink, String payType, String orderId) {
        Map<String, String> data = new HashMap<>();
        data.put("appLink", appLink);
        data.put("payType", payType);
        data.put("orderId", orderId);
        return data;
    }

    /**
     * Builds the signed create-order request from the login, config, cache and SDK params for the
     * given platform id.
     */
    private Map<String, String> getOrderMap(String selectPayType) {
        Map<String, String> data = new HashMap<>();
        data.put("userid", SdkManager.getInstance().getLoginModel().getSndaId());
        data.put("game_id", SdkManager.getInstance().getConfig().getAppId());
        data.put("server_id", "");
        SDKParams cpParams = PackUtils.getInstance().getSDKParams();
        // Missing SDK params fall back to empty strings, so every key is always present in the
        // map.
        data.put("package_type", cpParams.getString("gs_supreme_package_type", ""));
        data.put("amount", SdkManager.getInstance().getPayCachesModel().getPrice());
        data.put("pay_type", selectPayType);
        data.put("app_order_id", SdkManager.getInstance().getPayCachesModel().getOrderId());
        // GS_Channel_Pack_ID is used first; gs_supreme_channel_packId is used only when it is
        // empty.
        String channelPack = cpParams.getString("GS_Channel_Pack_ID", "");
        if (TextUtils.isEmpty(channelPack)) {
            channelPack = cpParams.getString("gs_supreme_channel_packId", "");
        }
        data.put("channel_package", channelPack);

        // Extra per-order fields travel as one JSON string under "pay_params".
        JSONObject payParams = new JSONObject();
        try {
            payParams.put("check_real", 0);
            payParams.put("ex_params", SdkManager.getInstance().getPayCachesModel().getExtension());
            payParams.put("anothersno", SdkManager.getInstance().getPayCachesModel().getExtOrderId());
            payParams.put("notifyUrl", SdkManager.getInstance().getPayCachesModel().getNotifyUrl());
            SdkPayConfigModel payConfigModel = SdkManager.getInstance().getPayCachesModel().getModel();
            // Copies payOperationInfo and preConsultId from the first config entry whose
            // platformId matches the selected type.
            if (payConfigModel != null && payConfigModel.data != null &&
                    payConfigModel.data.payType != null && !payConfigModel.data.payType.isEmpty()) {
                for (SdkPayConfigModel.DataDTO.PayTypeDTO item : payConfigModel.data.payType) {
                    if (selectPayType.equals(String.valueOf(item.platformId))) {
                        payParams.put("payOperationInfo", item.payOperationInfo);
                        payParams.put("preConsultId", item.preConsultId);
                        break;
                    }
                }
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // pay_params has to be in the map before the hash is computed so that it is covered by the
        // signature.
        data.put("pay_params", payParams.toString());
        // The hash is an MD5 over the sign string built from the key-sorted map and the key
        // constant; it is computed last, so a field added after this line would not be signed.
        data.put("hash", EncryptUtils.MD5(Utils.getSign(Utils.sortMap(data), "PAY_SIGN_KEY_PLACEHOLDER")));
        // Logs the complete request map, hash included, as JSON.
        Logger.showLogI("pay 参数:" + JSON.toJSONString(data));
        return data;
    }
}
