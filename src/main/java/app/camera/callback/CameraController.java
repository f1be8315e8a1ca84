/*
 * Drives a legacy android.hardware.Camera for still pictures and MP4 video on a SurfaceTexture,
 * and uses the accelerometer to trigger focus and to rotate on-screen icons. Callers chain
 * setters, then call startPreview: prepareCamera picks the camera id, openCamera opens it, and
 * configureAndStartPreview chooses sizes, queues frame buffers and starts the preview.
 * takePictureSafely rate-limits shots and hands off to tryTakePicture; the JPEG bytes reach
 * savePicture, which decodes and saves them through an Observable and reports to the
 * CameraEventListener. startVideoRecording unlocks the camera into a MediaRecorder, and
 * finishVideoRecording stops both. The camera, cameraParams, previewBuffer, the capturing and
 * recording flags and the rotation fields are shared across all of these paths.
 */
package app.camera.callback;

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

import app.camera.params.CameraSizeHelper;
import app.camera.listener.CameraEventListener;
import app.camera.picture.CameraPicture;
import app.camera.rx.ResultObserver;

import base.app.common.util.FileExtensionHelper;

import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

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
 * Acts as its own frame and motion listener: configureAndStartPreview registers it with
 * setPreviewCallbackWithBuffer, and startSensorListening registers it for accelerometer events.
 */
public class CameraController implements Camera.PreviewCallback, SensorEventListener
{
    private Context context;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * capturing is set when a picture starts and cleared when savePicture finishes or takePicture
     * throws. recording is set after recorder.start and cleared in stopRecorder. focusing is set
     * by focusAt once focus areas are applied, and is cleared only by autoFocusAt with forceFocus.
     */
    private boolean fullSizePicture, capturing, recording, focusing,
            sensorEnabled, autoShotEnabled, continuousFocus;
    private CameraEventListener callback;
    private SensorManager sensorManager;
    /**
     * sensorState is 1 when listening starts, 2 after a shaky sample and 0 after a full reset;
     * onSensorChanged ignores events while it is 0. A camera id of -1 means no camera with that
     * facing was found. lastX/lastY/lastZ hold the previous integer-truncated accelerometer
     * sample.
     */
    private int sensorState = 1, maxDuration = 15000, cameraId = -1, frontCameraId = -1,
            backCameraId = -1, displayOrientation = 90,
            facing, deviceRotation = 0, lastRotation = 0, pictureRotation = 90,
            viewWidth, viewHeight, previewWidth, previewHeight,
            lastX, lastY, lastZ;
    private Camera.Parameters cameraParams;
    private MediaRecorder recorder;
    /**
     * Static, so the 2800 ms gap enforced by isShotTooSoon is shared by every instance in the
     * process.
     */
    public static long lastShotTime;
    private String flashMode, focusMode;
    private boolean ready = true;
    private Bitmap snapshot;
    private ImageView thumbView;
    private IconFontTextView rotateIcon, labelIcon;
    @SuppressWarnings("FieldCanBeLocal")
    public static final int QUALITY_LOW = 0, QUALITY_MEDIUM = 1, QUALITY_HIGH = 2;
    /**
     * Multiplies the pixel count to give the video bit rate; for example, 1280x720 gives 921,600 x
     * 4 = 3,686,400 bits per second.
     */
    private int bitRateFactor = 4;
    private boolean paused;
    private String videoFileName = "", videoFilePath = "";
    public Camera camera;
    /**
     * Joined to the storage directory path with File.separator on both sides when photo and video
     * paths are built.
     */
    public String saveDirectory = "/carapp/CarAppVideo";
    private boolean saveToFile = true;
    /**
     * The last preview frame handed to onPreviewFrame, in the camera's preview format;
     * startVideoRecording turns it into the video snapshot.
     */
    byte[] previewBuffer;

    /**
     * focusFactor grows with each failed focus pass and stretches the sampling positions in
     * onSensorChanged. sensorSessionCount is raised by startSensorListening and zeroed by a full
     * reset.
     */
    private int shakeCount = 0, steadyCount = 0, sensorSessionCount = 0, focusHits = 0, focusFactor = 1;
    boolean steady = false;

    /**
     * Accepts an Activity or a Fragment. Any other object, or null, leaves context null, and many
     * methods below then return early.
     */
    public CameraController(Object activity)
    {
        context = resolveContext(activity);

        initCameraIds();
    }

    /**
     * Only stores the texture and view size; no camera is opened until startPreview.
     */
    public CameraController(Object activity, SurfaceTexture surfaceTexture, int viewWidth, int viewHeight)
    {
        context = resolveContext(activity);

        initCameraIds();

        setSurfaceTexture(surfaceTexture, viewWidth, viewHeight);
    }

    /**
     * A Fragment that is not attached returns null from getContext, so the result can be null even
     * for a non-null argument.
     */
    public Context resolveContext(Object activity)
    {
        Context context = null;
        if (activity != null)
        {
            if (activity instanceof Activity)
            {
                context = (Context) activity;
            }
            if (activity instanceof Fragment)
            {
                context = ((Fragment) activity).getContext();
            }
        }
        return context;
    }

