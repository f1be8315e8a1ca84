/*
 * Exposes two JavaScript-callable methods under the module name "native": one walks the page
 * through turning on device location service and, when asked, the fine-location permission; the
 * other opens a place search screen and returns the chosen place. Both first resolve the hosting
 * FragmentActivity and report containerDead if there is none. thbOpenLocationSetting parses its
 * flags, then routes into setLocationService or openLocationPermissionSetting. setLocationService
 * can chain into openLocationPermissionSetting once GPS is on, so one call may pass through two
 * dialogs before the callback fires. Each branch ends with one result map whose type is "success"
 * or "fail".
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.router2.ActivityResultInfo;
import app.router2.ActivityResultRouter;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.bridge.jsbridge.CallBackCode;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.PermissionSettingHelper;
import cn.DorteMex.util.Switchable;
import cn.DorteMex.util.permission.PermissionHelper;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * 对应 thb 协议
 */

public class LocationModule extends JsModule {

    public static final String defaultName = "native";
    /**
     * Resolves the activity that hosts the web page through WebModuleHelper; callers treat a null
     * result as a dead container.
     */
    private FragmentActivity getFragmentActivity() {
        return WebModuleHelper.getInstance().getWebContext(getContext());
    }

    @Override
    public String getModuleName() {
        return defaultName;
    }

    public LocationModule() {
    }

    /**
     * Reports success at once if fine location is already granted. Otherwise it shows the location
     * dialog and decides the result from the permission state afterwards, not from the dialog
     * alone.
     */
    private void openLocationPermissionSetting(@NonNull final FragmentActivity activity, final JBCallback callback) {
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        boolean hasLocationPermission = PermissionHelper.hasPermissions(activity, permissions);
        if (hasLocationPermission) {
            setCallBack(callback, DoubleEntryMapFactory.create("type", "success", "message", "设置成功"));
        } else {
            PermissionHelper.showLocationDialog(activity, requestCode -> {
                // Only a dialog result code of 4 leads to a fresh permission check, and success is
                // reported only if the permission is now held; any other code reports fail.
                if (requestCode == 4) {
                    if (PermissionHelper.hasPermissions(activity, permissions)) {
                        setCallBack(callback, DoubleEntryMapFactory.create("type", "success", "message", "设置成功"));
                    } else {
                        setCallBack(callback, DoubleEntryMapFactory.create("type", "fail", "message", "设置失败"));
                    }
                } else {
                    setCallBack(callback, DoubleEntryMapFactory.create("type", "fail", "message", "设置失败"));
                }
            });
        }
    }

    /**
     * Makes sure GPS is on first. When the flag is true it then continues into the permission
     * step; when false it reports success as soon as location service is on. If GPS is off,
     * checkLocationService asks the user, and the Switchable open/close callbacks decide the
     * outcome.
     */
    private void setLocationService(@NonNull final FragmentActivity activity, @NonNull final JBCallback callback, boolean hasPermission) {
        if (PermissionSettingHelper.isGpsEnabled(activity)) {
            if (hasPermission) {
                openLocationPermissionSetting(activity, callback);
            } else {
                setCallBack(callback, DoubleEntryMapFactory.create("type", "success", "message", "定位服务打开成功"));
            }

        } else {
            PermissionSettingHelper.checkLocationService(activity, new Switchable() {
                @Override
                public void open() {
                    if (hasPermission) {
                        openLocationPermissionSetting(activity, callback);
                    } else {
                        HashMap map = DoubleEntryMapFactory.create("type", "success", "message", "定位服务打开成功");
                        setCallBack(callback, map);
                    }
                }

                @Override
                public void close() {
                    // Declining to turn on location service ends the flow with fail and never
                    // reaches the permission step.
                    HashMap map = DoubleEntryMapFactory.create("type", "fail", "message", "定位服务打开失败");
                    setCallBack(callback, map);
                }


            });
        }

    }

