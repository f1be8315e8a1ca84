package com.dortemex.android.lib.lanmevo.chat.model;

/**
 * Body of a image message.
 */
public class TTImgMsgBody extends TTMsgBody {
}
