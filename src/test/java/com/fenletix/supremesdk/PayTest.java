package com.fenletix.supremesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.fenletix.supremesdk.common.ResUtils;
import com.fenletix.supremesdk.manager.DialogManager;
import com.fenletix.supremesdk.manager.PaySingleManager;
import com.fenletix.supremesdk.manager.SdkManager;
import com.fenletix.supremesdk.model.PayTypeItemModel;
import com.fenletix.supremesdk.third.WXPayEntryActivity;
import com.fenletix.client.android.analytics.task.services.GSAnalyticsPushService;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSUser;
import com.gs.stub.server.AnalyticsRoutes;
import com.gs.stub.server.PayRoutes;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Pay as the game reaches it: login, role report, call("platform", "pay"), then the
 * cashier or a pay by type, against the stand-in pay server, whose orders stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends LoginTestSupport {

    /** Only here, among the tests: Alipay answers that the user paid. */
    static final PayTask.Answer PAID = new PayTask.Answer() {
        @Override
        public String pay(String orderInfo) {
            return "resultStatus={9000};memo={};result={paid " + orderInfo + "}";
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        initSdk();
        // each test reads the pay config from the server again
        SdkManager.getInstance().getPayCachesModel().setModel(null);
        logIn();
    }

    @After
    @Override
    public void tearDown() {
        PayTask.setAnswer(null);
        DialogManager.getInstance().dismissAllDialog();
        PaySingleManager.getInstance().disMissPaySingleDialog();
        idle(600);
    }

    // ---- helpers ----

    private void logIn() throws InterruptedException {
        callLogin();
        loginAs("player001");
    }

    private void reportRole() {
        Map<String, Object> role = new HashMap<String, Object>();
        role.put("serverId", "1");
        role.put("serverName", "s1");
        role.put("roleId", "r1");
        role.put("roleName", "hero");
        role.put("roleLevel", "10");
        FENLETIX.getInstance().call("platform", "enterGame", role);
        idle(100);
    }

    private void pay(String price, String payType) {
        Map<String, Object> order = new HashMap<String, Object>();
        order.put("price", price);
        order.put("currencyUnit", "1");
        order.put("productId", "gem60");
        order.put("productName", "60 gems");
        order.put("productDesc", "gems");
        order.put("extension", "ext-1");
        order.put("notifyUrl", "http://127.0.0.1/notify");
        if (payType != null) {
            order.put("payType", payType);
        }
        FENLETIX.getInstance().call("platform", "pay", order);
    }

    private Dialog openCashier() throws InterruptedException {
        reportRole();
        pay("600", null);
        waitFor(new Condition() {
            public boolean met() {
                Dialog cashier = DialogManager.getInstance().getSupremePayDialog();
                if (cashier == null) {
                    return false;
                }
                ListView list = (ListView) view(cashier, "supreme_pay_type_listview");
                return list != null && list.getAdapter() != null;
            }
        });
        return DialogManager.getInstance().getSupremePayDialog();
    }

    private JSONObject awaitPayResult() throws InterruptedException {
        waitFor(called("pay"));
        return game.last("platform", "pay");
    }

    private JSONObject lastOrder() {
        JSONObject last = null;
        for (JSONObject order : PayRoutes.getOrders().values()) {
            if (last == null || order.getString("orderID").compareTo(last.getString("orderID")) > 0) {
                last = order;
            }
        }
        return last;
    }

    /** Taps the cashier's row of a pay type. */
    private void choosePayType(Dialog cashier, String type) {
        ListView list = (ListView) view(cashier, "supreme_pay_type_listview");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.equals(((PayTypeItemModel) list.getAdapter().getItem(i)).type)) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no pay type " + type);
    }

    /** What the WeChat app sends back to the game's WXPayEntryActivity when the user leaves the pay. */
    private Intent weChatPayAnswer(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        return weChatAnswer(resp, WXPayEntryActivity.class, 5);
    }

    // ---- jobs ----

    @Test
    public void cashierListsThePayTypesAndAlipayLeavesTheOrderUnpaid() throws InterruptedException {
        Dialog cashier = openCashier();
        ListView list = (ListView) view(cashier, "supreme_pay_type_listview");
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("60 gems  ¥6.00", ((TextView) view(cashier, "supreme_pay_product_text")).getText().toString());
        int before = PayRoutes.getOrders().size();

        view(cashier, "supreme_pay_button").performClick();
        JSONObject result = awaitPayResult();
        assertEquals(311, result.getIntValue("code"));
        assertEquals(before + 1, PayRoutes.getOrders().size());
        JSONObject order = lastOrder();
        assertEquals("unpaid", order.getString("status"));
        assertEquals("6.00", order.getString("amount"));
        assertEquals("1011", order.getString("pay_type"));
    }

    @Test
    public void closingTheCashierCancelsThePay() throws InterruptedException {
        Dialog cashier = openCashier();
        view(cashier, "supreme_pay_close_image_rl").performClick();
        JSONObject result = awaitPayResult();
        assertEquals(311, result.getIntValue("code"));
        assertEquals(ResUtils.getString(activity, "pay_cancel"), result.getString("message"));
    }

    @Test
    public void cashierQrPayShowsTheOrderLink() throws InterruptedException {
        final Dialog cashier = openCashier();
        choosePayType(cashier, "1016");
        view(cashier, "supreme_pay_button").performClick();
        waitFor(new Condition() {
            public boolean met() {
                return view(cashier, "supreme_pay_code_link_text") != null;
            }
        });
        JSONObject order = lastOrder();
        assertEquals("1016", order.getString("pay_type"));
        String link = ((TextView) view(cashier, "supreme_pay_code_link_text")).getText().toString();
        assertTrue(link, link.endsWith("/app/payLink/" + order.getString("orderID")));
        assertNotNull(((ImageView) view(cashier, "supreme_pay_code_image")).getDrawable());
        view(cashier, "supreme_pay_code_close_image_rl").performClick();
        assertEquals(311, awaitPayResult().getIntValue("code"));
    }

    @Test
    public void payByTypeShowsTheQrCodeOfTheOrder() throws InterruptedException {
        reportRole();
        pay("600", "aliPayQR");
        waitFor(new Condition() {
            public boolean met() {
                return PaySingleManager.getInstance().getSupremePaySingleDialog() != null;
            }
        });
        Dialog qr = PaySingleManager.getInstance().getSupremePaySingleDialog();
        JSONObject order = lastOrder();
        assertEquals("1015", order.getString("pay_type"));
        String link = ((TextView) view(qr, "supreme_pay_code_link_text")).getText().toString();
        assertTrue(link, link.endsWith("/app/payLink/" + order.getString("orderID")));
        assertNotNull(((ImageView) view(qr, "supreme_pay_code_image")).getDrawable());

        view(qr, "supreme_pay_code_close_image_rl").performClick();
        assertEquals(311, awaitPayResult().getIntValue("code"));
        assertEquals("unpaid", PayRoutes.getOrders().get(order.getString("orderID")).getString("status"));
    }

    @Test
    public void payBeforeARoleReportIsRefused() throws Exception {
        // as in a game that has reported no role yet in this process
        Field role = GSUser.class.getDeclaredField("roleParams");
        role.setAccessible(true);
        role.set(GSUser.getInstance(), null);
        pay("600", null);
        JSONObject result = awaitPayResult();
        assertEquals(3, result.getIntValue("code"));
    }

    @Test
    public void aPaidAlipayOrderReachesTheGameWithItsIds() throws InterruptedException {
        PayTask.setAnswer(PAID);
        Dialog cashier = openCashier();
        view(cashier, "supreme_pay_button").performClick();
        JSONObject result = awaitPayResult();
        assertEquals(2, result.getIntValue("code"));
        JSONObject data = JSON.parseObject(result.getString("data"));
        assertNotNull(data);
        assertEquals(lastOrder().getString("orderID"), data.getString("orderid"));
        assertEquals(lastOrder().getString("app_order_id"), data.getString("app_order_id"));
        // the purchase event (106) goes to the analytics server with the order
        final String appOrderId = data.getString("app_order_id");
        waitFor(new Condition() {
            public boolean met() {
                GSAnalyticsPushService.getSingleInstance().excutePushEvent();
                for (JSONObject e : AnalyticsRoutes.getEvents("10001")) {
                    if ("106".equals(e.getString("$event_id")) && appOrderId.equals(e.getString("$app_order_id"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void weChatPayNeedsTheAppAndItsAnswerReachesTheGame() throws Exception {
        Dialog cashier = openCashier();
        choosePayType(cashier, "1010");
        view(cashier, "supreme_pay_button").performClick();
        idle(100);
        TextView toast = (TextView) view(cashier, "supreme_toast_content_tv");
        assertEquals(ResUtils.getString(activity, "pay_wechat_uninstall_state"), toast.getText().toString());

        installWeChat();
        view(cashier, "supreme_pay_button").performClick();
        waitFor(new Condition() {
            public boolean met() {
                return lastOrder() != null && "1010".equals(lastOrder().getString("pay_type"));
            }
        });
        idle(100);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(-2, "wx" + lastOrder().getString("orderID"))).create();
        JSONObject result = awaitPayResult();
        assertEquals(311, result.getIntValue("code"));
        assertEquals(ResUtils.getString(activity, "pay_cancel"), result.getString("message"));
    }

    @Test
    public void aBadPriceGetsTheCodesOwnAnswer() throws InterruptedException {
        reportRole();
        pay("6.5", null);
        JSONObject result = awaitPayResult();
        assertEquals(3, result.getIntValue("code"));
        assertTrue(result.getString("message"), result.getString("message").contains("6.5"));
        // the pay ends there: one answer, no cashier
        Thread.sleep(300);
        idle(300);
        assertNull(DialogManager.getInstance().getSupremePayDialog());
        int answers = 0;
        for (String[] call : game.calls) {
            answers += call[1].equals("pay") ? 1 : 0;
        }
        assertEquals(1, answers);
    }
}
