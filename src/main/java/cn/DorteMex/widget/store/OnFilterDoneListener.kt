/*
 * Callback through which the filter tab reports sort choices and filter requests.
 */
package cn.DorteMex.widget.store

import java.util.ArrayList
import java.util.HashMap

interface OnFilterDoneListener {
    fun onSortSelected(s: String?)
    fun onFilter(request: ArrayList<HashMap<String, Any>>)
}
