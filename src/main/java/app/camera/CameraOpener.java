package app.camera;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

import java.util.Objects;

import scanner.camera.open.CameraFacing;

/**
 * Abstraction over the {@link Camera} API that helps open them and return their metadata.
 */
public final class CameraOpener {

  /**
   * For {@link #openCamera(int)}, indicates that it should open the first camera that implements
   * the back-facing hardware CameraInfo. If none do, it simply opens the first camera returned
   * by the framework.
   */
  public static final int ANY_CAMERA = -1;

  public static final String TAG = "t60.b";

  /**
   * Opens the requested camera with {@link Camera#open(int)}.
   *
   * @param  requestedId camera ID of the camera to use. A negative value means "no preference"
   * @return handle to {@link OpenedCamera} that was opened, or null if there is no camera,
   *         the ID is out of range or the camera could not be opened
   *
   *
   * 使用{@link Camera#open(int)}的方式来打开相机
   */
  public static OpenedCamera openCamera(int requestedId) {
    // Zero cameras returns null before any index is touched, so the fallback to index 0 below can
    // never point at a missing camera.
    int numCameras = Camera.getNumberOfCameras();
    if (numCameras == 0) {
      return null;
    }
    // Only IDs past the end are rejected here; any negative ID means "no preference" and goes to
    // the back-facing search.
    if (requestedId >= numCameras) {
      return null;
    }
    boolean explicitRequest = requestedId >= 0;

    int index;
    if (explicitRequest) {
      index = requestedId;
    } else {
      index = 0;
      while (index < numCameras) {
        CameraInfo cameraInfo = new CameraInfo();
        Camera.getCameraInfo(index, cameraInfo);
        // Indexes the enum by the raw facing constant, so CameraFacing must list its values in the
        // framework's order, or this picks the wrong facing or throws.
        CameraFacing reportedFacing = CameraFacing.values()[cameraInfo.facing];
        if (reportedFacing == CameraFacing.BACK) {
          break;
        }
        index++;
      }
      // The loop ran off the end without a back camera, for example two front cameras give index
      // 2, so we fall back to camera 0.
      if (index == numCameras) {
        Objects.toString(CameraFacing.BACK);
        index = 0; // No camera facing back; and 0 is next best
      }
    }

    CameraInfo cameraInfo = new CameraInfo();
    Camera.getCameraInfo(index, cameraInfo);
    // Camera.open can throw if the camera is in use; only a null result is turned into a null
    // return here.
    Camera camera = Camera.open(index);
    if (camera == null) {
      return null;
    }
    CameraFacing reportedFacing = CameraFacing.values()[cameraInfo.facing];
    return new OpenedCamera(index, camera, reportedFacing, cameraInfo.orientation);
  }

}
