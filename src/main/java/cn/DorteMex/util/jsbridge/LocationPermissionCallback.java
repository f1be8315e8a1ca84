package cn.DorteMex.util.jsbridge;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.bridge.container.lifecycle.PermissionResultCallback;
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;

/**
 * 系统定位权限申请结果：授权后走一次性定位回传 H5，拒绝则回传定位失败。
 */
public class LocationPermissionCallback extends PermissionResultCallback {

    private final JsBridgeMethodCenter center;
    private final FragmentActivity activity;
    private final TuHuJsCallback callback;
    private final String methodName;
    private final String params;
    private final String url;

    public LocationPermissionCallback(JsBridgeMethodCenter center, FragmentActivity activity, TuHuJsCallback callback,
                                      String methodName, String params, String url) {
        this.center = center;
        this.activity = activity;
        this.callback = callback;
        this.methodName = methodName;
        this.params = params;
        this.url = url;
    }

    @Override
    public void onSucceed(int requestCode) {
        if (requestCode == JsBridgeMethodCenter.locationRequestCode) {
            center.onLocationFallback(activity, callback, methodName, params, url);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (requestCode == JsBridgeMethodCenter.locationRequestCode) {
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "定位失败"),
                    new JSBridgeErrorEntity(methodName, params, url));
        }
    }
}
