/*
 * One keyword suggestion: the name shown and matched, plus the result text beside it.
 */
package cn.DorteMex.Activity.stores.search.bean

import java.io.Serializable

class SearchKeyResult(var suggestName: String?, var suggestResult: String?) : Serializable
