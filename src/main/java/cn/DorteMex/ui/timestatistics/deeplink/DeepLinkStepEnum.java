/*
 * Names the timed stages of a deep-link jump and its landing page, each constant returning a
 * camel-case key from getValue that differs from name(), e.g. DEEP_LINKED gives deepLinked.
 */
package cn.DorteMex.ui.timestatistics.deeplink;

public enum DeepLinkStepEnum {
    /**
     * 深度链接跳转时机
     */
    DEEP_LINKED() {
        @Override
        public String getValue() {
            return "deepLinked";
        }
    },
    /**
     * 路由跳转时机
     */
    DEEP_LINK_START_JUMP() {
        @Override
        public String getValue() {
            return "deepLinkStartJump";
        }
    },
    /**
     * 落地页创建完毕
     */
    LANDING_PAGE_CREATED() {
        @Override
        public String getValue() {
            return "landingPageCreated";
        }
    },
    /**
     * 落地页开始加载
     */
    LANDING_PAGE_START_LOAD() {
        @Override
        public String getValue() {
            return "landingPageStartLoad";
        }
    },
    /**
     * 落地页加载完毕
     */
    LANDING_PAGE_LOAD_COMPLETED() {
        @Override
        public String getValue() {
            return "landingPageLoadCompleted";
        }
    },
    /**
     * 落地页加载被取消
     */
    LANDING_PAGE_LOAD_CANCELED() {
        @Override
        public String getValue() {
            return "landingPageLoadCanceled";
        }
    };

    /**
     * Abstract, so every constant needs a body overriding it; valueOf takes the upper-case name,
     * not this key, so valueOf of landingPageCreated throws IllegalArgumentException.
     */
    public abstract String getValue();
}
