package com.gs.sdk.plugin;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.plugin.api.IUser;
import com.gs.sdk.utils.LogUtils;

/**
 * 用户功能：转给渠道用户插件（类型 1）
 */
public class GSUser {

    private static GSUser instance;
    private RoleParams roleParams;
    private String channelName = "";
    private String channelVersion = "";

    public static synchronized GSUser getInstance() {
        if (instance == null) {
            instance = new GSUser();
        }
        return instance;
    }

    private IUser getPlugin() {
        Object plugin = PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_USER);
        return plugin instanceof IUser ? (IUser) plugin : null;
    }

    public boolean isSupport(String method) {
        IUser plugin = getPlugin();
        return plugin != null && plugin.isSupport(method);
    }

    public void login() {
        IUser plugin = getPlugin();
        if (plugin == null) {
            unsupported("method_login");
            return;
        }
        plugin.login();
    }

    public void login(String params) {
        IUser plugin = getPlugin();
        if (plugin == null) {
            unsupported("method_login");
            return;
        }
        plugin.login(params);
    }

    public void logout() {
        IUser plugin = getPlugin();
        if (plugin == null) {
            unsupported("method_logout");
            return;
        }
        plugin.logout();
    }

    public void exit() {
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.exit();
        }
    }

    public void bindUser() {
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.bindUser();
        }
    }

    public void switchUser() {
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.switchUser();
        }
    }

    public void openAccountCenter() {
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.openAccountCenter();
        }
    }

    public void openAccountCenter(String params) {
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.openAccountCenter(params);
        }
    }

    public void genCitationCode(String password) {
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.genCitationCode(password);
        }
    }

    /**
     * 保存角色信息，并交给插件上报
     */
    public void uploadRole(RoleParams roleParams) {
        this.roleParams = roleParams;
        LogUtils.d("上报角色：" + roleParams);
        IUser plugin = getPlugin();
        if (plugin != null) {
            plugin.uploadRole(roleParams);
        }
    }

    /**
     * 最后一次上报的角色，没有时为空角色
     */
    public RoleParams getRoleParams() {
        return roleParams == null ? new RoleParams() : roleParams;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }

    private void unsupported(String cmd) {
        LogUtils.e("没有配置渠道用户插件");
        FENLETIX.getInstance().onFailListenerResult(9999, cmd, "功能不被支持");
    }
}
