package com.fenletix.client.android.analytics.common.module;

/**
 * 当前角色信息
 */
public class RoleModule {

    private static final RoleModule instance = new RoleModule();

    private volatile boolean roleInfoSet = false;
    private String role_id;
    private String role_name;
    private String server_zone;
    private String server;
    private String user_lev;
    private String realserver;

    public static RoleModule getInstance() {
        return instance;
    }

    public synchronized void setRoleInfo(String role_id, String role_name, String server_zone, String server, String user_lev) {
        this.role_id = role_id;
        this.role_name = role_name;
        this.server_zone = server_zone;
        this.server = server;
        this.user_lev = user_lev;
        this.roleInfoSet = true;
    }

    public boolean isRoleInfoSet() {
        return roleInfoSet;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServer_zone() {
        return server_zone;
    }

    public String getServer() {
        return server;
    }

    public String getUser_lev() {
        return user_lev;
    }

    public String getRealserver() {
        return realserver;
    }
}
