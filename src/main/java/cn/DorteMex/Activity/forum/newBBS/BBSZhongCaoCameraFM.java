/*
 * Hosts a camera view inside a pager fragment for taking a photo. Creating the view requires
 * camera, read-storage and write-storage permissions, and otherwise the activity is closed with a
 * message. Camera callbacks are mostly turned into delayed messages on a lazily created handler,
 * which calls back into the camera view only while the activity and the view still exist.
 * Visibility hints and the fragment lifecycle resume, pause and stop the camera. A captured bitmap
 * is stored in the shared BitmapUtils.cachedBitmap field and passed to the registered
 * PhotoTaskListener. That field is cleared on close and in onDestroy, along with the dialog and
 * any pending messages.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import app.image2.BitmapUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.listener.CameraPhoneErrorListener;
import cn.DorteMex.camera.listener.PhoneCameraListener;
import cn.DorteMex.camera.view.CameraBBSPlantGrassView;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;

public class BBSZhongCaoCameraFM extends BaseBBSViewPagerFM
        implements
        PhoneCameraListener, CameraPhoneErrorListener {


    private RelativeLayout headLayout;
    public TextView closeView;
    public CameraBBSPlantGrassView cameraView;
    /**
     * The last value given to setUserVisibleHint. onResume resumes the camera only when it is
     * true.
     */
    public boolean userVisible;
    /**
     * Created on first use by getHandler and set back to null in onDestroy.
     */
    private WeakReferenceHandler handler;
    private CommonAlertDialog alertDialog;

    /**
     * All three permissions must be granted. A missing one means no camera view is created.
     */
    private boolean hasCameraPermission() {
        String[] ps = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        return PermissionHelper2.hasPermissions(getContext(), ps);
    }

    @Override
    public void AudioPermissionError() {
        showErrorAndExit("检测到摄像头权限异常，请检查设置是否权限开启！");
    }

    @Override
    public void errorCameraRecord(String error) {
        showErrorAndExit(error);
    }

    @Override
    public void errorCameraImage(String error) {

    }

    /**
     * Setting the field to null makes later calls, such as the one in onDestroy, do nothing.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.xhs_camera_layout;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void imageSuccess(String image, Bitmap bitmap, int w, int h) {
        // Without a registered listener, the captured image is dropped and the cache is not
        // updated.
        if (photoListener != null) {
            Bitmap cacheBitmap = bitmap;
            // When a file path is given, the bitmap decoded from that file replaces the one passed
            // in. If the file cannot be decoded, BitmapFactory returns null and null is cached and
            // passed on.
            if(!TextUtils.isEmpty(image)){
                cacheBitmap = BitmapFactory.decodeFile(image);
            }
            // This shared static field is cleared by the close button and by onDestroy.
            BitmapUtils.cachedBitmap = cacheBitmap;
            photoListener.taskPhotoSuccess(image, cacheBitmap);
        }
    }

    private void initCamera() {
        // Without permission, cameraView stays null. Every lifecycle method below checks for that
        // before touching the camera.
        if (hasCameraPermission()) {
            FrameLayout cameraLayout = findViewById(R.id.fl_camera);
            cameraView = new CameraBBSPlantGrassView(getContext());
            cameraLayout.addView(cameraView);
            cameraView.setPhoneCameraListener(this);
        } else {
            showErrorAndExit("检测到摄像头权限异常，请检查设置是否权限开启！");
        }
    }

    public static BBSZhongCaoCameraFM newInstance(int boardId) {
        Bundle args = new Bundle();
        // Stored in the fragment arguments under the key "boardId".
        args.putInt("boardId", boardId);
        BBSZhongCaoCameraFM fragment = new BBSZhongCaoCameraFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView2(Bundle savedInstanceState, View parentView) {
        headLayout = findViewById(R.id.rl_head);
        closeView = findViewById(cn.dortemex.kf.R.id.iftv_close);
        // The fragment itself is the click listener, and onWidgetClick handles this id.
        closeView.setOnClickListener(this);
        initCamera();
    }

    @Override
    public void loadData() {

    }

    public void onCameraReady() {

    }

    @Override
    public void onBackCall() {
        getActivity().finish();
    }

    @Override
    public void onCameraAutoFocus(int milliseconds) {
        // Removing the pending message first means only the latest request stays queued, timed
        // from this call.
        getHandler().removeMessages(MSG_AUTO_FOCUS);
        getHandler().sendEmptyMessageDelayed(MSG_AUTO_FOCUS, milliseconds);
    }

    @Override
    public void onCameraAutoFocusCancel() {
        getHandler().removeMessages(MSG_AUTO_FOCUS);
    }

    @Override
    public void onOpenCamera(int milliseconds) {
        // Opens the camera after the given delay, but only if the activity and view still exist
        // when the message arrives.
        getHandler().sendEmptyMessageDelayed(MSG_OPEN_CAMERA, milliseconds);
    }

    @Override
    public void onCameraError() {
        showCameraStartError();
    }

    @Override
    public void onCameraPhoneError() {
        // Returns RESULT_OK with isCamera=false to the caller, then closes the activity.
        Intent intent = new Intent();
        intent.putExtra("isCamera", false);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public static final int MSG_OPEN_CAMERA = 0x0101;
    public static final int MSG_CAMERA_DESTROY = 0x0102;
    public static final int MSG_TAKE_PICTURE = 0x0103;
    public static final int MSG_RECORD_CANCEL = 0x0105;
    public static final int MSG_RECORD_ZOOM = 0x0106;
    public static final int MSG_AUTO_FOCUS = 0x0107;
    public static final int MSG_SURFACE_PARAM = 0x0108;

    @SuppressLint("HandlerLeak")
    private void setWeakReferenceHandler(final Context context) {
        // The context must be an Activity for this cast to work. The handler holds it only weakly
        // and drops messages once it has been collected.
        handler = new WeakReferenceHandler((Activity) context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = activityRef.get();
                if (activity != null) {
                    // cameraView is read when the message is delivered, not when it was sent, so
                    // messages arriving before the view exists do nothing.
                    CameraBBSPlantGrassView view = cameraView;
                    if (view != null) {
                        // MSG_RECORD_CANCEL and MSG_RECORD_ZOOM have no case here and reach the
                        // default branch.
                        switch (msg.what) {
                            case MSG_OPEN_CAMERA:
                                view.openCamera();
                                break;
                            case MSG_AUTO_FOCUS:
                                break;
                            case MSG_CAMERA_DESTROY:
                                view.onCameraDestroy();
                                break;
                            case MSG_TAKE_PICTURE:
                                view.onTakePictureImage();
                                break;
                            case MSG_SURFACE_PARAM:
                                view.onSurfaceParam();
                                break;
                            default:
                                super.handleMessage(msg);
                                break;
                        }
                    }
                }
            }
        };
    }

    public WeakReferenceHandler getHandler() {
        // Relies on getContext, so the first call must happen while the fragment is attached.
        if (handler == null) {
            setWeakReferenceHandler(getContext());
        }
        return handler;
    }

    @Override
    public void onSurfaceLayoutViewSize() {
        getHandler().sendEmptyMessageDelayed(MSG_SURFACE_PARAM, 500);
    }

    @Override
    public void takePictureResult(int error) {
        // Only a result equal to MSG_OPEN_CAMERA schedules a picture 100 ms later. Any other code
        // is ignored.
        if (error == MSG_OPEN_CAMERA) {
            getHandler().sendEmptyMessageDelayed(MSG_TAKE_PICTURE, 100);
        }
    }

    @Override
    public void pictureList(List<Uri> pictures) {
    }

    private void showCameraStartError() {
        CommonAlertDialog.Builder builder =
                new CommonAlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by back or by touching outside it. The only way out is
        // confirm, which closes it and reports the failure to the caller.
        builder.setStyle(5).setTitle("温馨提示")
                .setContent("无法启动相机，请检查是否有第三方应用在后台运行（如手电筒），请关掉后再重试。")
                .setCancelable(false)
                .setConfirmText("确定")
                .setConfirmListener(dialog -> {
                    onAlertConfirmed(dialog);
                });
        // Kept in the field so onDestroy can dismiss it if it is still showing.
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void onAlertConfirmed(DialogInterface dialog) {
        dismissAlertDialog();
        onCameraPhoneError();
    }

    private void showErrorAndExit(String error) {
        // Skips both the message and finish when the activity is no longer valid.
        if (!Util.isActivityInvalid(getActivity())) {
            NotifyMsgHelper.showMessage(getActivity(), error);
            getActivity().finish();
        }
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() == cn.dortemex.kf.R.id.iftv_close) {
            // Clears the cached photo so nothing from this session is left behind once the screen
            // is closed.
            BitmapUtils.cachedBitmap = null;
            getActivity().finish();
        }
    }

    @Override
    public void onCameraRecordStart(long seconds) {

    }

    @Override
    public void onCameraRecordTime(double second, int delTime) {

    }

    @Override
    public void videoSuccess(String videoPath, Bitmap thumbnailBitmap, int w, int h) {

    }

    @Override
    public void recordEventCancel() {
        getHandler().sendEmptyMessageDelayed(MSG_RECORD_CANCEL, 50);
    }

    @Override
    public void recordZoom(float zoom) {
        // Message.obtain reuses a pooled message, and the zoom is boxed as a Float in obj.
        Message message = Message.obtain();
        message.obj = zoom;
        message.what = MSG_RECORD_ZOOM;
        getHandler().sendMessageDelayed(message, 100);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is recorded before the early returns, so onResume sees the latest visibility
        // even if the camera view was never created.
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (Util.isActivityInvalid(getActivity())) return;
        if (cameraView == null) {
            return;
        }
        if (isVisibleToUser) {
            // A visibility change resumes after 200 ms, while onResume uses 500 ms.
            cameraView.onCameraResume(200);
            if (needsLoad) {
                resetCameraState();
            }
        } else {
            cameraView.onCameraStop();
        }
    }

    public void resetCameraState() {
        // Checks needsLoad again and also requires the fragment to be added, so it is also safe to
        // call from outside.
        if (!needsLoad || !isAdded()) return;
        cameraView.resetState(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page hidden in the pager stays stopped when the activity resumes.
        if (userVisible) {
            if (Util.isActivityInvalid(getActivity())) return;
            if (cameraView == null) {
                return;
            }
            cameraView.onCameraResume(500);
            if (needsLoad) {
                resetCameraState();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.isActivityInvalid(getActivity())) return;
        if (cameraView == null) {
            return;
        }
        cameraView.onCameraPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.isActivityInvalid(getActivity())) return;
        if (cameraView == null) {
            return;
        }
        cameraView.onCameraStop();
    }

    /**
     * The class is static and holds the activity only through a WeakReference.
     */
    private static class WeakReferenceHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public WeakReferenceHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog, the cached bitmap and the queued messages are all released before
        // super.onDestroy.
        dismissAlertDialog();
        if (BitmapUtils.cachedBitmap != null) {
            BitmapUtils.cachedBitmap = null;
        }
        if (handler != null) {
            // A null token removes every pending callback and message of any kind.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }


    /**
     * Set through setPhotoListener. While it is null, imageSuccess does nothing.
     */
    PhotoTaskListener photoListener;
    public interface PhotoTaskListener {

        void taskPhotoSuccess(String photoPath, Bitmap bitmap);

    }

    public void setPhotoListener(PhotoTaskListener photoListener){
        this.photoListener = photoListener;
    }
}
