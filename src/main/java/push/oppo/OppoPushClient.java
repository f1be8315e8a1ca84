/*
 * Adapts the Heytap push SDK to the PushClient2 interface. init stores the Context, and register
 * passes the app credentials and this object, as callback, to HeytapPushManager. The SDK then
 * reports the outcome through onRegister. A successful registration saves the token and channel in
 * PushManager2, marks push enabled, broadcasts a 2021 command result, reports the token and hands
 * it to the igexin PushManager with an OP_ prefix. init must run before register, because register
 * and onRegister both use the stored context.
 */
package push.oppo;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.igexin.sdk.PushManager;

import app.push.PushInitializer;

import app.push3.PushClient2;

import pushstore.PushManager2;

import app.push.PushBroadcaster;

public class OppoPushClient implements PushClient2, ICallBackResultService {

    /**
     * Set by init and read by register and onRegister; it stays null until init runs.
     */
    public Context context;

    @Override
    public void onGetPushStatus(final int code, int status) {

    }

    @Override
    public void onRegister(int code, String token) {
        // Success needs both a zero code and a non-empty token, so a zero code with an empty token
        // still takes the failure branch.
        if (code == 0 && !TextUtils.isEmpty(token)) {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "oppo", "成功", "");
            PushManager2.saveToken(token);
            PushManager2.saveChannel("oppo");
            PushManager2.setPushEnabled(true);
            PushBroadcaster.sendCommandResult(context, 2021, 200, token, null, null);
            PushInitializer.reportPushToken(context, "启动", token, "oppo", true);
            PushManager.getInstance().setDeviceToken(context, "OP_" + token);
        } else {
            // The detail joins the code and token with no separator; for example, code 12 with a
            // null token gives "12null".
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "oppo", "失败", code + token);
            PushManager2.setPushEnabled(false);
        }
    }

    @Override
    public void onUnRegister(int i) {
    }

    @Override
    public void onGetNotificationStatus(final int code, int status) {

    }

    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    public void onSetPushTime(int code, String s) {
    }


    @Override
    public void init(Context context) {
        this.context = context;
        TrackUtil.reportPushTokenResult("pushInit", "oppo", "成功", "");
    }

    @Override
    public void register() {
        try {
            HeytapPushManager.register(context,
                    "YOUR_OPPO_APP_KEY",
                    "YOUR_OPPO_APP_SECRET", this);
            // This is reported as soon as the register call returns without throwing; the real
            // registration outcome arrives later in onRegister.
            TrackUtil.reportPushTokenResult("pushRegister", "oppo", "成功", "");
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            TrackUtil.reportPushTokenResult("pushRegister", "oppo", "失败", e.getMessage());
            PushManager2.setPushEnabled(false);
        }
    }

    @Override
    public void unRegister() {
        // When no token is stored, the SDK unregister call and the clearing are both skipped.
        if (!TextUtils.isEmpty(PushManager2.getToken())) {
            HeytapPushManager.unRegister();
            PushManager2.clearToken();
            PushManager2.clearChannel();
        }
    }

    @Override
    public void bindAlias(String alias) {
    }

    @Override
    public void unBindAlias(String alias) {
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
