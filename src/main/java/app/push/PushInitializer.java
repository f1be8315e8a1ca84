/*
 * Starts the push stack and reports push tokens to the backend. initPush registers the broadcast
 * receiver, initializes the shared app.push3 holder with the platform filter, then registers
 * keep-alive components with the push SDK and initializes it. The on/off, tag, alias and
 * channel-name methods all forward to that same holder instance. reportPushTokens reads stored
 * tokens and sends each non-empty one through reportPushToken, which emits a tracking event and
 * posts the token, retrying once on failure.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.device.DeviceInfo;
import app.push.broadcast.PushBroadcastHelper;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.StartupFlags;

import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import push.getui.GTKeepLiveActivity;
import push.getui.GTKeepLiveService;

import pushcore.PushApi;
import app.push3.PlatformFilter;

import pushstore.PushManager2;

import io.reactivex.functions.Consumer;

import tuhu.api.push.PushTokenResult;
import tuhu.api.push.PushTokenService;

/**
 * 第三方推送初始化与 Token 上报
 */
public class PushInitializer implements PushApi {

    //-----------  华为推送通道 --------------------
    public static final String CHANNEL_HUAWEI = "huawei";
    //-----------  小米推送通道 --------------------
    public static final String CHANNEL_XIAOMI = "xiaomi";
    //-----------  OPPO 推送通道 --------------------
    public static final String CHANNEL_OPPO = "oppo";
    //-----------  vivo 推送通道 --------------------
    public static final String CHANNEL_VIVO = "vivo";
    //-----------  荣耀推送通道 --------------------
    public static final String CHANNEL_HONOR = "honor";
    //-----------  个推通道 --------------------
    public static final String CHANNEL_GETUI = "getui";

    /**
     * True only when the holder's channel name equals CHANNEL_HONOR; TextUtils.equals tolerates
     * null, so a null channel name gives false instead of throwing.
     */
    public static boolean isHonor() {
        return TextUtils.equals(getClientId(), CHANNEL_HONOR);
    }

    public static boolean isHuawei() {
        return TextUtils.equals(getClientId(), CHANNEL_HUAWEI);
    }


    /**
     * 初始化推送SDK
     *
     * @param context 上下文
     * @param callback 回调
     */
    public static void initPush(Context context, PlatformFilter callback) {
        // Registered before the holder and SDK are initialized, so the receiver is already in
        // place when they start.
        PushBroadcastHelper.registerPushReceiver(context);

        app.push3.PushManager2.Holder.INSTANCE.init(context, callback);

        // 注册透传Activity
        registerPushActivities(context);

        // 开启调试日志时开启个推的调试日志
        if (AppContextHolder.isDebug()) {
            PushManager.getInstance().setDebugLogger(context, new IUserLoggerInterface() {
                @Override
                public void log(String s) {
                }
            });
        }
    }

    // 通过反射向个推 SDK 注册保活 Activity 与 Service，然后初始化 SDK
    public static void registerPushActivities(Context context) {
        canScheduleExactAlarms(context);
        try {
            // Looked up by name and (Context, Class) signature, with setAccessible so the call
            // works whatever the method's visibility; the application context is passed rather
            // than the caller's.
            Method method1 = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            method1.setAccessible(true);
            method1.invoke(PushManager.getInstance(), context.getApplicationContext(), GTKeepLiveActivity.class);

        } catch (Throwable throwable) {
            // Any Throwable, such as NoSuchMethodException when the method is absent, is reported
            // and printed but not rethrown, so the Service registration and SDK initialization
            // below still run.
            DTReportAPI.reportException(throwable, null);
            throwable.printStackTrace();
        }

        try {
            // Same reflective pattern for the keep-alive Service, in its own try so it runs even
            // if the Activity registration failed.
            Method method2 = PushManager.class.getDeclaredMethod("registerUserService", Context.class, Class.class);
            method2.setAccessible(true);
            method2.invoke(PushManager.getInstance(), context.getApplicationContext(), GTKeepLiveService.class);

        } catch (Throwable throwable) {
            DTReportAPI.reportException(throwable, null);
            throwable.printStackTrace();
        }

        // preInit runs before initialize, and both come after the two registrations.
        PushManager.getInstance().preInit(context);
        PushManager.getInstance().initialize(context);
    }

