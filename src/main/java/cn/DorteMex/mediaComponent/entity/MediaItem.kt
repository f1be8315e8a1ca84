package cn.DorteMex.mediaComponent.entity

import java.io.Serializable

/**
 * 相册中的一张图片或一段视频；选择页以 JSON 列表（photoPath）返回所选的条目。
 * duration 为格式化后的视频时长，图片为空；checkNum 为选中序号（从 1 开始）。
 */
data class MediaItem(
    var localPath: String?,
    var url: String? = null,
    var isVideo: Boolean? = false,
    var duration: String? = null,
    var checked: Boolean = false,
    var checkNum: String? = null,
    var showMaskLayer: Boolean = false,
    var complianceTime: Long? = null,
    var id: Long? = null,
    /** 结果来源（选择页返回给 H5 时填写，开启上传时为 null） */
    var sourceType: String? = null,
    /** 结果类型："image" / "video" */
    var type: String? = null
) : Serializable {

    /** 是否选中（同 checked） */
    var isChecked: Boolean
        get() = checked
        @JvmName("setIsChecked")
        set(value) {
            checked = value
        }

    /** 加入媒体库的时间（MediaStore DATE_ADDED，加载时存于 complianceTime），用于分页查询 */
    val dateAdded: Long?
        get() = complianceTime

    /** 媒体类型（由 isVideo 得出）：PhotoSaf.CAMERA_VIDEO / PhotoSaf.CAMERA_IMG */
    val mediaType: Int
        get() = if (isVideo == true) PhotoSaf.CAMERA_VIDEO else PhotoSaf.CAMERA_IMG
}

/** 由本地路径生成一个未选中的条目（同 MediaSelectActivityV1.finishWithSingleMedia），路径为空时返回 null */
fun createSimpleMediaItem(url: String?): MediaItem? {
    if (url.isNullOrBlank()) return null
    return MediaItem(
        localPath = url,
        isVideo = java.net.URLConnection.guessContentTypeFromName(url)?.startsWith("video") == true,
        checked = false,
    )
}
