/*
 * Holds nullable video URLs, first-frame images and times, kept separately for app and website
 * playback.
 */
package cn.DorteMex.Activity.home.carhelper.model

import java.io.Serializable

data class Video(
    val appVideoTime: String?,
    val appVideoUrl: String?,
    val pid: String?,
    val videoFirstFrame: String?,
    val webSiteVideoFirstFrame: String?,
    val webSiteVideoTime: String?,
    val webSiteVideoUrl: String?
) : Serializable