    /**
     * Sends the JPEG bytes straight to savePicture, the same path as onPictureData.
     */
    public void onPictureTaken(byte[] bytes, Camera camera)
    {
        savePicture(bytes);
    }

    public Camera getCamera()
    {
        return camera;
    }

    public int getPictureRotation()
    {
        return pictureRotation;
    }

    public int getCameraId()
    {
        return cameraId;
    }

    /**
     * The front id is assigned after the back id, so when both cameras exist the initial cameraId
     * is the front one. For example, back 0 and front 1 give cameraId 1. prepareCamera later
     * replaces it according to facing.
     */
    private void initCameraIds()
    {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();

        for (int i = 0; i < count; i++)
        {
            Camera.getCameraInfo(i, cameraInfo);
            switch (cameraInfo.facing)
            {
                case Camera.CameraInfo.CAMERA_FACING_BACK:
                    // The stored ids are the loop index i, which is the id Camera.open expects.
                    backCameraId = i;
                    break;
                case Camera.CameraInfo.CAMERA_FACING_FRONT:
                    frontCameraId = i;
                    break;
            }
        }

        if (backCameraId != -1)
            cameraId = backCameraId;
        if (frontCameraId != -1)
            cameraId = frontCameraId;
    }

    /**
     * Records the time only when a shot is allowed, so rejected taps do not extend the window.
     * With lastShotTime 10,000 ms, a tap at 12,000 (gap 2000) is rejected. A tap at 13,000 (gap
     * 3000) is allowed and becomes the new lastShotTime. A gap of zero or less is also allowed.
     */
    private boolean isShotTooSoon()
    {
        long time = System.currentTimeMillis(),
                dTime = time - lastShotTime;

        if (0 < dTime && dTime < 2800)
            return true;

        lastShotTime = time;
        return false;
    }

    /**
     * Does nothing unless a camera is open, the controller is not paused, ready is set and no
     * picture is in flight. Only the in-flight case reports an error to the callback.
     */
    private void tryTakePicture()
    {
        if (camera == null || paused || !ready || capturing)
        {
            if (context != null)
            {
                if (callback != null && capturing)
                {
                    callback.errorCameraRecord("拍照过于频繁！");
                }
            }
            return;
        }

        // capturing stays true until savePicture finishes its background work or takePicture
        // throws below.
        capturing = true;

        // Combines the preview orientation with the device rotation from the accelerometer. For
        // example, back camera 90 with device 270 gives (90+270)%360 = 0, and front camera 270
        // with device 90 gives 180. Any other displayOrientation keeps the previous
        // pictureRotation.
        switch (displayOrientation)
        {
            case 90:
                pictureRotation = Math.abs(displayOrientation + deviceRotation) % 360;
                break;
            case 270:
                pictureRotation = Math.abs(displayOrientation - deviceRotation);
                break;
        }

        // Flash is only pushed to the driver for the back camera, once a mode has been set: on
        // for FLASH_MODE_ON, otherwise off; cameraParams must already be loaded by
        // configureAndStartPreview or this line throws on null.
        if (!CarTextUtils.emptyIfBlank(flashMode).isEmpty()
                && cameraId == backCameraId)
        {
            cameraParams.setFlashMode(CarTextUtils.emptyIfBlank(flashMode).equals(Camera.Parameters.FLASH_MODE_ON)
                    ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
        }

        try
        {
            // Only the JPEG callback is given (shutter and raw are null). The bytes go to
            // onPictureData, and capturing is cleared once savePicture completes.
            camera.takePicture(null, null, (data, pictureCamera) -> onPictureData(data, pictureCamera));
        } catch (RuntimeException ex)
        {
            ex.printStackTrace();
            capturing = false;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            capturing = false;
        }
    }


    /**
     * The new context is also what later Observables bind their lifecycle to, and what
     * savePicture's onResult checks before delivering.
     */
    public CameraController setContext(Object activityOrFragment)
    {
        this.context = resolveContext(activityOrFragment);
        return this;
    }

    public CameraController setCallback(CameraEventListener cameraEventCallback)
    {
        this.callback = cameraEventCallback;
        return this;
    }

    /**
     * The values are only stored and take effect at the next startPreview. The view size is used
     * as the focus centre, as the decode target in savePicture and as the full-screen video layout
     * size.
     */
    public CameraController setSurfaceTexture(SurfaceTexture surfaceTexture, int viewWidth, int viewHeight)
    {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.surfaceTexture = surfaceTexture;
        return this;
    }


    /**
     * When false, savePicture writes nothing and emits the decoded bitmap with an empty path.
     */
    public CameraController setSaveToFile(boolean saveToFile)
    {
        this.saveToFile = saveToFile;
        return this;
    }

    public CameraController setContinuousFocus(boolean continuousFocus)
    {
        this.continuousFocus = continuousFocus;
        return this;
    }

    /**
     * Passed to findBestPictureSize by startPreview, and also forces JPEG quality 100 in
     * savePicture.
     */
    @SuppressWarnings("SameParameterValue")
    public CameraController setFullSizePicture(boolean value)
    {
        fullSizePicture = value;
        return this;
    }

    /**
     * Expects a Camera.CameraInfo facing constant; prepareCamera reads it at startPreview.
     */
    public CameraController setFacing(int cameraOrientation)
    {
        this.facing = cameraOrientation;
        return this;
    }

    /**
     * Applied at the next tryTakePicture, and only on the back camera. Any non-blank value other
     * than FLASH_MODE_ON turns the flash off, while blank or null leaves the driver setting
     * untouched.
     */
    public void setFlashMode(String mode)
    {
        flashMode = mode;
    }

    /**
     * focusAt reads focusMode to choose between macro and auto when it applies focus areas.
     */
    @SuppressWarnings("SameParameterValue")
    public CameraController setMacroFocus(boolean macro)
    {
        focusMode = macro ? Camera.Parameters.FOCUS_MODE_MACRO : Camera.Parameters.FOCUS_MODE_AUTO;
        return this;
    }


    /**
     * Hands the same array back to the camera's buffer queue and keeps a reference to it. Because
     * the camera refills queued buffers, previewBuffer's contents can change with later frames.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera)
    {
        if (camera == null || bytes == null || bytes.length <= 0)
        {
            return;
        }
        camera.addCallbackBuffer(bytes);
        previewBuffer = bytes;
    }


    /**
     * Counts accelerometer events within one sampling cycle of onSensorChanged.
     */
    private int frameCount = 0;
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (context == null || camera == null || sensorState == 0)
            return;

        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                break;
            default:
                return;
        }

