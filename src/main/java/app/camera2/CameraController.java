/*
 * Drives one legacy android.hardware.Camera for a capture screen. It picks the back or front
 * camera, configures and starts a buffered preview on a SurfaceTexture, takes photos, records MP4
 * video through MediaRecorder, and reports outcomes to a CameraCallback. Most fluent setters only
 * store fields that startPreview, takePhoto or recordVideo read later. Preview frames land in
 * lastPreviewFrame, which recordVideo turns into a rotated thumbnail. An accelerometer listener
 * rotates the on-screen icons with the device and, when shake detection is on, triggers centre
 * autofocus once the phone holds still. Photo saving and recorder setup run inside RxJava
 * Observables whose results come back through SimpleObserver callbacks.
 */
package app.camera2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.core.android.widget.iconfont.IconFontTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.model.CameraSizes;
import app.file.FileSizeUtils;
import app.image2.BitmapUtils;
import camera.callback.CameraCallback;
import cn.dortemex.util.Logger;
import io.reactivex.Observable;
import io.reactivex.Observer;
import picture.PictureResult;
import observer.SimpleObserver;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;

/**
 * Serves as its own preview-frame and accelerometer listener, so registering it with the camera or
 * SensorManager routes callbacks to onPreviewFrame and onSensorChanged.
 */
public class CameraController implements Camera.PreviewCallback, SensorEventListener {

    public static final int MODE_PHOTO = 0;
    public static final int MODE_VIDEO = 1;
    public static final int MODE_PREVIEW = 2;
    /**
     * Static, so the one-second throttle in isTooFrequent is shared by every instance, not kept
     * per controller.
     */
    public static long lastActionTime;
    public Camera camera;
    public Camera.Parameters cameraParams;
    public CameraCallback listener;
    public Context context;
    public SensorManager sensorManager;
    public IconFontTextView mainIconView;
    public ImageView thumbnailView;
    public Bitmap frameBitmap;
    public MediaRecorder mediaRecorder;
    public String flashMode;
    public boolean focusing;
    public boolean capturing;
    public boolean sensorEnabled;
    public boolean shakeDetectionEnabled;
    /**
     * A value of 0 makes onSensorChanged ignore events (set through resetMotionState(true)), 1 is
     * set on registration, and 2 is set after a sample exceeds the motion threshold; only 0 is
     * ever tested.
     */
    public int sensorState = 1;
    public boolean cameraEnabled = true;
    public boolean highQuality;
    public boolean saveToFile = true;
    public boolean autoFocusMacro;
    public int maxDuration = 15000;
    /**
     * Index passed to Camera.open; it stays -1 until initCameraIds finds a camera, and getCameraId
     * maps it to a facing value.
     */
    public int currentCameraId = -1;
    public int backCameraId = -1;
    public int frontCameraId = -1;
    public int viewWidth;
    public int viewHeight;
    public int previewWidth;
    public int previewHeight;
    /**
     * Bits per second per pixel: at 1280x720 the video bitrate is 4 * 1280 * 720 = 3,686,400.
     */
    public int bitrateFactor = 4;
    /**
     * Degrees passed to Camera.setDisplayOrientation; takePhoto only recomputes pictureRotation
     * when this is 90 or 270.
     */
    public int displayOrientation = 90;
    public boolean stillDetected = false;
    public int deviceRotation = 0;
    public int lastRotation = 0;
    /**
     * Angle handed to BitmapUtils.rewriteImageFile for saved photos; set by takePhoto and mirrored
     * for the front camera in savePhoto.
     */
    public int pictureRotation = 90;
    /**
     * Last preview buffer seen by onPreviewFrame; recordVideo compresses it into the video
     * thumbnail.
     */
    public byte[] lastPreviewFrame;
    public int lastSensorX;
    public int lastSensorY;
    public int lastSensorZ;
    public IconFontTextView flashIconView;//闪光灯状态iconfont
    public String videoFileName = "";
    public String videoFilePath = "";
    public String saveDirectory = "/acmeapp/AcmeVideo";
    public boolean isRecording;
    public SurfaceTexture surfaceTexture;
    public Surface previewSurface;
    public boolean previewDisabled;
    public int requestedFacing;
    /**
     * Accelerometer events seen since the last wrap; onSensorChanged only compares readings at
     * fixed counts of it.
     */
    public int motionSampleCount = 0;
    public int unstableCount = 0;
    public int stableCount = 0;
    /**
     * Multiplier for the sampling counts; registerSensors adds one per registration and
     * resetMotionState(true) sets it back to 0.
     */
    public int sampleScale = 0;
    public int focusAttempts = 0;
    /**
     * Stretches the sampling intervals after failed focus: each failure adds one, and a success
     * resets it to 1.
     */
    public int autoFocusAttempts = 1;
    public String focusMode;

    /**
     * Only an Activity or a Fragment yields a context; anything else leaves context null, and
     * startPreview then returns without doing anything.
     */
    public CameraController(Object contextObject) {
        this.context = resolveContext(contextObject);
        initCameraIds();
    }

    /**
     * Also stores the surface and view size that startPreviewNow and startPreviewWithAutoFocus use
     * later; no camera is opened here.
     */
    public CameraController(Object contextObject, SurfaceTexture surface, int width, int height) {
        this.context = resolveContext(contextObject);
        initCameraIds();
        setPreviewSurface(surface, width, height);
    }

    /*=========================================================
     * PUBLIC API
     *=========================================================*/
    public CameraController setContext(Object c) {
        this.context = resolveContext(c);
        return this;
    }

    public CameraController setListener(CameraCallback l) {
        this.listener = l;
        return this;
    }

