/*
 * Shows the delivery-address or install-shop block of an order confirmation page as a cell view,
 * plus an estimated arrival-time row. The constructor inflates the layout once. The cell framework
 * then calls cellInitialized, which stores the cell, its ConfirmChePingOrderData and the install
 * flag read from OrderAddressModule.INSTALL_DATA. postBindView then passes that stored data to
 * bindData. bindData hides the shared views and fills either the consignee-address variant
 * (isIntall false) or the shop variant (isIntall true). It then fills the arrival row and
 * registers four click targets on the cell. cellInitialized must run before postBindView,
 * otherwise bindData sees null data and a false install flag.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.AddressData
import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmChePingOrderData
import cn.DorteMex.Activity.OrderSubmit.bean.ShopData
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderAddressCell
import cn.DorteMex.Activity.OrderSubmit.ui.module.OrderAddressModule
import cn.DorteMex.android.R
import cn.DorteMex.android.R.id.order_confirm_merge_address_name_password_edit
import cn.DorteMex.android.R.id.order_confirm_merge_address_name_phone
import cn.DorteMex.android.R.id.order_confirm_merge_address_parent
import cn.DorteMex.android.R.id.order_confirm_merge_address_region_address
import cn.DorteMex.android.R.id.order_confirm_merge_address_region_address_wrap
import cn.DorteMex.android.R.id.order_confirm_merge_address_region_confirm
import cn.DorteMex.android.R.id.order_confirm_merge_address_region_parent
import cn.DorteMex.android.R.id.order_confirm_merge_address_region_updater
import cn.DorteMex.android.R.id.order_confirm_merge_delivery_add_address
import cn.DorteMex.android.R.id.order_confirm_merge_delivery_add_address_parent
import cn.DorteMex.android.R.id.order_confirm_merge_delivery_address
import cn.DorteMex.android.R.id.order_confirm_merge_estimated_icon
import cn.DorteMex.android.R.id.order_confirm_merge_estimated_time
import cn.DorteMex.android.R.id.order_confirm_merge_estimated_time_parent
import cn.DorteMex.android.R.id.order_confirm_merge_shop_detailed
import cn.DorteMex.android.R.id.order_confirm_merge_shop_distance
import cn.DorteMex.util.TextUtil.isBlankText
import cn.DorteMex.util.TextUtil.nullToEmpty
import cn.DorteMex.util.TextUtil.parseDoubleSafe
import cn.DorteMex.util.TextUtil.parseIntSafe
import cn.DorteMex.util.TextUtil.parseIntegerSafe
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.util.DisplayUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * One instance is created per cell view and is rebound on every postBindView, so bindData has to
 * reset whatever a previous bind left visible.
 */
class OrderAddressView : LinearLayout, CellView {

    /**
     * Holds the root returned by inflating into this layout; bindData looks views up through
     * findViewById on this view instead.
     */
    private var itemView: View? = null
    /**
     * Receives the click registrations in bindData; while it is null no listener is attached.
     */
    private var basecell: BaseCell<*, *>? = null
    /**
     * Chooses between the shop variant (true) and the address variant (false) everywhere in
     * bindData; it is set only by cellInitialized.
     */
    private var isIntall = false
    /**
     * Copied from an OrderAddressCell in cellInitialized and passed to bindData on each
     * postBindView.
     */
    private var confirmProductData: ConfirmChePingOrderData? = null

