package cn.jiguang.verifysdk.common;

import java.util.Map;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's HttpClient: no carrier sign-in here: every request answers "not available". Every request answers code -1 with an empty body; nothing is sent.
 */
public class HttpClient {
    /** Code of the answer: the carrier endpoint cannot be reached here. */
    private static final int CODE_NOT_AVAILABLE = -1;

    public static HttpResponse send(HttpRequest2 request) {
        return new HttpResponse(CODE_NOT_AVAILABLE, "");
    }

    public static HttpResponse send(HttpRequest2 request, String body, Map<String, String> headers) {
        return new HttpResponse(CODE_NOT_AVAILABLE, "");
    }
}
