/*
 * Runs a camera screen that takes a single photo, crops it to an on-screen frame and returns the
 * saved file path to the caller. On creation it asks for the camera permission, and a grant posts
 * OPEN_CAMERA to a message handler. The handler configures the CameraController preview on the
 * TextureView, but it defers through pendingOpenCamera until onSurfaceTextureAvailable supplies
 * the surface size. A shot goes through handleBitmap, which rotates, crops and saves the image on
 * an IO thread and then shows the confirm view. The user can then retake, which restarts the
 * preview, or use the image, which returns "photo_path" with RESULT_OK. An album pick returns a
 * path the same way.
 */
package cn.DorteMex.camera.activity;

import statusbar.StatusBarHelper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.camera2.CameraController;
import app.image2.BitmapUtils;

import camera.callback.CameraCallback;
import camera.callback.CameraTouchListener;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TorchController;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionRequest2;
import cn.DorteMex.util.permission.PermissionResultCallback2;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import handler.CustomerServiceHandler;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.schedulers.Schedulers;

public class CameraActivityForCarAssistant extends BaseRxActivity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    private TorchController flashUtils;
    /**
     * True until the first onResume has run; that first resume skips reopening because the
     * permission callback opens the camera then.
     */
    private boolean isFirstResume = true;
    private CameraTextureView textureView;

    /**
     * Preview size in pixels, filled by onSurfaceTextureAvailable and passed to setPreviewSurface
     * when the camera opens.
     */
    private int surfaceWidth, surfaceHeight;

    /**
     * Created lazily by getCameraContract; always read it through that method, never through the
     * field.
     */
    private CameraController cameraContract;
    /**
     * Message code handled by weakMessageHandler to open the camera preview.
     */
    private static final int OPEN_CAMERA = 0x101;
    private ImageView ivFlashlight;
    private THDesignTextView tvFlashlight;

    private LinearLayout takePhotoBottomView, maskRootView, confirmImageView, maskScanLicenseView;
    /**
     * Blocks repeat shutter taps; set on a shutter click and cleared by a capture error, by a
     * camera open and by showScanRootView.
     */
    private boolean isTakePictureIng;
    /**
     * Set when OPEN_CAMERA arrives before the texture exists; onSurfaceTextureAvailable then
     * re-sends the message at once.
     */
    private boolean pendingOpenCamera;
    private View placeHolderView;

    /**
     * Requested torch state; the flashlight click flips it and lightSwitch applies it to the
     * camera.
     */
    private boolean lightStatus = false;
    private THDesignTextView tvReTakePhoto, tvUseImage;
    /**
     * Path of the last cropped and saved photo, returned when the user taps "use this image".
     */
    private String saveCropPath;
    private Context mContext;

    private Bitmap bitmap;

    /**
     * Handles only OPEN_CAMERA; any other message returns false so normal Handler dispatch
     * applies.
     */
    private CustomerServiceHandler weakMessageHandler = new CustomerServiceHandler(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    //打开相机
                    if (msg.what == OPEN_CAMERA) {
                        // The texture and the surfaceWidth/surfaceHeight come from
                        // onSurfaceTextureAvailable. If that callback has not run yet, the open
                        // waits for it.
                        if (!textureView.isAvailable()) {
                            pendingOpenCamera = true;
                            return true;
                        }
                        // Configures the preview on the texture and the capture options, then
                        // starts the preview with autofocus; results come back through the
                        // CameraCallback below.
                        getCameraContract().setPreviewSurface(textureView.getSurfaceTexture(),
                                        surfaceWidth, surfaceHeight)
                                .setAutoFocusMacro(true)
                                .setSensorOptions(true, true)
                                .setSaveToFile(true)
                                .setHighQuality(false)
                                .setListener(new CameraCallback() {
                                    @Override
                                    public void errorCameraRecord(String error) {
                                        // Clears the busy flag so the shutter can be pressed again
                                        // after a failed capture.
                                        isTakePictureIng = false;
                                        NotifyMsgHelper.showToast(CameraActivityForCarAssistant.this, error);
                                    }

                                    @Override
                                    public void takePictureImageResult(Bitmap bitmap, String path, int width, int height) {
                                        // Cropping and saving happen off the main thread inside
                                        // handleBitmap.
                                        handleBitmap(path, bitmap);
                                    }

                                    @Override
                                    public void takePictureVideoResult(Bitmap bitmap, String path, int width, int height) {
                                    }

                                    @Override
                                    public void onAutoFocus() {
                                    }

                                    @Override
                                    public void onStartCamera() {
                                        // Once the camera is running, this triggers an initial
                                        // focus, installs tap-to-focus at the touch point and
                                        // registers the sensors.
                                        getCameraContract().triggerAutoFocus();
                                        textureView.setCustomEvent(new CameraTouchListener() {
                                            @Override
                                            public void onTouchEvent(MotionEvent event) {
                                                getCameraContract().focusAtTouch(true, event.getX(), event.getY());
                                            }
                                        });
                                        getCameraContract().registerSensors();
                                    }

                                    @Override
                                    public void onSurfaceLayoutViewSize(int width, int height) {

                                    }

                                    @Override
                                    public void onCameraError() {
                                        NotifyMsgHelper.showToast(CameraActivityForCarAssistant.this, "打开相机失败");
                                        // Turns the torch off before closing the screen, so a lit
                                        // flash is not left on.
                                        lightStatus = false;
                                        lightSwitch();
                                        finish();
                                    }
                                })
                                .startPreviewWithAutoFocus(true);
                        // The shutter is enabled again each time the camera is (re)opened.
                        isTakePictureIng = false;
                        return true;
                    }
                    return false;
                }
            }, this);

    /**
     * Request code 353 must match the check in onRequestPermissionsResult. A grant opens the
     * camera after 500 ms, and cancelling behaves like the back button.
     */
    private void getPermission() {
        PermissionRequest2 request = new PermissionRequest2(this);
        request.requestCode = 353;
        request.permissions = new String[]{Manifest.permission.CAMERA};
        PermissionCallback2 permissionCallback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permission) {
                // The handler is nulled in onDestroy, so a late callback does nothing.
                if (weakMessageHandler != null) {
                    weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500L);
                }
            }

            @Override
            public void onCancel(String[] permission) {
                onBackPressed();
            }
        };
        String rationaleMessage = getResources().getString(cn.dortemex.kf.R.string.permissions_common_camera);
        request.callback = permissionCallback;
        request.rationaleMessage = rationaleMessage;
        request.request();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext is assigned before super.onCreate so it is set for anything that runs during
        // base-class creation.
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_for_car_assistant);
        StatusBarHelper.setLightStatusBar(getWindow(), true);
        initView();
    }

    private void initView() {
        textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(this);

        maskScanLicenseView = findViewById(R.id.mask_scan_license_view);
        ivFlashlight = findViewById(R.id.iv_flashlight);
        tvFlashlight = findViewById(R.id.tv_flashlight);

        confirmImageView = findViewById(R.id.view_confirm_image);
        tvReTakePhoto = findViewById(R.id.tv_re_take_photo);
        tvUseImage = findViewById(R.id.tv_use_this_image);

        takePhotoBottomView = findViewById(R.id.take_photo_bottom_view);
        maskRootView = findViewById(R.id.mask_root_view);
        placeHolderView = findViewById(R.id.top_view);

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.flashlight_view).setOnClickListener(this);
        findViewById(R.id.iv_taking_pictures).setOnClickListener(this);
        findViewById(R.id.photo_album).setOnClickListener(this);
        tvReTakePhoto.setOnClickListener(this);
        tvUseImage.setOnClickListener(this);

        flashUtils = new TorchController();
        // The capture view is shown first, and permission is requested only after all views exist,
        // because the open path touches them.
        showScanRootView();
        getPermission();
    }

    /**
     * 手电筒开关
     */
    private void lightSwitch() {
        // getCameraContract().getCamera() supplies the camera the torch is switched on.
        if (flashUtils == null) return;
        if (lightStatus) {
            flashUtils.turnOn(getCameraContract().getCamera());
            tvFlashlight.setText("关闭手电筒");
        } else {
            flashUtils.turnOff(getCameraContract().getCamera());
            tvFlashlight.setText("打开手电筒");
        }
    }

    /**
     * Lazily creates a single CameraController bound to this activity and reuses it for the
     * activity's lifetime.
     */
    public CameraController getCameraContract() {
        if (cameraContract == null) {
            cameraContract = new CameraController(this);
        }
        return cameraContract;
    }

    @Override
    public void onClick(View view) {
        // A too-fast repeat click is still reported to analytics but is otherwise ignored.
        if (TextUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.flashlight_view://开启/关闭手电筒
                lightStatus = !lightStatus;
                lightSwitch();
                break;
            case R.id.iv_taking_pictures:
                // While a capture is in flight, further shutter clicks are only tracked.
                if (isTakePictureIng) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                isTakePictureIng = true;
                // The captured image arrives asynchronously in takePictureImageResult.
                getCameraContract().takePhotoDebounced();
                break;
            case R.id.photo_album:
                takePhoto();
                break;
            case R.id.tv_re_take_photo:
                // Restarting the preview is posted to the handler rather than run inline inside
                // the click.
                weakMessageHandler.post(() -> getCameraContract().startPreviewWithAutoFocus(true));
                showScanRootView();
                break;
            case R.id.tv_use_this_image:
                chooseImageResult(saveCropPath);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void takePhoto() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        // Opens the album picker limited to one image; the result returns under request code
        // 10008.
        intent.putExtra("SAF", 0);
        intent.putExtra("Camera", false);
        intent.putExtra("maxNum", 1);
        startActivityForResult(intent, 10008);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick usually carries no data or extras and is ignored.
        if (data == null || data.getExtras() == null) return;
        if (requestCode == 10008) {//相册
            List<Uri> list = data.getExtras().getParcelableArrayList("pathList");
            // Only the first Uri is used, and only if it has a non-empty path.
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getPath())) {
                chooseImageResult(list.get(0).getPath());
            }
        }
    }

    /**
     * Hands the path back under "photo_path" with RESULT_OK and closes the screen.
     */
    public void chooseImageResult(String imagePath) {
        Intent intent = new Intent();
        intent.putExtra("photo_path", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview and the sensors while in the background; onResume reopens the camera
        // on later resumes.
        getCameraContract().stopPreview();
        getCameraContract().unregisterSensors();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the system result through PermissionRequest2. A grant for 353 opens the camera,
        // and a denial shows the settings dialog, which finishes the activity.
        PermissionRequest2.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultCallback2() {
            @Override
            public void onGranted(int requestCode) {
                if (requestCode == 353 && weakMessageHandler != null) {
                    weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500L);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 353) {
                    PermissionRequest2.showSettingsDialogAndFinish(mContext, "拍照操作", "拍照", CameraActivityForCarAssistant.this);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getCameraContract().registerSensors();
        // Reopens only when the permission is held and this is not the first resume; removing the
        // queued OPEN_CAMERA first avoids opening twice.
        if (PermissionRequest2.hasPermissions(this, Manifest.permission.CAMERA) && !isFirstResume) {
            weakMessageHandler.removeMessages(OPEN_CAMERA);
            weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500L);
            showScanRootView();
        }
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    @Override
    public void onDestroy() {
        // The controller is released, then queued messages are dropped and the handler is nulled,
        // so no OPEN_CAMERA can run on a released camera.
        recyclePictureBitmap();
        getCameraContract().release();
        if (weakMessageHandler != null) {
            weakMessageHandler.removeCallbacksAndMessages(null);
            weakMessageHandler = null;
        }
        super.onDestroy();
    }

    //展示拍摄页
    private void showScanRootView() {
        // Also resets the shutter guard, so returning to capture after a retake or error allows a
        // new shot.
        isTakePictureIng = false;
        takePhotoBottomView.setVisibility(View.VISIBLE);
        maskScanLicenseView.setVisibility(View.VISIBLE);
        confirmImageView.setVisibility(View.GONE);
    }

    //展示重拍页
    private void showReTakePhotoView() {
        // Shows the confirm buttons over the mask and hides the shutter bar until the user retakes
        // or accepts.
        confirmImageView.setVisibility(View.VISIBLE);
        maskScanLicenseView.setVisibility(View.VISIBLE);
        takePhotoBottomView.setVisibility(View.GONE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Sends immediately, without the usual 500 ms delay, since the open was already waiting
        // for this surface.
        if (pendingOpenCamera && weakMessageHandler != null) {
            pendingOpenCamera = false;
            weakMessageHandler.removeMessages(OPEN_CAMERA);
            weakMessageHandler.sendEmptyMessage(OPEN_CAMERA);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the view release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void handleBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) return;
        // Rotation and view sizes are read here on the main thread, because the map step runs on
        // an IO thread where views must not be touched.
        final int rotation = getCameraContract().getPictureRotation();
        final int placeHolderHeight = placeHolderView.getHeight();
        final int maskWidth = maskRootView.getWidth();
        try {
            Observable.just(bitmap)
                    .map(new Function<Bitmap, String>() {
                        @Override
                        public String apply(@NotNull Bitmap bitmap) {
                            // Rotates the raw frame by the camera's picture rotation so it matches
                            // the on-screen orientation.
                            Bitmap resourceBp = BitmapUtils.rotateBitmap(rotation, bitmap);
                            int cornerRadius = DisplayUtil.dpToPx(mContext, 20);

                            int marginStart = DisplayUtil.dpToPx(mContext, 20);
                            int marginTop = placeHolderHeight;

                            int width = maskWidth;
                            int height = DisplayUtil.dpToPx(mContext, 235);

                            int borderWidth = DisplayUtil.dpToPx(mContext, 5);

                            // The crop frame starts at the top placeholder's height and spans 235
                            // dp downward. For example, a 300 px placeholder gives a top of 300
                            // and a bottom of 300 plus 235 dp in pixels. The frame is maskWidth
                            // wide with a 20 dp start margin, 20 dp corners and a 5 dp border.
                            Bitmap resultBp = BitmapUtils.cropGridCell(resourceBp, cornerRadius, marginStart, marginTop,
                                    height + marginTop, width, height, borderWidth);

                            // The path stays null when the crop fails; RxJava 2 rejects a null
                            // from map as an error, which leads to the toast below.
                            String filePath = null;
                            if (resultBp != null) {
                                filePath = BitmapUtils.saveBitmapToDirectory(
                                        mContext,
                                        resultBp,
                                        "",
                                        "/tuhu/TuHuVideo/assistant");
                            }
                            return filePath;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        // Runs on the main thread because of observeOn; it tells the user to retry
                        // and returns to the capture view.
                        @Override
                        public void accept(Throwable throwable) {
                            NotifyMsgHelper.showToast(CameraActivityForCarAssistant.this, "照片处理异常，请尝试重新拍摄");
                            showScanRootView();
                        }
                    })
                    .onErrorResumeNext(Observable.empty())
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(@NotNull String s) {
                            // Drops an empty path, so the confirm view appears only for a real
                            // saved file.
                            return !TextUtils.isEmpty(s);
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String filePath) {
                            if (!TextUtils.isEmpty(filePath)) {
                                saveCropPath = filePath;
                                showReTakePhotoView();
                                // Once saved, the photo is also added to the device gallery.
                                saveMedia(saveCropPath);
                            }
                        }
                    });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Adds an existing file to MediaStore and broadcasts a media scan for it. A missing file is
     * skipped, and a FileNotFoundException from the insert is reported.
     */
    private void saveMedia(String saveCropPath) {
        if (!TextUtils.isEmpty(saveCropPath)) {
            File imgFile = new File(saveCropPath);
            if (imgFile.exists()) {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), imgFile.getAbsolutePath(), imgFile.getName(), null);
                    Intent intentScanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(imgFile);
                    intentScanner.setData(uri);
                    this.sendBroadcast(intentScanner);
                } catch (FileNotFoundException e) {
                    DTReportAPI.reportException(e, null);
                }
            }
        }
    }

    private void recyclePictureBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
    }
}
