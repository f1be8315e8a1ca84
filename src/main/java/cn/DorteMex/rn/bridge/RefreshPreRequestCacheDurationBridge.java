package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.prefetch.PrefetchConfig;
import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * @业务场景：刷新某个路由的预请求缓存时长（业务自定义时长，单位同 PrefetchConfig）
 * @方法参数：{ "router": "/xxx", "duration": 30 }
 * 返回 "true" 表示找到了该路由的业务预请求配置并已更新，否则 "false"
 * JS name and parameter keys not given in the tree; derived from the class name and PrefetchConfig.
 */
public class RefreshPreRequestCacheDurationBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        try {
            if (params == null || !params.hasKey("router") || !params.hasKey("duration")) {
                return String.valueOf(false);
            }
            String router = params.getString("router");
            if (TextUtils.isEmpty(router)) {
                return String.valueOf(false);
            }
            PrefetchConfig config = PreRequestLoader.getInstance().findBizConfig(router);
            if (config == null) {
                return String.valueOf(false);
            }
            config.setBizCustomDuration(params.getInt("duration"));
            return String.valueOf(true);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            return String.valueOf(false);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "refreshPreRequestCacheDuration";
    }
}
