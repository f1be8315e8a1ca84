/*
 * Displays a fixed activity hint in the order store list: its layout is inflated once at
 * construction, and since every cell callback is empty, binding never changes it.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderedStoreListActivityHintView(context: Context) : FrameLayout(context), CellView {

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.view_order_store_list_activity_hint, this, true)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {

    }

    override fun postBindView(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
