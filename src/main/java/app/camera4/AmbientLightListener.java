/*
 * Drives a single Android camera for barcode-style preview scanning. It opens and configures the
 * camera, starts and stops the preview, switches the torch, and hands single preview frames to a
 * Handler through PreviewCallbackHandler. A centered square framing rectangle is computed lazily
 * from the screen resolution held by CameraConfigManager and then mapped into preview coordinates.
 * buildLuminanceSource turns a frame into a ZXing luminance source. openDriver must run first:
 * until then the camera is null, so the preview, torch and framing methods return early or return
 * null.
 */
package app.camera4;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import app.camera.CameraOpener;
import app.camera.OpenedCamera;

import cn.DorteMex.ui.DTReportAPI;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.Objects;

public final class AmbientLightListener implements cameracontrol.AmbientLightListener {
    /**
     * Shared with previewCallback, which reads cameraResolution from it when a frame arrives.
     */
    public final CameraConfigManager configManager;
    public final PreviewCallbackHandler previewCallback;

    /**
     * Cached screen-space framing rectangle. It stays null until first computed or set manually,
     * and closeDriver clears it so it is rebuilt after reopening.
     */
    public Rect framingRect;
    /**
     * Cached framingRect scaled into preview coordinates. It is cleared whenever framingRect is
     * replaced manually or the driver closes.
     */
    public Rect framingRectInPreview;

    public static final String TAG = "d";

    /**
     * Bounds that findDesiredDimensionInRange clamps the 70 percent screen dimension into.
     */
    public static final int MIN_FRAME_WIDTH = 240;
    public static final int MIN_FRAME_HEIGHT = 240;
    public static final int MAX_FRAME_WIDTH = 1200;
    public static final int MAX_FRAME_HEIGHT = 675;

    public final Context context;
    public OpenedCamera camera;
    public AutoFocusController preview;
    /**
     * Set by the first openDriver and never reset in this class, so camera parameters are read
     * into configManager only on that first open.
     */
    public boolean initialized;
    public boolean previewing;
    /**
     * -1 is passed unchanged to CameraOpener.openCamera until setManualCameraId replaces it, and a
     * new id takes effect only at the next open.
     */
    public int requestedCameraId = -1;
    /**
     * Pending manual framing size, recorded by setManualFramingRect before initialization.
     * openDriver applies it and then resets both values to zero.
     */
    public int requestedWidth;
    public int requestedHeight;

    public AmbientLightListener(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
        this.previewCallback = new PreviewCallbackHandler(configManager);
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        OpenedCamera openedCamera = this.camera;
        if (openedCamera == null) {
            // An already open camera is reused, so repeated calls only reconfigure it and rebind
            // the surface.
            openedCamera = CameraOpener.openCamera(requestedCameraId);
            if (openedCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            this.camera = openedCamera;
        }

        if (!initialized) {
            this.initialized = true;
            // Screen and camera resolutions must be known before a pending manual size can be
            // clamped against the screen, hence this order.
            this.configManager.initFromCameraParameters(openedCamera);
            if (this.requestedWidth > 0 && this.requestedHeight > 0) {
                setManualFramingRect(this.requestedWidth, this.requestedHeight);
                this.requestedWidth = 0;
                this.requestedHeight = 0;
            }
        }

        Camera cameraObject = openedCamera.camera;
        Camera.Parameters parameters = cameraObject.getParameters();
        // The current parameters are saved as a flattened string so they can be restored if
        // applying the desired ones throws.
        String parametersFlattened = parameters == null ? null : parameters.flatten();
        try {
            this.configManager.setDesiredCameraParameters(openedCamera, false);
        } catch (RuntimeException re) {
            // On failure the saved parameters are written back and configuration is retried with
            // the second argument true. A second failure is reported and swallowed, so opening
            // still continues.
            if (parametersFlattened != null) {
                parameters = cameraObject.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    cameraObject.setParameters(parameters);
                    this.configManager.setDesiredCameraParameters(openedCamera, true);
                } catch (RuntimeException re2) {
                    DTReportAPI.reportException(re2, null);
                }
            }
        }
        // The surface is bound only after configuration, and an IOException from this call
        // propagates to the caller.
        cameraObject.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return this.camera != null;
    }

    public OpenedCamera getCamera() {
        return this.camera;
    }

