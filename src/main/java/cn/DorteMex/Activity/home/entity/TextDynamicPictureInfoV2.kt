/*
 * Holds a title and a subtitle, each with its own list of TextReplaceInfo entries, plus lists of
 * buttons and copywriting entries. Every field is nullable.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class TextDynamicPictureInfoV2(
    /**
     * 标题文案
     */
    val title: String?,
    /**
     * 标题文案替换信息
     */
    val titleReplaceInfos: List<TextReplaceInfo>?,
    /**
     * 副标题文案
     */
    val subTitle: String?,
    /**
     * 副标题文案替换信息
     */
    val subTitleReplaceInfos: List<TextReplaceInfo>?,
    /**
     * 按钮
     */
    val buttons: List<Button>?,
    /**
     * 文案信息
     */
    val copywritingInfos: List<CopywritingInfo>?
) : Serializable
