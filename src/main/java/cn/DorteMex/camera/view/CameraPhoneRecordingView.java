/*
 * Hosts a camera preview with photo capture, video recording, playback of the recorded clip and a
 * gallery picker. The view inflates its layout, builds a CameraController and waits for its
 * TextureView surface; when the surface arrives it keeps it and asks the host listener to open the
 * camera, and openCamera then hands it to the controller. Controller callbacks (results, errors,
 * focus, camera started) update the widgets and are forwarded to the CameraEventListener, while
 * CaptureLayout events drive recording, confirm and reset. Confirmed media goes out either as a
 * single result or, in gallery mode, inside a shared Uri list. cameraRecycle is the common
 * teardown: it releases the recorder, deletes an unconfirmed video and stops playback.
 */
package cn.DorteMex.camera.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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

import app.image.ImageSelectListener;
import app.image2.BitmapUtils;
import app.image2.MediaFileUtil;
import app.file.FileSizeUtils;
import app.camera2.CameraController;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.base.CameraRecording;
import cn.DorteMex.camera.cameraView.CaptureLayout;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.BluetoothPermissions;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import camera.callback.CameraCallback;
import camera.callback.CameraEventListener;
import app.camera.listener.CaptureListener;
import app.camera.listener.RecordListener;

import photo.picker.PhotoPickerLauncher;

/**
 * Serves as click handler, surface lifecycle listener and controller callback at once, so the same
 * fields are read and written from all three paths.
 */
public class CameraPhoneRecordingView extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener, CameraCallback {
    private CameraTextureView mVideoView;
    private CaptureLayout mCaptureLayout;
    private ImageView mPhoneImage;
    private List<Uri> compressPath;
    private IconFontTextView mSwitchCamera;
    private ImageView mSwitchFlash;
    /**
     * TYPE_PICTURE and TYPE_VIDEO are the values confirmState matches against the type that
     * CaptureLayout reports through onSelect.
     */
    public static final int TYPE_PICTURE = 0x001;
    private MediaPlayer mMediaPlayer;
    public static final int TYPE_VIDEO = 0x002;
    public static final int MEDIA_QUALITY_MIDDLE = 0x004;
    public static final int TYPE_UNKNOWN = 0x003;
    /**
     * Passed to both photo picker launches as the media type argument.
     */
    public static final int TYPE_IMAGE = 0x004;
    /**
     * Derived from isCameraFacing in openCamera: false gives 0, true gives 1, and the result goes
     * to setRequestedFacing.
     */
    private int mCameraFacing = 0;// 当前摄像头方向,默认为后置
    /**
     * Set by takePictureImageResult and cleared to an empty string by resetCapture; confirmState
     * delivers a picture only while this is not blank.
     */
    private String captureUrl;
    // Current context
    private Context mContext;
    /**
     * Null until onSurfaceTextureAvailable runs; openCamera passes it to the controller, so the
     * camera cannot be opened before that callback.
     */
    private SurfaceTexture surfaceTexture;

    // Icon resources of the capture layout
    private int iconLeft, iconRight, resultLeft, resultRight;
    // Recording time
    private int duration;
    /**
     * Minimum length in milliseconds, default 3000. The hint text shows it as whole seconds by
     * integer division, so 3000 shows 3 and 2500 shows 2.
     */
    private int durationMin;
    /**
     * Maximum length in milliseconds; it goes to the controller in openCamera and to the host with
     * every progress update.
     */
    private int durationMax;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Set by setFeatures; openGallery compares it with 257 to choose between the two picker
     * launches.
     */
    private int cameraDefinitionType;
    /**
     * 视图
     */
    private View view;
    /**
     * 控制器  | Controller
     */
    private CameraController cameraContract;
    /**
     * Flipped by the switch-camera button and turned into mCameraFacing on the next openCamera.
     */
    private boolean isCameraFacing;
    /**
     * Flipped only on taps made while the controller reports camera id 0.
     */
    private boolean isFlash = false;
    /**
     * Set by takePictureVideoResult, cleared by resetCapture; cameraRecycle deletes the file at
     * this path unless isVideo is true.
     */
    private String videoUrl;
    /**
     * Wraps surfaceTexture; used both as the recording target in recordStart and as the
     * MediaPlayer output in onVideoPay.
     */
    private Surface surface;

