/*
 * A single callback that signals a camera phone error, with no details.
 */
package camera.callback;

public interface CameraPhoneErrorListener {

    void onCameraPhoneError();

}
