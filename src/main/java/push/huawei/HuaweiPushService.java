/*
 * Receives HMS push callbacks. onMessageReceived takes title and content from the message's data
 * map and passes them, the whole map and a notification id to PushBroadcaster.sendNotification,
 * which posts the notification. onNewToken mirrors the Honor service: once PushInitializer has a
 * client id and Huawei is the active channel, a non-empty token is stored with channel "huawei",
 * broadcast, reported and handed to the igexin PushManager with an "HW_" prefix.
 */
package push.huawei;

import android.text.TextUtils;

import cn.DorteMex.util.TrackUtil;

import com.core.android.CoreApplication;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.igexin.sdk.PushManager;

import java.util.Map;
import java.util.Objects;

import app.push.PushBroadcaster;
import app.push.PushInitializer;

import pushstore.PushManager2;

public class HuaweiPushService extends HmsMessageService {
    private static final String TAG = HuaweiPushService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // A null message is ignored after the base class has seen it.
        if (message == null) {
            return;
        }
        message.getData();
        message.getFrom();
        message.getTo();
        message.getMessageId();
        message.getSentTime();
        Objects.toString(message.getDataOfMap());
        message.getMessageType();
        message.getTtl();
        message.getToken();

        Map<String, String> map = message.getDataOfMap();
        // Missing "title" or "content" keys give null values, which are passed on unchanged.
        String title = map.get("title");
        String content = map.get("content");
        // A data-only message has no notification part, so the id stays 0.
        int notifyId = 0;
        if (message.getNotification() != null) {
            notifyId = message.getNotification().getNotifyId();
        }
        PushBroadcaster.sendNotification(this, notifyId, title, content, map);
    }

    /**
     * Token刷新的回调。
     *
     * @param token token值。
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        PushInitializer.getClientId();
        // With no client id yet, the token is dropped silently, with no report.
        if (TextUtils.isEmpty(PushInitializer.getClientId())) {
            return;
        }

        // The failure branch also runs for a non-empty token when Huawei is not the active
        // channel.
        if (!TextUtils.isEmpty(token) && PushInitializer.isHuawei()) {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "huawei", "成功", "");
            PushManager2.saveToken(token);
            PushManager2.saveChannel("huawei");
            PushBroadcaster.sendCommandResult(CoreApplication.getInstance(), 2021, 200, token, null, null);
            PushInitializer.reportPushToken(CoreApplication.getInstance(), "启动", token, "huawei", true);
            // The service itself is the context here, and token "abc" is registered as "HW_abc".
            PushManager.getInstance().setDeviceToken(HuaweiPushService.this, "HW_" + token);
        } else {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "huawei", "失败", "onNewToken isEmpty ");
        }
    }
}
