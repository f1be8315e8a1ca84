/*
 * Draws the shop and in-store booking part of an order detail list as a cell view. The layout is
 * inflated once at construction. cellInitialized stores the host cell and order data, and bindData
 * fills the children when the framework calls postBindView. bindData returns at once while
 * orderInfoData is null; otherwise it dereferences basecell with !!, so cellInitialized must have
 * run with an OrderDetailShopCell first. Visibility, text, backgrounds and tracking all come from
 * the shopInfo, shopReceiveInfo, presaleOrderInfo and extraInfo of that one order object. Taps on
 * child views are sent back to the cell with integer tags, so the cell decides what each one does.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.ShopInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailShopCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.Activity.common.helper.OrderDateFormatter
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * A LinearLayout holding layout_order_detail_shop; it implements CellLifecycleListener so the cell
 * framework decides when data arrives and when binding happens.
 */
class OrderDetailShopView(context: Context?) : LinearLayout(context), CellLifecycleListener {
    /**
     * Host cell from cellInitialized; bindData reads the container length from it and registers
     * click targets on it, and it is null until that call.
     */
    private var basecell: BaseCell<*, *>? = null
    /**
     * Set by initView to the result of inflating with this view passed as the parent, which
     * attaches the layout to this view.
     */
    private var itemView: View? = null
    /**
     * Filled only when the initializing cell is an OrderDetailShopCell; while it is null, bindData
     * leaves every child untouched.
     */
    private var orderInfoData: OrderDeatilMessageData? = null

