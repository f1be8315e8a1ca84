package viewext

import android.view.View
import android.view.ViewGroup

/**
 * Shows or hides a list item view. A hidden view also takes the given size (0, 0 collapses it);
 * a shown one takes the given size where it is positive, else the full width and its content
 * height.
 */
fun View.setVisible(visible: Boolean, width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    if (visible) {
        visibility = View.VISIBLE
        params.width = if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT
        params.height = if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT
    } else {
        visibility = View.GONE
        params.width = width
        params.height = height
    }
    layoutParams = params
}
