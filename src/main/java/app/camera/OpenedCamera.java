/*
 * Immutable record of a camera opened by index, holding the Camera handle together with the index
 * it was opened at, its facing and its orientation as public final fields; toString joins the
 * index, facing and orientation into one line.
 */
package app.camera;

import android.hardware.Camera;

import scanner.camera.open.CameraFacing;

public final class OpenedCamera {

  public final int cameraId;
  public final Camera camera;
  public final CameraFacing facing;
  public final int orientation;

  public OpenedCamera(int cameraId, Camera camera, CameraFacing facing, int orientation) {
    this.cameraId = cameraId;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }

  public Camera getCamera() {
    return camera;
  }

  public CameraFacing getFacing() {
    return facing;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  public String toString() {
    return "Camera #" + cameraId + " : " + facing + ',' + orientation;
  }

}
