/*
 * Opens the maintenance or tire screen for a shop by putting shopId and an intoType marker into a
 * Bundle, building a router URL for the target class, and passing the default car from
 * ModelsManager along with it. The two methods differ only in target class and intoType value.
 */
package cn.DorteMex.Activity.stores.view;

import android.app.Activity;
import android.os.Bundle;

import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.util.router.RouterUtil;

import cn.DorteMex.util.StringUtils;

import com.dortemex.android.models.ModelsManager;

public class StoreNavigator {

    public static void openMaintenance(Activity activity, String shopId) {
        Bundle bundle = StringUtils.bundleOf("shopId", shopId,
                "intoType", "baoyang_layout");
        RouterUtil.openWithModel(activity, RouterUtil.buildUrlWithParams(bundle, NewCarMaintenance.class.getName()), ModelsManager.getInstance().getDefaultCar());
    }

    public static void openTire(Activity activity, String shopId) {
        Bundle bundle2 = StringUtils.bundleOf("intoType", "tyre_layout",
                "shopId", shopId);
        RouterUtil.openWithModel(activity, RouterUtil.buildUrlWithParams(bundle2, TireUI.class.getName()), ModelsManager.getInstance().getDefaultCar());
    }
}