    /**
     * 打开定位服务功能 thbOpenLocationSetting
     * 可以指定是否打开权限设置界面。
     * 如果判断到定位没打开，打开定位；
     * 如果判断到有权限，再打开权限设置；但不确定是否打开成功
     */
    @JSBridgeMethod
    public void thbOpenLocationSetting(String jsonStr, JBCallback callback) {
        System.currentTimeMillis();
        FragmentActivity activity = getFragmentActivity();
        if (activity == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, "thbOpenLocationSetting", jsonStr);
            return;
        }
        String status = null;
        boolean hasPermission = true;
        try {
            // The argument arrives URL-encoded and is decoded as UTF-8 before JSON parsing. On any
            // parse failure the defaults stand (status null, openAll true), so malformed input
            // takes the full service-then-permission path.
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(jsonStr, "UTF-8"));
            if (jsonObject.has("status")) {
                status = jsonObject.optString("status");
            }
            // openAll is optional and defaults to true; only an explicit false lets status pick a
            // narrower path.
            if (jsonObject.has("openAll")) {
                hasPermission = jsonObject.optBoolean("openAll");
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }

        /**
         * 1、openAll 为 true，即有权限，则走定位服务，有定位服务走权限步骤。
         * 2、openAll 为 false，即没有权限
         *    1. NO_LOCATION_SERVICE 定位服务，执行定位服务 --》 有定位服务 -》有定位权限直接关闭，否则执行定位权限设置
         *    2. NO_PERMISSION 定位权限，执行定位权限设置 --》
         *    3. 其他   有权限无所谓走 1，无权限走 2.1
         */
        if(hasPermission){
            setLocationService(activity, callback, true);
        }else {
            // Example: openAll false with status "NO_LOCATION_SERVICE" turns on GPS and stops
            // there with success. "NO_PERMISSION" skips GPS and goes straight to the permission
            // dialog. Any other status, including null, falls back to the full path.
            if(TextUtils.equals(status,"NO_LOCATION_SERVICE")){
                setLocationService(activity, callback, false);
            }else if(TextUtils.equals(status,"NO_PERMISSION")){
                openLocationPermissionSetting(activity, callback);
            }else {
                setLocationService(activity, callback, true);
            }
        }
    }


    /**
     * 打开地图搜索服务
     */
    @SuppressLint("CheckResult")
    @JSBridgeMethod
    public void thbSearchPoi(String jsonStr, JBCallback callback){
        System.currentTimeMillis();
        if (getFragmentActivity() == null) {
            setErrorCallBack(callback, CallBackCode.containerDead, "thbSearchPoi", jsonStr);
            return;
        }
        FragmentActivity activity = getFragmentActivity();
        // Launches the "/poiSearch" route and waits for its activity result; the Consumer runs
        // when that screen returns.
        new ActivityResultRouter.ResultBuilder<>(
                activity)
                .launchWith(null,"/poiSearch")
                .subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        // A missing result or intent is reported as the plain success code,
                        // without any place fields.
                        if(activityResultInfo==null||activityResultInfo.getIntent()==null){
                            setCallBack(callback,CallBackCode.success.getCode());
                        }else{
                            // Copies eight string extras from the returned intent; an extra that
                            // was not set goes into the map as null.
                            HashMap result = new HashMap();
                            result.put("latitude",activityResultInfo.getIntent().getStringExtra("latitude"));
                            result.put("longitude",activityResultInfo.getIntent().getStringExtra("longitude"));
                            result.put("province",activityResultInfo.getIntent().getStringExtra("province"));
                            result.put("city",activityResultInfo.getIntent().getStringExtra("city"));
                            result.put("district",activityResultInfo.getIntent().getStringExtra("district"));
                            result.put("address",activityResultInfo.getIntent().getStringExtra("address"));
                            result.put("detailAddress",activityResultInfo.getIntent().getStringExtra("detailAddress"));
                            result.put("name",activityResultInfo.getIntent().getStringExtra("name"));
                            setCallBack(callback,result);
                        }
                    }
                });
    }
}
