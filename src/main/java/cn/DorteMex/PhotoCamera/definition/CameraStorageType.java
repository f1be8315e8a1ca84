package cn.DorteMex.PhotoCamera.definition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description 存储类型
 */
@Retention(RetentionPolicy.CLASS)
public @interface CameraStorageType {
    // 照片
    String PHOTO_IMAGE_DIR = "/tuhu/camera/PhotoImage";
    // 视频
    String PHOTO_VIDEO_DIR = "/tuhu/camera/PhotoVideo";

}
