/*
 * Base activity for a portrait camera screen that takes photos and records video through a
 * CameraPhoneRecordingView. Subclasses fill the public launch fields in createIntent, which
 * onCreate calls before a permission check that either builds the view or shows a message and
 * finishes. View callbacks are turned into handler messages, often delayed or replacing an earlier
 * pending one. The handler's callback routes them back into handleCameraMessage, which drives the
 * view. onDestroy dismisses the error dialog, drops the handler, and releases the view and the
 * cached bitmap.
 */
package cn.DorteMex.camera.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import camera.callback.CameraEventListener;
import app.camera.listener.CameraPhoneErrorListener;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.view.CameraPhoneRecordingView;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil2;
import cn.dortemex.util.Util;
import cn.DorteMex.util.handler.WeakReferenceHandler;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.widget.CommonAlertDialog;

import java.util.List;

/**
 * 录像
 */

public abstract class CameraRecording extends FragmentActivity implements CameraEventListener, CameraPhoneErrorListener {
    /**
     * Stays null when a permission is missing, which is why message routing and the lifecycle
     * hooks check it.
     */
    public CameraPhoneRecordingView phoneCameraView;
    /**
     * Message codes for the handler. CONFIRM_OPEN and CLOSE_DESTROY double as the state values
     * that takePictureResult receives.
     */
    public static final int CONFIRM_OPEN = 0x101;
    public static final int CLOSE_DESTROY = 0x102;
    public static final int STATE_ONLY_CAPTURE = 0x103;
    public static final int STATE_ONLY_RECORDER = 0x104;
    public static final int RECORD_EVENT_UP = 0x105;
    public static final int RECORD_ZOOM = 0x106;
    public static final int RECORD_AUTO_FOCUS = 0x107;
    public static final int RECORD_TIME = 0x108;
    public static final int RECORD_RECORD_START = 0x109;
    private CommonAlertDialog dialog;
    private WeakReferenceHandler cameraPhoneHandler;

    //启动参数
    public int resultCode = -1;
    /**
     * Video save path; getEnvironmentName replaces a blank value with a fixed default.
     */
    public String environmentName;
    public boolean isSwitchFlash;
    public boolean isCameraImage;
    public int maxNum;
    public boolean sort;
    public List<Uri> pathList;
    public int features;
    public int durationMax;

    /**
     * Runs in onCreate before initView reads the launch fields, so implementations must set them
     * here.
     */
    protected abstract void createIntent();

    @Override
    public void onSurfaceLayoutViewSize() {

    }


    @Override
    public void onCameraError() {
        showCameraDialog();
    }

    @Override
    public void onCameraAutoFocus(int x) {
        // Any pending focus message is cancelled first so a new request replaces an earlier one. x
        // is used as the delay, and a rapid repeat click leaves focus cancelled rather than
        // rescheduled.
        getHandler().cancelMessages(RECORD_AUTO_FOCUS);
        if (!CarTextUtils.isRapidRepeatClick())
            getHandler().sendEmptyDelayed(RECORD_AUTO_FOCUS, x);
    }

    @Override
    public void onCameraAutoFocusCancel() {
        getHandler().cancelMessages(RECORD_AUTO_FOCUS);
    }

    @Override
    public void recordEventCancel() {
        // Posted after 50 ms; handleRecordingMessage then forwards it to the view's
        // recordEventCancel.
        getHandler().sendEmptyDelayed(RECORD_EVENT_UP, 50);
    }

