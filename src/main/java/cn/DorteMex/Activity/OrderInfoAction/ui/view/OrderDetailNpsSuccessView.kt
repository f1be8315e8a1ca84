/*
 * Shows the thank-you state of the order detail survey. postBindView hides the question layout,
 * shows the completion layout with the entity's successText, and makes the cancel icon post
 * NPS_DISMISS with the value true through the stored cell. cellInitialized must run first, because
 * the click handler dereferences basecell with !!.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailNpsSuccessCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderDetailNpsModule
import cn.DorteMex.android.R
import cn.DorteMex.view.textview.IconFontTextView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailNpsSuccessView
@JvmOverloads
constructor(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var itemView: View? = null

    private var basecell: BaseCell<*, *>? = null

    private var orderInfoData: NpsOptionEntity? = null

    init {
        initView()
    }

    // The entity is taken only from an OrderDetailNpsSuccessCell. Any other cell leaves it
    // unchanged and still replaces basecell.
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailNpsSuccessCell) {
            orderInfoData = cell.orderInfoData
        }
        basecell = cell
    }

    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_nps, this)
    }

    // This runs on every bind and forces the completion state whatever the layout showed before. A
    // null entity leaves the success text empty.
    override fun postBindView(cell: BaseCell<*, *>?) {
        findViewById<LinearLayout>(R.id.lyt_message).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlyt_complete).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_successText).text = orderInfoData?.successText
        // The listener reads basecell when the icon is tapped, not at bind time, so it posts
        // through whichever cell was initialized last.
        findViewById<IconFontTextView>(R.id.icon_cancel).setOnClickListener {
            basecell!!.postLiveData(
                OrderDetailNpsModule.NPS_DISMISS,
                Boolean::class.java,
                true
            )
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
