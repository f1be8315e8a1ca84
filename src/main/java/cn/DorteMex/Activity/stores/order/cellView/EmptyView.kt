/*
 * A placeholder cell view that stores no state. After each bind it fills its parent and paints an
 * opaque white background, and it does nothing on init, unbind or reset.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import cn.DorteMex.util.ColorUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class EmptyView : View, CellLifecycleListener {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun reset() {

    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // The layout params are replaced on every bind, so whatever the parent set before is
        // overridden and the placeholder takes the full area.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(ColorUtil.parseColor(context, "#ffffffff"))
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
