/*
 * Singleton that reports the notification permission state to a JS bridge callback and shows a
 * dialog only when notifications are off. requestNotifyPermission checks the state through
 * NotifyMsgHelper and either answers at once or waits for the dialog's NotifyStatusCallback. Every
 * path ends in sendResult, which wraps a confirm flag and an enabled flag in a successful
 * JSApiResEntity and sends it as JSON.
 */
package cn.DorteMex.util;

import android.content.Context;

import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 开启通知权限管理类
 */
public class NotifyPermissionManager {

    private static NotifyPermissionManager instance;

    private NotifyPermissionManager() {
    }

    public static NotifyPermissionManager getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists, and the
        // inner check keeps two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (NotifyPermissionManager.class) {
                if (instance == null) {
                    instance = new NotifyPermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发送结果
     */
    private void sendResult(CallBackFunction callBackFunction, boolean confirm, boolean isNotifyEnabled) {
        Map<String, Object> result = new HashMap<>();
        result.put("confirm", confirm);//0用户点击取消，1用户点击确定
        result.put("isNotifyEnabled", isNotifyEnabled);//0未打开消息通知，1打开了消息通知
        callBackFunction.onCallBack(JsonUtil.toJson(new JSApiResEntity(true, "", result)));
    }

    /**
     * 请求开启通知权限
     *
     * @param activity 需要弹出弹窗的上下文
     * @param title    需要弹出的弹窗标题
     */
    public void requestNotifyPermission(Context activity, String title, CallBackFunction callBackFunction) {
        boolean hasNotifyPermission = NotifyMsgHelper.areNotificationsEnabled(activity);
        if (hasNotifyPermission) {
            // Already enabled: no dialog is shown, confirm is reported as false and enabled as
            // true.
            sendResult(callBackFunction, false, true);
        } else {
            NotifyMsgHelper.showNotifyOpenDialog(activity, title, new NotifyStatusCallback() {
                @Override
                public void close(boolean isClose) {
                    // Closing the dialog reports notifications as still off, with confirm taken
                    // from isClose.
                    sendResult(callBackFunction, isClose, false);
                }

                @Override
                public void open() {
                    // open reports both confirm and enabled as true; the permission state is not
                    // read again here.
                    sendResult(callBackFunction, true, true);
                }
            });
        }
    }

}
