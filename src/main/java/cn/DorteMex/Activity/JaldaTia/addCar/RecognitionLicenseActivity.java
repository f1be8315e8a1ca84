/*
 * Lets the user photograph a vehicle license, an ID card, a business permit or a VIN plate through
 * a live camera preview, or type a VIN, and turns the result into an activity result for the
 * caller. Camera permission leads to a delayed OPEN_CAMERA message that starts the preview. A shot
 * is cropped (handleBitmap) or used whole, compressed (zipImage), shown for confirmation,
 * uploaded, and then recognized. A recognized VIN is looked up (getVehicleInfoByVin) and, in the
 * VIN flows, checked for duplicates before setResult and finish; the license flow opens a separate
 * certification page instead. The fields currentTab, vinCode, mResultData and priviRaDetailModel
 * carry state between these asynchronous steps, and currentTab picks the branch at each one.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.ExpandedFlag;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.EventTracker;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AiRecognizeVehicleBean;
import cn.DorteMex.Activity.JaldaTia.bean.CertifyCmsBannerBean;
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.bean.MergeCarDetailInfo;
import cn.DorteMex.Activity.JaldaTia.bean.RNCertificationBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinVehicleListBean;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmRepeatCarDialog;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmVehicleInfoDialogFragment;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ImageUrlBean;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.OCRIdentificationData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ImageSaveHelper;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TorchController;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignKeyboardView;
import cn.DorteMex.weidget.THDesignTabLayout;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import ui.tab.TabItem;

import statusbar.StatusBarHelper;

import app.vehicle.VehicleRepository;

import app.image2.BitmapUtils;

import app.router3.Router2;

import callback.ResultCallback2;

import app.monitor.KeyNodeReporter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import handler.CustomerServiceHandler;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;

import app.camera2.CameraController;

import camera.callback.CameraCallback;
import camera.callback.CameraTouchListener;

import io.reactivex.schedulers.Schedulers;

/**
 * 添加车型:扫行驶证
 */
@Router(
    interceptors = {"CERTIFY_ROUTER_PROCESSOR"},
    value = {"/carProfile/scanResult", "/carCertify"},
    stringParams = {"carId", "failRule", "sourceChannel", "source", "defaultTab", "memoryCarNumber"},
    intParams = {"showType", "specialStatus", "plateNoType"},
    booleanParams = {"showNavigation", "onlyGetVinCode", "isFromAddCar", "jumpCompleteCar", "multiVehicle"})
