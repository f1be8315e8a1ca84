/*
 * A bound service that receives HMS geofence callbacks. When it is bound with the geofence action
 * and the push-notice switch is on, it reads the fence details and group name. When policyType is
 * 1 it also parses labels from policyResult. It then asks the server for notification material for
 * that group and those labels. A successful response is handled on the main thread and becomes a
 * system notification whose tap opens AwarenessActivity with the material's URL. Each stage and
 * failure is sent as a keyNode tracking event, and onBind returns a fresh empty Binder on every
 * path.
 */
package cn.DorteMex.awareness;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.ExceptionMessageAppender;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.scheduler.MainScheduler;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

import app.util2.GsonUtils2;

import schedulers.RxSchedulers;

/**
 * 华为围栏事件的接受者.
 */
public class SmartFenceService extends Service {
    public static final String TAG = "NoticeFence_thService";
    /**
     * A bound intent must carry exactly this action to be processed; binds with other actions only
     * produce the wake-up event.
     */
    public static final String ACTION = "com.huawei.hms.location.action.common.geofence";

    // Intent中触发策略及结果的key
    private static final String POLICY_TYPE = "policyType";
    private static final String POLICY_RESULT = "policyResult";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The switch is read once per bind. When it is off, the service returns a Binder with no
        // tracking and no request.
        boolean enableAwareness = AppState.enablePushNotice;
        if (intent != null) {
            String action = intent.getAction();
        }
        if (!enableAwareness) {
            return new Binder();
        }
        // Logged on every bind while the switch is on, before the action is checked.
        keyNode("华为情景感知服务唤醒", "");
        // 校验Action
        if (intent != null && TextUtils.equals(intent.getAction(),ACTION)) {
            // 解析围栏详细信息
            String fenceId = intent.getStringExtra("fenceId");
            String geoId = intent.getStringExtra("geoId");
            String geoType = intent.getStringExtra("geoType");
            String fenceGroupName = intent.getStringExtra("groupName");
            keyNode("华为情景感知服务唤醒ACTION",
                    new StringBuilder()
                            .append("fenceId:")
                            .append(fenceId)
                            .append(" geoId:")
                            .append(geoId)
                            .append(" geoType:")
                            .append(geoType)
                            .append(" groupName:")
                            .append(fenceGroupName).toString());

            // 解析触发策略及围栏状态
            List<AwarenessLabel.Label> labelList = null;
            try {
                // policyType defaults to 0 when absent, and only type 1 parses labels. Any other
                // type, malformed JSON (caught and ignored below) or a null policyResult leaves
                // labelList null. The material request then goes out with an empty labels array.
                int policyType = intent.getIntExtra(POLICY_TYPE, 0);
                String policyResult = intent.getStringExtra(POLICY_RESULT);
                Gson gson = new Gson();
                if (policyType == 1) {
                    // 解析标签列表
                    Type labelListType = new TypeToken<List<AwarenessLabel.Label>>(){}.getType();
                    labelList = gson.fromJson(policyResult, labelListType);
                }
            } catch (JsonSyntaxException e) {
            }
            // Called even when no labels were parsed; the group-name check inside decides whether
            // a request is made.
            getNotificationContent(fenceGroupName, labelList);
        }
        return new Binder();
    }

    @Override
    public void onCreate() {
        // The isBgActive flag is written each time the service instance is created, before any
        // bind arrives.
        super.onCreate();
        // 标记后台已激活
        SpUtil.putBoolean("isBgActive", true);
    }

    /**
     * 从服务器获取通知素材
     *
     * @param fenceGroupName 围栏组名称
     * @param labelList      标签列表
     */
    private void getNotificationContent(String fenceGroupName, List<AwarenessLabel.Label> labelList) {
        // fenceGroupName必须有值
        if (TextUtils.isEmpty(fenceGroupName)) {
            // Without a group name, no request is sent and no event is tracked.
            return;
        }
        // labelList不能为Null
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        // 构建请求参数
        Map<String, Object> map = new HashMap<>();
        // The request body has three keys: fenceGroupName, labels (possibly empty) and
        // deviceVendor taken from Build.BRAND.
        map.put("fenceGroupName", fenceGroupName);
        map.put("labels", labelList);
        map.put("deviceVendor",Build.BRAND);
        Gson gson = new Gson();
        gson.toJson(map);
        RetrofitManager.getInstance(13)
                .createService(AwarenessService.class)
                .queryPushMaterial(GsonUtils2.toRequestBody(map))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<NotificationMaterial>>() {
                    @Override
                    public void onResponse(boolean success, Response<NotificationMaterial> response) {
                        // A notification needs all four conditions: success, a non-null response,
                        // isSuccessful and non-null data. Otherwise the failure is tracked with
                        // either a null-data message or the whole response as JSON.
                        if (success && response != null && response.isSuccessful() && response.getData() != null) {
                            showNotification(SmartFenceService.this, response.getData());
                        } else {
                            if (response == null) {
                                reportKeyNode(SmartFenceService.this, "华为情景感知", "API调用失败，接口数据为null");
                            } else {
                                reportKeyNode(SmartFenceService.this, "华为情景感知", new StringBuilder().append("API调用失败，接口数据：").append(JsonUtil.toJson(response)).toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Network errors are reported twice: once to the exception reporter and
                        // once as a keyNode event carrying the message.
                        DTReportAPI.reportException(e, null);
                        reportKeyNode(SmartFenceService.this, "华为情景感知", new StringBuilder().append("API调用失败:").append(e.getMessage()).toString());
                        e.getMessage();
                    }
                });
    }

    /**
     * 生成通知ID
     *
     * @return 通知ID
     */
    private int generateNotificationId() {
        try {
            // Current millis modulo Integer.MAX_VALUE always fits a non-negative int. Example:
            // 1,700,000,000,000 % 2,147,483,647 = 1,340,435,223. Two calls in the same millisecond
            // give the same id, and a later notify with that id replaces the earlier notification.
            return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return 0;
        }
    }

    /**
     * 发送通知
     *
     * @param notificationMaterial 通知素材
     */
    private void processNotificationShow(@NonNull NotificationMaterial notificationMaterial) {
        String titleTxt = notificationMaterial.getTitle();
        String contentTxt = notificationMaterial.getContent();
        String customUrl = notificationMaterial.getClickUrl();
        String templateId = notificationMaterial.getTemplateId();
        int shakeMsg = 0;
        int audioMsg = 0;
        // 校验 title 和 clickUrl
        if (TextUtils.isEmpty(titleTxt) || TextUtils.isEmpty(customUrl)) {
            keyNode("华为情景感知", "接口数据异常: title=" + titleTxt + ", url=" + customUrl);
            return;
        }

        int nId = generateNotificationId();
        // A missing config, or null shock or voice flags, leaves vibration and sound off.
        if (notificationMaterial.getMessageConfig() != null && notificationMaterial.getMessageConfig().getAndroidMessageConfig() != null) {
            AndroidMessageConfig androidConf = notificationMaterial.getMessageConfig().getAndroidMessageConfig();
            shakeMsg = (androidConf.getShock() != null && androidConf.getShock()) ? 1 : 0;
            audioMsg = (androidConf.getVoice() != null && androidConf.getVoice()) ? 1 : 0;
        }
        // 确保 NotificationManager 可用
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            keyNode("华为情景感知", "获取manager失败: NotificationManager is null");
            return;
        }
        try {
            // Android 8.0及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.areNotificationsEnabled()) {
                // 为 Android 8.0+ 创建通知渠道
                NotificationChannel channel = manager.getNotificationChannel("tuhu_huawei_awareness");
                // The channel is registered after vibration and sound are set; an existing channel
                // keeps the settings it was registered with.
                if (channel == null) {
                    channel = new NotificationChannel(
                            "tuhu_huawei_awareness",
                            "示例应用",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
                }
                // Pattern in milliseconds: 0 delay, then 200 on, 200 off, 200 on.
                if (1 == shakeMsg) {
                    channel.setVibrationPattern(new long[]{0, 200, 200, 200});
                    channel.enableVibration(true);
                }
                if (1 == audioMsg) {
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                            , new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
                }
                manager.createNotificationChannel(channel);
                // On O and above, importance comes from the channel, so PRIORITY_MAX here does not
                // raise it above IMPORTANCE_DEFAULT.
                Notification notification = new Notification.Builder(this, "tuhu_huawei_awareness")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleTxt)
                        .setContentText(contentTxt)
                        .setContentIntent(getPendingIntent(customUrl, titleTxt, contentTxt, templateId))
                        .setVisibility(Notification.VISIBILITY_PUBLIC) // 设置可见性
                        .setPriority(Notification.PRIORITY_MAX) // 设置优先级
                        .setAutoCancel(true)
                        .build();

                // The show event is tracked only after notify returns without throwing.
                manager.notify(nId, notification);
                logShow();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Android 8.0以下版本
                Notification.Builder builder = new Notification.Builder(this);
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(titleTxt)
                        .setContentText(contentTxt)
                        .setContentIntent(getPendingIntent(customUrl, titleTxt, contentTxt, templateId))
                        .setVisibility(Notification.VISIBILITY_PUBLIC) // 设置可见性
                        .setPriority(Notification.PRIORITY_MAX) // 设置优先级
                        .setAutoCancel(true);

                if (1 == shakeMsg) {
                    builder.setVibrate(new long[]{0, 200, 200, 200});
                }
                if (1 == audioMsg) {
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                }
                // Only lights come from the system defaults; vibration and sound are set only when
                // the material asks for them.
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                manager.notify(nId, builder.build());
                logShow();
            } else {
                // 运行在Android 8.0以上，但用户关闭了通知权限
                keyNode("华为情景感知", "无法发送通知 - Android版本: " + Build.VERSION.SDK_INT
                        + ", 通知权限: " + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.areNotificationsEnabled() : "N/A"));
            }
        } catch (Exception e) {
            // Any exception from building the channel or the notification, or from notify, is
            // reported and tracked instead of escaping the service.
            DTReportAPI.reportException(e, null);
            keyNode("华为情景感知", ExceptionMessageAppender.appendExceptionMessage(e, new StringBuilder().append("发送通知时发生异常:")));
        }

    }

    public static void showNotification(SmartFenceService smartFenceService, NotificationMaterial notificationMaterial) {
        // Entry point the queryPushMaterial observer uses to run processNotificationShow on this
        // service instance.
        smartFenceService.processNotificationShow(notificationMaterial);
    }

    public static void reportKeyNode(SmartFenceService smartFenceService, String nodeName, String result) {
        // Forwards the observer's failure messages to this instance's keyNode tracking.
        smartFenceService.keyNode(nodeName, result);
    }

    // 创建PendingIntent
    private PendingIntent getPendingIntent(String customUrl, String title, String content, String templateId) {
        // The extra keys match the ones AwarenessActivity.initData reads: title, content,
        // customUrl and templateID.
        Intent intent = new Intent(this, AwarenessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("customUrl", customUrl);
        intent.putExtra("templateID", templateId);
        // NEW_TASK is required because the activity starts from outside any activity. The request
        // code comes from a second generateNotificationId call, so it can differ from the
        // notification id by a few milliseconds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A distinct request code per notification keeps each PendingIntent separate, so older
        // notifications keep their tap target. IMMUTABLE is needed on newer Android.
        return PendingIntent.getActivity(this, generateNotificationId(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


    private void keyNode(String nodeName, String result) {
        // Sends a keyNode event with nodeName, result and isNRTU=true. A JSONException is reported
        // and printed, never thrown to the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", nodeName);
            jsonObject.put("result", result);
            jsonObject.put("isNRTU", true);
            EventTracker.getInstance().track2("keyNode", jsonObject);// 打点日志
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    private void logShow() {
        // Sends a showElement event with a fixed element id and track id. Any failure is reported
        // and swallowed, so a tracking error never escapes after a notification is posted.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", "huawei_awareness_notification");
            jsonObject.put("track_id", "a1.b697.c2804.showElement");
            jsonObject.put("isNRTU", true);
            EventTracker.getInstance().track2("showElement", jsonObject);// 打点日志
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
