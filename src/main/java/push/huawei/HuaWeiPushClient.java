/*
 * Implements PushClient2 for Huawei devices using HMS. init stores the context and reports init
 * success, and register must follow it because it passes that context to HmsInstanceId. register
 * fetches the token synchronously on the calling thread; a non-empty token is saved with channel
 * "huawei", broadcast, reported and given to the igexin PushManager with an "HW_" prefix.
 * unRegister clears the stored token and channel; alias, tag and onDestroy methods do nothing.
 */
package push.huawei;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.igexin.sdk.PushManager;

import app.push.PushBroadcaster;
import app.push.PushInitializer;

import app.push3.PushClient2;

import pushstore.PushManager2;

public class HuaWeiPushClient implements PushClient2 {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
        TrackUtil.reportPushTokenResult("pushInit", "huawei", "成功", "");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void register() {
        try {
            // The call returns the token directly, so everything below runs on the caller's
            // thread.
            String token = HmsInstanceId.getInstance(mContext).getToken("YOUR_HUAWEI_APP_ID", "HCM");
            // Success is logged once the call returns, even when the token turns out empty.
            TrackUtil.reportPushTokenResult("pushRegister", "huawei", "成功", "");
            if (!TextUtils.isEmpty(token)) {
                TrackUtil.reportPushTokenResult("pushRegisterCallback", "huawei", "成功", "");
                PushManager2.saveToken(token);
                PushManager2.saveChannel("huawei");
                PushBroadcaster.sendCommandResult(mContext, 2021, 200, token, null, null);
                PushInitializer.reportPushToken(mContext, "启动", token, "huawei", true);
                // The prefix tags the channel: token "abc" becomes "HW_abc".
                PushManager.getInstance().setDeviceToken(mContext, "HW_" + token);
            } else {
                TrackUtil.reportPushTokenResult("pushRegisterCallback", "huawei", "失败", "token isEmpty ");
            }
        } catch (ApiException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
            TrackUtil.reportPushTokenResult("pushRegister", "huawei", "失败", e.getMessage());
        }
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
    public void bindAlias(String s) {

    }

    @Override
    public void unBindAlias(String s) {

    }

    @Override
    public void addTag(String s) {

    }

    @Override
    public void deleteTag(String s) {

    }
}
