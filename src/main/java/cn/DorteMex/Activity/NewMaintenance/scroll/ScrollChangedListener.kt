/*
 * Declares a listener that receives the new and previous x and y scroll offsets.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll

interface ScrollChangedListener {
    fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int)
}
