/*
 * Shows a fixed empty-state layout, inflated into this LinearLayout when it is constructed; every
 * cell lifecycle callback is empty, so binding never changes what it displays.
 */
package cn.DorteMex.Activity.coudan.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class CouDanEmptyView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context), CellLifecycleListener {

    init {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated views directly to this layout.
        View.inflate(context, R.layout.layout_cou_dan_empty_view, this)
    }

    // ------------------------------ CellBindListener --------------------------

    override fun postBindView(cell: BaseCell<*, *>?) {
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

}
