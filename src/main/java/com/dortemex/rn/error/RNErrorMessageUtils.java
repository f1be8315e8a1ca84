package com.dortemex.rn.error;

import k50.c_2;

/**
 * Posts the message on the shared bus that THRNErrorMonitor registers with, so every live monitor
 * receives it.
 */
public class RNErrorMessageUtils {
    public static void sendMessage(final ExceptionMessage message) {
        c_2.f().q(message);
    }
}
