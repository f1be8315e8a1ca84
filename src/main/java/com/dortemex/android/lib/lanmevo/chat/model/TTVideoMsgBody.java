package com.dortemex.android.lib.lanmevo.chat.model;

/**
 * Body of a video message.
 */
public class TTVideoMsgBody extends TTMsgBody {
}
