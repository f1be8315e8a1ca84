/*
 * Supplies the SDK's dependencies: a RedirectSessionHandler as network API, an anonymous SdkConfig
 * of app values, AppNavigator as activity delegate and AppDataCleaner as file cache. getNetworkApi
 * and getConfig build a new object on each call. The delegate and the cache are shared singletons.
 * Several config getters return fixed literals; the others read the current car, the channel, the
 * privacy-declaration state or ApiUrls when called.
 */
package app.session;

import android.app.Activity;

import app.api.ApiUrls;

import app.core.support.ActivityDelegate;
import app.core.support.FileCache;
import app.core.support.NetworkApi;
import app.core.support.SdkBuilder;
import app.core.support.SdkConfig;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.screenshot.OnScreenshotListener;
import cn.DorteMex.screenshot.listener.ScreenshotListener;
import cn.DorteMex.ui.AppStartupInitializer;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.router.RouterActivity;

import com.dortemex.android.models.ModelsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkConfig implements SdkBuilder {
    @Override
    public NetworkApi getNetworkApi() {
        // A new handler is created on every call; no instance is kept here.
        return new RedirectSessionHandler();
    }

    @Override
    public SdkConfig getConfig() {
        return new SdkConfig() {
            @Override
            public boolean canShowPopup(Activity activity) {
                // Popups are allowed only on RouterActivity and its subclasses.
                return activity instanceof RouterActivity;
            }

            @Override
            public PriviRaDetailModel getPriviRa() {
                return ModelsManager.getInstance().getCurrentCar();
            }

            @Override
            public String getResourceName(int i) {
                // The int is passed to ApiUrls.getBaseUrl unchanged.
                return ApiUrls.getBaseUrl(i);
            }

            @Override
            public ScreenshotListener getScreenshotHelper(Activity activity) {
                return new OnScreenshotListener(activity);
            }

            @Override
            public String getDeviceId() {
                // Returns the channel from ChannelUtil, not an identifier read from the device.
                return ChannelUtil.getChannel(TuHuApplication.getInstance());
            }

            @Override
            public void logEvent(String s, JSONObject jsonObject) {
                // Adds carID, tireSpec, vehicleId and tid of the current car to the caller's
                // JSONObject in place, with blank values turned into empty strings by
                // emptyIfBlank. With no current car, the payload is tracked unchanged.
                PriviRaDetailModel mCarName = ModelsManager.getInstance().getCurrentCar();
                if (mCarName != null) {
                    try {
                        jsonObject.put("carID", CarTextUtils.emptyIfBlank(mCarName.getPKID()));
                        jsonObject.put("tireSpec", CarTextUtils.emptyIfBlank(ModelsManager.getInstance().getPeltaVik(mCarName)));
                        jsonObject.put("vehicleId", CarTextUtils.emptyIfBlank(mCarName.getVehicleID()));
                        jsonObject.put("tid", CarTextUtils.emptyIfBlank(mCarName.getTID()));
                    } catch (JSONException e) {
                        // A JSON error stops the remaining keys from being added, but the event
                        // below is still tracked.
                        e.printStackTrace();
                    }
                }
                EventTracker.getInstance().trackEvent(s, jsonObject);
            }

            @Override
            public boolean isTestMode() {
                // Gives the same answer as isFingerprintEnabled: whether the privacy declaration
                // has been agreed.
                return AppStartupInitializer.isDeclareAgreed(TuHuApplication.getInstance());
            }

            @Override
            public String getToken() {
                return "6.13.5";
            }

            @Override
            public String getSessionId() {
                return "YOUR_WECHAT_ORIGINAL_ID";
            }

            @Override
            public boolean isFingerprintEnabled() {
                // Device fingerprint collection follows the privacy declaration.
                return AppStartupInitializer.isDeclareAgreed(TuHuApplication.getInstance());
            }

            @Override
            public boolean isDebugMode() {
                return false;
            }

            @Override
            public String getTag() {
                return "TUHU";
            }

            @Override
            public String getAppChannel() {
                return "";
            }

            @Override
            public String getAppVersion() {
                return "origin";
            }

            @Override
            public String getCityName() {
                return "示例应用";
            }

            @Override
            public int getEnvironment() {
                return 257;
            }

            @Override
            public String getBaseUrl() {
                return "YOUR_APP_ID";
            }
        };
    }

    @Override
    public ActivityDelegate getDelegate() {
        // Every SDK caller gets the same AppNavigator singleton.
        return AppNavigator.getInstance();
    }

    @Override
    public FileCache getFileCache() {
        // Returns the shared AppDataCleaner, which extends FileCacheManager.
        return AppDataCleaner.getInstance();
    }
}
