/*
 * Binds one maintenance package bean to a RecyclerView row and turns taps into EventBus commands.
 * bindCategoryItem returns early for a bean without a category item. Otherwise it sets the title,
 * prices, selection icon, recommendation banner and product image area, resetting each view in
 * both branches so a recycled holder shows no stale state. Both click handlers only post a
 * SimpleVersionCommandEvent and send Sensors Data tracking. This holder never changes
 * isDefaultExpand itself, so a row looks different only after it is bound again.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.JaldaTia.carstatus.hasPropertyAndProductItems
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateTotalPrice
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateTotalWithActivity
import cn.DorteMex.Activity.NewMaintenance.simplever.hasActivityProduct
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.TextValueHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.buildMaintenanceLayout
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.widget.TuhuMediumTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus

/**
 * The activity supplies resources for colours and strings, the context for buildMaintenanceLayout
 * and the ImageLoader2 request.
 */
class MaintenanceCategoryViewHolder(override val containerView: View,private val activity :AppCompatActivity) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * View IDs are registered once, when the holder is created, because the tip layout and the
     * root view are the same objects for every bean this holder binds.
     */
    init {
        SensorsDataAPI.sharedInstance()
            .setViewID(itemView.findViewById<RelativeLayout>(R.id.rl_suggest_tip), "maintenance_minimal_reason")
        SensorsDataAPI.sharedInstance().setViewID(containerView, "maintenance_minimal_check")
    }


    @SuppressLint("ResourceType", "SetTextI18n")
    fun bindCategoryItem(categoryItemBean: SimpleCategoryItemBean) {
        // A bean without a category item hides the whole row. Otherwise the row is shown again,
        // since a recycled holder may have been hidden by an earlier bind.
        if (categoryItemBean.newCategoryItem == null) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // Title from the engine oil product's brand and series, if one is selected
        val categoryName = categoryItemBean.newCategoryItem?.usedItems?.filter {
            it.resultType == MaintenanceItemResultType.PRODUCT.value
        }?.firstOrNull {
            it.baoYangType == "jiyou"
        }?.product?.let {
            "${it.brandZh}${it.brandSeries}${if (categoryItemBean.packageType == "xby") "小保养" else "大保养"}"
        }
        // A missing product or a blank generated name falls back to zhName.
        itemView.findViewById<TextView>(R.id.tv_category_name).text =
            if (categoryName.isNullOrBlank()) categoryItemBean.zhName else categoryName
        // Both branches set the typeface, because a recycled holder may still carry the bold face
        // of an earlier expanded bean.
        if (categoryItemBean.isDefaultExpand) {
            itemView.findViewById<TextView>(R.id.tv_category_name).paint.typeface = Typeface.DEFAULT_BOLD
        } else {
            itemView.findViewById<TextView>(R.id.tv_category_name).paint.typeface = Typeface.DEFAULT
        }
        categoryItemBean.newCategoryItem?.let {
            // The Double total is turned into text with toString, so the decimal count is not
            // fixed; for example 120.0 is passed as "120.0".
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).text =
                CarTextUtils.buildYuanSpanFromString(calculateTotalPrice(it).toString(), 16, 13, "#4B5466")
        }
        // The activity tag shows only when activityPackageTag is non-null; its text is not set
        // here.
        if (categoryItemBean.newCategoryItem?.activityPackageTag != null) {
            itemView.findViewById<TextView>(R.id.tv_activity_tag).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_activity_tag).visibility = View.GONE
        }


        // A row is treated as unadaptable only when the reason text is non-blank and the reason
        // model is present. The shown text is the model's prefix, tag text and suffix joined. The
        // row is dimmed to half opacity, both prices are hidden and itemView is disabled.
        if (!categoryItemBean.newCategoryItem?.inAdapteReason.isNullOrBlank()
            && categoryItemBean.newCategoryItem?.inAdapteReasonModel != null) {
            itemView.findViewById<TextView>(R.id.tv_no_adapter_reason).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_no_adapter_reason).text =
                "${categoryItemBean.newCategoryItem?.inAdapteReasonModel?.prefix}${categoryItemBean.newCategoryItem?.inAdapteReasonModel?.tag?.tag}${categoryItemBean.newCategoryItem?.inAdapteReasonModel?.suffix}"
            itemView.findViewById<ConstraintLayout>(R.id.cl_category_item).alpha = 0.5f
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
            itemView.setEnabled(false)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.cl_category_item).alpha = 1f
            itemView.findViewById<TextView>(R.id.tv_no_adapter_reason).visibility = View.GONE
            itemView.setEnabled(true)
            // Rows whose item has both property and product items hide the total price. That case
            // also hides the package price strip below.
            if (categoryItemBean.newCategoryItem?.let { it.hasPropertyAndProductItems } == true) {
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).visibility = View.GONE
            } else {
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).visibility = View.VISIBLE
            }
            // The package price strip is considered only for an expanded row or a row with an
            // activity product; all other rows hide it.
            if (!(categoryItemBean.isDefaultExpand
                        || categoryItemBean.newCategoryItem?.let { it.hasActivityProduct() } == true)) {
                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
            } else {
                // newCategoryItem cannot be null here, because a null item returned at the top of
                // the method.
                if (categoryItemBean.newCategoryItem!!.hasPropertyAndProductItems) {
                    itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
                } else {
                    categoryItemBean.newCategoryItem?.let {
                        val packagePrice: Double
                        // An expanded row compares the parsed promotionPrice with the total. For
                        // example, a total of 300.0 and a promotionPrice of "268" give 268.0 <
                        // 300.0, so the strip shows "到手价" with the promotionPrice string itself. A
                        // promotionPrice of "300" hides the strip.
                        if (categoryItemBean.isDefaultExpand) {
                            packagePrice =
                                CarTextUtils.parseDoubleSafe(it.promotionPrice)
                            val oldPrice = calculateTotalPrice(it)
                            if (packagePrice < oldPrice) {
                                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_package_price_tag).text = "到手价"
                                itemView.findViewById<TuhuMediumTextView>(R.id.tv_package_price).text =
                                    CarTextUtils.buildYuanSpanFromString(
                                        it.promotionPrice,
                                        16,
                                        13,
                                        "#FFFFFF"
                                    )
                            } else {
                                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
                            }
                        } else {
                            // A collapsed row with an activity product compares
                            // calculateTotalWithActivity with the total instead. It shows "抢购价"
                            // with the computed Double only when that value is strictly lower;
                            // equal or higher values hide the strip.
                            packagePrice = calculateTotalWithActivity(it)
                            val oldPrice = calculateTotalPrice(it)
                            if (packagePrice < oldPrice) {
                                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.VISIBLE
                                itemView.findViewById<TextView>(R.id.tv_package_price_tag).text = "抢购价"
                                itemView.findViewById<TuhuMediumTextView>(R.id.tv_package_price).text =
                                    CarTextUtils.buildYuanSpanFromString(
                                        packagePrice.toString(),
                                        16,
                                        13,
                                        "#FFFFFF"
                                    )
                            } else {
                                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
                            }
                        }
                    }
                }
            }

            // The select icon's glyph string and colour follow isDefaultExpand and are set in both
            // branches, so a recycled holder cannot keep the other state.
            if (categoryItemBean.isDefaultExpand) {
                itemView.findViewById<IconFontTextView>(R.id.iv_select).text =
                    activity.resources.getString(R.string.address_list_select_action)
                itemView.findViewById<IconFontTextView>(R.id.iv_select).setTextColor(
                    activity.resources.getColor(R.color.color4B5466)
                )
            } else {
                itemView.findViewById<IconFontTextView>(R.id.iv_select).text =
                    activity.resources.getString(R.string.address_list_select_no)
                itemView.findViewById<IconFontTextView>(R.id.iv_select).setTextColor(
                    activity.resources.getColor(R.color.colorD9D9D9)
                )
            }
        }

        // The listener is replaced on every bind so that it captures the bean currently shown, not
        // one bound earlier to this holder.
        itemView.setOnClickListener {
            onExpandClick(categoryItemBean, itemView)
        }

        // Without a recommendResourceBean, the background is reset and the banner and icon are
        // hidden.
        if (categoryItemBean.recommendResourceBean == null) {
            itemView.findViewById<ConstraintLayout>(R.id.cl_category_item)
                .setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_8)
            itemView.findViewById<RelativeLayout>(R.id.rl_suggest_tip).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_recommend_reason).visibility = View.GONE
        }
        // A non-blank recommendReason makes the row body plain white and shows the tip using the
        // bean's own background resId. The reason is always drawn in one fixed colour. A non-blank
        // tag is prepended in bold, coloured from the tagColor resource.
        categoryItemBean.recommendResourceBean?.let { recommendResourceBean ->
            if (recommendResourceBean.recommendReason.isNullOrBlank()) {
                itemView.findViewById<ConstraintLayout>(R.id.cl_category_item)
                    .setBackgroundResource(R.drawable.bg_shape_white_solid_top_radius_8)
                itemView.findViewById<RelativeLayout>(R.id.rl_suggest_tip).visibility = View.GONE
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.cl_category_item).setBackgroundResource(R.color.white)
                itemView.findViewById<RelativeLayout>(R.id.rl_suggest_tip)
                    .setBackgroundResource(recommendResourceBean.resId)
                itemView.findViewById<RelativeLayout>(R.id.rl_suggest_tip).visibility = View.VISIBLE
                if (recommendResourceBean.tag.isNullOrBlank()) {
                    itemView.findViewById<TextView>(R.id.tv_suggest_tip).text = Html.fromHtml(
                        "<font color='${Color.parseColor("#050912")}'>" +
                                "${recommendResourceBean.recommendReason}</font>"
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.tv_suggest_tip).text = Html.fromHtml(
                        "<strong> <font color='${activity.resources.getColor(recommendResourceBean.tagColor)}'>" +
                                "${recommendResourceBean.tag}   </font> </strong> <font color='" +
                                "${Color.parseColor("#050912")}'>${recommendResourceBean.recommendReason}</font>"
                    )
            }
                // A tagIcon of -1 means no icon; any other value is used as a drawable resource.
                if (recommendResourceBean.tagIcon != -1) {
                    itemView.findViewById<ImageView>(R.id.iv_recommend_reason).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_recommend_reason)
                        .setImageResource(recommendResourceBean.tagIcon)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_recommend_reason).visibility = View.GONE
                }
            }
        }

        // The tip listener is attached even while the tip is hidden, so it only fires when a bean
        // has a recommendation reason.
        itemView.findViewById<RelativeLayout>(R.id.rl_suggest_tip).setOnClickListener {
            onSuggestTipClick(categoryItemBean, it)
        }

        // The product image area appears only for packageType "xby" or "dby", and only when the
        // row passes the same unadaptable test used above.
        if (!(categoryItemBean.packageType == "xby" || categoryItemBean.packageType == "dby")) {
            itemView.findViewById<FrameLayout>(R.id.fl_image).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_simple_product_mask).visibility = View.GONE
        } else {
            if (!categoryItemBean.newCategoryItem?.inAdapteReason.isNullOrBlank()
                && categoryItemBean.newCategoryItem?.inAdapteReasonModel != null) {
                itemView.findViewById<FrameLayout>(R.id.fl_image).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_simple_product_mask).visibility = View.GONE
            } else {
                itemView.findViewById<FrameLayout>(R.id.fl_image).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_simple_product_mask).visibility = View.VISIBLE
                // buildMaintenanceLayout builds a new view on every bind. The container is emptied
                // before adding it, so recycled rows do not pile up layouts from earlier beans.
                val layout: View =
                    buildMaintenanceLayout(categoryItemBean.newCategoryItem!!, activity)
                itemView.findViewById<FrameLayout>(R.id.fl_image).removeAllViews()
                itemView.findViewById<FrameLayout>(R.id.fl_image).addView(layout)
                ImageLoader2.with(activity)
                    .loadCircle(
                        R.drawable.icon_simple_product_mask,
                        itemView.findViewById<ImageView>(R.id.iv_simple_product_mask),
                        8
                    )
            }
        }
    }

    /**
     * The tracking label reports the action the tap performs: "取消勾选" when the row is currently
     * expanded, "勾选" otherwise. The posted command carries the inverted isDefaultExpand as flag,
     * along with the bean itself.
     */
    @SensorsDataInstrumented
    private fun onExpandClick(categoryItemBean: SimpleCategoryItemBean, view: View) {
        ProductNavigator.trackClick(
            view,
            null,
            categoryItemBean.packageType,
            null,
            if (categoryItemBean.isDefaultExpand) "取消勾选" else "勾选",
            true
        )
        EventBus.getDefault()
            .post(
                SimpleVersionCommandEvent(
                    Command.EXPAND_COLLAPSE_COMMAND,
                    SimpleCategoryHolder().apply {
                        flag = !categoryItemBean.isDefaultExpand
                        categoryItem = categoryItemBean
                    })
            )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Posts START_CHECK_ERROR_COMMAND with only the bean's packageType, wrapped in a
     * TextValueHolder. It then records the check-error and click tracking events.
     */
    @SensorsDataInstrumented
    private fun onSuggestTipClick(
        categoryItemBean: SimpleCategoryItemBean, view: View
    ) {
        EventBus.getDefault()
            .post(
                SimpleVersionCommandEvent(
                    Command.START_CHECK_ERROR_COMMAND,
                    TextValueHolder().apply {
                        value = categoryItemBean.packageType
                    }
                )
            )
        ProductNavigator.trackCheckError(view, null, categoryItemBean.packageType, null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