    private RelativeLayout rlFlashLWrap;
    private RelativeLayout rlSwitchWrap;
    /**
     * Receives every outward event; setPhoneCameraListener only ever replaces it with a non-null
     * listener.
     */
    private CameraEventListener phonecameraListener;
    /**
     * 是否允许拍照
     */
    private boolean isCameraImage;
    /**
     * Set true when the controller reports "CameraRecordException" and passed to each later
     * recordVideo call.
     */
    private boolean isCameraRecordError;
    /**
     * Guards the video file: cameraRecycle deletes it only while this is false. onSelect sets it
     * true before confirmState so that the recycle at the end of confirm keeps the confirmed clip.
     */
    private boolean isVideo = false;
    /**
     * First frame of the recorded clip, sent with videoSuccess; its size supplies the reported
     * width and height.
     */
    private Bitmap firstFrame;
    private Bitmap captureBitmap;
    private RelativeLayout rImage_wrap;
    private IconFontTextView mImageCamera;
    /**
     * When true, a video is put at the front of the delivered gallery list instead of the end.
     */
    private boolean sort;
    /**
     * Passed to the photo picker as the selection limit.
     */
    private int imageMaxNum;

    public CameraPhoneRecordingView(@NonNull Context context) {
        this(context, null);
    }

    public CameraPhoneRecordingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPhoneRecordingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attributes are read by raw index, so indices 0 to 7 must follow the declaration order of
        // the CameraPhoneRecordingView styleable.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraPhoneRecordingView, defStyleAttr, 0);
        iconLeft = attributes.getResourceId(4, 0);
        iconRight = attributes.getResourceId(5, 0);
        resultLeft = attributes.getResourceId(6, 0);
        resultRight = attributes.getResourceId(7, 0);
        isCameraImage = attributes.getBoolean(3, false);
        // Defaults are 3000 ms minimum and 15000 ms for both duration and maximum.
        durationMin = attributes.getInteger(1, 3000);
        duration = attributes.getInteger(0, 15 * 1000);
        durationMax = attributes.getInteger(2, 15 * 1000);
        attributes.recycle();
        // Runs after the attributes are read so that the layout is set up with isCameraImage, the
        // durations and the icons already known.
        iniView();
    }

    private void iniView() {
        if (mContext == null) {
            return;
        }
        //Find and mapping a layout
        view = LayoutInflater.from(mContext).inflate(R.layout.camera_phone_view, this);
        //Find a video player (view)
        mVideoView = view.findViewById(R.id.video_preview);
        // Registering here starts the open-camera flow: onSurfaceTextureAvailable fires once the
        // texture is ready.
        mVideoView.setSurfaceTextureListener(this);
        //宿主是一个界面容器，新建一个相机对象管理控制器
        cameraContract = new CameraController(mContext);
        //Find a preview picture
        mPhoneImage = view.findViewById(R.id.phone_image);
        //Switch Flash Image
        mSwitchFlash = view.findViewById(R.id.image_flash);
        //Switch Flash Button
        rlFlashLWrap = view.findViewById(R.id.image_flash_wrap);
        rlFlashLWrap.setOnClickListener(this);
        //Switch Camera Image
        mSwitchCamera = view.findViewById(R.id.image_switch);
        //Switch Camera Button
        rlSwitchWrap = view.findViewById(R.id.image_switch_wrap);
        rlSwitchWrap.setOnClickListener(this);
        //Hint text
        mImageCamera = view.findViewById(R.id.tv_warn);
        rImage_wrap = view.findViewById(R.id.image_wrap);
        // Gallery entry visibility follows the isCameraImage attribute; setCameraImage can later
        // force it visible.
        rImage_wrap.setVisibility(isCameraImage ? View.VISIBLE : View.GONE);
        rImage_wrap.setOnClickListener(this);

        mCaptureLayout = view.findViewById(R.id.capture_layout);
        // Arguments here are duration, minimum and maximum, all in milliseconds.
        mCaptureLayout.setDuration(duration, durationMin, durationMax);
        mCaptureLayout.setIconLayout(iconLeft, iconRight, resultLeft, resultRight);
        // Clears a static bitmap cache shared by every user of BitmapUtils.
        BitmapUtils.cachedBitmap = null;
        onCaptureLayoutListener();
    }

    private void onCaptureLayoutListener() {
        if (mCaptureLayout != null) {
            //Capture screen listener object
            mCaptureLayout.setCaptureListener(new RecordListener() {
                @Override
                public void onRecordTick(long startTimeInMillis) {
                    // Discards any earlier clip, restores the switch, flash and gallery controls,
                    // shows the minimum-length hint and refocuses.
                    isVideo = false;
                    cameraContract.deleteVideoFile();
                    mSwitchCamera.setVisibility(View.VISIBLE);
                    mSwitchFlash.setVisibility(View.VISIBLE);
                    rImage_wrap.setVisibility(isCameraImage ? VISIBLE : GONE);
                    mCaptureLayout.setTextWithAnimation(new StringBuilder("视频至少").append(durationMin / 1000).append("秒").toString());
                    onCameraAutoFocus();
                }

                @Override
                public void onRecordStop() {
                    mSwitchCamera.setVisibility(View.VISIBLE);
                    mSwitchFlash.setVisibility(View.VISIBLE);
                    rImage_wrap.setVisibility(isCameraImage ? VISIBLE : GONE);
                    onCameraAutoFocus();
                }

                @Override
                public void onRecordDuration(long progressInMillis) {
                    // Asks the controller to stop recording; the resulting clip comes back through
                    // takePictureVideoResult.
                    cameraContract.finishVideoRecording();
                }

                @Override
                public void onRecordFinish() {
                    isVideo = false;
                    mSwitchCamera.setVisibility(View.VISIBLE);
                    mSwitchFlash.setVisibility(View.VISIBLE);
                    rImage_wrap.setVisibility(isCameraImage ? VISIBLE : GONE);
                    mCaptureLayout.startAlphaAnimation();
                    onCameraAutoFocus();
                }

                @Override
                public void onRecordError() {
                    // A record error here falls back to a debounced still capture, with the
                    // switch, flash and gallery controls hidden while it runs.
                    mSwitchCamera.setVisibility(View.INVISIBLE);
                    mSwitchFlash.setVisibility(View.INVISIBLE);
                    rImage_wrap.setVisibility(GONE);
                    cameraContract.takePhotoDebounced();
                }

                @Override
                public void onRecordStart() {
                    if (phonecameraListener != null) {
                        // The 300 ms value is passed through to the host unchanged.
                        phonecameraListener.onCameraRecordStart(300L);
                    }
                }

                @Override
                public void onRecordProgress(double percentage) {
                    if (phonecameraListener != null) {
                        // The percentage goes to the host together with the maximum length in
                        // milliseconds.
                        phonecameraListener.onCameraRecordTime(percentage, durationMax);
                    }
                }

                @Override
                public void onRecordPause() {
                    if (phonecameraListener != null) {
                        // A pause is reported to the host as an audio permission error.
                        phonecameraListener.AudioPermissionError();
                    }
                }

                @Override
                public void onRecordResume() {
                    // Resuming drops the partially recorded file through the controller.
                    cameraContract.deleteVideoFile();
                }

                @Override
                public void recordEventCancel() {
                    if (phonecameraListener != null) {
                        phonecameraListener.recordEventCancel();
                    }
                }

                @Override
                public void recordZoom(float percentage) {
                    if (phonecameraListener != null) {
                        // The cast truncates, so 42.9 is reported as 42.
                        phonecameraListener.recordZoom((int) percentage);
                    }
                }
            });
            //Capture Button Listener
            mCaptureLayout.setTypeButtonListener(new CaptureListener() {
                @Override
                public void onSelect(int type) {
                    // Must be set before confirmState, because confirmState ends with
                    // cameraRecycle and that would otherwise delete the confirmed video.
                    isVideo = true;
                    confirmState(type);
                }

                @Override
                public void onConfirm() {
                    if (mCaptureLayout != null) {
                        mCaptureLayout.setIcoContentButton();
                    }
                    // Confirming ends the recording through the controller after the layout
                    // switches its content button.
                    cameraContract.finishVideoRecording();
                }

                @Override
                public void onCancel(int type) {
                    // Clearing the flag lets the cameraRecycle inside resetState delete the
                    // rejected clip.
                    isVideo = false;
                    resetState();
                }

                @Override
                public void onRetake() {
                    if (phonecameraListener != null) {
                        phonecameraListener.onBackCall();
                    }
                }

                @Override
                public void onCapture() {

                }

                @Override
                public void onReset() {
                    if (phonecameraListener != null) {
                        phonecameraListener.onBackCall();
                    }
                    // The host is notified first, then the recorder is released and the player
                    // stopped.
                    cameraRecycle();
                }
            });
        }
    }

    /**
     * Forwards each custom touch event's coordinates from the preview to focusAtTouch;
     * onStartCamera installs it every time the camera starts.
     */
    public void onCameraRegionFocus() {
        // 设置自定义基于区域的点击聚焦事件
        mVideoView.setCustomEvent(event ->
                cameraContract.focusAtTouch(true, event.getX(), event.getY()));
    }

    /**
     * Camera stars to be used
     */
    public void onCameraAutoFocus() {
        cameraContract.triggerAutoFocus();
    }

    /**
     * Play the video
     *
     * @param bitmap   play the first frame picture
     * @param videoUrl play the video file
     */
    private void onVideoPay(Bitmap bitmap, File videoUrl) {
        // Before playback the gallery entry and flash icon are hidden, and the first frame is kept
        // for confirmState.
        if (rImage_wrap != null) {
            rImage_wrap.setVisibility(GONE);
        }
        //Setting switch
        if (mSwitchFlash != null) {
            mSwitchFlash.setVisibility(GONE);
        }
        firstFrame = bitmap;
        //Plays the Media Player
        new Thread(() -> {
            boolean mError = false;
            // Locks on the same monitor as the synchronized stopMediaPlayer, so a release cannot
            // interleave with setting up the player.
            synchronized (CameraPhoneRecordingView.this) {
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                } else {
                    // Reusing the player needs reset to return it to the idle state before a new
                    // data source is set.
                    mMediaPlayer.reset();
                }
                // The stream is closed right after setDataSource; MediaPlayer allows the caller to
                // close the descriptor once that call returns.
                try (FileInputStream mInputStream = new FileInputStream(videoUrl)) {
                    mMediaPlayer.setDataSource(mInputStream.getFD());
                }
                // Plays into the same Surface the camera preview used, so the clip appears in
                // place of the preview.
                mMediaPlayer.setSurface(surface);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //监听视频播放画面大小改变事件
                mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                    LayoutParams lp;
                    // Landscape clips get full width and a 250 dp height; portrait or square clips
                    // wrap their content. For example, 1920x1080 takes the 250 dp branch and
                    // 720x1280 takes the wrap branch; either way the view is centred.
                    if (mMediaPlayer.getVideoWidth() > mMediaPlayer.getVideoHeight()) {
                        lp = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(mContext, 250.0F));
                    } else {
                        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                    lp.gravity = Gravity.CENTER;
                    mVideoView.setLayoutParams(lp);
                });
                //监听视频播放错误事件
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    if (phonecameraListener != null) {
                        phonecameraListener.errorCameraRecord("格式异常有误，无法播放!");
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call its completion listener.
                    return true;
                });
                // Playback starts only after the asynchronous prepare completes.
                mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
                //播放循环设置
                mMediaPlayer.setLooping(true);
                // prepareAsync returns at once, so this thread does not block on decoding setup.
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
                // The flag carries the failure out of the synchronized block so the host is
                // notified without holding the lock.
                mError = true;
            }
            }

            if (mError && phonecameraListener != null) {
                phonecameraListener.errorCameraRecord("格式异常有误，无法播放!");
            }
        }).start();
    }


    /**
     * 成功
     *
     * @param captureUrl
     * @param bitmap
     * @param width
     * @param height
     */
    @Override
    public void takePictureImageResult(Bitmap bitmap, String captureUrl, int width, int height) {
        // The result is only stored here; the image is shown later by onTakePictureImage and
        // delivered by confirmState. 257 is also the value openGallery compares with
        // cameraDefinitionType.
        this.captureUrl = captureUrl;
        this.captureBitmap = bitmap;
        phonecameraListener.takePictureResult(257);
    }

    /**
     * 录像结果
     *
     * @param bitmap
     * @param videoUrl
     * @param width
     * @param height
     */
    @Override
    public void takePictureVideoResult(Bitmap bitmap, String videoUrl, int width, int height) {
        // Stored for onTakePictureVideo, confirmState and cameraRecycle; the host is notified with
        // 258.
        this.videoUrl = videoUrl;
        this.firstFrame = bitmap;
        phonecameraListener.takePictureResult(258);
    }

    /**
     * 录像发生错误
     *
     * @param videoName
     */
    @Override
    public void errorCameraRecord(String videoName) {
        // Blank messages are ignored; the rest fall into three cases matched on the message text.
        if (TextUtil.isBlankText(videoName)) {
            return;
        }
        // An exact "CameraRecordException" match triggers a full reset: the flag for later
        // recordings is set, the hint and countdown are reset, captured state is cleared, the
        // camera is recycled, and the host is asked to reopen with 200.
        if (TextUtils.equals(videoName, "CameraRecordException")) {
            isCameraRecordError = true;
            mCaptureLayout.setTextWithAnimation(new StringBuilder("视频至少").append(durationMin / 1000).append("秒").toString());
            mCaptureLayout.resetRecordDownTimer(true);
            resetCapture();
            cameraRecycle();
            if (phonecameraListener != null) {
                phonecameraListener.onOpenCamera(200);
            }
        } else if (videoName.contains("拍照")) {
            mCaptureLayout.setTextWithAnimation("点击过于频繁");
        } else {
            if (phonecameraListener != null) {
                phonecameraListener.errorCameraRecord(videoName);
            }
        }

    }

    /**
     * Connect to the information callback
     *
     * @param listener    onCallBack
     */
    public void setPhoneCameraListener(CameraEventListener listener) {
        // A null argument is ignored, so an earlier listener stays in place.
        if (listener != null) {
            this.phonecameraListener = listener;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 处理权限申请结果
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The cast requires the view's context to be an Activity.
        PermissionHelper.dispatchResult((Activity) mContext, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                switch (requestCode) {
                    // 9990 is the same request code that onClick sets on its PermissionHelper.
                    case 9990: // 相册权限
                        openGallery();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(int requestCode) {
                switch (requestCode) {
                    case 9990:
                        // On failure the permission is checked again; if either media permission
                        // is held, the gallery opens anyway, otherwise a settings dialog is shown.
                        if (hasGalleryPermission()) {
                            openGallery();
                            break;
                        }
                        String message = getResources().getString(cn.dortemex.kf.R.string.permissions_up_photo);
                        PermissionHelper.showSettingsDialog(mContext, "当前操作", message);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 开启相机
     */
    public void openCamera() {
        // The facing flag is turned into the 0 or 1 value that the controller expects.
        if (!isCameraFacing) {
            mCameraFacing = 0;
        } else {
            mCameraFacing = 1;
        }
        // Uses the texture and size saved by onSurfaceTextureAvailable, so it must run after that
        // callback; the controller reports back through this view's CameraCallback methods.
        cameraContract.setContext(mContext).setListener(this)
                .setPreviewSurface(surfaceTexture, surfaceWidth, surfaceHeight)
                .setMaxDuration(durationMax)
                .setSensorOptions(true, true)
                .setHighQuality(false)
                .setAutoFocusMacro(true)
                .setRequestedFacing(mCameraFacing).startPreviewNow();
    }

    /**
     * 取消录制事件
     */
    public void recordEventCancel() {
        // Delegates to the capture layout, which then reports recordEventCancel back through its
        // RecordListener.
        mCaptureLayout.startEventCancel();
    }

    /**
     * 录像已开始
     */
    public void recordStart() {
        // The host's focus indicator is cancelled and the switch, flash and gallery controls are
        // hidden before recording into the shared Surface starts.
        if (phonecameraListener != null) {
            phonecameraListener.onCameraAutoFocusCancel();
        }
        mSwitchCamera.setVisibility(View.INVISIBLE);
        mSwitchFlash.setVisibility(View.INVISIBLE);
        rImage_wrap.setVisibility(GONE);
        cameraContract.recordVideo(surface, isCameraRecordError);
    }

    /**
     * 根据功能参数设置打开哪种模式
     *
     * @param features features :REQUIRE MEDIA VIDEO or IMAGE
     */
    public void setFeatures(int features) {
        // Kept for openGallery as well as passed to the capture layout.
        this.cameraDefinitionType = features;
        mCaptureLayout.setButtonFeatures(features);
    }

    /**
     * 设置录制时间
     *
     * @param duration duration
     */
    public void setDurationMax(int duration) {
        // Takes seconds and stores milliseconds in both fields; setDurationMax(10) leaves
        // durationMax and duration at 10000.
        this.durationMax = duration * 1000;
        this.duration = durationMax;
        if (mCaptureLayout != null) {
            mCaptureLayout.setDuration(durationMax, durationMin,duration);
        }
    }


    /**
     * Save the path name
     *
     * @param path The file directory name
     */
    public void setSaveVideoPath(String path) {
        // Directory where the controller writes its output.
        cameraContract.setSaveDirectory(path);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Saves the texture, a Surface over it and its size for openCamera, then asks the host
        // with 10, the same value resetState sends.
        surfaceTexture = surface;
        this.surface = new Surface(surfaceTexture);
        surfaceWidth = width;
        surfaceHeight = height;
        phonecameraListener.onOpenCamera(10);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Recycling comes before the full controller release. Returning true tells TextureView to
        // release the SurfaceTexture itself.
        cameraRecycle();
        cameraContract.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Called each time the controller reports the camera started; it returns the UI to its ready
     * state and re-arms focus handling.
     */
    @Override
    public void onStartCamera() {
        //隐藏拍照预览图
        mPhoneImage.setVisibility(GONE);
        //显示切换摄像头按钮
        rlSwitchWrap.setVisibility(VISIBLE);
        mSwitchCamera.setVisibility(VISIBLE);
        //拍摄按钮归位
        mCaptureLayout.resetCaptureLayout();
        //重置状态
        mCaptureLayout.resetState(1);
        mCaptureLayout.startAlphaAnimation();
        rImage_wrap.setVisibility(isCameraImage ? VISIBLE : GONE);
        onCameraAutoFocus();
        onCameraRegionFocus();
        //Hand the icon views over to the controller
        cameraContract.setMainIconView(mSwitchCamera);
        cameraContract.setThumbnailView(mSwitchFlash);
        cameraContract.setFlashIconView(mImageCamera);
        // Paired with unregisterSensors in onCameraStop.
        cameraContract.registerSensors();
        // Restores a full-size centred preview, undoing any size set by the playback size
        // listener.
        setVideoViewParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onSurfaceLayoutViewSize(int width, int height) {
    }

    /**
     * 恢复相机
     */
    public void onCameraResume() {
        // Sends 100, the same value the switch-camera button sends.
        if (phonecameraListener != null) {
            phonecameraListener.onOpenCamera(100);
        }
    }

    /**
     * 更新录制进度
     */
    public void onCameraRecordTime(double recordTime, int maxTime) {
        // Forwards recording progress to the capture layout's progress display.
        mCaptureLayout.timeProgress(recordTime, maxTime);
    }

    /**
     * 停止相机
     */
    public void onCameraStop() {
        // Stop the preview close session
        cameraContract.releaseRecorderAndCamera();
        // Disable the (possible) auto-rotation sensors
        cameraContract.unregisterSensors();
    }

    /**
     * 显示或隐藏闪光灯按钮
     *
     * @param isShow
     */
    public void onSwitchFlash(boolean isShow) {
        // Shows or hides the whole flash button wrapper, not just its icon.
        rlFlashLWrap.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 开启自定义相册
     */
    private void openGallery() {
        // When the feature type equals 257, the multi-select picker opens; any other value opens
        // the throwback picker. Both start from the current compressPath entries.
        if (257 == cameraDefinitionType) {
            sendPhotoGallery();
        } else {
            startPhotoGalleryCamera();
        }
    }

    /**
     * 打开相册选择
     */
    private void sendPhotoGallery() {
        // The exact message "Call PhotoPicture the Intent Data null ", trailing space included, is
        // dropped; any other message goes to the host as an image error.
        PhotoPickerLauncher.getInstance().multiUriWithCallback(mContext, MediaFileUtil.toPaths(compressPath), imageMaxNum, isCameraImage, TYPE_IMAGE, new ImageSelectListener() {
            @Override
            public void onImagePath(String msg) {
                if (phonecameraListener != null) {
                    if (!"Call PhotoPicture the Intent Data null ".equals(msg)) {
                        phonecameraListener.errorCameraImage(msg);
                    }
                }
            }

            @Override
            public void onImageSelected(Uri imageUri, String filePathPic, int num) {
            }

            @Override
            public void onImagesSelected(ArrayList<Uri> imgList, int num) {
                if (phonecameraListener != null) {
                    phonecameraListener.pictureList(imgList);
                }
            }
        });
    }

    /**
     * 打开相册选择
     */
    private void startPhotoGalleryCamera() {
        // Same callbacks as sendPhotoGallery; only the launcher method differs.
        PhotoPickerLauncher.getInstance().throwbackWithCallback(mContext, MediaFileUtil.toPaths(compressPath), imageMaxNum, isCameraImage, TYPE_IMAGE, new ImageSelectListener() {
            @Override
            public void onImagePath(String msg) {
                if (phonecameraListener != null) {
                    if (!"Call PhotoPicture the Intent Data null ".equals(msg)) {
                        phonecameraListener.errorCameraImage(msg);
                    }
                }
            }

            @Override
            public void onImageSelected(Uri imageUri, String filePathPic, int num) {
            }

            @Override
            public void onImagesSelected(ArrayList<Uri> imgList, int num) {
                if (phonecameraListener != null) {
                    phonecameraListener.pictureList(imgList);
                }
            }
        });
    }

    /**
     * 是否有手机相册权限
     *
     * @return true or false
     */
    private boolean hasGalleryPermission() {
        // Combines a fixed false with the image and video permission checks through
        // hasAnyPermission.
        return BluetoothPermissions.hasAnyPermission(
                false, PermissionHelper.hasImagePermission(mContext), PermissionHelper.hasVideoPermission(mContext));
    }

    /**
     * 显示拍照结果图片
     */
    public void onTakePictureImage() {
        // Landscape shots use FIT_CENTER; portrait, square or a missing bitmap use CENTER_CROP.
        // For example, 4000x3000 fits and 3000x4000 crops. The image is loaded from captureUrl,
        // not from the bitmap.
        try {
            if (captureBitmap != null) {
                int captureWidth = captureBitmap.getWidth();
                int captureHeight = captureBitmap.getHeight();
                if (captureWidth > captureHeight) {
                    mPhoneImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    mPhoneImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                mPhoneImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            GlideImageLoader.withContext(mContext).loadWithPlaceholderRes(R.drawable.default_small,captureUrl,mPhoneImage);
            mPhoneImage.setVisibility(VISIBLE);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        // Runs even when loading failed, so the confirm and cancel buttons still appear.
        mCaptureLayout.startTypeBtnAnimator();
    }

    /**
     * 预览拍摄视频
     */
    public void onTakePictureVideo() {
        // Playback starts only when a path is set and the file still exists; otherwise nothing
        // happens.
        if (!TextUtils.isEmpty(videoUrl)) {
            File video = new File(videoUrl);
            if (video.exists()) {
                onVideoPay(firstFrame, video);
            }
        }
    }

    /**
     * 这里将界面上某些按钮开启
     */
    public void resetState() {
        // Order matters: recycling reads videoUrl to delete the clip before resetCapture clears
        // it. The host is then asked with 10 to reopen.
        cameraRecycle();
        resetCapture();
        if (phonecameraListener != null) {
            phonecameraListener.onOpenCamera(10);
        }
    }

    /**
     * 确认拍摄结果
     */
    public void confirmState(int type) {
        switch (type) {
            case TYPE_PICTURE:
                // A picture is delivered only with a listener and a non-blank captureUrl;
                // otherwise nothing is sent, but the camera is still recycled below.
                if (phonecameraListener != null && !TextUtil.isBlankText(captureUrl)) {
                    if (isCameraImage) {
                        ArrayList<Uri> imageList = new ArrayList<>();
                        // A missing list is created here, so the new entry is still delivered.
                        if (compressPath == null) {
                            compressPath = new ArrayList<>();
                        }
                        int listSize = compressPath.size();
                        // With sort on and a video in the list, a new list is built and
                        // compressPath itself is left unchanged. If findVideoUri returns v.mp4
                        // from [a.jpg, v.mp4], adding c.jpg gives [v.mp4, a.jpg, c.jpg].
                        if (sort) {
                            Uri imageUri = FileSizeUtils.findVideoUri(compressPath);
                            if (imageUri != null) {
                                for (int i = 0; i < listSize; i++) {
                                    Uri uri = compressPath.get(i);
                                    // Entries with a null or blank path or an .mp4 extension are
                                    // left out; the found video is put back at index 0 below.
                                    if (uri != null && !TextUtil.isBlankText(uri.getPath()) && !(".mp4".equalsIgnoreCase(FileSizeUtils.getFileExtension(uri.getPath())))) {
                                        imageList.add(uri);
                                    }
                                }
                                imageList.add(Uri.parse(captureUrl));
                                if (!imageList.isEmpty()) {
                                    imageList.add(0, imageUri);
                                    phonecameraListener.pictureList(imageList);
                                    return;
                                }
                            }
                        }
                        // Otherwise the photo is appended to the shared list in place and that
                        // same list object is sent.
                        compressPath.add(Uri.parse(captureUrl));
                        phonecameraListener.pictureList(compressPath);
                    } else {
                        // Width and height stay 0 when no bitmap was kept.
                        int imageWidth = 0;
                        int imageHeight = 0;
                        if (captureBitmap != null) {
                            imageWidth = captureBitmap.getWidth();
                            imageHeight = captureBitmap.getHeight();
                        }
                        phonecameraListener.imageSuccess(captureUrl, captureBitmap, imageWidth,
                                imageHeight);
                    }
                }
                break;
            case TYPE_VIDEO:
                if (phonecameraListener != null && !TextUtil.isBlankText(videoUrl)) {
                    // The video joins the list only in gallery mode and while the gallery entry is
                    // visible; otherwise it is delivered alone.
                    if (isCameraImage && rImage_wrap.getVisibility() == VISIBLE) {
                        if (compressPath == null) {
                            compressPath = new ArrayList<>();
                        }
                        if (sort) {
                            // With sort on the video goes first, else it is appended.
                            compressPath.add(0, Uri.parse(videoUrl));
                        } else {
                            compressPath.add(Uri.parse(videoUrl));
                        }
                        phonecameraListener.pictureList(compressPath);
                    } else {
                        int imageWidth = 0;
                        int imageHeight = 0;
                        if (firstFrame != null) {
                            imageWidth = firstFrame.getWidth();
                            imageHeight = firstFrame.getHeight();
                        }
                        phonecameraListener.videoSuccess(videoUrl, firstFrame, imageWidth, imageHeight);
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every type, including unknown ones; isVideo, set by onSelect, keeps the
        // confirmed clip from being deleted.
        cameraRecycle();
    }

    /**
     * 设置允许拍摄相册
     *
     * @param isCameraImage 是否允许拍摄
     */
    public void setCameraImage(List<Uri> compressPath, int imageMaxNum, boolean sort, boolean isCameraImage) {
        // A false flag returns at once and leaves all earlier gallery settings in place.
        if (!isCameraImage) {
            return;
        }
        this.sort = sort;
        this.imageMaxNum = imageMaxNum;
        this.isCameraImage = true;
        // The list is stored by reference, so confirmState's adds appear in the caller's list.
        this.compressPath = compressPath;
        rImage_wrap.setVisibility(View.VISIBLE);
    }

    public void cameraRecycle() {
        // 相机回收资源
        cameraContract.releaseRecorderAndCamera();
        // The clip is deleted only when it has not been confirmed and a path is set.
        if (!isVideo && !TextUtils.isEmpty(videoUrl)) {
            // 删除视频文件
            File videoFile = new File(videoUrl);
            if (videoFile.exists()) {
                videoFile.delete();
            }
        }
        stopMediaPlayer();
    }

    /**
     * Also hides the flash icon and gallery entry. The empty strings make confirmState skip
     * delivery and onTakePictureVideo skip playback until a new result arrives.
     */
    private void resetCapture() {
        if (captureBitmap != null) {
            captureBitmap = null;
        }
        if (mPhoneImage != null) {
            mPhoneImage.setImageBitmap(null);
            mPhoneImage.setImageDrawable(null);
        }
        if (mSwitchFlash != null) {
            mSwitchFlash.setVisibility(View.GONE);
        }
        if (rImage_wrap != null) {
            rImage_wrap.setVisibility(View.GONE);
        }
        videoUrl = "";
        captureUrl = "";
    }

    private void resetSurfaceTexture() {
        if (mVideoView != null) {
            if (mVideoView.getSurfaceTexture() != null) {
                // The listener is detached after the release, so later surface callbacks no longer
                // reach this view.
                mVideoView.getSurfaceTexture().release();
                mVideoView.setSurfaceTextureListener(null);
            }
        }
    }

    /**
     * Synchronized on this, the monitor onVideoPay's thread holds while configuring the player;
     * the field is nulled so the next playback creates a fresh player.
     */
    private synchronized void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Builds centred layout params from the given width and height for the preview view.
     */
    private void setVideoViewParam(int weight, int eight) {
        LayoutParams lp = new LayoutParams(weight, eight);
        lp.gravity = Gravity.CENTER;
        mVideoView.setLayoutParams(lp);
    }

    /**
     * 销毁预览界面
     */
    public void onCameraDestroy() {
        // Releases the controller and the texture first, then recycles, which also deletes an
        // unconfirmed clip and stops playback.
        cameraContract.release();
        resetSurfaceTexture();
        cameraRecycle();
    }

    /**
     * 相机异常回调
     */
    @Override
    public void onCameraError() {
        if (phonecameraListener != null) {
            phonecameraListener.onCameraError();
        }
    }

    /**
     * 摄像机自动对焦时调用。
     */
    @Override
    public void onAutoFocus() {
        if (phonecameraListener != null) {
            // The 500 ms value is passed through to the host.
            phonecameraListener.onCameraAutoFocus(500);
        }
    }

    /**
     * 处理按钮点击
     *
     * @param event event
     */
    @Override
    public void onClick(View event) {
        // Rapid repeated taps are dropped before any branch runs.
        if (TextUtil.isDoubleClick()) {
            return;
        }
        switch (event.getId()) {
            case R.id.image_switch_wrap:
                // The camera is released first; the facing flips and the host is asked to reopen
                // only when a listener exists.
                cameraContract.releaseRecorderAndCamera();
                if (phonecameraListener != null) {
                    isCameraFacing = !isCameraFacing;
                    phonecameraListener.onOpenCamera(100);
                }
                break;
            case R.id.image_flash_wrap:
                //Switch Flash Button Image
                if (cameraContract.getCameraId() == 0) {
                    if (!isFlash) {
                        mSwitchFlash.setImageResource(R.drawable.ic_flash_off);
                        mSwitchFlash.setVisibility(View.VISIBLE);
                        cameraContract.setFlashMode("off");
                    } else {
                        //Switch Flash Button Image
                        mSwitchFlash.setImageResource(R.drawable.ic_flash_on);
                        mSwitchFlash.setVisibility(View.VISIBLE);
                        cameraContract.setFlashMode("on");
                    }
                    isFlash = !isFlash;
                }
                break;
            case R.id.image_wrap:
            case R.id.tv_warn:
                //Gallery entry
                if (!(mContext instanceof CameraRecording)) {
                    return;
                }
                if (hasGalleryPermission()) {
                    openGallery();
                } else {
                    String message = getResources().getString(cn.dortemex.kf.R.string.permissions_common_gallery);
                    String[] permission = PermissionHelper.getMediaPermissions();
                    PermissionHelper permissionHelper = new PermissionHelper((Activity) mContext);
                    // 相册权限请求码
                    permissionHelper.requestCode = 9990;
                    permissionHelper.permissions = permission;
                    permissionHelper.callback = new PermissionCallback2() {
                        @Override
                        public void permissionReady(String[] permissions) {
                            openGallery();
                        }

                        @Override
                        public void onCancel(String[] permissions) {
                        }
                    };
                    permissionHelper.rationaleMessage = message;
                    permissionHelper.request();
                }
                break;
            default:
                break;
        }
    }
}
