/*
 * Receives history-word deletions and word selections, with their source and index, from the
 * search adapters.
 */
package cn.DorteMex.Activity.stores.search.callback

interface SearchKeyListener {

    fun onKeyDeleted(key:String?)

    fun onKeySelected(key: String?,keySource:String,index:Int?)
}
