/*
 * Opens the screens of a car-profile flow by building Intents with extras and starting them from
 * an Activity or Fragment, and logs tracking events through TuHuLog. These screens include
 * recognition confirmation, VIN selection, maintenance, vehicle certification and appeal,
 * certification results, violation pages, photo viewing and driving-license scanning. A single
 * shared instance is created lazily with double-checked locking and holds no per-call state.
 * Certification entry goes through startCertificationByStatus: it either starts a new
 * certification or opens the result screen. Certification and appeal launches share one private
 * builder each, which selects a "ru_key" from a showViewType code. Most launchers use fixed
 * request codes, so results come back as 155, 88, 126 or 10002 to 10005.
 */
package cn.DorteMex.Activity.JaldaTia;

import app.shared.util.helper.ApiHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CentCoupon.ChildISCardScanActivity;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.WeiZhang.WeiZhangActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangAreaActivity;
import cn.DorteMex.Activity.WeiZhang.WeiZhangListActivity;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.arch.TuHuCacheManager;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.citys;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelrofen.vlcardscansdk.ResultData;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;

public class JaldaTiaJumpUtil {
    /**
     * Computed once when the class is initialised, from the cache manager's directory; the scanner
     * is told to save its images in this folder, and the trailing slash lets file names be
     * appended directly.
     */
    private static final String scanImageFolder = TuHuCacheManager.getInstance().getCacheDir() + "/vlcardscan/";
    /**
     * Volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a reference to an object that is not fully constructed.
     */
    private volatile static JaldaTiaJumpUtil instance;

    private JaldaTiaJumpUtil() {
    }

