/*
 * Adds nothing of its own; all behaviour comes from CameraBitmapHolder.
 */
package app.camera.params;

import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;

public class CameraParamsCompat extends CameraBitmapHolder {

}
