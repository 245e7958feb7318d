/*
 * Plain data model for privacy-agreement settings: popup, version, area and request-URL strings
 * plus a list of agreement entries, each holding an id, name, url and link.
 */
package com.fenletix.agreement.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私协议模型
 */
public class Agreement {
    /**
     * Every string starts empty and the list starts as an empty ArrayList, so the getters return
     * non-null values until a setter is passed null.
     */
    private String privacy_popup = "";
    private String server_version = "";
    private String privacy_version = "";
    private String privacy_area = "";
    private String privacy_request_url = "";
    private List<PrivacyAgreement> privacy_agreement = new ArrayList<>();

    public String getPrivacy_popup() {
        return privacy_popup;
    }

    public void setPrivacy_popup(String privacy_popup) {
        this.privacy_popup = privacy_popup;
    }

    public String getServer_version() {
        return server_version;
    }

    public void setServer_version(String server_version) {
        this.server_version = server_version;
    }

    /**
     * Returns the live list, so any changes the caller makes are seen by this object.
     */
    public List<PrivacyAgreement> getPrivacy_agreement() {
        return privacy_agreement;
    }

    /**
     * Stores the given list itself, with no copy made.
     */
    public void setPrivacy_agreement(List<PrivacyAgreement> privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public String getPrivacy_version() {
        return privacy_version;
    }

    public void setPrivacy_version(String privacy_version) {
        this.privacy_version = privacy_version;
    }

    public String getPrivacy_area() {
        return privacy_area;
    }

    public void setPrivacy_area(String privacy_area) {
        this.privacy_area = privacy_area;
    }

    public String getPrivacy_request_url() {
        return privacy_request_url;
    }

    public void setPrivacy_request_url(String privacy_request_url) {
        this.privacy_request_url = privacy_request_url;
    }

    /**
     * As a static nested class it can be created without an enclosing Agreement; its fields are
     * package-private and start as empty strings.
     */
    public static class PrivacyAgreement {
        String id = "";
        String name = "";
        String url = "";
        String link = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
