/*
 * Shows the installation-service notice row. `cellInitialized` keeps the data of an
 * `OrderSubmitInstallServiceCell`. `postBindView` fills the title and text from the first toast
 * and hands clicks on the `lyt_click` area to the cell with tag 0.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.InstallationServiceDescriptionInfo
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitInstallServiceCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

@SuppressLint("ViewConstructor")
class OrderSubmitInstallServiceView(context: Context) : RelativeLayout(context), CellView {

    private var data: InstallationServiceDescriptionInfo? = null
    private var itemView: View? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitInstallServiceCell) {
            data = cell.getData()
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_install_service, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // A null `toasts` list also passes this test, because `isEmpty()` on null gives null,
        // which is not `true`; both texts are then set to null.
        if (data != null && data?.toasts?.isEmpty() != true) {
            findViewById<TextView>(R.id.txt_title).text = data?.toasts?.get(0)?.title
            findViewById<TextView>(R.id.txt_des).text = data?.toasts?.get(0)?.content
            // The listener is registered only when the texts are filled, so a row with no toasts
            // stays unclickable.
            cell?.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_click), 0)
        }
    }

    /**
     * Nothing is reset on unbind; the views keep the texts from the last bind.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
