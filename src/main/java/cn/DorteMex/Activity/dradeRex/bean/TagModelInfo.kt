package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * Tags of a feed card, grouped by where the card shows them (positions one to four).
 */
data class TagModelInfo(
    var locationOneTags: List<GylTagInfo>?,
    var locationTwoTags: List<GylTagInfo>?,
    var locationThreeTags: List<GylTagInfo>?,
    var locationFourTags: List<GylTagInfo>?
) : Serializable
