/*
 * Renders one add-on product as a card in an order-submit list, lets the user step its quantity
 * between zero and a purchase limit, and reports each step both to an event tracker and to the
 * owning cell. The constructor inflates the layout. cellInitialized captures the cell's bean into
 * data, and postBindView reads it to size the card, choose between a price-and-quantity layout and
 * a car-details layout, fill in the image, title and prices, and attach the add and delete
 * listeners. Those listeners change selectNum on the held bean and post a ChePinAddData (type 1
 * for add, 2 for delete) under OrderSubmitSuperProductModule.ADD_DATA. cellInitialized must run
 * before postBindView, because binding with no data does nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.ChePinAddData
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperItemCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.module.OrderSubmitSuperProductModule
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.ImageLoaderUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.TuhuRegularTextView
import cn.dortemex.util.DisplayUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import org.json.JSONException
import org.json.JSONObject

class OrderSubmitSuperItemView constructor(context: Context) : RelativeLayout(context), CellView {

    /**
     * Because the layout is inflated with this view as its parent, the value stored here is this
     * view itself.
     */
    private var itemView: View? = null

    /**
     * Set from data.size on every bind, with null read as 0; a value above 1 switches the card to
     * a fixed width.
     */
    var size: Int? = 0

    /**
     * Filled by cellInitialized; the click handlers read it when tapped and change selectNum on
     * this object, so they act on whatever bean was last assigned.
     */
    var data: SuperValueItemInfosBean? = null

    var position: Int = 0

    /**
     * Inflating here means every child looked up by findViewById exists before any bind callback
     * runs.
     */
    init {
        initView()
    }

    /**
     * Sends a "clickListing" event carrying the item id, the tapped area label, an ext map, a
     * fixed page URL and a track id chosen by order type. For example, pid "P1" and pName "Oil"
     * give ext as the string {"P1":"Oil"}; an empty or null pid uses a fixed fallback key instead.
     * Order types other than "Tires" and "ChePing" send no track_id. Every failure is reported and
     * swallowed, so tracking never interrupts the tap handling that follows it.
     */
    private fun clickListing(orderType: String?, pid: String?, pName: String?, type: String?) {
        try {
            val element = JSONObject()
            element.put("itemIdStr", pid)
            element.put("clickArea", type)
            val ext = JSONObject()
            // A failure while filling ext is caught separately, so the event is still sent with
            // whatever ext holds.
            try {
                if (TextUtils.isEmpty(pid)) {
                    ext.put("无pid", pName)
                } else {
                    ext.put(pid, pName)
                }
            } catch (e: JSONException) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
            // ext is stored as a JSON string, not as a nested object.
            element.put("ext", ext.toString())
            element.put("pageUrl", "/placeOrder")
            if (orderType == "Tires") {
                element.put("track_id", "a1.b430.c484.clickListing")
            } else if (orderType == "ChePing") {
                element.put("track_id", "a1.b423.c429.clickListing")
            }
            EventTracker.getInstance().track2("clickListing", element)
        } catch (e: Exception) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }

    }

    /**
     * Only an OrderSubmitSuperItemCell supplies data; for any other cell type the previous value
     * is kept.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitSuperItemCell) {
            data = cell.data
        }
    }

    fun initView() {
        // The fixed 80dp height set here is the card height; postBindView later sets only the
        // width of the inner root.
        itemView = View.inflate(context, R.layout.layout_chepin_item_other_service, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 80f))
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Without data nothing is rendered or wired, and the views keep their current state.
        data ?: return

        size = if (data?.size == null) 0 else data!!.size
        val carModel = data?.carModel
        // Used only by the tracking calls inside the click listeners, and captured at bind time.
        val orderType = cell?.getLiveData(OrderSubmitModulePage.ORDER_TYPE_KEY, String::class.java)
        // 如果数量大于1   宽度固定
        var isShowPirce = true
        // These params are changed in place, so each bind overwrites both width and margins.
        val layoutParams = findViewById<RelativeLayout>(R.id.rlyt_parent).layoutParams as LayoutParams
        // With size 3, each card is 246dp wide, and every card except position 0 gets an 8dp left
        // gap. With size 0 or 1, the single card spans the screen width minus 33dp.
        if (size!! > 1) {
            layoutParams.width = DisplayUtil.dpToPx(context, 246f)
            if (cell?.positionInParent == 0) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(DisplayUtil.dpToPx(context, 8f), 0, 0, 0)
            }
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 33f)
        }

        // With no car model, this visibility choice is skipped and the views keep their layout
        // defaults or earlier state. A car counts as complete when isOnlyHasTwo is set, or when
        // nian, paiLiang and tid are all non-empty; in that case the price and quantity views are
        // shown.
        if (carModel != null) {
            if (carModel.isOnlyHasTwo || (!TextUtils.isEmpty(carModel.nian) && !TextUtils.isEmpty(carModel.paiLiang) && !TextUtils.isEmpty(carModel.tid))) {

                findViewById<LinearLayout>(R.id.lyt_car_destrict).visibility = View.GONE

                findViewById<TuhuMediumTextView>(R.id.txt_order_price).visibility = View.VISIBLE
                findViewById<TuhuMediumTextView>(R.id.txt_order_price_icon).visibility = View.VISIBLE
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing_icon).visibility = View.VISIBLE
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.lyt_num).visibility = View.VISIBLE

                findViewById<IconFontTextView>(R.id.icon_text).visibility = View.VISIBLE
            } else {
                // For an incomplete car, a type-4 item shows the car-details block instead of
                // prices and quantity, titled by displayName or, if that is empty, by the fixed
                // fallback text.
                var isType4 = if (data?.superValueItemInfo?.superValueItemType == 4) true else false
                if (isType4) {
                    if (!TextUtils.isEmpty(data?.superValueItemInfo?.productInfo?.productBaseInfo?.displayName)) {
                        findViewById<TextView>(R.id.txt_title).setText(data?.superValueItemInfo?.productInfo?.productBaseInfo?.displayName)
                    } else {
                        findViewById<TextView>(R.id.txt_title).setText("专属小保养套餐")
                    }
                    findViewById<LinearLayout>(R.id.lyt_car_destrict).visibility = View.VISIBLE

                    findViewById<TuhuMediumTextView>(R.id.txt_order_price).visibility = View.GONE
                    findViewById<TuhuMediumTextView>(R.id.txt_order_price_icon).visibility = View.GONE
                    findViewById<TuhuRegularTextView>(R.id.txt_price_marketing_icon).visibility = View.GONE
                    findViewById<TuhuRegularTextView>(R.id.txt_price_marketing).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.lyt_num).visibility = View.GONE

                    findViewById<IconFontTextView>(R.id.icon_text).visibility = View.GONE

                    isShowPirce = false
                } else {
                    findViewById<LinearLayout>(R.id.lyt_car_destrict).visibility = View.GONE

                    findViewById<TuhuMediumTextView>(R.id.txt_order_price).visibility = View.VISIBLE
                    findViewById<TuhuMediumTextView>(R.id.txt_order_price_icon).visibility = View.VISIBLE
                    findViewById<TuhuRegularTextView>(R.id.txt_price_marketing_icon).visibility = View.VISIBLE
                    findViewById<TuhuRegularTextView>(R.id.txt_price_marketing).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.lyt_num).visibility = View.VISIBLE

                    findViewById<IconFontTextView>(R.id.icon_text).visibility = View.VISIBLE
                }
            }
        }

        // The image is loaded on every bind, whatever branch was taken above.
        ImageLoaderUtil.with(context).loadImage(data?.superValueItemInfo?.productInfo?.productBaseInfo?.productImageUrl, findViewById<ImageView>(R.id.icon_image))

        // A non-empty productName overrides any title set above, including the type-4 displayName
        // or fallback.
        if (!TextUtils.isEmpty(data?.superValueItemInfo?.productInfo?.productBaseInfo?.productName)) {
            findViewById<TextView>(R.id.txt_title).setText(data?.superValueItemInfo?.productInfo?.productBaseInfo?.productName)
        }
        // Each price pair (icon plus text) is shown only when its string is non-empty. The text is
        // a '¥' prefix followed by TextUtil.formatStringNumber of the raw value.
        if (isShowPirce && data?.superValueItemInfo?.productInfo?.priceInfo != null) {

            findViewById<LinearLayout>(R.id.lyt_car_destrict).visibility = View.GONE

            if (!TextUtils.isEmpty(data?.superValueItemInfo?.productInfo?.priceInfo?.takePrice)) {
                findViewById<TuhuMediumTextView>(R.id.txt_order_price).visibility = View.VISIBLE
                findViewById<TuhuMediumTextView>(R.id.txt_order_price_icon).visibility = View.VISIBLE

                findViewById<TuhuMediumTextView>(R.id.txt_order_price).text = StringBuilder().append('¥').append(TextUtil.formatStringNumber(data?.superValueItemInfo?.productInfo?.priceInfo?.takePrice)).toString()
            } else {
                findViewById<TuhuMediumTextView>(R.id.txt_order_price).visibility = View.GONE
                findViewById<TuhuMediumTextView>(R.id.txt_order_price_icon).visibility = View.GONE
            }


            if (!TextUtils.isEmpty(data?.superValueItemInfo?.productInfo?.priceInfo?.referencePrice)) {
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing).text = StringBuilder().append('¥').append(TextUtil.formatStringNumber(data?.superValueItemInfo?.productInfo?.priceInfo?.referencePrice)).toString()
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing).visibility = View.VISIBLE
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing_icon).visibility = View.VISIBLE
            } else {
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing).visibility = View.GONE
                findViewById<TuhuRegularTextView>(R.id.txt_price_marketing_icon).visibility = View.GONE
            }
        }
        // The add icon is greyed when the count equals maxBuyNum. Both being null also counts as
        // equal.
        if (data?.selectNum == data?.superValueItemInfo?.productInfo?.productExtraInfo?.maxBuyNum) {
            findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_unclick))
        } else {
            findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_click))
        }
        // This runs after the car branch, so for any item other than type 4 the car-details block
        // and icon_text end up hidden.
        val type4 = if (data?.superValueItemInfo?.superValueItemType == 4) true else false
        if (!type4) {
            findViewById<IconFontTextView>(R.id.icon_text).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lyt_car_destrict).visibility = View.GONE
        }

        // A positive count shows the number and the delete button. Zero or below hides both and
        // swaps the add button to a different icon.
        if (isShowPirce && data?.superValueItemInfo?.productInfo?.productExtraInfo != null) {
            if (data?.selectNum!! > 0) {
                findViewById<RelativeLayout>(R.id.lyt_order_product_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_order_product_num).text = "${data?.selectNum?.toString()}" + ""
                findViewById<ImageView>(R.id.icon_order_product_delete).visibility = View.VISIBLE
                if (data?.selectNum == data?.superValueItemInfo?.productInfo?.productExtraInfo?.maxBuyNum) {

                    findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_unclick))
                } else {
                    findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_click))
                }
            } else {
                findViewById<ImageView>(R.id.icon_order_product_delete).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lyt_order_product_num).visibility = View.GONE

                findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_tire_confirm_num_red))
            }
        }

        // A tap first logs the event. At the limit, it shows a message naming maxBuyNum and
        // changes nothing. Otherwise it adds one, refreshes the controls with the same rules used
        // at bind, and posts the new count.
        findViewById<ImageView>(R.id.icon_order_product_add).setOnClickListener {
            clickListing(orderType, data?.superValueItemInfo?.productInfo?.pid, data?.superValueItemInfo?.productInfo?.productBaseInfo?.productName, "增加数量")
            if (data?.selectNum == data?.superValueItemInfo?.productInfo?.productExtraInfo?.maxBuyNum) {
                NotifyMsgHelper.showMessage(context, StringBuilder("最大限购").append(data?.superValueItemInfo?.productInfo?.productExtraInfo?.maxBuyNum).append('件').toString())

            } else {
                // A null count stays null here.
                data?.apply { selectNum = selectNum?.plus(1) }

                if (data?.selectNum!! > 0) {
                    findViewById<RelativeLayout>(R.id.lyt_order_product_num).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_order_product_num).text = "${data?.selectNum?.toString()}" + ""
                    findViewById<ImageView>(R.id.icon_order_product_delete).visibility = View.VISIBLE
                    if (data?.selectNum == data?.superValueItemInfo?.productInfo?.productExtraInfo?.maxBuyNum) {

                        findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_unclick))
                    } else {
                        findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_click))
                    }
                } else {
                    findViewById<ImageView>(R.id.icon_order_product_delete).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.lyt_order_product_num).visibility = View.GONE

                    findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_tire_confirm_num_red))
                }

                // Type 1 marks an increase. The position comes from the cell and is 0 when there
                // is no cell.
                val chePinAddData = ChePinAddData()
                chePinAddData.position = cell?.positionInParent ?: 0
                chePinAddData.type = 1
                chePinAddData.selectCount = data?.selectNum!!
                cell!!.postLiveData(OrderSubmitSuperProductModule.ADD_DATA, ChePinAddData::class.java, chePinAddData)
            }
        }

        // This handler does not check the count before subtracting, because the delete button is
        // shown only while the count is positive. For example, a count of 1 drops to 0, the
        // controls hide, and a type-2 event is posted with count 0.
        findViewById<ImageView>(R.id.icon_order_product_delete).setOnClickListener {
            clickListing(orderType, this.data?.superValueItemInfo?.productInfo?.pid, this.data?.superValueItemInfo?.productInfo?.productBaseInfo?.productName, "减少数量")

            data?.apply { selectNum = selectNum?.minus(1) }

            if (this.data?.selectNum!! > 0) {
                findViewById<RelativeLayout>(R.id.lyt_order_product_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.txt_order_product_num).text = "${this.data?.selectNum}" + ""
                findViewById<ImageView>(R.id.icon_order_product_delete).visibility = View.VISIBLE
                if (this.data?.selectNum == this.data?.superValueItemInfo?.productInfo?.productExtraInfo?.maxBuyNum) {

                    findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_unclick))
                } else {
                    findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_chepin_add_click))
                }
            } else {
                // A count that fell to zero or below is stored as 0, so the count posted below is
                // not negative.
                data?.apply { selectNum = 0 }
                findViewById<ImageView>(R.id.icon_order_product_delete).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lyt_order_product_num).visibility = View.GONE
                findViewById<ImageView>(R.id.icon_order_product_add).setImageDrawable(context.resources.getDrawable(R.drawable.icon_tire_confirm_num_red))
            }

            // Type 2 marks a decrease, and it is posted even when the count reaches zero, so the
            // module learns that the item was removed.
            val chePinAddData = ChePinAddData()
            chePinAddData.position = cell?.positionInParent ?: 0
            chePinAddData.type = 2
            chePinAddData.selectCount = this.data?.selectNum!!
            cell!!.postLiveData(OrderSubmitSuperProductModule.ADD_DATA, ChePinAddData::class.java, chePinAddData)
        }
        // Registers the card root with the cell's own click handling, passing 0.
        cell?.setOnClickListener(findViewById<RelativeLayout>(R.id.rlyt_parent), 0)
    }

    /**
     * Unbinding releases nothing; data and the listeners stay in place until the next bind
     * replaces them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
