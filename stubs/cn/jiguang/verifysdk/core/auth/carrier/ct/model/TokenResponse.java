package cn.jiguang.verifysdk.core.auth.carrier.ct.model;

import java.util.ArrayList;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's TokenResponse: no carrier sign-in here: every request answers "not available". parse() reads nothing; the response keeps code -1 ("not available").
 */
public class TokenResponse {
    /** Code for a response that was never parsed: not available. */
    private int code = -1;
    private String message = "not available";
    private String token;
    private String operator;
    private ArrayList<String> retryCodes = new ArrayList<>();

    public void parse(String body, String key) {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }

    public ArrayList<String> getRetryCodes() {
        return retryCodes;
    }
}
