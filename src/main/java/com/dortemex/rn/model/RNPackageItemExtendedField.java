/*
 * Carries the extra parameters of a package entry, here a list of JS pre-request settings. Each
 * setting pairs a router URL with query keys to ignore and an Android A/B test code.
 */
package com.dortemex.rn.model;

import java.io.Serializable;
import java.util.List;

/**
 * RNPackageItemExtendedField 扩展参数模型类
 */
public class RNPackageItemExtendedField implements Serializable {

    /**
     * Null until set; the setter stores the given list itself, so the caller and this bean share
     * it.
     */
    private List<RNExtendedFieldJsPreRequestConfig> jsPreRequestConfigList;

    public List<RNExtendedFieldJsPreRequestConfig> getJsPreRequestConfigList() {
        return jsPreRequestConfigList;
    }

    public void setJsPreRequestConfigList(List<RNExtendedFieldJsPreRequestConfig> jsPreRequestConfigList) {
        this.jsPreRequestConfigList = jsPreRequestConfigList;
    }

    /**
     * Must stay Serializable, because serializing the outer bean writes each list element and
     * fails on one that is not.
     */
    public static class RNExtendedFieldJsPreRequestConfig implements Serializable {
        /**
         * Android 端 A/B test 标识
         */
        private String AndroidAbTestCode;
        /**
         * url参数中需要忽略的key
         */
        private String queryIgnoredKeys;
        /**
         * 路由地址
         */
        private String routerUrl;

        public String getAndroidAbTestCode() {
            return AndroidAbTestCode;
        }

        public String getQueryIgnoredKeys() {
            return queryIgnoredKeys;
        }

        public String getRouterUrl() {
            return routerUrl;
        }

        /**
         * Needs no this. prefix because the field name starts with a capital letter and so differs
         * from the parameter.
         */
        public void setAndroidAbTestCode(String androidAbTestCode) {
            AndroidAbTestCode = androidAbTestCode;
        }

        public void setQueryIgnoredKeys(String queryIgnoredKeys) {
            this.queryIgnoredKeys = queryIgnoredKeys;
        }

        public void setRouterUrl(String routerUrl) {
            this.routerUrl = routerUrl;
        }
    }
}
