/*
 * Lets a parent hear that one of its child views requested layout.
 */
package dsl.view

import android.view.View

interface ChildLayoutListener {
    fun onChildRequestLayout(child: View)
}
