/*
 * Opens the maintenance or tire screen for a shop through RouterUtil. The shop id and an
 * entry-type value are bundled into the target class's URL, and the current car from ModelsManager
 * is handed over separately as the model.
 */
package cn.DorteMex.Activity.stores.util;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;

import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.util.router.RouterUtil;

import com.dortemex.android.models.ModelsManager;

public class JumpActivityUtil {
    /**
     * 跳转到保养页
     */
    public static void jumpToMaintenance(Activity activity, String shopId) {
        RouterUtil.openWithModel(activity,
                RouterUtil.buildUrlWithParams(ApiHelper.bundleOf("shopId", shopId, "intoType", "baoyang_layout"), NewCarMaintenance.class.getName()),
                ModelsManager.getInstance().getCurrentCar());
    }

    /**
     * 跳转到轮胎页
     */
    public static void jumpToTire(Activity activity, String shopId) {
        // Same route as the maintenance jump, but with the tyre_layout entry type and the tire
        // screen as target.
        RouterUtil.openWithModel(activity,
                RouterUtil.buildUrlWithParams(ApiHelper.bundleOf("intoType", "tyre_layout", "shopId", shopId), TireUI.class.getName()),
                ModelsManager.getInstance().getCurrentCar());
    }

}