    /**
     * The first null check avoids taking the lock once the instance exists; the second check,
     * inside the lock, stops two threads that both passed the first check from creating two
     * instances.
     */
    public static JaldaTiaJumpUtil getInstance() {
        if (instance == null) {
            synchronized (JaldaTiaJumpUtil.class) {
                if (instance == null) {
                    instance = new JaldaTiaJumpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * CLEAR_TOP reuses an existing confirm screen in the task and drops the screens above it; the
     * caller receives the outcome under request code 155, and the screen slides up with no exit
     * animation.
     */
    void openRecogResultConfirm(BaseActivity mActivity, PriviRaDetailModel priviRaDetailModel) {
        Intent intent = ApiHelper.createIntent(mActivity, RecogResultConfirmActivity.class, "source", "TrafficViolationCarProfile");
        intent.putExtra("car", priviRaDetailModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivityForResult(intent, 155);
        mActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * A null fragment, or one whose getContext() is null because it is not attached, makes this a
     * silent no-op; starting from the fragment sends the result to the fragment's own
     * onActivityResult.
     */
    public void openVinSelectFromFragment(Fragment fragment, String vin, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), VinSelectActivity.class);
            intent.putExtra("vin", vin);
            intent.putExtra("vinSource", "vinRecognition");
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The vin only goes into the tracking event, which is logged before the launch; the
     * recognition screen itself receives no extras.
     */
    public void openVinRecognition(Fragment fragment, String vin, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean("VIN码扫描", "VIN码扫描", vin));
            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), VinRecognitionActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * A null car returns silently, unlike the certification launchers, which show a message. A
     * null or empty category omits both baoyangType and isNotNeedScroll, and no result is awaited.
     */
    public void openMaintenance(Activity mActivity, PriviRaDetailModel priviRaDetailModel, String category) {
        if (null == priviRaDetailModel) {
            return;
        }
        Intent AutoCarMaintenance = new Intent(mActivity,
                NewCarMaintenance.class);
        AutoCarMaintenance.putExtra("car", priviRaDetailModel);
        if (!TextUtils.isEmpty(category)) {
            AutoCarMaintenance.putExtra("baoyangType", category);
            AutoCarMaintenance.putExtra("isNotNeedScroll", true);
        }
        AutoCarMaintenance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(AutoCarMaintenance);
        mActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * Starts a fresh certification: with no info or scan data, showViewType 0 makes the builder
     * use "/carCertify" and the default "carprofile_Andr" channel.
     */
    void startCertification(Activity activity, PriviRaDetailModel car, int position) {
        launchVehicleCertification(activity, car, null, null, position, 0);
    }

    /**
     * The info model is checked before the car, so a null info model shows its own message even
     * when the car is also null; showViewType 1 selects "/carCertifyConfirm" and takes
     * sourceChannel from the model.
     */
    public void startVehicleCertification(Activity activity, PriviRaDetailModel car,
                                          CertificationInfoModel infoModel, OCRFrontInfoData resultData,
                                          int position) {
        if (null == infoModel) {
            NotifyMsgHelper.showMessage(activity, "认证信息不能为空，请返回重新认证", false);
            return;
        }
        launchVehicleCertification(activity, car, infoModel, resultData, position, 1);
    }

    /**
     * The single path is wrapped in a one-element list under "image"; a null path is still added
     * as that element.
     */
    void showPhoto(BaseActivity mActivity, String path) {
        Intent intent = new Intent(mActivity, PhotoViewUI.class);
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(path);
        intent.putStringArrayListExtra("image", photoList);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * "SimpleName" carries the calling activity's simple class name; the chosen area comes back
     * under the caller's requestCode.
     */
    void openWeiZhangArea(BaseActivity mActivity, PriviRaDetailModel priviRaDetailModel, int requestCode) {
        Intent intent = new Intent(mActivity, WeiZhangAreaActivity.class);
        intent.putExtra("SimpleName", mActivity.getClass().getSimpleName());
        intent.putExtra("car", priviRaDetailModel);
        mActivity.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * Used only below Android M, where a granted permission cannot be checked the same way. It
     * opens the default camera and writes its own parameters back to it, so any failure, including
     * a null camera on devices without a back camera (the NullPointerException is caught), yields
     * false.
     */
    private boolean isCameraAvailable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is always released so the scan screen can open it afterwards; a failed
            // release is only printed and does not change the returned value.
            try {
                if (camera != null) {
                    camera.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The chosen insurance company is returned under request code 88.
     */
    void openInsuranceCompany(BaseActivity baseActivity) {
        ApiHelper.startForResult(baseActivity, InsuranceCompanyActivity.class, 88);
        baseActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * Uses type 5, cache true and request code 10002, through launchModelSelectWithType.
     */
    void launchModelSelect(BaseActivity mActivity, String id) {
        launchModelSelectWithType(mActivity, id, 5);
    }

    /**
     * Keeps cache true and request code 10002 and varies only the type.
     */
    void launchModelSelectWithType(BaseActivity mActivity, String id, int type) {
        launchModelSelectFull(mActivity, id, true, type, 10002);
    }

    /**
     * Keeps type 5 and lets the caller choose the cache flag and request code.
     */
    void launchModelSelectWithFlag(BaseActivity mActivity, String id, boolean cache, int requestCode) {
        launchModelSelectFull(mActivity, id, cache, 5, requestCode);
    }

    /**
     * All three model-select entry points end here, and ModelsManager starts the selection screen
     * itself.
     */
    private void launchModelSelectFull(BaseActivity mActivity, String id, boolean cache, int type, int requestCode) {
        ModelsManager.getInstance().addCarWithFlags(mActivity, id, type, cache, requestCode);
    }

    /**
     * Builds a one-field JSON object from key and value and logs it as a string; note that
     * logEvent receives eventId, location and action in that order, not the parameter order of
     * this method.
     */
    public void trackCarEvent(String key, String value, String eventId, String action, String location, Context context) {
        JSONObject jsonObject = ApiHelper.jsonOf(key, value);
        TuHuLog.getInstance().logEvent(context, eventId, location, action, JSON.toJSONString(jsonObject));
    }

    /**
     * The violation page reports back under request code 126, with "intoType" fixed to
     * "mylovecar_activity".
     */
    void openWeiZhangPage(citys citys, PriviRaDetailModel mCar, BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, WeiZhangActivity.class);
        intent.putExtra("mcitys", citys);
        intent.putExtra("car", mCar);
        intent.putExtra("SimpleName", baseActivity.getClass().getSimpleName());
        intent.putExtra("intoType", "mylovecar_activity");
        baseActivity.startActivityForResult(intent, 126);
        baseActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }


    /**
     * Nothing happens for a null car or when either the key or the value is empty. A value with no
     * "[" anywhere is wrapped so it is passed as a JSON array, e.g. {"id":1} becomes [{"id":1}],
     * while a value already containing "[" is passed unchanged.
     */
    void jumpToHomeByKey(BaseActivity activity, PriviRaDetailModel mCar) {
        if (mCar != null) {
            String androidKey = mCar.getAndroidKey();
            String androidValue = mCar.getAndroidValue();
            if (!TextUtils.isEmpty(androidKey)
                    && !TextUtils.isEmpty(androidValue)) {

                if (!androidValue.contains("[")) {
                    androidValue = "[" + androidValue + "]";
                }
                MyHomeJumpUtil.getInstance().jumpWithJsonParams(activity, androidKey, androidValue);
            }
        }
    }

    /**
     * Started without awaiting a result; the list is marked as not coming from the violation
     * activity and "intoType" is "MyJaldaTia".
     */
    void openWeiZhangList(BaseActivity baseActivity, PriviRaDetailModel priviRaDetailModel, citys citys) {
        Intent intent = new Intent(baseActivity, WeiZhangListActivity.class);
        intent.putExtra("mcitys", citys);
        intent.putExtra("SimpleName", baseActivity.getClass().getSimpleName());
        intent.putExtra("car", priviRaDetailModel);
        intent.putExtra("is_from_weizhang_activity", false);
        intent.putExtra("intoType", "MyJaldaTia");
        baseActivity.startActivity(intent);
        baseActivity.overridePendingTransition(
                BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
    }

    /**
     * Unlike openVinSelectFromFragment, this passes the scanner's ResultData under "scanResult"
     * with vinSource "scanVehicleLicense" and no "vin" extra.
     */
    public void openVinSelectScanResult(Fragment fragment, ResultData resultData, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), VinSelectActivity.class);
            intent.putExtra("vinSource", "scanVehicleLicense");
            intent.putExtra("scanResult", resultData);
            fragment.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Public entry that always uses position 0.
     */
    public void startCertificationFlow(Activity activity, PriviRaDetailModel priviRaDetailModel) {
        startCertificationByStatus(activity, priviRaDetailModel, 0);
    }

    /**
     * A status of -1 starts a new certification; any other status, including values not handled
     * elsewhere, opens the result screen with isFromCertification false.
     */
    void startCertificationByStatus(Activity activity, PriviRaDetailModel priviRaDetailModel, int position) {
        if (null == priviRaDetailModel) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        if (priviRaDetailModel.getCertificationStatus() == -1) {
            startCertification(activity, priviRaDetailModel, position);
        } else {
            openCertificationResult(activity, priviRaDetailModel, position, false);
        }
    }

    /**
     * Shared by both certification entry points, and results come back under 10003. With no info
     * model the channel falls back to "carprofile_Andr"; "carId" duplicates the car's PKID for the
     * target screen.
     */
    private void launchVehicleCertification(Activity activity, PriviRaDetailModel car,
                                            CertificationInfoModel infoModel, OCRFrontInfoData resultData,
                                            int position, int showViewType) {
        if (car == null) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        Intent intent1 = new Intent(activity, VehicleCertificationActivity.class);
        intent1.putExtra("car", car);
        intent1.putExtra("carId", car.getPKID());
        if (infoModel != null) {
            intent1.putExtra("certificationInfo", infoModel);
            intent1.putExtra("sourceChannel", infoModel.getChannel());
        } else {
            intent1.putExtra("sourceChannel", "carprofile_Andr");
        }
        if (resultData != null) {
            intent1.putExtra("scanResult", resultData);
        }
        intent1.putExtra("position", position);
        intent1.putExtra("showViewType", showViewType);
        String ru_key;
        // Only 0 maps to "/carCertify"; 1 and any other value map to "/carCertifyConfirm".
        switch (showViewType) {
            case 0:
                ru_key = "/carCertify";
                break;
            default:
                ru_key = "/carCertifyConfirm";
                break;
        }
        intent1.putExtra("ru_key", ru_key);
        activity.startActivityForResult(intent1, 10003);
    }

    /**
     * The only appeal path without an info model, so failedType reaches the screen as "failRule"
     * together with the default channel.
     */
    void startAppealWithRule(Activity activity, PriviRaDetailModel car, String failedType, int position) {
        launchCertificationAppeal(activity, car, null, null, failedType, position, 0);
    }

    /**
     * showViewType 1 makes the appeal builder use the "/carCertifyConfirm" key.
     */
    public void startAppealWithResult(Activity activity, PriviRaDetailModel car,
                                      CertificationInfoModel infoModel, OCRFrontInfoData resultData,
                                      int position) {
        if (null == infoModel) {
            NotifyMsgHelper.showMessage(activity, "认证信息不能为空，请返回重新认证", false);
            return;
        }
        launchCertificationAppeal(activity, car, infoModel, resultData, null, position, 1);
    }

    /**
     * showViewType 2 selects the upload-ID-card key; no scan data is passed.
     */
    public void startUploadIdCardAppeal(Activity mActivity,
                                        PriviRaDetailModel car, CertificationInfoModel certificationInfo,
                                        int position) {
        if (null == certificationInfo) {
            NotifyMsgHelper.showMessage(mActivity, "认证信息不能为空，请返回重新认证", false);
            return;
        }
        launchCertificationAppeal(mActivity, car, certificationInfo, null, null, position, 2);
    }

    /**
     * When an info model is present, neither sourceChannel nor failRule is put, so only the
     * rule-based appeal carries a failure rule; results come back under 10005.
     */
    private void launchCertificationAppeal(Activity activity, PriviRaDetailModel car,
                                           CertificationInfoModel certificationInfo, OCRFrontInfoData certificationData,
                                           String failedType, int position, int showViewType) {
        if (car == null) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        Intent intent1 = new Intent(activity, VehicleCertificationAppealActivity.class);
        intent1.putExtra("car", car);
        intent1.putExtra("carId", car.getPKID());
        if (certificationInfo != null) {
            intent1.putExtra("certificationInfo", certificationInfo);
        } else {
            intent1.putExtra("sourceChannel", "carprofile_Andr");
            intent1.putExtra("failRule", failedType);
        }
        if (certificationData != null) {
            intent1.putExtra("scanResult", certificationData);
        }
        intent1.putExtra("position", position);
        intent1.putExtra("showViewType", showViewType);
        String ru_key = "/carCertify/appeal";
        // The initial "/carCertify/appeal" value stays in place for any showViewType other than 0,
        // 1 or 2.
        switch (showViewType) {
            case 1:
                // 确认扫描
                ru_key = "/carCertifyConfirm";
                break;
            case 0:
                // 申述认证
                ru_key = "/carCertify/appeal";
                break;
            case 2:
                // 上传身份证
                ru_key = "/carCertify/appeal/uploadIDCard";
                break;
            default:
                break;
        }
        intent1.putExtra("ru_key", ru_key);
        activity.startActivityForResult(intent1, 10005);
    }

    /**
     * The result screen reports back under 10004, and isFromCertification tells it whether the
     * caller just finished a certification.
     */
    public void openCertificationResult(Activity activity, PriviRaDetailModel car, int position, boolean isFromCertification) {
        if (null == car) {
            NotifyMsgHelper.showMessage(activity, "车型不能为空，请返回重新选择车型", false);
            return;
        }
        Intent intent1 = new Intent(activity, CertificationResultActivity.class);
        intent1.putExtra("car", car);
        intent1.putExtra("position", position);
        intent1.putExtra("carId", car.getPKID());
        intent1.putExtra("isFromCertification", isFromCertification);
        activity.startActivityForResult(intent1, 10004);
    }

    /**
     * A null intent means camera access was refused, and buildScanIntent has already shown the
     * message, so nothing further is done.
     */
    public void startLicenseScan(Activity activity, int requestCode) {
        if (Util.isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = buildScanIntent(activity);
        if (null != intent) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * On M and above it only checks whether CAMERA is already granted and never requests it; older
     * versions probe the camera instead. A null return means no scan should start.
     */
    private Intent buildScanIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = context.getPackageManager().checkPermission(
                    Manifest.permission.CAMERA, context.getPackageName());
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                NotifyMsgHelper.showMessage(context, "请开启访问相机权限", false);
                return null;
            }
        } else {
            if (!isCameraAvailable()) {
                NotifyMsgHelper.showMessage(context, "请开启访问相机权限", false);
                return null;
            }
        }
        // The frame colours are ARGB ints: red when a card is matched, green otherwise.
        Intent intent = new Intent(context, ChildISCardScanActivity.class);
        // 图片保存文件夹
        intent.putExtra("EXTRA_KEY_IMAGE_FOLDER", scanImageFolder);
        // 扫描成功的框颜色
        intent.putExtra("EXTRA_KEY_COLOR_MATCH", 0xffff0000);
        // 正常状态的框颜色
        intent.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xff00ff00);
        // app key
        intent.putExtra("EXTRA_KEY_APP_KEY", ApiUrls.appSecretValue);
        // 添加提示
        intent.putExtra("EXTRA_KEY_TIPS", "请将行驶证原件正面放在框内识别");
        return intent;
    }

    /**
     * The tracking event is logged before the permission check, so it is recorded even when the
     * scan never opens.
     */
    public void startDrivingLicenseScan(Fragment fragment, String vin, int requestCode) {
        if (fragment != null && fragment.getContext() != null) {
            JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean("行驶证扫描", "行驶证扫描", vin));
            Intent intent = buildScanIntent(fragment.getContext());
            if (null != intent) {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * For "startScan" and "rescan" only the action is logged. Other actions add the vin,
     * matchedVehicleIDs and isValidVin, where an empty vin gives "0" without calling the validator
     * and a non-empty vin gives "1" only if StringUtil.isValidVin accepts it. selectedVehicleID is
     * added only when non-empty.
     */
    public void trackVehicleAddByScan(String views, String action, String vin, String foundCarModel, String selectCarModel, Context context) {
        JSONObject jsonObject = ApiHelper.jsonOf("action", action);
        if (!("startScan".equals(action) || "rescan".equals(action))) {
            jsonObject.put("vin", vin);
            jsonObject.put("isValidVin", TextUtils.isEmpty(vin) ? "0" : (StringUtil.isValidVin(vin) ? "1" : "0"));
            jsonObject.put("matchedVehicleIDs", foundCarModel);
            if (!TextUtils.isEmpty(selectCarModel)) {
                jsonObject.put("selectedVehicleID", selectCarModel);
            }
        }
        TuHuLog.getInstance().logEvent(context, views,
                "CarBrandActivity", "vehicle_add_by_scan", JSON.toJSONString(jsonObject));
    }

    /**
     * Logged with an empty event id, a fixed location and the action "car_archives_click".
     */
    void trackCarArchivesClick(String key, String value, Context context) {
        JSONObject jsonObject = ApiHelper.jsonOf(key, value);
        TuHuLog.getInstance().logEvent(context, "", "MyJaldaTiaActivity", "car_archives_click", JSON.toJSONString(jsonObject));
    }
}
