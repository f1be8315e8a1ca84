package cn.jiguang.verifysdk.api;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's PrivacyBean: no carrier sign-in here: every request answers "not available". A plain value.
 */
public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
