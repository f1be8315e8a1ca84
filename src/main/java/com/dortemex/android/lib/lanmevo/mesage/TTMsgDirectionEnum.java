package com.dortemex.android.lib.lanmevo.mesage;

/**
 * Whether a message was received (In) or sent by this client (Out).
 */
public enum TTMsgDirectionEnum {
    In,
    Out
}
