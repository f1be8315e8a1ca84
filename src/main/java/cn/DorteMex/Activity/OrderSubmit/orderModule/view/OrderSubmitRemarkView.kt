package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import cn.DorteMex.Activity.OrderSubmit.bean.RemarkInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitRemarkCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitRemarkModule
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * Cell view for the order submit remark block: an input whose text is posted to the page under
 * OrderSubmitRemarkModule.REMARK_CONTENT on every change.
 */
class OrderSubmitRemarkView : LinearLayout, CellView {

    private var data: RemarkInfoBean? = null
    private var itemView: View? = null
    private var cell: BaseCell<*, *>? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitRemarkCell) {
            this.data = cell.data
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_remark, this)
        findViewById<EditText>(R.id.chepin_edit_text)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                cell?.postLiveData(OrderSubmitRemarkModule.REMARK_CONTENT, String::class.java, s?.toString() ?: "")
            }
        })
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        this.cell = cell
        // The page clears its remark on every price reload, after which the modules are bound
        // again; a remark already typed is handed back to it here.
        val text = findViewById<EditText>(R.id.chepin_edit_text)?.text?.toString()
        if (!text.isNullOrEmpty()) {
            cell?.postLiveData(OrderSubmitRemarkModule.REMARK_CONTENT, String::class.java, text)
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
        this.cell = null
    }
}
