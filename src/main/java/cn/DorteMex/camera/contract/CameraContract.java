/*
 * Wraps the legacy android.hardware.Camera API so one object drives preview, photo capture and
 * short video recording for an Activity or Fragment. Callers set it up with the chained setters,
 * then call startPreview(), which opens the chosen camera, sizes the preview and picture and
 * queues three preview buffers; startSensor() then lets accelerometer samples rotate the icon
 * views and start a centre focus once the device holds still. takePicture() throttles, rotates and
 * shoots, and the JPEG is decoded and saved inside an RxJava Observable whose result goes to the
 * CameraInterfaceListener. startRecording() builds a thumbnail from the latest preview frame and
 * hands the unlocked camera to a MediaRecorder; stopRecording() releases both recorder and camera.
 * The methods share the camera, its cached parameters, the last preview buffer and several flags
 * (takingPicture, recording, focusing), so release() or releaseAll() must run before a different
 * camera can be opened.
 */
package cn.DorteMex.camera.contract;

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
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.authoriztion.util.AuthorizationUtil;
import cn.DorteMex.camera.bean.CameraPicture;
import cn.DorteMex.camera.listener.CameraInterfaceListener;
import cn.DorteMex.camera.observable.CameraObserver;
import app.base.model.CameraSizes;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StringUtil;

import com.core.android.widget.iconfont.IconFontTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;

/**
 * 【功能说明】前后台相机基类
 * 【功能流程】以此为基类使用方继承实现相关抽象方法和自己的具体业务逻辑
 */
public class CameraContract implements Camera.PreviewCallback, SensorEventListener {

    /**
     * Values for sensorState: MODE_NONE makes onSensorChanged return at once, startSensor sets
     * MODE_PHOTO, and a moving sample stores 2, the MODE_VIDEO value.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_PHOTO = 1;
    public static final int MODE_VIDEO = 2;

    /**
     * Minimum gap in milliseconds between accepted takePicture calls, measured against the static
     * lastShotTime.
     */
    private static final long SHOOT_TOO_FREQUENT_MILLIS = 2800;
    /**
     * Folder under CameraBitmapUtil's storage directory where photos and videos are written;
     * setSavePath replaces it.
     */
    public String savePath = "/tuhu/TuHuVideo";                     //存储目录
    public Camera camera;                                   //摄像头实例
    private String flashMode;                               //闪光灯模式
    /**
     * Preview size used for the centre focus point, for picture and preview size selection and as
     * the decode target in savePicture; startPreview swaps a zero value for the screen size.
     */
    private int surfaceWidth;                               //预览宽度
    private int surfaceHeight;                              //预览高度
    private Camera.Parameters cameraParameters;             //参数类实例
    private SurfaceTexture previewTexture;                  //预览纹理
    private CameraInterfaceListener cameraListener;         //视频回调接口
    /**
     * Compared in startPreview with the CAMERA_FACING_ constants; the default 0 equals
     * CAMERA_FACING_BACK, so the back camera is chosen unless this is set to the front value.
     */
    private int pictureOrientation;                         //请求使用的摄像头
    private boolean recording;                              //是否正在录制视频
    private String focusMode;                               //对焦模式
    /**
     * While true, takePhoto refuses to shoot and reports nothing.
     */
    private boolean paused;                                 //是否暂停回收资源
    /**
     * Starts at MODE_PHOTO, but onSensorChanged only runs after startSensor, which sets it again.
     */
    private int sensorState = MODE_PHOTO;                   //是否开启传感器
    /**
     * sensorEnabled decides whether startSensor registers at all; sensorActive decides whether
     * accelerometer samples may trigger focus.
     */
    private boolean sensorEnabled;                          //传感器是否可用
    private boolean sensorActive;                           //传感器是否激活
    private boolean saveToFile = true;                      //是否存储到本地
    /**
     * Read by the preview, photo and recording paths, each of which refuses to run while it is
     * false.
     */
    private boolean previewEnabled = true;                  //预览是否可用
    private int maxDuration = 15000;                        //视频时长
    /**
     * -1 means no camera of that facing was found; initCameraIds fills these from the loop index.
     */
    private int cameraId = -1;                              //当前摄像头
    private int backCameraId = -1;                          //后置摄像头
    private int frontCameraId = -1;                         //前置摄像头
    /**
     * Bits per second per pixel for the recorder: 1280x720 gives 4 * 921,600 = 3,686,400 bit/s.
     */
    private int bitRateFactor = 4;                          //速率基数
    /**
     * Passed to setDisplayOrientation and used by takePhoto to derive photoRotation; takePhoto
     * handles only 90 and 270.
     */
    private int displayRotation = 90;                       //显示旋转
    /**
     * Set to true by focusAt and cleared only by a tapped onFocusTouch, so while it stays true the
     * sensor path cannot call focusAt again.
     */
    private boolean focusing;                               //是否正在对焦
    private boolean autoFocusEnabled;                                       //是否自动聚焦
    /**
     * Set when a still sample starts a focus; while it is set with no movement counted,
     * onSensorChanged skips samples until retryCounter passes 16.
     */
    boolean focusFlag = false;
    /**
     * deviceRotation is the rotation read from the accelerometer; lastDeviceRotation is the value
     * the icons were last animated to.
     */
    private int deviceRotation = 0;
    private int lastDeviceRotation = 0;
    private int photoRotation = 90;                         //旋转角度
    private int videoWidth;                                 //视频宽度
    private int videoHeight;                                //视频高度
    private String videoFileName = "";                      //视频名称
    private String videoPath = "";                          //视频文件路径
    private SensorManager sensorManager;
    private Surface previewSurface;                         // 预览Surface
    /**
     * Latest preview frame for the startRecording thumbnail; the same array is queued back to the
     * camera first, so later frames may refill it.
     */
    byte[] previewData;
    private MediaRecorder mediaRecorder;                    //录制实例
    private Bitmap previewBitmap;                           //预览位图
    private IconFontTextView rotatedIconView;               //IconFont
    private IconFontTextView flashIconView;

