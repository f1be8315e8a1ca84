/*
 * Publishes an ExceptionMessage on the process-wide default EventBus.
 */
package com.dortemex.rn.error;

import org.greenrobot.eventbus.EventBus;

public class RNErrorMessageUtils {
    public static void sendMessage(final ExceptionMessage message) {
        EventBus.getDefault().post(message);
    }
}
