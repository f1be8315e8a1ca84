/*
 * Turns MiPush SDK callbacks into the app's own push broadcasts. Arrived, clicked and pass-through
 * messages go to PushBroadcaster with their notify id, title, description and extras. Command
 * results are mapped to numeric command codes. A registration result that carries a token is
 * saved, broadcast as 2021, reported and handed to the igexin PushManager with an XM_ prefix.
 */
package push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.TrackUtil;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.push.PushBroadcaster;
import app.push.PushInitializer;
import pushstore.PushManager2;

public class XiaoMiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        PushBroadcaster.sendMessage(context, message.getNotifyId(), message.getTitle(), message.getDescription(), message.getExtra());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        PushBroadcaster.sendNotificationClick(context, message.getNotifyId(), message.getTitle(), message.getDescription(), message.getExtra());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        PushBroadcaster.sendNotification(context, message.getNotifyId(), message.getTitle(), message.getDescription(), message.getExtra());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only the first argument is used; a null or empty argument list gives null.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        int cmd = -1;
        // A register command leaves cmd at -1, so nothing is broadcast here;
        // onReceiveRegisterResult reports registration instead.
        if ("register".equals(command)) {
        } else if ("set-alias".equals(command)) {
            cmd = 2025;
        } else if ("unset-alias".equals(command)) {
            cmd = 2026;
        } else if ("subscribe-topic".equals(command)) {
            cmd = 2023;
        } else if ("unsubscibe-topic".equals(command)) {
            cmd = 2024;
        }
        // Commands other than the four matched strings are dropped, because they leave cmd at -1.
        if (cmd != -1) {
            // A result code of 0 becomes status 200 and any other code becomes 400, and the first
            // argument fills both value slots. For example, a failed subscribe-topic for "news"
            // sends 2023, 400, "news", "news" and the SDK reason.
            PushBroadcaster.sendCommandResult(context, cmd, message.getResultCode() == 0L ? 200 : 400, cmdArg, cmdArg, message.getReason());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String token = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // The token is saved whatever the command is, but the status is 200 only for register; a
        // token under any other command is broadcast with 400. Unlike the Heytap path, no
        // push-enabled flag is set on either branch.
        if (!TextUtils.isEmpty(token)) {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "xiaomi", "成功", "");
            PushManager2.saveToken(token);
            PushManager2.saveChannel("xiaomi");
            PushBroadcaster.sendCommandResult(context, 2021, "register".equals(command) ? 200 : 400, token, null, message.getReason());
            PushInitializer.reportPushToken(context, "启动", token, "xiaomi", true);
            PushManager.getInstance().setDeviceToken(context, "XM_" + token);
        } else {
            TrackUtil.reportPushTokenResult("pushRegisterCallback", "xiaomi", "失败", "token isEmpty");
        }

    }
}
