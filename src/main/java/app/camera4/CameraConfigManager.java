package app.camera4;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import app.camera.OpenedCamera;

import java.util.List;

/**
 * Reads the screen size and picks the preview size and settings for the scanner camera. The
 * preview is shown in portrait, so the display orientation is turned by 90 degrees.
 */
public final class CameraConfigManager {

    private static final int MIN_PREVIEW_PIXELS = 480 * 320;
    private static final double MAX_ASPECT_DISTORTION = 0.15;

    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size once, and chooses the preview size closest to the screen's aspect
     * ratio (compared with the preview turned to portrait).
     */
    public void initFromCameraParameters(OpenedCamera camera) {
        Camera.Parameters parameters = camera.camera.getParameters();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point theScreenResolution = new Point();
        display.getSize(theScreenResolution);
        screenResolution = theScreenResolution;
        // The preview sizes are landscape while the screen is portrait, so the axes are swapped.
        Point screenResolutionForCamera = new Point(screenResolution.y, screenResolution.x);
        if (screenResolution.x > screenResolution.y) {
            screenResolutionForCamera = new Point(screenResolution.x, screenResolution.y);
        }
        cameraResolution = findBestPreviewSizeValue(parameters, screenResolutionForCamera);
    }

    /**
     * safeMode skips the optional focus setting, for drivers that rejected the first attempt.
     */
    public void setDesiredCameraParameters(OpenedCamera camera, boolean safeMode) {
        Camera theCamera = camera.camera;
        Camera.Parameters parameters = theCamera.getParameters();
        if (parameters == null) {
            return;
        }
        if (!safeMode) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                }
            }
        }
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        theCamera.setParameters(parameters);
        theCamera.setDisplayOrientation(90);
        // The driver may have kept another size; the one actually set is used from here on.
        Camera.Size afterSize = theCamera.getParameters().getPreviewSize();
        if (afterSize != null && cameraResolution != null
                && (cameraResolution.x != afterSize.width || cameraResolution.y != afterSize.height)) {
            cameraResolution.x = afterSize.width;
            cameraResolution.y = afterSize.height;
        }
    }

    public boolean getTorchState(Camera camera) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                String flashMode = parameters.getFlashMode();
                return Camera.Parameters.FLASH_MODE_ON.equals(flashMode)
                        || Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
            }
        }
        return false;
    }

    /**
     * Turns the torch on or off when the camera supports it; otherwise nothing changes.
     */
    public void setTorch(Camera camera, boolean newSetting) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes == null) {
            return;
        }
        String flashMode;
        if (newSetting) {
            flashMode = flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                    ? Camera.Parameters.FLASH_MODE_TORCH
                    : (flashModes.contains(Camera.Parameters.FLASH_MODE_ON) ? Camera.Parameters.FLASH_MODE_ON : null);
        } else {
            flashMode = flashModes.contains(Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters.FLASH_MODE_OFF : null;
        }
        if (flashMode != null && !flashMode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Takes an exact match of the screen size if there is one, otherwise the largest size that is
     * big enough and whose aspect ratio is close to the screen's, otherwise the current size.
     */
    private static Point findBestPreviewSizeValue(Camera.Parameters parameters, Point screenResolution) {
        List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
        Camera.Size defaultSize = parameters.getPreviewSize();
        if (rawSupportedSizes == null) {
            return defaultSize != null ? new Point(defaultSize.width, defaultSize.height) : screenResolution;
        }
        double screenAspectRatio = screenResolution.x / (double) screenResolution.y;
        Camera.Size best = null;
        for (Camera.Size size : rawSupportedSizes) {
            int realWidth = size.width;
            int realHeight = size.height;
            if (realWidth * realHeight < MIN_PREVIEW_PIXELS) {
                continue;
            }
            boolean isCandidatePortrait = realWidth < realHeight;
            int maybeFlippedWidth = isCandidatePortrait ? realHeight : realWidth;
            int maybeFlippedHeight = isCandidatePortrait ? realWidth : realHeight;
            if (maybeFlippedWidth == screenResolution.x && maybeFlippedHeight == screenResolution.y) {
                return new Point(realWidth, realHeight);
            }
            double aspectRatio = maybeFlippedWidth / (double) maybeFlippedHeight;
            if (Math.abs(aspectRatio - screenAspectRatio) > MAX_ASPECT_DISTORTION) {
                continue;
            }
            if (best == null || realWidth * realHeight > best.width * best.height) {
                best = size;
            }
        }
        if (best != null) {
            return new Point(best.width, best.height);
        }
        return defaultSize != null ? new Point(defaultSize.width, defaultSize.height) : screenResolution;
    }
}
