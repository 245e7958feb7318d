package com.fenletix.client.android.analytics;

import com.fenletix.client.android.analytics.common.GSHostBean;
import com.fenletix.client.android.analytics.common.module.RoleModule;
import com.fenletix.client.android.analytics.common.module.UserModule;
import com.fenletix.core.util.pack.PackUtils;

import java.util.Map;

/**
 * 上报域名、登录用户和角色信息
 */
public class GSAnalyticsEventManager {

    private static final GSAnalyticsEventManager instance = new GSAnalyticsEventManager();

    private volatile GSHostBean hostBean;

    public static GSAnalyticsEventManager getInstance() {
        return instance;
    }

    private GSAnalyticsEventManager() {
    }

    public GSHostBean getHostBean() {
        return hostBean;
    }

    public void setHostBean(GSHostBean hostBean) {
        this.hostBean = hostBean;
    }

    public boolean isOverSea() {
        return !PackUtils.getInstance().isMainland();
    }

    /**
     * @param map platform_uid, user_id
     */
    public void setLoginInfo(Map<String, String> map) {
        UserModule.getInstance().setUserInfo(map.get("platform_uid"), map.get("user_id"));
    }

    /**
     * @param map role_id, role_name, server_zone, server, user_lev
     */
    public void setRoleInfo(Map<String, String> map) {
        RoleModule.getInstance().setRoleInfo(map.get("role_id"), map.get("role_name"),
                map.get("server_zone"), map.get("server"), map.get("user_lev"));
    }
}
