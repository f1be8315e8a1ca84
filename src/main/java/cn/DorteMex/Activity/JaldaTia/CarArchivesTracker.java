/*
 * Collects the vehicle-archive navigation and tracking entry points behind one lazily created
 * singleton. Each launcher method checks its inputs, fills an Intent or router bundle for a scan,
 * VIN, model-selection, certification, violation, insurance or maintenance page, and starts it,
 * mostly for a result under a fixed or caller-given request code. License-scan launches first go
 * through buildScanIntent, which returns null to cancel the launch when the camera can't be used.
 * Certification and result launches read the shared isNewJaldaTia flag, so setNewJaldaTia has to
 * run before them to pick the sourceElement tag. The tracking methods build fastjson objects from
 * their arguments and hand them to TuHuLog, and some also hand them to EventTracker.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import app.session.AppDataCleaner;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CentCoupon.ChildISCardScanActivity;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangAreaActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.citys;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.DorteMex.domain.OCRFrontInfoData;
import com.pelrofen.vlcardscansdk.ResultData;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;

import org.json.JSONException;
import cn.DorteMex.util.TuHuLog;

/**
 * 我的车辆埋点跟踪
 */
public class CarArchivesTracker {

    /**
     * Resolved once when the class loads, so a later change to the files directory is not seen
     * here. The value is passed to the scanner as its image folder.
     */
    private static final String imageFolder = AppDataCleaner.getInstance().getFilesDirPath() + "/vlcardscan/";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile CarArchivesTracker instance;

    /**
     * rev is passed straight through to ModelsManager. The openModelSelector paths always pass 5
     * and request code 10002.
     */
    private void showModelsPage(BaseActivity activity, String source, boolean closePage, int rev, int requestCode) {
        ModelsManager.getInstance().addCarWithFlags(activity, source, rev, closePage, requestCode);
    }

    private void showModelsPageWithFlag(BaseActivity activity, String source, boolean closePage, int rev,
                                       int requestCode, boolean isNewJaldaTia) {
        ModelsManager.getInstance().startModelsActivityWithFlag(activity, source, rev, closePage, requestCode, isNewJaldaTia);
    }

