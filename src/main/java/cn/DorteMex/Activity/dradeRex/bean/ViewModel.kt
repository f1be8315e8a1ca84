package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * 猜你喜欢卡片的视频数据：首帧图、视频地址和时长
 */
data class ViewModel(
    var videoFirstFrame: String?,
    var videoUrl: String?,
    var videoCostTime: Int?
) : Serializable