        if (capturing)
            return;

        if (rotateIcon != null) {
            deviceRotation = CameraSizeHelper.getInstance().calculateOrientation(sensorEvent.values[0],sensorEvent.values[1]);
            rotateIcons();
        }

        if (!autoShotEnabled) {
            resetSensorState(false);
            return;
        }

        // While steady and not shaking, events are skipped and counted. After 17 skipped events
        // (steadyCount 0 to 16), the next event clears steady and sampling resumes.
        if (steady && steadyCount > 16) {
            steadyCount = 0;
            steady = false;
        } else if (steady && shakeCount <= 0) {
            steadyCount++;
            resetSensorState(false);
            return;
        }

        // The counter wraps once it passes the last sampling position, so each cycle starts again
        // from 1.
        if (frameCount > 130 * sensorSessionCount * focusFactor)
            frameCount = 0;
        frameCount++;

        if (frameCount == 0 || frameCount == 40 * sensorSessionCount * focusFactor || frameCount == 80 * sensorSessionCount * focusFactor || (frameCount == 130 * sensorSessionCount * focusFactor && !steady)) {
            // Measures the jump between successive truncated samples. From (0,9,1) to (1,9,2)
            // gives sqrt(2) ≈ 1.41, which counts as steady. From (0,9,1) to (2,8,1) gives sqrt(5)
            // ≈ 2.24, which counts as shaky. After a reset the last sample is (0,0,0), so the
            // first reading, which carries gravity, usually counts as movement.
            int x = (int) sensorEvent.values[0], y = (int) sensorEvent.values[1], z = (int) sensorEvent.values[2];
            int dX = Math.abs(lastX - x), dY = Math.abs(lastY - y), dZ = Math.abs(lastZ - z);
            double accl = Math.sqrt((dX * dX) + (dY * dY) + (dZ * dZ));
            // Each shaky sample is counted; a steady sample resets the count.
            if (accl > 1.6) {
                sensorState = 2;
                shakeCount++;
            } else {
                steady = true;
                // A steady sample starts a centre focus unless one is marked running. Steady
                // samples taken while focusing or in continuous mode add focus hits, and once
                // there are 3 a fresh autoFocus pass runs. focusHits is only cleared by a
                // successful focus in handleAutoFocus.
                if (!focusing)
                    autoFocusAt(false, viewWidth / 2f, viewHeight / 2f);

                if (focusing || continuousFocus)
                    focusHits++;

                if ((focusHits >= 3 || focusHits >= 15) && !capturing)
                    autoFocus();

                shakeCount = 0;
                frameCount = 0;
            }

            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }



    /**
     * A success only resets the counters when a callback is set; a failure, or a success with no
     * callback, raises focusFactor and so spaces out later motion samples.
     */
    private void handleAutoFocus(boolean isFocuSed, Camera camera)
    {
        if (isFocuSed && callback != null)
        {
            focusFactor = 1;
            focusHits = 0;
            callback.onAutoFocus();
        }
        else
            focusFactor++;
    }

