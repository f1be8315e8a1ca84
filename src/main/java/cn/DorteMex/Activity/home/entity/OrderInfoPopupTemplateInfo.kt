/*
 * Immutable, serializable popup data; the title and subtitle each pair with their own list of text
 * replacement entries, with every field nullable.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class OrderInfoPopupTemplateInfo(
    val buttons: List<Button>?,
    val contentDescInfos: List<ContentInfo>?,
    val contentTitleInfos: List<ContentInfo>?,
    val imageUrl: String?,
    val subTitle: String?,
    val subTitleReplaceInfos: List<TextReplaceInfo>?,
    val title: String?,
    val titleReplaceInfos: List<TextReplaceInfo>?
) : Serializable