    @Override
    public void takePictureResult(int state) {
        // Maps the reported state to a mode change after 100 ms: CONFIRM_OPEN selects photo
        // capture, CLOSE_DESTROY selects video recording, and other values are ignored.
        switch (state) {
            case CONFIRM_OPEN:
                getHandler().sendEmptyDelayed(STATE_ONLY_CAPTURE, 100);
                break;
            case CLOSE_DESTROY:
                getHandler().sendEmptyDelayed(STATE_ONLY_RECORDER, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void recordZoom(float zoom) {
        // The zoom float is boxed into obj and posted under RECORD_ZOOM after 100 ms.
        Message message = Message.obtain();
        message.obj = zoom;
        message.what = RECORD_ZOOM;
        getHandler().sendDelayed(message, 100);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.camera_layout);
        transparencyBar();
        // createIntent has to come before initCreate because initView copies the launch fields
        // into the view.
        createIntent();
        initCreate();
    }

    //权限判定
    private void initCreate() {
        // All four permissions are required: camera, both storage permissions and audio. If any is
        // missing the view is never set up, and AudioPermissionError shows a message and finishes.
        if (createPermission()) {
            initView();
        } else
            AudioPermissionError();
    }

    private boolean createPermission() {
        return PermissionHelper2.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }


    //初始化视图
    private void initView() {
        phoneCameraView = findViewById(R.id.phone_cameraView);
        phoneCameraView.setSaveVideoPath(getEnvironmentName());
        phoneCameraView.onSwitchFlash(isSwitchFlash);
        phoneCameraView.setFeatures(features);
        phoneCameraView.setCameraImage(pathList, maxNum, sort, isCameraImage);
        phoneCameraView.setPhoneCameraListener(this);
    }

    private String getEnvironmentName() {
        // The default is written back into environmentName, so later reads of the field see it
        // too.
        if (MyCenterUtil.isBlankOrNull(environmentName))
            environmentName = "/tuhu/TuHuVideo";
        return environmentName;
    }

    //打开相机
    @Override
    public void onOpenCamera(int what) {
        // what is used as the delay before CONFIRM_OPEN reaches the view's openCamera.
        getHandler().sendEmptyDelayed(CONFIRM_OPEN, what);
    }

    public WeakReferenceHandler getHandler() {
        // Created lazily on first use, with this activity as the handler's referenced activity.
        if (cameraPhoneHandler == null)
            setWeakReferenceHandler(this);
        return cameraPhoneHandler;
    }

    private boolean isContext() {
        // Returns true when the activity is reported unusable, so callers test !isContext() before
        // touching the UI.
        return Util.isContextUnusable(this);
    }



    private void transparencyBar() {
        StatusBarUtil2.setTransparentBar(this);
    }

    private void showCameraDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(CameraRecording.this);
        // The dialog cannot be dismissed by back or an outside touch, so the confirm button is the
        // only exit, and it finishes the activity with a result.
        builder.setStyle(5)
                .setTitle("温馨提示")
                .setContent("无法启动相机，请检查是否有第三方应用在后台运行（如手电筒），请关掉后再重试。")
                .setCancelable(false)
                .setConfirmText("确定")
                .setConfirmListener(dialog1 -> {
                    getDismiss();
                    onCameraPhoneError();
                });
        // Kept in the field so getDismiss can close it, including from onDestroy.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void getDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCameraPhoneError() {
        Intent intent = new Intent();
        // Returns isCamera=false with resultCode, which stays -1 (the value of Activity.RESULT_OK)
        // unless createIntent changes it.
        intent.putExtra("isCamera", false);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void errorCameraImage(String message) {
        NotifyMsgHelper.showToast(this, message);
    }

    @Override
    public void errorCameraRecord(String message) {
        showInfo(message);
    }

    private void showInfo(String message) {
        // Does nothing when the activity is unusable; otherwise it toasts the message and closes
        // the screen.
        if (!isContext()) {
            NotifyMsgHelper.showToast(this, message);
            finish();
        }
    }

    @Override
    public void AudioPermissionError() {
        showInfo("检测到摄像头权限异常，请检查设置是否权限开启！");
    }

    public boolean handleCameraMessage(Message msg) {
        return handleRecordingMessage(msg);
    }

    private boolean handleRecordingMessage(Message msg) {
        // Returns early if onDestroy cleared the handler, the activity reference is gone, or the
        // view was never initialised. true is returned in every case, marking the message as
        // handled.
        if (cameraPhoneHandler == null || cameraPhoneHandler.getActivityRef() == null || cameraPhoneHandler.getActivityRef().get() == null || phoneCameraView == null)
            return true;
        switch (msg.what) {
            case CONFIRM_OPEN:
                phoneCameraView.openCamera();
                break;
            case CLOSE_DESTROY:
                phoneCameraView.onCameraDestroy();
                break;
            case STATE_ONLY_CAPTURE:
                phoneCameraView.onTakePictureImage();
                break;
            case STATE_ONLY_RECORDER:
                phoneCameraView.onTakePictureVideo();
                break;
            case RECORD_EVENT_UP:
                phoneCameraView.recordEventCancel();
                break;
            case RECORD_AUTO_FOCUS:
                phoneCameraView.onCameraAutoFocus();
                break;
            case RECORD_TIME:
                // The cast matches onCameraRecordTime, which boxes a double into obj and puts the
                // record value in arg1.
                phoneCameraView.onCameraRecordTime((Double) msg.obj, msg.arg1);
                break;
            case RECORD_RECORD_START:
                phoneCameraView.recordStart();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 处理启动相机
     */
    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(Context context) {
        // The callback holds this activity directly, while the handler exposes it through
        // getActivityRef, which handleRecordingMessage checks before acting.
        cameraPhoneHandler = new WeakReferenceHandler(new RecordingMessageCallback(this), (Activity) context);
    }

    @Override
    public void onCameraRecordTime(double timer, int record) {
        Message message = Message.obtain();
        message.obj = timer;
        message.what = RECORD_TIME;
        message.arg1 = record;
        // A zero delay still routes the update through the handler instead of calling the view
        // directly.
        getHandler().sendDelayed(message, 0);
    }

    @Override
    public void onCameraRecordStart(long record) {
        // Cancelling before re-posting means repeated calls restart the wait, so only the latest
        // start request fires.
        getHandler().cancelMessages(RECORD_RECORD_START);
        getHandler().sendEmptyDelayed(RECORD_RECORD_START, record);
    }

    //回调ui
    @Override
    protected void onResume() {
        super.onResume();
        // Resume and stop reach the view only when the activity is usable and the view exists,
        // since the view is absent after a permission failure.
        if (!isContext()) {
            if (phoneCameraView != null)
                phoneCameraView.onCameraResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isContext()) {
            if (phoneCameraView != null)
                phoneCameraView.onCameraStop();
        }
    }

    @Override
    protected void onDestroy() {
        getDismiss();
        // After the handler is cleared and nulled, any later routed message hits the null check in
        // handleRecordingMessage and is ignored.
        if (cameraPhoneHandler != null) {
            cameraPhoneHandler.removeAll(null);
            cameraPhoneHandler = null;
        }
        if (phoneCameraView != null) {
            phoneCameraView.onCameraDestroy();
        }
        // Drops the shared static bitmap reference so it does not outlive this screen.
        if (CameraBitmapHolder.cachedBitmap != null) {
            CameraBitmapHolder.cachedBitmap = null;
        }
        super.onDestroy();
    }
}
