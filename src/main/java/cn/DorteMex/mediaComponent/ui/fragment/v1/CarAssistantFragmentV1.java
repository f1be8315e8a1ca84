/*
 * Runs a one-shot camera screen in a fragment. It waits for camera permission and a sized texture
 * surface, opens the camera through a lazily created controller, takes a photo on tap, then
 * rotates, crops and saves it off the main thread before offering retake or use. Camera opening
 * always goes through one OPEN_CAMERA message on a weak handler, which reschedules itself every
 * 200 ms until the surface is ready. Two view states alternate, scan and confirm, and each switch
 * tells the listener whether the host's bottom tabs should show. onPause turns the torch off and
 * releases the camera, so every resume reopens it.
 */
package cn.DorteMex.mediaComponent.ui.fragment.v1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.mediaComponent.ui.MediaSelectActivityV1;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PermissionChecker;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TorchController;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileNotFoundException;

import app.image2.BitmapUtils;
import app.camera2.CameraController;
import camera.callback.CameraCallback;
import camera.callback.CameraTouchListener;
import cn.DorteMex.util.weakHandler.WeakHandler;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener;

import io.reactivex.schedulers.Schedulers;

public class CarAssistantFragmentV1
        extends BaseRxFragment
        implements
        View.OnClickListener,
        TextureView.SurfaceTextureListener {

    /**
     * Chooses the delay of the first camera open: 100 ms on the first resume, 500 ms on later
     * ones.
     */
    private boolean isFirstResume = true;
    private WeakHandler weakMessageHandler;
    private CameraTextureView textureView;
    private CameraController cameraContract;
    /**
     * Blocks a second shutter tap until the flag is cleared again by showScanRootView, openCamera
     * or the controller's recording error callback.
     */
    private boolean isTakePictureIng;
    /**
     * Wanted torch state that drives the label and icon. It is reset to false on pause, on camera
     * error and when the scan view is shown again.
     */
    private boolean lightStatus = false;
    private ImageView ivFlashlight;
    private TorchController flashUtils;

    // 拍照区域蒙版
    private LinearLayout maskScanLicenseView;
    private LinearLayout maskRootView;

    // 确认图片视图

    private THDesignTextView tvReTakePhoto;
    private THDesignTextView tvUseImage;

    private THDesignTextView tvFlashlight;

    /**
     * Surface size handed to the controller. It is filled by onSurfaceTextureAvailable, or by the
     * handler from the view's own size when still zero or negative.
     */
    private int previewHeight;
    private int previewWidth;
    private static final int OPEN_CAMERA = 0x101;
    /**
     * Request code that the permission result listener matches before it reacts.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x103;

    /**
     * Set only by newInstance. While null, no photo result and no tab state is reported.
     */
    private MediaSelectProcessListener mediaSelectProcessListener;
    /**
     * Path of the saved crop. Null or empty means no photo is ready, and the use button refuses to
     * continue.
     */
    private String saveCropPath;
    private LinearLayout takePhotoBottomView;
    private LinearLayout confirmImageView;
    private View placeHolderView;

    /**
     * Only this factory sets the listener. A fragment built by the framework's no-argument
     * re-creation therefore has none and reports nothing.
     */
    public static CarAssistantFragmentV1 newInstance(MediaSelectProcessListener mediaSelectProcess) {
        CarAssistantFragmentV1 fragment = new CarAssistantFragmentV1();
        fragment.mediaSelectProcessListener = mediaSelectProcess;
        return fragment;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @androidx.annotation.Nullable ViewGroup container,
                             @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_for_car_assistant_v1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before the surface can become available, because
        // requestOpenCameraIfReady returns early while it is null.
        initHandler();
        initView(view);
    }

    /**
     * Builds the handler once, and only while an activity is attached. Its callback returns false
     * for messages it does not consume, which means unknown ids or a detached fragment.
     */
    private void initHandler() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (weakMessageHandler == null) {
                weakMessageHandler = new WeakHandler(
                        msg -> {
                            switch (msg.what) {
                                case OPEN_CAMERA:
                                    if (!isAdded()) return false;
                                    // A paused fragment drops the message silently. onResume
                                    // schedules a fresh one.
                                    if (!isResumed()) return true;
                                    // Polls every 200 ms until the texture is usable. For example,
                                    // a first attempt at 100 ms with the surface ready at 350 ms
                                    // retries at 300 and opens at 500.
                                    if (textureView == null || !textureView.isAvailable()) {
                                        weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 200);
                                        return true;
                                    }
                                    // Falls back to the measured view size when the available
                                    // callback has not supplied a positive size.
                                    if (previewWidth <= 0 || previewHeight <= 0) {
                                        previewWidth = textureView.getWidth();
                                        previewHeight = textureView.getHeight();
                                    }
                                    if (previewWidth <= 0 || previewHeight <= 0) {
                                        weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 200);
                                        return true;
                                    }
                                    openCamera();
                                    isTakePictureIng = false;
                                    return true;
                            }
                            return false;
                        },
                        activity);
            }
        }
    }


    /**
     * Binds the views and registers this fragment as the click listener for all five buttons. It
     * must run before showScanRootView, which dereferences the bars and mask.
     */
    private void initView(@NonNull View view) {
        textureView = view.findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(this);
        maskScanLicenseView = view.findViewById(R.id.mask_scan_license_view);
        ivFlashlight = view.findViewById(R.id.iv_flashlight);

        tvFlashlight = view.findViewById(R.id.tv_flashlight);

        confirmImageView = view.findViewById(R.id.view_confirm_image);
        tvReTakePhoto = view.findViewById(R.id.tv_re_take_photo);
        tvUseImage = view.findViewById(R.id.tv_use_this_image);
        takePhotoBottomView = view.findViewById(R.id.take_photo_bottom_view);
        maskRootView = view.findViewById(R.id.mask_root_view);
        placeHolderView = view.findViewById(R.id.top_view);

        // 点击事件
        view.findViewById(R.id.rl_activity_back).setOnClickListener(this);
        view.findViewById(R.id.flashlight_view).setOnClickListener(this);
        view.findViewById(R.id.iv_taking_pictures).setOnClickListener(this);
        tvReTakePhoto.setOnClickListener(this);
        tvUseImage.setOnClickListener(this);

        // Torch controller. lightSwitch does nothing while it is null.
        flashUtils = new TorchController();
        showScanRootView();
    }

    /**
     * 展示拍照扫描视图
     */
    private void showScanRootView() {
        // Resets per-shot state: it unlocks the shutter, clears the pending crop path so use is
        // refused, and shows the torch as off. It only changes the flag and UI and does not itself
        // turn the torch off.
        isTakePictureIng = false;
        saveCropPath = null;
        lightStatus = false;
        updateFlashlightUi();
        takePhotoBottomView.setVisibility(View.VISIBLE);
        maskScanLicenseView.setVisibility(View.VISIBLE);
        confirmImageView.setVisibility(View.GONE);
        syncHostTabLayoutStatus();
    }

    /**
     * Sets the text and icon from lightStatus. The null checks let it run safely before the views
     * are bound.
     */
    private void updateFlashlightUi() {
        if (tvFlashlight != null) {
            tvFlashlight.setText(lightStatus ? "关闭手电筒" : "打开手电筒");
        }
        if (ivFlashlight != null) {
            ivFlashlight.setImageResource(lightStatus
                    ? cn.dortemex.kf.R.drawable.turn_off_the_flashlight
                    : cn.dortemex.kf.R.drawable.turn_on_the_flashlight);
        }
    }

    @Override
    @SensorsDataInstrumented
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Rapid repeat taps are ignored. Every exit path still calls trackViewOnClick exactly
        // once, so each tap is counted once.
        if (TextUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_activity_back) {
            Activity activity = getActivity();
            if (activity instanceof MediaSelectActivityV1) {
                activity.finish();
            } else {
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (id == R.id.flashlight_view) {
            // Before the camera is open, the torch flag is left unchanged and only a toast is
            // shown.
            if (getCameraContract().getCamera() == null) {
                updateFlashlightUi();
                if (isAdded()) {
                    NotifyMsgHelper.showToast(
                            requireActivity(),
                            "相机尚未就绪，请稍后重试"
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            lightStatus = !lightStatus;
            lightSwitch();
        } else if (id == R.id.iv_taking_pictures) {
            if (isTakePictureIng) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Locks the shutter before the asynchronous capture, so taps made during capture are
            // dropped.
            isTakePictureIng = true;
            getCameraContract().takePhotoDebounced();
        } else if (id == R.id.tv_re_take_photo) {
            // The preview restart is queued on the handler and runs after showScanRootView below
            // has switched the views. After onDestroy the handler is null and no restart happens.
            if (weakMessageHandler != null) {
                weakMessageHandler.post(
                        () -> getCameraContract().startPreviewWithAutoFocus(true)
                );
            }
            showScanRootView();
        } else if (id == R.id.tv_use_this_image) {
            // The confirm view appears before cropping finishes, so for a moment the path is still
            // empty and the user is asked to wait.
            if (TextUtils.isEmpty(saveCropPath)) {
                if (isAdded()) {
                    NotifyMsgHelper.showToast(
                            requireActivity(),
                            "照片处理中，请稍后"
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            chooseImageResult(saveCropPath);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 照片回调处理
     */
    public void chooseImageResult(String chooseImgResult) {
        if (!TextUtils.isEmpty(chooseImgResult) && mediaSelectProcessListener != null) {
            int[] size = getImageSize(chooseImgResult);
            mediaSelectProcessListener.onProcessTakeImageResult(
                    "photo_path",
                    chooseImgResult,
                    null,
                    size[0],
                    size[1]
            );
        }
    }

    /**
     * 获取照片大小
     */
    private int[] getImageSize(String chooseImgResult) {
        // Decodes only the header, so no pixel memory is allocated. On a decode error
        // BitmapFactory sets outWidth and outHeight to -1, which the max calls clamp to 0.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(chooseImgResult, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * 闪光开关
     */
    private void lightSwitch() {
        if (flashUtils == null) {
            return;
        }
        if (lightStatus) {
            flashUtils.turnOn(getCameraContract().getCamera());
        } else {
            flashUtils.turnOff(getCameraContract().getCamera());
        }
        updateFlashlightUi();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                            int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Records the real surface size, then asks for the camera to open after 100 ms.
        this.previewWidth = width;
        this.previewHeight = height;
        requestOpenCameraIfReady(100);
    }

    /**
     * Configures the controller through a builder chain (surface and size, focus and sensor flags,
     * high quality off, and a callback), then starts the preview with autofocus.
     */
    private void openCamera() {

        getCameraContract().setPreviewSurface(textureView.getSurfaceTexture(), previewWidth, previewHeight)

                .setAutoFocusMacro(true)

                .setSensorOptions(true, true)

                .setFocusMacro(true)
                .setHighQuality(false)

                .setListener(new CameraCallback() {

                    @Override
                    public void errorCameraRecord(String msg) {
                        // Unlocks the shutter so the user can try again after a capture error.
                        isTakePictureIng = false;
                        if (isAdded()) {
                            NotifyMsgHelper.showToast(
                                    requireActivity(),

                                    msg
                            );
                        }
                    }

                    @Override
                    public void onCameraError() {
                        if (!isAdded()) return;
                        NotifyMsgHelper.showToast(
                                requireActivity(),
                                "打开相机失败"
                        );
                        // A failed open leaves no torch on, so the flag and UI are reset.
                        lightStatus = false;
                        updateFlashlightUi();
                    }

                    @Override
                    public void onAutoFocus() {
                    }

                    @Override
                    public void onStartCamera() {
                        // Runs once the preview has started: it focuses, enables tap-to-focus at
                        // the touch's view coordinates, and registers the sensors that onPause
                        // later unregisters.
                        updateFlashlightUi();
                        getCameraContract().triggerAutoFocus();


                        textureView.setCustomEvent(new CameraTouchListener() {
                            @Override
                            public void onTouchEvent(MotionEvent event) {
                                getCameraContract().focusAtTouch(
                                        true,
                                        event.getX(),
                                        event.getY()
                                );
                            }
                        });


                        getCameraContract().registerSensors();
                    }

                    @Override
                    public void takePictureImageResult(Bitmap bitmap,
                                                       String saveImgPath,
                                                       int degree,
                                                       int prePixels) {
                        // Shows the confirm view right away on the UI thread, because this
                        // callback may arrive on another thread. The crop path is filled later by
                        // handleBitmap.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showReTakePhotoView());
                        }
                        handleBitmap(saveImgPath, bitmap);
                    }

                    @Override
                    public void takePictureVideoResult(Bitmap bitmap,
                                                       String saveImgPath,
                                                       int degree,
                                                       int prePixels) {
                    }

                    @Override
                    public void onSurfaceLayoutViewSize(int width, int height) {
                    }

                }).startPreviewWithAutoFocus(true);
        isTakePictureIng = false;
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void handleBitmap(String saveImgPath, Bitmap bitmap) {
        // A missing bitmap or a detached fragment returns straight to the scan view.
        if (bitmap == null || !isAdded()) {
            showScanRootView();
            return;
        }
        int rotation = getCameraContract().getPictureRotation();
        int top = placeHolderView.getHeight();
        int paddingLeft = maskRootView.getWidth();
        Context context = requireContext();
        try {
            //启动一个异步线程，处理具体照片
            Observable.just(bitmap)
                    .map(new Function<Bitmap, String>() {
                        @Override
                        public String apply(@org.jetbrains.annotations.NotNull Bitmap bitmap) {
                            Bitmap rotateBmp =
                                    BitmapUtils.rotateBitmap(rotation, bitmap);
                            Bitmap cropBitmap =
                                    BitmapUtils.cropGridCell(
                                            rotateBmp,
                                            DisplayUtil.dpToPx(context, 20.0F),
                                            DisplayUtil.dpToPx(context, 20.0F),
                                            top,
                                            DisplayUtil.dpToPx(context, 235.0F) + top,
                                            paddingLeft,
                                            DisplayUtil.dpToPx(context, 235.0F),
                                            DisplayUtil.dpToPx(context, 5.0F)
                                    );
                            // A null crop leaves the path null. RxJava 2 turns a null from map
                            // into a NullPointerException, so that case goes through the error
                            // toast and back to the scan view.
                            String saveCropPath = null;
                            if (cropBitmap != null) {
                                // 存储到指定目录 tuhu/TuHuVideo/assistant
                                saveCropPath =
                                        BitmapUtils.saveBitmapToDirectory(
                                                context,
                                                cropBitmap,
                                                "",
                                                "/tuhu/TuHuVideo/assistant"
                                        );
                            }
                            return saveCropPath;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(
                            throwable -> {
                                if (isAdded()) {
                                    // 照片处理异常，请尝试重新拍摄
                                    NotifyMsgHelper.showToast(
                                            requireActivity(),
                                            "照片处理异常，请尝试重新拍摄"
                                    );
                                    showScanRootView();
                                }
                            }
                    )
                    .onErrorResumeNext(Observable.empty())
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(@org.jetbrains.annotations.NotNull String cropPath) {
                            return !TextUtils.isEmpty(cropPath);
                        }
                    })
                    .subscribe(
                            cropPath -> {
                                if (!TextUtils.isEmpty(cropPath) && isAdded()) {
                                    saveCropPath = cropPath;
                                    showReTakePhotoView();
                                    saveMedia(saveCropPath);
                                }
                            }
                    );
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 保存媒体到系统相册
     */
    private void saveMedia(String saveImgPath) {
        if (TextUtils.isEmpty(saveImgPath)) {
            return;
        }
        if (!isAdded()) return;
        File file = new File(saveImgPath);
        if (file.exists()) {
            try {
                MediaStore.Images.Media.insertImage(
                        requireActivity().getContentResolver(),
                        file.getAbsolutePath(),
                        file.getName(),
                        null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                requireActivity().sendBroadcast(intent);
            } catch (FileNotFoundException e) {
                DTReportAPI.reportException(e, null);
            }
        }
    }

    /**
     * 展示重拍照片视图
     */
    private void showReTakePhotoView() {
        // Switches to the confirm state by hiding the shutter bar and showing retake and use, then
        // tells the host to hide its tabs.
        confirmImageView.setVisibility(View.VISIBLE);
        maskScanLicenseView.setVisibility(View.VISIBLE);
        takePhotoBottomView.setVisibility(View.GONE);
        syncHostTabLayoutStatus();
    }

    /**
     * 同步主容器底部导航显示状态
     */
    public void syncHostTabLayoutStatus() {
        // Tabs are shown only while the confirm bar is not visible. For example, a visible confirm
        // bar sends false.
        if (mediaSelectProcessListener == null) return;
        boolean isConfirmView = confirmImageView != null && confirmImageView.getVisibility() == View.VISIBLE;
        mediaSelectProcessListener.onProcessSelectBottomTab(!isConfirmView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending open so the camera cannot start after pause. The torch is turned off
        // before the camera is released, so the torch controller still has a camera to act on.
        if (weakMessageHandler != null) {
            weakMessageHandler.removeMessages(OPEN_CAMERA);
        }
        lightStatus = false;
        if (flashUtils != null) {
            flashUtils.turnOff(getCameraContract().getCamera());
        }
        updateFlashlightUi();
        getCameraContract().unregisterSensors();
        getCameraContract().releaseRecorderAndCamera();
    }

    @Override
    public void onDestroy() {
        // Releases the controller for good. Nulling the handler makes later
        // requestOpenCameraIfReady calls and retake posts do nothing.
        getCameraContract().release();
        if (weakMessageHandler != null) {
            weakMessageHandler.removeCallbacksAndMessages(null);
            weakMessageHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // With permission granted it resets to the scan view and schedules an open, 100 ms on the
        // first resume and 500 ms after. Without it, it requests permission, and opening waits for
        // a callback.
        super.onResume();
        if (!isAdded()) return;
        if (PermissionChecker.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
            showScanRootView();
            requestOpenCameraIfReady(isFirstResume ? 100 : 500);
        } else {
            getPermission();
        }
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    /**
     * 获取相机权限
     */
    private void getPermission() {
        // Asks for CAMERA with a rationale. When granted it resets the view and schedules an open
        // after 100 ms. Cancelling does nothing.
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestCode = REQUEST_CAMERA_PERMISSION;
        permissionHelper.permissions = new String[]{Manifest.permission.CAMERA};
        PermissionCallback2 callback =
                new PermissionCallback2() {
                    @Override
                    public void permissionReady(String[] permission) {
                        CarAssistantFragmentV1.this.showScanRootView();
                        requestOpenCameraIfReady(100);
                    }

                    @Override
                    public void onCancel(String[] permission) {
                    }
                };
        String rationaleMessage = getResources().getString(cn.dortemex.kf.R.string.permissions_common_camera);
        permissionHelper.callback = callback;
        permissionHelper.rationaleMessage = rationaleMessage;
        permissionHelper.request();
    }

    /**
     * Created on first use so that every caller shares one controller, including onPause and
     * onDestroy.
     */
    private CameraController getCameraContract() {
        if (cameraContract == null) cameraContract = new CameraController(this);
        return cameraContract;
    }

    /**
     * Opens only when the fragment is added and resumed, the handler exists and CAMERA is granted.
     * Pending opens are removed first, so the last request wins: a 100 ms request followed by a
     * 500 ms one leaves only the 500 ms message.
     */
    private void requestOpenCameraIfReady(long delayMillis) {
        if (!isAdded() || !isResumed() || weakMessageHandler == null) {
            return;
        }
        if (!PermissionChecker.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
            return;
        }
        weakMessageHandler.removeMessages(OPEN_CAMERA);
        weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, delayMillis);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!isAdded()) return;
        // onSuccess schedules an open after 500 ms, and the handler then checks readiness.
        // onFailed shows a settings dialog for the camera request only.
        PermissionHelper.dispatchResult(
                requireActivity(),
                requestCode,
                permissions,
                grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        if (requestCode == REQUEST_CAMERA_PERMISSION && weakMessageHandler != null) {
                            weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        if (requestCode == REQUEST_CAMERA_PERMISSION) {
                            PermissionHelper.showSettingsDialog(
                                    requireActivity(),
                                    "拍照操作",
                                    "拍照"
                            );
                        }
                    }
                }
        );
    }
}
