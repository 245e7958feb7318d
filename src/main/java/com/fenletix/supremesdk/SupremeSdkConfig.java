/*
 * Holds the SDK's settings and can only be created through the nested Builder. Builder fields
 * start as empty strings, release mode on, an empty insertion-ordered privacy map and an empty
 * host list. The Douyin client key alone starts null. build copies each field into a new config,
 * but the map and list are stored by reference. The config therefore sees later changes to the
 * passed map or list, or to the objects its getters return.
 */
package com.fenletix.supremesdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 功能描述：配置
 */
public class SupremeSdkConfig {
    private String appId;
    private String channelId;
    private String shanYanAppId;
    private boolean isRelease;
    private String wechatAppId;
    private String qqAppId;
    private String logTag;
    private Map<String, String> pravicyMap;
    private List<String> mHosts;
    private String douYinClientKey;

    /**
     * Reads every Builder field by hand. A new setting must be added here as well as to the
     * Builder, or it keeps Java's default value.
     */
    private SupremeSdkConfig(Builder builder) {
        appId = builder.appId;
        shanYanAppId = builder.shanYanAppId;
        isRelease = builder.isRelease;
        wechatAppId = builder.wechatAppId;
        qqAppId = builder.qqAppId;
        logTag = builder.logTag;
        pravicyMap = builder.pravicyMap;
        channelId = builder.channelId;
        mHosts = builder.hosts;
        douYinClientKey = builder.douYinClientKey;
    }


    public String getAppId() {
        return appId;
    }

    public String getShanYanAppId() {
        return shanYanAppId;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns the stored map itself, and null if setPrivacyMap was given null.
     */
    public Map<String, String> getPravicyMap() {
        return pravicyMap;
    }

    public List<String> getHosts() {
        return mHosts;
    }

    public String getDouYinClientKey() {
        return douYinClientKey;
    }

    public static class Builder {

        private String appId = "";
        private String shanYanAppId = "";
        /**
         * Release mode stays on unless setRelease(false) is called.
         */
        private boolean isRelease = true;
        private String wechatAppId = "";
        private String qqAppId = "";
        private String logTag = "";
        private Map<String, String> pravicyMap = new LinkedHashMap<>();
        private String channelId = "";
        private List<String> hosts = new ArrayList<>();
        /**
         * Unlike the other strings, this field has no empty default, so getDouYinClientKey returns
         * null when it was never set.
         */
        private String douYinClientKey;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setShanYanAppId(String shanYanAppId) {
            this.shanYanAppId = shanYanAppId;
            return this;
        }

        public Builder setRelease(boolean release) {
            isRelease = release;
            return this;
        }

        public Builder setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }

        public Builder setQQAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setPrivacyMap(Map<String, String> map) {
            this.pravicyMap = map;
            return this;
        }

        public Builder setHosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setDouYinClientKey(String clientKey) {
            this.douYinClientKey = clientKey;
            return this;
        }


        /**
         * Each call makes a new config, but all configs from one builder share its map and list
         * objects.
         */
        public SupremeSdkConfig build() {
            return new SupremeSdkConfig(this);
        }
    }
}
