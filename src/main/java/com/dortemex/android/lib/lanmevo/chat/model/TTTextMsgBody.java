package com.dortemex.android.lib.lanmevo.chat.model;

/**
 * Body of a text (also read and recall) message.
 */
public class TTTextMsgBody extends TTMsgBody {
}
