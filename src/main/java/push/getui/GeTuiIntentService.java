/*
 * Receives callbacks from the Getui SDK: a new client id is saved, broadcast and reported, and
 * each pass-through payload is routed either to a module reload or to the popup manager. The
 * notification, command, online-state and pid callbacks do nothing.
 */
package push.getui;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;
import cn.DorteMex.util.TrackUtil;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.push.PushBroadcaster;
import app.push.PushInitializer;
import app.push2.PushPopupManager;
import pushstore.PushManager2;

public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = GeTuiIntentService.class.getName();

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // 监听客户id 刷新，更新token
        if (!TextUtils.isEmpty(clientId)) {
            // A non-empty id runs tracking, storing, broadcasting and reporting in that order; an
            // empty id is only tracked as a failure, and this code leaves any saved id as it is.
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "getui", "成功", "");
            PushManager2.saveClientId(clientId);
            PushBroadcaster.sendCommandResult(context, 2021, 200, clientId, null, null);
            PushInitializer.reportPushToken(context, "启动", clientId, "getui", true);
        } else {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "getui", "失败", "clientId isEmpty");
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage transmitMessage) {
        // 透传消息
        byte[] payload = transmitMessage.getPayload();
        // Decodes the bytes with the platform default charset; an empty payload skips the marker
        // check and still goes to the popup manager.
        String rawMessage = new String(payload);
        transmitMessage.getTaskId();
        String messageId = transmitMessage.getMessageId();

        // A payload holding this fixed marker reloads a module and is not shown as a popup.
        if (!TextUtils.isEmpty(rawMessage) && rawMessage.contains("tuhu://BJMTG?janusType=m")) {
            MoonLoadUtil.reloadModule(MoonConstants.BJMTG_MODULE);
        } else {
            // 处理消息
            PushPopupManager.getInstance().handleRawMessage(rawMessage, messageId, PushPopupManager.popupTypeActive);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage notificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notificationMessage) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage commandMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
