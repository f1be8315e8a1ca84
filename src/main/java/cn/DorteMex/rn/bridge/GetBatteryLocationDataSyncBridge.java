package cn.DorteMex.rn.bridge;

import android.app.Activity;

import cn.DorteMex.Activity.battery.BatterySpManager;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

/**
 * 同步读取 SetBatteryLocationDataAsyncBridge 保存的电池选择地址
 * @业务场景: RN电池读取已保存的地址对象数据，返回JSON字符串；没有时返回空字符串
 * JS name not given in the tree; derived from the class name.
 */
public class GetBatteryLocationDataSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        BatteryLocationDataRequest locationData = BatterySpManager.Companion.getInstance().getLocationData();
        return locationData == null ? "" : new Gson().toJson(locationData);
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "getBatteryLocationDataSync";
    }
}
