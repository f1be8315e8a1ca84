/*
 * Shows one after-sale or complaint record in the order detail list and opens the matching detail
 * screen when tapped. cellInitialized stores the cell and, for an OrderDetailAfterSaleCell, its
 * RefundCustomerSalesVer2 record. postBindView then fills in the image, number and status, shows
 * the section title only on the first row, and installs the click handler. The handler branches on
 * taskType to a routed refund detail page, a mobile-site web page, or CustomerComplaintActivity.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import common.app.util.helper.BundleHelper
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI
import cn.DorteMex.Activity.OrderCustomer.activity.CustomerComplaintActivity
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailAfterSaleCell
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSalesVer2
import app.api.ApiUrls
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.ImageLoader
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailAfterSaleView constructor(context: Context?) : RelativeLayout(context), CellLifecycleListener {

    private var refundCustomerSales: RefundCustomerSalesVer2? = null
    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null

    init {
        initView()
    }

    /**
     * 跳转到web页面
     */
    private fun startWebViewUI(url: String) {
        // Opens the in-app web view at the given URL, passing navHidden as 1 along with it.
        val mIntent = Intent(context, AutomotiveProductsWebViewUI::class.java)
        mIntent.putExtra("Url", url)
        mIntent.putExtra("navHidden", 1)
        context.startActivity(mIntent)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailAfterSaleCell) {
            refundCustomerSales = cell.refundCustomerSales
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(context, R.layout.explain_order_after_sale_item, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Nothing is bound until cellInitialized has supplied a record; basecell comes from that
        // same call, so the !! reads below hold.
        if (refundCustomerSales == null) {
            return
        }
        // Only the first row in the container shows the title, so the title heads the list once.
        if (basecell!!.getPositionInContainer() == 0) {
            findViewById<TextView>(R.id.txt_title).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.txt_title).visibility = View.GONE
        }
        // An empty or null productImage falls back to the built-in after-sale icon.
        if (!TextUtils.isEmpty(refundCustomerSales?.productImage)) {
            ImageLoader.getInstance(context).load(refundCustomerSales?.productImage, findViewById<ImageView>(R.id.tv_after_sale_img))
        } else {
            findViewById<ImageView>(R.id.tv_after_sale_img).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.iocn_order_aftersale))
        }
        findViewById<TextView>(R.id.tv_text_num).text = refundCustomerSales!!.id
        findViewById<TextView>(R.id.tv_text_state).text = refundCustomerSales!!.statusRemark
        // The listener reads refundCustomerSales at tap time, so it uses whatever record the view
        // holds at that moment.
        findViewById<RelativeLayout>(R.id.rl_order_after_sale_item).setOnClickListener {
            when (refundCustomerSales!!.taskType) {
                "AFTER_SALE" -> {
                    val bundle = Bundle()
                    bundle.putBoolean("back", true)
                    // The id is converted with StringUtil.toInt because the route takes an integer
                    // afterSaleId.
                    bundle.putInt("afterSaleId", StringUtil.toInt(refundCustomerSales!!.id))
                    BundleHelper.buildRoute(FilterRouterAtivityEnums.refundDetail, bundle).start(context)
                }
                "COMPLAINT" -> startWebViewUI("${ApiUrls.mobileSiteUrl}user/afterSales/list/${refundCustomerSales!!.id}")
                else -> {
                    val intent = Intent()
                    intent.setClass(context, CustomerComplaintActivity::class.java)
                    intent.putExtra("back", true)
                    intent.putExtra("tousuId", StringUtil.toInt(refundCustomerSales!!.id))
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
