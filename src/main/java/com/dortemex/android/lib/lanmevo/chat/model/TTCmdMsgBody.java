package com.dortemex.android.lib.lanmevo.chat.model;

/**
 * Body of a command message.
 */
public class TTCmdMsgBody extends TTMsgBody {
}
