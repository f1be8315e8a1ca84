/*
 * Holds an opened android.hardware.Camera together with the index it was opened at, its facing and
 * its sensor orientation, as built by OpenCameraInterface.open; all four values are fixed at
 * construction.
 */
package scanner.camera.open;

import app.shared.util.helper.ApiHelper;

import android.hardware.Camera;

/**
 * 对一个相机对象的封装，该相机由 {@link OpenCameraInterface } 返回
 */
public final class OpenCamera {

    /**
     * Read only by toString in this class; there is no getter for it.
     */
    private final int cameraId;
    private final Camera camera;
    private final CameraFacing facing;
    private final int orientation;

    public OpenCamera(int cameraId, Camera camera, CameraFacing facing,
                      int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return this.camera;
    }

    public CameraFacing getFacing() {
        return this.facing;
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public String toString() {
        // Appends the id, the facing and the orientation after the builder's prefix, with " : "
        // before the facing and ',' before the orientation.
        StringBuilder builder = ApiHelper.newBuilder("Camera #");
        builder.append(this.cameraId);
        builder.append(" : ");
        builder.append(this.facing);
        builder.append(',');
        builder.append(this.orientation);
        return builder.toString();
    }
}
