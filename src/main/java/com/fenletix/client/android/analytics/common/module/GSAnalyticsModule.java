/*
 * Builds the parameter maps that analytics events are sent with, and keeps the shared environment
 * snapshot current. Each builder starts from a map supplied by the base class (start, base or
 * common info), stamps an event id and usually a start time, then copies the current user and role
 * fields from the UserModule and RoleModule singletons. Values are read when the builder is
 * called, so a map reflects the user and role state at that moment. init only logs the
 * environment. refresh reloads it asynchronously and replaces coreMap only after the reload
 * succeeds.
 */
package com.fenletix.client.android.analytics.common.module;

import com.fenletix.client.android.analytics.GSAnalyticsLogger;
import com.fenletix.client.android.analytics.GSEventManager;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.env.utils.callback.RefreshCallback;
import com.alibaba.fastjson.JSON;

import java.util.Map;

public class GSAnalyticsModule extends BaseModule {


    /**
     * Holder idiom: the JVM initialises GSAnalyticsModuleHolder on the first call, so the single
     * instance is created lazily and thread-safely without locking.
     */
    public static GSAnalyticsModule getInstance() {
        return GSAnalyticsModuleHolder.GSAnalyticsModule;
    }


    @Override
    public void init() {
        // Serialises the whole environment pool to JSON only to log it; nothing is stored here.
        GSAnalyticsLogger.logAll("魔方SDK初始化成功，初始化参数：" + EnvPool.getInstance().getAllEnvInfo().toJSONString());
    }

    /**
     * Start info tagged with the fixed event id 100, which String.valueOf turns into the text
     * "100".
     */
    public Map<String, String> getInitInfo() {
        Map<String, String> startInfo = getStartInfo();
        startInfo.put("$event_id", String.valueOf(100));
        return startInfo;
    }

    /**
     * Both arguments go through String.valueOf(Object), so a null id or name is stored as the text
     * "null" rather than leaving the key out.
     */
    public Map<String, String> getBaseCommponInfo(String event_id, String event_name) {
        Map<String, String> baseInfo = getBaseInfo();
        baseInfo.put("$event_id", String.valueOf(event_id));
        baseInfo.put("$event_name", String.valueOf(event_name));
        return baseInfo;
    }

    public Map<String, String> getSdkLoginInfo() {
        Map<String, String> loginInfo = getCommonInfo();
        loginInfo.put("$event_id", String.valueOf(102));
        // The start time is the moment this map is built, in epoch milliseconds, not when the
        // event itself happened.
        loginInfo.put("$start_time", String.valueOf(System.currentTimeMillis()));
        // User fields are fetched on every call, so the map carries whatever user is logged in
        // now; a null getter result becomes "null".
        loginInfo.put("$user_id", String.valueOf(UserModule.getInstance().getUser_id()));
        loginInfo.put("$platform_uid", String.valueOf(UserModule.getInstance().getPlatform_uid()));
        loginInfo.put("$user_type", String.valueOf(UserModule.getInstance().getUser_type()));
        return loginInfo;
    }


    /**
     * Carries the same user and role fields as getRoleLevelInfo, but the caller chooses the event
     * id instead of the fixed 105.
     */
    public Map<String, String> getRoleLoginInfo(String event_id) {
        Map<String, String> roleInfo = getCommonInfo();
        roleInfo.put("$event_id", String.valueOf(event_id));
        roleInfo.put("$start_time", String.valueOf(System.currentTimeMillis()));
        roleInfo.put("$user_id", String.valueOf(UserModule.getInstance().getUser_id()));
        roleInfo.put("$platform_uid", String.valueOf(UserModule.getInstance().getPlatform_uid()));
        roleInfo.put("$user_type", String.valueOf(UserModule.getInstance().getUser_type()));
        roleInfo.put("$role_id", String.valueOf(RoleModule.getInstance().getRole_id()));
        roleInfo.put("$user_lev", String.valueOf(RoleModule.getInstance().getUser_lev()));
        roleInfo.put("$server_zone", String.valueOf(RoleModule.getInstance().getServer_zone()));
        roleInfo.put("$server", String.valueOf(RoleModule.getInstance().getServer()));
        roleInfo.put("$realserver", String.valueOf(RoleModule.getInstance().getRealserver()));

        return roleInfo;
    }

