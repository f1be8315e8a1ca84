/*
 * Carries a forum search request: the query word, sort order, filters, optional vehicle and
 * location context, a source tag and paging.
 */
package cn.DorteMex.Activity.search.bean

import cn.DorteMex.Activity.dradeRex.bean.AreaInfo

import java.io.Serializable

data class SearchBBSReq(
        var searchWord: String?,
        var orderType: Int?,
        var filters: SearchFilters?,
        var vehicle: VehicleBean4Search?,
        var locateInfo: AreaInfo?,
        var sourceContext: SourceContext?,
        var page: Page,
        var queryId: String?
) : Serializable {
    /**
     * Shortcut for a plain search. It wraps the filter string in SearchFilters, sets the source to
     * APP, leaves vehicle and location null, uses an empty queryId and fixes the page size at 20,
     * so pageIndex 3 gives Page(3, 20).
     */
    constructor(searchWord: String, pageIndex: Int, sort: Int, filter: String) : this(
            searchWord = searchWord,
            orderType = sort,
            filters = SearchFilters(filter),
            vehicle = null,
            locateInfo = null,
            sourceContext = SourceContext("APP"),
            page = Page(pageIndex, 20),
            queryId = ""
    )
}
