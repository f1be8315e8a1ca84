/*
 * Holds one questionnaire entry's display, timing and link fields as a mutable serializable data
 * class; every field is nullable, so any field may be left unset.
 */
package cn.DorteMex.domain.home

import java.io.Serializable

/**
 * Java serialization writes every field, so serializing an instance whose other is non-null throws
 * unless the Other class is Serializable too.
 */
data class QuestionnaireInfo(
    var aeUrl: String?,
    var imageUrl: String?,
    var autoClose: Boolean?,
    var showTime: Long?,
    var hasClose: Boolean?,
    var id: Int?,
    var uri: String?,
    var jumpUrl: String?,
    var moduleId: Int?,
    var options: MutableList<String>?,
    var text: String?,
    var textFontColor: String?,
    var subTitle: String?,
    var subTitleFontColor: String?,
    var prospectUri: String?,
    var prospectAeUri: String?,
    var iconUri: String?,
    var type: String?,
    var other: Other?,
    var localTrackId: String?
) : Serializable