    /**
     * Fixed event id 105, with role fields read at call time, so call it after the role's level
     * has been updated.
     */
    public Map<String, String> getRoleLevelInfo() {
        Map<String, String> roleLevelInfo = getCommonInfo();
        roleLevelInfo.put("$event_id", String.valueOf(105));
        roleLevelInfo.put("$start_time", String.valueOf(System.currentTimeMillis()));
        roleLevelInfo.put("$user_id", String.valueOf(UserModule.getInstance().getUser_id()));
        roleLevelInfo.put("$platform_uid", String.valueOf(UserModule.getInstance().getPlatform_uid()));
        roleLevelInfo.put("$user_type", String.valueOf(UserModule.getInstance().getUser_type()));
        roleLevelInfo.put("$role_id", String.valueOf(RoleModule.getInstance().getRole_id()));
        roleLevelInfo.put("$user_lev", String.valueOf(RoleModule.getInstance().getUser_lev()));
        roleLevelInfo.put("$server_zone", String.valueOf(RoleModule.getInstance().getServer_zone()));
        roleLevelInfo.put("$server", String.valueOf(RoleModule.getInstance().getServer()));
        roleLevelInfo.put("$realserver", String.valueOf(RoleModule.getInstance().getRealserver()));

        return roleLevelInfo;
    }

    /**
     * Only base info, id 107 and a timestamp are sent; no user or role fields are added.
     */
    public Map<String, String> getPreInfo() {
        Map<String, String> preLoadInfo = getBaseInfo();
        preLoadInfo.put("$event_id", String.valueOf(107));
        preLoadInfo.put("$start_time", String.valueOf(System.currentTimeMillis()));
        return preLoadInfo;
    }

    /**
     * Built on getBaseInfo rather than getCommonInfo, then tagged 108 with the user and role
     * fields.
     */
    public Map<String, String> getGuideforbeginners() {
        Map<String, String> guideforbeginners = getBaseInfo();
        guideforbeginners.put("$event_id", String.valueOf(108));
        guideforbeginners.put("$start_time", String.valueOf(System.currentTimeMillis()));
        guideforbeginners.put("$user_id", String.valueOf(UserModule.getInstance().getUser_id()));
        guideforbeginners.put("$platform_uid", String.valueOf(UserModule.getInstance().getPlatform_uid()));
        guideforbeginners.put("$user_type", String.valueOf(UserModule.getInstance().getUser_type()));
        guideforbeginners.put("$role_id", String.valueOf(RoleModule.getInstance().getRole_id()));
        guideforbeginners.put("$user_lev", String.valueOf(RoleModule.getInstance().getUser_lev()));
        guideforbeginners.put("$server_zone", String.valueOf(RoleModule.getInstance().getServer_zone()));
        guideforbeginners.put("$server", String.valueOf(RoleModule.getInstance().getServer()));
        guideforbeginners.put("$realserver", String.valueOf(RoleModule.getInstance().getRealserver()));
        return guideforbeginners;
    }

    /**
     * Purchase maps add a fixed currency unit of "1" and the role name, which none of the other
     * builders include.
     */
    public Map<String, String> getPurchaseEvent() {
        Map<String, String> purchaseInfo = getCommonInfo();
        purchaseInfo.put("$event_id", String.valueOf(106));
        purchaseInfo.put("$start_time", String.valueOf(System.currentTimeMillis()));
        purchaseInfo.put("$currency_unit", "1");
        purchaseInfo.put("$user_id", String.valueOf(UserModule.getInstance().getUser_id()));
        purchaseInfo.put("$platform_uid", String.valueOf(UserModule.getInstance().getPlatform_uid()));
        purchaseInfo.put("$user_type", String.valueOf(UserModule.getInstance().getUser_type()));
        purchaseInfo.put("$role_id", String.valueOf(RoleModule.getInstance().getRole_id()));
        purchaseInfo.put("$role_name", String.valueOf(RoleModule.getInstance().getRole_name()));
        purchaseInfo.put("$user_lev", String.valueOf(RoleModule.getInstance().getUser_lev()));
        purchaseInfo.put("$server_zone", String.valueOf(RoleModule.getInstance().getServer_zone()));
        purchaseInfo.put("$server", String.valueOf(RoleModule.getInstance().getServer()));
        purchaseInfo.put("$realserver", String.valueOf(RoleModule.getInstance().getRealserver()));
        return purchaseInfo;
    }


    @Override
    public void refresh() {
        // The reload is asynchronous: coreMap keeps its previous contents until onSuccess runs,
        // and it is never replaced when the reload does not succeed.
        EnvUtils.getInstance().refreshEnvInfo(GSEventManager.getContext(), new RefreshCallback() {
            @Override
            public void onSuccess() {
                GSAnalyticsLogger.logAll("通用数据，刷新成功");
                // Round-tripping through JSON text yields a fresh plain Map parsed from the pool's
                // current contents, which then replaces coreMap as a whole.
                coreMap = JSON.parseObject(EnvPool.getInstance().getAllEnvInfo().toJSONString(), Map.class);
            }
        });
    }

    /**
     * Static nested holder whose class initialisation creates the singleton.
     */
    private final static class GSAnalyticsModuleHolder {
        final static GSAnalyticsModule GSAnalyticsModule = new GSAnalyticsModule();
    }
}
