/*
 * Turns Huawei push callbacks into app broadcasts through PushBroadcaster. Notification opens and
 * button clicks, data messages and new tokens each take their own override. Every override also
 * calls the superclass handler. The token path saves the token and channel before it reports the
 * result.
 */
package push.huawei;

import android.content.Context;
import android.os.Bundle;

import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.JsonHelper;

import com.huawei.hms.support.api.push.PushReceiver;

import app.push.PushBroadcaster;
import app.push.PushInitializer;
import pushstore.PushManager2;

import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * desc : 华为推送信息接收类
 */

public class HuaWeiPushReceiver extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        extras.toString();
        // Only opened-notification and button-click events are forwarded. The id falls back to 0,
        // and the "pushMsg" text is parsed and flattened into a string map.
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN
                .equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            String pushMsg = extras.getString("pushMsg");
            PushBroadcaster.sendNotificationClick(context, notifyId, "", "", JsonHelper.toStringMap(StringUtils.parseJson(pushMsg)));
        }
        super.onEvent(context, event, extras);

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // The payload is decoded as UTF-8 and parsed as JSON. Any failure is printed and
        // swallowed, so the return value always comes from the superclass.
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, Charset.forName("UTF-8"));
            JSONObject jsonObject = new JSONObject(content);
            PushBroadcaster.sendMessage(context, 1, "", null, JsonHelper.toStringMap(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        // The token is saved with channel "huawei" before the command result (2021, 200) is
        // broadcast and the token is reported.
        PushManager2.saveToken(token);
        PushManager2.saveChannel("huawei");
        PushBroadcaster.sendCommandResult(context, 2021, 200, token, null, null);
        PushInitializer.reportPushToken(context, "启动", token, "huawei", true);
    }

}
