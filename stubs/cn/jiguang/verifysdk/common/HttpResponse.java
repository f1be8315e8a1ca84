package cn.jiguang.verifysdk.common;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's HttpResponse: no carrier sign-in here: every request answers "not available". A plain value.
 */
public class HttpResponse {
    private final int code;
    private final String body;

    HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
