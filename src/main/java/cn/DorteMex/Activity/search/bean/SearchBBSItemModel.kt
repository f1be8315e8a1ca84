/*
 * Holds one forum search result as a serializable data class whose fields are all nullable and
 * mutable.
 */
package cn.DorteMex.Activity.search.bean

import com.dortemex.ui.component.annotations.CustomParamName
import com.dortemex.ui.component.annotations.ParamName

import java.io.Serializable

/**
 * Three fields carry CustomParamName tags (ID, TYPE, ROUTER). headPicUrls is an Array, so the
 * generated equals and hashCode compare it by reference rather than by contents.
 */
data class SearchBBSItemModel(
        @field:CustomParamName(ParamName.ID)
        var itemId: String?,
        var title: String?,
        var contentText: String?,
        var headVideo: String?,
        var headPicUrls: Array<String?>?,
        @field:CustomParamName(ParamName.TYPE)
        var bbsType: Int?,
        var bbsUserName: String?,
        var bbsUserHeader: String?,
        var commentDesc: String?,
        var likesDesc: String?,
        var circleId: String?,
        @field:CustomParamName(ParamName.ROUTER)
        var detailUrl: String?,
        var localRequestId: String?
) : Serializable