    /**
     * AlarmManager.canScheduleExactAlarms exists only from API 31 (S), so it is called only there;
     * a missing AlarmManager counts as false, and older versions return true.
     */
    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return am != null && am.canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    /**
     * NotificationChannel exists only from API 26 (O). Each map entry is display name to channel
     * ID: the value becomes the ID and the key the visible name, and all six channels get
     * IMPORTANCE_DEFAULT. Re-creating a channel with an existing ID updates its name rather than
     * adding a duplicate.
     */
    public static void createNotificationChannels2(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Map<String, String> notificationChannelMap = DoubleEntryMapFactory.create(
                    "订单履约", "116739",
                    "订阅消息", "116742");

            // Two entries come from the factory and four are added here; keys must stay distinct
            // or a later put replaces an earlier channel.
            notificationChannelMap.put("即时讯息", "116743");
            notificationChannelMap.put("账户通知", "116740");
            notificationChannelMap.put("平台通知", "109588");
            notificationChannelMap.put("周期服务提醒", "118252");

            List<NotificationChannel> channels = new ArrayList<>();
            for (Map.Entry<String, String> entry : notificationChannelMap.entrySet()) {
                NotificationChannel channel  =
                        new NotificationChannel(
                                entry.getValue(), entry.getKey(), NotificationManager.IMPORTANCE_DEFAULT);

                channels.add(channel);
            }
            NotificationManager nm = context.getSystemService(NotificationManager.class);

            nm.createNotificationChannels(channels);
        }
    }

    //开启推送
    public static void turnOnPush() {
        // turnOnPush, turnOffPush and the tag and alias methods keep no state of their own; each
        // forwards to PushManager2.Holder.INSTANCE.
        app.push3.PushManager2.Holder.INSTANCE.register();
    }

    //停止推送
    public static void turnOffPush() {
        app.push3.PushManager2.Holder.INSTANCE.unRegister();
    }

    public static void setTag(String tag) {
        app.push3.PushManager2.Holder.INSTANCE.addTag(tag);
    }


    //-----------  上报Push Token --------------------


    /**
     * 获取客户端 ID
     *
     * @return 客户端 ID
     */
    public static String getClientId() {
        // Returns the holder's channel name, not an ID; isHonor and isHuawei compare it against
        // the CHANNEL_ constants.
        return app.push3.PushManager2.Holder.INSTANCE.getChannelName();
    }

    /**
     * 解绑定用户号
     *
     * @param uid 用户 ID
     */
    public static void unbindAlias(String uid) {
        app.push3.PushManager2.Holder.INSTANCE.unBindAlias(uid);
    }

    /**
     * 移除一个推送 Tag
     *
     * @param tag 推送 Tag
     */
    public static void unsetTag(String tag) {
        app.push3.PushManager2.Holder.INSTANCE.deleteTag(tag);
    }

    //清除推送相关数据（例如tag等）
    public static void resetPushState() {
        app.push3.PushManager2.Holder.INSTANCE.onDestroy();
    }

    /**
     * 绑定用户号
     *
     * @param uid 用户 ID
     */
    public static void bindAlias(String uid) {
        app.push3.PushManager2.Holder.INSTANCE.bindAlias(uid);
    }

    @SuppressLint("CheckResult")
    public static void reportPushTokens(Context context, String scene) {
        // This PushManager2 is the pushstore class, not the app.push3 holder. The vendor token
        // goes out under the stored vendor channel and the SDK token under "getui" (the
        // CHANNEL_GETUI value); empty tokens are skipped, so zero, one or two reports start, each
        // with retry true.
        if (!TextUtils.isEmpty(PushManager2.getVendorToken())) {
            reportPushToken(context, scene, PushManager2.getVendorToken(), PushManager2.getVendorChannel(), true);
        }
        if (!TextUtils.isEmpty(PushManager2.getGetuiToken())) {
            reportPushToken(context, scene, PushManager2.getGetuiToken(), "getui", true);
        }
    }

    @SuppressLint("CheckResult")
    public static void reportPushToken(Context context, String scene, String token, String pushType, boolean retry) {
        // The keyNode tracking event is emitted on every call, even for an empty token; the
        // network report below runs only when both token and pushType are non-empty.
        JSONObject keyNodeJSONObject = new JSONObject();
        try {
            keyNodeJSONObject.put("nodeName", "pushTokenReport");
            keyNodeJSONObject.put("reason", scene);
            keyNodeJSONObject.put("data", token);
            keyNodeJSONObject.put("pushChannel", pushType);
            // activated is stored as the negation of notActivated: notActivated true gives
            // activated false.
            if (StartupFlags.notActivated) {
                keyNodeJSONObject.put("activated", !StartupFlags.notActivated);
            } else {
                keyNodeJSONObject.put("activated", !StartupFlags.notActivated);
            }
        } catch (JSONException jsonException) {
            // On a JSONException the fields already put are still tracked below.
            DTReportAPI.reportException(jsonException, null);

            jsonException.printStackTrace();
        }
        EventTracker.getInstance().track2("keyNode", keyNodeJSONObject);

        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(pushType)) {
            JSONObject jsonObject = new JSONObject();
            try {
                String phoneNumber = UserUtil.getInstance().getPhone(context);
                // tokenSource is the uppercased channel, so "getui" is sent as "GETUI"; pushType
                // cannot be null here because of the isEmpty check above.
                jsonObject.put("tokenSource", pushType.toUpperCase());
                jsonObject.put("os", "android");
                jsonObject.put("userId", UserUtil.INSTANCE.getUserIdOrEmpty(context));
                jsonObject.put("token", token);
                jsonObject.put("phone", phoneNumber);
                // A fresh random requestId is made per call, so a retry posts the same token under
                // a different requestId.
                jsonObject.put("requestId", DeviceInfo.generateRandomId());
                // Manufacturer and device ID pass through nullToEmpty, so uppercasing a null value
                // cannot throw.
                jsonObject.put("phoneModel", TextUtil.nullToEmpty(Build.MANUFACTURER).toUpperCase());
                jsonObject.put("deviceId", TextUtil.nullToEmpty(DeviceIdentifier.getInstance().getDeviceId()));
                jsonObject.put("isLogin", UserUtil.INSTANCE.isLoggedIn() ? "0" : "1"); // 0已登录 1未
                jsonObject.put("scene", scene);
                jsonObject.put("notificationStatus", NotifyMsgHelper.isNotificationEnabled(context) ? 0 : 1); // 0:允许，1：拒绝
            } catch (JSONException jsonException) {
                DTReportAPI.reportException(jsonException, null);

                jsonException.printStackTrace();
            }

            jsonObject.toString();

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            // The request is subscribed on a new thread and results are delivered on the Android
            // main thread, so both consumers below run there.
            RetrofitManager.getInstance(13).createService(PushTokenService.class).tokenReport(requestBody)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Consumer<PushTokenResult>() {
                        @Override
                        public void accept(PushTokenResult result) throws Exception {
                            if (result != null) {
                                result.getMessage();
                            }

                            // Success means a non-null result with code 10000; any other code, or
                            // a null result, takes the retry path.
                            if (result == null || result.getCode() != 10000) {
                                // 业务错误需要重试
                                if (retry) {
                                    // 上报失败重试
                                    reportPushToken(context, scene, token, pushType, false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (throwable != null) {
                                throwable.getLocalizedMessage();
                            }

                            // Transport errors take the same path. The retry passes retry=false,
                            // so a token is posted at most twice: if the first attempt fails, the
                            // second runs with retry false and stops whatever its outcome, and it
                            // emits the keyNode event again.
                            if (retry) {
                                // 上报失败重试
                                reportPushToken(context, scene, token, pushType, false);
                            }
                        }
                    });
        }
    }
}
