package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * @业务场景：同步获取当前车型，返回车型JSON字符串；没有当前车型时返回空字符串
 * JS name not given in the tree; derived from the class name.
 */
public class CarInfoSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        try {
            PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
            if (car != null) {
                return ModelsManager.getInstance().toJsonString(car);
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
        return "";
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "carInfoSync";
    }
}
