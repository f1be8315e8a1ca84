/*
 * Binds one maintenance category row in the RecyclerView: the title, the price or promotional
 * to-hand price, the selection mark, an optional product image strip, or a dimmed unavailable
 * state with its reason. Each branch rewrites visibility, alpha and enabled state because holders
 * are reused for other rows. Tapping the row does not change the bean; it logs a click and posts
 * an expand/collapse command on EventBus, leaving the selection change and rebind to whoever
 * handles that event.
 */
package cn.DorteMex.Activity.NewMaintenance.original.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.JaldaTia.carstatus.hasPropertyAndProductItems
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.buildMaintenanceLayout
import cn.DorteMex.Activity.NewMaintenance.simplever.calculateCategoryTotal
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.widget.TuhuMediumTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.EventBus

/**
 * descrption: 商品信息区域的ViewHolder
 *
 */
class CategoryItemViewHolder(itemView: View, private val context: AppCompatActivity) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    /**
     * Hands the row's root view to LayoutContainer so synthetic view lookups resolve inside this
     * row.
     */
    override val containerView: View
        get() = this.itemView

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bind(categoryItemBean: SimpleCategoryItemBean) {
        // A bean with no category item hides the whole row and returns, leaving its old contents
        // in place underneath.
        val newCategoryItem =
            categoryItemBean.newCategoryItem ?: kotlin.run {
                itemView.isVisible = false;
                return
            }
        itemView.isVisible = true

        // The title comes from the first product-type used item whose baoYangType is jiyou: its
        // brandZh and brandSeries joined, plus 小保养 for the xby package and 大保养 for any other
        // package type; the result is null if no such item or product exists.
        val brandZhSeries = newCategoryItem.usedItems?.filter {
            it.resultType == MaintenanceItemResultType.PRODUCT.value
        }?.firstOrNull {
            it.baoYangType == "jiyou"
        }?.product?.run {
            "$brandZh$brandSeries" + if ("xby" == categoryItemBean.packageType) "小保养" else "大保养"
        }

        // A null or blank built title falls back to the category's zhName.
        itemView.findViewById<TextView>(R.id.tv_category_name)
            .text =
            if (brandZhSeries.isNullOrBlank()) categoryItemBean.zhName else brandZhSeries
        // The first price text is the computed category total in the default dark color; the
        // branches below may hide it or rewrite it in another color.
        categoryItemBean.newCategoryItem?.let { item ->
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price)
                .text = CarTextUtils.buildYuanSpanFromString(calculateCategoryTotal(item).toString(), 18, 13, "#0F1B33")
        }
        // The row counts as unavailable only when both a non-blank reason and a reason model are
        // present; either one alone keeps the normal layout.
        if (!categoryItemBean.newCategoryItem?.inAdapteReason.isNullOrBlank() && categoryItemBean.newCategoryItem?.inAdapteReasonModel != null) {
            itemView.findViewById<ConstraintLayout>(R.id.cl_category_item).alpha = 0.5f
            itemView.findViewById<TextView>(R.id.tv_no_adapter_reason).visibility = View.VISIBLE
            // The reason line joins prefix, tag text and suffix, treating each missing part as
            // empty.
            itemView.findViewById<TextView>(R.id.tv_no_adapter_reason).text =
                categoryItemBean.newCategoryItem?.inAdapteReasonModel?.prefix.orEmpty() + categoryItemBean.newCategoryItem?.inAdapteReasonModel?.tag?.tag.orEmpty() + categoryItemBean.newCategoryItem?.inAdapteReasonModel?.suffix.orEmpty()
            itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
            itemView.isEnabled = false
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.cl_category_item).alpha = 1.0f
            itemView.findViewById<TextView>(R.id.tv_no_adapter_reason).visibility = View.GONE
            itemView.isEnabled = true
            // The total price is shown only when hasPropertyAndProductItems is false or cannot be
            // read; true hides it.
            if (categoryItemBean.newCategoryItem?.let { it.hasPropertyAndProductItems } != true) {
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price).visibility = View.GONE
            }
            // The to-hand strip appears only for a selected row whose parsed promotion price is
            // below the total; for example, a total of 300 with promotionPrice 268 shows the strip
            // with 268 and the total in grey, while a promotion price of 300 or more shows the
            // total in red with no strip.
            if (categoryItemBean.isDefaultExpand && CarTextUtils.parseDoubleSafe(categoryItemBean.newCategoryItem!!.promotionPrice) < calculateCategoryTotal(categoryItemBean.newCategoryItem!!)) {
                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_package_price_tag).text = "到手价"
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_package_price)
                    .text = CarTextUtils.buildYuanSpanFromString(categoryItemBean.newCategoryItem!!.promotionPrice, 16, 13, "#FFFFFF")
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price)
                    .text =
                    CarTextUtils.buildYuanSpanFromString(calculateCategoryTotal(categoryItemBean.newCategoryItem!!).toString(), 18, 13, "#4B5466")
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_package_price).visibility = View.GONE
                itemView.findViewById<TuhuMediumTextView>(R.id.tv_category_price)
                    .text =
                    CarTextUtils.buildYuanSpanFromString(calculateCategoryTotal(categoryItemBean.newCategoryItem!!).toString(), 18, 13, "#FF270A")
            }
            // The selection mark uses the checked string in red for a selected row and the
            // unchecked string in light grey otherwise.
            if (categoryItemBean.isDefaultExpand) {
                itemView.findViewById<IconFontTextView>(R.id.iv_select).text = context.resources.getString(R.string.address_list_select_action)
                itemView.findViewById<IconFontTextView>(R.id.iv_select).setTextColor(context.resources.getColor(R.color.colorFF270A))
            } else {
                itemView.findViewById<IconFontTextView>(R.id.iv_select).text = context.resources.getString(R.string.address_list_select_no)
                itemView.findViewById<IconFontTextView>(R.id.iv_select).setTextColor(context.resources.getColor(R.color.colorD9D9D9))
            }
        }

        // The click label describes the action about to happen: 取消勾选 when the row is currently
        // selected, 勾选 when it is not.
        itemView.setOnClickListener {
            ProductNavigator.trackClick(
                it,
                null,
                categoryItemBean.packageType,
                null,
                if (categoryItemBean.isDefaultExpand) "取消勾选" else "勾选",
                true
            )
            // The posted holder carries the toggled state in flag together with the same bean, so
            // the receiver applies the new selection; isDefaultExpand is not changed here.
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(
                    Command.EXPAND_COLLAPSE_COMMAND,
                    SimpleCategoryHolder().apply {
                        flag = !categoryItemBean.isDefaultExpand
                        categoryItem = categoryItemBean
                    },
                )
            )
        }

        //是否为小保养、大保养套餐
        val isSmallPackage = "xby" == categoryItemBean.packageType || "dby" == categoryItemBean.packageType

        // Only xby and dby packages have the product image area, and unavailable rows hide it even
        // then.
        if (isSmallPackage) {
            if (!categoryItemBean.newCategoryItem?.inAdapteReason.isNullOrBlank() && categoryItemBean.newCategoryItem?.inAdapteReasonModel != null) {
                itemView.findViewById<FrameLayout>(R.id.fl_image).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_simple_product_mask).visibility = View.GONE
            } else {
                itemView.findViewById<FrameLayout>(R.id.fl_image).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_simple_product_mask).visibility = View.VISIBLE
                val maintenanceLayout = buildMaintenanceLayout(categoryItemBean.newCategoryItem!!, context)
                // The frame is cleared before adding, so a reused holder does not stack layouts
                // from earlier binds.
                itemView.findViewById<FrameLayout>(R.id.fl_image).removeAllViews()
                itemView.findViewById<FrameLayout>(R.id.fl_image).addView(maintenanceLayout)
                ImageLoader2.with(context)
                    .loadCircle(R.drawable.icon_simple_product_mask, itemView.findViewById(R.id.iv_simple_product_mask), 8)
            }
        } else {
            itemView.findViewById<FrameLayout>(R.id.fl_image).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_simple_product_mask).visibility = View.GONE
        }
    }
}
