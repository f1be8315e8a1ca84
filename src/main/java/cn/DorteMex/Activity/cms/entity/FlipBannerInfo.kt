/*
 * Serializable data holder for one flip banner entry; every field is nullable and mutable.
 */
package cn.DorteMex.Activity.cms.entity

import java.io.Serializable

data class FlipBannerInfo(
    var line:Int?,
    var position:Int?,
    var imageUrl:String?,
    var ideaRule:String?,
    var uri:String?,
    var link: String?,
    var trackId:String?,
    var requestId:String?,
    var pageInstanceId:String?
) :Serializable
