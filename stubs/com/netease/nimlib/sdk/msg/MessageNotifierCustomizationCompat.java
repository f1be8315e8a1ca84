package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.message.IMMessage2;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s MessageNotifierCustomizationCompat: no IM service here.
 */
public interface MessageNotifierCustomizationCompat extends MessageNotifierCustomization {
    CharSequence makeNotifyContentChars(String nick, IMMessage2 message);

    CharSequence makeTickerChars(String nick, IMMessage2 message);
}
