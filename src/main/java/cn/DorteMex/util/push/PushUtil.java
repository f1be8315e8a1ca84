/*
 * Handles received push messages: it stores a cache clear level read from the message extras, logs
 * notification and push-open events, and rebroadcasts a message inside the app so a dialog can
 * show it. buildPushDataJson turns a message into a small JSON summary of content, push channel
 * and optional templateID. The two logging methods and the broadcast all use that summary, so each
 * needs a non-null message.
 */
package cn.DorteMex.util.push;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import pushstore.PushManager2;
import push.cache.PushCache;
import push.entity.PushMessage;

/**
 * 推送相关工具类
 */
public class PushUtil {

    /**
     * 清除缓存
     * @param PushMessage 响应的数据
     */
    public static void clearCache(Context context, PushMessage PushMessage) {
        // A missing message leaves the stored clear level unchanged.
        if (PushMessage == null) {
            return;
        }

        if(PushMessage.getExtraMap() != null && PushMessage.getExtraMap().containsKey("clearLevel")) {
            try {
                // The level is saved only when the extra parses as an integer, e.g. "2" saves 2; a
                // non-numeric or null value throws NumberFormatException, which is ignored.
                int clearLevel = Integer.valueOf(PushMessage.getExtraMap().get("clearLevel"));
                PushCache.saveClearLevel(context,clearLevel);
                LogUtil.log("clearCache:  save " + clearLevel);
            } catch (NumberFormatException e) {

            }
        }
    }

    public static void logNotification(Context appContext,PushMessage PushMessage) {

        // The event payload comes from buildPushDataJson, which dereferences the message, so the
        // message must not be null.
        TuHuLog.getInstance().logEvent(appContext, "", "Application", "notifcation",
                buildPushDataJson(PushMessage));
    }

    public static void logPush(Context appContext,PushMessage message) {

        TuHuLog.getInstance().logEvent(appContext, "", "Application", "push",
                buildPushDataJson(message));

        // Besides the log event, the push open is reported to the tracker along with the current
        // push channel.
        EventTracker.getInstance()
                .trackPushOpen(message, PushManager2.getPushChannel());

    }
    /**
     * 发送广播 更新标题 内容等信息
     */
    public static void sendNotificationBroadcast(Context applicationContext, PushMessage msg, Boolean isMessage) {
        Intent intent = new Intent();
        // Extras are copied first, so the fixed keys set below (title, text, msg_id, logdata,
        // isMessage) overwrite any extra with the same name.
        addMessageExtras(intent, msg);
        intent.putExtra("title", msg.getTitle());
        intent.putExtra("text", msg.getContent());
        intent.putExtra("msg_id", String.valueOf(msg.getNotifyId()));
        intent.putExtra("logdata", PushUtil.buildPushDataJson(msg));
        intent.putExtra("isMessage", isMessage);

        // The local broadcast only reaches receivers in this app process that are registered for
        // this action.
        intent.setAction("cn.tuHu.android.showNotifcationDialog");
        LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(intent);
    }

    private static Intent addMessageExtras(Intent intent, PushMessage msg) {
        if (intent == null || msg == null || msg.getExtraMap() == null) {
            return intent;
        }
        // Entries with a null key are skipped; entries with a null value are still put.
        for (Map.Entry<String, String> entry : msg.getExtraMap().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (key != null) {
                intent.putExtra(key, value);
            }
        }
        ApiHelper.newBuilder("isMessage:: ").append(String.valueOf(intent.getExtras())).toString();
        return intent;
    }

    /**
     * Returns "" when the map is null or lacks the key; a key mapped to null returns null, which
     * the caller's isEmpty check also treats as absent.
     */
    private static String getMapValue(String key, Map<String, String> map) {
        if (map != null && map.containsKey(key)) {
            return map.get(key);
        }
        return "";
    }

    private static String buildPushDataJson(PushMessage msg) {
        JSONObject data = new JSONObject();
        data.put("content", msg.getContent());
        data.put("channel", PushManager2.getPushChannel());

        // templateID is added only when present and non-empty, e.g. extras {"templateID":"42"} add
        // "templateID":"42"; otherwise the JSON holds only content and channel.
        String messageTemplateId = getMapValue("templateID", msg.getExtraMap());
        if(!TextUtils.isEmpty(messageTemplateId)) {
            data.put("templateID", messageTemplateId);
        }

        LogUtil.log(ApiHelper.newBuilder("pushData: ").append(data.toJSONString()).toString());
        return data.toJSONString();
    }

}
