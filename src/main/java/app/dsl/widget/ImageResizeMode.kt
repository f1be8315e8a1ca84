package app.dsl.widget

/**
 * 图片缩放模式
 */
object ImageResizeMode {
    /**
     * 拉伸
     * 对应ScaleType FIT_XY
     */
    const val STRETCH: String = "stretch"

    /**
     * 居中显示，不缩放
     * 对应ScaleType CENTER
     */
    const val CENTER: String = "center"

    /**
     * 重复填充
     * 对应ScaleType FIT_START
     */
    const val REPEAT: String = "repeat"

    /**
     * 基于图片中心进行等比例缩放,多余部分被剪切
     * 对应ScaleType CENTER_CROP
     */
    const val COVER: String = "cover"

    /**
     * 基于图片中心进行等比例缩放,当小于canvas时，居中留白
     * 对应ScaleType FIT_CENTER
     */
    const val CONTAIN: String = "contain"
}
