package cn.DorteMex.mediaComponent.interfacemedia

/**
 * 媒体类型：只选图、只选视频或二者都选。
 */
enum class MediaType {
    /**
     * 图片+视频
     */
    ALL,

    /**
     * 仅图片
     */
    IMAGE,

    /**
     * 仅视频
     */
    VIDEO
}
