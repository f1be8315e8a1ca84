/*
 * Shows the address location notice and passes its two controls to the owning cell. postBindView
 * registers the close icon under index 5 and the open-location button under index 6, so any
 * handling lives in the cell. The ContactInfoBean taken in cellInitialized is not read while
 * binding.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitLocationCell
import cn.DorteMex.android.R
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitLocationNoticeView(context: Context) : RelativeLayout(context), CellView {
    private var itemView: View? = null
    private var data: ContactInfoBean? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitLocationCell) {
            data = cell.data
        }
    }


    /**
     * The layout is attached to this view, and the lookups in postBindView depend on that.
     */
    fun initView() {
        itemView = inflate(context, R.layout.layout_address_location_notice, this)
    }

    /**
     * A null cell leaves both controls without any listener.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        cell?.setOnClickListener(
            findViewById<IconFontTextView>(R.id.tv_location_close),
            5
        )
        cell?.setOnClickListener(
            findViewById<TuhuBoldTextView>(R.id.tv_open_location),
            6
        )
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
