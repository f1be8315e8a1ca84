/*
 * Creates one shared WeChat API object on the first call, using the app id MetaDataLoader reads,
 * registers it, and reuses it afterwards to report whether WeChat is installed.
 */
package cn.DorteMex.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXProxy {

	public static IWXAPI api;

	public static boolean isWeChatInstalled(Context context) {
		if (api == null) {
			MetaDataLoader.init(context);
			MetaDataLoader loader = MetaDataLoader.instance;
			api = WXAPIFactory.createWXAPI(context.getApplicationContext(),
					loader.getWxAppId(), false);
			api.registerApp(loader.getWxAppId());
		}
		return api.isWXAppInstalled();
	}
}
