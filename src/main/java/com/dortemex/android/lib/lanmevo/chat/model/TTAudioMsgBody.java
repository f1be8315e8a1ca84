package com.dortemex.android.lib.lanmevo.chat.model;

/**
 * Body of a audio (also file) message.
 */
public class TTAudioMsgBody extends TTMsgBody {
}
