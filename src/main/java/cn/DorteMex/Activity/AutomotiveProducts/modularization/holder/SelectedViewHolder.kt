/*
 * Binds a product page's selection summary from one ChoicesModule into up to five sections:
 * vehicle fitment, chosen quantity, chosen shop, delivery address and service tags. bindChoices
 * first clears the cell's expose URIs and registers the whole root with click id 1001. Each
 * section is then shown or hidden from its own part of the module. It adds an expose URI only when
 * it displays something, and may register its layout with the cell under its own click id. Every
 * section sets its visibility in both branches, and the vehicle text colour and service tags are
 * reset before use, because the holder may have shown another product before.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonSelectedCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesModule
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.view.FlowLayout

class SelectedViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val selectedRootLayout: LinearLayout = getView(R.id.ll_selected_root)
    private val carAllLayout: LinearLayout = getView(R.id.ll_car_all)
    private val carInfoLayout: RelativeLayout = getView(R.id.ll_car_info)
    private val carInfoText: TextView = getView(R.id.tv_car_info)
    /**
     * Captures the layout's original text colours so each bind can restore them before a model
     * name may turn the text dark.
     */
    private val carInfoDefaultColors = carInfoText.textColors
    private val billboardRightText: TextView = getView(R.id.tv_billboard_right)
    private val arrowRightText: TextView = getView(R.id.tv_arrow_right)
    private val buyCountLayout: RelativeLayout = getView(R.id.rl_buy_count)
    private val buyCountText: TextView = getView(R.id.tv_buy_count)
    private val tireShopLayout: RelativeLayout = getView(R.id.rl_tire_shop)
    private val shopNameText: TextView = getView(R.id.tv_shop_name)
    private val shopDistanceText: TextView = getView(R.id.tv_shop_distance)
    private val shopAddressText: TextView = getView(R.id.tv_shop_address)
    private val arrivedTagFlow: FlowLayout = getView(R.id.fl_arrived_tag)
    private val carAdapterLayout: RelativeLayout = getView(R.id.rl_car_adapter)
    private val carAdapterHintText: TextView = getView(R.id.tv_car_adapter_hint)
    private val addressLayout: RelativeLayout = getView(R.id.ll_address)
    private val addressDetailText: TextView = getView(R.id.tv_address_detail)
    private val adIconText: TextView = getView(R.id.tv_ad_icon)
    private val gotoAdapterText: TextView = getView(R.id.tv_goto_adapter)

    fun bindChoices(
        choicesModule: ChoicesModule,
        cell: CommonSelectedCell<*>,
    ) {
        cell.clearExposeUri()
        cell.setOnClickListener(selectedRootLayout, 1001)
        val choicesVehicleVo = choicesModule.choicesVehicleVo
        // TextUtils.equals is null-safe, so a null adaptaLevels still shows the vehicle section.
        // Only a missing vehicle object or the exact value "0" hides it.
        if (choicesVehicleVo == null
            || TextUtils.equals(choicesVehicleVo.adaptaLevels, "0")
        ) {
            carAllLayout.visibility = View.GONE
            carInfoLayout.visibility = View.GONE
            carAdapterLayout.visibility = View.GONE
        } else {
            carAllLayout.visibility = View.VISIBLE
            carInfoLayout.visibility = View.VISIBLE
            carAdapterLayout.visibility = View.VISIBLE
            // The placeholder text and default colour are set first so a reused holder never shows
            // the previous car. They stay in place when the module has no car or the built model
            // is blank.
            carInfoText.text = "请添加您的爱车"
            carInfoText.setTextColor(carInfoDefaultColors)
            choicesModule.car?.let { car ->
                val model: String
                // With a blank liYangName, the model is the model name, paiLiang and nian joined
                // by spaces. Otherwise it is the model name and liYangName, with each optional
                // part passed through CarTextUtils.emptyIfBlank.
                if (car.liYangName.isNullOrBlank()) {
                    model =
                        CarTextUtils.getModelName(car) + " " + CarTextUtils.emptyIfBlank(car.paiLiang) + " " + CarTextUtils.emptyIfBlank(car.nian)
                } else {
                    model =
                        CarTextUtils.getModelName(car) + " " + CarTextUtils.emptyIfBlank(car.liYangName)
                }
                // If all parts come back empty, the string is only spaces, which isBlank treats as
                // blank, so the placeholder stays.
                if (model.isBlank()) {
                    carInfoText.text = "请添加您的爱车"
                } else {
                    carInfoText.text = model
                    carInfoText.setTextColor(ContextCompat.getColor(context, R.color.color050912))
                    cell.addExposeUri("车型")
                }
            }
            // The arrow is hidden by default, and only the two branches that ask the user to act
            // make it visible.
            arrowRightText.visibility = View.GONE
            choicesVehicleVo.adaptaType?.let { adaptaType ->
                when (adaptaType) {
                    "addVehicle" -> {
                        carInfoText.text = "请添加您的爱车"
                        carAdapterHintText.text = "我们将根据您的车型适配商品"
                        gotoAdapterText.visibility = View.VISIBLE
                        carAdapterHintText.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                        gotoAdapterText.text = "去添加"
                        arrowRightText.visibility = View.VISIBLE
                    }
                    "replenishVehicle" -> {
                        carAdapterHintText.text = "您的车型信息不完善"
                        gotoAdapterText.visibility = View.VISIBLE
                        carAdapterHintText.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                        gotoAdapterText.text = "去完善"
                        arrowRightText.visibility = View.VISIBLE
                    }
                    "adaptaSuccess" -> {
                        carAdapterHintText.text = "此商品与爱车适配"
                        carAdapterHintText.setTextColor(ContextCompat.getColor(context, R.color.color00BC6B))
                        gotoAdapterText.visibility = View.GONE
                    }
                    "adaptaFail" -> {
                        carAdapterHintText.text = "此商品与爱车不适配"
                        carAdapterHintText.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                        gotoAdapterText.visibility = View.GONE
                    }
                }
            }
            // Here prefix matches choose the click id for the vehicle area, unlike the exact when
            // cases above. A null or any other adaptaType gets 3005.
            if (choicesVehicleVo.adaptaType?.startsWith("addVehicle") == true) {
                cell.setOnClickListener(carAllLayout, 3003)
            } else if (choicesVehicleVo.adaptaType?.startsWith("replenishVehicle") == true) {
                cell.setOnClickListener(carAllLayout, 3004)
            } else {
                cell.setOnClickListener(carAllLayout, 3005)
            }
        }
        // 购买数量部分
        val productVo = choicesModule.choicesProductVo
        // A null choicesProductVo makes the safe call yield null, which isNullOrBlank treats as
        // blank, so the quantity row is hidden.
        if (productVo?.choicesContent.isNullOrBlank()) {
            buyCountLayout.visibility = View.GONE
        } else {
            buyCountLayout.visibility = View.VISIBLE
            buyCountText.text = choicesModule.choicesProductVo?.choicesContent
            cell.addExposeUri("已选商品")
        }
        // 门店部分
        val shopVo = choicesModule.shopVo
        if (shopVo == null) {
            tireShopLayout.visibility = View.GONE
        } else {
            cell.addExposeUri("已选门店")
            shopNameText.text = shopVo.shopName
            if (shopVo.distanceContent.isNullOrBlank()) {
                shopDistanceText.visibility = View.GONE
            } else {
                shopDistanceText.text = shopVo.distanceContent
                shopDistanceText.visibility = View.VISIBLE
            }
            if (shopVo.shopAddress.isNullOrBlank()) {
                shopAddressText.visibility = View.GONE
            } else {
                // The separator is added only when a distance is shown beside the address. For
                // example, distance "1.2km" with address "Main St" gives address text " | Main St"
                // next to the distance, while a blank distance gives just "Main St".
                shopAddressText.text = if (!shopVo.distanceContent.isNullOrBlank()) {
                    " | ${shopVo.shopAddress}"
                } else {
                    shopVo.shopAddress
                }
                shopAddressText.visibility = View.VISIBLE
            }
            tireShopLayout.visibility = View.VISIBLE
        }
        // 收货地址部分
        val sendAddressVo = choicesModule.sendAddressVo
        if (sendAddressVo == null || TextUtils.isEmpty(sendAddressVo.sendAddressContent)) {
            addressLayout.visibility = View.GONE
        } else {
            cell.addExposeUri("送达")
            addressLayout.visibility = View.VISIBLE
            addressDetailText.text = sendAddressVo.sendAddressContent
            // routeType is matched by prefix, and a value starting with neither prefix registers
            // no listener on the address row during this bind.
            if (sendAddressVo.routeType?.startsWith("goLogin") == true) {
                cell.setOnClickListener(addressLayout, 2)
            } else if (sendAddressVo.routeType?.startsWith("sellectAddress") == true) {
                cell.setOnClickListener(addressLayout, 1)
            }
        }
        // 服务特色部分
        val serviceList = choicesModule.serviceEnsureVoList
        // Old tags are removed and the flow hidden before rebuilding, so tags from an earlier bind
        // never pile up. A non-null but empty list still makes the flow visible with no children
        // and adds the expose URI.
        arrivedTagFlow.removeAllViews()
        arrivedTagFlow.visibility = View.GONE
        if (serviceList != null) {
            cell.addExposeUri("服务特色")
            arrivedTagFlow.visibility = View.VISIBLE
            for (ensureVo in serviceList) {
                // Each tag is a horizontal LinearLayout holding a 12dp hook icon and 12sp text. It
                // is spaced 20dp on the right and 8dp on top, with dp values converted to pixels
                // for this context.
                val layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.rightMargin = DensityUtil2.dpToPx(context, 20f)
                layoutParams.topMargin = DensityUtil2.dpToPx(context, 8f)
                val hookIcon = ImageView(context)
                hookIcon.setImageResource(R.drawable.img_arrive_hook)
                hookIcon.layoutParams = LinearLayout.LayoutParams(
                    DensityUtil2.dpToPx(context, 12f),
                    DensityUtil2.dpToPx(context, 12f)
                )
                val hookText = TextView(context)
                hookText.text = ensureVo.content
                hookText.setTextColor(ContextCompat.getColor(context, R.color.color8C733E))
                hookText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                hookText.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val hookLayout = LinearLayout(context)
                hookLayout.layoutParams = layoutParams
                hookLayout.gravity = Gravity.CENTER
                hookLayout.orientation = LinearLayout.HORIZONTAL
                hookLayout.addView(hookIcon)
                hookLayout.addView(hookText)
                arrivedTagFlow.addView(hookLayout)
            }
        }
    }
}
