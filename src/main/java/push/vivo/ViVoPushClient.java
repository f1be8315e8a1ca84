/*
 * Adapts the vivo push SDK to PushClient2. init stores the Context and initializes the SDK client.
 * register turns push on, and when the listener reports state 0 it fetches the regId and uses it
 * as the device token. A non-empty regId is saved with the channel in PushManager2, broadcast as a
 * 2021 command result, reported, and handed to the igexin PushManager with a VV_ prefix. Every
 * other outcome sets the vivo-registered flag to false. init must come first, since every method
 * that reaches the SDK uses the stored context.
 */
package push.vivo;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;

import com.igexin.sdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import app.push.PushInitializer;

import app.push3.PushClient2;

import pushstore.PushManager2;

import app.push.PushBroadcaster;

public class ViVoPushClient implements PushClient2 {

    public static final String TAG = "ViVoPushClient";
    public Context context;


    @Override
    public void init(Context context) {
        this.context = context;
        try {
            PushClient.getInstance(context).initialize();
            TrackUtil.reportPushTokenResult("pushInit", "vivo", "成功", "");
        } catch (VivoPushException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            PushManager2.setVivoRegistered(false);
            TrackUtil.reportPushTokenResult("pushInit", "vivo", "失败", e.getMessage());
        }
    }

    @Override
    public void register() {
        // The register event is reported before turnOnPush runs; the actual result is reported
        // from the listener as pushRegisterCallback.
        TrackUtil.reportPushTokenResult("pushRegister", "vivo", "成功", "");
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // 0 代表成功
                if (state == 0) {
                    // 获取到regId
                    String regId = PushClient.getInstance(context).getRegId();
                    if (!TextUtils.isEmpty(regId)) {
                        TrackUtil.reportPushTokenResult("pushRegisterCallback", "vivo", "成功", "");
                        PushManager2.saveToken(regId);
                        PushManager2.saveChannel("vivo");
                        PushManager2.setVivoRegistered(true);
                        PushBroadcaster.sendCommandResult(context, 2021, 200, regId, null, null);
                        PushInitializer.reportPushToken(context, "启动", regId, "vivo", true);
                        PushManager.getInstance().setDeviceToken(context, "VV_" + regId);
                    } else {
                        PushManager2.setVivoRegistered(false);
                        TrackUtil.reportPushTokenResult("pushRegisterCallback", "vivo", "失败", "token isEmpty");
                    }

                } else {
                    // A non-zero state is reported with the state number as the detail; for
                    // example, state 101 gives "101".
                    PushManager2.setVivoRegistered(false);
                    TrackUtil.reportPushTokenResult("pushRegisterCallback", "vivo", "失败", state + "");
                }
            }
        });
    }

    @Override
    public void unRegister() {
        // Only the local token and channel are cleared here; unlike the Heytap and MiPush clients,
        // no SDK unregister call is made.
        if (!TextUtils.isEmpty(PushManager2.getToken())) {
            PushManager2.clearToken();
            PushManager2.clearChannel();
        }
    }

    @Override
    public void bindAlias(String alias) {
        // The alias-bound flag is set before the SDK call and does not depend on its result,
        // because the listener ignores the state it receives.
        PushManager2.setAliasBound(true);
        PushClient.getInstance(context).bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }

    @Override
    public void unBindAlias(String alias) {
        PushClient.getInstance(context).unBindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }

    @Override
    public void addTag(String tag) {

    }

    @Override
    public void deleteTag(String tag) {

    }

    @Override
    public void onDestroy() {

    }
}
