package app.push;

import android.content.Context;
import android.os.Parcelable;

import java.util.Map;

import app.push.broadcast.PushBroadcastHelper;

import push.entity.PushCommand;
import push.entity.PushMessage;

/**
 * 推送信息广播发送 helper。
 *
 * <p>本类所有方法以静态方法调用，无需实例化。</p>
 */
public class PushBroadcaster {

    /**
     * 发送广播。
     *
     * @param context 上下文
     * @param action  广播 Action
     * @param data    待传递给接收者的数据
     */
    public static void sendBroadcast(Context context, String action, Parcelable data) {
        PushBroadcastHelper.sendPushBroadcast(context, action, data);
    }

    /**
     * 发送指令结果广播。
     *
     * @param context  上下文
     * @param type     指令类型
     * @param code     结果码
     * @param alias    别名
     * @param topic    topic
     * @param tag      tag
     */
    public static void sendCommandResult(Context context, int type, int code, String alias, String topic, String tag) {
        // Command results are wrapped in a PushCommand, while the other three broadcasts wrap a
        // PushMessage.
        sendBroadcast(context, PushConstants.ACTION_RECEIVE_COMMAND_RESULT, new PushCommand(type, code, alias, topic, tag));
    }

    /**
     * 发送消息广播。
     *
     * @param context 上下文
     * @param type    消息类型
     * @param title   消息标题
     * @param content 消息内容
     * @param extras  额外信息
     */
    public static void sendMessage(Context context, int type, String title, String content, Map<String, String> extras) {
        sendBroadcast(context, PushConstants.ACTION_RECEIVE_MESSAGE, new PushMessage(type, title, content, extras));
    }

    /**
     * 发送收到推送的广播。
     *
     * @param context 上下文
     * @param type    消息类型
     * @param title   标题
     * @param content 内容
     * @param extras  额外信息
     */
    public static void sendNotification(Context context, int type, String title, String content, Map<String, String> extras) {
        // The payload has the same shape as sendMessage, so receivers tell a notification from a
        // message only by the action.
        sendBroadcast(context, PushConstants.ACTION_RECEIVE_NOTIFICATION, new PushMessage(type, title, content, extras));
    }

    /**
     * 发送推送点击的广播。
     *
     * @param context 上下文
     * @param type    消息类型
     * @param title   标题
     * @param content 内容
     * @param extras  额外信息
     */
    public static void sendNotificationClick(Context context, int type, String title, String content, Map<String, String> extras) {
        // Click events also carry a PushMessage, and only the action distinguishes them.
        sendBroadcast(context, PushConstants.ACTION_RECEIVE_NOTIFICATION_CLICK, new PushMessage(type, title, content, extras));
    }
}
