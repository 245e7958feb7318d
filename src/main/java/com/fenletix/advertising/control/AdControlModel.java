/*
 * Gson target for the ad configuration response: AdvertisingControl parses the whole body into
 * AdControlModel, which holds a list of AdInfo entries. Each AdInfo may carry CustomizeAdContent
 * items, and each of those holds a list of AdParams key–value groups. Field names follow the JSON
 * keys, so renaming a field changes which key fills it. In the shown code only the list and each
 * entry's biz_id are read after parsing. The rest is carried as received.
 */
package com.fenletix.advertising.control;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告的数据类
 */
public class AdControlModel implements Serializable {

    /**
     * Left null when the JSON has no list key, which is why parseAdData checks for null before
     * reading biz ids.
     */
    private List<AdInfo> list;

    public List<AdInfo> getList() {
        return list;
    }

    public void setList(List<AdInfo> list) {
        this.list = list;
    }

    /**
     * 广告的单体实体类
     */
    public static class AdInfo {

        /**
         * 广告标题
         */
        private String ad_title;
        /**
         * 广告类型
         */
        private Integer ad_type;
        /**
         * 广告系统类型
         */
        private Integer ad_system;
        /**
         * Boxed, so a missing key stays null rather than 0; this holds for every Integer field in
         * these classes.
         */
        private Integer app_id;
        /**
         * No initializer, so, like customize_ad_content, this stays null when the JSON omits it.
         */
        private List<String> common_channel_ids;
        /**
         * 广告模式
         */
        private Integer ad_mode;
        /**
         * 自定义的广告内容
         */
        private List<CustomizeAdContent> customize_ad_content;
        /**
         * 广告位id 默认拿下来就是字符串类型
         */
        private List<String> ad_unit_ids = new ArrayList<>();

        private String aggregation_platform;

        /**
         * 功能id
         */
        private Integer biz_id;

        public Integer getApp_id() {
            return app_id;
        }

        public void setApp_id(Integer app_id) {
            this.app_id = app_id;
        }

        /**
         * Read by parseAdData for every entry; a null id becomes the text "null" there through
         * String.valueOf.
         */
        public Integer getBiz_id() {
            return biz_id;
        }

        public void setBiz_id(Integer biz_id) {
            this.biz_id = biz_id;
        }

        public String getAd_title() {
            return ad_title;
        }

        public void setAd_title(String ad_title) {
            this.ad_title = ad_title;
        }

        public Integer getAd_type() {
            return ad_type;
        }

        public void setAd_type(Integer ad_type) {
            this.ad_type = ad_type;
        }

        public Integer getAd_system() {
            return ad_system;
        }

        public void setAd_system(Integer ad_system) {
            this.ad_system = ad_system;
        }


        public List<String> getCommon_channel_ids() {
            return common_channel_ids;
        }

        public void setCommon_channel_ids(List<String> common_channel_ids) {
            this.common_channel_ids = common_channel_ids;
        }

        public Integer getAd_mode() {
            return ad_mode;
        }

        public void setAd_mode(Integer ad_mode) {
            this.ad_mode = ad_mode;
        }

        public List<CustomizeAdContent> getCustomize_ad_content() {
            return customize_ad_content;
        }

        public void setCustomize_ad_content(List<CustomizeAdContent> customize_ad_content) {
            this.customize_ad_content = customize_ad_content;
        }

        /**
         * Starts as an empty list, because the field initializer runs in the no-argument
         * constructor Gson uses, so an absent key gives an empty list, not null.
         */
        public List<String> getAd_unit_ids() {
            return ad_unit_ids;
        }

        /**
         * Returns this so calls can be chained, unlike the other setters, which return void.
         */
        public AdInfo setAd_unit_ids(List<String> ad_unit_ids) {
            this.ad_unit_ids = ad_unit_ids;
            return this;
        }

        public String getAggregation_platform() {
            return aggregation_platform;
        }

        public void setAggregation_platform(String aggregation_platform) {
            this.aggregation_platform = aggregation_platform;
        }

        /**
         * One item of an ad's custom content; ad_plugin_id and is_open are boxed, so callers must
         * handle null before unboxing them.
         */
        public static class CustomizeAdContent {
            /**
             * 广告类型id
             */
            private Integer ad_plugin_id;
            /**
             * 广告标识
             */
            private String ad_plugin_alias;
            /**
             * 广告名称
             */
            private String ad_plugin_name;
            /**
             * 是否开启
             */
            private Integer is_open;
            private String ad_plugin_icon;
            /**
             * 广告顺序
             */
            private String sort;
            /**
             * 各个广告key
             */
            private List<AdParams> ad_params;

            public Integer getAd_plugin_id() {
                return ad_plugin_id;
            }

            public void setAd_plugin_id(Integer ad_plugin_id) {
                this.ad_plugin_id = ad_plugin_id;
            }

            public String getAd_plugin_alias() {
                return ad_plugin_alias;
            }

            public void setAd_plugin_alias(String ad_plugin_alias) {
                this.ad_plugin_alias = ad_plugin_alias;
            }

            public String getAd_plugin_name() {
                return ad_plugin_name;
            }

            public void setAd_plugin_name(String ad_plugin_name) {
                this.ad_plugin_name = ad_plugin_name;
            }

            public String getAd_plugin_icon() {
                return ad_plugin_icon;
            }

            public void setAd_plugin_icon(String ad_plugin_icon) {
                this.ad_plugin_icon = ad_plugin_icon;
            }

            /**
             * The sort value is stored as a string exactly as it arrives, not as a number.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public Integer getIs_open() {
                return is_open;
            }

            public void setIs_open(Integer is_open) {
                this.is_open = is_open;
            }

            /**
             * Returns the stored list itself, so changes made through it change this object.
             */
            public List<AdParams> getAd_params() {
                return ad_params;
            }

            public void setAd_params(List<AdParams> ad_params) {
                this.ad_params = ad_params;
            }

            /**
             * A key with a display label and a list of string values, so one key can carry several
             * values.
             */
            public static class AdParams {
                /**
                 * key
                 */
                private String key;
                /**
                 * 备注
                 */
                private String label;
                /**
                 * value
                 */
                private List<String> value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public List<String> getValue() {
                    return value;
                }

                public void setValue(List<String> value) {
                    this.value = value;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }
        }

    }
}
