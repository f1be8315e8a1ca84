/*
 * Exposes CameraBitmapUtil's inherited members under this package, adding nothing.
 */
package cn.DorteMex.camera.cameraUtil;

import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;

public class CameraBitmap extends CameraBitmapUtil {
}