    /**
     * Does nothing unless the camera supports smooth zoom or CameraSizeHelper returns zoom ratios,
     * and the focus modes include macro. size and padding receive the view width and height from
     * autoFocusAt. Exceptions are printed and swallowed, leaving focusing unchanged.
     */
    private void focusAt(final float x, final float y, final int size, final int padding)
    {
        try
        {
            if (camera == null || focusing || capturing)
                return;

            if (cameraParams == null)
                cameraParams = camera.getParameters();

            if (!cameraParams.isSmoothZoomSupported() && CameraSizeHelper.getInstance().getZoomRatios(camera) == null)
                return;

            List<String> mFocusModes = cameraParams.getSupportedFocusModes();

            if (mFocusModes.contains("macro"))
            {
                // The running focus pass is cancelled before new areas are applied. One rectangle
                // serves as both the focus area and the metering area, at weight 1000, the top of
                // Camera.Area's 1 to 1000 range.
                camera.cancelAutoFocus();
                Rect focusRect = CameraSizeHelper.getInstance().calculateFocusArea(x, y, size, padding, 1.0f);
                ArrayList<Camera.Area> focusList = new ArrayList<>();
                Camera.Area focusArea = new Camera.Area(focusRect, 1000);
                focusList.add(focusArea);
                ArrayList<Camera.Area> meteringList = new ArrayList<>();
                Camera.Area meteringArea = new Camera.Area(focusRect, 1000);
                meteringList.add(meteringArea);

                // Parameters are reloaded from the camera so the changes build on its current
                // state. The mode becomes macro when focusMode is macro, or auto when
                // continuousFocus is on. Otherwise the camera's current mode is kept. focusMode
                // must be non-null here; prepareCamera sets it to auto when empty.
                cameraParams = camera.getParameters();
                if (continuousFocus && !focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO))
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

                if (focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO))
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);

                if (cameraParams.getMaxNumFocusAreas() > 0)
                    cameraParams.setFocusAreas(focusList);

                if (cameraParams.getMaxNumMeteringAreas() > 0)
                    cameraParams.setMeteringAreas(meteringList);

