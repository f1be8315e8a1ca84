/*
 * Tracks when a logged-in user should be reminded to turn on notifications, and starts the
 * permission flow. A lazily created singleton reads the login state once and seeds a LocalStore
 * with an empty NotifyDialogStatus. Each update method reads that object, changes it and writes it
 * back under REMIND_NOTIFY_KEY. The day flag latches once a day has passed since the first
 * recorded time, the use-time flag latches once more than sixty seconds have passed since a
 * recorded start, and the use count stops at 3.
 */
package cn.DorteMex.notification;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.LocalStore;

import java.util.Objects;

/**
 * <p>推送提示工具类</p>
 */
public class RemindNotifyDialogUtil {

    public static final String LOG_TAG = "RemindNotifyDialogUtil ";

    // 单例
    public static RemindNotifyDialogUtil instance;
    // 本地使用配置
    public static LocalStore statusStore;
    // KEY
    public static final String REMIND_NOTIFY_KEY = "remind_notify";

    /**
     * Captured in init. While it is false, every update method returns without touching the store.
     */
    public static boolean isLogin;

    /**
     * The update methods read statusStore, which only init sets, so getInstance must run before
     * any of them.
     */
    public static RemindNotifyDialogUtil getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RemindNotifyDialogUtil();
            isLogin = UserUtil.getInstance().isLoggedIn();
            statusStore = new LocalStore<>(context);
            String json = statusStore.getString(REMIND_NOTIFY_KEY);
            // Seeds the store so later getObject calls find a status whose times and count are
            // zero.
            if (TextUtils.isEmpty(json)) {
                NotifyDialogStatus status = new NotifyDialogStatus();
                statusStore.putObject(REMIND_NOTIFY_KEY, status);
            }
        }
    }

    /**
     * 去自己应用通知设置页
     */
    public void openNotificationSettings(Context context) {
        NotificationPermissionManager.openNotificationSettings(context);
    }

    /**
     * 更新计数
     */
    public void updateDayCheck(long now) {
        if (!isLogin) {
            return;
        }
        NotifyDialogStatus tempStatus = (NotifyDialogStatus) statusStore.getObject(REMIND_NOTIFY_KEY, NotifyDialogStatus.class);
        Objects.toString(tempStatus);
        // Once the day flag is set, the stored object is no longer rewritten.
        if (!tempStatus.isMoreThanOneDay()) {
            // 检查是否已超过一天
            NotifyDialogStatus status = checkDayElapsed(tempStatus, now);
            statusStore.putObject(REMIND_NOTIFY_KEY, status);
        }
    }

    /**
     * 更新使用次数
     */
    public void incrementUseCount() {
        if (!isLogin) {
            return;
        }
        NotifyDialogStatus status = (NotifyDialogStatus) statusStore.getObject(REMIND_NOTIFY_KEY, NotifyDialogStatus.class);
        int count = status.getUseCount();
        // 达到3次就不再计
        if (count < 3) {
            int incrementCount = count + 1;
            status.setUseCount(incrementCount);
            statusStore.putObject(REMIND_NOTIFY_KEY, status);
        }
    }

    /**
     * 更新使用时间
     */
    public void updateUseTimeCheck(long now) {
        if (!isLogin) {
            return;
        }
        NotifyDialogStatus tempStatus = (NotifyDialogStatus) statusStore.getObject(REMIND_NOTIFY_KEY, NotifyDialogStatus.class);
        Objects.toString(tempStatus);
        if (!tempStatus.isMoreThanSixtys()) {
            // 检查是否已超过60秒
            NotifyDialogStatus status = checkUseDurationElapsed(tempStatus, now);
            statusStore.putObject(REMIND_NOTIFY_KEY, status);
        }
    }

    /**
     * 请求通知权限，非Activity时直接打开通知设置页
     */
    public void promptNotificationPermission(Context context) {
        // Only an Activity can host the runtime request, so any other context goes straight to the
        // settings page.
        if (context instanceof Activity) {
            NotificationPermissionManager.checkPermissionAndNotify(
                    (Activity) context,
                    null
            );
        } else {
            NotificationPermissionManager.openNotificationSettings(context);
        }
    }


    /**
     * 基于时间刷新数据
     */
    public final NotifyDialogStatus checkDayElapsed(NotifyDialogStatus status, long now) {
        // 时间更新判断
        if (status.getUpdataTime() > 0) {
            long elapsed = now - status.getUpdataTime();
            // A clock set backwards gives a non-positive elapsed value and leaves the flag
            // unchanged.
            if (elapsed > 0) {
                long elapsedTime = TimeUtil.convertTime(elapsed, TimeUtil.TimeUnits.DAY);
                // Requires the converted value to reach at least 1 whole day.
                if (elapsedTime >= 1) {
                    status.setMoreThanOneDay(true);
                }
            }
        } else {
            // 更新第一次时间
            status.setUpdataTime(now);
        }
        status.toString();
        return status;
    }

    /**
     * 使用该功能的时间刷新
     */
    public final NotifyDialogStatus checkUseDurationElapsed(NotifyDialogStatus status, long now) {
        // A recorded start whose converted elapsed time exceeds 60 latches the flag. Otherwise the
        // start is reset to 0, so the next call records a new start and measures again.
        if (status.getUseTime() > 0) {
            long elapsed = System.currentTimeMillis() - status.getUseTime();
            long time = TimeUtil.convertTime(elapsed, TimeUtil.TimeUnits.SEC);
            if (time > 60) {
                status.setMoreThanSixtys(true);
            } else {
                status.setUseTime(0L);
            }
        } else {
            // 更新第一次时间
            status.setUseTime(now);
        }
        status.toString();
        return status;
    }
}
