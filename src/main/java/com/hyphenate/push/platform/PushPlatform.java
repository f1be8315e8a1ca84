/*
 * Defines the skeleton every push vendor follows: initialize forwards to initPlatform, and
 * register first stores the app id that resolveAppId picks from the config and then calls
 * doRegister.
 */
package com.hyphenate.push.platform;

import android.content.Context;

import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;

public abstract class PushPlatform {
    private static final String TAG = "IPush";
    /**
     * Holds the app id from the most recent register call; it stays null until register has run.
     */
    private String token;

    public abstract EMPushType getType();
    public void initialize(Context context) {
        initPlatform(context);
    }

    public void register(Context context, EMPushConfig config, PushListener listener) {
        // Set before doRegister, so getToken already returns the resolved value while the subclass
        // registers.
        this.token = resolveAppId(config);
        doRegister(context, config, listener);
    }

    public String getToken() {
        return this.token;
    }

    public abstract void initPlatform(Context context);
    public abstract void doRegister(Context context, EMPushConfig config, PushListener pushListener);
    public abstract String resolveAppId(EMPushConfig config);
}
