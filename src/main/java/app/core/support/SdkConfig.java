package app.core.support;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.screenshot.listener.ScreenshotListener;

import org.json.JSONObject;

/**
 * SDK配置接口 - 数据提供 + 回调桥接
 *
 */
public interface SdkConfig {

    /**
     * Implemented by the host app. Before a config is set, AppContextHolder returns an empty
     * string, null, 0, true or false in its place.
     */
    String getBaseUrl();

    String getCityName();

    String getDeviceId();

    PriviRaDetailModel getPriviRa();

    String getToken();

    String getAppVersion();

    String getAppChannel();

    String getTag();

    /**
     * 获取服务器的环境
     */
    int getEnvironment();

    /**
     * 是否开启debug模式
     */
    boolean isDebugMode();

    /**
     * Separate from isDebugMode. AppContextHolder does not expose this flag, getTag,
     * getResourceName or logEvent.
     */
    boolean isTestMode();

    /**
     * 是否采集设备指纹（同盾黑盒子），请求头中的 fingerprint/blackBox 只在开启时添加
     */
    boolean isFingerprintEnabled();

    /**
     * 根据resId获取对应的字符串信息
     *
     * @param id resId
     * @return 字符串信息
     */
    String getResourceName(int id);

    /**
     * 获取当前应用的sessionId
     *
     * @return 获取当前应用的sessionId
     */
    String getSessionId();

    // ==================== 事件追踪 ====================

    /**
     * 事件追踪
     *
     * @param eventName 事件名称
     * @param params    事件参数
     */
    void logEvent(String eventName, JSONObject params);

    // ==================== 弹窗 ====================

    /**
     * 判断是否可以弹出弹窗
     *
     * @param context 上下文
     * @return 返回允许弹窗
     */
    boolean canShowPopup(Activity context);

    // ==================== 截屏 ====================

    /**
     * 获得用户截屏监听类
     *
     * @param activity 上下文
     * @return 监听类
     */
    ScreenshotListener getScreenshotHelper(Activity activity);
}