    private ImageView rotatedImageView;                     //随方向旋转的图片
    /**
     * Static, so the shooting throttle spans every instance in the process.
     */
    public static long lastShotTime;
    private Context context;
    private boolean compressImage;
    /**
     * sensorCounter counts samples between checkpoints; stillCounter counts moving checkpoints
     * since the last still one.
     */
    private int sensorCounter = 0;
    private int stillCounter = 0;
    private int prevSensorX;
    private int prevSensorY;
    private int prevSensorZ;
    private boolean takingPicture;
    /**
     * retryCounter counts samples skipped after a still focus; sensorStartCount rises with each
     * registration in startSensor and is zeroed by stopSensor; both it and focusRetryCount scale
     * the checkpoint spacing.
     */
    private int retryCounter = 0;
    private int sensorStartCount = 0;
    private int focusCount = 0;
    private int focusRetryCount = 1;

    /**
     * Describe 构造方法传入使用方的Activity或Fragment完成初始化
     * param o 使用方的Activity或Fragment
     */
    public CameraContract(Object o) {
        this.context = getContext(o);
        // Camera ids are found at construction so cameraId is already valid when
        // setRotatedIconView or startPreview reads it.
        initCameraIds();
    }

    /**
     * Describe 构造方法传入使用方的Activity或Fragment完成初始化
     * param o 使用方的Activity或Fragment
     * param texture 预览纹理
     * param surfaceWidth 预览宽度
     * param surfaceHeight 预览高度
     */
    public CameraContract(Object o, SurfaceTexture texture, int surfaceWidth, int surfaceHeight) {
        this.context = getContext(o);
        initCameraIds();
        // Only stores the texture and size; nothing opens until startPreview() is called.
        this.setSurfaceSize(texture, surfaceWidth, surfaceHeight);
    }

    /**
     * Describe 传入对象并获取当前的Context
     * param o 当前activity或Framgent引用
     */
    public Context getContext(Object o) {
        Context context = null;
        if (null != o) {
            if (o instanceof Activity) {
                context = (Activity) o;
            }
            // Checked after Activity, so any other type, or null, yields a null context and most
            // later calls return early.
            if (o instanceof Fragment) {
                context = ((Fragment) o).getContext();
            }
        }
        return context;
    }

    /**
     * Describe Camera.PreviewCallback回调
     * param bytes 预览回调流
     * param camera 当前摄像头
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (null != camera && null != bytes && bytes.length > 0) {
            // With setPreviewCallbackWithBuffer each frame uses up one queued buffer; handing it
            // back keeps the three buffers cycling, otherwise frames would stop after three.
            camera.addCallbackBuffer(bytes);
            this.previewData = bytes;
        }
    }

    /**
     * Describe SensorEventListener回调
     * param sensorEvent 传感器事件数据
     */
    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        if (null == context || null == camera) {
            return;
        }

        if (sensorState == MODE_NONE) {
            return;
        }

