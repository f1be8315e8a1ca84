/*
 * Serializable page of BBS search results with the total page count and request identifiers.
 */
package cn.DorteMex.Activity.search.bean

import java.io.Serializable

data class SearchBBSResponse(
    var totalPage: Int?,
    var itemList: List<SearchBBSItemModel>?,
    var queryId: String?,
    var localRequestId: String?
) : Serializable
