/*
 * Runs a camera screen that returns one picture path to its caller, either captured here or picked
 * through PhotoActivity, as the "imagePath" extra with RESULT_OK. initView requests the camera and
 * storage permissions. On grant, a delayed OPEN_CAMERA message goes to weakMessageHandler, whose
 * callback sets up CameraController on the TextureView's surface and starts the preview. If the
 * surface is not ready yet, pendingOpenCamera holds the open until onSurfaceTextureAvailable.
 * onPause releases the camera and sensors, later onResume calls post the open again, and onDestroy
 * releases the controller and drops the handler.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import app.camera2.CameraController;
import camera.callback.CameraCallback;
import camera.callback.CameraTouchListener;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.util.DialogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.dortemex.kf.R;
import cn.dortemex.util.Util;

import statusbar.StatusBarHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DrivingLicenseRecognitionActivity extends BaseRxActivity implements
        View.OnClickListener, TextureView.SurfaceTextureListener {

    /**
     * Lets onResume skip reopening on the first resume, because the permission callback posts that
     * first open; it is cleared at the end of the first onResume.
     */
    private boolean isFirstResume = true;
    /**
     * Surface size saved by onSurfaceTextureAvailable and passed to setPreviewSurface; both stay
     * zero until that callback runs.
     */
    private int previewWidth, previewHeight;
    /**
     * Integer ratio height / width, computed only once, from the first available surface; for
     * example a 1080 x 2340 surface gives 2 and a 1080 x 1920 surface gives 1.
     */
    private int screenProp;
    private CameraTextureView textureView;
    /**
     * Set when OPEN_CAMERA arrives before the surface exists; onSurfaceTextureAvailable clears it
     * and posts the open again with no delay.
     */
    private boolean pendingOpenCamera;
    private CameraController cameraContract;
    private final static int OPEN_CAMERA = 0x101;
    private Dialog mDialog;
    /**
     * Blocks a second capture: the shutter click sets it, and takePictureImageResult or
     * errorCameraRecord clears it.
     */
    boolean isTakePictureIng;

    /**
     * Creates the controller on first use, so onPause, onResume and onDestroy can call it even if
     * the camera was never opened.
     */
    CameraController getCameraContract() {
        if (cameraContract == null) {
            cameraContract = new CameraController(this);
        }
        return cameraContract;
    }

    /**
     * Returns false for any message other than OPEN_CAMERA so it is not consumed here. onDestroy
     * clears and nulls the handler, which is why every poster checks it for null first.
     */
    private WeakHandler weakMessageHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != OPEN_CAMERA) {
                return false;
            }
            // Reads the surface and preview size stored by onSurfaceTextureAvailable; an open
            // that comes before that callback waits for it.
            if (!textureView.isAvailable()) {
                pendingOpenCamera = true;
                return true;
            }
            // Runs the full setup on each OPEN_CAMERA, because onPause releases the camera and
            // onResume posts this message again.
            getCameraContract()
                    .setPreviewSurface(textureView.getSurfaceTexture(),
                            previewWidth,
                            previewHeight)
                    .setAutoFocusMacro(true)
                    .setSensorOptions(true, true)
                    .setFocusMacro(true)
                    .setHighQuality(true)
                    .setListener(new CameraCallback() {
                        @Override
                        public void onCameraError() {
                            // A camera that fails to open closes the screen after the toast, with
                            // no result set.
                            NotifyMsgHelper.showToast(DrivingLicenseRecognitionActivity.this, "打开相机失败");
                            finish();
                        }

                        @Override
                        public void onStartCamera() {
                            // Once the preview has started, this triggers autofocus, sends texture
                            // touches to tap-to-focus at the touch point, and registers the
                            // sensors.
                            getCameraContract()
                                    .triggerAutoFocus();
                            textureView.setCustomEvent(new CameraTouchListener() {
                                @Override
                                public void onTouchEvent(MotionEvent event) {
                                    getCameraContract().focusAtTouch(true, event.getX(), event.getY());
                                }
                            });
                            getCameraContract()
                                    .registerSensors();
                        }

                        @Override
                        public void onAutoFocus() {
                            // do nothing
                        }

                        @Override
                        public void onSurfaceLayoutViewSize(int width, int height) {
                            // do nothing
                        }

                        @Override
                        public void errorCameraRecord(String error) {
                            // Dismisses the wait dialog and clears the flag so the shutter works
                            // again; the error text from the controller is shown as-is.
                            showDialog(false);
                            isTakePictureIng = false;
                            NotifyMsgHelper.showToast(DrivingLicenseRecognitionActivity.this, error);
                        }

                        @Override
                        public void takePictureImageResult(Bitmap mBitmap,
                                                           String mPath,
                                                           int degree,
                                                           int request_code) {
                            // Only the saved path is used; the bitmap, degree and request code are
                            // ignored, and setResult closes the screen.
                            showDialog(false);
                            setResult(mPath);
                            isTakePictureIng = false;
                        }

                        @Override
                        public void takePictureVideoResult(Bitmap previewBitmap,
                                                           String path,
                                                           int afterRotate,
                                                           int degree) {
                            // do nothing
                        }
                    })
                    .startPreviewNow();
            return true;
        }
    }, this);

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.iv_taking_pictures).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(this);
        // Request code 353 is matched again in onRequestPermissionsResult. Cancelling at the
        // rationale leaves the screen through onBackPressed.
        PermissionHelper.of(this)
                .setRequestCode(353)
                .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .setCallbackWithRationale(new PermissionCallback2() {
                    @Override
                    public void permissionReady(String[] permissions) {
                        if (weakMessageHandler != null) {
                            // The 500 ms delay gives the TextureView time to create its surface;
                            // if it still has none, the handler sets pendingOpenCamera.
                            weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
                        }
                    }

                    @Override
                    public void onCancel(String[] permissions) {
                        onBackPressed();
                    }
                }, DrivingLicenseRecognitionActivity.this.getResources().getString(R.string.permissions_up_photo_hint))
                .request();
    }

    /**
     * Shared by the capture path and the gallery path: it puts the path under "imagePath", sets
     * RESULT_OK, then leaves through onBackPressed.
     */
    private void setResult(String path) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", path);
        setResult(RESULT_OK, intent);
        this.onBackPressed();
    }

    private void showDialog(boolean isShow) {
        // Creates the dialog on first use; the check below skips show and dismiss if creation
        // returned null.
        if (null == mDialog) {
            mDialog = DialogUtil2.createDialog(DrivingLicenseRecognitionActivity.this);
        }

        // Skips show and dismiss when the Util.isActivityFinishing check on this activity fails.
        if (mDialog != null && !Util.isActivityFinishing(DrivingLicenseRecognitionActivity.this)) {
            if (isShow) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Starts PhotoActivity for a single picture (maxNum 1, Camera false) under request code 10008;
     * onActivityResult reads its reply.
     */
    private void takePhoto() {
        Intent takePhotoIntent = new Intent();
        takePhotoIntent.setClass(DrivingLicenseRecognitionActivity.this, PhotoActivity.class);
        takePhotoIntent.putExtra("SAF", 2);
        takePhotoIntent.putExtra("Camera", false);
        takePhotoIntent.putExtra("maxNum", 1);
        takePhotoIntent.putExtra("resultCode", 10008);
        startActivityForResult(takePhotoIntent, 10008);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores replies without extras and any request code other than 10008. An empty
        // "pathList" or a Uri with an empty path leaves the screen open.
        if (data != null && data.getExtras() != null) {
            int activityPhoto = 10008;
            if (requestCode == activityPhoto) {
                List<Uri> uris = data.getExtras().getParcelableArrayList(
                        "pathList");
                if (uris == null || uris.isEmpty()) {
                    return;
                }
                Uri uri = uris.get(0);
                // Only the Uri's path part is returned, not the full Uri string.
                String picturePath = uri.getPath();
                if (TextUtils.isEmpty(picturePath)) {
                    return;
                }
                setResult(picturePath);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ignores the click when StringUtils.isFastClick is true, but still reports it to tracking.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Every branch that reaches the end is tracked once below; each early return tracks the
        // click itself before returning.
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            // Returns a "resultType" of "scanVehicleLicense" instead of an image path, and uses
            // finish rather than onBackPressed.
            case cn.DorteMex.android.R.id.tv_scan_vehicle_license:
                Intent intent = new Intent();
                intent.putExtra("resultType", "scanVehicleLicense");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_photo:
                takePhoto();
                break;
            case R.id.iv_taking_pictures:
                if (isTakePictureIng) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The dialog stays up until the camera callback reports a picture or an error.
                showDialog(true);
                isTakePictureIng = true;
                getCameraContract().takePhotoDebounced();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedHead(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_license_recognition);
        StatusBarHelper.setLightMode(getWindow(), true);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases the camera before the handler is dropped, and removing its messages stops a
        // delayed OPEN_CAMERA from running after destroy.
        getCameraContract().release();
        if (weakMessageHandler != null) {
            weakMessageHandler.removeCallbacksAndMessages(null);
            weakMessageHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //相机生命周期管理
        getCameraContract().unregisterSensors();
        getCameraContract().releaseRecorderAndCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this,
                requestCode,
                permissions,
                grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        //用户允许该权限
                        switch (requestCode) {
                            case 353:
                                if (weakMessageHandler != null) {
                                    weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        //用户拒绝该权限
                        if (requestCode == 353) {
                            // A denied 353 request shows the settings dialog, which is also handed
                            // this activity so it can finish it.
                            PermissionHelper.showSettingsDialogAndFinish(DrivingLicenseRecognitionActivity.this,
                                    "拍照操作",
                                    "拍照",
                                    DrivingLicenseRecognitionActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregisterSensors in onPause, so the sensors are registered again on every
        // resume.
        getCameraContract().registerSensors();
        if (PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            // From the second resume on, the camera released in onPause is reopened, but only if
            // camera permission is still held.
            if (!isFirstResume) {
                // Removing the message first keeps a single pending open when resumes come within
                // 500 ms of each other.
                weakMessageHandler.removeMessages(OPEN_CAMERA);
                weakMessageHandler.sendEmptyMessageDelayed(OPEN_CAMERA, 500);
            }
        }
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        previewWidth = width;
        previewHeight = height;
        if (screenProp == 0) {
            // Integer division, so the ratio is rounded down; it is kept only while screenProp is
            // still zero.
            screenProp = height / width;
        }
        // Replaces any delayed open with an immediate one, because the open earlier found no
        // surface.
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
        // Returning true lets the view release the surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
