/*
 * Lazily creates one shared WeChat API handle and uses it to report whether the WeChat app is
 * installed.
 */
package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtil {

    public static IWXAPI api;

    /**
     * 查询有没有安装微信
     *
     * @return 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        // Only the first call creates and registers the handle, using the application context and
        // the app id from ThirdPartyConfig. Later calls reuse the handle and ignore their context.
        if (api == null) {
            ThirdPartyConfig mAppConfig = ThirdPartyConfig.config;
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), mAppConfig.getWxAppId(), false);
            api.registerApp(mAppConfig.getWxAppId());
        }
        return api.isWXAppInstalled();
    }

}
