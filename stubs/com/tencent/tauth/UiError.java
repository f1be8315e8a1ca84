package com.tencent.tauth;

/**
 * Stand-in for QQ open SDK's UiError: no QQ sign-in or share here: requests answer "not available". A plain value.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
