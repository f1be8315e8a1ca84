/*
 * Shows a single animated buy button for the zero-amount confirm cell. cellInitialized keeps the
 * OrderConfirmZeroData from an OrderSubmitConfirmZeroCell, and postBindView returns early until
 * that data is set. It then sets the button text from the first button entry, plays the enter
 * animation and registers the button's click as index 0.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import cn.DorteMex.Activity.OrderSubmit.bean.OrderConfirmZeroData
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitConfirmZeroCell
import cn.DorteMex.android.R
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitConfirmViewV3 : LinearLayout, CellView {
    private var itemView: View? = null
    private var data: OrderConfirmZeroData? = null
    constructor(context: Context) : super(context) {
        initView()
    }

    override fun cellInitialized(baseCell: BaseCell<*, *>?) {
        if (baseCell is OrderSubmitConfirmZeroCell) {
            this.data = baseCell.data
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_button_zero, this)
    }


    override fun postBindView(baseCell: BaseCell<*, *>?) {
        val data = data ?: return
        val buttonInfos = data.buttonInfos
        // Only an existing but empty button list skips the button setup
        if (buttonInfos?.isEmpty() != true) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.orderconfirm_button_enter)
            // A null buttonInfos still reaches this line, so the text becomes null while the
            // animation and click listener are still set.
            findViewById<TuhuBoldTextView>(R.id.btn_order_buy).text = buttonInfos?.get(0)?.description
            // The animation is loaded and started on each bind, so it replays whenever the cell is
            // bound again.
            findViewById<TuhuBoldTextView>(R.id.btn_order_buy).startAnimation(animation)
            baseCell?.setOnClickListener(findViewById<TuhuBoldTextView>(R.id.btn_order_buy), 0)
        }
    }

    override fun postUnBindView(baseCell: BaseCell<*, *>?) {
    }
}
