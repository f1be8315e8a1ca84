/*
 * Shows the presale booking block of an order detail page inside a cell-based list.
 * cellInitialized keeps the order data only when the host cell is an OrderDetailShopCell. bindData
 * then reads that stored data to fill in the expected city, and shows either the user's name and
 * phone or the shop address section. The layout is inflated once in the constructor, so every
 * findViewById lookup assumes layout_order_detail_presale is already attached to this view.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailShopCell
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailPresaleView : LinearLayout, CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null

    private var itemView: View? = null

    /**
     * Stays null unless an OrderDetailShopCell initializes this view, and bindData does nothing
     * while it is null.
     */
    private var orderInfoData: OrderDeatilMessageData? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    fun bindData() {
        // Copying into a local val lets the smart cast to non-null hold for the rest of the
        // method, which a mutable property would not allow.
        val orderInfoData = this.orderInfoData
        if (orderInfoData != null) {
            if (orderInfoData.presaleOrderInfo != null) {
                findViewById<View>(R.id.logistics_presale_view).visibility = VISIBLE
                val presaleOrderInfo = orderInfoData.presaleOrderInfo
                // Defaults to empty, so a missing presaleExpectCityInfo and a blank city both lead
                // to the same no-city path below.
                var city = ""
                if (presaleOrderInfo.presaleExpectCityInfo != null && !TextUtils.isEmpty(presaleOrderInfo.presaleExpectCityInfo.city)) {
                    city = presaleOrderInfo.presaleExpectCityInfo.city
                }
                val presale_province = findViewById<TextView>(R.id.preSale_province)
                presale_province.text = city
                // The title row is hidden when city is empty; for example, a null
                // presaleExpectCityInfo leaves city as "" and the row becomes GONE.
                findViewById<View>(R.id.preSale_province_title_parent).visibility = if (StringUtil.isEmpty(city)) GONE else VISIBLE
                // The shop notice is hidden on every path that gets this far, whatever the city or
                // shop state.
                findViewById<View>(R.id.notice_preSale_shop_message).visibility = GONE
                if (!StringUtil.isEmpty(city)) {
                    findViewById<TextView>(R.id.logistics_shop_title).text = "预订信息"
                    findViewById<ImageView>(R.id.logistics_presale_cover).setBackgroundResource(R.drawable.shop_receive_make)
                    findViewById<View>(R.id.logistics_presale_view).visibility = VISIBLE
                    val tel: String
                    val update: String
                    // Without a shop, show the user's own contact details instead
                    if (!StringUtil.isEmpty(city) && orderInfoData?.shopInfo == null) {
                        tel = orderInfoData.userTel
                        update = orderInfoData.userName
                        findViewById<TextView>(R.id.preSale_address_user_name).text = "$update  $tel"
                        findViewById<View>(R.id.preSale_address_user_parent).visibility = VISIBLE
                        // Returning here skips the shop-address branch, so the user row that was
                        // just made VISIBLE stays visible.
                        return
                    }
                    // With a shop, the address section is shown and the user row hidden, so this
                    // method never makes both rows visible in one pass.
                    if (orderInfoData?.shopInfo != null) {
                        if (!StringUtil.isEmpty(city)) {
                            findViewById<View>(R.id.preSale_address_parent).visibility = VISIBLE
                        } else {
                            findViewById<View>(R.id.preSale_address_parent).visibility = GONE
                        }
                        findViewById<View>(R.id.preSale_address_user_parent).visibility = GONE

                    }

                } else {
                    // With no city, the rows are hidden only when isShowSent is false; otherwise
                    // they keep whatever visibility the layout or an earlier bind left.
                    if (!presaleOrderInfo.isShowSent) {
                        if (orderInfoData?.shopInfo != null) {
                            findViewById<View>(R.id.preSale_address_parent).visibility = GONE
                        }

                        findViewById<View>(R.id.preSale_address_user_parent).visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * Any cell is stored as basecell, but only an OrderDetailShopCell replaces orderInfoData;
     * other cell types leave it unchanged.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailShopCell) {
            orderInfoData = cell.orderDeatilMessageData

        }
        basecell = cell
    }

    fun initView() {
        // Inflating with this view as the root attaches the layout's children directly, which is
        // why findViewById on this view resolves the ids used in bindData.
        itemView = View.inflate(context, R.layout.layout_order_detail_presale, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
