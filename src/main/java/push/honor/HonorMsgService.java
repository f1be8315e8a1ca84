/*
 * Receives Honor push service callbacks; incoming messages are only passed to the base class. On a
 * new token, and only once PushInitializer has a client id, a non-empty token is stored with
 * channel "honor", broadcast, reported and handed to the igexin PushManager with an "HO_" prefix,
 * provided Honor is the active channel.
 */
package push.honor;

import android.text.TextUtils;

import cn.DorteMex.util.TrackUtil;

import app.push.PushBroadcaster;
import app.push.PushInitializer;

import com.core.android.CoreApplication;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;
import com.igexin.sdk.PushManager;

import pushstore.PushManager2;

public class HonorMsgService extends HonorMessageService {
    private static final String TAG = HonorMessageService.class.getSimpleName();


    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        super.onMessageReceived(msg);
    }

    /**
     * Token刷新的回调。
     *
     * @param token token值。
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // With no client id yet, the token is dropped silently, with no success or failure report.
        if (TextUtils.isEmpty(PushInitializer.getClientId())) {
            return;
        }

        // The failure branch also runs for a non-empty token when Honor is not the active channel,
        // still with the "onNewToken isEmpty " reason.
        if (!TextUtils.isEmpty(token) && PushInitializer.isHonor()) {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "honor", "成功", "");
            PushManager2.saveToken(token);
            PushManager2.saveChannel("honor");
            PushBroadcaster.sendCommandResult(CoreApplication.getInstance(), 2021, 200, token, null, null);
            PushInitializer.reportPushToken(CoreApplication.getInstance(), "启动", token, "honor", true);
            // The prefix tags the channel: token "abc" becomes "HO_abc".
            PushManager.getInstance().setDeviceToken(HonorMsgService.this, "HO_" + token);
        } else {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "honor", "失败", "onNewToken isEmpty ");
        }
    }
}
