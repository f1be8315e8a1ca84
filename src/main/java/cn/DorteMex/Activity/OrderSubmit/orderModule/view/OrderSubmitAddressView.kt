/*
 * Renders the address block of the order submission page inside a ConstraintLayout that inflates
 * its own layout when it is built. The cell hands over a ContactInfoBean in cellInitialized, and
 * postBindView later reads that stored bean to fill several parts: the consignee line, either a
 * store-install or an express-address section, the tag rows, an incomplete-region tip and a hint
 * banner. It then registers the tappable views with the cell under integer codes. getDeliverType
 * decides which delivery section applies and is consulted twice per bind. cellInitialized must run
 * before postBindView, because binding does nothing while the stored bean is null.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.monitor.PlaceOrderReporter
import strings.AddressFormatter
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.DisplayTextInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ShopInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.TagInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitAddressCell
import cn.DorteMex.android.R
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.dortemex.baseutility.util.LocationHelper
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 模块化提交_地址模块
 */
class OrderSubmitAddressView(context: Context) : ConstraintLayout(context), CellView {

    /**
     * Holds the value returned by View.inflate; because the layout is inflated with this view as
     * root, that value is this view itself, not the inflated child.
     */
    private var itemView: View? = null

    /**
     * Inflation happens at construction so every findViewById in postBindView resolves against the
     * attached layout; itemView's initializer runs before this block, so the assignment here is
     * not overwritten.
     */
    init {
        initView()
    }

    /**
     * Bean read by postBindView; while it is null the whole bind is skipped.
     */
    private var data: ContactInfoBean? = null

