/*
 * Like the order popup data, pairs title and subtitle with replacement lists, but has no content
 * lists.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class PictureTitlePopupTemplateInfo(
    val buttons: List<Button>?,
    val imageUrl: String?,
    val subTitle: String?,
    val subTitleReplaceInfos: List<TextReplaceInfo>?,
    val title: String?,
    val titleReplaceInfos: List<TextReplaceInfo>?
) : Serializable
