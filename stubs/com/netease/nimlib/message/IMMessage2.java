package com.netease.nimlib.message;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s IMMessage2: no IM service here. The internal message type; it is the public IMMessage.
 */
public interface IMMessage2 extends IMMessage {

}
