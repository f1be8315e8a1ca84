package third.integrate;

import android.app.Activity;

/**
 * 启动应用时的平台验证
 */
public abstract class StartupPlatformCheckTool {

    /**
     * 对指定平台进行check
     *
     * @param activity     开屏Activity
     * @param platformName 平台唯一标识
     */
    public abstract void check(Activity activity, String platformName);

}
