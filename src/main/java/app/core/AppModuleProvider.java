/*
 * Supplies the host-bridge pieces: a delegate answering car, app-identity and tracking questions,
 * the login-expiry HTTP interceptor, the logout cleaner and the navigator. createRouterDelegate
 * returns a fresh anonymous delegate on each call, but the delegate reads shared state from
 * ModelsManager and the application singleton. The cleaner and navigator are shared singletons,
 * while each createHttpCallback call builds a new interceptor.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import app.api.ApiUrls;
import cn.DorteMex.screenshot.listener.ScreenshotListener;
import vehicle.classes.PriviRaDetailLookup;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.screenshot.OnScreenshotListener;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.AppStartupInitializer;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.RouterActivity;

import com.dortemex.android.models.ModelsManager;

import hostbridge.AppHostDelegate;
import hostbridge.AppModule;
import hostbridge.AppNavigator;
import hostbridge.HttpInterceptor;
import hostbridge.LogoutHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppModuleProvider implements AppModule {
    @Override
    public AppHostDelegate createRouterDelegate() {
        // Each method answers from app-wide singletons or constants, so the delegate keeps no
        // state of its own.
        return new AppHostDelegate() {
            @Override
            public PriviRaDetailModel getCurrentCar() {
                return ModelsManager.getInstance().getCurrentCar();
            }

            @Override
            public PriviRaDetailModel getMotorcycleCar() {
                // The motorcycle slot is served by the secondary car held by ModelsManager.
                return ModelsManager.getInstance().getSecondaryCar();
            }

            @Override
            public boolean isAppInForeground() {
                // Returns whether the declaration has been agreed, as AppStartupInitializer
                // reports it for the application instance.
                TuHuApplication application = TuHuApplication.getInstance();
                return AppStartupInitializer.isDeclareAgreed(application);
            }

            @Override
            public String getAppId() {
                return "YOUR_APP_ID";
            }

            @Override
            public String getMiniProgramId() {
                return "YOUR_MINI_PROGRAM_ID";
            }

            @Override
            public String getChannelId() {
                return "";
            }

            @Override
            public String getSource() {
                return "origin";
            }

            @Override
            public String getPageName(int pageType) {
                // The page type is passed straight to ApiUrls.getBaseUrl, so the result is that
                // type's base URL.
                return ApiUrls.getBaseUrl(pageType);
            }

            @Override
            public ScreenshotListener createScreenshotListener(Activity activity) {
                return new OnScreenshotListener(activity);
            }

            @Override
            public boolean isRouterActivity(Activity activity) {
                // True only for instances of the app's RouterActivity, subclasses included.
                return activity instanceof RouterActivity;
            }


            @Override
            public String getVersionName() {
                return "7.80.5";
            }

            @Override
            public int getVersionCode() {
                return 604;
            }

            @Override
            public boolean isLogEnabled() {
                return false;
            }

            @Override
            public String getAppName() {
                return "示例汽车服务";
            }

            @Override
            public String getTag() {
                return "TUHU";
            }

            @Override
            public Map<String, Object> getCarParams(String vehicleId) {
                // Looks the car up by id in ModelsManager and converts it to a map with
                // JaldaTiaUtil.toMap.
                return JaldaTiaUtil.toMap(ModelsManager.getInstance().getCarById(vehicleId));
            }

            @Override
            public String getDeviceId() {
                // Returns the channel read by ChannelUtil for the application.
                return ChannelUtil.getChannel(TuHuApplication.getInstance());
            }

            // Adds the identifiers of the relevant car to the property object before sending it.
            // The vehicle class key in the properties chooses which car.
            @Override
            public void trackEvent(String event, JSONObject property) {
                String vehicleType = null;
                // A read failure is reported and leaves vehicleType null, which falls through to
                // the current car.
                if (property.has(PriviRaDetailLookup.VEHICLE_CLASS_KEY)) {
                    try {
                        vehicleType = property.getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
                PriviRaDetailModel priviRaDetailModel;
                // Only the exact value "MOTORCYCLE" selects the secondary car; a missing key or
                // any other value uses the current car.
                if (TextUtils.equals(vehicleType, "MOTORCYCLE")) {
                    priviRaDetailModel = getMotorcycleCar();

                } else {
                    priviRaDetailModel = getCurrentCar();
                }
                // With no car available, the event is still tracked with the properties unchanged.
                if (priviRaDetailModel != null) {
                    try {
                        // Null fields are written as empty strings, so the four car keys are
                        // present even when a field is missing.
                        property.put("carID", TextUtil.nullToEmpty(priviRaDetailModel.getPKID()));
                        property.put("tireSpec", TextUtil.nullToEmpty(ModelsManager.getInstance().getPeltaVik(priviRaDetailModel)));
                        property.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
                        property.put("tid", TextUtil.nullToEmpty(priviRaDetailModel.getTID()));
                    }catch (JSONException e){
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                }
                // track2 receives the same JSONObject that was filled in place, so the caller's
                // object also gains the car keys.
                EventTracker.getInstance().track2(event, property);
            }
        };
    }

    @Override
    public HttpInterceptor createHttpCallback() {
        // Returns a new interceptor per call; the class has no fields, so every instance behaves
        // the same.
        return new LoginExpiryInterceptor();
    }

    @Override
    public LogoutHandler getAppCleaner() {
        // Both this and getNavigator return process-wide singletons rather than new objects.
        return PushLogoutHandler.getInstance();
    }

    @Override
    public AppNavigator getNavigator() {
        return ActivityNavigator.getInstance();
    }
}
