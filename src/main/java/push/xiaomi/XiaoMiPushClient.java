/*
 * Adapts the MiPush SDK to PushClient2 by forwarding each call to MiPushClient with the
 * application context captured in init; alias and tag calls pass a null category. register only
 * starts registration. The token arrives later in XiaoMiPushReceiver.onReceiveRegisterResult, and
 * alias and topic outcomes arrive in its onCommandResult.
 */
package push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.util.TrackUtil;

import com.xiaomi.mipush.sdk.MiPushClient;

import app.push3.PushClient2;

import pushstore.PushManager2;

/**
 * 小米推送
 *
 */

public class XiaoMiPushClient implements PushClient2 {
    private Context mContext;

    public static int PUSH_RES_ID1 = R.drawable.mipush_notification;
    public static int PUSH_RES_ID2 = R.drawable.mipush_small_notification;

    @Override
    public void init(Context context) {
        // The application context is stored instead of the caller's, so the client does not keep a
        // shorter-lived context alive.
        mContext = context.getApplicationContext();
        TrackUtil.reportPushTokenResult("pushInit", "xiaomi", "成功", "");
    }

    @Override
    public void register() {
        MiPushClient.registerPush(mContext, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        TrackUtil.reportPushTokenResult("pushRegister", "xiaomi", "成功", "");
    }

    @Override
    public void unRegister() {
        if (!TextUtils.isEmpty(PushManager2.getToken())) {
            MiPushClient.unregisterPush(mContext);
            PushManager2.clearToken();
            PushManager2.clearChannel();
        }
    }

    @Override
    public void bindAlias(String alias) {
        MiPushClient.setAlias(mContext, alias, null);
        // The alias-bound flag is set once the request is sent, not when onCommandResult later
        // reports the set-alias result.
        PushManager2.setAliasBound(true);
    }

    @Override
    public void unBindAlias(String alias) {
        MiPushClient.unsetAlias(mContext, alias, null);
    }

    @Override
    public void addTag(String tag) {
        MiPushClient.subscribe(mContext, tag, null);
    }

    @Override
    public void deleteTag(String tag) {
        MiPushClient.unsubscribe(mContext, tag, null);
    }

    @Override
    public void onDestroy() {

    }
}