public class RecognitionLicenseActivity extends BaseRxActivity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    // The four tab constants are the only values currentTab takes and are compared with
    // TextUtils.equals everywhere. currentTab is also passed into every TrackForScanAddCarBean and
    // step-show event, so changing one of these texts also changes the tracked value.
    private static final String SCAN_LICENSE = "行驶证扫描";
    private static final String SCAN_VIN_CODE = "输入车架号";
    // 拍摄营业执照
    private static final String GET_BUSINESS_PERMIT = "拍摄营业执照";
    // 拍摄身份证
    private static final String GET_ID_CARD = "拍摄身份证";

    // Handles only OPEN_CAMERA and returns false for any other code. It is built with this
    // activity as host; onDestroy clears the host and sets the field to null, which is why every
    // later use checks it for null first.
    private CustomerServiceHandler weakMessageHandler = new CustomerServiceHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case OPEN_CAMERA: {
                    // The preview can only start after onSurfaceTextureAvailable has stored
                    // textureWidth and textureHeight. If that callback has not run yet, the open
                    // waits for it.
                    if (!textureView.isAvailable()) {
                        pendingOpenCamera = true;
                        return true;
                    }
                    // Hands the controller the texture's surface and the size saved in
                    // onSurfaceTextureAvailable, sets focus, sensor and quality options, attaches
                    // the callback that receives results, and then starts the preview. Every
                    // capture result reaches the rest of the screen through this listener.
                    getCameraContract().setPreviewSurface(textureView.getSurfaceTexture(), textureWidth, textureHeight)
                        .setAutoFocusMacro(true)
                        .setSensorOptions(true, true)
                        .setFocusMacro(true)
                        .setHighQuality(false)
                        .setListener(new CameraCallback() {
                            @Override
                            public void onCameraError() {
                                // On an open failure lightStatus is forced to false and
                                // lightSwitch is applied before finishing, so the torch is
                                // switched off and its label and icon are reset before the screen
                                // closes.
                                NotifyMsgHelper.showErrorToast(RecognitionLicenseActivity.this, "打开相机失败");
                                lightStatus = false;
                                lightSwitch();
                                RecognitionLicenseActivity.this.finish();
                            }

                            @Override
                            public void takePictureImageResult(Bitmap bitmap, String filePath, int cameraFacingId,
                                                               int surfaceWidth) {
                                // Hides the loading dialog shown by the shutter click. The three
                                // document tabs go through handleBitmap, which rotates and crops
                                // to the on-screen frame; the VIN scan tab skips cropping and
                                // compresses the whole saved file.
                                showDialog(false);
                                if (TextUtils.equals(SCAN_LICENSE, currentTab) ||
                                    TextUtils.equals(GET_ID_CARD, currentTab) ||
                                    TextUtils.equals(GET_BUSINESS_PERMIT, currentTab)) {
                                    handleBitmap(filePath, bitmap);
                                } else {
                                    if (!TextUtils.isEmpty(filePath)) {
                                        zipImage(filePath);
                                    }
                                }
                            }

                            @Override
                            public void takePictureVideoResult(Bitmap bitmap, String filePath, int cameraFacingId,
                                                               int surfaceWidth) {

                            }

                            @Override
                            public void errorCameraRecord(String msg) {
                                // A recording error unlocks the shutter (isTakePictureIng) so the
                                // user can press it again; the message from the controller is
                                // shown as is.
                                showDialog(false);
                                isTakePictureIng = false;
                                NotifyMsgHelper.showErrorToast(RecognitionLicenseActivity.this, msg);
                            }

                            @Override
                            public void onStartCamera() {
                                // 触发自动对焦
                                getCameraContract().triggerAutoFocus();
                                // Tap-to-focus is installed only once the camera has started, so
                                // touches arrive at a running camera; each tap is passed to
                                // focusAtTouch in view coordinates.
                                textureView.setCustomEvent(new CameraTouchListener() {
                                    @Override
                                    public void onTouchEvent(MotionEvent event) {
                                        getCameraContract().focusAtTouch(true, event.getX(), event.getY());
                                    }
                                });

                                // Sensors are registered here and again in onResume, and
                                // unregistered in onPause, so they follow the camera's lifecycle.
                                getCameraContract().registerSensors();
                            }

                            @Override
                            public void onAutoFocus() {}

                            /**
                             * @param width 预览宽
                             * @param height 预览高
                             */
                            @Override
                            public void onSurfaceLayoutViewSize(int width, int height) {

                            }

                        })
                        .startPreviewNow();
                    // Each time the preview is (re)opened the shutter lock is released, so a
                    // capture that was in progress when the camera reopened no longer blocks the
                    // button.
                    isTakePictureIng = false;
                }
                return true;
            }
            return false;
        }
    }, this);
    // Holds the license front-page data from either recognition path (AI or OCR), with the private
    // and public image URLs added. getVehicleInfoByVin copies plate, engine number and
    // registration date from it, and setOCRResult sends it to the certification page.
    private OCRFrontInfoData mResultData;

    private EditText editVinCodeView;
    private LinearLayout scanRootView;
    private LinearLayout manualVinRootView;
    private THDesignTabLayout navigationTabBar;//导航
    private LinearLayout maskScanLicenseView;//扫行驶证
    private LinearLayout maskBusinessPermitView;//营业执照
    private LinearLayout maskUploadCardView;//身份证

    private THDesignKeyboardView mKeyboardView;
    private THDesignTextView tvMainTips, tvSecondaryTips;
    private LinearLayout takePhotoBottomView;
    private TorchController flashUtils;
    private ImageView ivCertifyCmsBanner;
    private THDesignTextView tvCertifyPageTitle;
    private THDesignTextView btnSkipCertify;
    private THDesignButtonView btnIdentifyByVin;
    private CameraTextureView textureView;
    // Set when OPEN_CAMERA is handled before the texture is ready; onSurfaceTextureAvailable
    // consumes it and re-sends the message.
    private boolean pendingOpenCamera;
    private Bitmap bitmap;
    private View bodyMarginBottomView;
    // Falls back to TuHuStateManager.currentUrl when the intent carries no source, so the source
    // tracking event always has a value to report when one is available.
    private String source;
    // When non-empty, this plate and plateNoType are written onto every vehicle from a manual VIN
    // lookup and onto a car picked in the manual brand picker.
    private String memoryCarNumber;
    private int plateNoType;
    // Compared against the imageType returned by the AI recognition call to decide between the
    // license-result path and the VIN-confirmation path.
    private static final String OCR_IMAGE_TYPE_LICENSE = "license";
    private static final String OCR_IMAGE_TYPE_VIN = "vin";

    private int textureHeight;
    // Non-empty only after requestCertifyCmsBanner succeeds; updateCertifyBannerAndSkipUi and
    // initSkipCertify use it to decide whether the banner and the skip button may show.
    private String certifyCmsBannerImg;
    private static final String ELEMENT_ID_CERTIFY_CMS_BANNER = "certify_cms_banner";
    private static final String ELEMENT_ID_SKIP_CERTIFY = "skip_certify";

    // Back is handled in two layers. In VIN camera mode (VIN tab with the manual container hidden)
    // it goes back to manual VIN entry instead of leaving. Otherwise, if a car with an id was
    // changed on this screen, it is returned with RESULT_OK before the default back handling
    // finishes the activity.
    @Override
    public void onBackPressed() {
        if (TextUtils.equals(currentTab, SCAN_VIN_CODE) && manualVinRootView.getVisibility() == LinearLayout.GONE) {
            if (confirmImageView.getVisibility() == LinearLayout.VISIBLE) {
                // When the captured-photo confirm view is up, the preview is started again through
                // the handler queue so the camera is live once the user comes back to scanning.
                weakMessageHandler.post(() -> getCameraContract().startPreviewNow());
            }
            // showScanRootView runs first to reset the shutter lock and confirm view;
            // showManualVin then hides the scan container it has just shown, so swapping the two
            // calls would leave the camera view visible.
            showScanRootView();
            showManualVin();
            editVinCodeView.requestFocus();
            return;
        }
        // isChange is set only by a completed car returned from REQUEST_CAR_CODE or by the
        // certification page's end message, so an untouched car is not sent back.
        if (priviRaDetailModel != null && !TextUtils.isEmpty(priviRaDetailModel.getPKID()) && isChange) {
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
            EventBus.getDefault().post(new ExpandedFlag(true));
            Intent intent = new Intent();
            intent.putExtra("isChange", true);
            intent.putExtra("car", priviRaDetailModel);
            // The caller gets the car both as a Serializable extra and as JSON of the converted
            // vehicle model.
            intent.putExtra("vehicleInfo", JsonUtil.toJson(JaldaTiaUtil.toVehicleModel(priviRaDetailModel)));
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    private Dialog mDialog;

    // Common exit for VIN-based results: identifyAction tells the caller whether the car was
    // merged, should be added, or replaces an existing one, and scanResultType says how it was
    // chosen. For the multi-vehicle case the cache key is built from the vinCode field, the same
    // value passed to ModelsManager.cacheCarList before this call, so the caller can find the
    // cached list.
    private void backWithAction(String identifyAction, PriviRaDetailModel priviRaDetailModel, String scanResultType, boolean multiVehicles) {
        Intent intent = new Intent();
        intent.putExtra("identifyVinAction", identifyAction);
        intent.putExtra("car", priviRaDetailModel);
        intent.putExtra("vehicleInfo", JsonUtil.toJson(JaldaTiaUtil.toVehicleModel(priviRaDetailModel)));
        intent.putExtra("type", scanResultType);
        if (multiVehicles) {
            intent.putExtra("vinMultiVehicles", multiVehicles);
            intent.putExtra("vinMemoryCacheKey", "KIdentifyCacheCar_" + vinCode);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    // Exit for the ID card and business permit tabs; only the uploaded public image URL is
    // returned.
    private void backWithImgUrl(String imgUrl) {
        Intent intent = new Intent();
        intent.putExtra("imgUrl", imgUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    // Single-vehicle shortcut: no list is cached and the result is not marked as multi-vehicle.
    private void isCarRepeat(PriviRaDetailModel priviRaDetailModel, String type) {
        isCarRepeat(priviRaDetailModel, type, false, null);
    }

    /**
     * 重复车型处理
     *
     * @param priviRaDetailModel 车型
     * @param multiVehicles         是否多车型加车
     */
    @SuppressLint("AutoDispose")
    private void isCarRepeat(PriviRaDetailModel priviRaDetailModel, String scanResultType, boolean multiVehicles, List<PriviRaDetailModel> vehicleList) {
        // A null model is only reported to KeyNodeReporter; no loading dialog is shown and the
        // user sees no message.
        if (priviRaDetailModel == null) {
            KeyNodeReporter.reportInfo(multiVehicles ? "VIN多车型加车重复判断：车型为空" : "VIN码加车重复车型判断：车型为空", FilterRouterAtivityEnums.scanLicense.getFormat(), "加车链路");
            return;
        }
        showDialog(true);
        // Asks the server to merge the car. Status 1 means it was stored with the returned car id,
        // so the model gets that id, becomes the default car and is cached before returning
        // success. Status 2 means a matching car already exists, so the user decides in the repeat
        // dialog. A null result or any other status only hides the loading dialog.
        new VehicleRepository(this)
            .mergeCarInfoBySource(priviRaDetailModel, "inputVinCode", new ResultCallback2<MergeCarDetailInfo>() {
                @Override
                public void onSuccess(MergeCarDetailInfo result) {
                    showDialog(false);
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            priviRaDetailModel.setPKID(result.getCarId());
                            priviRaDetailModel.setIsDefaultCar(true);
                            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
                            // In multi-vehicle mode the full candidate list is cached under
                            // vinCode before leaving, so the caller can read it with the key added
                            // in backWithAction.
                            if (multiVehicles) {
                                ModelsManager.cacheCarList(mContext, vinCode, vehicleList);
                            }
                            backWithAction("identifyVinAction_SUCCESS", priviRaDetailModel, scanResultType, multiVehicles);
                        } else if (result.getStatus() == 2) {
                            showRepeatDialog(priviRaDetailModel, scanResultType, multiVehicles, vehicleList);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    showDialog(false);
                    // Uses showVinConfirmDialogToast so the failure is visible above the VIN
                    // confirm dialog when that dialog is still open.
                    showVinConfirmDialogToast("识别失败，重新拍摄");
                    // 数据上报
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别VIN码信息", currentTab, "失败", "接口失败"));
                }
            });
    }

    // Starts as the car passed in the "car" extra and may be replaced by the completion page or
    // the certification page's reply. Whether it has a PKID picks the AI recognition scene, the
    // tracking type and whether the banner is requested.
    private PriviRaDetailModel priviRaDetailModel;
    private boolean isChange;

    private String carAddCertifyTrackType;

    // Plain lookup, treated as not coming from the VIN confirm dialog.
    private void getVehicleInfoByVin(String vinCode) {
        getVehicleInfoByVin(vinCode, false);
    }

    // Sends the uploaded VIN photo to OCR. On success the screen switches to manual VIN entry with
    // the result filled in, so the user can check it before identifying; a null bean or a failed
    // call only shows a retake toast and tracks the failure.
    private void getOcrVin(String imageUrl) {
        showDialog(true);
        trackCarAddCertifyClick("ocr识别车架号");
        new VehicleRepository(this).ocrVin2(imageUrl, new ResultCallback2<VinBean>() {
            @Override
            public void onSuccess(VinBean vinBean) {
                showDialog(false);
                if (vinBean != null) {
                    vinCode = vinBean.getVin();
                    // Clears the stored compressed path, upload result and album flag before
                    // leaving camera mode, so "use this image" cannot resend the old photo.
                    clearCameraCaptureState();
                    showScanRootView();
                    showManualVin();
                    // When the text watcher from initEditVINViewAndKeyboard is installed, setText
                    // runs it and it derives vinCode again from the text: a 17-character result
                    // without spaces is kept, anything else leaves vinCode empty.
                    editVinCodeView.setText(vinCode);
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "已为您填入车架号");
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别VIN码信息", currentTab, "成功", ""));
                    trackCarAddCertifyClick("ocr识别成功");
                } else {
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，重新拍摄");
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别VIN码信息", currentTab, "失败", ""));
                    trackCarAddCertifyClick("ocr识别失败");
                }
            }

            @Override
            public void onFailure(String error) {
                showDialog(false);
                NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，重新拍摄");
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别VIN码信息", currentTab, "失败", "接口失败"));
                trackCarAddCertifyClick("ocr识别失败");
            }
        });
    }

    /* 请求权限 */
    private void getPermission() {
        // Request code 353 must match the case handled in onRequestPermissionsResult, which
        // repeats this permissionReady logic for a grant that arrives through the system dialog.
        PermissionHelper mHelper = new PermissionHelper(this);
        mHelper.requestCode = 353;
        mHelper.permissions = new String[] {Manifest.permission.CAMERA};
        mHelper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                // With permission ready, the car-completion check runs first and the camera is
                // opened 500 ms later through OPEN_CAMERA; the null check covers a callback
                // arriving after onDestroy cleared the handler.
                if (weakMessageHandler != null) {
                    completionCar();
                    weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500L);
                }
            }

            @Override
            public void onCancel(String[] permissions) {}
        };
        String message = getResources().getString(cn.dortemex.kf.R.string.permissions_common_camera);
        mHelper.rationaleMessage = message;
        mHelper.request();
    }

    private int textureWidth;
    // Created lazily for the delayed jump to manual car selection; onDestroy removes its pending
    // callbacks so the jump cannot fire after the screen is gone.
    private Handler handler;

    // 压缩后的图片地址
    private String imagePathAfterZip;
    // Result of the last upload; reset by clearCameraCaptureState together with imagePathAfterZip.
    private ImageUrlBean imageUrlBean;

    private Context mContext;
    private ConfirmRepeatCarDialog repeatDialog;

    // Opens the car-completion page for a passed-in car whose displacement (PaiLiang) is empty and
    // whose isOnlyHasTwo is false. isCompleting keeps the later calls from permissionReady, the
    // permission result and each onResume from opening it again. The page answers with
    // REQUEST_CAR_CODE.
    private void completionCar() {
        if (priviRaDetailModel != null && !priviRaDetailModel.isOnlyHasTwo() && TextUtils.isEmpty(priviRaDetailModel.getPaiLiang()) && !isCompleting) {
            isCompleting = true;
            Bundle mBundle = new Bundle();
            mBundle.putInt("carLevel", 5);
            mBundle.putInt("CurrentItem", 0);
            mBundle.putSerializable("car", priviRaDetailModel);
            // The source put in the bundle is read directly from the intent, so it can be null
            // where the source field itself fell back to the current URL.
            mBundle.putSerializable("source", getIntent().getStringExtra("source"));
            ModelsManager.getInstance().complementCar(this, mBundle, REQUEST_CAR_CODE);
        }
    }

    private static final String OCR_SOURCE_LICENSE = "licenseScan";

    // The only message code handled by weakMessageHandler; removeMessages calls rely on it to drop
    // duplicate delayed opens.
    private static final int OPEN_CAMERA = 257;
    private CameraController cameraContract;
    private ConfirmVehicleInfoDialogFragment confirmCarInfoDialog;
    private THDesignTextView tvReTakePhoto;
    private THDesignButtonView tvUseImage;
    private boolean showNavigation;

    // Created on first use and shared by every camera call in the activity, including the release
    // in onDestroy.
    public CameraController getCameraContract() {
        if (cameraContract == null) {
            cameraContract = new CameraController(this);
        }
        return cameraContract;
    }

    private boolean isFirstResume = true;

    // The first resume is skipped because initView already asked for permission and scheduled the
    // open. Later resumes follow an onPause that released the camera, so with permission granted
    // the camera is reopened after 500 ms and the VIN tab's camera or manual mode is restored. For
    // example, coming back from the album picker schedules OPEN_CAMERA again here.
    @Override
    public void onResume() {
        super.onResume();
        getCameraContract().registerSensors();
        if (PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA) && (!isFirstResume)) {
            completionCar();
            // Removing a pending open before queueing a new one keeps quick pause/resume cycles
            // from opening the camera twice.
            weakMessageHandler.removeMessages(OPEN_CAMERA);
            weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500L);
            showScanRootView();
            if (TextUtils.equals(currentTab, SCAN_VIN_CODE)) {
                if (isVinCameraScanMode) {
                    showScanVin();
                } else {
                    editVinCodeView.requestFocus();
                    showManualVin();
                }
            }
        }
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    private boolean lightStatus = false; // 手电筒开关状态

    // Shutter lock: set on a shutter click and cleared on a camera error, after each preview
    // (re)open, on retake, by showScanRootView and when compression fails.
    private boolean isTakePictureIng = false;

    private String failRule;
    private String currentTab = SCAN_LICENSE;

    private static final String EXTRA_IS_FROM_ADD_CAR = "isFromAddCar";
    private boolean isFromAddCar;
    private boolean isCompleting = false;

    // showType picks the starting tab: 1 is ID card, 2 is business permit, 3 is VIN entry, and any
    // other value (default 0) is license scanning.
    private void initIntentData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("car")) {
                // The car and onlyGetVinCode are read before the tracking type is computed below,
                // because getCarAddCertifyShowElementType reads both.
                priviRaDetailModel = (PriviRaDetailModel)getIntent().getSerializableExtra("car");
            }
            onlyGetVinCode = getIntent().getBooleanExtra("onlyGetVinCode", false);
            failRule = getIntent().getStringExtra("failRule");
            int showType = getIntent().getIntExtra("showType", 0);
            if (showType == 1) {
                currentTab = GET_ID_CARD;
            } else if (showType == 2) {
                currentTab = GET_BUSINESS_PERMIT;
            } else if (showType == 3) {
                currentTab = SCAN_VIN_CODE;
            } else {
                currentTab = SCAN_LICENSE;
            }

            // The tab bar is never enabled for the two document types, because showNavigation
            // keeps its default false for them.
            if (showType != 1 && showType != 2) {
                showNavigation = getIntent().getBooleanExtra("showNavigation", false);
            }
            isFromAddCar = getIntent().getBooleanExtra(EXTRA_IS_FROM_ADD_CAR, false);

            // 曝光打点
            EventTracker.reportShowType("a1.b920.c2734.showElement", "carAdd_certify", carAddCertifyTrackType = getCarAddCertifyShowElementType(showType));

            source = getIntent().getStringExtra("source");
            if (TextUtils.isEmpty(source)) {
                source = TuHuStateManager.currentUrl;
            }

            memoryCarNumber = getIntent().getStringExtra("memoryCarNumber");
            plateNoType = getIntent().getIntExtra("plateNoType", 0);

            // 来源曝光打点
            TrackUtil.reportShowUrlElement("a1.b647.c1423.showElement6121", "certify_source", source);
        }
    }

    // Binds the views and click handlers, then sets up the starting mode from currentTab and
    // showNavigation, so it must run after initIntentData. It ends with getPermission, which leads
    // to the first camera open.
    private void initView() {
        textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(this);

        navigationTabBar = findViewById(R.id.navigation_tab_bar);
        scanRootView = findViewById(R.id.scan_content_container);
        maskScanLicenseView = findViewById(R.id.mask_scan_license_view);
        maskUploadCardView = findViewById(R.id.mask_upload_card_view);

        manualVinRootView = findViewById(R.id.manual_vin_code_container);
        editVinCodeView = findViewById(R.id.edit_vin_code);
        btnIdentifyByVin = findViewById(R.id.btn_identify_car_by_von_code);
        btnIdentifyByVin.setOnClickListener(this);
        findViewById(R.id.scan_vin_icon).setOnClickListener(this);
        findViewById(R.id.check_vin_code_position_tip).setOnClickListener(this);
        ivHeadBorder = findViewById(R.id.iv_head_border);
        maskBusinessPermitView = findViewById(R.id.mask_business_permit_view);
        ivBusinessPermit = findViewById(R.id.iv_business_permit);

        ivFlashlight = findViewById(R.id.iv_flashlight);
        tvFlashlight = findViewById(R.id.tv_flashlight);

        confirmImageView = findViewById(R.id.view_confirm_image);
        tvReTakePhoto = findViewById(R.id.tv_re_take_photo);
        tvUseImage = findViewById(R.id.tv_use_this_image);

        titleView = findViewById(cn.dortemex.kf.R.id.title_container);
        tvMainTips = findViewById(R.id.tv_main_tips);
        tvSecondaryTips = findViewById(R.id.tv_secondary_tips);
        takePhotoBottomView = findViewById(R.id.take_photo_bottom_view);

        maskRootView = findViewById(R.id.mask_root_view);
        maskRootView.setOnClickListener(this);
        availableAreaView = findViewById(R.id.available_area_view);
        placeHolderView = findViewById(R.id.top_view);

        bodyMarginBottomView = findViewById(R.id.body_margin_bottom_view);

        tvCertifyPageTitle = findViewById(R.id.tv_certify_page_title);
        ivCertifyCmsBanner = findViewById(R.id.iv_certify_cms_banner);
        btnSkipCertify = findViewById(R.id.btn_skip_certify);
        btnSkipCertify.setOnClickListener(this);

        findViewById(R.id.icon_back).setOnClickListener(this);

        findViewById(R.id.flashlight_view).setOnClickListener(this);
        findViewById(R.id.iv_taking_pictures).setOnClickListener(this);
        findViewById(R.id.photo_album).setOnClickListener(this);
        tvReTakePhoto.setOnClickListener(this);
        tvUseImage.setOnClickListener(this);

        flashUtils = new TorchController();

        // Resets the shutter lock, confirm view and masks for the current tab before the
        // mode-specific setup below adds its own tips and frame sizes.
        showScanRootView();

        if (TextUtils.equals(GET_ID_CARD, currentTab)) {
            showIDCard();
        } else if (TextUtils.equals(GET_BUSINESS_PERMIT, currentTab)) {
            showBusinessPermit();
        } else {
            if (showNavigation) {
                // initTab reads currentTab to choose the selected tab, so it runs before
                // showScanLicense, which sets currentTab to the license tab. The custom VIN
                // keyboard and text watcher are only installed in this branch.
                initTab();
                initEditVINViewAndKeyboard();
                showScanLicense();
            } else {
                // Without the tab bar the page serves as the certify page: its title is shown and
                // the optional banner is fetched.
                showScanLicense();
                tvCertifyPageTitle.setVisibility(View.VISIBLE);
                // 请求认证页cms配置banner
                requestCertifyCmsBanner();
            }
        }

        getPermission();
    }

    // The skip button needs both a loaded banner and the add-car entry; when shown, the bottom
    // shutter bar is moved up to a 98 dp margin so the two do not overlap.
    private void initSkipCertify() {
        if (!TextUtils.isEmpty(certifyCmsBannerImg) && isFromAddCar) {
            btnSkipCertify.setVisibility(View.VISIBLE);
            // 暂不认证曝光打点
            EventTracker.reportShowElement("a1.b920.c2734.d1002.showElement", ELEMENT_ID_SKIP_CERTIFY);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)takePhotoBottomView.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtil.dpToPx(this, 98F);
            takePhotoBottomView.setLayoutParams(layoutParams);
        }
    }

    // A failed request changes nothing, so the page works without the banner; a success with an
    // empty image URL also shows nothing.
    private void requestCertifyCmsBanner() {
        // carId 和 vehicleId都不为空 才请求banner
        if (priviRaDetailModel != null && !TextUtils.isEmpty(priviRaDetailModel.getPKID()) && !TextUtils.isEmpty(priviRaDetailModel.getVehicleID())) {
            new VehicleRepository(this).getCertifyCmsBanner2(priviRaDetailModel.getPKID(), priviRaDetailModel.getVehicleID(), new ResultCallback2<CertifyCmsBannerBean>() {
                @Override
                public void onSuccess(CertifyCmsBannerBean result) {
                    if (result != null && !TextUtils.isEmpty(result.getCouponBannerImg())) {
                        ivCertifyCmsBanner.setVisibility(View.VISIBLE);
                        bodyMarginBottomView.setVisibility(View.GONE);
                        certifyCmsBannerImg = result.getCouponBannerImg();
                        // 认证banner曝光
                        EventTracker.reportShowElement("a1.b920.c2734.d1001.showElement", ELEMENT_ID_CERTIFY_CMS_BANNER);
                        ImageLoader2.withActivity(RecognitionLicenseActivity.this).loadSimple(result.getCouponBannerImg(), ivCertifyCmsBanner);
                        initSkipCertify();
                    }
                }

                @Override
                public void onFailure(String error) {}
            });
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A double click is ignored but still passed to the click tracker, because the early
        // return skips the tracking call at the end.
        if (TextUtil.isDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.mask_root_view:
                // Tapping the frame only asks for camera permission again; with permission granted
                // it does nothing.
                if (!PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
                    getPermission();
                }
                break;
            case R.id.iv_taking_pictures:
                // While a capture is in progress further shutter taps are ignored. clickAlbum is
                // cleared so the compressed shot goes to the confirm view instead of being
                // uploaded directly.
                if (isTakePictureIng) {
                    break;
                }
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("点击拍照", currentTab));
                clickAlbum = false;
                if (!PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
                    getPermission();
                    break;
                }
                // The loading dialog and lock stay until takePictureImageResult or
                // errorCameraRecord reports back; takePhotoDebounced is only reached with camera
                // permission.
                showDialog(true);
                isTakePictureIng = true;
                getCameraContract().takePhotoDebounced();
                break;
            case R.id.flashlight_view:
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("开关手电筒", currentTab));

                lightStatus = !lightStatus;
                lightSwitch();
                break;
            case R.id.photo_album:
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("点击相册", currentTab));
                // An album pick skips the confirm view: zipImage sees clickAlbum and uploads at
                // once. The picked file comes back through onActivityResult with
                // REQUEST_IMAGE_CODE.
                clickAlbum = true;
                takePhoto();
                break;
            case R.id.tv_re_take_photo:
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("重拍照片", currentTab));
                // Retake returns to the capture layout and starts the preview again, dropping the
                // previous compressed file.
                showScanRootView();
                restartCameraPreview();
                break;
            case R.id.tv_use_this_image:
                uploadAndGetImageUrl();
                break;
            case R.id.icon_back:
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("返回（退出）", currentTab));
                onBackPressed();
                break;
            case R.id.scan_vin_icon:
                // The VIN camera layout is shown before the permission check, so the frame and
                // tips appear even while permission is still being requested.
                showScanVin();
                if (!PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
                    getPermission();
                }
                trackCarAddCertifyClick("扫描车架号");
                break;
            case R.id.btn_skip_certify:
                // 暂不认证点击打点
                EventTracker.reportClick("a1.b920.c2734.d1002.clickElement", ELEMENT_ID_SKIP_CERTIFY, "暂不认证");
                // Skipping certification ends the screen with RESULT_CANCELED and no data.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.check_vin_code_position_tip:
                Router2.fromUrl("tuhu:///enhancedWebView?url=kylin&id=2WoeHfRsA3gCA").navigate(this);
                trackCarAddCertifyClick("如何查询车架号");
                break;
            case R.id.btn_identify_car_by_von_code:
                hideKeyBoard();
                // vinCode here is whatever the text watcher last set, empty unless the field holds
                // 17 characters without spaces; getVehicleInfoByVin rejects an empty value.
                getVehicleInfoByVin(vinCode);
                trackCarAddCertifyClick("车架号识别");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Applies lightStatus to the controller's current camera and keeps the label and icon in step
    // with it. Setting lightStatus to false before calling it is how the camera-error and
    // certification paths switch the torch off.
    private void lightSwitch() {
        if (flashUtils == null) {
            KeyNodeReporter.reportInfo("切换手电筒状态：flashUtils为空", FilterRouterAtivityEnums.scanLicense.getFormat(), "加车链路");
            return;
        }
        if (lightStatus) {
            flashUtils.turnOn(getCameraContract().getCamera());
            tvFlashlight.setText("关闭手电筒");
            ImageLoader2.createForActivity(RecognitionLicenseActivity.this)
                .loadResourceId(cn.dortemex.kf.R.drawable.turn_on_the_flashlight, ivFlashlight);
        } else {
            flashUtils.turnOff(getCameraContract().getCamera());
            tvFlashlight.setText("打开手电筒");
            ImageLoader2.createForActivity(RecognitionLicenseActivity.this)
                .loadResourceId(cn.dortemex.kf.R.drawable.turn_off_the_flashlight, ivFlashlight);
        }
    }

    // Resets everything tied to the last captured or picked photo and hides its confirm view, so
    // uploadAndGetImageUrl finds no path and does nothing until a new photo is compressed.
    private void clearCameraCaptureState() {
        isTakePictureIng = false;
        imagePathAfterZip = null;
        imageUrlBean = null;
        clickAlbum = false;
        confirmImageView.setVisibility(View.GONE);
    }

    private void restartCameraPreview() {
        clearCameraCaptureState();
        // The restart is skipped without camera permission and after onDestroy has cleared the
        // handler; otherwise it is posted to the handler queue.
        if (PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA) && weakMessageHandler != null) {
            weakMessageHandler.post(() -> getCameraContract().startPreviewNow());
        }
    }

    // The system keyboard is suppressed and the custom keyboard follows the field's focus. The
    // text watcher is the only place manual typing sets vinCode: with 16 characters vinCode is
    // empty and the button is in state 1; the 17th character, with no spaces, sets vinCode to the
    // text and the button to state 0.
    private void initEditVINViewAndKeyboard() {
        banShowSystemKeyboard(editVinCodeView);
        editVinCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyBoard(mKeyboardView);
                } else {
                    hideKeyBoard();
                }
            }
        });
        editVinCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String content = s.toString();
                if (!TextUtils.isEmpty(content) && content.length() == 17 && !content.contains(" ")) {
                    vinCode = content;
                    btnIdentifyByVin.setState(0);
                } else {
                    vinCode = "";
                    btnIdentifyByVin.setState(1);
                }
            }
        });
        mKeyboardView = new THDesignKeyboardView(this);
        mKeyboardView.setOnKeyBoardEventListener(new THDesignKeyboardView.KeyBoardEventListener() {
            @Override
            public void onClickContentKey(String key, int position) {
                // Once a complete VIN is entered, further keys are ignored, which caps the input
                // at 17 characters; otherwise the key is inserted at the cursor.
                if (!TextUtils.isEmpty(vinCode) && vinCode.length() == 17 && !vinCode.contains(" ")) {
                    return;
                }
                int index = editVinCodeView.getSelectionStart();
                Editable editable = editVinCodeView.getText();
                editable.insert(index, key);
            }

            @Override
            public void onChangeSystemMode() {

            }

            @Override
            public void onClickConfirmKey(int position) {
                hideKeyBoard();
                // Confirm only starts a lookup when the VIN is complete; with an incomplete one it
                // just closes the keyboard.
                if (!TextUtils.isEmpty(vinCode) && vinCode.length() == 17 && !vinCode.contains(" ")) {
                    getVehicleInfoByVin(vinCode);
                    trackCarAddCertifyClick("车架号识别");
                }
            }

            @Override
            public void onClickDeleteKey() {
                // A negative selection means the field has none, so nothing happens. A range, in
                // either direction, is deleted as a whole; otherwise the character before the
                // cursor is removed, and at position 0 nothing is deleted.
                int startIndex = editVinCodeView.getSelectionStart();
                int endIndex = editVinCodeView.getSelectionEnd();
                Editable editable = editVinCodeView.getText();
                if (startIndex < 0 || endIndex < 0 || editable == null) {
                    return;
                }

                if (startIndex != endIndex) {
                    int start = Math.min(startIndex, endIndex);
                    int end = Math.max(startIndex, endIndex);
                    if (end > editable.length()) {
                        return;
                    }
                    editable.delete(start, end);
                } else if (startIndex > 0) {
                    editable.delete(startIndex - 1, startIndex);
                }
            }

            @Override
            public void onClickCloseKey() {
                hideKeyBoard();
            }
        });
    }

    /**
     * 仅展示键盘，不改变焦点
     */
    public void showKeyBoard(THDesignKeyboardView keyboardView) {
        if (keyboardView == null) {
            return;
        }
        // Shows the letter keyboard with Chinese plate keys turned off, as a VIN has only letters
        // and digits; focus is not touched.
        keyboardView.setShowPlateCN(false);
        keyboardView.showLetterKeyboardWithOptions(false, true, true, true);
    }

    private void hideKeyBoard() {
        hideKeyBoard(mKeyboardView, editVinCodeView);
    }

    private void hideKeyBoard(@Nullable THDesignKeyboardView keyboardView, @Nullable EditText editText) {
        // Focus is cleared only when a visible keyboard was hidden, so calling this with the
        // keyboard already closed leaves the field's focus alone.
        if (keyboardView != null && keyboardView.isShowing()) {
            keyboardView.hideKeyboard();
            if (editText != null) {
                editText.clearFocus();
            }
        }
    }

    /**
     * 禁止弹出手机系统自带键盘
     *
     * @param editText editText
     */
    private void banShowSystemKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // setShowSoftInputOnFocus(false) keeps the system IME closed when the field gains focus,
        // leaving input to the custom keyboard.
        editText.setShowSoftInputOnFocus(false);
    }

    // Shared VIN used by the lookup, the multi-vehicle cache key and as classno on cars chosen
    // manually or in the repeat dialog. It is set by the text watcher, OCR, license recognition
    // and the confirm dialog, and cleared on retake.
    private String vinCode;

    private void initTab() {
        // Tab 0 is license scanning and tab 1 manual VIN; the initial index is 1 only when
        // currentTab is already the VIN tab.
        List items = new ArrayList<>();
        items.add(new TabItem("扫描行驶证"));
        items.add(new TabItem("输入车架号"));
        navigationTabBar.setTabList(items, TextUtils.equals(SCAN_VIN_CODE, currentTab) ? 1 : 0);
        navigationTabBar.addOnTabSelectedListener(new THDesignTabLayout.OnTabSelectedListener<THDesignTabLayout.TabEntity>() {
            @Override
            public void onTabSelected(int position, THDesignTabLayout.TabEntity entity) {
                if (position == 0) {
                    showScanLicense();
                    trackCarAddCertifyClick("扫描行驶证");
                } else {
                    // The field gets focus before showManualVin so its focus listener opens the
                    // custom keyboard.
                    editVinCodeView.requestFocus();
                    showManualVin();
                    trackCarAddCertifyClick("输入车架号");
                }
                // Runs after the show method above has updated currentTab, so the step event
                // reports the newly selected tab.
                TrackUtil.trackStepShow("a1.b647.c1423.showElement4364", currentTab, null, "step1");
            }

            @Override
            public void onTabUnselected(int position, THDesignTabLayout.TabEntity entity) {

            }

            @Override
            public void onTabReselected(int position, THDesignTabLayout.TabEntity entity) {

            }
        });
        navigationTabBar.setVisibility(View.VISIBLE);
    }

    // Switches to license capture: a 235 dp tall frame and a mask width of screen width minus 40
    // dp. 235 dp is also the frame figure handleBitmap uses when cropping license shots, so the
    // two should change together. Ends by clearing the last capture and restarting the preview.
    private void showScanLicense() {
        currentTab = SCAN_LICENSE;
        hideKeyBoard();
        scanRootView.setVisibility(View.VISIBLE);
        manualVinRootView.setVisibility(View.GONE);
        takePhotoBottomView.setVisibility(View.VISIBLE);
        tvMainTips.setText("请拍摄行驶证正面，并将页面置于框内");
        tvSecondaryTips.setText("请确保四角完整、亮度均匀、照片清晰");
        maskScanLicenseView.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams availableAreaViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(this, 235f));
        availableAreaView.setLayoutParams(availableAreaViewParams);

        LinearLayout.LayoutParams maskRootViewParams =
            new LinearLayout.LayoutParams(AppState.screenWidth - DisplayUtil.dpToPx(this, 40f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRootView.setLayoutParams(maskRootViewParams);

        restartCameraPreview();
    }

    private void showManualVin() {
        // Clearing isVinCameraScanMode tells onResume to restore manual entry on the VIN tab. The
        // camera views are hidden but the preview is not stopped here.
        isVinCameraScanMode = false;
        currentTab = SCAN_VIN_CODE;
        scanRootView.setVisibility(View.GONE);
        manualVinRootView.setVisibility(View.VISIBLE);
        takePhotoBottomView.setVisibility(View.GONE);
        maskScanLicenseView.setVisibility(View.GONE);
        maskUploadCardView.setVisibility(View.GONE);
        maskBusinessPermitView.setVisibility(View.GONE);
        if (showNavigation) {
            navigationTabBar.setVisibility(View.VISIBLE);
        }
    }

    private boolean isVinCameraScanMode;

    // Switches to VIN camera mode with the tab bar hidden, a 100 dp tall frame and a mask width of
    // screen width minus 16 dp. VIN shots are compressed uncropped, so this frame only guides the
    // user; the call ends by restarting the preview.
    private void showScanVin() {
        isVinCameraScanMode = true;
        currentTab = SCAN_VIN_CODE;
        hideKeyBoard();
        navigationTabBar.setVisibility(View.GONE);
        scanRootView.setVisibility(View.VISIBLE);
        manualVinRootView.setVisibility(View.GONE);
        takePhotoBottomView.setVisibility(View.VISIBLE);
        maskScanLicenseView.setVisibility(View.GONE);
        maskUploadCardView.setVisibility(View.GONE);
        maskBusinessPermitView.setVisibility(View.GONE);

        tvMainTips.setText("请将车辆识别代号(VIN码)放入框中，点击拍照进行识别");
        tvSecondaryTips.setText("VIN码一般位于车辆前挡风玻璃的下方，由17位字母与数字组成");
        LinearLayout.LayoutParams availableAreaViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(this, 100f));
        availableAreaView.setLayoutParams(availableAreaViewParams);

        LinearLayout.LayoutParams maskRootViewParams =
            new LinearLayout.LayoutParams(AppState.screenWidth - DisplayUtil.dpToPx(this, 16f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRootView.setLayoutParams(maskRootViewParams);
        restartCameraPreview();

    }

    /**
     * 行驶证、身份证、营业执照展示相关显示
     */
    private LinearLayout titleView;
    // Its measured width is read by handleBitmap as the crop's parent width, and each mode
    // replaces its layout params.
    private LinearLayout maskRootView;
    // Its measured height is used by handleBitmap as the crop frame's top margin.
    private View placeHolderView;
    private RelativeLayout availableAreaView;
    private ImageView ivHeadBorder;
    // Visible while a captured photo waits for "retake" or "use this image"; onBackPressed checks
    // it to decide whether to restart the preview.
    private LinearLayout confirmImageView;
    private ImageView ivFlashlight;
    private THDesignTextView tvFlashlight;

    /**
     * 车架号确认弹窗
     */
    private THDesignAlertDialog vinConfirmDialog;
    // Created after the confirm dialog is shown and set back to null when that dialog is
    // dismissed, so keyboard helpers get null once the dialog is gone.
    private THDesignKeyboardView vinConfirmDialogKeyboard;

    /**
     * 是否点击相册或者拍照,是点击相册的话，不显示"重拍照片","使用这张照片"
     */
    private boolean clickAlbum;

    /**
     * 获取 车型认证、添加车型 条形码上的曝光/点击参数
     *
     * @return sourceType
     */
    private String getCarAddCertifyShowElementType(int showType) {
        // VIN takes precedence over the document types, and a car with an id comes before plain
        // adding; for example showType 1 with onlyGetVinCode true is tracked as VIN recognition.
        if (showType == 3 || onlyGetVinCode) {
            return "识别vin码";
        }
        if (showType == 1 || showType == 2) {
            return "其他";
        }
        if (priviRaDetailModel != null && !TextUtils.isEmpty(priviRaDetailModel.getPKID())) {
            // 指定车辆认证
            return "指定车辆认证";
        }
        return "加车认证";
    }

    private void trackCarAddCertifyClick(String clickName) {
        // Every click event carries the type computed once in initIntentData.
        EventTracker.reportClickType("a1.b920.c2734.clickElement", "carAdd_certify", clickName, carAddCertifyTrackType);
    }

    private void dismissVinConfirmDialog() {
        // Also used before building a new dialog and in onDestroy; with no dialog showing it only
        // clears the two fields.
        hideKeyBoard(vinConfirmDialogKeyboard, null);
        vinConfirmDialogKeyboard = null;
        if (vinConfirmDialog != null && vinConfirmDialog.isShowing()) {
            vinConfirmDialog.dismiss();
        }
        vinConfirmDialog = null;
    }

    private void showVinConfirmDialogToast(String message) {
        // While the confirm dialog is showing, the toast is placed in the dialog's decor view so
        // it is not hidden under the dialog; otherwise it is a normal activity toast.
        View parentView = null;
        if (vinConfirmDialog != null && vinConfirmDialog.isShowing() && vinConfirmDialog.getWindow() != null) {
            parentView = vinConfirmDialog.getWindow().getDecorView();
        }
        if (parentView != null) {
            NotifyMsgHelper.showToastInView(this, message, parentView);
        } else {
            NotifyMsgHelper.showToast(this, message);
        }
    }

    private void focusVinConfirmEditWithCursorAtEnd(@NonNull EditText editText) {
        editText.requestFocus();
        CharSequence content = editText.getText();
        if (content != null) {
            editText.setSelection(content.length());
        }
        showKeyBoard(vinConfirmDialogKeyboard);
    }

    // Runs after show in showVinConfirmDialog. The dialog window is stretched to full screen so a
    // custom keyboard built into its decor view can sit at the bottom; its container is then given
    // the display width, pinned bottom-center and brought in front of the dialog content.
    private void setupVinConfirmDialogKeyboard() {
        if (vinConfirmDialog == null || vinConfirmDialog.getWindow() == null) {
            return;
        }
        Window window = vinConfirmDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup parent = (ViewGroup)window.getDecorView();
        vinConfirmDialogKeyboard = new THDesignKeyboardView(this, parent, false);

        View keyboardContainer = parent.findViewById(cn.dortemex.kf.R.id.keyboard_parent_layout);
        if (keyboardContainer != null) {
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            keyboardContainer.setLayoutParams(params);
            keyboardContainer.bringToFront();
        }
    }

    // Returns early without a keyboard, so it must run after setupVinConfirmDialogKeyboard. Unlike
    // the main keyboard it checks the field's own text, not vinCode.
    private void initVinConfirmDialogKeyboardListener(@NonNull EditText editText) {
        if (vinConfirmDialogKeyboard == null) {
            return;
        }
        vinConfirmDialogKeyboard.setOnKeyBoardEventListener(new THDesignKeyboardView.KeyBoardEventListener() {
            @Override
            public void onClickContentKey(String key, int position) {
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content) && content.length() == 17 && !content.contains(" ")) {
                    return;
                }
                // Any edit in the dialog clears vinCode, so an earlier value is not used until
                // submitVinFromConfirmDialog sets the checked text.
                vinCode = "";
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();
                editable.insert(index, key);
            }

            @Override
            public void onChangeSystemMode() {
            }

            @Override
            public void onClickConfirmKey(int position) {
                submitVinFromConfirmDialog(editText);
            }

            @Override
            public void onClickDeleteKey() {
                int startIndex = editText.getSelectionStart();
                int endIndex = editText.getSelectionEnd();
                Editable editable = editText.getText();
                if (startIndex < 0 || endIndex < 0 || editable == null) {
                    return;
                }
                if (startIndex != endIndex) {
                    int start = Math.min(startIndex, endIndex);
                    int end = Math.max(startIndex, endIndex);
                    if (end > editable.length()) {
                        return;
                    }
                    editable.delete(start, end);
                } else if (startIndex > 0) {
                    editable.delete(startIndex - 1, startIndex);
                }
            }

            @Override
            public void onClickCloseKey() {
                hideKeyBoard(vinConfirmDialogKeyboard, editText);
            }
        });
    }

    private void submitVinFromConfirmDialog(@NonNull EditText editText) {
        // The text is trimmed before the 17-character check, so padding spaces are dropped; an
        // invalid value only shows a toast inside the dialog and the dialog stays open. A valid
        // one becomes vinCode and is looked up in dialog mode.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content) || content.length() != 17 || content.contains(" ")) {
            showVinConfirmDialogToast("请输入完整车架号");
            return;
        }
        hideKeyBoard(vinConfirmDialogKeyboard, editText);
        vinCode = content;
        trackCarAddCertifyClick("确认车架号");
        getVehicleInfoByVin(content, true);
    }

    private static final String EXTRA_ONLY_ADD_MODEL = "onlyAddModels";

    /**
     * 跳转手动加车
     */
    private void jumpToManualCar() {
        // Opens brand-based car selection for REQUEST_CHOOSE_VEHICLE; onActivityResult adds the
        // VIN and remembered plate to the chosen car and returns it as an add action.
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", source);
        bundle.putBoolean(EXTRA_ONLY_ADD_MODEL, true);
        bundle.putBoolean("isManual", true);
        Router2.fromUrl(FilterRouterAtivityEnums.CarBrandActivity.getFormat()).withBundle(bundle).forResult(REQUEST_CHOOSE_VEHICLE).navigate(mContext);
    }

    /**
     * 跳转手动加车（带提示）
     */
    private void jumpToManualCarWithToast(@Nullable String message) {
        // The 2 s delay leaves the toast readable before the picker opens; onDestroy removes the
        // pending jump.
        showVinConfirmDialogToast(TextUtils.isEmpty(message) ? "未识别出车型，将为您跳转手动加车" : message);
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToManualCar();
            }
        }, 2000L);
    }

    // REQUEST_CAR_CODE belongs to the completion page, REQUEST_CHOOSE_VEHICLE to manual car
    // selection and REQUEST_IMAGE_CODE to the album picker.
    private static final int REQUEST_CAR_CODE = 10002;
    private static final int REQUEST_CHOOSE_VEHICLE = 10001;
    private static final int REQUEST_IMAGE_CODE = 10008;
    private ImageView ivBusinessPermit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album result needs extras; only the first URI's path is compressed, matching maxNum 1
        // in takePhoto.
        if (null != data && null != data.getExtras() && requestCode == REQUEST_IMAGE_CODE) {
            ArrayList<Uri> list = data.getExtras().getParcelableArrayList("pathList");
            if (!(null == list || list.isEmpty()) && !TextUtils.isEmpty(list.get(0).getPath())) {
                zipImage(list.get(0).getPath());
            }
        } else if (REQUEST_CAR_CODE == requestCode) {
            // A completion page that returns no car ends this screen; otherwise the completed car
            // replaces the current one, and isChange makes onBackPressed send it back.
            if (null == data || !data.hasExtra("car")) {
                finish();
            } else {
                priviRaDetailModel = (PriviRaDetailModel)data.getSerializableExtra("car");
                isChange = true;
            }
        } else if (REQUEST_CHOOSE_VEHICLE == requestCode) {
            if (null != data && data.hasExtra("car")) {
                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel)data.getSerializableExtra("car");
                if (null != priviRaDetailModel) {
                    // The VIN is attached only when vinCode is not blank, so a manual pick after a
                    // failed recognition keeps its own classno.
                    if (!TextUtil.isBlankText(vinCode)) {
                        priviRaDetailModel.setClassno(vinCode);
                    }
                    if (!TextUtils.isEmpty(memoryCarNumber)) {
                        priviRaDetailModel.setCarNumber(memoryCarNumber);
                        priviRaDetailModel.setPlateNoType(plateNoType);
                    }
                    backWithAction("identifyVinAction_ADD", priviRaDetailModel, "手动选择车型", false);
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 353 a grant repeats permissionReady's steps (completion check, then
        // OPEN_CAMERA after 500 ms); a denial shows the settings dialog.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                switch (requestCode) {
                    case 353: {
                        if (weakMessageHandler != null) {
                            completionCar();
                            weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500L);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

            @Override
            public void onFailed(int requestCode) {
                switch (requestCode) {
                    case 353: {
                        PermissionHelper.showSettingsDialog(RecognitionLicenseActivity.this, "拍照操作", "拍照");
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    private void showDialog(boolean value) {
        // The loading dialog is created once and reused; nothing happens when the activity is no
        // longer valid, and repeated show or hide calls are ignored when already in that state.
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(this);
        }
        if (mDialog == null || Util.isContextInvalid(this)) {
            return;
        }
        if (value) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private boolean onlyGetVinCode = false;

    /**
     * 隐藏"重拍照片","使用这张照片"
     */
    private void showScanRootView() {
        // Returns the screen to capture layout: shutter unlocked, title, shutter bar and banner
        // shown, the mask matching currentTab visible, and no mask on the VIN tab. It only changes
        // views; it does not restart the camera.
        isTakePictureIng = false;
        scanRootView.setVisibility(View.VISIBLE);
        manualVinRootView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        takePhotoBottomView.setVisibility(View.VISIBLE);
        updateCertifyBannerAndSkipUi(true);
        if (TextUtils.equals(SCAN_LICENSE, currentTab)) {
            maskScanLicenseView.setVisibility(View.VISIBLE);
            maskUploadCardView.setVisibility(View.GONE);
            maskBusinessPermitView.setVisibility(View.GONE);
        } else if (TextUtils.equals(GET_ID_CARD, currentTab)) {
            maskScanLicenseView.setVisibility(View.GONE);
            maskUploadCardView.setVisibility(View.VISIBLE);
            maskBusinessPermitView.setVisibility(View.GONE);
        } else if (TextUtils.equals(GET_BUSINESS_PERMIT, currentTab)) {
            maskScanLicenseView.setVisibility(View.GONE);
            maskUploadCardView.setVisibility(View.GONE);
            maskBusinessPermitView.setVisibility(View.VISIBLE);
        } else {
            maskScanLicenseView.setVisibility(View.GONE);
            maskUploadCardView.setVisibility(View.GONE);
            maskBusinessPermitView.setVisibility(View.GONE);
        }
        confirmImageView.setVisibility(View.GONE);
        TrackUtil.trackStepShow("a1.b647.c1423.showElement4364", currentTab, null, "step1");
    }

    private void updateCertifyBannerAndSkipUi(boolean isShow) {
        // Without a loaded banner both views stay hidden; otherwise the skip button also needs
        // isShow and the add-car entry.
        if (TextUtils.isEmpty(certifyCmsBannerImg)) {
            ivCertifyCmsBanner.setVisibility(View.GONE);
            btnSkipCertify.setVisibility(View.GONE);
            return;
        }
        ivCertifyCmsBanner.setVisibility(isShow ? View.VISIBLE : View.GONE);
        btnSkipCertify.setVisibility(isShow && isFromAddCar ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示"重拍照片","使用这张照片"
     */
    private void showReTakePhotoView() {
        // Shows the captured-photo confirm view and hides the title, masks, shutter bar and
        // banner; the step event is reported as step2.
        scanRootView.setVisibility(View.VISIBLE);
        manualVinRootView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        confirmImageView.setVisibility(View.VISIBLE);
        updateCertifyBannerAndSkipUi(false);
        maskScanLicenseView.setVisibility(View.GONE);
        takePhotoBottomView.setVisibility(View.GONE);

        maskUploadCardView.setVisibility(View.GONE);
        maskBusinessPermitView.setVisibility(View.GONE);
        TrackUtil.trackStepShow("a1.b647.c1423.showElement4364", currentTab, null, "step2");
    }

    // The ID card frame is 209 dp tall, the same figure handleBitmap uses for non-license crops,
    // with a mask width of screen width minus 40 dp. It does not restart the preview; the first
    // open comes from the permission flow.
    private void showIDCard() {
        currentTab = GET_ID_CARD;

        tvMainTips.setText("请拍摄身份证人像面，并将证件置于框内");
        tvSecondaryTips.setText("请确保四角完整、亮度均匀、照片清晰");
        maskUploadCardView.setVisibility(View.VISIBLE);
        ImageLoader2.withActivity(this).loadSimple("https://img.example/images/id_card_border.png", ivHeadBorder);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(this, 209f));
        availableAreaView.setLayoutParams(params);

        LinearLayout.LayoutParams params2 =
            new LinearLayout.LayoutParams(AppState.screenWidth - DisplayUtil.dpToPx(this, 40f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRootView.setLayoutParams(params2);
    }

    // The business permit frame is 239 dp tall with the same screen-minus-40 dp mask width, and
    // its sample image is loaded into ivBusinessPermit.
    private void showBusinessPermit() {
        currentTab = GET_BUSINESS_PERMIT;

        tvMainTips.setText("请拍摄营业执照，并将证件置于框内");
        tvSecondaryTips.setText("请确保四角完整、亮度均匀、照片清晰");
        maskBusinessPermitView.setVisibility(View.VISIBLE);
        ImageLoader2.withActivity(this).loadSimple("https://img.example/images/business_permit.png", ivBusinessPermit);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(this, 239f));
        availableAreaView.setLayoutParams(params);

        LinearLayout.LayoutParams params2 =
            new LinearLayout.LayoutParams(AppState.screenWidth - DisplayUtil.dpToPx(this, 40f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        maskRootView.setLayoutParams(params2);
    }

    private void uploadAndGetImageUrl() {
        // Without a compressed image the call is only reported and nothing is uploaded.
        if (TextUtils.isEmpty(imagePathAfterZip)) {
            KeyNodeReporter.reportInfo("上传图片：图片地址为空", FilterRouterAtivityEnums.scanLicense.getFormat(), "加车链路");
            return;
        }
        showDialog(true);
        new VehicleRepository(this).uploadImage2(imagePathAfterZip, new ResultCallback2<ImageUrlBean>() {
            @Override
            public void onSuccess(ImageUrlBean result) {
                showDialog(false);
                imageUrlBean = result;

                // Document tabs need only the public URL and finish immediately on success; an
                // empty URL is reported as an upload failure.
                if (TextUtils.equals(GET_ID_CARD, currentTab) || TextUtils.equals(GET_BUSINESS_PERMIT, currentTab)) {
                    if (imageUrlBean != null && !TextUtils.isEmpty(imageUrlBean.getPublicImageUrl())) {
                        backWithImgUrl(imageUrlBean.getPublicImageUrl());
                    } else {
                        JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("上传图片", currentTab, "失败", ""));
                        NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "图片上传失败");
                    }
                    return;
                }
                // License and VIN recognition work on the private URL. The license tab picks the
                // AI or plain OCR recognizer by OcrUp group membership and also passes the public
                // URL; the VIN tab goes to getOcrVin.
                if (imageUrlBean != null && !TextUtils.isEmpty(imageUrlBean.getPrivateImageUrl())) {
                    if (TextUtils.equals(SCAN_LICENSE, currentTab)) {
                        if (ABTuhuManager.getInstance().isInGroup(ABTestCode.OcrUp)) { // 实验组
                            getAIRecognizeVehicle(imageUrlBean.getPrivateImageUrl(),
                                imageUrlBean.getPublicImageUrl());
                        } else {
                            getIdentificationResults(imageUrlBean.getPrivateImageUrl(),
                                imageUrlBean.getPublicImageUrl());
                        }

                    } else {
                        getOcrVin(imageUrlBean.getPrivateImageUrl());
                    }
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("上传图片", currentTab, "成功", ""));
                } else {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("上传图片", currentTab, "失败", ""));
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，请按规范重新扫描或尝试其他加车方式");
                }
            }

            @Override
            public void onFailure(String error) {
                showDialog(false);
                // 数据上报
                NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "图片上传失败");
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("上传图片", currentTab, "失败", "接口失败"));
            }
        });
    }

    private void getAIRecognizeVehicle(final String filePath, final String image) {
        // The scene is "certify" when a car with an id was passed in and "addCar" otherwise.
        final String scene =
            (priviRaDetailModel != null && !TextUtils.isEmpty(priviRaDetailModel.getPKID())) ? "certify"
                : "addCar";
        showDialog(true);
        new VehicleRepository(this).recognizeVehicleByAi(filePath, image, scene, new ResultCallback2<AiRecognizeVehicleBean>() {
            @Override
            public void onSuccess(AiRecognizeVehicleBean resultBean) {
                showDialog(false);
                if (resultBean != null) {
                    String imageType = resultBean.getImageType();
                    // A license answer is used only when its vehicle info is present. A VIN
                    // answer, returned when license data is incomplete, opens the confirmation
                    // dialog only for a non-empty VIN. Any other type is treated as
                    // unrecognizable.
                    if (OCR_IMAGE_TYPE_LICENSE.equals(imageType)) {
                        if (resultBean.getLicenseVehicleInfo() != null) {
                            JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "成功", ""));
                            mResultData = resultBean.getLicenseVehicleInfo();
                            mResultData.setOriImagePath(filePath);
                            mResultData.setPublicImageUrl(image);
                            showScanResult();
                            trackCarAddCertifyClick("行驶证识别成功");
                        }
                    } else if (OCR_IMAGE_TYPE_VIN.equals(imageType)) {
                        String vin = resultBean.getVin();
                        if (!TextUtils.isEmpty(vin)) {
                            trackCarAddCertifyClick("识别到车架号");
                            showVinConfirmDialog(vin);
                        }
                    } else {
                        JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "失败", "imageType为空"));
                        NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，请拍摄清晰、有效的证件照片");
                        trackCarAddCertifyClick("无法识别拍摄内容");
                    }
                } else {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "失败", "接口返回数据为空"));
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，请拍摄清晰、有效的证件照片");
                    trackCarAddCertifyClick("无法识别拍摄内容");
                }
            }

            @Override
            public void onFailure(String error) {
                showDialog(false);
                // An empty error shows no toast; only the click event is tracked.
                if (!TextUtils.isEmpty(error)) {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "失败", error));
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, error);
                }
                trackCarAddCertifyClick("无法识别拍摄内容");
            }
        });
    }

    /**
     * 添加车型扫描证件，获取识别结果
     *
     * @param filePath 图片地址
     * @param image 公开图片地址
     */
    private void getIdentificationResults(final String filePath, final String image) {
        // OCR path: a result without front info counts as a failure, and a success continues
        // through showScanResult like the AI path.
        showDialog(true);
        trackCarAddCertifyClick("行驶证识别");
        new VehicleRepository(this).ocrVehicleInfo(filePath, new ResultCallback2<OCRIdentificationData>() {
            @Override
            public void onSuccess(OCRIdentificationData result) {
                showDialog(false);
                if (result != null && result.getFrontInfo() != null) {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "成功", ""));
                    mResultData = result.getFrontInfo();
                    mResultData.setOriImagePath(filePath);
                    mResultData.setPublicImageUrl(image);
                    showScanResult();
                    trackCarAddCertifyClick("行驶证识别成功");
                } else {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "失败", "接口返回数据为空"));
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，请拍摄清晰、有效的证件照片");
                    trackCarAddCertifyClick("行驶证识别失败");
                }
            }

            @Override
            public void onFailure(String error) {
                showDialog(false);
                if (!TextUtils.isEmpty(error)) {
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("识别行驶证信息", currentTab, "失败", error));
                    NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, error);
                }
                trackCarAddCertifyClick("行驶证识别失败");
            }
        });
    }

    private void showVinConfirmDialog(String vin) {
        // Any earlier dialog and its keyboard are dismissed first, so at most one confirm dialog
        // is kept in the fields.
        dismissVinConfirmDialog();

        View vinInputView = getLayoutInflater().inflate(R.layout.view_vin_confirm_dialog_input, null);
        vinInputView.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(this, 44f)));
        EditText editText = vinInputView.findViewById(R.id.edit_vin_confirm);
        editText.setText(vin);
        banShowSystemKeyboard(editText);

        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(this);
        builder.title = "识别到车架号";
        builder.content = "行驶证信息读取不完整，已识别到以下车架号，确认后将为您添加车辆。";
        builder.customView = vinInputView;
        // 重拍：回到行驶证扫描并重启预览
        DialogInterface.OnCancelListener retakeListener = dialog -> {
            showScanRootView();
            showScanLicense();
            vinCode = "";
            restartCameraPreview();
        };
        builder.negativeText = "重拍";
        // The retake action is set as a cancel listener and returns to license scanning with
        // vinCode cleared.
        builder.negativeListener = retakeListener;
        // The positive button runs the same checked submit as the keyboard's confirm key; submit
        // does not dismiss the dialog itself.
        vinConfirmDialog = builder.setPositiveButton("确认", dialog -> submitVinFromConfirmDialog(editText), false).create();
        // Clearing both fields on dismiss lets showVinConfirmDialogToast and
        // dismissVinConfirmDialog see that no dialog is open.
        vinConfirmDialog.setOnDismissListener(dialogInterface -> {
            hideKeyBoard(vinConfirmDialogKeyboard, editText);
            vinConfirmDialogKeyboard = null;
            vinConfirmDialog = null;
        });
        vinConfirmDialog.setCanceledOnTouchOutside(false);
        vinConfirmDialog.show();
        // The keyboard is attached to the shown dialog's decor view, and only then can its
        // listener be set.
        setupVinConfirmDialogKeyboard();
        initVinConfirmDialogKeyboardListener(editText);

        // A click re-applies focus and end cursor and shows the keyboard even if the field already
        // has focus, where no focus change would fire.
        editText.setOnClickListener(v -> {
            focusVinConfirmEditWithCursorAtEnd(editText);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    CharSequence content = editText.getText();
                    if (content != null) {
                        editText.setSelection(content.length());
                    }
                    showKeyBoard(vinConfirmDialogKeyboard);
                } else {
                    hideKeyBoard(vinConfirmDialogKeyboard, editText);
                }
            }
        });
    }

    private static final String EXTRA_VIN_CODE = "vinCode";

    private void getVehicleInfoByVin(String carVinCode, boolean fromVinConfirmDialog) {
        // An empty VIN is only reported; no loading dialog is shown.
        if (TextUtils.isEmpty(carVinCode)) {
            KeyNodeReporter.reportInfo("获取车型信息：VIN码为空", FilterRouterAtivityEnums.scanLicense.getFormat(), "加车链路");
            return;
        }

        showDialog(true);
        // 数据上报
        JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("VIN码识别车型信息", currentTab, "开始", ""));

        // The VIN tab reports the lookup as manual; every other tab reports it as coming from the
        // license scan.
        String ocrVinSource = TextUtils.equals(currentTab, SCAN_VIN_CODE) ? "vinManual" : OCR_SOURCE_LICENSE;
        new VehicleRepository(this)
            .vinRecognitionResult2(carVinCode, ocrVinSource, new ResultCallback2<VinVehicleListBean>() {
                @Override
                public void onSuccess(VinVehicleListBean vinVehicleListBean) {
                    // If the activity is finishing or gone, the result is dropped before touching
                    // any view.
                    if (Util.isContextInvalid(RecognitionLicenseActivity.this)) {
                        return;
                    }
                    showDialog(false);
                    if (vinVehicleListBean != null) {
                        List<ConfirmCarModelBean.VehiclesBean> vehiclesBeanList = vinVehicleListBean.getVehicles();
                        // An empty vehicle list is only tracked; the user gets no message and the
                        // loading dialog is already hidden.
                        if (vehiclesBeanList == null || vehiclesBeanList.isEmpty()) {
                            trackCarAddCertifyClick("车架号识别失败");
                            // 数据上报
                            JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("VIN码识别车型信息", currentTab, "失败", "VIN码未识别出车型"));
                        } else {
                            // VIN tab or confirm dialog: each vehicle gets the VIN and remembered
                            // plate and is converted to a car model. The duplicate check on the
                            // first car runs directly only when all four hold: more than one
                            // vehicle, the multiVehicle extra, ModelsManager.isSameVehicle and
                            // VinChoose group membership. For example, 3 vehicles without the
                            // extra open the selection dialog.
                            if (TextUtils.equals(currentTab, SCAN_VIN_CODE) || fromVinConfirmDialog) {
                                trackCarAddCertifyClick("车架号识别成功");
                                ArrayList<PriviRaDetailModel> list = new ArrayList<>();
                                for (ConfirmCarModelBean.VehiclesBean bean : vehiclesBeanList) {
                                    bean.setVinCode(carVinCode);
                                    if (!TextUtils.isEmpty(memoryCarNumber)) {
                                        bean.setCarNumber(memoryCarNumber);
                                        bean.setPlateNoType(plateNoType);
                                    }
                                    PriviRaDetailModel detailModel = JaldaTiaUtil.fromConfirmVehicle(bean);
                                    list.add(detailModel);
                                }
                                trackCarAddCertifyClick(list.size() > 1 ? "多个车型" : "唯一车型");
                                if (list.size() <= 1 || !getIntent().getBooleanExtra("multiVehicle", false) || !ModelsManager.isSameVehicle(
                                    list) || !ABTuhuManager.getInstance().isInGroup(ABTestCode.VinChoose)) {
                                    showSelectVehicleDialog(list);
                                } else {
                                    //多车型加车下一步，取第一个车型
                                    isCarRepeat(list.get(0), "多辆车", true, list);
                                }
                            } else {
                                //证件照加车
                                for (ConfirmCarModelBean.VehiclesBean bean : vehiclesBeanList) {
                                    // License scan: plate, engine number and registration date
                                    // from the recognized license are copied onto each vehicle,
                                    // where non-empty, before the certification page opens.
                                    bean.setVinCode(carVinCode);
                                    if (mResultData != null) {
                                        if (!TextUtils.isEmpty(mResultData.getPlateNo())) {
                                            bean.setCarNumber(mResultData.getPlateNo());
                                        }
                                        if (!TextUtils.isEmpty(mResultData.getEngineNo())) {
                                            bean.setEngineNo(mResultData.getEngineNo());
                                        }
                                        if (!TextUtils.isEmpty(mResultData.getRegisterDate())) {
                                            bean.setOnRegistrationTime(mResultData.getRegisterDate());
                                        }
                                    }
                                }
                                setOCRResult(vehiclesBeanList);
                            }

                            // 数据上报
                            TrackForScanAddCarBean bean = new TrackForScanAddCarBean("VIN码识别车型信息", currentTab);
                            // Tracks success with the number of vehicles returned.
                            bean.mResult = "成功";
                            bean.mResultCount = vehiclesBeanList.size();
                            JaldaTiaUtil.trackScanAddCar(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    showDialog(false);
                    // 数据上报
                    JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean("VIN码识别车型信息", currentTab, "失败", "接口失败"));
                    // 手动输入车架号，跳转手动加车
                    if (TextUtils.equals(currentTab, SCAN_VIN_CODE) || fromVinConfirmDialog) {
                        if (fromVinConfirmDialog) {
                            showVinConfirmDialogToast(error);
                        } else {
                            jumpToManualCarWithToast(error);
                        }
                    } else {
                        setOCRResult(null);
                    }
                    trackCarAddCertifyClick("车架号识别失败");
                }
            });
    }

    private void showSelectVehicleDialog(List<PriviRaDetailModel> vehicleList) {
        // An empty list shows nothing. Any repeat dialog, and a visible earlier selection dialog,
        // are dismissed so only one choice is on screen.
        if (vehicleList == null || vehicleList.isEmpty()) {
            return;
        }
        if (repeatDialog != null) {
            repeatDialog.dismiss();
        }
        if (confirmCarInfoDialog != null && confirmCarInfoDialog.isVisible()) {
            confirmCarInfoDialog.dismissAllowingStateLoss();
        }
        confirmCarInfoDialog = new ConfirmVehicleInfoDialogFragment();
        confirmCarInfoDialog.setOnConfirmClickListener(new ConfirmVehicleInfoDialogFragment.VehicleConfirmListener() {
            @Override
            public void onReselectVehicle() {
                jumpToManualCar();
                trackCarAddCertifyClick("重新选择车型");
            }

            @Override
            public void onVehicleSelected(@NonNull PriviRaDetailModel model) {
                // The scan result type reflects how many candidates the user chose from, and the
                // duplicate check runs without list caching.
                isCarRepeat(model, vehicleList.size() > 1 ? "多个车型" : "唯一车型");
                trackCarAddCertifyClick("确认车型");
            }
        });
        Bundle bundle = new Bundle();
        // The list is passed as Serializable; getVehicleInfoByVin always supplies an ArrayList
        // here.
        bundle.putSerializable("car", (Serializable)vehicleList);
        confirmCarInfoDialog.setArguments(bundle);
        confirmCarInfoDialog.show(getSupportFragmentManager(), "ConfirmCarInfoDialog");
    }

    /**
     * 重复车型提示
     *
     * @param model 车型
     */
    private void showRepeatDialog(PriviRaDetailModel model, String scanResultType, boolean multiVehicles, List<PriviRaDetailModel> vehicleList) {
        // The repeat dialog replaces the selection dialog. Continuing returns the car as an add,
        // caching the list in multi-vehicle mode; picking an existing car returns it as an update
        // with the current VIN; closing leaves the user on this screen.
        if (confirmCarInfoDialog != null) {
            confirmCarInfoDialog.dismiss();
        }
        repeatDialog = new ConfirmRepeatCarDialog();
        //加车
        repeatDialog.setOnConfirmClickListener(new ConfirmRepeatCarDialog.OnConfirmClickListener() {
            @Override
            public void onContinueAddClick() {
                if (multiVehicles) {
                    ModelsManager.cacheCarList(mContext, vinCode, vehicleList);
                }
                backWithAction("identifyVinAction_ADD", model, scanResultType, multiVehicles);
            }

            // 车型修改
            @Override
            public void onCarSelected(PriviRaDetailModel carItem) {
                if (carItem == null) {
                    return;
                }
                if (!TextUtil.isBlankText(vinCode)) {
                    carItem.setClassno(vinCode);
                }

                backWithAction("identifyVinAction_UPDATE", carItem, scanResultType, false);
            }

            @Override
            public void onCloseClick() {}
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", model);
        bundle.putBoolean("multiVehicle", multiVehicles);
        repeatDialog.setArguments(bundle);
        repeatDialog.show(getSupportFragmentManager(), "ConfirmRepeatCarDialog");
    }

    private void setOCRResult(List<ConfirmCarModelBean.VehiclesBean> list) {
        // The torch is switched off before leaving for the certification page.
        lightStatus = false;
        lightSwitch();
        Intent intent = new Intent();
        // The listener is registered before navigating so the page's end message is caught. A
        // non-empty reply becomes the current car with isChange set, then onBackPressed returns it
        // to the caller. onDestroy removes the listener.
        JSMessageManager.getInstance().observe(this, "vehicleCertificationEnd", new JSMessageListener() {
            @Override
            public void handleMessage(Object o) {
                Objects.toString(o);
                if (Util.isContextInvalid(RecognitionLicenseActivity.this)) {
                    KeyNodeReporter.reportInfoWithBundle("RN消息通知vehicleCertificationEnd：页面已销毁",
                            FilterRouterAtivityEnums.scanLicense.getFormat(), getIntent().getExtras(), "加车链路");
                    return;
                }
                if (o != null) {
                    String response = (String)o;
                    if (!TextUtils.isEmpty(response)) {
                        priviRaDetailModel = JaldaTiaUtil.parsePriviRa(response);
                        isChange = true;
                    }
                }
                RecognitionLicenseActivity.this.onBackPressed();
            }
        });

        // The page gets the current car, the license data, the looked-up models (null after a
        // failed lookup), specialStatus, and a retry flag that is true whenever failRule is
        // non-empty.
        RNCertificationBean certificationBean = new RNCertificationBean();
        certificationBean.setCurrentCar(JaldaTiaUtil.toUserVehicleModel(priviRaDetailModel));
        certificationBean.setScanResult(mResultData);
        certificationBean.setNewModels(list);
        certificationBean.setSpecialStatus(getIntent().getIntExtra("specialStatus", 0));
        certificationBean.setRetryCertify(!TextUtils.isEmpty(failRule));
        intent.putExtra("data", JsonUtil.toJson(certificationBean));
        Router2.fromUrl(FilterRouterAtivityEnums
            .rnCertification.getFormat()).withBundle(intent.getExtras()).navigate(this);
    }

    private void showScanResult() {
        // vinCode is taken from the license data, and the original image is handed to
        // ImageSaveHelper, whose callbacks are left empty.
        if (mResultData != null) {
            vinCode = mResultData.getVin();
            ImageSaveHelper.uploadImage(this, mResultData.getOriImagePath(), new ImageSaveHelper.ImageSaveCallback() {
                @Override
                public void onResult(String imagePath) {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // A license without a VIN stops here with a toast. With onlyGetVinCode the VIN is returned
        // under "vinCode"; otherwise it is looked up as a license-scan lookup.
        if (TextUtils.isEmpty(vinCode)) {
            NotifyMsgHelper.showToast(RecognitionLicenseActivity.this, "识别失败，请按规范重新扫描或尝试其他加车方式");
        } else {
            if (onlyGetVinCode) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_VIN_CODE, vinCode);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                getVehicleInfoByVin(vinCode);
            }
        }
    }

    private void takePhoto() {
        // Opens the in-app picker for a single image with the camera option off; the pick arrives
        // under "pathList" with REQUEST_IMAGE_CODE.
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("SAF", 0);
        intent.putExtra("Camera", false);
        // 最大选择张数
        intent.putExtra("maxNum", 1);

        startActivityForResult(intent, REQUEST_IMAGE_CODE);
    }

    @Override
    public void onDestroy() {
        // Closes the confirm dialog, releases the camera and removes the certification listener,
        // then detaches and clears both handlers so delayed opens, restarts and jumps are dropped;
        // callbacks that check weakMessageHandler for null then do nothing.
        dismissVinConfirmDialog();
        recyclePictureBitmap();
        getCameraContract().release();
        JSMessageManager.getInstance().removeListener(this, "vehicleCertificationEnd");
        if (weakMessageHandler != null) {
            weakMessageHandler.setHost(null);
            weakMessageHandler.removeCallbacksAndMessages(null);
            weakMessageHandler = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    private void recyclePictureBitmap() {
        // Only drops the reference to the held bitmap; recycle is not called.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initView, since dialogs, caching and image processing read
        // it.
        this.mContext = this;
        setContentView(R.layout.activity_scan_license_and_recognition);
        StatusBarHelper.setLightMode(getWindow(), true);
        initIntentData();
        initView();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Saves the size the OPEN_CAMERA handler passes to the preview. If an open was deferred,
        // it is sent now, and any delayed copy is removed so the camera opens once.
        textureWidth = width;
        textureHeight = height;
        if (pendingOpenCamera && weakMessageHandler != null) {
            pendingOpenCamera = false;
            weakMessageHandler.removeMessages(OPEN_CAMERA);
            weakMessageHandler.sendEmptyMessage(OPEN_CAMERA);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture itself once it is
        // destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera and sensors are released on every pause; the next onResume schedules
        // OPEN_CAMERA to open them again.
        getCameraContract().unregisterSensors();
        getCameraContract().releaseRecorderAndCamera();
    }

    public void zipImage(String filePath) {
        showDialog(true);
        File file = new File(filePath);
        // An error during compression hides the loading dialog and unlocks the shutter. The user
        // stays on the scan view with no message.
        ImageCompressor.with(this).load(file).setLevel(3).setCallback(new CompressCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                showDialog(false);
                // The compressed path is kept for uploadAndGetImageUrl. An album pick is uploaded
                // at once with the flag reset; a camera shot waits in the confirm view.
                imagePathAfterZip = file.getAbsolutePath();
                if (clickAlbum) {
                    clickAlbum = false;
                    uploadAndGetImageUrl();
                } else {
                    showReTakePhotoView();
                }

            }

            @Override
            public void onError(Throwable e) {
                showDialog(false);
                isTakePictureIng = false;
            }
        }).launch();
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void handleBitmap(String filePath, Bitmap bitmap) {
        if (bitmap == null) {
            KeyNodeReporter.reportInfo("裁剪图片：原始cropBitmap为空", FilterRouterAtivityEnums.scanLicense.getFormat(), "加车链路");
            return;
        }
        // The rotation and both view sizes are read here on the main thread, before the work moves
        // to the io scheduler.
        int cameraRotation = getCameraContract().getPictureRotation();

        int topMargin = placeHolderView.getHeight();
        int scanViewWidth = maskRootView.getWidth();

        try {
            Observable.just(bitmap).map(new Function<Bitmap, String>() {
                @Override
                public String apply(@NotNull Bitmap bitmap) {
                    // The shot is rotated upright, then cropped to the frame on screen: 20 dp side
                    // margins, the placeholder's height as top margin, 378 dp height, the mask's
                    // width, and 235 dp for licenses or 209 dp for other tabs, plus a 5 dp value.
                    Bitmap rotateBitmap = BitmapUtils.rotateBitmap(cameraRotation, bitmap);
                    int frameMarginLeft = DisplayUtil.dpToPx(mContext, 20f);
                    int frameMarginRight = DisplayUtil.dpToPx(mContext, 20f);
                    int frameMarginTop = topMargin;
                    int frameHeight = DisplayUtil.dpToPx(mContext, 378f);
                    int scanViewParentWidth = scanViewWidth;
                    Bitmap cropBitmap;
                    if (SCAN_LICENSE.equals(currentTab)) {
                        int frameWidth = DisplayUtil.dpToPx(mContext, 235f);
                        int dpValue = DisplayUtil.dpToPx(mContext, 5f);
                        cropBitmap = BitmapUtils.cropGridCell(rotateBitmap, frameMarginLeft, frameMarginRight,
                            frameMarginTop, frameHeight, scanViewParentWidth, frameWidth, dpValue);
                    } else {
                        int frameWidth = DisplayUtil.dpToPx(mContext, 209f);
                        int dpValue = DisplayUtil.dpToPx(mContext, 5f);
                        cropBitmap = BitmapUtils.cropGridCell(rotateBitmap, frameMarginLeft, frameMarginRight,
                            frameMarginTop, frameHeight, scanViewParentWidth, frameWidth, dpValue);
                    }
                    if (cropBitmap != null) {
                        // The crop is saved to a directory, and the saved file's path is passed on
                        // for compression.
                        return BitmapUtils.saveBitmapToDirectory(mContext, cropBitmap, "", "/tuhu/TuHuVideo");
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // 裁剪失败时改用原图压缩
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // After a processing error, compression falls back to the camera's
                        // original file when its path is non-empty.
                        if (!TextUtils.isEmpty(filePath)) {
                            zipImage(filePath);
                        }
                    }
                })
                // 前面发生异常都走这里
                .onErrorResumeNext(Observable.empty())
                //对每个事件item进行过滤，返回false,则过滤
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(@NotNull String path) {
                        // A null or empty path from a failed crop or save is filtered out, so
                        // nothing more happens for that shot.
                        return !TextUtils.isEmpty(path);
                    }
                })
                //订阅
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            zipImage(path);
                        }
                    }
                });
        } catch (Exception e) {
            // Catches exceptions thrown while building the chain; errors inside the chain are
            // handled by the operators above.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

}