                this.camera.setParameters(cameraParams);
                focusing = true;
                this.autoFocus();
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Animates the three views together over 500 ms from the angle for lastRotation to the angle
     * for deviceRotation. Only quarter-turn steps have a target: 0 to 90 goes 0 to -90, and 90 to
     * 180 goes -90 to -180. Other pairs, such as 0 to 180, end at angle 0. lastRotation is updated
     * in every case.
     */
    private void rotateIcons()
    {
        if (rotateIcon == null)
            return;

        if (lastRotation != deviceRotation)
        {
            int startAngle = 0, toAngle = 0;

            switch (lastRotation)
            {
                case 0:
                    switch (deviceRotation)
                    {
                        case 90:
                            toAngle = -90;
                            break;
                        case 270:
                            toAngle = 90;
                            break;
                    }
                    break;
                case 90:
                    startAngle = -90;
                    switch (deviceRotation)
                    {
                        case 0:
                            toAngle = 0;
                            break;
                        case 180:
                            toAngle = -180;
                            break;
                    }
                    break;
                case 180:
                    startAngle = 180;
                    switch (deviceRotation)
                    {
                        case 90:
                            toAngle = 270;
                            break;
                        case 270:
                            toAngle = 90;
                            break;
                    }
                    break;
                case 270:
                    startAngle = 90;
                    switch (deviceRotation)
                    {
                        case 0:
                            toAngle = 0;
                            break;
                        case 180:
                            toAngle = 180;
                            break;
                    }
                    break;
            }

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(rotateIcon, "rotation", startAngle, toAngle),
                    animator2 = ObjectAnimator.ofFloat(thumbView, "rotation", startAngle, toAngle),
                    animator3 = ObjectAnimator.ofFloat(labelIcon, "rotation", startAngle, toAngle);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2, animator3);
            set.setDuration(500);
            set.start();
            lastRotation = deviceRotation;
        }
    }



    /**
     * x and y are view coordinates. forceFocus clears the focusing flag so focusAt is not blocked
     * by an earlier pass that left it set.
     */
    public void autoFocusAt(boolean forceFocus, final float x, final float y)
    {
        if (camera == null || context == null)
            return;

        if (forceFocus)
            focusing = false;

        focusAt(x, y, viewWidth, viewHeight);
    }

    /**
     * Needs cameraParams loaded by configureAndStartPreview or focusAt. The outcome comes back on
     * the camera callback into handleAutoFocus.
     */
    public void autoFocus()
    {
        if (camera == null || cameraParams == null || capturing)
            return;

        try
        {
            camera.cancelAutoFocus();
            camera.autoFocus((isFocuSed, camera) -> {
                handleAutoFocus(isFocuSed, camera);
            });
        } catch (RuntimeException ex)
        {
            ex.printStackTrace();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Stops any previous recorder and deletes the previously recorded file before starting. It
     * emits true on success. It emits false when a non-full-screen setup fails, and an error when
     * a full-screen setup fails or the surface is null or the controller is not ready. If no
     * camera is held it opens the current cameraId first.
     */
    public void startVideoRecording(final Surface _surface, final boolean fullScreen)
    {
        new Observable<Boolean>()
        {
            @Override
            protected void subscribeActual(Observer<? super Boolean> subscriber)
            {
                stopRecorder();


                deleteRecordedFile();

                if (_surface != null && ready && !recording)
                {

                    // Frame callbacks are detached, so previewBuffer keeps the last frame seen
                    // before recording.
                    if (camera != null)
                        camera.setPreviewCallback(null);

                    if (camera == null)
                        openCamera(cameraId);

                    boolean failed = false;
                    surface = _surface;

                    int rotation;
                    // For example, deviceRotation 90 gives 180 and 270 gives 0. This value drives
                    // both the snapshot and the orientation hint.
                    rotation = (90 + deviceRotation) % 360;

                    try
                    {
                        if (recorder == null)
                            recorder = new MediaRecorder();

                        // get camera's parameters
                        Camera.Parameters parameters = camera.getParameters();
                        previewWidth = parameters.getPreviewSize().width;
                        previewHeight = parameters.getPreviewSize().height;
                        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                        Camera.Size previewSize = CameraSizeHelper.getClosestSize(previewWidth, previewHeight, supportedPreviewSizes);
                        previewWidth = previewSize.width;
                        previewHeight = previewSize.height;

                        // generate snapshot
                        YuvImage yuvImage = new YuvImage(previewBuffer, parameters.getPreviewFormat(), previewWidth, previewHeight, null);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        yuvImage.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 90, out);
                        byte[] buffer = out.toByteArray();

                        snapshot = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                        Matrix matrix = new Matrix();
                        // The back camera snapshot turns by the computed rotation, and the front
                        // camera snapshot always turns by 270.
                        if (cameraId == backCameraId) {
                            matrix.setRotate(rotation);
                        } else if (cameraId == frontCameraId) {
                            matrix.setRotate(270);
                        }
                        snapshot = Bitmap.createBitmap(snapshot, 0, 0, snapshot.getWidth(), snapshot.getHeight(), matrix, true);

                        // set recording options
                        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                        camera.setParameters(parameters);
                        // The camera must be unlocked before MediaRecorder.setCamera can use it.
                        // The source, format and encoder calls that follow are in the order
                        // MediaRecorder requires.
                        camera.unlock();

                        recorder.reset();
                        recorder.setCamera(camera);
                        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                        // In full-screen mode, video size and bit rate are left at the recorder's
                        // defaults.
                        if (!fullScreen)
                        {
                            recorder.setVideoSize(previewWidth, previewHeight);
                            recorder.setVideoEncodingBitRate(previewHeight * previewWidth * bitRateFactor);
                        }

                        // Front camera with displayOrientation 270 maps rotation 0 to 180, 270 to
                        // 270, and anything else to 90. Front camera with another orientation
                        // swaps 90 and 270 and passes other values through. The back camera uses
                        // rotation directly.
                        if (cameraId == frontCameraId) {
                            if (displayOrientation == 270) {
                                if (rotation == 0) {
                                    recorder.setOrientationHint(180);
                                } else if (rotation == 270) {
                                    recorder.setOrientationHint(270);
                                } else {
                                    recorder.setOrientationHint(90);
                                }
                            } else
                            if (rotation == 90) {
                                recorder.setOrientationHint(270);
                            } else if (rotation == 270) {
                                recorder.setOrientationHint(90);
                            } else {
                                recorder.setOrientationHint(rotation);
                            }
                        } else {
                            recorder.setOrientationHint(rotation);
                        }

                        recorder.setPreviewDisplay(surface);


                        // The path is the storage directory, then saveDirectory, then a generated
                        // .mp4 name. Missing parent directories and the empty file are created
                        // before the recorder is given the path.
                        videoFileName = "video_" + CameraBitmapHolder.createFileName(".mp4");
                        videoFilePath = CameraBitmapHolder.getStorageDirectory(context).getPath() + File.separator + saveDirectory + File.separator + videoFileName;
                        Uri uri = Uri.fromFile(new File(videoFilePath));
                        File f = new File(uri.getPath());
                        if (!f.exists()) {
                            f.getParentFile().mkdirs();
                            f.createNewFile();
                        }

                        recorder.setOutputFile(videoFilePath);
                        // The recorder stops capturing by itself once maxDuration ms have passed;
                        // recording stays true until stopRecorder runs.
                        recorder.setMaxDuration(maxDuration);
                        recorder.prepare();
                        recorder.start();
                        recording = true;
                        subscriber.onNext(true);
                    } catch (IOException | RuntimeException ex)
                    {
                        // Non-full-screen failures are reported as a false result, which onResult
                        // turns into a teardown. Full-screen failures become an error carrying a
                        // fixed message.
                        if (!fullScreen)
                        {
                            subscriber.onNext(false);
                            return;
                        } else
                        {
                            failed = true;
                        }
                    }

                    if (failed)
                    {
                        subscriber.onError(new Throwable("录制异常，请重试！"));
                    }

                } else
                    subscriber.onError(new Throwable("录制异常，请重试！"));
            }
        }.compose(BaseObserverSchedulers.applySchedulers(FileExtensionHelper.toLifecycleProvider(context))).subscribe(new ResultObserver<Boolean>() {
            @Override
            protected void showError(String message) {
                if (callback != null)
                    callback.errorCameraRecord(message);
            }

            @Override
            protected void onResult(Boolean result) {
                // On true, the callback gets the size to lay out the surface: preview size when
                // not full screen, view size otherwise. On false, the recorder and camera are torn
                // down and a generic error is reported.
                if (result == null)
                    return;

                if (result)
                {
                    if (callback != null)
                        callback.onSurfaceLayoutViewSize(!fullScreen ? previewWidth : viewWidth, !fullScreen ? previewHeight : viewHeight);
                    return;
                }

                try
                {
                    stopRecorder();

                    if (camera != null)
                    {
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                } catch (Exception ex)
                {   ex.printStackTrace();   }

                if (callback != null)
                    callback.errorCameraRecord("CameraRecordException");
            }
        });
    }


    /**
     * Returns silently without a context or callback, so setCallback must come before
     * startPreview. The requested facing wins if it exists, otherwise the back camera. If neither
     * applies, the id from initCameraIds or an earlier call is kept.
     */
    private void prepareCamera(SurfaceTexture surfaceTexture, int desiredCameraFacing, String focusMode, boolean fullSizePicture)
    {
        if (context == null || callback == null)
            return;

        if (!ready || surfaceTexture == null)
        {
            if (callback != null)
                callback.onCameraError();
            return;
        }

        // get desired camera facing
        if (desiredCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCameraId != -1)
            cameraId = frontCameraId;
        else if (desiredCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK && backCameraId != -1)
            cameraId = backCameraId;
        else if (backCameraId != -1)
            cameraId = backCameraId;

        // fix view dims
        if (viewWidth == 0 || viewHeight == 0)
        {
            viewWidth = DensityUtil2.getScreenWidth(context);
            viewHeight = DensityUtil2.getScreenHeight(context);
        }

        // Worked out after the id is chosen, because the orientation depends on which camera is
        // used.
        displayOrientation = CameraSizeHelper.getInstance().getDisplayOrientation(context, cameraId);

        if (CarTextUtils.isEmpty(focusMode))
            this.focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        else
            this.focusMode = focusMode;

        // Cleared so a picture left in flight before a restart cannot block new shots.
        capturing = false;
        // open camera
        openCamera(cameraId);

        configureAndStartPreview(context, surfaceTexture, viewWidth, viewHeight, fullSizePicture);
    }



    /**
     * The recorder is stopped first because it holds the unlocked camera; then the camera is
     * released.
     */
    public void releaseAll()
    {
        stopRecorder();

        releaseCamera();
    }


    /**
     * Also stops sensors and drops the context. Afterwards, calls that check context return early,
     * and pending picture results are dropped until setContext is called again.
     */
    public void release()
    {
        releaseAll();
        stopSensorListening();

        if (context != null)
            context = null;
        if (sensorManager != null)
            sensorManager = null;
    }

    /**
     * Runs in a fixed order: read parameters, pick preview and picture sizes, set auto focus and
     * JPEG at quality 100, queue buffers, then set orientation, texture and parameters before
     * startPreview. Any exception is printed and reported with a fixed error text; otherwise
     * onStartCamera is called.
     */
    private void configureAndStartPreview(Context context, SurfaceTexture surfaceTexture, int viewWidth, int viewHeight, boolean fullSizePicture)
    {

        if (context == null || camera == null || !ready || surfaceTexture == null)
            return;

        int cameraId = getCameraId();
        // A missing camera is reported only when a callback is set; without one, setup goes on.
        if (cameraId == -1 && callback != null) {
            callback.errorCameraRecord("未检测到相关摄像头设备！");
            return;
        }

        boolean setCamFailed = false;
        try {

            // get camera's parameters
            cameraParams = camera.getParameters();

            int screenWidth = DensityUtil2.getScreenWidth(context);
            int screenHeight = DensityUtil2.getScreenHeight(context);

            Camera.Size bestPreviewSize = CameraSizeHelper.getInstance().findPictureSizeForPreview(true,
                    screenWidth, screenHeight,
                    viewWidth, viewHeight,
                    cameraParams.getSupportedPreviewSizes());


            cameraParams.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            float displaySizeRatio = CameraSizeHelper.getInstance().getScreenRatio();
            Camera.Size bestPictureSize = CameraSizeHelper.getInstance().findBestPictureSize(cameraParams.getSupportedPictureSizes(),
                    bestPreviewSize.width,
                    bestPreviewSize.height, viewWidth, viewHeight, displaySizeRatio, fullSizePicture);

            cameraParams.setPictureSize(bestPictureSize.width, bestPictureSize.height);


            List<String> supportedFocusModes = cameraParams.getSupportedFocusModes();
            if (CameraSizeHelper.getInstance().isFocusModeSupported(supportedFocusModes, Camera.Parameters.FOCUS_MODE_AUTO))
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            if (CameraSizeHelper.getInstance().isPictureFormatSupported(cameraParams.getSupportedPictureFormats(), ImageFormat.JPEG))
            {
                cameraParams.setPictureFormat(ImageFormat.JPEG);
                cameraParams.setJpegQuality(100);
            }

            // NV21 has 12 bits per pixel, so each buffer is width x height x 3 bytes. For 1280x720
            // that is 2,764,800 bytes per buffer, and three buffers are queued so frames can
            // arrive while one is being used.
            int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
            for (int i = 0; i < 3; i++) {
                byte[] buffer = new byte[bestPreviewSize.width * bestPreviewSize.height * bitsPerPixel / 4];
                camera.addCallbackBuffer(buffer);
            }
            camera.setPreviewCallbackWithBuffer(this);

            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewTexture(surfaceTexture);
            camera.setParameters(cameraParams);
            camera.startPreview();

        } catch (Exception ex) {
            ex.printStackTrace();
            setCamFailed = true;
        }

        if (callback != null && setCamFailed) {
            callback.errorCameraRecord("启动摄像头异常，请重试！");
        }

        if (callback != null && !setCamFailed)
            callback.onStartCamera();
    }



    /**
     * Entry point for the takePicture JPEG callback in tryTakePicture.
     */
    private void onPictureData(byte[] data, Camera camera)
    {
        savePicture(data);
    }



    /**
     * The shot time is stored before tryTakePicture runs, so a shot that tryTakePicture then
     * refuses (paused, no camera) still starts the 2800 ms window.
     */
    public void takePictureSafely() {
        if (isShotTooSoon()) {
            if (context != null && callback != null)
                callback.errorCameraRecord("拍照过于频繁！");
            return;
        }

        tryTakePicture();
    }


    /**
     * Reads the image bounds first, then decodes with a sample size chosen for the view size. For
     * the front camera, pictureRotation is mirrored as 360 minus its value, so 90 becomes 270. The
     * file and compressed copy are written only when saveToFile is set. The result or error is
     * passed to the callback.
     */
    public void savePicture(final byte[] arrayOfByte){
        new Observable<CameraPicture>() {
            @Override
            protected void subscribeActual(Observer<? super CameraPicture> subscriber) {

                String paths = "";
                // decode picture for preview
                BitmapFactory.Options opt = new BitmapFactory.Options();
                int tw = viewWidth, th = viewHeight;

                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, opt);
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = CameraBitmapHolder.calculateInSampleSize(opt, tw, th);
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                // The full picture bytes are decoded down to near the view size in RGB_565 for
                // display only; the file keeps the original bytes. The sample size is worked out
                // from the bounds read above.
                Bitmap previewPic = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length, opt);

                try {

                    if (previewPic != null && previewPic.getWidth() > 0) {

                        if (cameraId == frontCameraId) {
                            pictureRotation = 360 - pictureRotation;
                        }

                        // Quality comes from CameraBitmapHolder for the decoded bitmap, and is
                        // overridden to 100 for full-size pictures.
                        int quality = CameraBitmapHolder.getCompressQuality(previewPic);
                        if (fullSizePicture)
                            quality = 100;

                        Bitmap originBitmap = null;

                        if (saveToFile) {
                            String fileName = CameraBitmapHolder.getStorageDirectory(context).getPath() + File.separator + saveDirectory + File.separator + CameraBitmapHolder.createFileName(".jpg");
                            Uri uri = Uri.fromFile(new File(fileName));
                            File f1 = new File(uri.getPath());
                            if (!f1.exists()) {
                                f1.getParentFile().mkdirs();
                                f1.createNewFile();
                            }

                            // The raw JPEG bytes go to the new file. The bitmap returned is
                            // compressed with the current rotation and quality, and
                            // compressAndSave's return value becomes the reported path.
                            originBitmap = CameraBitmapHolder.writeToFile(arrayOfByte, f1);

                            paths = CameraBitmapHolder.compressAndSave(originBitmap, pictureRotation, quality);
                        }
                    }

                    // The focus pass is cancelled before the result is emitted; on an exception
                    // capturing is cleared and the error is passed on.
                    camera.cancelAutoFocus();
                    subscriber.onNext(new CameraPicture(previewPic, paths));

                    capturing = false;
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    capturing = false;
                    subscriber.onError(ex);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    capturing = false;
                    subscriber.onError(ex);
                }
            }
        }.compose(BaseObserverSchedulers.applySchedulers(FileExtensionHelper.toLifecycleProvider(context))).subscribe(new ResultObserver<CameraPicture>() {
            @Override
            protected void showError(String str) {
                if (callback != null && context != null)
                    callback.errorCameraRecord("摄像头拍照异常，请重试！");
            }

            @Override
            protected void onResult(CameraPicture cameraPicture) {
                if (context == null || cameraPicture == null)
                    return;

                if (callback != null) {
                    callback.takePictureImageResult(cameraPicture.getBitmap(), cameraPicture.getPaths(), cameraPicture.getBitmap().getWidth(), cameraPicture.getBitmap().getHeight());
                }
            }
        });
    }

    /**
     * A no-op unless recording. It also releases the camera, so startPreview is needed before the
     * preview shows again. It reports the snapshot, the file path and the preview size chosen when
     * recording started.
     */
    public void finishVideoRecording()
    {
        if (!recording)
            return;

        stopRecorder();
        releaseCamera();

        if (callback != null)
            callback.takePictureVideoResult(snapshot, videoFilePath, previewWidth, previewHeight);
    }


    /**
     * Synchronized on this instance, like openCamera. camera is set to null only if every step
     * succeeds; after an exception the field still points to the old camera.
     */
    private synchronized void releaseCamera()
    {
        if (camera == null)
            return;

        try {
            camera.setPreviewCallback(null);
            camera.setAutoFocusMoveCallback(null);
            camera.stopPreview();
            camera.setPreviewDisplay(null);
            camera.release();
            camera = null;
        } catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        } catch (IOException ex)
        {
            ex.printStackTrace();
        } catch (RuntimeException ex)
        {
            ex.printStackTrace();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Listeners are cleared before stopping. MediaRecorder.stop throws a RuntimeException when no
     * valid data was recorded, and that is caught here. The finally block always releases the
     * recorder and sets it to null, so startVideoRecording creates a new one.
     */
    private void stopRecorder()
    {
        if (recorder != null)
        {
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);
            recorder.setPreviewDisplay(null);

            try
            {
                recorder.stop();
                recorder.reset();
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                recorder.release();
                recorder = null;
                recording = false;
            }
        }
    }

    /**
     * Does nothing while any camera is held, even one with a different id, so switching cameras
     * needs a release first. If open fails, the callback's onCameraError is called.
     */
    public synchronized void openCamera(int openId)
    {
        if (camera == null) {
            boolean isSuccess = false;
            try {
                camera = Camera.open(openId);
                if (camera != null)
                {
                    camera.enableShutterSound(false);
                }
                isSuccess = true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null && !isSuccess)
            {
                callback.onCameraError();
            }
        }
    }


    /**
     * Uses the stored facing, focusMode and fullSizePicture set through the chained setters.
     */
    public CameraController startPreview()
    {
        prepareCamera(surfaceTexture, facing, focusMode, fullSizePicture);
        return this;
    }

    /**
     * Needs a context, an open camera and sensors enabled through setSensorOptions. A non-null
     * sensorManager means listening is already on, which prevents a second registration.
     * sensorSessionCount is 1 after a start that follows stopSensorListening, because that call
     * resets it to 0.
     */
    public void startSensorListening()
    {
        if (context == null || camera == null || !sensorEnabled || sensorManager != null)
            return;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        sensorSessionCount += 1;
        sensorState = 1;

        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Looks up the service if needed just to unregister. The full reset sets sensorState to 0, so
     * any event delivered late is ignored.
     */
    public void stopSensorListening()
    {
        if (context == null)
            return;

        if (sensorManager == null)
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        resetSensorState(true);

        sensorManager.unregisterListener(this);
        sensorManager = null;
    }

    /**
     * A partial reset clears only the last sample. A full reset also zeroes the session count and
     * state and clears steady. frameCount, shakeCount, steadyCount and focusHits are left as they
     * are.
     */
    private void resetSensorState(boolean full)
    {
        if (full)
        {
            sensorSessionCount = 0;
            sensorState = 0;
            steady = false;
        }

        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }



    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    /**
     * Deletes the file at the last recorded path. startVideoRecording calls this first, so the
     * previous clip is lost unless it has been moved.
     */
    public void deleteRecordedFile() {
        if (CarTextUtils.isEmpty(videoFilePath))
            return;
        File file = new File(videoFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 0 falls back to the 15000 ms default; other values, including negative ones, are stored
     * unchanged.
     */
    public CameraController setMaxDuration(int maxDuration)
    {
        this.maxDuration = maxDuration == 0 ? 15000 : maxDuration;
        return this;
    }

    /**
     * The first flag gates startSensorListening. The second turns on the motion sampling and
     * auto-focus path in onSensorChanged. Icon rotation runs whenever events arrive and rotateIcon
     * is set.
     */
    public CameraController setSensorOptions(boolean sensorAutoFocus, boolean sensorAutoShot)
    {
        this.sensorEnabled = sensorAutoFocus;
        this.autoShotEnabled = sensorAutoShot;
        return this;
    }

    /**
     * Ignored without a context or for an empty name. Otherwise the directory is created under the
     * storage directory at once.
     */
    public void setSaveDirectory(String saveDirectory) {
        if (context == null || TextUtils.isEmpty(saveDirectory))
            return;
        this.saveDirectory = saveDirectory;
        String finalUrl = CameraBitmapHolder.getStorageDirectory(context).getPath() + File.separator + saveDirectory ;
        File f = new File(finalUrl);
        if (!f.exists())
            f.mkdirs();
    }

    /**
     * Only tryTakePicture checks this flag; recording and focus are not affected.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * startPreview passes this value to prepareCamera, which replaces an empty value with auto.
     */
    public CameraController setFocusMode(String focusMode)
    {
        this.focusMode = focusMode;
        return this;
    }

    /**
     * displayOrientation is recomputed for the current cameraId. A non-null icon also turns on
     * deviceRotation tracking in onSensorChanged.
     */
    public CameraController setRotateIcon(IconFontTextView rotateIcon)
    {
        this.rotateIcon = rotateIcon;
        if (context != null && rotateIcon != null) {
            displayOrientation = CameraSizeHelper.getInstance().getDisplayOrientation(context, cameraId);
        }
        return this;
    }

    public CameraController setThumbView(ImageView thumbView)
    {
        this.thumbView = thumbView;
        return this;
    }

    public CameraController setLabelIcon(IconFontTextView labelIcon)
    {
        this.labelIcon = labelIcon;
        return this;
    }
}
