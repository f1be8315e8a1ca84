package cn.DorteMex.mediaComponent.entity

/**
 * 相机拍摄结果的类型（MediaItem.mediaType）。PhotoActivity 的选择模式占用 0–4，
 * 这两个值取其后的空闲值（值不在树中：按此取定）。
 */
object PhotoSaf {
    /** 相机拍摄的图片 */
    const val CAMERA_IMG = 5

    /** 相机拍摄的视频 */
    const val CAMERA_VIDEO = 6
}
