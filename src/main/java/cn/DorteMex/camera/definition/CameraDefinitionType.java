/*
 * Shared camera constants: three distinct capture type codes, a save directory path, and three
 * string keys naming a video URL, an image URL and a path list.
 */
package cn.DorteMex.camera.definition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 相机类型及路径常量
 */
@Retention(RetentionPolicy.CLASS)
public @interface CameraDefinitionType {

    /**
     * 拍照的类型
     */
    int TYPE_PICTURE = 0x00000101;

    /**
     * 拍摄视频的类型
     */
    int TYPE_VIDEO = 0x00000102;

    /**
     * 其他类型
     */
    int TYPE_OTHER = 0x00000103;

    /**
     * 保存路径
     */
    String SAVE_DIR = "/carapp/CarAppVideo";

    String KEY_VIDEO_URL = "videoUrl";
    String KEY_IMG_URL = "imgUrl";
    String KEY_PATH_LIST = "pathList";
}