    public synchronized void closeDriver() {
        if (this.camera != null) {
            // The cached rectangles are dropped along with the camera so they are recomputed from
            // current resolutions after the next open.
            this.camera.camera.release();
            this.camera = null;
            this.framingRect = null;
            this.framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        OpenedCamera theCamera = this.camera;
        // Guarded by previewing, so a second call neither restarts the preview nor builds a second
        // AutoFocusController.
        if (theCamera != null && !previewing) {
            theCamera.camera.startPreview();
            previewing = true;
            this.preview = new AutoFocusController(context, theCamera.camera);
        }
    }

    public synchronized void stopPreview() {
        // The focus controller is stopped before the camera preview is stopped.
        if (this.preview != null) {
            this.preview.stop();
            this.preview = null;
        }
        if (this.camera != null && previewing) {
            this.camera.camera.stopPreview();
            // Clearing the target makes PreviewCallbackHandler drop any one-shot frame still in
            // flight instead of sending it.
            this.previewCallback.setPreviewCallbackTarget(null, 0);
            previewing = false;
        }
    }

    public synchronized void setTorch(boolean newSetting) {
        OpenedCamera theCamera = this.camera;
        if (theCamera != null) {
            boolean currentSetting = this.configManager.getTorchState(theCamera.camera);
            // Nothing happens when no camera is open or the torch is already in the requested
            // state.
            if (newSetting != currentSetting) {
                // A running focus controller is stopped while the torch parameter changes, and a
                // new one is created and started afterwards. If there was no controller before,
                // none is created.
                boolean wasAutoFocusManual = this.preview != null;
                if (wasAutoFocusManual) {
                    this.preview.stop();
                    this.preview = null;
                }
                this.configManager.setTorch(theCamera.camera, newSetting);
                if (wasAutoFocusManual) {
                    this.preview = new AutoFocusController(context, theCamera.camera);
                    this.preview.start();
                }
            }
        }
    }

    public synchronized void requestPreviewFrame(Handler handler, int message) {
        OpenedCamera theCamera = this.camera;
        if (theCamera != null && previewing) {
            // Each request arms one frame: setOneShotPreviewCallback delivers the next frame once,
            // and the handler clears its target after sending.
            this.previewCallback.setPreviewCallbackTarget(handler, message);
            theCamera.camera.setOneShotPreviewCallback(this.previewCallback);
        }
    }

    public synchronized Rect getFramingRect() {
        if (this.framingRect == null) {
            if (this.camera == null) {
                return null;
            }
            Point screenResolution = this.configManager.screenResolution;
            if (screenResolution == null) {
                return null;
            }
            // For a 1080x1920 screen, width 756 stays in range and height 1344 is clamped to 675.
            // The square side is therefore 675, at left 202 and top 622, giving (202, 622, 877,
            // 1297).
            int width = findDesiredDimensionInRange(screenResolution.x, MIN_FRAME_WIDTH, MAX_FRAME_WIDTH);
            int height = findDesiredDimensionInRange(screenResolution.y, MIN_FRAME_HEIGHT, MAX_FRAME_HEIGHT);
            int minDimension = Math.min(width, height);
            int leftOffset = (screenResolution.x - minDimension) / 2;
            int topOffset = (screenResolution.y - minDimension) / 2;
            this.framingRect = new Rect(leftOffset, topOffset, leftOffset + minDimension, topOffset + minDimension);
            Objects.toString(this.framingRect);
        }
        return this.framingRect;
    }

    public synchronized Rect getFramingRectInPreview() {
        if (this.framingRectInPreview == null) {
            Rect framingRect = getFramingRect();
            if (framingRect == null) {
                return null;
            }
            Rect rect = new Rect(framingRect);
            CameraConfigManager cameraConfigManager = configManager;
            Point cameraResolution = cameraConfigManager.cameraResolution;
            Point screenResolution = cameraConfigManager.screenResolution;
            if (cameraResolution == null || screenResolution == null) {
                return null;
            }
            // Axes are crossed: x is scaled by camera height over screen width, and y by camera
            // width over screen height. With a 1280x720 camera and a 1080x1920 screen, (202, 622,
            // 877, 1297) becomes (134, 414, 584, 864); multiplying before dividing keeps integer
            // precision.
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            this.framingRectInPreview = rect;
        }
        return this.framingRectInPreview;
    }

    public static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        // Takes 70 percent of the dimension with integer division, then clamps it to the range
        // from hardMin to hardMax. For example, 1080 gives 756, while 300 gives 210, which is
        // raised to 240.
        int dim = 7 * resolution / 10;
        if (dim < hardMin) {
            return hardMin;
        } else if (dim > hardMax) {
            return hardMax;
        } else {
            return dim;
        }
    }

    /**
     * The light sensor's front-light request switches the torch.
     */
    @Override
    public void setFrontLight(boolean on) {
        setTorch(on);
    }

    /**
     * Volume up turns the torch on and volume down turns it off.
     */
    public void handleVolumeKey(boolean up) {
        setTorch(up);
    }

    public synchronized void setManualCameraId(int cameraId) {
        requestedCameraId = cameraId;
    }

    public synchronized void setManualFramingRect(int width, int height) {
        // Before openDriver has initialized the configuration the screen size is unknown, so the
        // size is only recorded for openDriver to apply later.
        if (initialized) {
            Point screenResolution = configManager.screenResolution;
            // Oversized requests are clamped to the screen and then centered. On a 1080x1920
            // screen, 1200x600 becomes (0, 660, 1080, 1260).
            if (width > screenResolution.x) {
                width = screenResolution.x;
            }
            if (height > screenResolution.y) {
                height = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
            Objects.toString(framingRect);
            // The preview rectangle is derived from framingRect, so it is dropped here and
            // recomputed on next use.
            framingRectInPreview = null;
        } else {
            requestedWidth = width;
            requestedHeight = height;
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // Returns null while no preview rectangle can be computed, such as before the camera is
        // open. Otherwise a 1280x720 frame gives a 720 square at left 280, top 0.
        int size = Math.min(width, height);
        int leftOffset = (width - size) / 2;
        int topOffset = (height - size) / 2;
        // Centered square crop of the preview frame
        return new PlanarYUVLuminanceSource(data, width, height, leftOffset, topOffset, leftOffset + size, topOffset + size, false);
    }

}
