/*
 * Extra per-product settings, reached through EwProduct's extendedFields, holding a list of JS
 * pre-request entries. Each entry pairs a router URL with a string of query keys to ignore and an
 * A/B test code. The list stays null unless it is set or present in the JSON that Gson parses.
 */
package cn.DorteMex.bridge.preload.ew;

import java.io.Serializable;
import java.util.List;

public class EWProductExtendedField implements Serializable {
    private List<EwExtendedFieldJsPreRequestConfig> jsPreRequestConfigList;

    /**
     * Being static, it has no hidden outer reference, so Gson builds each entry on its own while
     * parsing a product.
     */
    public static class EwExtendedFieldJsPreRequestConfig implements Serializable {
        private String routerUrl;
        private String queryIgnoredKeys;
        /**
         * Gson matches JSON keys to field names, so this value is read from and written to the
         * capitalised key "AndroidAbTestCode".
         */
        private String AndroidAbTestCode;

        public String getAndroidAbTestCode() {
            return AndroidAbTestCode;
        }

        public String getQueryIgnoredKeys() {
            return queryIgnoredKeys;
        }

        public String getRouterUrl() {
            return routerUrl;
        }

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

    public List<EwExtendedFieldJsPreRequestConfig> getJsPreRequestConfigList() {
        return jsPreRequestConfigList;
    }

    public void setJsPreRequestConfigList(List<EwExtendedFieldJsPreRequestConfig> jsPreRequestConfigList) {
        this.jsPreRequestConfigList = jsPreRequestConfigList;
    }
}