    /**
     * Called only below Android M. Any exception from opening the camera or reading back and
     * reapplying its parameters counts as unavailable. The finally block still releases the camera
     * after the early return false, so the device is not left held open.
     */
    private boolean isCameraAvailable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            return false;
        }
        finally {
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Sent as sourceElement when isNewJaldaTia is true. oldJaldaTiaTag below is sent otherwise.
     */
    private final String newJaldaTiaTag = "newJaldaTia";

    private final String oldJaldaTiaTag = "oldJaldaTia";

    /**
     * Mutable state on a process-wide singleton. Whatever setNewJaldaTia last stored decides the
     * sourceElement of every later certification or result launch, from any caller.
     */
    private boolean isNewJaldaTia = false;

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two racing first callers from each creating an instance.
     */
    public static CarArchivesTracker getInstance() {
        if (instance == null) {
            synchronized (CarArchivesTracker.class) {
                if (instance == null) {
                    instance = new CarArchivesTracker();
                }
            }
        }
        return instance;
    }

    private CarArchivesTracker() {
    }

    /**
     * Returns null after showing the same toast on both version branches, and every caller treats
     * null as "do not launch". On M and above it only reads the current grant state and never asks
     * the user for the permission.
     */
    private Intent buildScanIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Querying the package manager with the app's own package name reports the runtime
            // grant state without needing an Activity.
            int permission = context.getPackageManager().checkPermission(Manifest.permission.CAMERA, context.getPackageName());
            if (permission != PackageManager.PERMISSION_GRANTED) {
                NotifyMsgHelper.showMessage(context, "请开启访问相机权限", false);
                return null;
            }
        } else {
            if (!isCameraAvailable()) {
                NotifyMsgHelper.showMessage(context, "请开启访问相机权限", false);
                return null;
            }
        }
        Intent intent = new Intent(context, ChildISCardScanActivity.class);
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", imageFolder);
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", -65536);
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", -16711936);
        intent.putExtra("EXTRA_KEY_APP_KEY", ApiUrls.appSecretValue);
        intent.putExtra("EXTRA_KEY_TIPS", "请将行驶证原件正面放在框内识别");
        return intent;
    }

    /**
     * Shared launcher for the certify and certify-confirm pages, with request code 10003. A null
     * car stops the launch with a toast. Without a CertificationInfoModel the sourceChannel falls
     * back to "carprofile_Andr" instead of the model's channel.
     */
    private void startVehicleCertification(Activity activity, PriviRaDetailModel car, CertificationInfoModel certificationInfoModel, ResultData resultData, int position, int showViewType) {
        if (car == null) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        Intent intent = new Intent(activity, VehicleCertificationActivity.class);
        intent.putExtra("car", car);
        intent.putExtra("carId", car.getPKID());
        if (certificationInfoModel != null) {
            intent.putExtra("certificationInfo", certificationInfoModel);
            intent.putExtra("sourceChannel", certificationInfoModel.getChannel());
        } else {
            intent.putExtra("sourceChannel", "carprofile_Andr");
        }
        if (resultData != null) {
            intent.putExtra("scanResult", resultData);
        }
        intent.putExtra("position", position);
        intent.putExtra("showViewType", showViewType);
        // Reads the singleton flag rather than a parameter, so the tag depends on whatever
        // setNewJaldaTia last stored.
        intent.putExtra("sourceElement", isNewJaldaTia ? newJaldaTiaTag : oldJaldaTiaTag);
        // showViewType 0 maps to "/carCertify". Any other value, such as the 1 sent by
        // startVehicleCertificationConfirm, maps to "/carCertifyConfirm".
        intent.putExtra("ru_key", showViewType == 0 ? "/carCertify" : "/carCertifyConfirm");
        activity.startActivityForResult(intent, 10003);
    }

    /**
     * Shared launcher for the appeal pages, with request code 10005. The failure reason is put as
     * "failRule" only on the branch without certification info. A null
     * certificationFaildReasonText is still put there, as a null extra.
     */
    private void startVehicleCertificationAppeal(Activity activity, PriviRaDetailModel car, CertificationInfoModel certificationInfo, ResultData resultData, String certificationFaildReasonText, int position, int showViewType) {
        if (car == null) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        Intent intent = new Intent(activity, VehicleCertificationAppealActivity.class);
        intent.putExtra("car", car);
        intent.putExtra("carId", car.getPKID());
        if (certificationInfo != null) {
            intent.putExtra("certificationInfo", certificationInfo);
        } else {
            intent.putExtra("sourceChannel", "carprofile_Andr");
            intent.putExtra("failRule", certificationFaildReasonText);
        }
        if (resultData != null) {
            intent.putExtra("scanResult", resultData);
        }
        intent.putExtra("position", position);
        intent.putExtra("showViewType", showViewType);
        String ruKey = "/carCertify/appeal";
        // Picks the route key from the view type. 2 (from startCertificationUploadIdCard) maps to
        // the upload-ID-card route. 1 (from startCertificationAppealWithData) maps to the confirm
        // route. 0 and any other value keep the plain appeal route.
        switch (showViewType) {
            case 2: {
                ruKey = "/carCertify/appeal/uploadIDCard";
                break;
            }
            case 1: {
                ruKey = "/carCertifyConfirm";
                break;
            }
            default: {
                break;
            }
        }
        intent.putExtra("ru_key", ruKey);
        activity.startActivityForResult(intent, 10005);
    }


    /**
     * 进入车辆认证页
     *
     * @param car      车型信息
     */
    public void startVehicleCertificationSimple(Activity activity, PriviRaDetailModel car, int position) {
        // View type 0, with no certification info and no scan result, so the plain certify route
        // and the "carprofile_Andr" channel are used.
        startVehicleCertification(activity, car, null, null, position, 0);
    }


    /**
     * 车辆档案埋点
     *
     * @param key     埋点字段名
     * @param value   埋点字段值
     * @param action  埋点action
     * @param event   事件名
     * @param pageId  页面ID
     * @param context 上下文
     */
    public void trackCarArchivesEvent(String key, String value, String action, String event, String pageId, Context context) {
        // The caller-chosen key and value become a one-field JSON object, which is logged
        // unchanged at the end.
        JSONObject object = StringUtils.jsonOf(key, value);
        // TextUtils.equals is null-safe, so a null event skips both EventTracker branches and only
        // the TuHuLog call runs.
        if (TextUtils.equals("car_archives_click", event)) {
            try {
                org.json.JSONObject properties = new org.json.JSONObject();
                properties.put("elementId", "ta_car_archives_click");
                // The value is passed through CarTextUtils.emptyIfBlank before it goes into the
                // properties. A JSONException here is only printed, and the TuHuLog call below
                // still runs.
                properties.put("content", CarTextUtils.emptyIfBlank(value));
                EventTracker.getInstance().track("clickElement", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("car_archives_show", event)) {
            try {
                org.json.JSONObject properties = new org.json.JSONObject();
                properties.put("elementId", "ta_car_archives_show");
                properties.put("type", CarTextUtils.emptyIfBlank(value));
                EventTracker.getInstance().track("showElement", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every event, including the two already sent to EventTracker above.
        TuHuLog.getInstance().logEvent(context, action, pageId, event, JSON.toJSONString(object));
    }


    /**
     * Same launch as openRecogResultConfirmFromProfile, except that this one takes a BaseActivity.
     * Both use request code 155 and FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void openRecogResultConfirm(BaseActivity activity, PriviRaDetailModel car) {
        Intent intent = new Intent(activity, RecogResultConfirmActivity.class);
        intent.putExtra("source", "TrafficViolationCarProfile");
        intent.putExtra("car", car);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 155);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    public void openRecogResultConfirmFromProfile(Activity activity, PriviRaDetailModel car) {
        Intent intent = new Intent(activity, RecogResultConfirmActivity.class);
        intent.putExtra("source", "TrafficViolationCarProfile");
        intent.putExtra("car", car);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 155);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * 进入保险公司
     *
     * @param activity 启动保险公司
     */
    public void openInsuranceCompany(BaseActivity activity) {
        // The result comes back under request code 88.
        Intent intent = new Intent(activity, InsuranceCompanyActivity.class);
        activity.startActivityForResult(intent, 88);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    public void openWeiZhangArea(BaseActivity activity, PriviRaDetailModel car, int requestCode) {
        Intent intent = new Intent(activity, WeiZhangAreaActivity.class);
        // Passes the caller's class name, for example "MyJaldaTiaActivity", so the opened page can
        // tell who launched it.
        String simpleName = activity.getClass().getSimpleName();
        intent.putExtra("SimpleName", simpleName);
        intent.putExtra("car", car);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * Changes the tag for every later certification or result launch from any caller, not just the
     * next one.
     */
    public void setNewJaldaTia(boolean newJaldaTia) {
        isNewJaldaTia = newJaldaTia;
    }

    void openPhotoView(BaseActivity activity, String path) {
        // The single path is wrapped in a one-element list because PhotoViewUI is given its images
        // as a string array list under "image".
        Intent intent = new Intent(activity, PhotoViewUI.class);
        ArrayList<String> photoPaths = new ArrayList<>();
        photoPaths.add(path);
        intent.putStringArrayListExtra("image", photoPaths);
        activity.startActivity(intent);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * 启动扫描
     */
    public void startScanForResult(Activity activity, int requestCode) {
        // Returns quietly when Util reports the activity as unavailable, and no toast is shown in
        // that case.
        if (Util.isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = buildScanIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 启动扫描（带埋点）
     */
    public void startScanWithTrack(Activity activity, String pageId, int cameraRequest) {
        // The scan-add-car event is recorded before the camera check, so it is logged even when
        // buildScanIntent then cancels the launch.
        if (activity == null) return;
        VehicleDataHelper.trackScanAddCar(new TrackForScanAddCarBean("行驶证扫描", "行驶证扫描", pageId));
        Intent intent = buildScanIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, cameraRequest);
        }
    }

    /**
     * 启动扫描（从Fragment，带埋点）
     */
    public void startScanFromFragment(Fragment fragment, String pageId, int cameraRequest) {
        // A fragment that is not attached has no context, so nothing is tracked or launched. The
        // result goes to the fragment's own onActivityResult because the fragment starts the
        // activity.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        VehicleDataHelper.trackScanAddCar(new TrackForScanAddCarBean("行驶证扫描", "行驶证扫描", pageId));
        Intent intent = buildScanIntent(fragment.getContext());
        if (intent != null) {
            fragment.startActivityForResult(intent, cameraRequest);
        }
    }

    /**
     * 启动VIN码扫描
     */
    public void startVinScan(Activity activity, String pageId, int requestCode) {
        if (activity == null) return;
        VehicleDataHelper.trackScanAddCar(new TrackForScanAddCarBean("VIN码扫描", "VIN码扫描", pageId));
        // Unlike the license scan, this VIN path runs no camera permission check before starting
        // VinRecognitionActivity.
        Intent intent = new Intent();
        intent.setClass(activity, VinRecognitionActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startVinScanFromFragment(Fragment fragment, String pageId, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        VehicleDataHelper.trackScanAddCar(new TrackForScanAddCarBean("VIN码扫描", "VIN码扫描", pageId));
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), VinRecognitionActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开VIN码选择页面（从行驶证）
     */
    public void openVinSelectFromLicense(Activity activity, ResultData resultData, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent();
        // "scanVehicleLicense" tells VinSelectActivity that the VIN comes from the ResultData
        // under "scanResult". The vinRecognition variants send a raw "vin" string instead.
        intent.setClass(activity, VinSelectActivity.class);
        intent.putExtra("vinSource", "scanVehicleLicense");
        intent.putExtra("scanResult", resultData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开VIN码选择页面（从VIN码识别）
     */
    public void openVinSelectFromVin(Activity activity, String vin, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setClass(activity, VinSelectActivity.class);
        intent.putExtra("vin", vin);
        intent.putExtra("vinSource", "vinRecognition");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开VIN码选择页面（从Fragment - 行驶证）
     */
    public void openVinSelectFromLicenseFragment(Fragment fragment, ResultData resultData, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), VinSelectActivity.class);
        intent.putExtra("vinSource", "scanVehicleLicense");
        intent.putExtra("scanResult", resultData);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开VIN码选择页面（从Fragment - 行驶证）, with the scan result in the form VinSelectActivity
     * reads back under "scanResult".
     */
    public void openVinSelectFromLicenseFragment(Fragment fragment, OCRFrontInfoData ocrData, int requestCode) {
        // This overload differs from the ResultData one only in the payload type put under
        // "scanResult". Which overload runs depends on the static type of the second argument.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), VinSelectActivity.class);
        intent.putExtra("vinSource", "scanVehicleLicense");
        intent.putExtra("scanResult", ocrData);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开VIN码选择页面（从Fragment - VIN码）
     */
    public void openVinSelectFromVinFragment(Fragment fragment, String vin, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), VinSelectActivity.class);
        intent.putExtra("vin", vin);
        intent.putExtra("vinSource", "vinRecognition");
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开车型选择页
     *
     * @param activity 启动车型选择页面
     */
    void openModelSelectorDefault(BaseActivity activity, String pageID) {
        // Uses type 5, and through openModelSelector also closePage true and request code 10002.
        openModelSelector(activity, pageID, 5);
    }

    void openModelSelector(BaseActivity activity, String pageID, int type) {
        showModelsPage(activity, pageID, true, type, 10002);
    }

    void openModelSelectorWithFlag(BaseActivity activity, String pageID, int type, boolean isNewJaldaTia) {
        showModelsPageWithFlag(activity, pageID, true, type, 10002, isNewJaldaTia);
    }

    /**
     * Also uses type 5, closePage true and request code 10002, but forwards the caller's
     * isNewJaldaTia rather than the singleton field.
     */
    public void openModelSelectorForCar(BaseActivity activity, String pageID, boolean isNewJaldaTia) {
        openModelSelectorWithFlag(activity, pageID, 5, isNewJaldaTia);
    }

    /**
     * 打开车型选择页
     *
     * @param activity 启动车型选择页面
     */
    void openModelSelectorForResult(BaseActivity activity, String pageID, boolean closePage, int requestCode, boolean isNewJaldaTia) {
        // Same type 5 as the other selectors, but the caller chooses closePage and the request
        // code.
        showModelsPageWithFlag(activity, pageID, closePage, 5, requestCode, isNewJaldaTia);
    }


    /**
     * 扫描添加车辆埋点
     *
     * @param action              埋点action
     * @param type                点击自定义action
     * @param vin                 行驶证扫描VIN码
     * @param searchVehicleIDList 匹配到的车辆ID列表
     * @param selectedVehicleID   选中的车辆ID
     * @param context             上下文
     */
    public void trackAddCarByScan(String action, String type, String vin, String searchVehicleIDList, String selectedVehicleID, Context context) {
        // The object always carries "action" set to type. For "startScan" or "rescan" it holds
        // nothing else, because no VIN exists yet at those steps.
        JSONObject object = StringUtils.jsonOf("action", type);
        if (!"startScan".equals(type) && !"rescan".equals(type)) {
            object.put("vin", vin);
            // Example: a null or empty vin gives "0" without calling isValidVin. A non-empty vin
            // gives "1" or "0" depending on CarTextUtils.isValidVin.
            object.put("isValidVin", TextUtils.isEmpty(vin) ? "0" : CarTextUtils.isValidVin(vin) ? "1" : "0");
            object.put("matchedVehicleIDs", searchVehicleIDList);
            // selectedVehicleID is added only when it is non-empty, while matchedVehicleIDs is
            // always added, even when null.
            if (!TextUtils.isEmpty(selectedVehicleID)) {
                object.put("selectedVehicleID", selectedVehicleID);
            }
        }
        // The page id is fixed to "CarBrandActivity" whichever page calls this.
        TuHuLog.getInstance().logEvent(context, action, "CarBrandActivity", "vehicle_add_by_scan", JSON.toJSONString(object));
    }


    /**
     * 车辆档案点击埋点
     *
     * @param position    埋点字段名
     * @param eArchivesId 埋点字段值
     * @param context     上下文
     */
    public void trackMyJaldaTiaClick(String position, String eArchivesId, Context context) {
        // position is used as the JSON key and eArchivesId as its value. The logged action is
        // empty and the page is fixed to "MyJaldaTiaActivity".
        JSONObject jsonObject = StringUtils.jsonOf(position, eArchivesId);
        TuHuLog.getInstance().logEvent(context, "", "MyJaldaTiaActivity", "car_archives_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Results come back under request code 126. intoType is fixed to "mylovecar_activity", while
     * openWeiZhangList sends "MyJaldaTia".
     */
    public void openWeiZhangActivity(citys mcitys, PriviRaDetailModel car, BaseActivity activity) {
        Intent intent = new Intent(activity, WeiZhangActivity.class);
        intent.putExtra("mcitys", mcitys);
        intent.putExtra("car", car);
        String simpleName = activity.getClass().getSimpleName();
        intent.putExtra("SimpleName", simpleName);
        intent.putExtra("intoType", "mylovecar_activity");
        activity.startActivityForResult(intent, 126);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * Does nothing when the car is null or either Android key or value is empty.
     */
    public void applyCarAndroidParam(BaseActivity activity, PriviRaDetailModel car) {
        if (car != null) {
            String key = car.getAndroidKey();
            String value = car.getAndroidValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // Example: "abc" becomes "[abc]". "[1,2]" is left as is, and so is any value that
                // contains "[" anywhere.
                if (!value.contains("[")) {
                    value = "[" + value + "]";
                }
                ActivityJumpHelper.getInstance().jumpByUrl(activity, key, value);
            }
        }
    }

    public void openWeiZhangList(BaseActivity activity, PriviRaDetailModel car, citys city) {
        Intent intent = new Intent(activity, WeiZhangListActivity.class);
        intent.putExtra("mcitys", city);
        String simpleName = activity.getClass().getSimpleName();
        intent.putExtra("SimpleName", simpleName);
        intent.putExtra("car", car);
        intent.putExtra("is_from_weizhang_activity", false);
        intent.putExtra("intoType", "MyJaldaTia");
        // Started with plain startActivity, so unlike the other violation launchers this one
        // returns no result.
        activity.startActivity(intent);
        activity.overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * 从车辆档案进入保养页面（不携带进入流程）
     *
     * @param activity 启动保养页面
     * @param car      车辆
     * @param source   保养类型
     */
    public void openMaintenanceDefault(Activity activity, PriviRaDetailModel car, String source) {
        // The car null check also happens in openMaintenanceWithProcess, but returning here avoids
        // building anything. The empty process means no "enterProcess" extra is added.
        if (car == null) return;
        openMaintenanceWithProcess(activity, car, source, "");
    }

    /**
     * 从车辆档案进入保养页面
     *
     * @param activity 启动保养页面
     * @param car      车辆
     * @param source   保养类型
     * @param process  进入保养流程
     */
    public void openMaintenanceWithProcess(Activity activity, PriviRaDetailModel car, String source, String process) {
        if (car == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        // isNotNeedScroll is added only together with baoyangType. With an empty source, neither
        // key is in the bundle.
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("baoyangType", source);
            bundle.putBoolean("isNotNeedScroll", true);
        }
        if (!TextUtils.isEmpty(process)) {
            bundle.putString("enterProcess", process);
        }
        // The maintenance page is reached through the router format rather than a class.
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance further down the back stack.
        RouterNavigator
                .build(FilterRouterAtivityEnums.maintenance.getFormat())
                .withBundle(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(activity);
    }


    /**
     * 进入认证结果页
     *
     * @param car      认证的车辆
     */
    public void openCertificationResult(Activity activity, PriviRaDetailModel car, int position, boolean isCarCard) {
        // Request code 10004. isCarCard is passed as "isFromCertification", and the sourceElement
        // tag comes from the shared flag, as on the certify page.
        if (car == null) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        Intent intent = new Intent(activity, CertificationResultActivity.class);
        intent.putExtra("car", car);
        intent.putExtra("position", position);
        intent.putExtra("carId", car.getPKID());
        intent.putExtra("sourceElement", isNewJaldaTia ? newJaldaTiaTag : oldJaldaTiaTag);
        intent.putExtra("isFromCertification", isCarCard);
        activity.startActivityForResult(intent, 10004);
    }

    public void startCertificationAppealWithData(Activity activity, PriviRaDetailModel car, CertificationInfoModel certificationInfoModel, ResultData resultData, int position) {
        // Only the info model is checked here. A null car is caught inside
        // startVehicleCertificationAppeal with its own toast.
        if (certificationInfoModel == null) {
            NotifyMsgHelper.showMessage(activity, "认证信息不能为空，请返回重新认证", false);
            return;
        }
        startVehicleCertificationAppeal(activity, car, certificationInfoModel, resultData, null, position, 1);
    }

    public void startCertificationAppeal(Activity activity, PriviRaDetailModel car, String certificationFaildReasonText, int position) {
        // Passes no info model and no scan result, so the appeal page gets the "carprofile_Andr"
        // channel and the failure reason under "failRule".
        startVehicleCertificationAppeal(activity, car, null, null, certificationFaildReasonText, position, 0);
    }

    public void startCertificationUploadIdCard(Activity activity, PriviRaDetailModel car, CertificationInfoModel certificationInfoModel, int position) {
        if (certificationInfoModel == null) {
            NotifyMsgHelper.showMessage(activity, "认证信息不能为空，请返回重新认证", false);
            return;
        }
        startVehicleCertificationAppeal(activity, car, certificationInfoModel, null, null, position, 2);
    }

    /**
     * 进入车辆认证确认页
     */
    public void startVehicleCertificationConfirm(Activity activity, PriviRaDetailModel car, CertificationInfoModel certificationInfoModel, ResultData resultData, int position) {
        if (certificationInfoModel == null) {
            NotifyMsgHelper.showMessage(activity, "认证信息不能为空，请返回重新认证", false);
            return;
        }
        startVehicleCertification(activity, car, certificationInfoModel, resultData, position, 1);
    }


    /**
     * 车辆认证流程
     * 认证状态为-1时进入【去认证】流程，否则进入认证结果页
     *
     * @param car                    车型，认证信息
     */
    public void startVehicleFlow(Activity activity, PriviRaDetailModel car) {
        startVehicleFlowWithType(activity, car, 0);
    }

    public void startVehicleFlowWithType(Activity activity, PriviRaDetailModel car, int showViewType) {
        if (car == null) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
        } else {
            // Status -1 means not yet certified, so the certify page opens. Any other status opens
            // the result page. showViewType is handed on in the position argument of both targets,
            // and the certify page is always opened with view type 0.
            if (car.getCertificationStatus() == -1) {
                startVehicleCertificationSimple(activity, car, showViewType);
            } else {
                openCertificationResult(activity, car, showViewType, false);
            }
        }
    }
}
