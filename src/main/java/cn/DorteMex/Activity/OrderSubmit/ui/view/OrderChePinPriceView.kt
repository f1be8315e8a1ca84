/*
 * Builds the payment, invoice and remark section of an order confirmation screen from a cell's
 * ConfirmChePingOrderData. The cell framework first calls cellInitialized, which stores the cell
 * and its data. Then postBindView runs bindData, which fills the pay name, shows or hides the
 * invoice row from app config, and wires the remark EditText. The remark listener dereferences
 * basecell with !!, so cellInitialized must run before the user types.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePinPriceCell
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderChePinPriceModule
import cn.DorteMex.Activity.forum.tools.KeyboardHeightObserver
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import config.AppConfigHolder

class OrderChePinPriceView(context: Context?) : LinearLayout(context), CellView {
    private lateinit var itemView: View
    private var basecell: BaseCell<*, *>? = null
    /**
     * Comes only from an OrderChePinPriceCell. While it is null, bindData does nothing at all.
     */
    private var confirmData: ConfirmChePingOrderData? = null

    init {
        initView()
    }

    fun bindData() {
        // The early return skips every step below, including the remark listeners and the invoice
        // click, not just the pay type.
        confirmData ?: return
        confirmData?.run {
            payType?.also {
                // Only the first pay type is shown, and its icon is hidden. An empty list leaves
                // the layout's defaults untouched.
                if (it.size > 0) {
                    findViewById<IconFontTextView>(R.id.order_confirm_merge_user_area_pay_icon)
                        .visibility = GONE
                    val payTypeItem = it[0]
                    findViewById<TextView>(R.id.order_confirm_merge_user_area_pay_name).text =
                        payTypeItem.payTypeName
                }
            }
        }

        // 发票显示
        AppConfigHolder.configure?.let { configure ->
            if (!TextUtil.isBlankText(configure.invoice_OrderConfirm)) {
                // Only a parsed value of 1 shows the invoice row, and any other number hides it. A
                // blank config string skips this block, so the row keeps its layout visibility.
                when (TextUtil.parseIntegerSafe(AppConfigHolder.configure.invoice_OrderConfirm)) {
                    1 -> findViewById<LinearLayout>(R.id.order_confirm_merge_user_area_invoice_parent).visibility =
                        VISIBLE
                    else -> findViewById<LinearLayout>(R.id.order_confirm_merge_user_area_invoice_parent).visibility =
                        GONE
                }
                // The label depends only on whether invoiceInfo exists. It is set even when the
                // row is hidden.
                if (this@OrderChePinPriceView.confirmData?.invoiceInfo != null) {
                    findViewById<TextView>(R.id.order_confirm_merge_user_area_invoice_name).text =
                        "电子发票"
                } else {
                    findViewById<TextView>(R.id.order_confirm_merge_user_area_invoice_name).text =
                        "本次无需开发票"
                }
            }
        }


        // Every edit is pushed to the cell under REMARK_DATA. A cleared field sends "", so the
        // module always receives a String rather than null.
        findViewById<EditText>(R.id.chepin_editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.toString().isNotEmpty()) {
                    basecell!!.postLiveData(
                        OrderChePinPriceModule.REMARK_DATA,
                        String::class.java,
                        editable.toString()
                    )
                } else {
                    basecell!!.postLiveData(
                        OrderChePinPriceModule.REMARK_DATA,
                        String::class.java,
                        ""
                    )
                }
            }
        })
        // On ACTION_DOWN a scrolling parent is told not to intercept, so drags stay inside the
        // field. ACTION_UP gives interception back. Returning false lets the EditText still handle
        // the touch itself.
        findViewById<EditText>(R.id.chepin_editText).setOnTouchListener { v, event ->
            findViewById<EditText>(R.id.chepin_editText).requestFocus()
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                v?.also {
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
            } else if (MotionEvent.ACTION_UP == event.action) {
                v?.also {
                    v.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // This assumes the view was created with an Activity context. Focus follows the keyboard,
        // so hiding the keyboard also takes focus off the remark field.
        KeyboardHeightObserver.listen(
            context as Activity,
            object : KeyboardHeightObserver.KeyboardListener {
                override fun onKeyboardShown(keyboardHeight: Int) {
                    findViewById<EditText>(R.id.chepin_editText).requestFocus()
                }

                override fun onKeyboardHidden(keyboardHeight: Int) {
                    findViewById<EditText>(R.id.chepin_editText).clearFocus()
                }

            })

        // Clicks on the invoice row are reported through the cell with the value 1.
        basecell?.setOnClickListener(
            findViewById<LinearLayout>(
                R.id.order_confirm_merge_user_area_invoice_parent
            ), 1
        )
    }

    override fun cellInitialized(baseCell: BaseCell<*, *>?) {
        // For any other cell type confirmData keeps its previous value, while basecell is still
        // replaced.
        if (baseCell is OrderChePinPriceCell) {
            this.confirmData = baseCell.getConfirmData()
        }
        basecell = baseCell
    }

    fun initView() {
        // Passing this as root attaches the inflated layout directly to this LinearLayout.
        itemView = inflate(context, R.layout.item_chepin_product_pay, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    }

    override fun postBindView(baseCell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(baseCell: BaseCell<*, *>?) {
    }
}
