/*
 * Supplies the SDK's AppInterfaceBuilder with the app's implementations: a new response actor on
 * each call, an anonymous environment manager backed by BuildConfig and channel data, and the
 * shared navigator and cache manager singletons.
 */
package cn.DorteMex.arch;

import android.app.Activity;

import app.api.ApiUrls;
import cn.DorteMex.android.BuildConfig;
import cn.DorteMex.screenshot.OnScreenshotListener;
import cn.DorteMex.screenshot.listener.ScreenshotListener;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.router.RouterActivity;

import com.dortemex.sdk.ActivityNavigatorIF;
import com.dortemex.sdk.AppEnvManagerIF;
import com.dortemex.sdk.AppInterfaceBuilder;
import com.dortemex.sdk.DataCacheManagerInterface;
import com.dortemex.sdk.HttpResponseActor;

public class TuHuAppInterfaceBuilder implements AppInterfaceBuilder {
    @Override
    public HttpResponseActor createHttpResponseActor() {
        return new TuHuHttpResponseActor();
    }

    @Override
    public AppEnvManagerIF createEnvManager() {
        return new AppEnvManagerIF() {
            @Override
            public boolean isReleaseBuild() {
                // Returns the inverse of BuildConfig.DEBUG, so a release build reports true here.
                return !BuildConfig.DEBUG;
            }

            @Override
            public int getVersionCode() {
                return BuildConfig.VERSION_CODE;
            }

            @Override
            public String getVersionName() {
                return BuildConfig.VERSION_NAME;
            }

            @Override
            public String getTag() {
                return "TUHU";
            }

            // The id is passed to ApiUrls.getBaseUrl rather than resolved as an Android string
            // resource, so it selects a base URL; TuHuHttpResponseActor uses id 1 the same way.
            @Override
            public String getStringResource(int resId) {
                return ApiUrls.getBaseUrl(resId);
            }

            @Override
            public ScreenshotListener getScreenshotCallback(Activity activity) {
                return new OnScreenshotListener(activity);
            }

            // The app key is the install channel read from the application, not a fixed value.
            @Override
            public String getAppKey() {
                return ChannelUtil.getChannel(TuHuApplication.getInstance());
            }

            @Override
            public boolean isActivityValid(Activity act) {
                // Only activities extending RouterActivity count as valid.
                return act instanceof RouterActivity;
            }

        };
    }

    /**
     * Returns the same ActivityNaviTool instance each time, unlike createHttpResponseActor, which
     * builds a new actor.
     */
    @Override
    public ActivityNavigatorIF createNavigator() {
        return ActivityNaviTool.getInstance();
    }

    @Override
    public DataCacheManagerInterface createCacheManager() {
        return TuHuCacheManager.getInstance();
    }
}
