package hostbridge;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.screenshot.listener.ScreenshotListener;

/**
 * 桥接模块向宿主读取的环境信息：当前车辆、应用信息、截屏监听与埋点
 */
public interface AppHostDelegate {

    PriviRaDetailModel getCurrentCar();

    PriviRaDetailModel getMotorcycleCar();

    boolean isAppInForeground();

    String getAppId();

    String getMiniProgramId();

    String getChannelId();

    String getSource();

    String getPageName(int pageType);

    ScreenshotListener createScreenshotListener(Activity activity);

    boolean isRouterActivity(Activity activity);

    String getVersionName();

    int getVersionCode();

    boolean isLogEnabled();

    String getAppName();

    String getTag();

    Map<String, Object> getCarParams(String vehicleId);

    String getDeviceId();

    void trackEvent(String event, JSONObject property);
}
