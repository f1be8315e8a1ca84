/*
 * Paging request: start offset plus page size, which defaults to 20.
 */
package cn.DorteMex.Activity.search.bean

import java.io.Serializable

data class Page(var offset: Int, var size: Int = 20) : Serializable
