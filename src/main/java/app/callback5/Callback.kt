/*
 * Listener interface that receives an Int position through onSelected.
 */
package app.callback5

interface Callback {
    fun onSelected(position: Int)
}