        //判断传感器的状态
        if (Sensor.TYPE_ACCELEROMETER == sensorEvent.sensor.getType()) {
            // Rotation is handled before the sensorActive check, so icons still turn when
            // focus-on-stillness is off, but only if rotatedIconView was set.
            if (null != rotatedIconView) {
                //设置角度
                deviceRotation = CameraSizes.getInstance().getOrientationFromSensor(sensorEvent.values[0], sensorEvent.values[1]);
                rotateViews();
            }
            // Clearing the previous sample here means the first sample after re-activation is
            // compared against (0,0,0).
            if (!sensorActive) {
                resetSensorState(false);
                return;
            }

            // After a still focus, with no movement since, each event bumps retryCounter and
            // returns; on the 18th event retryCounter is 17, so the flag clears and processing
            // resumes.
            if (focusFlag && retryCounter > 16) {
                retryCounter = 0;
                focusFlag = false;
            } else if (focusFlag && stillCounter <= 0) {
                retryCounter++;
                resetSensorState(false);
                return;
            }
            // 计数超过上限后归零
            if (sensorCounter > 130 * sensorStartCount * focusRetryCount) {
                sensorCounter = 0;
            }
            sensorCounter++;
            // sensorCounter is at least 1 after the increment, so with both factors 1 the
            // checkpoints are samples 40, 80 and 130 (the last only while focusFlag is clear); 131
            // resets the cycle. After one failed focus they move to 80, 160 and 260.
            if (sensorCounter == 0 || sensorCounter == 40 * sensorStartCount * focusRetryCount || sensorCounter == 80 * sensorStartCount * focusRetryCount || (sensorCounter == 130 * sensorStartCount * focusRetryCount &&  !focusFlag)) {
                // Axes are truncated to whole m/s², so changes below 1 on an axis are lost.
                int x = (int) sensorEvent.values[0];
                int y = (int) sensorEvent.values[1];
                int z = (int) sensorEvent.values[2];
                int px = Math.abs(prevSensorX - x);
                int py = Math.abs(prevSensorY - y);
                int pz = Math.abs(prevSensorZ - z);
                // Distance between this checkpoint and the previous one: from (0,9,0) to (1,9,2)
                // gives sqrt(1+0+4) ≈ 2.24, above 1.6, so it counts as movement.
                double sensor = Math.sqrt(px * px + py * py + pz * pz);
                // Each moving sample is counted; a still sample sets it back to 0.
                if (sensor > 1.6) {
                    //移动
                    sensorState = 2;
                    stillCounter++;
                } else {
                    //静止
                    focusFlag = true;
                    //保证只进入一次
                    if (!focusing) {

                        // Focuses on the preview centre; passing false keeps a focus already
                        // running in place.
                        onFocusTouch(false, surfaceWidth / 2f, surfaceHeight / 2f);   //开始对焦
                    }

                    // focusCount grows only while a focus is in progress or auto focus is enabled;
                    // from the third such still checkpoint on, autoFocus is called directly.
                    if (focusing || autoFocusEnabled) {
                        focusCount++;
                    }
                    if (focusCount >= 3 || focusCount >= 15) {
                        autoFocus();
                    }

                    // Both counters restart so the next checkpoint is again a full interval away.
                    sensorCounter = 0;
                    stillCounter = 0;

                }
                // Previous values are stored only at checkpoints, so movement is measured across a
                // whole interval, not between adjacent samples.
                prevSensorX = x;
                prevSensorY = y;
                prevSensorZ = z;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    //---------------------------------------传感器相关 BEGIN----------------------------------------
    private void resetSensorState(boolean isReset) {
        // true is the full reset used by stopSensor; false only clears the previous sample so the
        // next comparison starts from zero.
        if(isReset){
            sensorStartCount = 0;
            sensorState = MODE_NONE;
            focusFlag = false;
        }
        prevSensorX = 0;
        prevSensorY = 0;
        prevSensorZ = 0;
    }
    //---------------------------------------传感器相关 END------------------------------------------
    //---------------------------------------摄像头相关 BEGIN----------------------------------------
    private void initCameraIds() {//检测可用摄像头

        // One CameraInfo is reused for every index; if several cameras share a facing, the highest
        // index wins.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        final int numberOfCameras = Camera.getNumberOfCameras();//获得摄像头数量
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            //获取可用摄像头信息
            switch (cameraInfo.facing) {
                case Camera.CameraInfo.CAMERA_FACING_FRONT://前置摄像头
                    // The stored id is the loop index i, which is the id Camera.open expects.
                    frontCameraId = i;
                    break;
                case Camera.CameraInfo.CAMERA_FACING_BACK://后置摄像头
                    backCameraId = i;
                    break;
            }
        }
        if (backCameraId != -1) {//设置默认摄像头
            cameraId = backCameraId;
        }
        // Checked after the back camera, so the default is the front camera when one exists, else
        // the back one, else -1.
        if (frontCameraId != -1) {
            cameraId = frontCameraId;
        }
    }

    /**
     * Synchronized with releaseCamera; does nothing while a camera is held, so switching ids needs
     * a release first.
     */
    private synchronized void openCamera(int id) {
        if (null == camera) {
            boolean isSuccess = false;
            try {
                camera = Camera.open(id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {//关闭拍照快门声音
                    if (null != camera) {
                        camera.enableShutterSound(false);
                    }
                }
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure camera stays null, so the later configureAndStartPreview returns without
            // a further callback.
            if (!isSuccess) {
                if (null != cameraListener) {
                    cameraListener.onCameraError();
                }
            }
        }
    }


    private void configureAndStartPreview(Context c, SurfaceTexture texture, int surfaceWidth, int surfaceHeight, boolean compressImage) {
        boolean cameraException = false;
        // Returns silently when the camera failed to open, preview is disabled or there is no
        // texture.
        if (null == c || null == camera || !previewEnabled || null == texture) {
            return;
        }
        // The missing-camera message stops setup only when a listener is set; without one setup
        // carries on.
        if (getCameraId() == -1) {
            //相关摄像头设备不存在
            if (null != cameraListener) {
                cameraListener.errorCameraRecord("\u672a\u68c0\u6d4b\u5230\u76f8\u5173\u6444\u50cf\u5934\u8bbe\u5907\uff01");
                return;
            }
        }
        try {
            // Kept in cameraParameters so focusAt and takePhoto can reuse and change the same
            // object.
            cameraParameters = camera.getParameters();
            int windowWidth = DensityUtils.getScreenWidth(c);
            int windowHeight = DensityUtils.getScreenHeight(c);
            // Preview size is chosen from screen and surface sizes; the picture size is then
            // matched to that preview's aspect ratio from CameraSizes.
            Camera.Size size = CameraSizes.getInstance().selectPictureSize(true, windowWidth,
                    windowHeight, surfaceWidth, surfaceHeight, cameraParameters.getSupportedPreviewSizes());
            cameraParameters.setPreviewSize(size.width, size.height);
            float v = CameraSizes.getInstance().getAspectRatio();
            Camera.Size pictureSize = CameraSizes.getInstance().findBestSizeWithFlag(cameraParameters.getSupportedPictureSizes(),
                    size.width, size.height, surfaceWidth, surfaceHeight, v, compressImage);
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
            List<String> focusModes = cameraParameters.getSupportedFocusModes();
            // Only FOCUS_MODE_AUTO is applied here; the focusMode field is used later by focusAt.
            if (CameraSizes.getInstance().containsString(focusModes, Camera.Parameters.FOCUS_MODE_AUTO)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (CameraSizes.getInstance().containsInt(cameraParameters.getSupportedPictureFormats(), ImageFormat.JPEG)) {
                cameraParameters.setPictureFormat(ImageFormat.JPEG);
                cameraParameters.setJpegQuality(100);
            }
            // NV21 is 12 bits per pixel, so a 640x480 preview gives 640*480*12 / 4 = 921,600 bytes
            // per buffer, three buffers in all.
            int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
            final int BUFFER_SIZE = size.width * size.height * bitsPerPixel;
            for (int i = 0; i < 3; i++) {
                byte[] buffer = new byte[BUFFER_SIZE / 4];
                camera.addCallbackBuffer(buffer);
            }
            // Buffers are queued before the callback is set, and all parameters are applied before
            // startPreview, which the Camera API needs to take the sizes.
            camera.setPreviewCallbackWithBuffer(this);
            camera.setDisplayOrientation(displayRotation);
            camera.setPreviewTexture(texture);
            camera.setParameters(cameraParameters);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            cameraException = true;
        }
        // Exactly one callback fires: an error message on any exception, onStartCamera otherwise.
        if (null != cameraListener && cameraException) {
            cameraListener.errorCameraRecord("\u542f\u52a8\u6444\u50cf\u5934\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
        }
        if (null != cameraListener && !cameraException) {
            cameraListener.onStartCamera();
        }
    }

    /**
     * If any step throws, camera keeps its reference, and openCamera will not open a new one.
     */
    private synchronized void releaseCamera() {
        if (null == camera) {
            return;
        }
        try {
            // Callbacks are cleared before stopping so no frame or focus event reaches this object
            // after release.
            camera.setPreviewCallback(null);
            camera.setAutoFocusMoveCallback(null);
            camera.stopPreview();
            camera.setPreviewDisplay(null);
            camera.release();
            camera = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------摄像头相关 END------------------------------------------

    //---------------------------------------录制、拍照相关 BEGIN--------------------------------------
    public CameraContract setContext(Object o) {
        // A null or unsupported argument sets context to null, which turns most methods into
        // no-ops.
        Context context = getContext(o);
        this.context = context;
        return this;
    }

    public CameraContract setFlashIconView(IconFontTextView flashIconView) {
        this.flashIconView = flashIconView;
        return this;
    }

    public CameraContract setRotatedIconView(IconFontTextView rotatedIconView) {
        this.rotatedIconView = rotatedIconView;
        if (null != context && null != this.rotatedIconView) {
            // Uses the cameraId of the moment; startPreview computes displayRotation again after
            // choosing the camera.
            displayRotation = CameraSizes.getInstance().getDisplayOrientation(context, cameraId);
        }
        return this;
    }

    public CameraContract setRotatedImageView(ImageView imageView) {
        this.rotatedImageView = imageView;
        return this;
    }

    /**
     * Read only by takePhoto, which turns on the flash for FLASH_MODE_ON and the back camera.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    private void startPreview(SurfaceTexture texture, int previewOrientation, String focusMode, boolean compressImage) {
        // Without a context or a listener this returns silently; a listener must be set before
        // startPreview().
        if(context == null) {
            return;
        }
        if(cameraListener == null) {
            return;
        }
        // A disabled preview or missing texture is reported through onCameraError.
        if (!previewEnabled || texture == null) {
            if (null != cameraListener) {
                cameraListener.onCameraError();
                return;
            }
        }
        // previewOrientation is matched against the facing constants. An unknown value keeps the
        // back camera, or leaves cameraId unchanged if there is no back camera.
        if (previewOrientation == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId != -1) {
            cameraId = frontCameraId;
        } else if (previewOrientation == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId != -1) {
            cameraId = backCameraId;
        } else {
            if (backCameraId != -1) {
                cameraId = backCameraId;
            }
        }
        // A zero width or height sets both to the screen size.
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            this.surfaceWidth = DensityUtils.getScreenWidth(context);
            this.surfaceHeight = DensityUtils.getScreenHeight(context);
        }
        this.displayRotation = CameraSizes.getInstance().getDisplayOrientation(context, cameraId);
        // A blank focus mode falls back to FOCUS_MODE_AUTO, so focusAt always has a mode to
        // compare.
        if(StringUtil.isBlank(focusMode)) {
            this.focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }else {
            this.focusMode = focusMode;
        }
        // Cleared on each start so an unfinished capture from before cannot block takePhoto.
        takingPicture = false;
        // Open must come first; configureAndStartPreview does nothing while camera is null.
        openCamera(cameraId);
        configureAndStartPreview(context, texture, surfaceWidth, surfaceHeight, compressImage);
    }

    /**
     * Needs cameraParameters, which exist only after a configured preview or a focusAt call.
     */
    public void autoFocus() {
        if (null != camera && null != cameraParameters) {
            try {
                // Any running focus is cancelled first so the new request starts from scratch.
                camera.cancelAutoFocus();
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // Success resets the retry factor and the still counter; success without a
                        // listener still counts as a failure.
                        if (success && null != cameraListener) {
                            focusRetryCount = 1;
                            focusCount = 0;
                            //聚焦成功
                            cameraListener.onAutoFocus();
                        } else {
                            // Each failure raises focusRetryCount, which spreads the sensor
                            // checkpoints further: the second failure makes 40 into 120.
                            focusRetryCount++;
                            //聚焦失败等待延时聚焦
                        }
                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void focusAt(float x, float y, int surfaceWidth, int surfaceHeight) {
        try {
            // The focusing guard makes this run once until a tap clears it.
            if (null != camera && !focusing) {
                if (null == cameraParameters) {
                    cameraParameters = camera.getParameters();
                }
                // Stops when neither smooth zoom nor zoom ratios are available, and otherwise goes
                // on only if macro focus is listed.
                if (!cameraParameters.isSmoothZoomSupported() && null == CameraSizes.getInstance().getZoomRatios(camera)) {//不支持变焦
                    return;
                } else if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    camera.cancelAutoFocus();
                    // Focus and metering use one rectangle from CameraSizes, each with weight
                    // 1000, the top of Camera.Area's 1 to 1000 range.
                    Rect focusRect = CameraSizes.getInstance().calculateFocusArea(x, y, surfaceWidth, surfaceHeight, 1f);
                    List<Camera.Area> focusList = new ArrayList<>();
                    Camera.Area focusArea = new Camera.Area(focusRect, 1000);
                    focusList.add(focusArea);
                    List<Camera.Area> meteringList = new ArrayList<>();
                    Camera.Area meteringArea = new Camera.Area(focusRect, 1000);
                    meteringList.add(meteringArea);
                    // Parameters are read again from the camera so the areas are set on its
                    // current values.
                    cameraParameters = camera.getParameters();
                    // Macro wins when focusMode is macro; otherwise auto is set only if auto focus
                    // is enabled, else the mode is left as it was.
                    if (autoFocusEnabled && !focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    }
                    if (focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    }
                    // Areas are set only when the device accepts at least one, since setParameters
                    // can reject them otherwise.
                    if (cameraParameters.getMaxNumFocusAreas() > 0) {
                        cameraParameters.setFocusAreas(focusList);
                    }
                    if (cameraParameters.getMaxNumMeteringAreas() > 0) {
                        cameraParameters.setMeteringAreas(meteringList);
                    }
                    camera.setParameters(cameraParameters);
                    // Marked before autoFocus so sensor checkpoints count focusCount rather than
                    // start a second focusAt.
                    focusing = true;
                    autoFocus();
                } else {
                    //不支持该模式
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFocusTouch(boolean isClick, float x, float y) {
        //对焦回调
        if (null == camera) {
            return;
        }

        if (null == context) {
            return;
        }
        // 点击的触控的焦点进行确定聚焦
        if (isClick) {
            // A tap clears the guard so the user can always start a new focus at the touched
            // point; sensor calls pass false and keep it.
            focusing = false;
        }
        focusAt(x, y, surfaceWidth, surfaceHeight);
    }

    private void takePhoto() {
        // Any blocked case is silent except a capture already running, which reports the same
        // message text as the takePicture throttle.
        if (null != camera && !paused && previewEnabled && !takingPicture) {
            takingPicture = true;
            // With display 90 and device 270, (90+270)%360 gives 0; with display 270 and device
            // 90, |270-90| gives 180. Any other display rotation keeps the last photoRotation.
            switch (displayRotation) {
                case 90:
                    photoRotation = Math.abs(displayRotation + deviceRotation) % 360;
                    break;
                case 270:
                    photoRotation = Math.abs(displayRotation - deviceRotation);
                    break;
            }
            // Flash is only set on the back camera, once a mode has been set: on for
            // FLASH_MODE_ON, otherwise off.
            if (!StringUtil.emptyIfBlank(flashMode).isEmpty()) {
                if (cameraId == backCameraId) {
                    cameraParameters.setFlashMode(StringUtil.emptyIfBlank(flashMode).equals(Camera.Parameters.FLASH_MODE_ON)
                            ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParameters);
                }
            }
            // Only the JPEG callback is given, so savePicture gets the compressed bytes.
            camera.takePicture(null, null, (data, camera) -> savePicture(data));

        } else {
            if (null != context && takingPicture) {
                if (null != cameraListener) {
                    //发生异常
                    cameraListener.errorCameraRecord("\u62cd\u7167\u8fc7\u4e8e\u9891\u7e41\uff01");
                }
            }
        }
    }

    public void savePicture(byte[] data) {
        Observable<CameraPicture> takePictureObservable = new Observable<CameraPicture>() {
            @Override
            protected void subscribeActual(Observer<? super CameraPicture> observer) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds are read first so the sample size is worked out from them.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                // Sample size is worked out against the preview size, and RGB_565 uses 2 bytes per
                // pixel instead of ARGB_8888's 4.
                options.inSampleSize = CameraBitmapUtil.calculateInSampleSize(options, surfaceWidth, surfaceHeight);
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                String filePath = "";
                if (null != bitmap) {
                    try {
                        if (bitmap.getWidth() > 0) {
                            //前置摄像头逆向旋转
                            if (cameraId == frontCameraId) {
                                photoRotation = 360 - photoRotation;
                            }
                            // Quality comes from the bitmap width unless compressImage is set,
                            // which forces 100.
                            int quality = CameraBitmapUtil.getJpegQualityForWidth(bitmap);

                            if (compressImage) {
                                quality = 100;
                            }

                            // The file holds the original JPEG bytes, not the sampled bitmap;
                            // compressImageFileScaled then gets its path, rotation and quality.
                            if (saveToFile) {
                                filePath = CameraBitmapUtil
                                        .getStorageDirectory(context).getPath()
                                        + File.separator + savePath + File.separator
                                        + CameraBitmapUtil.buildTimestampedName(".jpg");
                                Uri uri = Uri.fromFile(new File(filePath));
                                File parent = new File(uri.getPath());
                                // Parent folders are made only when the file does not exist yet.
                                if (!parent.exists()) {
                                    parent.getParentFile().mkdirs();
                                    parent.createNewFile();
                                }
                                filePath = CameraBitmapUtil.writeBytesToFile(data, parent);
                                CameraBitmapUtil.compressImageFileScaled(filePath, photoRotation, 0, 0, quality);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // filePath stays empty when saving is off or failed, and the bitmap can be null if
                // decoding failed.
                CameraPicture picture = new CameraPicture(bitmap, filePath);
                observer.onNext(picture);
            }
        };

        // Composed with BaseObserverSchedulers' transformer, so the listener is called from
        // CameraObserver's onSuccess or onFailure.
        takePictureObservable.compose(BaseObserverSchedulers.<CameraPicture>applySchedulers(AuthorizationUtil.getContext(context)))
                .subscribe(new CameraObserver<CameraPicture>() {
                    @Override
                    protected void onSuccess(CameraPicture picture) {
                        if (null != context && null != picture && null != cameraListener) {
                            cameraListener.takePictureImageResult(picture.getBitmap(), picture.getPaths(), picture.getBitmap().getWidth(), picture.getBitmap().getHeight());
                        }
                        // Cleared in both outcomes so takePhoto can shoot again.
                        takingPicture = false;
                    }

                    @Override
                    protected void onFailure(String mTip) {
                        if (null != cameraListener && null != context) {
                            cameraListener.errorCameraRecord("\u6444\u50cf\u5934\u62cd\u7167\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        }
                        takingPicture = false;
                    }
                });
    }
    //---------------------------------------录制、拍照相关 END--------------------------------------

    //---------------------------------------录制视频相关 BEGIN--------------------------------------
    private void rotateViews() {
        if (null == rotatedIconView) {
            return;
        }
        // Only a changed rotation starts the 500 ms animation, so repeated samples of the same
        // angle do nothing.
        if (lastDeviceRotation != deviceRotation) {
            int angle = 0;
            int angle2 = 0;
            // Start and end angles come from the old and new rotation: from 0 to 90 animates 0 to
            // -90, from 90 to 180 animates -90 to -180.
            switch (lastDeviceRotation) {
                case 0:
                    angle2 = deviceRotation == 90 ? -90 : deviceRotation == 270 ? 90 : 0;
                    angle = 0;
                    break;
                case 90:
                    angle2 = deviceRotation == 180 ? -180 : 0;
                    angle = -90;
                    break;
                case 180:
                    angle2 = deviceRotation == 90 ? 270
                            : deviceRotation == 270 ? 90 : 0;
                    angle = 180;
                    break;
                case 270:
                    angle2 = deviceRotation == 180 ? 180 : 0;
                    angle = 90;
                    break;
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(rotatedIconView, "rotation",
                    angle, angle2);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(rotatedImageView, "rotation",
                    angle, angle2);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(flashIconView, "rotation",
                    angle, angle2);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2, animator3);
            set.setDuration(500);
            set.start();
            // Stored after starting so the next change animates from this rotation.
            lastDeviceRotation = deviceRotation;
        }
    }

    /**
     * Stops the preview and clears the callback, logging rather than throwing any failure.
     */
    private void stopPreviewSafely() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseRecorder() {
        if (null != mediaRecorder) {
            // Listeners are cleared first so stopping does not fire callbacks into this object.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                // stop() throws when no data was recorded yet; the catch blocks only log it.
                mediaRecorder.stop();
                mediaRecorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the recorder is freed and recording cleared even when stop fails.
                mediaRecorder.release();
                mediaRecorder = null;
                recording = false;
            }
        }
    }

    /**
     * Describe 开始录制录像(第二个参数控制拍照时候的预览尺寸)
     * param outputSurface 视频预览展示输出Surface
     * param useCustomSize true:使用自定义的预览尺寸 false:使用视频预览尺寸
     */
    public void startRecording(final Surface outputSurface, boolean useCustomSize) {
        Observable<Boolean> startRecordObservable = new Observable<Boolean>() {
            @Override
            protected void subscribeActual(Observer<? super Boolean> observer) {
                // The previous recorder is freed and the previous video file deleted before the
                // checks, so a result from stopRecording must be used before the next start.
                releaseRecorder();
                deleteVideoFile();
                //surface为空 预览不可用 正在录制中 都不可以进行录制
                if (outputSurface == null || !previewEnabled || recording) {
                    observer.onError(new Throwable("\u5f55\u5236\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01"));
                    return;
                }
                boolean cameraException = true;
                //摄像头重新Open一次
                if (null != camera) {
                    camera.setPreviewCallback(null);
                }
                if (null == camera) {
                    openCamera(cameraId);
                }
                previewSurface = outputSurface;
                // Device rotation shifted by 90: device 270 gives (270+90)%360 = 0.
                int rotationAngle = (deviceRotation + 90) % 360;
                try {
                    if (null == mediaRecorder) {
                        mediaRecorder = new MediaRecorder();
                    }
                    // Video size starts as the current preview size, then snaps to the closest
                    // supported preview size.
                    Camera.Parameters params = camera.getParameters();
                    videoWidth = params.getPreviewSize().width;
                    videoHeight = params.getPreviewSize().height;
                    List<Camera.Size> supportedVideoSizes = params.getSupportedPreviewSizes();//支持的预览尺寸
                    Camera.Size onlyOneSize = CameraSizes.findClosestSize(videoWidth, videoHeight, supportedVideoSizes);
                    videoWidth = onlyOneSize.width;
                    videoHeight = onlyOneSize.height;
                    //录制比例
                    YuvImage image = new YuvImage(previewData, params.getPreviewFormat(), videoWidth, videoHeight, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    image.compressToJpeg(new Rect(0, 0, videoWidth, videoHeight), 90, stream);
                    byte[] cameraBytes = stream.toByteArray();
                    //获取预览位图Bitmap
                    previewBitmap = BitmapFactory.decodeByteArray(cameraBytes, 0, cameraBytes.length);
                    Matrix matrix = new Matrix();
                    // Back camera thumbnails use rotationAngle; front ones are always turned 270.
                    if (cameraId == backCameraId) {
                        matrix.setRotate(rotationAngle);
                    } else if (cameraId == frontCameraId) {
                        matrix.setRotate(270);
                    }
                    previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
                    //视频聚焦
                    if (params.getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    camera.setParameters(params);
                    // The camera must be unlocked before MediaRecorder.setCamera can use it.
                    camera.unlock();
                    //配置具体的录制参数
                    mediaRecorder.reset();
                    mediaRecorder.setCamera(camera);
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    // 如果不设置为surface的宽高
                    if (!useCustomSize) {
                        mediaRecorder.setVideoSize(videoWidth, videoHeight);
                        mediaRecorder.setVideoEncodingBitRate(bitRateFactor * videoHeight
                                * videoWidth);
                    }

                    // Front camera with display 270: angle 0 gives a hint of 180, angle 270 gives
                    // 270, anything else 90. Otherwise 90 and 270 swap and 0 or 180 pass through.
                    if (cameraId == frontCameraId) {
                        if (displayRotation == 270) {
                            if (rotationAngle == 0) {
                                mediaRecorder.setOrientationHint(180);
                            } else if (rotationAngle == 270) {
                                mediaRecorder.setOrientationHint(270);
                            } else {
                                mediaRecorder.setOrientationHint(90);
                            }
                        } else {
                            if (rotationAngle == 90) {
                                mediaRecorder.setOrientationHint(270);
                            } else if (rotationAngle == 270) {
                                mediaRecorder.setOrientationHint(90);
                            } else {
                                mediaRecorder.setOrientationHint(rotationAngle);
                            }
                        }
                    } else {
                        mediaRecorder.setOrientationHint(rotationAngle);
                    }

                    mediaRecorder.setPreviewDisplay(previewSurface);
                    // Name comes from CameraBitmapUtil's timestamp helper with a video_ prefix, in
                    // the same folder as photos.
                    videoFileName = "video_" + CameraBitmapUtil.buildTimestampedName(".mp4");
                    videoPath = CameraBitmapUtil.getStorageDirectory(context).getPath() + File.separator
                            + savePath + File.separator + videoFileName;
                    Uri uri = Uri.fromFile(new File(videoPath));
                    File videoFile = new File(uri.getPath());
                    if (!videoFile.exists()) {
                        videoFile.getParentFile().mkdirs();
                        videoFile.createNewFile();
                    }
                    mediaRecorder.setOutputFile(videoPath);
                    // setMaxDuration always holds a positive value, 15000 ms unless changed.
                    mediaRecorder.setMaxDuration(maxDuration);
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    recording = true;
                    cameraException = false;
                    // Emitting true leads onSuccess to report the size used to the listener.
                    observer.onNext(true);
                } catch (IOException e) {
                    // Without custom size a failure emits false and onSuccess frees recorder and
                    // camera; with custom size it falls through to onError below.
                    if (!useCustomSize) {
                        observer.onNext(false);
                        return;
                    }
                } catch (RuntimeException e1) {
                    if (!useCustomSize) {
                        observer.onNext(false);
                        return;
                    }
                }
                if (cameraException) {//录制失败
                    observer.onError(new Throwable("\u5f55\u5236\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01"));
                }
            }
        };
        startRecordObservable.compose(BaseObserverSchedulers.<Boolean>applySchedulers(AuthorizationUtil.getContext(context)))
                .subscribe(new CameraObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean isOpen) {
                        if (null != isOpen) {
                            if (isOpen) {
                                if (null != cameraListener) {
                                    cameraListener.onSurfaceLayoutViewSize(!useCustomSize ? videoWidth:surfaceWidth, !useCustomSize ? videoHeight:surfaceHeight);
                                }
                            } else {
                                try {//录制异常时释放
                                    releaseRecorder();
                                    if (camera != null) {
                                        camera.setPreviewCallback(null);
                                        camera.stopPreview();
                                        camera.release();
                                        camera = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (null != cameraListener) {
                                    cameraListener.errorCameraRecord("CameraRecordException");
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String mTip) {
                        if (null != cameraListener) {
                            cameraListener.errorCameraRecord(mTip);
                        }
                    }
                });
    }

    public void stopRecording() {//停止当前录制
        if (!recording) {
            return;
        }
        // Recorder is stopped before the camera it uses is released; preview must then be started
        // again with startPreview().
        releaseRecorder();
        releaseCamera();
        if (null != cameraListener) {
            cameraListener.takePictureVideoResult(previewBitmap, videoPath, videoWidth, videoHeight);
        }
    }

    /**
     * A blank path means nothing was recorded; the delete result is not checked.
     */
    public void deleteVideoFile() {
        if (StringUtil.isBlank(videoPath)) {
            return;
        }
        File file = new File(videoPath);
        if (file.exists()) {
            file.delete();
        }
    }
//---------------------------------------录制视频相关 END--------------------------------------

    //---------------------------------------对外使用接口 BEGIN----------------------------------------

    /**
     * Describe 使用已设置的参数启动预览
     * return CameraContract
     */
    public CameraContract startPreview(){
        startPreview(previewTexture, pictureOrientation, focusMode, compressImage);
        return this;
    }

    public CameraContract setCameraListener(CameraInterfaceListener cameraListener) {
        this.cameraListener = cameraListener;
        return this;
    }

    /**
     * Only takePhoto reads this; preview and recording ignore it.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void takePicture() {
        long currentTimeMillis = System.currentTimeMillis();
        long diffTime = currentTimeMillis - lastShotTime;
        // Calls less than 2800 ms apart are refused without moving lastShotTime: a shot at 10,000
        // blocks 12,000 but allows 12,800. A gap of zero or less is accepted.
        if (0 < diffTime && diffTime < SHOOT_TOO_FREQUENT_MILLIS) {
            if (null != context && null != cameraListener) {
                cameraListener.errorCameraRecord("\u62cd\u7167\u8fc7\u4e8e\u9891\u7e41\uff01");
            }
            return;
        }
        // Recorded before takePhoto, so a shot that takePhoto then refuses still starts a new
        // throttle window.
        lastShotTime = currentTimeMillis;
        takePhoto();
    }


    /**
     * A blank mode is turned into FOCUS_MODE_AUTO when startPreview runs.
     */
    public CameraContract setFocusMode(String focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public CameraContract setPictureOrientation(int pictureOrientation) {
        this.pictureOrientation = pictureOrientation;
        return this;
    }

    /**
     * Only focusAt reads this, choosing the macro or auto focus mode.
     */
    public CameraContract setMacroFocus(boolean enable) {
        this.focusMode = enable ? Camera.Parameters.FOCUS_MODE_MACRO : Camera.Parameters.FOCUS_MODE_AUTO;
        return this;
    }

    public CameraContract setAutoFocusEnabled(boolean enabled) {
        this.autoFocusEnabled = enabled;
        return this;
    }

    /**
     * Takes effect on the next startPreview(); a running preview keeps its size.
     */
    public CameraContract setSurfaceSize(SurfaceTexture surface, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.previewTexture = surface;
        return this;
    }

    /**
     * Must be called before startSensor, which registers only when sensorEnabled is true.
     */
    public CameraContract setSensorEnabled(boolean sensor, boolean sensorActive) {
        this.sensorEnabled = sensor;
        this.sensorActive = sensorActive;
        return this;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraContract setSaveToFile(boolean saveToFile) {
        this.saveToFile = saveToFile;
        return this;
    }

    /**
     * Zero means the 15000 ms default; the value goes to MediaRecorder in milliseconds.
     */
    public CameraContract setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration == 0 ? 15 * 1000 : maxDuration;
        return this;
    }

    /**
     * Used both for picture size selection and to force JPEG quality 100 in savePicture.
     */
    public CameraContract setCompressImage(boolean compressImage) {
        this.compressImage = compressImage;
        return this;
    }

    /**
     * Needs an open camera, so it only works after startPreview(); a second call registers nothing
     * while sensorManager is held.
     */
    public void startSensor() {
        //传感器
        if (null == context || null == camera) {
            return;
        }
        if (sensorEnabled && null == sensorManager) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Each registration raises sensorStartCount, which stretches the checkpoint interval
            // in onSensorChanged.
            sensorStartCount++;
            sensorState = MODE_PHOTO;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    public void stopSensor() {
        if (null == context) {
            return;
        }
        if (null == sensorManager) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // The full reset zeroes sensorStartCount and sets MODE_NONE, so no stale checkpoints
        // survive.
        resetSensorState(true);
        sensorManager.unregisterListener(this);
        // Clearing the manager lets a later startSensor register again.
        sensorManager = null;
    }

    /**
     * The angle of the last photo, mirrored for the front camera once savePicture has run.
     */
    public int getRotation() {
        return photoRotation;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void release() {
        // stopSensor runs before context is cleared because it returns early without a context.
        releaseAll();
        stopSensor();
        if (null != context) {
            context = null;
        }
        if (sensorManager != null) {
            sensorManager = null;
        }
    }

    /**
     * Ignored until a context is set; the folder is created at once under the storage directory.
     */
    public void setSavePath(String savePath) {
        if (null == context || TextUtils.isEmpty(savePath)) {
            return;
        }

        this.savePath = savePath;
        String temp = CameraBitmapUtil
                .getStorageDirectory(context).getPath() + File.separator + savePath;
        File file = new File(temp);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Describe 相机释放
     */
    public void releaseAll() {
        releaseRecorder();
        releaseCamera();
    }

    //---------------------------------------对外使用接口 END----------------------------------------
}
