package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.bean.ProductItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperServiceCell
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * One service row under the value-added items: name, price and count.
 */
class OrderSubmitSuperServiceView(context: Context) : LinearLayout(context), CellView {

    private var serviceData: ProductItemInfosBean? = null

    init {
        initView()
    }

    fun initView() {
        inflate(context, R.layout.layout_order_submit_module_product_item, this)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitSuperServiceCell) {
            serviceData = cell.data
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (serviceData == null) return

        val name = serviceData?.productBaseInfo?.displayName ?: serviceData?.productBaseInfo?.productName
        findViewById<TextView?>(R.id.txt_title)?.text = name
        findViewById<TextView?>(R.id.txt_title)?.visibility =
            if (TextUtils.isEmpty(name)) View.INVISIBLE else View.VISIBLE

        val price = serviceData?.priceInfo?.displayPrice ?: serviceData?.priceInfo?.price
        if (TextUtils.isEmpty(price)) {
            findViewById<TextView?>(R.id.txt_price)?.visibility = View.INVISIBLE
        } else {
            findViewById<TextView?>(R.id.txt_price)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.txt_price)?.text = "¥" + TextUtil.formatStringNumber(price)
        }

        val num = serviceData?.productNum
        if (num == null || num <= 0) {
            findViewById<TextView?>(R.id.txt_num)?.visibility = View.INVISIBLE
        } else {
            findViewById<TextView?>(R.id.txt_num)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.txt_num)?.text = StringBuilder().append('x').append(num).toString()
        }
        findViewById<View?>(R.id.lyt_tag)?.visibility = View.GONE
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
