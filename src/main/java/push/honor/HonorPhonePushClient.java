/*
 * Implements PushClient2 for Honor devices. init stores the context and reports init success;
 * register must run after init, since its success callback uses that stored context. register
 * starts the Honor SDK and requests a token asynchronously; a non-empty token is saved with
 * channel "honor", broadcast, reported and given to the igexin PushManager with an "HO_" prefix.
 * unRegister clears the stored token and channel. bindAlias and unBindAlias call
 * com.vivo.push.PushClient, and the tag methods and onDestroy do nothing.
 */
package push.honor;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.TrackUtil;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.igexin.sdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.core.support.AppContextHolder;

import app.push.PushBroadcaster;
import app.push.PushInitializer;

import app.push3.PushClient2;

import pushstore.PushManager2;

public class HonorPhonePushClient implements PushClient2 {

    /**
     * Written by init and read by the token callback and the alias methods; it stays null if init
     * was never called.
     */
    public Context context;

    @Override
    public void onDestroy() {

    }

    @Override
    public void unRegister() {
        // Token and channel are cleared together, and only when a token is stored.
        if (!TextUtils.isEmpty(PushManager2.getToken())) {
            PushManager2.clearToken();
            PushManager2.clearChannel();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        TrackUtil.reportPushTokenResult("pushInit", "honor", "成功", "");
    }

    @Override
    public void register() {
        HonorPushClient.getInstance().init(AppContextHolder.getAppContext(), true);
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onFailure(int i, String s) {
                // Only the SDK's message s is reported as the failure reason; the code i is not.
                TrackUtil.reportPushTokenResult("pushRegister", "honor", "失败", s);
            }

            @Override
            public void onSuccess(String token) {
                // Register success is reported for every callback; whether the token is usable is
                // reported separately below.
                TrackUtil.reportPushTokenResult("pushRegister", "honor", "成功", "");
                if (!TextUtils.isEmpty(token)) {
                    TrackUtil.reportPushTokenResult("pushRegisterCallback", "honor", "成功", "");
                    PushManager2.saveToken(token);
                    PushManager2.saveChannel("honor");
                    // Same command values as the token refresh path in HonorMsgService, so
                    // listeners see one result shape from both.
                    PushBroadcaster.sendCommandResult(context, 2021, 200, token, null, null);
                    PushInitializer.reportPushToken(context, "启动", token, "honor", true);
                    PushManager.getInstance().setDeviceToken(context, "HO_" + token);
                } else {
                    TrackUtil.reportPushTokenResult("pushRegisterCallback", "honor", "失败", "token isEmpty ");
                }
            }
        });
    }

    @Override
    public void bindAlias(String s) {
        // Push is marked enabled before binding; the listener ignores the reported state.
        PushManager2.setPushEnabled(true);
        PushClient.getInstance(context).bindAlias(s, new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }

    @Override
    public void unBindAlias(String s) {
        // Unlike bindAlias, unbinding leaves the push-enabled setting unchanged.
        PushClient.getInstance(context).unBindAlias(s, new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }

    @Override
    public void addTag(String s) {

    }

    @Override
    public void deleteTag(String s) {

    }
}
