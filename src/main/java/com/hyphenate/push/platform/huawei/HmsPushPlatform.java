/*
 * Ties the HMSPUSH type to the Huawei app id from the config. Initialization and registration do
 * nothing, so register only stores that app id for getToken.
 */
package com.hyphenate.push.platform.huawei;

import android.content.Context;

import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.push.platform.PushPlatform;

public class HmsPushPlatform extends PushPlatform {
    @Override
    public EMPushType getType() {
        return EMPushType.HMSPUSH;
    }

    @Override
    public void initPlatform(Context context) {
    }

    /**
     * Left empty, so no token or error callback ever reaches EMPushHelper from here.
     */
    @Override
    public void doRegister(Context context, EMPushConfig config, PushListener listener) {
    }

    @Override
    public String resolveAppId(EMPushConfig config) {
        return config.getHwAppId();
    }
}
