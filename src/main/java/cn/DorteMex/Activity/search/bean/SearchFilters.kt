package cn.DorteMex.Activity.search.bean

import java.io.Serializable

/**
 *
 * 搜索筛选器
 *
 **/
data class SearchFilters(var type: String?) : Serializable
