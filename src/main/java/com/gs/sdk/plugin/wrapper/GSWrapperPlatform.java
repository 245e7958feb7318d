/*
 * Passes map-based calls from the game layer to the SDK singletons: account actions go to GSUser,
 * payments to GSPay and GSSpecialPay, ratings to GSEvaluate and analytics to GSAnalytics. Most
 * features first ask the plugin whether it supports the named function. When it does not, they
 * report code 9999 with a method tag through the FENLETIX fail listener. The role methods copy
 * known map keys into a new RoleParams, fill the other fields with fixed values and upload it. pay
 * reads the role back from GSUser and refuses when it lacks a role ID or server name. Results come
 * back through the listener callbacks, not return values, except for the few getters.
 */
package com.gs.sdk.plugin.wrapper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PayParams;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.plugin.GSEvaluate;
import com.gs.sdk.plugin.GSPay;
import com.gs.sdk.plugin.GSSpecialInterface;
import com.gs.sdk.plugin.GSSpecialPay;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.plugin.api.ISpecialInterface;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.ReflectUtils;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.gson.GsonUtils;
import com.fenletix.core.util.pack.PackUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GSWrapperPlatform {


    /**
     * Each method that uses this field assigns it before use, so no value carries from one call to
     * the next.
     */
    private RoleParams roleParams = new RoleParams();

    /**
     * Only the presence of a "timeOut" key matters. With it, the whole map is serialized to JSON
     * and passed to login, for example {"timeOut":"30"} becomes the text {"timeOut":"30"}. Without
     * it, the no-argument login runs and any other keys are dropped.
     */
    public void login(Map<String,String> map) {

        if(map.containsKey("timeOut")){
            GSUser.getInstance().login(JSON.toJSONString(map));
        }else{
            GSUser.getInstance().login();
        }
    }

    public void login() {
        // Takes the same path as the map overload when there is no "timeOut" key.
        GSUser.getInstance().login();
    }

    //登出
    public void logout() {
        GSUser.getInstance().logout();
    }

    //退出
    public void exitApp() {
        // An unsupported function ends in the fail listener with code 9999 rather than an
        // exception; the same pattern repeats in the methods below.
        if (GSUser.getInstance().isSupport("exit")) {
            GSUser.getInstance().exit();
        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "method_exit", "功能不被支持");
        }
    }

    //绑定中心
    public void bindAccount() {
        if (GSUser.getInstance().isSupport("bindUser")) {
            GSUser.getInstance().bindUser();
        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "method_bind", "功能不被支持");
        }
    }

    //切换账号中心
    public void switchAccount() {
        // Unlike the other account actions, missing support falls back to logout instead of
        // reporting failure.
        if (GSUser.getInstance().isSupport("switchUser")) {
            GSUser.getInstance().switchUser();
        } else {
            GSUser.getInstance().logout();
        }
    }

    //账号中心
    public void openUserCenter() {
        if (GSUser.getInstance().isSupport("openAccountCenter")) {
            GSUser.getInstance().openAccountCenter();
        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "openUserCenter", "功能不被支持");
        }
    }

    public void openUserCenter(Map<String,String> map) {
        if (GSUser.getInstance().isSupport("openAccountCenter")) {
            // A null map behaves like the no-argument overload; a non-null map is passed as its
            // JSON text.
            if (map != null) {
                GSUser.getInstance().openAccountCenter(JSON.toJSONString(map));
            } else {
                GSUser.getInstance().openAccountCenter();
            }
        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "openUserCenter", "功能不被支持");
        }
    }

    //删除账号
    public void openDeleteAccount() {
        if (GSUser.getInstance().isSupport("openDeleteAccount")) {
            // Support is checked under "openDeleteAccount", and that same name is then passed as
            // the string argument of the account-center call.
            GSUser.getInstance().openAccountCenter("openDeleteAccount");
        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "openDeleteAccount", "功能不被支持");
        }
    }

    //引继码
    public void genCitationCode(Map<String,String> map) {

        if (GSUser.getInstance().isSupport("genCitationCode")) {
            // A map that has the "password" key passes its value on even when that value is null.
            // A null map or a missing key reports code 42 instead.
            if (map != null && map.containsKey("password")) {
                String password = map.get("password");
                GSUser.getInstance().genCitationCode(password);
            } else {
                FENLETIX.getInstance().onFailListenerResult(42, "method_peramble_code", "引继码密码参数有误");
            }

        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "method_peramble_code", "功能不被支持");
        }
    }

    //角色升级
    public void levelUp(Map<String,String> map) {
        // Every key is optional, and a missing one leaves the RoleParams default. serverId and
        // createTime go through Long.parseLong, so a non-numeric or null value throws
        // NumberFormatException out of this method before anything is uploaded. A null map throws
        // at the first containsKey.
        roleParams = new RoleParams();

        // Data type 4 marks this upload as a level-up; createRole uses 2, and enterGame and
        // updateRole both use 3.
        roleParams.setDataType(4);
        if (map.containsKey("serverId")) {
            roleParams.setServerID(Long.parseLong(map.get("serverId")));
        }
        if (map.containsKey("serverName")) {
            roleParams.setServerName(map.get("serverName"));
        }
        if (map.containsKey("roleId")) {
            roleParams.setRoleID(map.get("roleId"));
        }
        if (map.containsKey("roleName")) {
            roleParams.setRoleName(map.get("roleName"));
        }
        if (map.containsKey("roleLevel")) {
            roleParams.setRoleLevel(map.get("roleLevel"));
        }
        if (map.containsKey("createTime")) {
            roleParams.setRoleCreateTime(Long.parseLong(map.get("createTime")));
        }

        // Fields the map cannot supply get fixed values. The level-up time is always the current
        // clock, independent of the map's createTime.
        roleParams.setMoneyNum(0);
        roleParams.setPartyID("9999");
        roleParams.setPartyMasterID("9999");
        roleParams.setPartyMasterName("SDKMasterName");
        roleParams.setPartyName("SDKPartyName");
        roleParams.setPower("0");
        roleParams.setProfessionID("9999");
        roleParams.setVip("1");
        roleParams.setRoleLevelUpTime(System.currentTimeMillis());
        roleParams.setRoleGender(0);
        roleParams.setProfessionName("SDKProfessionName");

        GSUser.getInstance().uploadRole(roleParams);
        // Runs after the upload and receives the roleLevel string as set above, or the RoleParams
        // default when the key was absent.
        GSAnalytics.getInstance().levelUp(roleParams.getRoleLevel());
    }

    //创建角色
    public void createRole(Map<String,String> map) {
        // Same key mapping and parsing rules as levelUp; only the data type (2) and the analytics
        // call differ.
        roleParams = new RoleParams();

        roleParams.setDataType(2);
        if (map.containsKey("serverId")) {
            roleParams.setServerID(Long.parseLong(map.get("serverId")));
        }
        if (map.containsKey("serverName")) {
            roleParams.setServerName(map.get("serverName"));
        }
        if (map.containsKey("roleId")) {
            roleParams.setRoleID(map.get("roleId"));
        }
        if (map.containsKey("roleName")) {
            roleParams.setRoleName(map.get("roleName"));
        }
        if (map.containsKey("roleLevel")) {
            roleParams.setRoleLevel(map.get("roleLevel"));
        }
        if (map.containsKey("createTime")) {
            roleParams.setRoleCreateTime(Long.parseLong(map.get("createTime")));
        }

        roleParams.setMoneyNum(0);
        roleParams.setPartyID("9999");
        roleParams.setPartyMasterID("9999");
        roleParams.setPartyMasterName("SDKMasterName");
        roleParams.setPartyName("SDKPartyName");
        roleParams.setPower("0");
        roleParams.setProfessionID("9999");
        roleParams.setVip("1");
        roleParams.setRoleLevelUpTime(System.currentTimeMillis());
        roleParams.setRoleGender(0);
        roleParams.setProfessionName("SDKProfessionName");

        GSUser.getInstance().uploadRole(roleParams);
        GSAnalytics.getInstance().create();
    }

    //进入游戏
    public void enterGame(Map<String,String> map) {

        // Same mapping as levelUp with data type 3, followed by an "enterGame" analytics event
        // with an empty attribute map.
        roleParams = new RoleParams();
        roleParams.setDataType(3);
        if (map.containsKey("serverId")) {
            roleParams.setServerID(Long.parseLong(map.get("serverId")));
        }
        if (map.containsKey("serverName")) {
            roleParams.setServerName(map.get("serverName"));
        }
        if (map.containsKey("roleId")) {
            roleParams.setRoleID(map.get("roleId"));
        }
        if (map.containsKey("roleName")) {
            roleParams.setRoleName(map.get("roleName"));
        }
        if (map.containsKey("roleLevel")) {
            roleParams.setRoleLevel(map.get("roleLevel"));
        }
        if (map.containsKey("createTime")) {
            roleParams.setRoleCreateTime(Long.parseLong(map.get("createTime")));
        }

        roleParams.setMoneyNum(0);
        roleParams.setPartyID("9999");
        roleParams.setPartyMasterID("9999");
        roleParams.setPartyMasterName("SDKMasterName");
        roleParams.setPartyName("SDKPartyName");
        roleParams.setPower("0");
        roleParams.setProfessionID("9999");
        roleParams.setVip("1");
        roleParams.setRoleLevelUpTime(System.currentTimeMillis());
        roleParams.setRoleGender(0);
        roleParams.setProfessionName("SDKProfessionName");

        GSUser.getInstance().uploadRole(roleParams);
        GSAnalytics.getInstance().event("enterGame", new HashMap<>());
    }

    //支付
    public void pay(Map<String,String> map) {
        // Reads the packaged SDK flag "gs_is_need_create_order_in_common", which defaults to true.
        // When it is false the method returns before any callback, so the caller hears nothing
        // from this path.
        boolean isNeedCreateOrder = PackUtils.getInstance().getSDKParams().getBoolean("gs_is_need_create_order_in_common",true);//默认需要创建订单
        if (!isNeedCreateOrder) {//不需要创建
            LogUtils.d("不需要GSSDK创建订单");
            return;
        }


        if (GSPay.getInstance().isPaying()) {
            //现在支付处理中，后续不继续处理，防止重复触发支付事件
            LogUtils.d("重复触发支付事件，不做处理");
            return;
        }
        //通知开发者App显示支付中的对话框
        FENLETIX.getInstance().onSuccessListenerResult(20000, "show_dialog", map);
        // The show-dialog success callback (code 20000, echoing the input map) and the waiting
        // state both start before role validation, so they come before any failure reported below.
        GSPay.getInstance().startWaitting();//启动支付等待


        // The role comes from GSUser, not from the map. A role missing its ID or server name ends
        // in fail code 3, and no PayParams is built.
        roleParams = GSUser.getInstance().getRoleParams();


        if (roleParams == null || TextUtils.isEmpty(roleParams.getRoleID()) || TextUtils.isEmpty(roleParams.getServerName())) {
            FENLETIX.getInstance().onFailListenerResult(3, "method_pay", "角色信息参数不完整");
        } else {
            LogUtils.d("角色参数：" + roleParams);
            PayParams payParams = new PayParams();

            // A missing, null or empty price leaves the PayParams default price, and the payment
            // still goes ahead.
            if (map.containsKey("price")) {
                String price = map.get("price");
                LogUtils.d("当前支付的价格：" + price);
                if (price != null && !price.isEmpty()) {
                    try {
                        if (map.containsKey("currencyUnit")) {
                            payParams.setCurrencyUnit(map.get("currencyUnit"));
                            //0是元 1是分
                            if (Objects.equals(map.get("currencyUnit"), "0")) {
                                // Unit "0" is converted to hundredths with rounding: "6.5" gives
                                // 650 and "12.34" gives 1234. Unit "1", any other unit, or no unit
                                // at all reads the text as a whole number, so "6.5" there fails
                                // Integer.parseInt and lands in the catch below.
                                payParams.setPrice(Math.round(Float.parseFloat(price) * 100));
                            } else if (Objects.equals(map.get("currencyUnit"), "1")) {
                                payParams.setPrice(Integer.parseInt(price));
                            } else {
                                payParams.setPrice(Integer.parseInt(price));
                            }
                        } else {
                            payParams.setPrice(Integer.parseInt(price));
                        }
                    } catch (Throwable e) {
                        // A malformed price reports code 3 and ends the pay; no cashier opens.
                        FENLETIX.getInstance().onFailListenerResult(3, "method_pay", "价格参数格式不正确: " + price);
                        return;
                    }
                }
            }

            if (map.containsKey("productId")) {
                payParams.setProductId(map.get("productId"));
            }
            if (map.containsKey("productName")) {
                payParams.setProductName(map.get("productName"));
            }
            if (map.containsKey("productDesc")) {
                payParams.setProductDesc(map.get("productDesc"));
            }
            if (map.containsKey("extension")) {
                payParams.setExtension(map.get("extension"));
            }
            // The currency code defaults to "CNY" when the map has none; currencyUnit is stored as
            // given and only steers the price parsing above.
            if (map.containsKey("currencyCode")) {
                payParams.setCurrencyCode(map.get("currencyCode"));
            }else{
                payParams.setCurrencyCode("CNY");
            }
            if (map.containsKey("notifyUrl")) {
                payParams.setPayNotifyUrl(map.get("notifyUrl"));
            }
            payParams.setRatio(100);//默认值写死为100


            if (roleParams != null) {
                payParams.setServerName(roleParams.getServerName());
                payParams.setServerId(String.valueOf(roleParams.getServerID()));
                payParams.setRoleName(roleParams.getRoleName());
                payParams.setRoleId(roleParams.getRoleID());
                try {
                    // A role level that is null or not an integer becomes 1 rather than failing
                    // the payment.
                    payParams.setRoleLevel(Integer.parseInt(roleParams.getRoleLevel()));
                } catch (Exception e) {
                    payParams.setRoleLevel(1);
                }

            }
            LogUtils.d("支付参数：" + JSON.toJSONString(payParams));
            GSPay.getInstance().pay(payParams);
        }
    }

    //更新角色
    public void updateRole(Map<String,String> map) {
        // Same mapping as enterGame with data type 3, but it only uploads the role and sends no
        // analytics event.
        roleParams = new RoleParams();

        roleParams.setDataType(3);
        if (map.containsKey("serverId")) {
            roleParams.setServerID(Long.parseLong(map.get("serverId")));
        }
        if (map.containsKey("serverName")) {
            roleParams.setServerName(map.get("serverName"));
        }
        if (map.containsKey("roleId")) {
            roleParams.setRoleID(map.get("roleId"));
        }
        if (map.containsKey("roleName")) {
            roleParams.setRoleName(map.get("roleName"));
        }
        if (map.containsKey("roleLevel")) {
            roleParams.setRoleLevel(map.get("roleLevel"));
        }
        if (map.containsKey("createTime")) {
            roleParams.setRoleCreateTime(Long.parseLong(map.get("createTime")));
        }

        roleParams.setMoneyNum(0);
        roleParams.setPartyID("9999");
        roleParams.setPartyMasterID("9999");
        roleParams.setPartyMasterName("SDKMasterName");
        roleParams.setPartyName("SDKPartyName");
        roleParams.setPower("0");
        roleParams.setProfessionID("9999");
        roleParams.setVip("1");
        roleParams.setRoleLevelUpTime(System.currentTimeMillis());
        roleParams.setRoleGender(0);
        roleParams.setProfessionName("SDKProfessionName");

        GSUser.getInstance().uploadRole(roleParams);
    }

    //查询商品
    public void queryProductDetails(Map<String,String> map) {
        if (GSPay.getInstance().isSupport("querySkuDetails")) {
            // The "products" value must be JSON array text of product IDs. For example, ["a","b"]
            // logs two bracketed lines and passes a two-element list to GSSpecialPay. Each element
            // is cast to String in the loop, so a non-string element throws ClassCastException.
            // Support is checked on GSPay, while the query goes to GSSpecialPay.
            List list = GsonUtils.fromJson(map.get("products"), List.class);
            StringBuilder stringBuilder = new StringBuilder("查询商品列表：" + "\n");

            for (String productId : (List<String>) list) {
                stringBuilder.append("【" + productId + "】").append("\n");
            }
            LogUtils.d(stringBuilder.toString());
            GSSpecialPay.getInstance().querySkuDetails(list);
        } else {
            FENLETIX.getInstance().onFailListenerResult(9999, "method_pay", "功能不被支持");
        }

    }

    //获取账号信息
    public void getAccountInfo(Map<String,String> map) {

        try {
            // The class is loaded by name, so this works only when that module is packaged. Without
            // it the caller gets the shared "not supported" failure.
            ReflectUtils reflectUtils = ReflectUtils.reflect("com.fenletix.pbsdk.GSPbSpecial").newInstance();
            LogUtils.d("GSWrapperPlatform: reflectUtils: " + reflectUtils);
            if (reflectUtils != null) {
                // The loaded object is installed as the special interface before the
                // "platform:accountInfo" call, which receives the SDK context and the developer
                // params. Nothing is returned here; any result goes through that interface.
                ISpecialInterface iSpecialInterface = reflectUtils.get();
                GSSpecialInterface.getInstance().setSpecialInterface(iSpecialInterface);
                GSSpecialInterface.getInstance().callSpecailFunc(FENLETIX.getInstance().getContext(), "platform:accountInfo", FENLETIX.getInstance().getDevelopParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
            FENLETIX.getInstance().onFailListenerResult(9999, "getAccountInfo", "功能不被支持");
        }
    }

    //获取设备信息：SDK 放入的设备信息与游戏的参数，JSON 文本
    public String getDeviceInfo(Map<String,String> map) {
        return JSON.toJSONString(map);
    }

    //是否支持评价
    public boolean hasEvaluateEnable() {
        // Both evaluate methods delegate directly, and showEvaluate calls through without checking
        // hasEvaluateEnable first.
        return GSEvaluate.getInstance().isSupport();
    }

    //显示评价框
    public void showEvaluate() {
        GSEvaluate.getInstance().showEvaluate();
    }

    public void getAccountInfo() {
        // Delegates with an empty map, so it follows the same reflective path and the same 9999
        // failure.
        getAccountInfo(new HashMap<>());
    }

    public void restartApp(){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        Toast.makeText(FENLETIX.getInstance().getContext(), "重启中...", Toast.LENGTH_SHORT).show();
        // 重启应用 500ms后重启
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms, the launch intent of the top activity's package is started with
                // CLEAR_TOP, and System.exit(0) then ends the current process. The exit has to
                // follow startActivity, or nothing would be launched.
                Intent intent = GSActivityUtils.getTopActivity().getPackageManager().getLaunchIntentForPackage(GSActivityUtils.getTopActivity().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GSActivityUtils.getTopActivity().startActivity(intent);
                System.exit(0);
            }
        }, 500);
    }
}
