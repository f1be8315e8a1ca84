package scanner.camera.open;

/**
 * 用于标识相机的朝向。
 */
public enum CameraFacing {
  /**
   * 背向摄像头。
   */
  BACK,

  /**
   * 面向摄像头。
   */
  FRONT
}
