package com.tendcloud.appcpa;

import android.content.Context;

/**
 * Stand-in for TalkingData SDK's TalkingDataAppCpa: no analytics here: events are dropped.
 */
public class TalkingDataAppCpa {
    public static void setVerboseLogDisable() {
    }

    public static void init(Context context, String appId, String channel) {
    }
}
