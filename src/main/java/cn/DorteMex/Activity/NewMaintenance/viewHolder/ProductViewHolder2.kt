/*
 * Binds one product row of a maintenance list: it fills name, price, count and image from the
 * bean's newProduct, then picks between a read-only count and an edit panel. The isEdit flag on
 * the product is the state shared across binds. Tapping the count sets that flag and registers the
 * two views with addCouponEditObserveView. The plus and minus buttons never change the count here;
 * they post an EDIT_COUNT_COMMAND event on EventBus, and its subscribers do the change. A tag
 * strip is rebuilt from the product's tags and may add an unavailable-coupon badge.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.getMemberPlusOrPrice
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.addCouponEditObserveView
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTagViews
import cn.DorteMex.Activity.NewMaintenance.simplever.createUnavailableCouponView
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.EventBus

/**
 * Row holder for a product line; context is kept for image loading, dp conversion and building tag
 * views.
 */
class ProductViewHolder2(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    /**
     * Returns itemView so LayoutContainer view lookups resolve inside this row.
     */
    override val containerView: View
        get() = itemView

    /**
     * Rows are recycled, so every bind sets both visibility states and replaces every click
     * listener. Each listener then captures the bean of the current bind, not an earlier one.
     */
    fun bindItem(
        maintenanceItemBean: SimpleMaintenanceItemBean
    ) {
        // 设置商品名称
        itemView.findViewById<TextView>(R.id.tv_product_name).text =
            if (maintenanceItemBean.newProduct?.shortTitle.isNullOrBlank()) {
                // A shortTitle that is null, empty or only whitespace falls back to displayName; a
                // null product leaves the name text null.
                maintenanceItemBean.newProduct?.displayName
            } else {
                maintenanceItemBean.newProduct?.shortTitle
            }

        // 设置原价
        itemView.findViewById<TuhuMediumTextView>(R.id.tv_original_price).text =
            CarTextUtils.buildYuanSpanFromString(
                CarTextUtils.formatParsedDecimal(maintenanceItemBean.newProduct?.let { it.getMemberPlusOrPrice() }),
                16, 13, "#4B5466"
            )

        // 设置商品数量
        itemView.findViewById<TextView>(R.id.tv_product_count).text =
            "x" + maintenanceItemBean.newProduct?.count

        // 设置商品图片
        GlideImageLoader.with(context).loadWithRadius(
            maintenanceItemBean.newProduct?.image,
            itemView.findViewById<ImageView>(R.id.iv_product),
            DensityUtil2.dpToPx(context, 8F)
        )

        // A null product counts as not editing. INVISIBLE, rather than GONE, keeps both views'
        // space, so the row does not change size when switching.
        if (maintenanceItemBean.newProduct?.let { it.isEdit } == true) {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.INVISIBLE
        }

        // Switches this row to edit mode right away, without waiting for a rebind.
        itemView.findViewById<TextView>(R.id.tv_product_count).setOnClickListener {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.VISIBLE

            // Stores the mode on the bean so a later bind of this recycled row restores the edit
            // panel.
            maintenanceItemBean.newProduct?.let {
                it.isEdit = true
            }

            // 添加到监听中
            addCouponEditObserveView(maintenanceItemBean,
                itemView.findViewById<TextView>(R.id.tv_product_count) to itemView.findViewById<LinearLayout>(R.id.ll_edit_count)
            )
            // Reports the click to the Sensors analytics SDK; it does not affect the row's state.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val newProduct = maintenanceItemBean.newProduct

        // Shows the same count as the read-only label, but without the "x" prefix.
        itemView.findViewById<TextView>(R.id.tv_edit_count).text = newProduct?.count

        // The "plus" text tells the subscriber which way to change the count; the bean is passed
        // so it knows which item.
        itemView.findViewById<IconFontTextView>(R.id.tv_plus).setOnClickListener {
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(
                    Command.EDIT_COUNT_COMMAND,
                    SimpleItemHolder().apply {
                        this.text = "plus"
                        this.item = maintenanceItemBean
                    })
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Same event as plus, with "minus" as the direction.
        itemView.findViewById<IconFontTextView>(R.id.tv_minus).setOnClickListener {
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(
                    Command.EDIT_COUNT_COMMAND,
                    SimpleItemHolder().apply {
                        this.text = "minus"
                        this.item = maintenanceItemBean
                    })
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The tag strip is hidden only when all three hold: no tags, a seckill within limit, and
        // an activityInfo whose isUseCoupon is true. If, for example, the product has one tag, the
        // strip is shown even when the other two hold.
        if ((newProduct?.tags.isNullOrEmpty() &&
                    MaintenanceActivityInfoHelper.isSeckillWithinLimit(
                        maintenanceItemBean.newCategoryItem,
                        maintenanceItemBean.newProduct
                    ) &&
                    (newProduct?.activityInfo != null && newProduct.activityInfo.isUseCoupon))
        ) {
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.GONE
        } else {
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.VISIBLE
            // A recycled row may still hold the previous product's tags, so they are cleared
            // before adding new ones.
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).removeAllViews()
            newProduct?.getTags()?.forEach {
                itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).addView(MaintenanceTagViews.createTagView(context, it))
            }

            // The unavailable-coupon badge is added after the tags, only for a seckill within
            // limit whose activityInfo forbids coupons.
            if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(
                    maintenanceItemBean.newCategoryItem,
                    maintenanceItemBean.newProduct
                ) &&
                (newProduct?.activityInfo != null && !newProduct.activityInfo.isUseCoupon)

            ) {
                itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).addView(createUnavailableCouponView(context))
            }
        }
    }
}
