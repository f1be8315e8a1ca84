/*
 * Fills a card from one DetailShopData: the selected car, the purchase count, shop name, distance
 * and address, delivery timing, delivery fee, instalment text, deposit service and arrival tags.
 * All view references are looked up once, when the holder is created. bindShop must run for each
 * item to set the text and visibility of most sections. Taps on the root, the car-fit hint and the
 * deposit chooser go to the BaseCell with separate numeric ids, and exposure labels are registered
 * on the same cell. The purchase count first comes from the data and is replaced whenever the
 * price-selected live data emits.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailShopData
import cn.DorteMex.domain.tireInfo.PriceSelector
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.FlowLayout

import com.dortemex.ui.component.cell.BaseCell

class TireSelectedViewHolder(itemView: View) :
    BaseViewHolder(itemView) {
    private val selectedRoot = getView(R.id.ll_selected_root) as LinearLayout
    private val carInfoText = getView(R.id.tv_car_info) as TextView
    private val buyCountText = getView(R.id.tv_buy_count) as TextView

    private val tireShopLayout = getView(R.id.rl_tire_shop) as RelativeLayout
    private val shopNameText = getView(R.id.tv_shop_name) as TextView
    private val shopDistanceText = getView(R.id.tv_shop_distance) as TextView
    private val shopAddressText = getView(R.id.tv_shop_address) as TextView
    private val timelinessLayout = getView(R.id.ll_timeliness) as LinearLayout
    private val timelinessText = getView(R.id.tv_timeliness_des) as TextView
    private val deliveryFeeLayout = getView(R.id.ll_delivery_fee) as LinearLayout
    private val deliveryFeeText = getView(R.id.tv_delivery_fee) as TextView
    private val arrivedTagLayout = getView(R.id.fl_arrived_tag) as FlowLayout

    private val carAdapterLayout = getView(R.id.rl_car_adapter) as RelativeLayout
    private val stagesInfoLayout = getView(R.id.ll_stages_Info) as LinearLayout
    private val stagesInfoText = getView(R.id.tv_stages_Info) as TextView
    private val depositDetailLayout =
        getView(R.id.ll_deposit_service_detail) as LinearLayout
    private val depositChooseLayout =
        getView(R.id.rl_deposit_service_choose) as RelativeLayout
    private val depositChooseHint = getView(R.id.tv_deposit_choose_hint) as TextView
    private val depositServiceImage = getView(R.id.img_deposit_service) as ImageView
    private val depositServiceContent =
        getView(R.id.tv_deposit_service_content) as TextView

    /**
     * The holder is passed in explicitly, and it is always this instance when called from the
     * observer in bindShop.
     */
    private fun onPriceSelected(holder: TireSelectedViewHolder, selector: PriceSelector?) {
        // A null selector or a null num leaves the current count unchanged. Otherwise the value is
        // converted with toInt, so a num of 3 displays as 3 followed by the unit suffix.
        val num = selector?.num ?: return
        val insert = num.toInt()
        holder.buyCountText.text = "${insert}件"
    }

    @SuppressLint("SetTextI18n")
    fun bindShop(shopData: DetailShopData?, cell: BaseCell<*, *>) {
        // Exposure labels are cleared before the null check. A null shopData therefore removes the
        // labels from any earlier bind but leaves every view as it was.
        cell.clearExposeUri()
        shopData ?: return
        cell.addExposeUri("已选")
        cell.addExposeUri(if (shopData.isRecommendShop) "常去门店" else "已选门店")
        // The root, car-fit hint and deposit chooser report 1001, 1000 and 1002 to the cell, which
        // lets the cell tell the three tap targets apart.
        cell.setOnClickListener(selectedRoot, 1001)
        val car = shopData.car
        if (car == null) {
            carInfoText.text = context.resources.getString(R.string.complete_car_info)
            carInfoText.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
        } else {
            val value = CarTextUtils.getBrandAndModel(car)
            val liYangName = car.liYangName
            // Without liYangName, the text is brand and model, then paiLiang, then nian, joined by
            // spaces. With it, the text is brand and model followed by liYangName only.
            val carInfo = if (liYangName.isNullOrBlank()) {
                value + " " + CarTextUtils.emptyIfBlank(car.paiLiang) + " " + CarTextUtils.emptyIfBlank(
                    car.nian
                )
            } else {
                "$value " + CarTextUtils.emptyIfBlank(car.liYangName)
            }
            // The joined text always contains spaces. If every part is empty, it is only spaces,
            // counts as blank, and shows the red complete-car-info prompt.
            if (carInfo.isNullOrBlank()) {
                carInfoText.text = context.resources.getString(R.string.complete_car_info)
                carInfoText.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
            } else {
                carInfoText.text = carInfo
                carInfoText.setTextColor(ContextCompat.getColor(context, R.color.color050912))
            }
        }
        // the car adapter hint is shown only when the status is explicitly false
        val adapterStatusData = shopData.adapterStatusData?.isMatch
        if (adapterStatusData != null && !adapterStatusData) {
            carAdapterLayout.visibility = View.VISIBLE
            // The click target is registered only in the visible case.
            cell.setOnClickListener(carAdapterLayout, 1000)
        } else {
            carAdapterLayout.visibility = View.GONE
        }

        // This is the initial count from the data. The observer below overwrites it once a
        // PriceSelector with a num arrives, and a new observer is registered on every bind.
        buyCountText.text = "${shopData.buyNum}件"
        cell.observeLiveData("LD_TIRE_PRICE_SELECTED", PriceSelector::class.java) {
            onPriceSelected(this, it)
        }

        val shop = shopData.shop
        val shopInfo = shop?.shopInfo
        if (shopInfo != null) {
            shopNameText.text = shopInfo.shopName
            val distance = shopData.shop?.distance
            // A null or blank distance hides the distance label. Otherwise it reads as the
            // distance wrapped in a prefix and a km suffix, for example 2.5 gives "距您2.5km".
            if (distance.isNullOrBlank()) {
                shopDistanceText.visibility = View.GONE
            } else {
                shopDistanceText.text = StringBuilder()
                    .append("距您")
                    .append(shopData.shop?.distance)
                    .append("km").toString()
                shopDistanceText.visibility = View.VISIBLE
            }

            val address = shopInfo.address
            if (address.isNullOrBlank()) {
                shopAddressText.visibility = View.GONE
            } else {
                // The " | " separator is added only when the distance label is shown. For example,
                // distance 2.5 and address X read as "距您2.5km | X", while a blank distance shows
                // just X.
                shopAddressText.text =
                    if (shopData.shop?.distance.isNullOrBlank()) shopInfo.address else " | " + shopInfo.address
                shopAddressText.visibility = View.VISIBLE
            }

            val stockServiceIds = shopInfo.stockServiceIds
            // There are three cases. With a hint and no stock service ids, the detail row with its
            // image is shown. With a hint and at least one id, the clickable chooser is shown.
            // With no hint, both are hidden.
            if (!CarTextUtils.isEmptyOrNull(shopInfo.depositHint)) {
                if (stockServiceIds == null || stockServiceIds.isEmpty()) {
                    depositChooseLayout.visibility = View.GONE
                    depositDetailLayout.visibility = View.VISIBLE
                    depositServiceContent.text = shopInfo.depositHint
                    GlideImageLoader.with(context)
                        .loadImage(shopInfo.depositServiceImageUrl, depositServiceImage)
                } else {
                    depositChooseLayout.visibility = View.VISIBLE
                    depositDetailLayout.visibility = View.GONE
                    depositChooseHint.text = shopInfo.depositHint
                    cell.setOnClickListener(
                        depositChooseLayout,
                        1002
                    )
                }
            } else {
                depositChooseLayout.visibility = View.GONE
                depositDetailLayout.visibility = View.GONE
            }
            tireShopLayout.visibility = View.VISIBLE
        } else {
            // When shopInfo is null, the deposit rows keep whatever visibility they had before.
            tireShopLayout.visibility = View.GONE
        }

        val estimateTime = shopData.estimateTime
        val showArrivedDesc = estimateTime?.showArrivedDesc
        // The text is assigned even when null. Visibility then depends only on whether the
        // description is blank.
        timelinessText.text = showArrivedDesc
        timelinessLayout.visibility = if (showArrivedDesc.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val flashSale = shopData.flashSale
        // This check runs after the shop and timeliness visibility are set, so for a pre-sale item
        // it overrides both and hides them.
        if (null != flashSale && flashSale.isPreSale) {
            tireShopLayout.visibility = View.GONE
            timelinessLayout.visibility = View.GONE
        }
        val deliveryFee = shopData.shop?.deliveryFee?.let { StringUtils.formatPrice(it) }
        if (deliveryFee != null) {
            // Free delivery is shown only when formatPrice returns exactly "0". For example, a
            // formatted "0.00" would show as a per-item fee instead.
            if ("0" == deliveryFee) {
                deliveryFeeText.setText(R.string.free_delivery_fee)
            } else {
                deliveryFeeText.text = "运费：¥${deliveryFee}/条"
            }
        }

        // The instalment row's visibility must be set here, before the margin check below reads
        // it.
        stagesInfoLayout.visibility =
            if (shopData.stagesInfo.isNullOrBlank()) View.GONE else View.VISIBLE
        stagesInfoText.text = shopData.stagesInfo

        val lp = deliveryFeeLayout.layoutParams as LinearLayout.LayoutParams
        if (stagesInfoLayout.visibility == View.GONE) {
            // With no instalment row below it, the fee row gets a 12dp bottom margin. When that
            // row is shown, the margin is 0.
            lp.bottomMargin = DensityUtil.dp2px(context, 12.0f)
        } else {
            lp.bottomMargin = DensityUtil.dp2px(context, 0.0f)
        }

        // Assigning the params back is what applies the changed margin to the layout.
        deliveryFeeLayout.layoutParams = lp
        // A null fee hides the row, and its text stays as it was from any earlier bind.
        deliveryFeeLayout.visibility = if (deliveryFee.isNullOrBlank()) View.GONE else View.VISIBLE

        val arrivedTags = estimateTime?.tireDetailArrivedTags
        // Earlier tags are removed first so that tags do not pile up across binds. A non-null but
        // empty list still makes the empty container visible.
        arrivedTagLayout.removeAllViews()
        arrivedTagLayout.visibility = View.GONE
        if (arrivedTags != null) {
            arrivedTagLayout.visibility = View.VISIBLE
            for (tag in arrivedTags) {
                // Each tag becomes a horizontal row with a 20dp right gap and an 8dp top gap,
                // holding a 12dp hook icon and 12sp text.
                val lp2 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp2.rightMargin = DensityUtil.dp2px(context, 20.0f)
                lp2.topMargin = DensityUtil.dp2px(context, 8.0f)
                val imgHook = ImageView(context)
                imgHook.setImageResource(R.drawable.img_arrive_hook)
                imgHook.layoutParams = LinearLayout.LayoutParams(
                    DensityUtil.dp2px(context, 12.0f),
                    DensityUtil.dp2px(context, 12.0f)
                )
                val textContent = TextView(context)
                textContent.text = tag.content
                textContent.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color8C733E
                    )
                )
                textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                textContent.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val layout = LinearLayout(context)
                layout.layoutParams = lp2
                layout.gravity = Gravity.CENTER
                layout.orientation = LinearLayout.HORIZONTAL
                layout.addView(imgHook)
                layout.addView(textContent)
                arrivedTagLayout.addView(layout)
            }
        }
    }

}
