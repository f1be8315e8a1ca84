package cn.DorteMex.Activity.home.view;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

import cn.DorteMex.domain.popup.PopupInfoReq;
import cn.DorteMex.popup.PopupDialogManager;
import cn.DorteMex.ui.HomeState;

/**
 * 首页类页面的运营弹窗：每个页面挂一个随页面生命周期拉取并展示弹窗的 PopupDialogManager
 */
public class HomeViewHelper {

    private static final Map<Activity, PopupDialogManager> POPUP_MANAGERS = new WeakHashMap<>();

    private HomeViewHelper() {
    }

    /**
     * 为页面挂上弹窗管理；request 为空时按当前页面（HomeState.carModel）请求
     */
    public static void init(Activity activity, PopupInfoReq request) {
        if (activity == null || activity.isFinishing() || !(activity instanceof LifecycleOwner)) {
            return;
        }
        if (POPUP_MANAGERS.containsKey(activity)) {
            return;
        }
        PopupInfoReq infoReq = request;
        if (infoReq == null) {
            infoReq = new PopupInfoReq();
            infoReq.setRouter(HomeState.carModel);
        }
        POPUP_MANAGERS.put(activity, new PopupDialogManager(activity, infoReq, (LifecycleOwner) activity, true));
    }

    /**
     * 页面可见时检查弹窗：尚未挂上弹窗管理的页面在此挂上，之后随页面 onResume 拉取弹窗
     */
    public static void checkPopup(Activity activity, PopupInfoReq request) {
        if (activity == null) {
            return;
        }
        if (!POPUP_MANAGERS.containsKey(activity)) {
            init(activity, request);
        }
    }
}
