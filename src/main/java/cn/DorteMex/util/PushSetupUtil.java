package cn.DorteMex.util;

import android.content.Context;

import app.push.PushInitializer;
import cn.DorteMex.ui.AppStartupInitializer;

/**
 * 首页空闲时完成推送设置：启动阶段推送 SDK 初始化后即关闭，同意隐私协议后在此建立通知渠道并打开推送
 */
public class PushSetupUtil {

    private PushSetupUtil() {
    }

    public static void init(Context context) {
        if (context == null || !AppStartupInitializer.isPrivacyAgreed()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        PushInitializer.createNotificationChannels2(appContext);
        PushInitializer.turnOnPush();
    }
}