    /**
     * Rebuilds the whole section from the stored order in one pass: corner background, shop block,
     * booking block, presale overrides, then click registration. Later steps overwrite
     * visibilities set by earlier ones, so the order of the blocks matters.
     */
    fun bindData() {
        if (this.orderInfoData == null) {
            return
        }
        val basecell = this.basecell!!
        // size is the last index in the container, found by reading BASECELLLENGTH and subtracting
        // one; for example, 3 cells give size 2, and positions 0, 1, 2 get top corners, plain and
        // bottom corners in that order.
        val size = (basecell.getLiveData(OrderAddressModule.BASECELLLENGTH, java.lang.Integer.TYPE) as Number).toInt() - 1
        // Corner rounding follows the cell's position in its container
        if (size == 0) {
            // A lone cell (length 1, size 0) gets all four corners rounded, which keeps it out of
            // the when below, where position 0 would otherwise take top corners only.
            findViewById<RelativeLayout>(R.id.logistics_shop_view).background = getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4)
        } else {
            val basecell1 = this.basecell!!
            when (basecell1.positionInContainer) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.logistics_shop_view).background = getResources().getDrawable(R.drawable.bg_whit_top_corners_4)
                }
                // This branch matches by value against the computed last index; it is checked
                // after 0, and the two cannot collide because size 0 was handled above.
                size -> {
                    findViewById<RelativeLayout>(R.id.logistics_shop_view).background = getResources().getDrawable(cn.dortemex.kf.R.drawable.bg_white_bottom_corners_4)
                }
                else -> {
                    findViewById<RelativeLayout>(R.id.logistics_shop_view).background = getResources().getDrawable(R.drawable.bg_order_product_white)
                }
            }
        }
        val orderInfoData = this.orderInfoData
        val shopInfo: ShopInfoData? = orderInfoData?.shopInfo
        // Without shopInfo, both the shop view and its parent are hidden; the presale branch below
        // can show logistics_shop_view again, but not logistics_shop_parent.
        findViewById<RelativeLayout>(R.id.logistics_shop_view).visibility = if (shopInfo != null) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.logistics_shop_parent).visibility = if (shopInfo != null) View.VISIBLE else View.GONE
        var presaleCity = ""
        var bookDateInfo: String? = null
        if (shopInfo != null) {
            // The notice line shows only when the description is non-empty and is hidden
            // otherwise.
            if (!TextUtils.isEmpty(shopInfo.description)) {
                findViewById<TextView>(R.id.notice_select_shop).visibility = View.VISIBLE
                findViewById<TextView>(R.id.notice_select_shop).text = shopInfo.description
            } else {
                findViewById<TextView>(R.id.notice_select_shop).visibility = View.GONE
            }
            val i = shopInfo.suspendStatus
            // Both status 1 and status 2 show the stop icon. The message line is set and shown
            // only when suspendBusinessTime is non-empty; otherwise this branch leaves its
            // visibility as it was.
            if (i == 1 || i == 2) {
                if (!TextUtils.isEmpty(shopInfo.suspendBusinessTime)) {
                    // The suspension time is placed between a fixed prefix and a fixed suffix.
                    findViewById<TextView>(R.id.logistics_shop_message).text = "提示：" + shopInfo.suspendBusinessTime + "暂停营业，复工后为您安排安装"
                    findViewById<TextView>(R.id.logistics_shop_message).visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.logistics_shop_stop).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.logistics_shop_stop).visibility = View.GONE
                findViewById<TextView>(R.id.logistics_shop_message).visibility = View.GONE
            }
            // Navigation is shown here first; the presale block below can hide it again.
            findViewById<LinearLayout>(R.id.logistics_shop_navigation).visibility = View.VISIBLE
            // bookDateInfo stays null unless extraInfo has a non-empty booking date, which also hides the
            // notice line below.
            if (this.orderInfoData!!.extraInfo != null && !TextUtils.isEmpty(this.orderInfoData?.extraInfo?.arrivedBookDateInfo)) {
                bookDateInfo = this.orderInfoData!!.extraInfo.arrivedBookDateInfo
            }
            findViewById<TextView>(R.id.logistics_notice_shop_message).visibility = if (StringUtil.isEmpty(bookDateInfo)) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.logistics_notice_shop_message).text = bookDateInfo
            findViewById<TextView>(R.id.logistics_shop_title).text = shopInfo.moduleTitle
            // default_small is passed first, and a fixed scheme-only string stands in for an empty
            // shopImage, so the loader never gets an empty address.
            ImageLoader.getInstance(getContext()).loadImage(R.drawable.default_small, if (!StringUtil.isEmpty(shopInfo.shopImage)) shopInfo.shopImage else "http://", findViewById<ImageView>(R.id.logistics_shop_imageView))
            findViewById<TextView>(R.id.logistics_shop_name).text = MyCenterUtil.formatText(shopInfo.shopName)
            findViewById<TextView>(R.id.logistics_shop_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.logistics_shop_address).text = MyCenterUtil.formatText(shopInfo.address)
            // Phone and name fall back to an empty string, so a missing value clears the field
            // rather than passing null.
            findViewById<TuhuRegularTextView>(R.id.logistics_shop_iphone).text = if (!TextUtils.isEmpty(this.orderInfoData?.userTel)) this.orderInfoData!!.userTel else ""
            findViewById<TextView>(R.id.logistics_shop_userName).text = if (!TextUtils.isEmpty(this.orderInfoData?.userName)) this.orderInfoData!!.userName else ""
            // Only shops that allow changes show the modification entry; each bind logs a show
            // event with the orderId and registers the entry with tag 5.
            if (shopInfo.isSupportModify) {
                findViewById<LinearLayout>(R.id.ll_logistics_address_modification).visibility = View.VISIBLE
                OrderTrackUtil.trackShow("orderDetail_updateReceivingInfo", this.orderInfoData!!.orderId, "到店")
                val basecell2 = this.basecell!!
                basecell2.setOnClickListener(findViewById<LinearLayout>(R.id.ll_logistics_address_modification), 5)
            } else {
                findViewById<LinearLayout>(R.id.ll_logistics_address_modification).visibility = View.GONE
            }
            val orderInfoData2 = this.orderInfoData
            // Without shopReceiveInfo, the whole booking block is hidden, and the booking button
            // gets no click registration.
            if (orderInfoData2 == null || orderInfoData2.shopReceiveInfo == null) {
                findViewById<ConstraintLayout>(R.id.lyt_receive_shop).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.lyt_receive_shop).visibility = View.VISIBLE
                val receiveStatus = this.orderInfoData!!.shopReceiveInfo.receiveStatus
                // The order type is compared with a fixed string through the null-safe
                // TextUtils.equals; a null orderType takes the else branch.
                val equals = TextUtils.equals("j寄存服务订单", this.orderInfoData?.orderType)
                // The formatted receive time is built before the status check but is only shown
                // for statuses 2, 3 and 4.
                val appointmentTime = if (equals) {
                    "预约取胎时间：" + OrderDateFormatter.formatDateTime(this.orderInfoData!!.shopReceiveInfo.receiveTime)
                } else {
                    "预约时间：" + OrderDateFormatter.formatDateTime(this.orderInfoData!!.shopReceiveInfo.receiveTime)
                }
                // The receive status decides the button's text and style and the hint lines
                if (receiveStatus == 1) {
                    // Status 1 uses white text on the submit background, and the order-type test
                    // chooses both the button label and the title line.
                    findViewById<TextView>(R.id.btn_revice_shop).setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white))
                    findViewById<TextView>(R.id.btn_revice_shop).setBackground(ContextCompat.getDrawable(getContext(), cn.dortemex.kf.R.drawable.bg_order_submit_round_rectangle))
                    var receiveTitle: String? = if (TextUtils.equals("j寄存服务订单", this.orderInfoData?.orderType)) {
                        findViewById<TextView>(R.id.btn_revice_shop).setText("预约取胎")
                        "请预约取胎时间"
                    } else {
                        findViewById<TextView>(R.id.btn_revice_shop).setText("预约门店")
                        "提前预约·平均减少20分钟等待时间"
                    }
                    findViewById<TuhuBoldTextView>(R.id.txt_title).text = receiveTitle
                    findViewById<TextView>(R.id.txt_content).text = "预约到店时间 服务快人一步"
                } else if (receiveStatus == 2) {
                    findViewById<TextView>(R.id.btn_revice_shop).setText("修改预约")
                    findViewById<TextView>(R.id.btn_revice_shop).setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue8))
                    findViewById<TextView>(R.id.btn_revice_shop).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent_corner_gray))
                    findViewById<TuhuBoldTextView>(R.id.txt_title).text = appointmentTime
                    findViewById<TextView>(R.id.txt_content).text = "请准时到店安装，逾期需重新排队"
                } else if (receiveStatus == 3) {
                    // Statuses 3 and 4 show the same title and content lines; they differ only in
                    // the button label.
                    findViewById<TextView>(R.id.btn_revice_shop).setText("修改预约")
                    findViewById<TextView>(R.id.btn_revice_shop).setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue8))
                    findViewById<TextView>(R.id.btn_revice_shop).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent_corner_gray))
                    findViewById<TuhuBoldTextView>(R.id.txt_title).text = appointmentTime
                    findViewById<TextView>(R.id.txt_content).text = "预约信息已过期，请重新预约"
                } else if (receiveStatus == 4) {
                    findViewById<TextView>(R.id.btn_revice_shop).setText("暂不可预约")
                    findViewById<TextView>(R.id.btn_revice_shop).setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.ued_blackblue8))
                    findViewById<TextView>(R.id.btn_revice_shop).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent_corner_gray))
                    findViewById<TuhuBoldTextView>(R.id.txt_title).text = appointmentTime
                    findViewById<TextView>(R.id.txt_content).text = "预约信息已过期，请重新预约"
                } else if (receiveStatus == 5) {
                    // Status 5 shows its own fixed title and content instead of the appointment
                    // time, with white text on the blue background.
                    findViewById<TextView>(R.id.btn_revice_shop).setText("暂不可预约")
                    findViewById<TextView>(R.id.btn_revice_shop).setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white))
                    findViewById<TextView>(R.id.btn_revice_shop).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_blue4_radius_12))
                    findViewById<TuhuBoldTextView>(R.id.txt_title).text = "门店验货后，可预约服务时间"
                    findViewById<TextView>(R.id.txt_content).text = "门店验货完成后将短信通知您"
                }
                // The tracking call reads the button text after the status branch has set it, so
                // it must come last; a status outside 1 to 5 leaves the button and lines as they
                // were, and that earlier text is what gets logged.
                OrderTrackUtil.trackShowWithPath("order_booking", this.orderInfoData?.orderType, "/order", "a1.b12.c684.d210.showElement", findViewById<TextView>(R.id.btn_revice_shop).text.toString())
                val basecell3 = this.basecell!!
                // Tag 6 is registered for every status, including those whose label says booking
                // is not available.
                basecell3.setOnClickListener(findViewById<TextView>(R.id.btn_revice_shop), 6)
            }
        }
        val orderInfoData3 = this.orderInfoData
        if (orderInfoData3 == null || orderInfoData3.presaleOrderInfo == null) {
            // Without presale data, the default cover icon comes back, navigation and phone are
            // forced visible whatever the telephone value, and both presale rows are hidden.
            findViewById<ImageView>(R.id.logistics_shop_cover).setBackgroundResource(R.drawable.icon_orderinfo_shop)
            findViewById<LinearLayout>(R.id.logistics_shop_navigation).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.logistics_shop_phone).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.preSale_address_parent).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.preSale_address_user_parent).visibility = View.GONE
        } else {
            // Presale data forces the shop view visible even when a missing shopInfo hid it above.
            findViewById<RelativeLayout>(R.id.logistics_shop_view).visibility = View.VISIBLE
            val presaleOrderInfo = this.orderInfoData!!.presaleOrderInfo
            val expectDeliveryTime = presaleOrderInfo.expectDeliveryTime
            findViewById<TextView>(R.id.preSale_install_time).text = expectDeliveryTime
            // The delivery time text is always set, but its row is hidden when the time is empty.
            findViewById<RelativeLayout>(R.id.preSale_install_time_title_parent).visibility = if (StringUtil.isEmpty(expectDeliveryTime)) View.GONE else View.VISIBLE
            if (presaleOrderInfo.presaleExpectCityInfo != null && !TextUtils.isEmpty(presaleOrderInfo.presaleExpectCityInfo.city)) {
                // presaleCity stays empty unless the presale has a non-empty expected city; that emptiness
                // drives the rest of this branch.
                presaleCity = presaleOrderInfo.presaleExpectCityInfo.city
            }
            findViewById<TextView>(R.id.preSale_province).text = presaleCity
            findViewById<RelativeLayout>(R.id.preSale_province_title_parent).visibility = if (StringUtil.isEmpty(presaleCity)) View.GONE else View.VISIBLE
            // The presale notice is always hidden in this branch.
            findViewById<TextView>(R.id.notice_preSale_shop_message).visibility = View.GONE
            if (!StringUtil.isEmpty(presaleCity)) {
                // A presale city changes the title and cover, hides navigation and phone, and
                // overrides what the shopInfo block set.
                findViewById<TextView>(R.id.logistics_shop_title).text = "预订信息"
                findViewById<ImageView>(R.id.logistics_shop_cover).setBackgroundResource(R.drawable.shop_receive_make)
                findViewById<RelativeLayout>(R.id.logistics_shop_view).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.logistics_shop_navigation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.logistics_shop_phone).visibility = View.GONE
                // presaleCity is never empty inside this branch, so with shopInfo the presale address
                // shows and navigation stays hidden, and without shopInfo the user's name and
                // phone are shown.
                if (StringUtil.isEmpty(presaleCity) || shopInfo != null) {
                    if (shopInfo != null) {
                        if (!StringUtil.isEmpty(presaleCity)) {
                            findViewById<RelativeLayout>(R.id.preSale_address_parent).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.logistics_shop_navigation).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.preSale_address_parent).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.logistics_shop_navigation).visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(shopInfo.telephone)) {
                                findViewById<LinearLayout>(R.id.logistics_shop_phone).visibility = View.VISIBLE
                            } else {
                                findViewById<LinearLayout>(R.id.logistics_shop_phone).visibility = View.GONE
                            }
                        }
                        findViewById<RelativeLayout>(R.id.preSale_address_user_parent).visibility = View.GONE
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.preSale_address_user_parent).visibility = View.VISIBLE
                    // The user's name and phone share one line, separated by two spaces.
                    findViewById<TextView>(R.id.preSale_address_user_name).text = this.orderInfoData!!.userName + "  " + this.orderInfoData!!.userTel
                }
            } else {
                // With no city, the user row is hidden only when isShowSent is false; otherwise
                // its earlier visibility stays.
                if (!presaleOrderInfo.isShowSent) {
                    findViewById<RelativeLayout>(R.id.preSale_address_user_parent).visibility = View.GONE
                }
            }
        }
        val basecell4 = this.basecell!!
        // Shop, navigation and phone taps are registered on every bind with tags 2, 3 and 4, even
        // when those views are hidden, so the cell tells them apart by tag.
        basecell4.setOnClickListener(findViewById<RelativeLayout>(R.id.lyt_shop), 2)
        val basecell5 = this.basecell!!
        basecell5.setOnClickListener(findViewById<LinearLayout>(R.id.logistics_shop_navigation), 3)
        val basecell6 = this.basecell!!
        basecell6.setOnClickListener(findViewById<LinearLayout>(R.id.logistics_shop_phone), 4)
    }

    /**
     * The cell is stored whatever its type, but the order data is replaced only for an
     * OrderDetailShopCell; any other cell keeps the earlier data.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailShopCell) {
            this.orderInfoData = cell.orderDeatilMessageData
        }
        this.basecell = cell
    }


    /**
     * Called from init, so it runs before cellInitialized and binds nothing; it only inflates the
     * layout and sizes this view.
     */
    fun initView() {
        this.itemView = LinearLayout.inflate(getContext(), R.layout.layout_order_detail_shop, this)
        // Full width, only as tall as its content.
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * The cell argument is ignored; binding uses only the fields stored by cellInitialized.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    /**
     * Unbinding does nothing, so the views keep their last bound state until the next bindData.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

    /**
     * Property initializers run before this block, so the fields are still null when the layout is
     * inflated.
     */
    init {
        initView()
    }
}
