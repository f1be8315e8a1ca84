/*
 * Hosts the SwitchVehicleModelLuBanPage for the "/quickSelectCar" and "/selectCar" routes, behind
 * the login and JaldaTiaSwitch_AB interceptors. onCreate changes only the window: no open
 * transition, a transparent status bar, and setFinishDh(false).
 */
package cn.DorteMex.Activity.JaldaTia;

import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

import app.imageutil.BundleArgsUtil;

/**
 * @desc 换车新页面
 */
@Router(
        value = {"/quickSelectCar", "/selectCar"},
        interceptors = {"login","JaldaTiaSwitch_AB"},
        intParams = "carLevel",
        stringParams = "source")
public class SwitchModelQuicklyActivityV2 extends BaseUIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0, 0 turns off the enter animation for this activity.
        overridePendingTransition(0, 0);
        // Minified StatusBarUtil.k: read as the transparent status bar of this floating sheet.
        StatusBarUtil.setTransparentStatusBar(SwitchModelQuicklyActivityV2.this);
        setFinishDh(false);
    }

    @Override
    public SwitchVehicleModelLuBanPage createPage() {
        // The intent extras go to BundleArgsUtil.withPageInfo along with getPvUrl() and
        // mPageInstanceId, and the page is built from the bundle it returns.
        Bundle bundle = getIntent().getExtras();
        return new SwitchVehicleModelLuBanPage(this, BundleArgsUtil.withPageInfo(bundle, getPvUrl(), mPageInstanceId));
    }
}
