/*
 * Adapts FCM to PushPlatform. The app id is the FCM sender id, and registration makes no new
 * request: it only reports the token that EMPushHelper already holds.
 */
package com.hyphenate.push.platform.fcm;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.push.platform.PushPlatform;

public class FcmPushPlatform extends PushPlatform {
    private static final String TAG = "EMFCMPush";

    @Override
    public EMPushType getType() {
        return EMPushType.FCM;
    }

    @Override
    public void initPlatform(Context context) {
    }

    @Override
    public void doRegister(Context context, EMPushConfig config, PushListener listener) {
        // A null listener skips the support check and registration goes ahead; a listener that
        // rejects FCM for this config ends the call with error 900, and no token lookup happens.
        if (listener != null && !listener.isSupportPush(getType(), config)) {
            // FCM push not supported, report the error
            EMPushHelper.getInstance().onErrorResponse(getType(), 900L);
            return;
        }
        String token = EMPushHelper.getInstance().getFCMPushToken();
        // Only a non-empty cached token is reported; a null or empty one produces no callback at
        // all.
        if(!TextUtils.isEmpty(token)) {
            EMPushHelper.getInstance().onReceiveToken(getType(), token);
        }
    }

    @Override
    public String resolveAppId(EMPushConfig config) {
        return config.getFcmSenderId();
    }
}
