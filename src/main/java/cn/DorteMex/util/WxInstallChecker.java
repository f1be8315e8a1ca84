/*
 * Reports whether WeChat is installed. On first use it creates one shared IWXAPI with the app id
 * from ThirdPartyConfig and registers it; later calls reuse the cached instance.
 */
package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信安装检测工具类
 *
 */
public class WxInstallChecker {
    
    public static IWXAPI wxApi;

    /**
     * 检测微信是否已安装
     * 
     * @param context 上下文
     * @return 微信是否已安装
     */
    public static boolean isWeChatInstalled(Context context) {
        if (wxApi == null) {
            ThirdPartyConfig.initInstance(context);
            ThirdPartyConfig config = ThirdPartyConfig.instance;
            // The application context is passed, so the static api does not hold a reference to
            // the caller's activity.
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), config.getWxAppId(), false);
            wxApi.registerApp(config.getWxAppId());
        }
        return wxApi.isWXAppInstalled();
    }
}
