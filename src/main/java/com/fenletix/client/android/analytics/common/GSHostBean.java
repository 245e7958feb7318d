package com.fenletix.client.android.analytics.common;

/**
 * 上报域名（已拼接 /android/{appId}）
 */
public class GSHostBean {

    private String coreHost;
    private String noCoreHost;
    private String backupCoreHost;
    private String backupNoCoreHost;

    public String getCoreHost() {
        return coreHost;
    }

    public void setCoreHost(String coreHost) {
        this.coreHost = coreHost;
    }

    public String getNoCoreHost() {
        return noCoreHost;
    }

    public void setNoCoreHost(String noCoreHost) {
        this.noCoreHost = noCoreHost;
    }

    public String getBackupCoreHost() {
        return backupCoreHost;
    }

    public void setBackupCoreHost(String backupCoreHost) {
        this.backupCoreHost = backupCoreHost;
    }

    public String getBackupNoCoreHost() {
        return backupNoCoreHost;
    }

    public void setBackupNoCoreHost(String backupNoCoreHost) {
        this.backupNoCoreHost = backupNoCoreHost;
    }
}
