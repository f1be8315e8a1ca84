/*
 * Opens a device camera through the legacy android.hardware.Camera API and wraps it in an
 * OpenCamera along with its facing and orientation. open returns null when the device reports no
 * cameras, when the requested index is at or past the camera count, or when Camera.open yields
 * null. A negative index makes it search for the first back-facing camera, falling back to index 0
 * when none exists.
 */
package scanner.camera.open;

import support.outline.text.util.ApiHelper;

import android.hardware.Camera;

/**
 * 摄像头类
 */
public final class OpenCameraInterface {

    private static final String TAG = OpenCameraInterface.class.getName();

    /**
     * Any id of -1 or below passed to open starts the back-camera search rather than naming a
     * camera.
     */
    public static final int ANY_CAMERA_ID = -1;

    private OpenCameraInterface() {}

    public static OpenCamera open(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            String tag = TAG;
            return null;
        }
        if (cameraId >= numCameras) {
            String tag = TAG;
            ApiHelper.concatInt("Requested camera does not exist: ", cameraId);
            return null;
        }
        int index = cameraId;
        if (cameraId <= -1) {
            // 未指定摄像头时，查找第一个后置摄像头
            index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                // CameraInfo.facing is used as an ordinal into CameraFacing, so the enum's order
                // must match the platform constants, where back is 0 and front is 1.
                if (CameraFacing.values()[cameraInfo.facing] == CameraFacing.BACK) {
                    break;
                }
                index++;
            }
            // Reaching numCameras means no back camera was found; index 0 is then valid because
            // numCameras is nonzero at this point.
            if (index == numCameras) {
                String tag = TAG;
                StringBuilder builder = ApiHelper.newBuilder("No camera facing ");
                builder.append(CameraFacing.BACK);
                builder.append("; returning camera #0");
                builder.toString();
                index = 0;
            }
        }
        String tag = TAG;
        StringBuilder builder = new StringBuilder();
        builder.append("Opening camera #");
        builder.append(index);
        builder.toString();
        // Facing and orientation are read before opening; a RuntimeException from Camera.open,
        // such as for a camera already in use, is not caught here.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(index, cameraInfo);
        Camera camera = Camera.open(index);
        if (camera == null) {
            return null;
        }
        return new OpenCamera(index, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
    }
}
