/*
 * Adapts Meizu push to PushPlatform and uses the Meizu app id as the app id. Registration either
 * reports an already cached push id at once or starts an SDK registration, whose result comes back
 * through EMMzMsgReceiver.
 */
package com.hyphenate.push.platform.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.push.platform.PushPlatform;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

public class MeizuPushPlatform extends PushPlatform {
    private static final String TAG = "EMMzPush";

    @Override
    public EMPushType getType() {
        return EMPushType.MEIZUPUSH;
    }

    @Override
    public void initPlatform(Context context) {
    }

    @Override
    public void doRegister(Context context, EMPushConfig config, PushListener listener) {
        // On non-Meizu devices, error 900 is reported and no SDK call is made.
        if (!MzSystemUtils.isBrandMeizu(context)) {
            EMPushHelper.getInstance().onErrorResponse(getType(), 900L);
            return;
        }
        String deviceId = PushManager.getPushId(context);
        // An empty cached id triggers registration with the app id and key from the config; a
        // non-empty id is reported directly, with no new registration.
        if(TextUtils.isEmpty(deviceId)) {
            PushManager.register(context, config.getMzAppId(), config.getMzAppKey());
        } else {
            EMPushHelper.getInstance().onReceiveToken(getType(), deviceId);
        }
    }

    @Override
    public String resolveAppId(EMPushConfig config) {
        return config.getMzAppId();
    }
}
