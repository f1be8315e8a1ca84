package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for TalkingData SDK's TCAgent: no analytics here: events are dropped.
 */
public class TCAgent {
    public static void init(Context context, String appId, String channel) {
    }
}