    /**
     * This is the only constructor, so the view can only be created in code with a Context, and
     * inflation happens right away.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: ConfirmChePingOrderData?) {
        if (data != null) {
            val address: AddressData? = data.address
            val shopInfo: ShopData? = data.shopInfo
            // These five views start hidden so that one bind cannot leak into the next; each
            // branch below re-shows only what it fills.
            findViewById<TextView>(order_confirm_merge_shop_detailed).visibility = View.GONE
            findViewById<TuhuRegularTextView>(order_confirm_merge_shop_distance).visibility =
                    View.GONE
            findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).visibility =
                    View.GONE
            findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).visibility =
                    View.GONE
            findViewById<LinearLayout>(order_confirm_merge_address_region_parent).visibility =
                    View.GONE
            // These stay null when there is no address, which later sends the name-and-phone line
            // to its placeholder prompt.
            var deliveryAddress: String? = null
            var name: String? = null
            var phoneNum: String? = null
            if (address != null) {
                name = address.contactName
                phoneNum = address.contactNumber
                findViewById<TuhuRegularTextView>(order_confirm_merge_address_name_phone).text =
                        address.contactName + "  " + address.contactNumber
                findViewById<TuhuRegularTextView>(order_confirm_merge_address_name_phone).textSize =
                        14f
                findViewById<TuhuRegularTextView>(order_confirm_merge_address_name_phone).setTextColor(
                    context.resources.getColor(
                        cn.dortemex.kf.R.color.color4B5466
                    )
                )
                // The edit icon is shown only in the shop variant.
                findViewById<IconFontTextView>(order_confirm_merge_address_name_password_edit).visibility =
                        if (isIntall) View.VISIBLE else View.GONE
                if (!isIntall) {
                    // The parts are joined with no separator in the order province, city,
                    // district, town, detail; null parts add nothing, so all-null gives an empty
                    // string.
                    deliveryAddress = nullToEmpty(address.province) +
                            nullToEmpty(address.city) +
                            nullToEmpty(
                                address.district
                            ) +
                            nullToEmpty(address.town) +
                            nullToEmpty(
                                address.addressDetail
                            )
                    // The '收' suffix is added only to a non-empty address, so an empty result is
                    // shown as empty rather than as the suffix alone.
                    findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).text =
                            if (TextUtils.isEmpty(deliveryAddress)) deliveryAddress else deliveryAddress + '收'
                    findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).visibility =
                            View.VISIBLE
                    val completeTownId = address.completeTownId
                    val completeTownIdInt = parseIntSafe(address.completeTownId)
                    val completeAddressTip = address.completeAddressTip
                    // The region-correction block is filled only when there is a tip. The tip text
                    // is always set, but the confirm button and address wrap appear only for a
                    // positive, non-blank town id. For example, completeTownId "0" parses to 0, so
                    // both stay hidden and the updater text is set to white instead of the
                    // highlight colour.
                    if (!isBlankText(completeAddressTip)) {
                        if (completeTownIdInt > 0 && !isBlankText(completeTownId)) {
                            findViewById<Button>(order_confirm_merge_address_region_confirm).visibility =
                                    View.VISIBLE
                            findViewById<LinearLayout>(order_confirm_merge_address_region_address_wrap).visibility =
                                    View.VISIBLE
                            findViewById<Button>(order_confirm_merge_address_region_updater).setTextColor(
                                Color.parseColor("#ff5500")
                            )
                        } else {
                            findViewById<Button>(order_confirm_merge_address_region_confirm).visibility =
                                    View.GONE
                            findViewById<LinearLayout>(order_confirm_merge_address_region_address_wrap).visibility =
                                    View.GONE
                            findViewById<Button>(order_confirm_merge_address_region_updater).setTextColor(
                                Color.parseColor("#FFFFFF")
                            )
                        }
                        findViewById<TextView>(order_confirm_merge_address_region_address).text =
                                completeAddressTip
                    }
                    // isIntall is always false at this point, so the row is shown exactly when the
                    // tip is non-blank.
                    findViewById<LinearLayout>(order_confirm_merge_address_region_parent).visibility =
                            if (isIntall || isBlankText(completeAddressTip)) View.GONE else View.VISIBLE
                }
            } else {
                // With no address in the address variant, the add-address line is shown with the
                // "add your delivery info" hint.
                if (!isIntall) {
                    findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).hint =
                            if (isIntall) "暂未选择门店信息" else "请添加您的收货信息"
                    findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).visibility =
                            View.VISIBLE
                }
            }
            // The shop variant is filled from shopInfo after the address part. It overwrites the
            // delivery-address text and colour that the reset left hidden.
            if (isIntall) {
                if (shopInfo != null) {
                    val shopName = shopInfo.shopName
                    // The distance is parsed once and used both for the label and for the
                    // visibility check.
                    val distance: Double = parseDoubleSafe(shopInfo.distance)
                    findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).text =
                            StringBuilder("配送至").append(nullToEmpty(shopName)).toString()
                    findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).setTextColor(
                        context.resources.getColor(
                            cn.dortemex.kf.R.color.color050912
                        )
                    )
                    val address = shopInfo.address
                    findViewById<TextView>(order_confirm_merge_shop_detailed).text = address
                    findViewById<TextView>(order_confirm_merge_shop_detailed).visibility =
                            if (isBlankText(address)) View.GONE else View.VISIBLE
                    // For example, a distance of 3.5 shows as "3.5Km". The label appears only when
                    // LocationHelper reports coordinates and the distance is above zero.
                    findViewById<TuhuRegularTextView>(order_confirm_merge_shop_distance).text =
                            "${distance}Km"
                    findViewById<TuhuRegularTextView>(order_confirm_merge_shop_distance).visibility =
                            if (LocationHelper.hasCoordinates() && distance > 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    // A blank shop name leaves the delivery-address line hidden from the reset and
                    // shows the add prompt instead.
                    if (isBlankText(shopName)) {
                        findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).hint =
                                if (isIntall) "暂未选择门店信息" else "请添加您的收货信息"
                        findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).visibility =
                                View.VISIBLE
                    } else {
                        findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).visibility =
                                View.VISIBLE
                    }
                } else {
                    // Without shopInfo the prompt is set as text here, not as a hint as in the
                    // other branches.
                    findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).text =
                            if (isIntall) "暂未选择门店信息" else "请添加您的收货信息"
                    findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).visibility =
                            View.VISIBLE
                }
            }
            // This runs in both variants, including when address is null, and replaces the line
            // with an add-consignee prompt. Size and colour differ by mode: 14f in the shop
            // variant and 16f in the address variant.
            if (isBlankText(name) || isBlankText(phoneNum)) {
                findViewById<TuhuRegularTextView>(order_confirm_merge_address_name_phone).text =
                        if (isIntall) "添加收货人信息" else "新增收货信息"
                findViewById<TuhuRegularTextView>(order_confirm_merge_address_name_phone).textSize =
                        if (isIntall) 14f else 16f
                findViewById<TuhuRegularTextView>(order_confirm_merge_address_name_phone).setTextColor(
                    if (isIntall) context.resources.getColor(cn.dortemex.kf.R.color.colorFF5500) else context.resources.getColor(
                        cn.dortemex.kf.R.color.gray33
                    )
                )
            }
        } else {
            // Only these two views are changed for null data; the other views keep what the
            // previous bind left.
            findViewById<TuhuBoldTextView>(order_confirm_merge_delivery_address).visibility =
                    View.GONE
            findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).text =
                    if (isIntall) "暂未选择门店信息" else "请添加您的收货信息"
            findViewById<TuhuRegularTextView>(order_confirm_merge_delivery_add_address).visibility =
                    View.VISIBLE
        }
        // The arrival row is handled separately from the null check above, and the safe call skips
        // it when data is null.
        if (data?.arrivalTimeInfo != null) {
            val labelType = data.arrivalTimeInfo.labelType
            // A null or blank label type becomes -1, which matches no icon case below.
            val type =
                    if (labelType == null || labelType.isBlank()) -1 else parseIntegerSafe(
                        data.arrivalTimeInfo.labelType
                    )
            val arrivalTime = data.arrivalTimeInfo.arrivalTime
            if (isBlankText(arrivalTime)) {
                findViewById<LinearLayout>(order_confirm_merge_estimated_time_parent).visibility =
                        View.GONE
            } else {
                findViewById<LinearLayout>(order_confirm_merge_estimated_time_parent).visibility =
                        View.VISIBLE
                // Types 0, 1 and 3 set their own drawable. Type 2 and any other value leave the
                // icon background as it was.
                when (type) {
                    0 -> findViewById<ImageView>(order_confirm_merge_estimated_icon).setBackgroundResource(
                        cn.dortemex.kf.R.drawable.new_install_now_tag
                    )
                    1 -> findViewById<ImageView>(order_confirm_merge_estimated_icon).setBackgroundResource(
                        cn.dortemex.kf.R.drawable.tomorrow_arrive_tag
                    )
                    2 -> {
                    }
                    3 -> findViewById<ImageView>(order_confirm_merge_estimated_icon).setBackgroundResource(
                        cn.dortemex.kf.R.drawable.today_arrival_detail
                    )
                    else -> {
                    }
                }
                findViewById<TextView>(order_confirm_merge_estimated_time).text =
                        arrivalTime
                // The left padding is set again on every bind. Its value is 10dp converted to
                // pixels.
                findViewById<TextView>(order_confirm_merge_estimated_time).setPadding(
                    DisplayUtil.dpToPx(
                        context,
                        10f
                    ), 0, 0, 0
                )
                // Only type 2 hides the icon. For example, -1 keeps the icon visible with whatever
                // background it had before.
                if (type != 2) {
                    findViewById<ImageView>(order_confirm_merge_estimated_icon).visibility =
                            View.VISIBLE
                } else {
                    findViewById<ImageView>(order_confirm_merge_estimated_icon).visibility =
                            View.GONE
                }
            }
        }
        // The indices 0 to 3 identify these four views to the cell's click handling. They are
        // registered again on every bind.
        basecell?.setOnClickListener(findViewById<RelativeLayout>(order_confirm_merge_address_parent), 0)
        basecell?.setOnClickListener(findViewById<LinearLayout>(order_confirm_merge_delivery_add_address_parent), 1)
        basecell?.setOnClickListener(findViewById<Button>(order_confirm_merge_address_region_confirm), 2)
        basecell?.setOnClickListener(findViewById<Button>(order_confirm_merge_address_region_updater), 3)
    }

    /**
     * This stores the cell and the install flag; it must precede postBindView for bindData to see
     * them.
     */
    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        // The data is replaced only for an OrderAddressCell; any other cell type keeps the
        // previous value.
        if (basecell is OrderAddressCell) {
            confirmProductData = basecell.data
        }
        this.basecell = basecell
        // The flag is read as a Boolean from the cell's live data under
        // OrderAddressModule.INSTALL_DATA.
        isIntall = basecell?.getLiveData(OrderAddressModule.INSTALL_DATA, Boolean::class.java) as Boolean
    }

    /**
     * The layout is inflated with this view as parent, so its contents become this view's
     * children. Width matches the parent and height wraps the content.
     */
    fun initView() {
        itemView = View.inflate(context, R.layout.order_confirm_cheping_shop_address, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * This binds whatever cellInitialized stored; when that is null, bindData shows the add
     * prompt.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData(confirmProductData)
    }

    /**
     * Nothing is released on unbind; the next postBindView resets the views through bindData.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