    /**
     * 初始化数据。
     *
     * @param cell 对应的Cell
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        (cell as? OrderSubmitAddressCell)?.let {
            // A cell of any other type, or null, leaves the previously stored bean in place.
            data = it.getData()
        }
    }

    /**
     * 绑定地址模块的数据与点击事件
     *
     * @param cell 对应的Cell
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        // Everything below runs only with a stored bean; with none, all views keep what the layout
        // or the last bind left in them.
        data?.also { addressBean ->
            findViewById<View>(R.id.lyt_address_null).visibility = View.GONE
            // The contact row is shown as soon as a bean exists, even when both name and phone are
            // empty.
            findViewById<ConstraintLayout>(R.id.lyt_contactMessage).visibility = View.VISIBLE

            val contactInfo = addressBean.consigneeInfo
            val deliveryInfoBean = addressBean.deliveryInfo
            // The consignee line counts as filled when either name or phone is non-empty; the
            // missing half then shows as an empty string rather than the prompt.
            if (contactInfo != null && (!TextUtils.isEmpty(contactInfo.userName) || !TextUtils.isEmpty(contactInfo.userTel))) {
                // 姓名
                findViewById<TextView>(R.id.txt_contactName).run {
                    setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color050912))
                    text = contactInfo.userName ?: ""
                }
                // 电话
                findViewById<TextView>(R.id.txt_contactName_tell)
                    .run {
                        setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color050912))
                        text = contactInfo.userTel ?: ""
                    }
            } else {
                // With neither name nor phone, the phone text is cleared and the name slot shows a
                // prompt in the tip color.
                findViewById<TextView>(R.id.txt_contactName_tell)
                    .run {
                        text = ""
                    }
                findViewById<TextView>(R.id.txt_contactName)
                    .run {
                        setTextColor(ContextCompat.getColor(context, R.color.tip_color_cart))
                        text = "添加收货人信息"
                    }
            }

            // When deliveryInfo is null, the address name, distance, detail and edit views are not
            // touched and keep whatever an earlier bind set.
            if (deliveryInfoBean != null) {
                // Type 1 is also the fallback of getDeliverType, so a bean with no selected
                // delivery type renders as the store section.
                if (getDeliverType(addressBean) == 1) {
                    //门店安装
                    findViewById<IconFontTextView>(R.id.txt_txt_contactName_edit).visibility = View.VISIBLE
                    val shopInfo: ShopInfoBean? = deliveryInfoBean.shopInfo
                    // A shop without a shopId is treated as no shop chosen.
                    if (shopInfo != null && !TextUtils.isEmpty(shopInfo.shopId)) {
                        findViewById<TextView>(R.id.txt_address_name)?.text =
                            StringBuilder("配送至").append(shopInfo.shopName).toString()
                        // The distance appears only when it parses to a positive number and
                        // LocationHelper.hasCoordinates() is true; for example "3.5" shows
                        // "3.5Km", while "0" hides it.
                        if (!shopInfo.distance.isNullOrEmpty() && TextUtil.parseDoubleSafe(shopInfo.distance) > 0.0 && LocationHelper.hasCoordinates()) {
                            findViewById<TextView>(R.id.txt_address_distance).run {
                                visibility = View.VISIBLE
                                text = shopInfo.distance + "Km"
                            }
                        } else {
                            findViewById<TextView>(R.id.txt_address_distance).visibility = View.GONE
                        }
                        if (shopInfo.addressInfo != null && !TextUtils.isEmpty(shopInfo.addressInfo?.getAddress())) {
                            findViewById<TextView>(R.id.txt_address_detial).run {
                                visibility = View.VISIBLE
                                text = shopInfo.addressInfo?.getAddress()
                            }
                        } else {
                            findViewById<TextView>(R.id.txt_address_detial).visibility = View.GONE
                        }
                    } else {
                        // With no valid shop, a prompt to pick one is shown and the distance and
                        // detail lines are hidden so no earlier shop data stays visible.
                        findViewById<TextView>(R.id.txt_address_name)?.text = "请选择安装门店"
                        findViewById<TextView>(R.id.txt_address_detial).visibility = View.GONE
                        findViewById<TextView>(R.id.txt_address_distance).visibility = View.GONE
                    }
                } else {
                    //快递配送
                    findViewById<IconFontTextView>(R.id.txt_txt_contactName_edit).visibility = View.GONE

                    // Every type other than 1 lands here, including values such as 2; missing area
                    // parts reach the formatter as empty strings through nullToEmpty.
                    val deliveryAddressInfoBean = deliveryInfoBean.addressInfo
                    val areaInfo = deliveryAddressInfoBean?.getAreaInfo()
                    val addressProvince = TextUtil.nullToEmpty(areaInfo?.getProvince())
                    val addressCity = TextUtil.nullToEmpty(areaInfo?.getCity())
                    val addressArea = TextUtil.nullToEmpty(areaInfo?.getDistrict())
                    val addressStreet = TextUtil.nullToEmpty(areaInfo?.getStreet())
                    val addressStreet2 = TextUtil.nullToEmpty(deliveryAddressInfoBean?.getAddress())
                    val address = AddressFormatter.concat(
                        addressProvince, addressCity, addressArea,
                        addressStreet, addressStreet2
                    )
                    // The heading depends only on the detailed address line: with province through
                    // street present but getAddress empty, the prompt is shown instead of the
                    // joined address.
                    if (!TextUtils.isEmpty(addressStreet2)) {
                        findViewById<TextView>(R.id.txt_address_name).text = "${address}收"
                    } else {
                        findViewById<TextView>(R.id.txt_address_name).text = "请添加您的收货信息"
                    }
                    // Distance and detail lines belong to the store section only, so the express
                    // section hides them.
                    findViewById<TextView>(R.id.txt_address_distance).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_address_detial).visibility = View.GONE
                }
            }

            // The tag rows are evaluated whenever a shop or an address object exists, whichever
            // delivery type was chosen above.
            if (addressBean.deliveryInfo?.shopInfo != null ||
                addressBean.deliveryInfo?.addressInfo != null
            ) {
                // Both rows start hidden, so a row shows only if some tag turns it on; later tags
                // overwrite earlier ones for the same row.
                findViewById<LinearLayout>(R.id.lyt_insure).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lyt_tag).visibility = View.GONE
                val tagLists: List<TagInfosBean>? = addressBean.tagInfos
                if (tagLists != null && tagLists.size > 0) {
                    for (i in 0 until tagLists.size) {
                        val bean = data?.tagInfos?.get(i)
                        val tagType = bean?.tagType
                        // Tag type 5 fills the insurance row; its detail arrow appears only when
                        // the tag has a jumpUrl.
                        if (bean != null && tagType != null && tagType == 5) { // 保障标签
                            findViewById<LinearLayout>(R.id.lyt_insure).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.icon_insure).text = bean.tagDesc
                            findViewById<TextView>(R.id.txt_insure_detail).text = bean.tagRemark
                            if (!TextUtils.isEmpty(bean.jumpUrl)) {
                                findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.icon_insure_detail).visibility = View.VISIBLE
                            } else {
                                findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.icon_insure_detail).visibility = View.GONE
                            }
                        } else {
                            // Any other non-null tag type drives the shared estimate row with its
                            // notice arrow, remark text and description.
                            val type = bean?.tagType
                            if (type != null) {
                                findViewById<LinearLayout>(R.id.lyt_tag).visibility = View.VISIBLE
                                if (!TextUtils.isEmpty(bean?.jumpUrl)) {
                                    findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.icon_notice_detail).visibility = View.VISIBLE
                                } else {
                                    findViewById<com.core.android.widget.iconfont.IconFontTextView>(R.id.icon_notice_detail).visibility = View.GONE
                                }
                                if (!TextUtils.isEmpty(bean?.tagRemark)) {
                                    findViewById<TextView>(R.id.txt_estimated_time).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.txt_estimated_time).text =
                                        bean?.tagRemark
                                } else {
                                    findViewById<TextView>(R.id.txt_estimated_time).visibility = View.GONE
                                }
                                // The description shows for non-negative types except 2: type 1
                                // shows it, while type 2 or type -1 hides it.
                                if (bean?.tagType!! >= 0 && (bean?.tagType == null || bean?.tagType != 2)) {
                                    findViewById<TextView>(R.id.icon_estimated).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.icon_estimated).text = bean?.tagDesc
                                } else {
                                    findViewById<TextView>(R.id.icon_estimated).visibility = View.GONE
                                }
                            } else {
                                // A tag with a null type hides the estimate row, which also undoes
                                // a row shown by an earlier tag in the same list.
                                findViewById<TextView>(R.id.icon_estimated).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.lyt_tag).visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // An empty or missing tag list also hides the inner time and description
                    // views, which the loop path does not reset up front.
                    findViewById<LinearLayout>(R.id.lyt_insure).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.lyt_tag).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_estimated_time).visibility = View.GONE
                    findViewById<TextView>(R.id.icon_estimated).visibility = View.GONE
                }
            } else {
                findViewById<LinearLayout>(R.id.lyt_insure).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lyt_tag).visibility = View.GONE
                findViewById<TextView>(R.id.txt_estimated_time).visibility = View.GONE
                findViewById<TextView>(R.id.icon_estimated).visibility = View.GONE
            }

            // The incomplete-region tip needs type exactly 0, so a selected type such as 2 gets
            // the express section above but never this tip.
            if (getDeliverType(addressBean) == 0 && deliveryInfoBean?.addressInfo != null) {
                if (!TextUtils.isEmpty(deliveryInfoBean.addressInfo?.completeTownTips?.content)) {
                    //地址不完整
                    findViewById<RelativeLayout>(R.id.lyt_address_region_parent).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_address_region_address).text = deliveryInfoBean.addressInfo?.completeTownTips?.content

                    // Confirm and reselect buttons appear only when both a suggested town id and
                    // the town text are present; otherwise the tip shows without actions.
                    if (!TextUtils.isEmpty(deliveryInfoBean.addressInfo?.completeTownId) && !TextUtils.isEmpty(deliveryInfoBean.addressInfo?.getCompleteTown())) {
                        findViewById<Button>(R.id.txt_address_region_confirm).visibility = View.VISIBLE
                        findViewById<Button>(R.id.txt_address_region_updater).visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.txt_address_region_confirm).visibility = View.GONE
                        findViewById<Button>(R.id.txt_address_region_updater).visibility = View.GONE
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.lyt_address_region_parent).visibility = View.GONE
                }
            } else {
                findViewById<RelativeLayout>(R.id.lyt_address_region_parent).visibility = View.GONE
            }

            val displayInfo: ArrayList<DisplayTextInfo>? = data?.displayTextInfos
            // isNullOrEmpty smart-casts displayInfo, so the else branch can index it directly;
            // only the first entry is displayed.
            if (displayInfo.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.lyt_shop_hint).visibility = View.GONE
                findViewById<ImageView>(R.id.img_line).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.lyt_shop_hint).visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the divider's space while the banner is shown.
                findViewById<ImageView>(R.id.img_line).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.txt_title).text = displayInfo[0]?.title
                findViewById<TextView>(R.id.txt_content).text = displayInfo[0]?.content
            }
            // Listeners are registered again on every bind, each view passed to the cell with an
            // integer code; the contact row uses 0, the address detail area, distance, arrow and
            // detail text all share 1, and codes 5 and 6 are not used here.
            cell?.setOnClickListener(findViewById<ConstraintLayout>(R.id.lyt_contactName), 0)//收货人
            cell?.setOnClickListener(findViewById<RelativeLayout>(R.id.lyt_address_detail), 1)//地址
            cell?.setOnClickListener(findViewById<TextView>(R.id.txt_address_distance), 1)//距离
            cell?.setOnClickListener(findViewById<IconFontTextView>(R.id.icon_right_arrow), 1)//箭头
            cell?.setOnClickListener(findViewById<Button>(R.id.txt_address_region_confirm), 2)//确认按钮
            cell?.setOnClickListener(findViewById<Button>(R.id.txt_address_region_updater), 3)//重新选择按钮
            cell?.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_tag), 4)//预计到达
            cell?.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_insure), 7)//保障
            cell?.setOnClickListener(findViewById<TextView>(R.id.txt_address_detial), 1)//详细地址
        }
    }

    /**
     * Returns the deliveryType of the first entry flagged isSelected. It falls back to 1 when the
     * list is null or empty, when nothing is selected, or when the selected entry has a null type;
     * that last case is also reported through PlaceOrderReporter. For entries [{0, unselected},
     * {2, selected}] the result is 2; for [{0, unselected}] it is 1.
     */
    fun getDeliverType(addressBean: ContactInfoBean?): Int {
        val supportedDeliveryTypes = addressBean?.deliveryInfo?.deliveryTypes
        if (supportedDeliveryTypes.isNullOrEmpty()) return 1
        for (i in supportedDeliveryTypes.indices) {
            //选中类型
            val selected = addressBean?.deliveryInfo
                ?.deliveryTypes
                ?.get(i)?.isSelected == true
            if (selected) {
                val deliveryType = addressBean?.deliveryInfo?.deliveryTypes?.get(i)?.deliveryType
                if (deliveryType == null) {
                    PlaceOrderReporter.logOrderError("模块化提单", "地址模块view层,配送方式为空", "deliveryType:null")
                    return 1
                }
                return deliveryType
            }
        }
        return 1
    }

    /**
     * @param cell 对应的Cell
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

    /**
     * Attaches the address layout as a child of this view and returns this view; each call adds
     * another copy, so it runs once, from init.
     */
    fun initView() {
        itemView = View.inflate(context, R.layout.layout_order_submit_module_address, this)
    }

}
