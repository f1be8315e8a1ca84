package cn.DorteMex.Activity.home.entity

import com.google.gson.JsonElement
import java.io.Serializable

/**
 * 首页弹窗信息
 */
data class HomeDialogResponse(
    val popupInfo: PopupInfo?,
    val extraInfo: ExtraInfo?,
    val reportInfo: JsonElement?,
    val trackInfo: TrackInfo?
) : Serializable
