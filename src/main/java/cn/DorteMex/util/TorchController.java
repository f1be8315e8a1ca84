/*
 * Tracks and switches a camera's flash between torch and off through the legacy Camera parameters.
 * torchOn is the only state. turnOn and turnOff return early when the flag already matches or the
 * camera is null, and toggle picks one of them by the flag.
 */
package cn.DorteMex.util;

import android.hardware.Camera;

import cn.DorteMex.ui.DTReportAPI;

public class TorchController {
    public boolean torchOn = false;

    public void turnOff(Camera camera) {
        if (!torchOn || null == camera) {
            return;
        }
        if (supportsTorch(camera)) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
        }
        // The flag flips even when the camera lacks torch mode and no parameter was changed, so it
        // follows requests rather than the hardware.
        torchOn = false;
    }

    public void toggle(Camera camera) {
        if (torchOn) {
            turnOff(camera);
        } else {
            turnOn(camera);
        }
    }

    public void turnOn(Camera camera) {
        if (torchOn || null == camera) {
            return;
        }
        if (supportsTorch(camera)) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("torch");
            camera.setParameters(parameters);
        }
        torchOn = true;
    }

    /**
     * 判断相机是否支持手电筒
     */
    public final boolean supportsTorch(Camera camera) {
        if (null == camera) {
            return false;
        }
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        // Returns false when getParameters throws or returns null, when no flash modes are listed,
        // or when "torch" is not among them.
        return parameters != null && null != parameters.getSupportedFlashModes()
                && parameters.getSupportedFlashModes().contains("torch");
    }
}
