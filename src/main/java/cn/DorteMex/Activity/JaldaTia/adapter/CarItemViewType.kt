/*
 * View-type codes that the adapter compares against each bean's viewType.
 */
package cn.DorteMex.Activity.JaldaTia.adapter

object CarItemViewType {
    const val TYPE_HEADER = 0
    const val TYPE_RESULT = 1
}
