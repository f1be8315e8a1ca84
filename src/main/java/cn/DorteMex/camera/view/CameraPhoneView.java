/*
 * Hosts the camera preview on a TextureView, with CaptureLayout buttons, flash and switch-camera
 * toggles, and an ImageView that shows a taken picture. User actions from CaptureLayout and from
 * its own clicks are forwarded to the object returned by CameraContract.c(). Results and errors
 * from that object arrive through the CameraInterfaceListener methods and are passed on to a
 * PhoneCameraListener. The result callbacks set captureUrl and videoUrl, and confirm or reset
 * later reads them. The isVideo flag records whether a result was confirmed, and decides whether
 * cameraRecycle and texture teardown delete the recorded video file. The surface and its size stay
 * null and 0 until onSurfaceTextureAvailable runs, and screenProp stays 0 until the first measure,
 * so taking a picture or opening the camera earlier passes those values.
 */
package cn.DorteMex.camera.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.camera.cameraInter.CameraContract;
import cn.DorteMex.camera.cameraView.CaptureLayout;
import cn.DorteMex.camera.listener.CameraInterfaceListener;
import cn.DorteMex.camera.listener.CaptureLayoutListener;
import cn.DorteMex.camera.listener.PhoneCameraListener;
import cn.DorteMex.camera.listener.TypeButtonListener;
import cn.DorteMex.util.DensityUtils;
import app.util2.CameraScreenHelper;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CameraPhoneView extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener,
        CameraInterfaceListener {
    private Context mContext;
    private TextureView mVideoView;
    private int duration;
    private int durationMax;
    /**
     * Height-to-width ratio of the preview; 0 means not measured yet, and onMeasure fills it only
     * once.
     */
    private float screenProp = 0f;
    private CaptureLayout mCaptureLayout;
    //视频展示区域宽度
    private int surfaceWidth = 0;
    //视频展示区域高度
    private int surfaceHeight = 0;
    private Surface surface;
    private MediaPlayer mMediaPlayer;
    private PhoneCameraListener phonecameraListener;

    /**
     * Facing index passed to the camera: 0 for back and 1 for front, matching
     * Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
     */
    private int mCameraFacing = 0;
    /**
     * Toggled only while the back camera is active; false means the next flash click turns the
     * flash off.
     */
    private boolean isFlash = false;
    private ImageView mPhoneImage, mSwitchFlash, mSwitchCamera;
    private RelativeLayout rlFlashLWrap, rlSwitchWrap;
    private String captureUrl;
    private String videoUrl;
    private int iconLeft, iconRight, resultLeft, resultRight;
    /**
     * Flipped on each switch click that has a listener; openCamera maps it to mCameraFacing.
     */
    private boolean isCameraFacing;//摄像头切换判断

    public static final int TYPE_UNKNOWN = 3;
    public static final int MEDIA_QUALITY_MIDDLE = 1600000;
    /**
     * Type codes compared in resetState and confirmState.
     */
    public static final int TYPE_PICTURE = 0x001;
    public static final int TYPE_VIDEO = 0x002;
    private boolean isVideo = false;//是否已确认拍摄结果

    /**
     * captureBitmap is filled only when the image loader throws in onTakePictureImage. firstFrame
     * is handed to videoSuccess on confirm.
     */
    private Bitmap captureBitmap, firstFrame;

    public CameraPhoneView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CameraPhoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The attributes are read by index rather than by name, so the styleable's order decides
        // which value lands in which field.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraPhoneView, defStyleAttr, 0);
        iconLeft = ta.getResourceId(3, 0);//左边按钮图标
        iconRight = ta.getResourceId(4, 0);//右边按钮图标
        resultLeft = ta.getResourceId(5, 0);//拍照后左边按钮图标
        resultRight = ta.getResourceId(6, 0);//拍照后右边按钮图标
        // If the attribute is missing, both durations default to 10 * 1000 = 10000. They must be
        // read before iniView, because it passes them to CaptureLayout.setDuration.
        duration = ta.getInteger(0, 10 * 1000);// 录制时间
        durationMax = ta.getInteger(1, 10 * 1000);
        // The TypedArray is given back to the framework pool once the values are copied into
        // fields.
        ta.recycle();
        iniView();
    }

    private void iniView() {
        if (mContext == null) {
            return;
        }
        // This cast assumes the view is inflated from an Activity context. A different Context
        // type throws ClassCastException here.
        // Minified DeviceUtils.b(Activity), decided from its type and place: caches the screen size
        // for the camera layout.
        CameraScreenHelper.cacheScreenWidth((Activity) mContext);
        //添加ui 监听
        CameraContract.c().a(this);
        CameraBitmapUtil.a_5 = null;
        // Inflating with this as root attaches the layout inside this FrameLayout, so the
        // findViewById lookups below search its children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.camera_phone_view, this);
        mVideoView = (TextureView) view.findViewById(R.id.video_preview);
        mPhoneImage = (ImageView) view.findViewById(R.id.phone_image);
        mSwitchFlash = (ImageView) view.findViewById(R.id.image_flash);
        rlFlashLWrap = (RelativeLayout) view.findViewById(R.id.image_flash_wrap);
        rlFlashLWrap.setOnClickListener(this);
        mSwitchCamera = (ImageView) view.findViewById(R.id.image_switch);
        rlSwitchWrap = (RelativeLayout) view.findViewById(R.id.image_switch_wrap);
        rlSwitchWrap.setOnClickListener(this);
        mCaptureLayout = (CaptureLayout) view.findViewById(R.id.capture_layout);
        mCaptureLayout.setDuration(duration, durationMax);
        mCaptureLayout.setIconLayout(iconLeft, iconRight, resultLeft, resultRight);
        // Without this registration the surface fields are never set and texture teardown never
        // deletes files or stops the camera.
        mVideoView.setSurfaceTextureListener(this);
        // Listeners are installed last, because they need mCaptureLayout already found.
        onCaptureLayoutListener();
    }

    private void onCaptureLayoutListener() {
        if (mCaptureLayout != null) {
            mCaptureLayout.setCaptureListener(new CaptureLayoutListener() {
                @Override
                public void onRecordEnd(long time) {
                    CameraContract.c().f();
                }

                @Override
                public void onRecordStart() {
                    // Switch and flash icons are hidden for the whole recording; onRecordShort and
                    // onStartCamera bring the switch icon back.
                    mSwitchCamera.setVisibility(INVISIBLE);
                    mSwitchFlash.setVisibility(INVISIBLE);
                    CameraContract.c().g();
                }

                @Override
                public void recordEventCancel() {
                    if (phonecameraListener != null) {
                        phonecameraListener.recordEventCancel();
                    }
                }

                @Override
                public void recordZoom(float zoom) {
                    if (phonecameraListener != null) {
                        // The float zoom is truncated for the listener, so 2.7 arrives as 2.
                        phonecameraListener.recordZoom((int) zoom);
                    }
                }

                @Override
                public void onAudioPermissionError() {
                    if (phonecameraListener != null) {
                        phonecameraListener.AudioPermissionError();
                    }
                }

                @Override
                public void onTakePicture() {
                    mSwitchCamera.setVisibility(INVISIBLE);
                    mSwitchFlash.setVisibility(INVISIBLE);
                    //拍照
                    CameraContract.c().a(surface, screenProp, surfaceWidth, surfaceHeight);
                }

                @Override
                public void onRecordShort(long time) {
                    // A recording that was too short counts as unconfirmed, so a later recycle
                    // deletes any file at videoUrl.
                    isVideo = false;
                    mSwitchCamera.setVisibility(View.VISIBLE);
                    mSwitchFlash.setVisibility(View.VISIBLE);
                    mCaptureLayout.setTextWithAnimation(mContext.getResources().getString(R.string.camera_title_brief));
                }
            });

            mCaptureLayout.setTypeButtonListener(new TypeButtonListener() {
                @Override
                public void onTypeReset(int resetType) {
                    isVideo = false;
                    resetState(resetType);
                }

                @Override
                public void onTypeConfirm(int confirmType) {
                    // Set before confirmState, so the cameraRecycle at its end keeps the confirmed
                    // video file instead of deleting it.
                    isVideo = true;
                    confirmState(confirmType);
                }

                @Override
                public void onBack() {
                    if (phonecameraListener != null) {
                        phonecameraListener.onBackCall();
                    }
                }

                @Override
                public void onTypeIdle() {

                }

                @Override
                public void onTypeCancel() {
                    if (mCaptureLayout != null) {
                        mCaptureLayout.setIcoContentButton();
                    }
                    CameraContract.c().f();
                }

                @Override
                public void onTypeExit() {
                    if (phonecameraListener != null) {
                        phonecameraListener.onBackCall();
                    }
                    // Notifies the host first and then recycles; isVideo keeps whatever value it
                    // had, which decides whether the video file is deleted.
                    cameraRecycle();
                }
            });
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // When StringUtil.a() is true, the click is still reported to tracking but has no other
        // effect.
        if (StringUtil.a()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            //闪光灯
            case R.id.image_flash_wrap:
                // On any camera other than the back one, a flash click changes nothing.
                if (CameraContract.c().b() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // Starting from false, the first click applies FLASH_MODE_OFF with the off
                    // icon and sets isFlash true; the second click applies FLASH_MODE_ON.
                    if (!isFlash) {
                        mSwitchFlash.setImageResource(R.drawable.ic_flash_off);
                        mSwitchFlash.setVisibility(View.VISIBLE);
                        CameraContract.c().a(Camera.Parameters.FLASH_MODE_OFF);
                    } else {
                        mSwitchFlash.setImageResource(R.drawable.ic_flash_on);
                        mSwitchFlash.setVisibility(View.VISIBLE);
                        CameraContract.c().a(Camera.Parameters.FLASH_MODE_ON);
                    }
                    isFlash = !isFlash;
                }
                break;
            //切换摄像头
            case R.id.image_switch_wrap:
                CameraContract.c().a();
                // With no listener set, the facing flag is not toggled and no reopen is requested,
                // though CameraContract.c().a() has already run.
                if (phonecameraListener != null) {
                    isCameraFacing = !isCameraFacing;
                    phonecameraListener.onOpenCamera(1000);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setFeatures(int state) {
        mCaptureLayout.setButtonFeatures(state);
    }

    /**
     * A null listener is ignored and the old one kept. A non-null one immediately gets
     * onOpenCamera(1000).
     */
    public void setPhoneCameraListener(PhoneCameraListener phoneCameraListener) {
        if (phoneCameraListener != null) {
            this.phonecameraListener = phoneCameraListener;
            this.phonecameraListener.onOpenCamera(1000);
        }
    }

    /**
     * 设置录制保存的视频路径
     */
    public void setSaveVideoPath(String path) {
        CameraContract.c().b(path);
    }

    /**
     * 打开照相机选中的逻辑
     */
    public void openCamera() {
        // After one switch click isCameraFacing is true, so the camera opens with facing 1; a
        // second click brings it back to 0.
        if (!isCameraFacing) {
            mCameraFacing = 0;
        } else {
            mCameraFacing = 1;
        }
        CameraContract.c().a(mContext, mVideoView, screenProp, mCameraFacing, surfaceWidth, surfaceHeight);
    }

    @Override
    public void onStartCamera() {
        // Restores the controls and the full-size preview after a previous result or playback.
        // Playback may have shrunk the preview to a fixed height for a landscape video.
        rlSwitchWrap.setVisibility(View.VISIBLE);
        mSwitchCamera.setVisibility(View.VISIBLE);
        mCaptureLayout.resetCaptureLayout();
        mCaptureLayout.resetState(1);
        mCaptureLayout.startAlphaAnimation();
        CameraContract.c().a(false);
        CameraContract.c().a(mContext, mSwitchCamera, mSwitchFlash);
        setVideoViewParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = mVideoView.getMeasuredWidth();
        float height = mVideoView.getMeasuredHeight();
        // Only the first measure sets the ratio; for a 1080 x 1920 preview it is 1920 / 1080 ≈
        // 1.78, and later size changes do not update it.
        if (screenProp == 0) {
            this.screenProp = height / width;
        }
    }

    public void recordEventCancel() {
        mCaptureLayout.startEventCancel();
    }

    //缩放
    public void recordZoom(float zoom) {
        // The second argument is passed on unchanged to the camera object.
        CameraContract.c().a(zoom, 144);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // This Surface is shared: taking a picture passes it to the camera, and onVideoPay renders
        // playback into it.
        surface = new Surface(surfaceTexture);
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // An unconfirmed recording is deleted when the preview goes away, just as in
        // cameraRecycle.
        if (!isVideo && !TextUtils.isEmpty(videoUrl)) {
            File file = new File(videoUrl);
            if (file.exists()) {
                file.delete();
            }
        }
        if (mVideoView != null && mVideoView.getSurfaceTexture() != null) {
            mVideoView.getSurfaceTexture().release();
            mVideoView.setSurfaceTextureListener(null);
        }
        CameraContract.c().e();
        // Returning true tells TextureView that no more rendering will go to this texture after
        // the call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Runs for every frame the texture receives.
        CameraContract.c().d();
    }

    @Override
    public void errorCameraRecord(String exceptionInfo) {
        if (phonecameraListener != null) {
            phonecameraListener.errorCameraRecord(exceptionInfo);
        }
    }

    @Override
    public void onCameraError() {
        if (phonecameraListener != null) {
            phonecameraListener.onCameraError();
        }
    }

    @Override
    public void takePictureImageResult(String captureUrl, int cameraId, int orientation) {
        this.captureUrl = captureUrl;
        // Only the path is kept here; the host is signalled with the code 257, and the picture is
        // shown only when onTakePictureImage is called.
        phonecameraListener.takePictureResult(257);
    }

    @Override
    public void takePictureVideoResult(Bitmap bitmap, String videoUrl) {
        this.videoUrl = videoUrl;
        // Stores the recorded file path and signals the host with the code 258.
        phonecameraListener.takePictureResult(258);
    }

    public void onTakePictureImage() {
        try {
            // If the loader call throws, the fallback decodes the file itself with the arguments
            // 480 and 800 and keeps the bitmap in captureBitmap. Confirming then hands that bitmap
            // to imageSuccess.
            ImageLoaderUtil.a(mContext)
                    .a(R.drawable.default_small, captureUrl, mPhoneImage);
            mPhoneImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            captureBitmap = CameraBitmapUtil.a(captureUrl, 480, 800);
            mPhoneImage.setImageBitmap(captureBitmap);
            mPhoneImage.setVisibility(View.VISIBLE);
        }
        mCaptureLayout.startTypeBtnAnimator();
    }

    public void onTakePictureVideo() {
        // If the path is empty or the file is missing, nothing plays and no error is reported.
        if (!TextUtils.isEmpty(videoUrl)) {
            File file = new File(videoUrl);
            if (file.exists()) {
                onVideoPay(firstFrame, file);
            }
        }
    }

    private void onVideoPay(Bitmap first, final File file) {
        // Playback setup runs on a new thread, so mMediaPlayer is created or reset off the UI
        // thread while stopMediaPlayer may release it from the UI thread. Both hold the view's lock,
        // so setup and release do not overlap. The player is reused
        // across previews, and a second preview resets it instead of building a new one.
        this.firstFrame = first;
        new Thread(() -> {
            boolean isError = false;
            synchronized (CameraPhoneView.this) {
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                } else {
                    mMediaPlayer.reset();
                }
                try (FileInputStream fis = new FileInputStream(file)) {
                    // MediaPlayer allows the descriptor to be closed as soon as setDataSource
                    // returns, so the try-with-resources block closes the stream right away.
                    mMediaPlayer.setDataSource(fis.getFD());
                }
                mMediaPlayer.setSurface(surface);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                    FrameLayout.LayoutParams lp;
                    // A landscape video (width > height) gets a short centered preview whose
                    // height comes from DensityUtils.a(mContext, 250F). Square and portrait videos
                    // fill the view.
                    if (mMediaPlayer.getVideoWidth() > mMediaPlayer.getVideoHeight())
                        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.a(mContext, 250F));
                    else
                        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                .MATCH_PARENT);
                    lp.gravity = Gravity.CENTER;
                    mVideoView.setLayoutParams(lp);
                });
                mMediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                    if (phonecameraListener != null)
                        phonecameraListener.errorCameraRecord("格式异常有误，无法播放!");
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // an OnCompletionListener.
                    return true;
                });
                // prepareAsync returns at once, and playback starts only from this callback once
                // preparation finishes; looping then replays the clip until the player is stopped.
                mMediaPlayer.setOnPreparedListener(mediaPlayer -> mMediaPlayer.start());
                mMediaPlayer.setLooping(true);
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                isError = true;
                e.printStackTrace();
            }
            }
            // IOException failures are reported after the lock is released, with the same message
            // the player's error listener uses.
            if (isError) {
                if (phonecameraListener != null)
                    phonecameraListener.errorCameraRecord("格式异常有误，无法播放!");
            }
        }).start();
    }

    public void resetState(int type) {
        // Picture and video types recycle the camera, and any other type skips that step. Every
        // type still clears the capture and asks the host to reopen with 500.
        switch (type) {
            case TYPE_PICTURE:
                cameraRecycle();
                break;
            case TYPE_VIDEO:
                cameraRecycle();
                break;
        }
        resetCapture();
        if (phonecameraListener != null) {
            phonecameraListener.onOpenCamera(500);
        }
    }

    private void resetCapture() {
        // Only drops the reference; the bitmap is not recycled here.
        if (captureBitmap != null) {
            captureBitmap = null;
        }
        if (mPhoneImage != null) {
            mPhoneImage.setImageBitmap(null);
            mPhoneImage.setVisibility(View.GONE);
        }
        // videoUrl is cleared after the camera is recycled, so cameraRecycle can still delete the
        // unconfirmed file recorded up to this point.
        videoUrl = "";
        captureUrl = "";
    }

    public void confirmState(int type) {
        switch (type) {
            case TYPE_PICTURE:
                // The listener receives the path and bitmap before cameraRecycle runs, while they
                // are still set.
                if (phonecameraListener != null) {
                    phonecameraListener.imageSuccess(captureUrl, captureBitmap);
                }
                break;
            case TYPE_VIDEO:
                if (phonecameraListener != null) {
                    phonecameraListener.videoSuccess(videoUrl, firstFrame);
                }
                break;
        }
        // Recycling follows every confirm, whatever its type.
        cameraRecycle();
    }

    private void setVideoViewParam(int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        mVideoView.setLayoutParams(lp);
    }

    public void onSwitchFlash(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden wrapper takes no layout space.
        rlFlashLWrap.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void onCameraPause() {
        cameraRecycle();
    }

    public void onCameraResume() {
        // Reacquires through the camera object and rebinds the switch and flash icons, the same
        // binding onStartCamera performs.
        CameraContract.c().a(mContext);
        CameraContract.c().a(mContext, mSwitchCamera, mSwitchFlash);
    }

    public void onCameraShop() {
        CameraContract.c().a();
        CameraContract.c().b(mContext);
    }

    public void onCameraDestroy() {
        cameraRecycle();
    }

    public void cameraRecycle() {
        // Runs first on every call. Repeated calls find no file and a null player, so the delete
        // and stop steps do nothing the second time.
        CameraContract.c().e();
        // A file is deleted only when isVideo is false, so a confirmed video outlives the view's
        // teardown.
        if (!isVideo && !TextUtils.isEmpty(videoUrl)) {
            File file = new File(videoUrl);
            if (file.exists()) {
                file.delete();
            }
        }
        stopMediaPlayer();
    }

    private void stopMediaPlayer() {
        synchronized (this) {
            if (mMediaPlayer != null) {
                // Nulling the field after release makes the next onVideoPay build a fresh player
                // instead of resetting a released one. The lock is the same one the playback
                // thread holds.
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
