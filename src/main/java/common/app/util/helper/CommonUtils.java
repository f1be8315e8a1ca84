package common.app.util.helper;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.util.StatusBarUtil;

/**
 * Page set-up shared by the address screens, as AddAddressOnMapActivity does it inline: the
 * content layout, the status bar in the page colour, then the status bar text mode.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static void initContentView(BaseActivity activity, int layoutRes, int statusBarColorRes,
                                       Activity modeActivity) {
        activity.setContentView(layoutRes);
        activity.setStatusBar(ContextCompat.getColor(activity, statusBarColorRes));
        StatusBarUtil.setStatusBarMode(modeActivity);
    }
}
