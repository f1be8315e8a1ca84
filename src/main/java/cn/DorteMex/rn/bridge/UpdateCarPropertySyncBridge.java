/*
 * Writes a property string from the script side onto the current car model, then saves that model
 * to the database and back to ModelsManager. Neither callback is invoked.
 */
package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;

/**
 * @回调参数类型：无
 * @业务场景：更新车型属性信息
 */
public class UpdateCarPropertySyncBridge implements NativeAsyncBridgeInterface {
    @Override
    public void call(Activity mActivity, ReadableMap mReadableMap, Callback successCallback, Callback errorCallback) {
        String properties = mReadableMap.getString("properties");
        // Null or empty properties leave the car untouched.
        if (!TextUtils.isEmpty(properties)) {
            try {
                PriviRaDetailModel priviRaModel = ModelsManager.getInstance().getCurrentCar();
                // The same object is saved twice: first to the database with the activity as
                // context, then as the current model. A failure in either step is reported and
                // printed, and any steps before it stay applied.
                priviRaModel.setPropertyList(properties);
                ModelsManager.getInstance().saveCarToDatabase(mActivity, priviRaModel);
                ModelsManager.getInstance().saveCarModel(priviRaModel);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "updateCarPropertiesToServer";
    }
}
