/*
 * A RecyclerView view holder that draws one maintenance item in one of two ways. If the item's
 * result type is "Product" it shows a product row; otherwise it shows a prompt to choose a
 * required property. bindItem switches between the two layouts and hands off to bindProduct or
 * bindProperty. bindProduct fills in the name, prices, count, brand-authorization badge, image
 * sizing, tags and activity label. Most user actions are not handled here: they are posted on the
 * default EventBus as SimpleVersionCommandEvent with a Command and a parameter object, or sent to
 * ProductNavigator or SimplePhotoViewActivity. Holders are reused across items, so most views get
 * their visibility or size set in both branches of each check.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.getMemberPlusOrPrice
import cn.DorteMex.Activity.NewMaintenance.simplever.isTimeLimitedActivity
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductDetailCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator
import cn.DorteMex.Activity.NewMaintenance.simplever.PropertyCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.postTouchDelegate
import cn.DorteMex.Activity.NewMaintenance.simplever.addEditObserveView
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTagViews
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus

/**
 * The holder keeps the Context it is given and uses it for dp conversion, image loading and
 * starting the photo viewer.
 */
class MinimalProductViewHolder(itemView: View, private val context: Context) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    /**
     * Satisfies LayoutContainer by exposing the holder's itemView as the container.
     */
    override val containerView: View
        get() = itemView

    /**
     * The SensorsData view IDs are registered once when the holder is created, not on each bind,
     * because the title and image views stay the same across rebinds.
     */
    init {
        SensorsDataAPI.sharedInstance()
            .setViewID(itemView.findViewById<TextView>(R.id.tv_product_name), "maintenance_minimal_product_title")
        SensorsDataAPI.sharedInstance()
            .setViewID(itemView.findViewById<ImageView>(R.id.iv_product), "maintenance_minimal_product_img")
    }

    /**
     * The comparison with "Product" is on a nullable value. A missing newMaintenanceItem therefore
     * takes the else branch, which shows the property layout, and bindProperty then hides it again
     * because property is null.
     */
    @SuppressLint("SetTextI18n")
    fun bindItem(maintenanceItemBean: SimpleMaintenanceItemBean) {
        if (maintenanceItemBean.newMaintenanceItem?.resultType == "Product") {
            itemView.findViewById<ConstraintLayout>(R.id.cl_product).visibility = View.VISIBLE
            itemView.findViewById<RelativeLayout>(R.id.rl_property).visibility = View.GONE
            bindProduct(maintenanceItemBean)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.cl_product).visibility = View.GONE
            itemView.findViewById<RelativeLayout>(R.id.rl_property).visibility = View.VISIBLE
            bindProperty(maintenanceItemBean)
        }

    }

    /**
     * The prompt uses the "%s需选择%s" format, so zhName A and property name B give "A需选择B". A null
     * zhName is printed as "null" by String.format.
     */
    fun bindProperty(maintenanceItemBean: SimpleMaintenanceItemBean) {
        if (maintenanceItemBean.newMaintenanceItem?.property != null) {
            itemView.findViewById<RelativeLayout>(R.id.rl_property).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_property_name).text = String.format(
                "%s需选择%s",
                maintenanceItemBean.newMaintenanceItem?.zhName,
                maintenanceItemBean.newMaintenanceItem?.property?.name
            )
            // The listener is replaced on every bind, so it always captures the bean currently
            // bound to this holder.
            itemView.findViewById<TextView>(R.id.tv_choose_property).setOnClickListener {
                //选择属性
                EventBus.getDefault().post(
                    SimpleVersionCommandEvent(
                        Command.PROPERTY_COMMAND, PropertyCommandParam().apply {
                            categoryItem = maintenanceItemBean.newCategoryItem
                            maintenanceItem = maintenanceItemBean.newMaintenanceItem
                        }
                    )
                )
            }
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_property).visibility = View.GONE

        }
    }

    fun bindProduct(maintenanceItemBean: SimpleMaintenanceItemBean) {
        // For packageType "xby" or "dby" the title is the brand plus a name. For oil ("jiyou")
        // that name is built from the series and unit: brandZh X, brandSeries S and unit 4L give
        // "X S 4L". Other types use the bean's zhName.
        if (maintenanceItemBean.packageType == "xby" || maintenanceItemBean.packageType == "dby") {
            val productName = if (maintenanceItemBean.baoYangType == "jiyou") {
                "${maintenanceItemBean.newProduct?.brandSeries} ${maintenanceItemBean.newProduct?.unit}"
            } else {
                maintenanceItemBean.zhName
            }
            itemView.findViewById<TextView>(R.id.tv_product_name).text =
                "${maintenanceItemBean.newProduct?.brandZh} $productName"

        } else {
            // Other package types show shortTitle, and fall back to displayName when shortTitle is
            // null or blank.
            itemView.findViewById<TextView>(R.id.tv_product_name).text =
                if (maintenanceItemBean.newProduct?.shortTitle.isNullOrBlank()) maintenanceItemBean.newProduct?.displayName else maintenanceItemBean.newProduct?.shortTitle
        }

        // The display price comes from getMemberPlusOrPrice; with no product, null is passed to
        // formatParsedDecimal.
        itemView.findViewById<TuhuMediumTextView>(R.id.tv_product_price).text = "¥${
            CarTextUtils.formatParsedDecimal(
                maintenanceItemBean.newProduct?.let {
                    it.getMemberPlusOrPrice()
                }
            )
        }"

        // The time-limited check has priority over the promotion price. When it matches but the
        // activity price is not lower than the list price, the row is hidden and promotionPrice is
        // never looked at.
        itemView.run {
            if (maintenanceItemBean.newCategoryItem?.isDefaultExpand == false
                && maintenanceItemBean.newProduct?.activityInfo?.let {
                    it.isTimeLimitedActivity()
                } == true
            ) {
                // Reached only when the category is not expanded by default and the activity
                // is a time-limited one (isTimeLimitedActivity); the flash-sale row shows only when the
                // activity price is strictly below the list price, so an equal or higher activity
                // price hides the row.
                if (CarTextUtils.parseDoubleSafe(maintenanceItemBean.newProduct?.activityInfo?.activityPrice) < CarTextUtils
                        .parseDoubleSafe(maintenanceItemBean.newProduct?.price)
                ) {
                    // Worked example: activityPrice 89 against price 99 passes the strict
                    // less-than check, so the row reads 抢购价 ¥89 (as formatted by
                    // formatParsedDecimal).
                    itemView.findViewById<TextView>(R.id.tv_final_price_tag).text = "抢购价"
                    itemView.findViewById<TextView>(R.id.tv_final_price).text =
                        "¥${maintenanceItemBean.newProduct?.activityInfo?.let {
                            CarTextUtils.formatParsedDecimal(
                                it.activityPrice
                            )
                        }}"
                    itemView.findViewById<LinearLayout>(R.id.ll_final_price).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.ll_final_price).visibility = View.GONE
                }
            } else if (CarTextUtils.parseDoubleSafe(maintenanceItemBean.newProduct?.promotionPrice) > 0) {
                itemView.findViewById<TextView>(R.id.tv_final_price_tag).text = "到手价"
                itemView.findViewById<LinearLayout>(R.id.ll_final_price).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_final_price).text =
                    "¥${CarTextUtils.formatParsedDecimal(maintenanceItemBean.newProduct?.promotionPrice)}"
            } else {
                itemView.findViewById<LinearLayout>(R.id.ll_final_price).visibility = View.GONE
            }
        }


        // The count is put into the template as it is, so a missing product shows "xnull".
        itemView.findViewById<TextView>(R.id.tv_product_count).text = "x${maintenanceItemBean.newProduct?.count}"


        // The badge text appears only when there is both an authorization image and a brand name.
        // With an image but no brand name, the badge is hidden but still gets a click listener
        // below.
        if (!maintenanceItemBean.newProduct?.brandAuthorizedImage.isNullOrEmpty()) {
            if (!maintenanceItemBean.newProduct?.brandZh.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.maint_auth).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.maint_auth).text =
                    "${maintenanceItemBean.newProduct?.brandZh}授权"
            } else {
                itemView.findViewById<TextView>(R.id.maint_auth).visibility = View.GONE
            }

            // A click wraps the single authorization image in a one-element list under "image" and
            // opens the photo viewer at position 0.
            itemView.findViewById<TextView>(R.id.maint_auth).setOnClickListener {
                val imageList = arrayListOf<String>()
                // The image is read from the bean when the click happens, not when the row is
                // bound.
                imageList.add(maintenanceItemBean.newProduct?.brandAuthorizedImage!!)
                Intent(context, SimplePhotoViewActivity::class.java).run {
                    putExtra("image", imageList)
                    putExtra("ItemPosition", 0)
                    context.startActivity(this)
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.maint_auth).visibility = View.GONE
        }

        // "xby"/"dby" rows use a 50dp image with a 36dp left margin, a 50dp-wide badge and a 60dp
        // price column. Other rows use 60dp, 26dp, 60dp and 70dp. Both branches set every size
        // because a reused holder keeps whatever the previous item left.
        if (maintenanceItemBean.packageType == "xby" || maintenanceItemBean.packageType == "dby") {
            (itemView.findViewById<ImageView>(R.id.iv_product).layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = DensityUtil2.dpToPx(context, 50f)
                width = DensityUtil2.dpToPx(context, 50f)
                leftMargin = DensityUtil2.dpToPx(context, 36f)
                // Assigning layoutParams back to the view is what makes Android apply the changed
                // size and margin.
                itemView.findViewById<ImageView>(R.id.iv_product).layoutParams = this
            }
            (itemView.findViewById<View>(R.id.view_mask).layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = DensityUtil2.dpToPx(context, 50f)
                width = DensityUtil2.dpToPx(context, 50f)
                leftMargin = DensityUtil2.dpToPx(context, 36f)
                // the mask takes the product image's layout params
                itemView.findViewById<View>(R.id.view_mask).layoutParams =
                    itemView.findViewById<ImageView>(R.id.iv_product).layoutParams
            }

            (itemView.findViewById<TextView>(R.id.maint_auth).layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = DensityUtil2.dpToPx(context, 50f)
                height = DensityUtil2.dpToPx(context, 17f)
                itemView.findViewById<TextView>(R.id.maint_auth).layoutParams = this
            }

            (itemView.findViewById<ConstraintLayout>(R.id.cl_product_price).layoutParams as ConstraintLayout.LayoutParams).apply {
                width = DensityUtil2.dpToPx(context, 60f)
                // Only the width of the price column changes; its constraints in ConstraintLayout
                // are kept.
                itemView.findViewById<ConstraintLayout>(R.id.cl_product_price).layoutParams = this
            }

        } else {
            (itemView.findViewById<ImageView>(R.id.iv_product).layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = DensityUtil2.dpToPx(context, 60f)
                width = DensityUtil2.dpToPx(context, 60f)
                leftMargin = DensityUtil2.dpToPx(context, 26f)
                itemView.findViewById<ImageView>(R.id.iv_product).layoutParams = this
            }
            (itemView.findViewById<View>(R.id.view_mask).layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = DensityUtil2.dpToPx(context, 60f)
                width = DensityUtil2.dpToPx(context, 60f)
                leftMargin = DensityUtil2.dpToPx(context, 26f)
                // the mask takes the product image's layout params
                itemView.findViewById<View>(R.id.view_mask).layoutParams =
                    itemView.findViewById<ImageView>(R.id.iv_product).layoutParams
            }


            (itemView.findViewById<TextView>(R.id.maint_auth).layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = DensityUtil2.dpToPx(context, 60f)
                height = DensityUtil2.dpToPx(context, 17f)
                itemView.findViewById<TextView>(R.id.maint_auth).layoutParams = this
            }

            (itemView.findViewById<ConstraintLayout>(R.id.cl_product_price).layoutParams as ConstraintLayout.LayoutParams).apply {
                width = DensityUtil2.dpToPx(context, 70f)
                itemView.findViewById<ConstraintLayout>(R.id.cl_product_price).layoutParams = this
            }
        }


        itemView.findViewById<TextView>(R.id.tv_change_product).postTouchDelegate(10f, 5f, 5f, 5f)

        // The name click first calls itemView.performClick. That runs the whole-row listener set
        // at the end of this method and posts the product-detail command. Only then does
        // ProductNavigator.navigate get the product id and package types.
        itemView.findViewById<TextView>(R.id.tv_product_name).setOnClickListener {

            itemView.performClick()
            ProductNavigator.navigate(
                it,
                maintenanceItemBean.newProduct?.pid,
                maintenanceItemBean.packageType,
                maintenanceItemBean.baoYangType
            )
        }

        // The image click does the same as the name click: a row click first, then navigation.
        itemView.findViewById<ImageView>(R.id.iv_product).setOnClickListener {
            itemView.performClick()
            ProductNavigator.navigate(
                it,
                maintenanceItemBean.newProduct?.pid,
                maintenanceItemBean.packageType,
                maintenanceItemBean.baoYangType
            )
        }

        // The product image is loaded with corners rounded by 8dp converted to pixels.
        GlideImageLoader.with(context).loadWithRadius(
            maintenanceItemBean.newProduct?.image,
            itemView.findViewById<ImageView>(R.id.iv_product),
            DensityUtil2.dpToPx(context, 8f)
        )

        // Edit mode is stored on the product through isEdit, so a row that is rebound keeps its
        // edit state. INVISIBLE rather than GONE keeps the hidden view's space, so the row does
        // not shift when the mode switches.
        if (maintenanceItemBean.newProduct?.isEdit == true) {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.INVISIBLE
        }

        // Tapping the count sets isEdit on the product and switches to the editor at once. It then
        // passes the count/editor view pair to addEditObserveView along with the bean.
        itemView.findViewById<TextView>(R.id.tv_product_count).setOnClickListener {
            maintenanceItemBean.newProduct?.isEdit = true
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.VISIBLE
            addEditObserveView(
                maintenanceItemBean,
                itemView.findViewById<TextView>(R.id.tv_product_count) to itemView.findViewById<LinearLayout>(R.id.ll_edit_count)
            )
        }

        // The editor shows the same count string as the read-only label.
        itemView.findViewById<TextView>(R.id.tv_edit_count).text = maintenanceItemBean.newProduct?.count

        // Plus and minus change no count themselves. Each one posts EDIT_COUNT_COMMAND with a
        // SimpleItemHolder that carries "plus" or "minus" and the bound bean.
        itemView.findViewById<IconFontTextView>(R.id.tv_plus).setOnClickListener {
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(
                    Command.EDIT_COUNT_COMMAND,
                    SimpleItemHolder().apply {
                        text = "plus"
                        item = maintenanceItemBean
                    }
                )
            )
        }
        itemView.findViewById<IconFontTextView>(R.id.tv_minus).setOnClickListener {
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(
                    Command.EDIT_COUNT_COMMAND,
                    SimpleItemHolder().apply {
                        text = "minus"
                        item = maintenanceItemBean
                    }
                )
            )
        }


        // The tag flow is cleared before tags are added, so a reused holder does not pile up the
        // previous item's tags. A null or empty tag list hides the flow.
        if (!maintenanceItemBean.newProduct?.tags.isNullOrEmpty()) {

            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.VISIBLE
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).removeAllViews()
            maintenanceItemBean.newProduct?.tags?.forEach {
                itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).addView(
                    MaintenanceTagViews.createTagView(context, it)
                )
            }
        } else {
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.GONE
        }

        // Whether the activity label shows is decided entirely by MaintenanceActivityInfoHelper
        // from the category item and the product.
        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(maintenanceItemBean.newCategoryItem, maintenanceItemBean.newProduct)) {
            itemView.findViewById<TextView>(R.id.tv_activity_tag).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_activity_tag).visibility = View.GONE
        }
        // The whole-row listener is set last in bindProduct, but it is in place before any click
        // can arrive. It runs on direct row taps and on the performClick calls from the name and
        // image.
        itemView.setOnClickListener {
            //跳转商品详情页
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(
                    Command.CLICK_PRODUCT_DETAIL_COMMAND,
                    ProductDetailCommandParam().apply {
                        categoryItem = maintenanceItemBean.newCategoryItem
                        maintenanceItem = maintenanceItemBean.newMaintenanceItem
                    }
                )
            )
        }
    }
}
