package cn.DorteMex.Activity.MyHome;

import android.app.Activity;

import cn.DorteMex.Activity.MyHome.entity.AdvertiseFloor;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.domain.ActivityJumpParam;

/**
 * Opens an advertising floor (banner) of the home and order pages: the floor names the target
 * screen (Appoperateval), its extras (Keyvaluelenth) or a web page (Jumph5url); the jump itself is
 * done by {@link MyHomeJumpUtil}.
 */
public class AdvertiseFloorHelper {

    private static final AdvertiseFloorHelper INSTANCE = new AdvertiseFloorHelper();

    public static AdvertiseFloorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a floor from the Android target and its JSON parameter text, parsed as
     * {@link MyHomeJumpUtil#parseJumpParam(String, String)} does.
     */
    public AdvertiseFloor createFloor(String appoperateval, String param) {
        ActivityJumpParam jumpParam = MyHomeJumpUtil.getInstance().parseJumpParam(appoperateval, param);
        AdvertiseFloor floor = new AdvertiseFloor();
        floor.setAppoperateval(jumpParam.getAppoperateval());
        floor.setKeyvaluelenth(jumpParam.getKeyvaluelenth());
        floor.setJumph5url(jumpParam.getJumph5url());
        return floor;
    }

    /**
     * Jumps to the floor's target with the current car.
     */
    public void openFloor(Activity activity, AdvertiseFloor floor) {
        if (activity == null || floor == null) {
            return;
        }
        ActivityJumpParam jumpParam = new ActivityJumpParam();
        jumpParam.setAppoperateval(floor.getAppoperateval());
        jumpParam.setKeyvaluelenth(floor.getKeyvaluelenth());
        jumpParam.setJumph5url(floor.getJumph5url());
        MyHomeJumpUtil.getInstance().jumpWithDefaultModel(activity, jumpParam);
    }
}
