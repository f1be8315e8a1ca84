/*
 * Pairs a chosen sort code with a chosen filter string, both nullable.
 */
package cn.DorteMex.Activity.search.bean

import java.io.Serializable

data class SearchBBSReqFilterAndSort(var checkSort: Int?, var checkFilter: String?) : Serializable
