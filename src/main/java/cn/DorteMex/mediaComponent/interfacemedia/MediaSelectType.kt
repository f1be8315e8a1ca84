package cn.DorteMex.mediaComponent.interfacemedia

/**
 * 选择类型
 */
enum class MediaSelectType {
    /**
     * 仅图片
     */
    Image,
    /**
     * 仅视频
     */
    Video
}
