package com.tencent.tauth;

/**
 * Stand-in for QQ open SDK's IUiListener: no QQ sign-in or share here: requests answer "not available".
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Not every implementer (older SDK versions) has it, so it defaults to nothing. */
    default void onWarning(int code) {
    }
}