    public CameraController setPreviewSurface(SurfaceTexture surface, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        this.surfaceTexture = surface;
        return this;
    }

    public CameraController setRequestedFacing(int side) {
        requestedFacing = side;
        return this;
    }

    public CameraController setSaveToFile(boolean b) {
        saveToFile = b;
        return this;
    }

    public CameraController setAutoFocusMacro(boolean b) {
        autoFocusMacro = b;
        return this;
    }

    public CameraController setHighQuality(boolean b) {
        highQuality = b;
        return this;
    }

    /**
     * Read by takePhoto: only FLASH_MODE_ON turns the flash on, any other non-blank value turns it
     * off, and a blank value leaves the flash parameter untouched.
     */
    public void setFlashMode(String modeRellisaneConst) {
        flashMode = modeRellisaneConst;
    }

    public CameraController setFocusMacro(boolean b) {
        focusMode = b ? Camera.Parameters.FOCUS_MODE_MACRO : Camera.Parameters.FOCUS_MODE_AUTO;
        return this;
    }

    public CameraController setFocusMode(String mode) {
        focusMode = mode;
        return this;
    }

    public CameraController setMaxDuration(int ms) {
        // A 0 falls back to the 15-second default; the value is later passed to
        // MediaRecorder.setMaxDuration in milliseconds.
        maxDuration = ms == 0 ? 15000 : ms;
        return this;
    }

    public CameraController setSensorOptions(boolean useSensor, boolean useShake) {
        sensorEnabled = useSensor;
        shakeDetectionEnabled = useShake;
        return this;
    }

    public CameraController setMainIconView(IconFontTextView v) {
        mainIconView = v;
        // Refreshes displayOrientation for the camera selected now, so takePhoto and recordVideo
        // work from its orientation.
        if (context != null && v != null) {
            displayOrientation = CameraSizes.getInstance()
                    .getDisplayOrientation(context, currentCameraId);
        }
        return this;
    }

    public CameraController setThumbnailView(ImageView iv) {
        thumbnailView = iv;
        return this;
    }

    public CameraController setFlashIconView(IconFontTextView iv) {
        flashIconView = iv;
        return this;
    }

    /*=========================================================
     * Start / Stop preview
     *=========================================================*/
    public CameraController startPreviewNow() {
        // Same as startPreviewWithAutoFocus(false), so the picture size is chosen through
        // findBestSizeWithFlag.
        startPreviewFast(surfaceTexture, requestedFacing, focusMode, highQuality);
        return this;
    }

    public CameraController startPreviewWithAutoFocus(boolean startFocus) {
        startPreview(surfaceTexture, requestedFacing, focusMode, highQuality, startFocus);
        return this;
    }

    public void setPreviewPaused(boolean disabled) {
        // While true, takePhoto refuses to capture; the preview itself keeps running.
        previewDisabled = disabled;
    }

    public void release() {
        // The recorder and camera go first, then the sensors; unregisterSensors returns early
        // without a context, so it must run before context is cleared below.
        releaseRecorderAndCamera();
        unregisterSensors();
        if (context != null) {
            this.context = null;
        }
        if (sensorManager != null) {
            sensorManager = null;
        }
    }

    public void setSaveDirectory(String directory) {
        Logger.log("多媒体###########录制视频   设置存储路径 CameraContract.setSaveVideoPath " );
        // An empty name or a missing context leaves saveDirectory unchanged; the folder is created
        // under the pictures directory up front so later saves find it.
        if (context != null && !TextUtils.isEmpty(directory)){
            this.saveDirectory = directory;
            String path = BitmapUtils.getPicturesDirectory(context).getPath() + File.separator + directory;
            File directoryPath = new File(path);
            if (!directoryPath.exists()) {
                directoryPath.mkdirs();
            }
        }
    }

    /*=========================================================
     * Helpers
     *=========================================================*/
    public Camera getCamera() {
        return camera;
    }

    public int getPictureRotation() {
        return pictureRotation;
    }

