package cn.DorteMex.Activity.home.entity

import com.google.gson.k
import java.io.Serializable

/**
 * 首页弹窗信息
 */
data class HomeDialogResponse(
    val popupInfo: PopupInfo?,
    val extraInfo: ExtraInfo?,
    val reportInfo: k?,
    val trackInfo: TrackInfo?
) : Serializable