    /**
     * Returns the facing of the current camera (0 back, 1 front), which callers test, not its
     * index; -1 when no camera was found.
     */
    public int getCameraId() {
        if (currentCameraId == -1) {
            return -1;
        }
        return currentCameraId == frontCameraId
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /*=========================================================
     * Internal helpers
     *=========================================================*/
    public final boolean isTooFrequent() {
        // Worked example: an action at t and another at t+400 ms gives true and keeps t; one at
        // t+1200 gives false and moves the stamp to t+1200. An elapsed time of 0 or less, as in
        // the same millisecond, counts as not too frequent.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastActionTime;
        if (0L < elapsedTime && elapsedTime < 1000) {
            return true;
        }
        lastActionTime = currentTime;
        return false;
    }

    public Context resolveContext(Object host) {
        Context result = null;
        if (host != null) {
            // An Activity is already a Context; for a Fragment, getContext is null until it is
            // attached, so the result can still be null.
            if (host instanceof Activity) {
                result = (Context) host;
            }
            if (host instanceof Fragment) {
                result = ((Fragment) host).getContext();
            }
        }
        return result;
    }

    /**
     * Records the first back and the first front camera index. currentCameraId ends on the front
     * camera when one exists, else the back one, else it stays -1.
     */
    public final void initCameraIds() {
        int numberOfCameras = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
            } catch (Exception e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
            }
            // Facing 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT; only the first index of
            // each is kept.
            switch (cameraInfo.facing) {
                case 0:
                    if (backCameraId == -1) backCameraId = i;
                    break;
                case 1:
                    if (frontCameraId == -1) frontCameraId = i;
                    break;
            }
        }
        if (backCameraId != -1) {
            currentCameraId = backCameraId;
        }
        if (frontCameraId != -1) {
            currentCameraId = frontCameraId;
        }
    }

    public void registerSensors() {
        Logger.log("多媒体###########录制视频   启动传感器  cameraContract.registerSensorManager " );
        // Registration needs an open camera and sensorEnabled. Because sensorManager stays
        // non-null until unregisterSensors, repeated calls register the listener only once.
        if (context != null && camera != null && sensorEnabled) {
            Logger.log("多媒体###########录制视频   启动传感器  cameraContract.registerSensorManager  准备初始化" );
            if (sensorManager == null) {
                Logger.log("多媒体###########录制视频   启动传感器  cameraContract.registerSensorManager  进入初始化" );
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                // On a first registration sampleScale goes from 0 to 1, which turns on the
                // sampling counts in onSensorChanged; while it is 0, no reading is compared.
                sampleScale++;
                sensorState = 1;
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }else{
            Logger.log("多媒体###########录制视频   启动传感器  cameraContract.registerSensorManager  失败" );
        }
    }

    public void unregisterSensors() {
        if (context == null) {
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // Setting sensorState to 0 first makes any event still delivered before unregistration
        // return early in onSensorChanged.
        resetMotionState(true);
        sensorManager.unregisterListener(this);
        // Nulling the manager lets a later registerSensors register again.
        sensorManager = null;
    }

    /**
     * With reset false, only the stored last reading is zeroed. The next compared sample is then
     * measured against (0, 0, 0), so while gravity shows in the reading it counts as motion.
     */
    public final void resetMotionState(boolean reset) {
        if (reset) {
            sampleScale = 0;
            sensorState = 0;
            stillDetected = false;
        }
        lastSensorX = 0;
        lastSensorY = 0;
        lastSensorZ = 0;
    }

    /**
     * Turns the icons by the opposite of the device rotation: a device at 90 shows the icons at
     * -90, and one at 270 shows them at 90. Worked example: lastRotation 0 and deviceRotation 90
     * animate from 0 to -90; going from 90 to 180 animates from -90 to -180. Nothing runs when the
     * angle is unchanged or mainIconView is null.
     */
    public final void rotateIcons() {
        float startRotation;
        float endRotation;
        if (mainIconView == null) {
            return;
        }
        if (lastRotation == deviceRotation) {
            return;
        }
        switch (lastRotation) {
            case 0:
                startRotation = 0;
                switch (deviceRotation) {
                    case 90:
                        endRotation = -90;
                        break;
                    case 270:
                        endRotation = 90;
                        break;
                    default:
                        endRotation = 0;
                        break;
                }
                break;
            case 90:
                startRotation = -90;
                endRotation = deviceRotation == 180 ? -180 : 0;
                break;
            case 180:
                startRotation = 180;
                switch (deviceRotation) {
                    case 90:
                        endRotation = 270;
                        break;
                    case 270:
                        endRotation = 90;
                        break;
                    default:
                        endRotation = 0;
                        break;
                }
                break;
            case 270:
                startRotation = 90;
                endRotation = deviceRotation == 180 ? 180 : 0;
                break;
            default:
                startRotation = 0;
                endRotation = 0;
                break;
        }
        ObjectAnimator animation = ObjectAnimator.ofFloat(mainIconView, "rotation", startRotation, endRotation);
        ObjectAnimator animationThumb = ObjectAnimator.ofFloat(thumbnailView, "rotation", startRotation, endRotation);
        ObjectAnimator flashThumb = ObjectAnimator.ofFloat(flashIconView, "rotation", startRotation, endRotation);
        // All three views turn together over 500 ms. lastRotation is updated after the start, so
        // the next call begins from this angle.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animation, animationThumb, flashThumb);
        set.setDuration(500);
        set.start();
        lastRotation = deviceRotation;
    }

    public void deleteVideoFile() {
        // recordVideo calls this before each new recording, so starting a recording removes the
        // file left at the previous videoFilePath.
        if (TextUtil.isBlankText(videoFilePath)) return;
        File tempFile = new File(videoFilePath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /*=========================================================
     * Camera actions
     *=========================================================*/
    public final void startPreviewFast(SurfaceTexture surface, int facing, String focus, boolean hi) {
        startPreview(surface, facing, focus, hi, false);
    }

    public final void startPreview(SurfaceTexture surface, int facing, String focus, boolean hi,
                              boolean autofocused) {
        // Without a context or a listener nothing happens, not even an error callback; a disabled
        // camera or a missing surface reports onCameraError instead.
        if (context == null || listener == null) {
            return;
        }
        if (!cameraEnabled || surface == null) {
            listener.onCameraError();
            return;
        }
        // If the requested facing is front and a front camera exists, it is used. Otherwise the
        // back camera is used whenever it exists. If neither exists, currentCameraId keeps its
        // earlier value.
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId != -1) currentCameraId = frontCameraId;
        else if (facing == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId != -1) currentCameraId = backCameraId;
        else if (backCameraId != -1) currentCameraId = backCameraId;
        // Zero view sizes fall back to the screen size, which startPreviewQuick then uses to pick
        // the preview and picture sizes.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = DisplayUtil.getScreenWidth(context);
            viewHeight = DisplayUtil.getScreenHeight(context);
        }
        displayOrientation = CameraSizes.getInstance().getDisplayOrientation(context, currentCameraId);
        // A blank focus resets focusMode to auto; focusAt later calls equals on this field.
        if (TextUtil.isBlankText(focus)) {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        } else {
            this.focusMode = focus;
        }
        // Clearing capturing here lets takePhoto and focusAt work on the fresh preview even if an
        // earlier capture never finished.
        capturing = false;
        // openCamera does nothing when a camera is already open, so switching facing needs
        // releaseCamera first, or the old camera keeps running.
        openCamera(currentCameraId);
        startPreviewQuick(context, surface, viewWidth, viewHeight, hi, autofocused);
    }

    public final void startPreviewQuick(Context context, SurfaceTexture surface, int sw, int sh, boolean hi) {
        startPreviewQuick(context, surface, sw, sh, hi, false);
    }

    public final void startPreviewQuick(Context context, SurfaceTexture surface, int sw, int sh, boolean quickfocus, boolean autofocus) {
        if (context == null || camera == null || !cameraEnabled || surface == null) {
            return;
        }
        // With no listener, a missing camera is not reported and setup continues.
        if (getCameraId() == -1) {
            if (listener != null) {
                listener.errorCameraRecord("未检测到相关摄像头设备！");
                return;
            }
        }
        boolean isCameraError = false;
        try {
            cameraParams = camera.getParameters();
            int screenWidth = DisplayUtil.getScreenWidth(context);
            int screenHeight = DisplayUtil.getScreenHeight(context);
            // The preview size is chosen from the supported list against both the screen size and
            // the requested size; the picture size is then chosen to go with it.
            Camera.Size optimalSize = CameraSizes
                    .getInstance()
                    .selectPictureSize(true, screenWidth, screenHeight, sw, sh, cameraParams.getSupportedPreviewSizes());
            cameraParams.setPreviewSize(optimalSize.width, optimalSize.height);
            float aspectHack = CameraSizes.getInstance().getAspectRatio();
            // The autofocus path uses findBestPictureSize only when picture sizes are listed and
            // the preview height is positive; otherwise findBestSizeWithFlag also takes the aspect
            // ratio from CameraSizes.
            if (autofocus && cameraParams.getSupportedPictureSizes() != null && !cameraParams.getSupportedPictureSizes().isEmpty() && optimalSize.height > 0) {
                Camera.Size pictureSize = CameraSizes
                        .getInstance()
                        .findBestPictureSize(cameraParams.getSupportedPictureSizes(),
                                optimalSize.width, optimalSize.height, sw, sh, quickfocus);
                cameraParams.setPictureSize(pictureSize.width, pictureSize.height);
            } else {
                Camera.Size choosePictureSize = CameraSizes
                        .getInstance()
                        .findBestSizeWithFlag(cameraParams.getSupportedPictureSizes(), optimalSize.width,
                                optimalSize.height, sw, sh, aspectHack, quickfocus);
                cameraParams.setPictureSize(choosePictureSize.width, choosePictureSize.height);
            }
            List<String> availableFocus = cameraParams.getSupportedFocusModes();
            // The camera parameter is set to auto whenever that mode is supported, whatever
            // focusMode holds; focusAt may switch it to macro later.
            if (CameraSizes.getInstance().containsString(availableFocus, Camera.Parameters.FOCUS_MODE_AUTO)) {
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (CameraSizes.getInstance().containsInt(cameraParams.getSupportedPictureFormats(), ImageFormat.JPEG)) {
                cameraParams.setPictureFormat(ImageFormat.JPEG);
                cameraParams.setJpegQuality(100);
            }
            // Three callback buffers are queued before setPreviewCallbackWithBuffer so frames have
            // somewhere to land. Each holds width * height * bits / 4 bytes: for example, 640x480
            // at NV21's 12 bits gives 921,600 bytes.
            int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
            byte[] bytes;
            for (int i = 0; i < 3; i++) {
                bytes = new byte[optimalSize.width * optimalSize.height * bitsPerPixel / 4];
                camera.addCallbackBuffer(bytes);
            }
            // The parameters are applied just before startPreview, so the preview runs at the size
            // chosen above.
            camera.setPreviewCallbackWithBuffer(CameraController.this);
            camera.setDisplayOrientation(this.displayOrientation);
            camera.setPreviewTexture(surface);
            camera.setParameters(cameraParams);
            camera.startPreview();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
            isCameraError = true;
        }
        // When a listener is set, exactly one of these fires: an error message after any
        // exception, otherwise onStartCamera.
        if (listener != null && isCameraError) {
            listener.errorCameraRecord("启动摄像头异常，请重试！");
        }
        if (listener != null && !isCameraError) {
            listener.onStartCamera();
        }
    }

    public final void stopPreview() {
        try {
            if (camera != null) {
                // Frames stop before the callback is detached; the camera stays open and can be
                // restarted.
                camera.stopPreview();
                camera.setPreviewCallback(null);
            }
        } catch (RuntimeException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Synchronized together with releaseCamera, so opening and releasing cannot interleave on the
     * camera field.
     */
    public synchronized void openCamera(int id) {
        boolean success = false;
        if (camera == null) {
            try {
                camera = Camera.open(id);
                if (null != camera) {
                    // Turns off the shutter click for captures; success is false only when
                    // something in this try throws.
                    camera.enableShutterSound(false);
                }
                success = true;
            } catch (Exception e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
                success = false;
            }
            // A failure leaves camera null, so later calls see no camera and return early.
            if (!success && listener != null) {
                listener.onCameraError();
            }
        }
    }

    public final synchronized void releaseCamera() {
        if (camera == null)
            return;
        try {
            camera.setPreviewCallback(null);
            camera.setAutoFocusMoveCallback(null);
            camera.stopPreview();
            camera.setPreviewDisplay(null);
            camera.release();
            // camera is cleared only after release returns; if an earlier step throws, the field
            // keeps the old object.
            camera = null;
        } catch (IllegalStateException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        } catch (RuntimeException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Touch focus is skipped while a previous focus is pending or a photo is being taken. It also
     * needs zoom support and macro focus in the supported list. The same rectangle serves as the
     * focus and the metering area, with weight 1000, the highest that Camera.Area allows.
     */
    public final void focusAt(float x, float y, int viewWidth, int viewHeight) {
        try {
            if (camera != null && !focusing && !capturing) {
                if (cameraParams == null) {
                    cameraParams = camera.getParameters();
                }
                if (cameraParams.isSmoothZoomSupported() || CameraSizes.getInstance().getZoomRatios(camera) != null) {
                    if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        camera.cancelAutoFocus();
                        Rect focusRect = CameraSizes.getInstance().calculateFocusArea(x, y, viewWidth, viewHeight, 1.0F);
                        Rect meteringRect = focusRect;
                        List<Camera.Area> list1 = new ArrayList<>();
                        list1.add(new Camera.Area(focusRect, 1000));
                        List<Camera.Area> list2 = new ArrayList<>();
                        list2.add(new Camera.Area(meteringRect, 1000));
                        // The parameters are read again so the focus mode and areas go on top of
                        // the camera's current settings. When neither branch below matches, the
                        // focus mode stays as the camera has it.
                        cameraParams = camera.getParameters();
                        if (autoFocusMacro && !focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        }
                        if (focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                            cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                        }
                        // Areas are set only when the driver reports room for at least one; a
                        // maximum of 0 means it takes none.
                        if (cameraParams.getMaxNumFocusAreas() > 0) {
                            cameraParams.setFocusAreas(list1);
                        }
                        if (cameraParams.getMaxNumMeteringAreas() > 0) {
                            cameraParams.setMeteringAreas(list2);
                        }
                        camera.setParameters(cameraParams);
                        // focusing stays true until focusAtTouch is called with flag true, which
                        // is the only place that clears it.
                        focusing = true;
                        triggerAutoFocus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*----------  Public captures  ----------*/
    public void recordVideo(Surface surface, boolean withAudio) {
        recordVideo(surface, withAudio, false);
    }

    /**
     * The work runs inside subscribeActual. A started recording comes back as onNext(true), a
     * failure without audio as onNext(false), and the other failures as onError.
     */
    public void recordVideo(final Surface surface, final boolean withAudio,
                            final boolean preview) {
        new Observable<Boolean>() {
            @Override
            public void subscribeActual(Observer<? super Boolean> subscriber) {
                boolean isCameraError = false;
                boolean recordFailed = true;
                // Any running recorder is stopped and the previous file deleted before the checks
                // below, so even a rejected call ends the old recording.
                stopRecorder();
                deleteVideoFile();
                if (surface == null
                        || !cameraEnabled
                        || isRecording) {

                    subscriber.onError(new Throwable("录制异常，请重试！"));
                    return;
                }
                if (camera != null) {
                    // The frame callback is detached for recording; lastPreviewFrame keeps the
                    // last frame for the thumbnail.
                    camera.setPreviewCallback(null);
                }

                // A camera released earlier is reopened at currentCameraId; openCamera reports a
                // failure through onCameraError.
                if(camera == null){
                    CameraController.this.openCamera(CameraController.this.currentCameraId);
                }
                CameraController.this.previewSurface = surface;
                // Recording rotation derived from the device rotation
                int displayOrientation = (CameraController.this.deviceRotation + 90) % 360;
                // The local displayOrientation above shadows the field: deviceRotation 0 gives 90,
                // and 270 gives 0.
                MediaRecorder mr = null;
                try {
                    if(mediaRecorder == null){
                        mediaRecorder = new MediaRecorder();
                    }
                    mr = mediaRecorder;

                    Camera.Parameters parameters = camera.getParameters();
                    CameraController.this.previewWidth = parameters.getPreviewSize().width;
                    CameraController.this.previewHeight = parameters.getPreviewSize().height;
                    // Unless preview is set, the thumbnail and video use the supported preview
                    // size that findClosestSize returns for the current one.
                    if (!preview) {
                        // 拉取预览size列表
                        List<Camera.Size> emunerateCameraSizes = parameters.getSupportedPreviewSizes();
                        Camera.Size optimalSize = CameraSizes.findClosestSize(CameraController.this.previewWidth,
                                CameraController.this.previewHeight, emunerateCameraSizes);
                        CameraController.this.previewWidth = optimalSize.width;
                        CameraController.this.previewHeight = optimalSize.height;
                    }

                    // The preview frame is turned into a JPEG at quality 90 and decoded again,
                    // because YuvImage offers no direct Bitmap conversion.
                    YuvImage image = new YuvImage(CameraController.this.lastPreviewFrame, parameters.getPreviewFormat(),
                            CameraController.this.previewWidth, CameraController.this.previewHeight, null);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    image.compressToJpeg(new Rect(0, 0, CameraController.this.previewWidth, CameraController.this.previewHeight), 90, baos);
                    byte[] jdata = baos.toByteArray();// 把内存流的数据弄到data数组里
                    CameraController.this.frameBitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
                    //每个界面都会有个旋转角度
                    Matrix matrix = new Matrix();
                    // The back camera's thumbnail is rotated by the recording angle and the front
                    // camera's by a fixed 270 degrees; any other id leaves the bitmap unrotated.
                    if (currentCameraId == backCameraId) {
                        matrix.setRotate(displayOrientation);
                    } else if (currentCameraId == frontCameraId) {
                        matrix.setRotate(270);
                    }
                    CameraController.this.frameBitmap = Bitmap.createBitmap(CameraController.this.frameBitmap, 0, 0,
                            CameraController.this.frameBitmap.getWidth(),
                            CameraController.this.frameBitmap.getHeight(),
                            matrix, true);
                    // Continuous video focus is used when supported. The parameters go back to the
                    // camera before unlock hands it to MediaRecorder.
                    if (parameters.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    CameraController.this.camera.setParameters(parameters);

                    // unlock must come before MediaRecorder.setCamera so the recorder can use the
                    // camera.
                    CameraController.this.camera.unlock();

                    // The setters follow MediaRecorder's required order: sources, then output
                    // format, then encoders, then sizes and output file, with prepare before
                    // start.
                    mediaRecorder.reset();
                    mediaRecorder.setCamera(camera);
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    // Video size and bitrate are set only when withAudio is false; otherwise the
                    // recorder's defaults apply.
                    if (!withAudio) {
                        mr.setVideoSize(CameraController.this.previewWidth, CameraController.this.previewHeight);
                        mr.setVideoEncodingBitRate(
                                bitrateFactor * CameraController.this.previewHeight * CameraController.this.previewWidth);
                    }
                    // Front camera with the field displayOrientation at 270: recording angles 0,
                    // 270 and any other give hints 180, 270 and 90. Otherwise angles 90 and 270
                    // swap and the rest pass through. The back camera uses the recording angle as
                    // is.
                    if (CameraController.this.currentCameraId == CameraController.this.frontCameraId) {
                        if (CameraController.this.displayOrientation == 270) {
                            if (displayOrientation == 0) {
                                mr.setOrientationHint(180);
                            } else if (displayOrientation == 270) {
                                mr.setOrientationHint(270);
                            } else {
                                mr.setOrientationHint(90);
                            }
                        } else {
                            if (displayOrientation == 90) {
                                mr.setOrientationHint(270);
                            } else if (displayOrientation == 270) {
                                mr.setOrientationHint(90);
                            } else {
                                mr.setOrientationHint(displayOrientation);
                            }
                        }
                    } else {
                        mr.setOrientationHint(displayOrientation);
                    }
                    mr.setPreviewDisplay(CameraController.this.previewSurface);//设置预览界面
                    // The file is created ahead of setOutputFile, in the same folder under the
                    // pictures directory that savePhoto uses.
                    CameraController.this.videoFileName = "video_" + BitmapUtils.generateTimestampFileName(".mp4");//设置文件名称
                    CameraController.this.videoFilePath = BitmapUtils.getPicturesDirectory(CameraController.this.context).getPath()
                            + File.separator
                            + CameraController.this.saveDirectory
                            + File.separator
                            + CameraController.this.videoFileName;
                    Uri fileUri = (Uri.fromFile(new File(CameraController.this.videoFilePath)));
                    File file2 = new File(fileUri.getPath());
                    if (!file2.exists()) {
                        file2.getParentFile().mkdirs();
                        file2.createNewFile();
                    }
                    CameraController.this.mediaRecorder.setOutputFile(CameraController.this.videoFilePath);
                    CameraController.this.mediaRecorder.setMaxDuration(CameraController.this.maxDuration);
                    // isRecording turns true only after start succeeds, and setRecordVideo
                    // requires it before delivering a result.
                    CameraController.this.mediaRecorder.prepare();
                    CameraController.this.mediaRecorder.start();
                    CameraController.this.isRecording = true;
                    recordFailed = false;
                    subscriber.onNext(Boolean.TRUE);
                } catch (IOException | RuntimeException exception) {
                    // Without audio, a failure is passed on as false so onSuccess below tears the
                    // camera down; with audio, it becomes onError.
                    if (!withAudio) {
                        subscriber.onNext(Boolean.FALSE);
                        return;
                    }
                    isCameraError = recordFailed;
                }
                if (isCameraError) {
                    subscriber.onError(new Throwable("录制异常，请重试！"));
                }
            }
        }.compose(BaseObserverSchedulers.<Boolean>applySchedulers(FileSizeUtils.getContext(context))).subscribe(new SimpleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean flag) {
                if(null == flag) return;
                if (flag) {
                    if (listener != null) {
                        // With audio the listener gets the view size; without it, the preview size
                        // chosen above.
                        listener.onSurfaceLayoutViewSize(withAudio ? viewWidth : previewWidth, withAudio ? viewHeight : previewHeight);
                    }
                } else {
                    try {
                        // Failure path: the camera is stopped, released and nulled here, so a new
                        // preview needs startPreview to open it again.
                        stopRecorder();
                        if (camera != null) {
                            camera.setPreviewCallback(null);
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                    } catch (Exception e) {
                        DTReportAPI.s(e,null);
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.errorCameraRecord("CameraRecordException");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.errorCameraRecord(msg);
                }
            }
        });
    }

    public final void takePhoto() {
        // A capture already in progress is reported as too frequent; the other blocked states
        // return silently.
        if (camera == null || previewDisabled || !cameraEnabled || capturing) {
            if (context != null && capturing) {
                if (listener != null) {
                    listener.errorCameraRecord("拍照过于频繁！");
                }
            }
            return;
        }
        capturing = true;
        // Examples: displayOrientation 90 with deviceRotation 270 gives (270 + 90) % 360 = 0, and
        // displayOrientation 270 with deviceRotation 90 gives 270 - 90 = 180. Any other
        // orientation keeps the previous value.
        if (displayOrientation == 90) {
            pictureRotation = Math.abs(deviceRotation + displayOrientation) % 360;
        } else if (displayOrientation == 270) {
            pictureRotation = Math.abs((displayOrientation - deviceRotation));
        }
        // Flash is set only for the back camera and uses cameraParams from the last
        // startPreviewQuick, so a preview must have been started first.
        if (!TextUtil.isBlankText(flashMode)
                && currentCameraId == backCameraId) {
            cameraParams.setFlashMode(TextUtil.nullToEmpty(flashMode).equals(Camera.Parameters.FLASH_MODE_ON)
                    ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
        }
        try {
            // Only the JPEG callback is given; its data goes to savePhoto, which clears capturing
            // when it is done.
            camera.takePicture(null, null, (data, camera) -> CameraController.this.savePhoto(data));
        } catch (RuntimeException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
            // capturing is cleared on failure so the next takePhoto is not reported as too
            // frequent.
            capturing = false;
            if (listener != null) {
                listener.errorCameraRecord("摄像头拍照异常，请重试！");
            }
        } catch (Exception e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
            capturing = false;
            if (listener != null) {
                listener.errorCameraRecord("摄像头拍照异常，请重试！");
            }
        }
    }

    public void takePhotoDebounced() {
        // The shared one-second throttle applies before takePhoto's own capturing check.
        if (isTooFrequent()) {
            if (context != null) {
                if (listener != null) {
                    listener.errorCameraRecord("拍照过于频繁！");
                }
            }
            return;
        }
        takePhoto();
    }

    /**
     * Stops and releases the recorder but keeps the camera and delivers no result, unlike
     * setRecordVideo.
     */
    public void finishVideoRecording() {
        stopRecorder();
    }

    public final void stopRecorder() {
        if (mediaRecorder != null) {
            // The listeners and preview display are cleared before stop, so no callback arrives
            // during teardown.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                // stop throws a RuntimeException when too little was recorded; the finally block
                // still releases the recorder and clears isRecording.
                mediaRecorder.stop();
                mediaRecorder.reset();
            } catch (IllegalStateException e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
            } catch (RuntimeException e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
            } catch (Exception e) {
                DTReportAPI.s(e,null);
                e.printStackTrace();
            } finally {
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
            }
        }
    }

    public void releaseRecorderAndCamera() {
        stopRecorder();
        releaseCamera();
    }

    /*----------  Focus / auto-focus  ----------*/
    public void triggerAutoFocus() {
        // Runs only with parameters loaded and no capture in progress; a pending focus is
        // cancelled first so the new request starts fresh.
        if (camera != null && cameraParams != null && !capturing) {
            try {
                camera.cancelAutoFocus();
                camera.autoFocus((autofocused, camera) ->
                        CameraController.this.onAutoFocusResult(autofocused, camera));
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A success needs a listener to reset the counters. A failure raises autoFocusAttempts, which
     * stretches the sampling in onSensorChanged: with sampleScale 1, a value of 2 moves the checks
     * from events 40, 80 and 130 to 80, 160 and 260.
     */
    private void onAutoFocusResult(boolean success, Camera camera) {
        if (success && listener != null) {
            autoFocusAttempts = 1;
            focusAttempts = 0;
            listener.onAutoFocus();
        } else {
            autoFocusAttempts++;
        }
    }

    public void focusAtTouch(boolean flag, float x, float y) {
        if (camera == null || context == null) {
            return;
        }
        // flag true clears focusing so a new focus can start even if the previous one never
        // finished; onSensorChanged passes false.
        if (flag) {
            focusing = false;
        }
        focusAt(x, y, viewWidth, viewHeight);
    }

    /*----------  PreviewCallback etc.  ----------*/
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Each buffer goes straight back to the camera so the pool never runs dry.
        // lastPreviewFrame points at that same array, which the camera may refill with a later
        // frame.
        if (camera != null && data != null && data.length > 0) {
            camera.addCallbackBuffer(data);
            lastPreviewFrame = data;
        }
    }

    /*----------  SensorEventListener  ----------*/
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are ignored after unregisterSensors, without a camera, and during a capture.
        if (context == null || camera == null || sensorState == 0) {
            return;
        }
        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType() || capturing) {
            return;
        }
        // Icon rotation follows the device only when the main icon is set, and it runs even
        // without shake detection.
        if (mainIconView != null) {
            deviceRotation = CameraSizes.getInstance().getOrientationFromSensor(event.values[0], event.values[1]);
            rotateIcons();
        }

        // Without shake detection, the last reading is zeroed and nothing else happens.
        if (!shakeDetectionEnabled) {
            resetMotionState(false);
            return;
        }

        // After a still sample, the next 17 events are skipped while unstableCount is 0
        // (stableCount counts 1 to 17). Then stillDetected is cleared and sampling resumes.
        if (stillDetected && stableCount > 16) {
            stableCount = 0;
            stillDetected = false;
        } else if (stillDetected && unstableCount <= 0) {
            stableCount++;
            resetMotionState(false);
            return;
        }

        // With sampleScale 1 and autoFocusAttempts 1, readings are compared at events 40 and 80,
        // and at 130 while not still; the counter wraps after passing 130. With sampleScale 0
        // every target is 0, so no reading is compared.
        if (motionSampleCount > sampleScale * 130 * autoFocusAttempts) {
            motionSampleCount = 0;
        }

        motionSampleCount++;

        if (motionSampleCount == 0 || motionSampleCount == (sampleScale * 40 * autoFocusAttempts)
                || motionSampleCount == (sampleScale * 80 * autoFocusAttempts)
                || (motionSampleCount == (sampleScale * 130 * autoFocusAttempts) && !stillDetected)
                ) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            int xDiff = Math.abs(lastSensorX - x);
            int yDiff = Math.abs(lastSensorY - y);
            int zDiff = Math.abs(lastSensorZ - z);
            // Worked example: last (0, 9, 1) and now (1, 9, 2) give sqrt(1 + 0 + 1) ≈ 1.41, a
            // still sample. Readings are truncated to whole m/s² first.
            double threshold = (Math.sqrt(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff));
            // Each unstable sample is counted; a still sample resets unstableCount to 0.
            if (threshold > 1.6) {
                unstableCount++;
                sensorState = 2;
            } else {
                stillDetected = true;
                // A still phone focuses once at the view centre. Later still samples add to
                // focusAttempts while a focus is pending or autoFocusMacro is set, and from three
                // attempts on, triggerAutoFocus runs again.
                if (!focusing) {
                    focusAtTouch(false, viewWidth / 2f, viewHeight / 2f);
                }
                if (focusing || autoFocusMacro) {
                    focusAttempts++;
                }
                if ((focusAttempts >= 3 || focusAttempts >= 15) && !capturing) {
                    triggerAutoFocus();
                }
                // Resetting the count restarts the 40/80/130 cycle from this still sample.
                motionSampleCount = 0;
                unstableCount = 0;
            }
            // Stored after every compared sample, so the next one measures the change since this
            // reading.
            lastSensorX = x;
            lastSensorY = y;
            lastSensorZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no-op
    }

    /**
     * Decodes the JPEG from takePicture into a preview bitmap. When saveToFile is set, it also
     * writes the original bytes to a timestamped file and passes that file to rewriteImageFile
     * with the rotation and quality.
     */
    public void savePhoto(final byte[] data) {
        new Observable<PictureResult>() {
            @Override
            public void subscribeActual(Observer<? super PictureResult> subscriber) {
                Bitmap bitmap;
                String fileName = "";
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the size, so calculateInSampleSize can shrink the real
                // decode toward the view size; RGB_565 takes 2 bytes per pixel instead of 4.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, viewWidth, viewHeight);
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                try {
                    if (bitmap != null && bitmap.getWidth() > 0) {
                        if (currentCameraId == frontCameraId) {
                            // The front-camera rotation is mirrored and written back to the field:
                            // 90 becomes 270.
                            pictureRotation = 360 - pictureRotation;
                        }
                        int photoQuality = BitmapUtils.getCompressQuality(bitmap);
                        // highQuality forces quality 100 over the value BitmapUtils derives from
                        // the bitmap.
                        if (highQuality) {
                            photoQuality = 100;
                        }
                        if (saveToFile) {
                            String filePath = BitmapUtils.getPicturesDirectory(context).getPath()
                                    + File.separator
                                    + CameraController.this.saveDirectory
                                    + File.separator
                                    + BitmapUtils.generateTimestampFileName(".jpg");
                            Uri photoUri = Uri.fromFile(new File(filePath));
                            File photoFile = new File(photoUri.getPath());
                            if (!photoFile.exists()) {
                                photoFile.getParentFile().mkdirs();
                                photoFile.createNewFile();
                            }
                            // fileName stays empty when saveToFile is off or the decode failed,
                            // and that empty path is what goes into PictureResult.
                            fileName = BitmapUtils.writeBytesToFile(data, photoFile);
                            fileName = BitmapUtils.rewriteImageFile(fileName,
                                                                        pictureRotation,
                                                                             0,
                                                                             0,
                                                                           photoQuality);
                        }
                    }
                    // Any pending autofocus is cancelled after the save, before the result is
                    // emitted.
                    camera.cancelAutoFocus();
                    subscriber.onNext(new PictureResult(bitmap, fileName));
                    // capturing is cleared here, and also when an exception is caught below, so
                    // takePhoto accepts the next photo.
                    capturing = false;
                } catch (RuntimeException e) {
                    DTReportAPI.s(e,null);
                    e.printStackTrace();
                    capturing = false;
                    subscriber.onError(e);
                } catch (Exception e) {
                    DTReportAPI.s(e,null);
                    e.printStackTrace();
                    capturing = false;
                    subscriber.onError(e);
                }
            }
        }
                .compose(BaseObserverSchedulers.<PictureResult>applySchedulers(FileSizeUtils.getContext(context)))
                .subscribe(new SimpleObserver<PictureResult>() {
                    @Override
                    public void onSuccess(PictureResult result) {
                        // Results are dropped after release, because context is null by then.
                        if (context != null && null != result) {
                            if (listener != null) {
                                listener.takePictureImageResult(result.getBitmap(),
                                                                result.getFilePath(),
                                                                result.getBitmap().getWidth(),
                                                                result.getBitmap().getHeight());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (listener != null && context != null) {
                            listener.errorCameraRecord("摄像头拍照异常，请重试！");
                        }
                    }
                });
    }

    /**
     * Ends a recording and hands the listener the thumbnail from recordVideo, the file path and
     * the preview size; nothing happens unless isRecording is true.
     */
    public void setRecordVideo(){
        Logger.log("多媒体###########录制视频 告知播放录像视频 setRecordVideo" );
        if(!isRecording)return;
        Logger.log("多媒体###########录制视频 告知播放录像视频 setRecordVideo 开始播放" );
        stopRecorder();
        // The camera is released too, so the next preview or recording opens it again.
        releaseCamera();
        if (listener != null) {
            listener.takePictureVideoResult(frameBitmap,videoFilePath,previewWidth,previewHeight);
        }
    }
}
