/*
 * Fills one product row of the simple maintenance list from a SimpleMaintenanceItemBean, covering
 * title, price, count, category label, brand authorization link, rounded image, tags, count
 * editing and a one-liter oil add row. bind only forwards to bindViews, which reads the bean's
 * newProduct, newCategoryItem and newMaintenanceItem on every call and resets visibility and text
 * for each view it touches. Count edits and 1L additions are not applied here; they are posted on
 * EventBus as SimpleVersionCommandEvent so that a subscriber elsewhere updates the data.
 */
package cn.DorteMex.Activity.NewMaintenance.original.holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity
import cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.SelectedItemHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.simplever.getEffectivePrice
import cn.DorteMex.Activity.NewMaintenance.simplever.addCouponEditObserveView
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTagViews
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.AppConfig
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.EventBus

/**
 * The context passed in is used to start the photo viewer, load the image through Glide and show
 * toasts.
 */
class MinimalProductViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    /**
     * Analytics view IDs are set once when the holder is created, not on each bind, because the
     * title and image views stay the same across recycling.
     */
    init {
        SensorsDataAPI.sharedInstance()
            .setViewID(itemView.findViewById<TextView>(R.id.tv_product_name), "maintenance_minimal_product_title")
        SensorsDataAPI.sharedInstance()
            .setViewID(itemView.findViewById<ImageView>(R.id.iv_product), "maintenance_minimal_product_img")
    }

    /**
     * Lets LayoutContainer use itemView as the root for view lookups.
     */
    override val containerView: View
        get() = itemView

    @SuppressLint("SetTextI18n")
    fun bind(maintenanceItemBean: SimpleMaintenanceItemBean) {
        bindViews(maintenanceItemBean)
    }

    fun bindViews(maintenanceItemBean: SimpleMaintenanceItemBean) {

        // A name suffix is built only for the xby and dby package types; for "jiyou" it joins the
        // product's brandSeries and unit with a space, for other items it uses zhName, and every
        // other package type gets null.
        val name: String? = if (maintenanceItemBean.packageType == "xby"
            || maintenanceItemBean.packageType == "dby"
        ) {
            //机油系列 + 单位
            if ("jiyou" == maintenanceItemBean.baoYangType) {
                maintenanceItemBean.newProduct?.brandSeries + " " + maintenanceItemBean.newProduct?.unit
            } else {
                //项目名称
                maintenanceItemBean.zhName
            }
        } else {
            null
        }

        // For xby and dby the title is brandZh plus the name above; every other package type uses
        // shortTitle and falls back to displayName when shortTitle is null or blank.
        itemView.findViewById<TextView>(R.id.tv_product_name).text =
            if (maintenanceItemBean.packageType == "xby" || maintenanceItemBean.packageType == "dby") {
                maintenanceItemBean.newProduct?.brandZh + " " + name
            } else {
                if (maintenanceItemBean.newProduct?.shortTitle.isNullOrBlank()) {
                    maintenanceItemBean.newProduct?.displayName
                } else {
                    maintenanceItemBean.newProduct?.shortTitle
                }
            }


        // The price comes from getEffectivePrice on the product, formatted by CarTextUtils, with ¥
        // in front.
        itemView.findViewById<TuhuMediumTextView>(R.id.tv_product_price).text =
            "¥" + CarTextUtils.formatParsedDecimal(maintenanceItemBean.newProduct?.getEffectivePrice())

        itemView.findViewById<TextView>(R.id.tv_product_count).text = "x" + maintenanceItemBean.newProduct?.count

        // Branch order matters: a CurrentHitType.None item hides the category label even when
        // categoryTitle is set, and otherwise the label shows only when the title is non-blank.
        when {
            maintenanceItemBean.currentHitType == CurrentHitType.None -> {
                itemView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.GONE
            }
            !maintenanceItemBean.categoryTitle.isNullOrBlank() -> {
                itemView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.VISIBLE
                itemView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).text = maintenanceItemBean.categoryTitle
            }
            else -> {
                itemView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.GONE
            }
        }

        // The authorization label is visible only when both the authorization image and brandZh
        // are non-empty, and then reads "<brandZh>授权". The click listener is attached whenever the
        // image is non-empty.
        if (!TextUtils.isEmpty(maintenanceItemBean.newProduct?.brandAuthorizedImage)) {
            if (!TextUtils.isEmpty(maintenanceItemBean.newProduct?.brandZh)) {
                itemView.findViewById<TextView>(R.id.maint_auth).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.maint_auth).text =
                    String.format("%s授权", maintenanceItemBean.newProduct?.brandZh)
            } else {
                itemView.findViewById<TextView>(R.id.maint_auth).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.maint_auth).setOnClickListener {
                val photos = ArrayList<String>().apply {
                    // The image URL is read from the bean at click time, not at bind time, and
                    // placed in a one-element list.
                    add(maintenanceItemBean.newProduct?.brandAuthorizedImage!!)
                }

                // Opens SimplePhotoViewActivity on that single image, starting at position 0.
                Intent(context, SimplePhotoViewActivity::class.java).apply {
                    putExtra("image", photos)
                    putExtra("ItemPosition", 0)
                    context.startActivity(this)
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.maint_auth).visibility = View.GONE
        }


        // The 8dp corner radius is turned into pixels for the current screen density before
        // loading.
        GlideImageLoader.with(context).loadWithRadius(
            maintenanceItemBean.newProduct?.image,
            itemView.findViewById<ImageView>(R.id.iv_product), DensityUtil2.dip2px(context, 8f)
        )

        // Tags of type OilViscosityLevel are left out; if none remain, or the product or its tags
        // are null, the tag area is hidden.
        val tags: List<MaintenanceTag>? =
            maintenanceItemBean.newProduct?.let { item -> item.tags?.filter { it.type != "OilViscosityLevel" } }
        if (tags.isNullOrEmpty()) {
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.GONE
        } else {
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.VISIBLE
            // Old tag views are removed before new ones are added, so a recycled row does not keep
            // the previous item's tags.
            itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).removeAllViews()
            tags.forEach { tag ->
                itemView.findViewById<FlowLayout>(R.id.fl_oil_tag).addView(MaintenanceTagViews.createTagView(context, tag))
            }
        }

        // isEdit chooses between the plain count and the edit controls; INVISIBLE keeps the hidden
        // view's space, so the row layout does not shift.
        if (maintenanceItemBean.newProduct?.isEdit == true) {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.INVISIBLE
        }

        // Tapping the count switches to edit mode and sets isEdit on the product, so later binds
        // keep showing the edit controls; the count view and edit layout are passed as a pair to
        // addCouponEditObserveView.
        itemView.findViewById<TextView>(R.id.tv_product_count).setOnClickListener {
            itemView.findViewById<TextView>(R.id.tv_product_count).visibility = View.INVISIBLE
            itemView.findViewById<LinearLayout>(R.id.ll_edit_count).visibility = View.VISIBLE
            maintenanceItemBean.newProduct?.isEdit = true
            addCouponEditObserveView(
                maintenanceItemBean,
                itemView.findViewById<TextView>(R.id.tv_product_count) to
                        itemView.findViewById<LinearLayout>(R.id.ll_edit_count)
            )
        }

        // The edit field shows the same count string as the plain count view.
        itemView.findViewById<TextView>(R.id.tv_edit_count).text = maintenanceItemBean.newProduct?.count

        // The plus and minus buttons do not change the count here; each posts EDIT_COUNT_COMMAND
        // with "plus" or "minus" and the bean for the subscriber to act on.
        itemView.findViewById<IconFontTextView>(R.id.tv_plus).setOnClickListener {
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(Command.EDIT_COUNT_COMMAND, SimpleItemHolder().apply {
                    text = "plus"
                    item = maintenanceItemBean
                })
            )
        }

        itemView.findViewById<IconFontTextView>(R.id.tv_minus).setOnClickListener {
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(Command.EDIT_COUNT_COMMAND, SimpleItemHolder().apply {
                    text = "minus"
                    item = maintenanceItemBean
                })
            )
        }

        // The 1L row applies only to "jiyou" items. It is hidden when hasOneLiterUnitInList finds
        // a one-liter unit among the category's used items of PRODUCT result type, and shown
        // otherwise, with the dataTip reference amount as text when dataTip is non-blank.
        if (TextUtils.equals("jiyou", maintenanceItemBean.baoYangType)) {
            val productItems = maintenanceItemBean.newCategoryItem?.usedItems?.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
            //如果找不到1L装，那需要手工加一瓶1L装
            if (MaintenancePlanUtils.hasOneLiterUnitInList(productItems))
                itemView.findViewById<RelativeLayout>(R.id.rl_1l).visibility = View.GONE
            else {
                itemView.findViewById<RelativeLayout>(R.id.rl_1l).visibility = View.VISIBLE
                if (!maintenanceItemBean.newMaintenanceItem?.dataTip.isNullOrBlank()) {
                    itemView.findViewById<TextView>(R.id.tv_1l).text =
                        "参考用量 :${maintenanceItemBean.newMaintenanceItem?.dataTip}  您也可以添加1L装"
                } else {
                    itemView.findViewById<TextView>(R.id.tv_1l).text = ""
                }
            }
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_1l).visibility = View.GONE
        }

        // This listener is attached for every item, but it can only be tapped when the row above
        // is visible.
        itemView.findViewById<TextView>(R.id.tv_1l_add).setOnClickListener {
            // The limit is AppConfig.tabCount plus the first number found in dataTip. For example,
            // with oilVolume 4.0, tabCount 1 and a dataTip number of 4, 5.0 is not above 5.0, so
            // the add goes ahead; with oilVolume 4.5, 5.5 exceeds it and the toast is shown.
            val oilVolume = MaintenancePlanUtils.calcOilVolume(maintenanceItemBean.newCategoryItem)
            //如果当前量+1L超过了最大限制，需要toast提示
            if (oilVolume + 1.0 > AppConfig.tabCount + CarTextUtils.parseDoubleSafe(
                    CarTextUtils.extractFirstNumber(
                        maintenanceItemBean.newMaintenanceItem?.dataTip
                    )
                )
            ) {
                // The wording changes when the category is a pricing activity item, and the click
                // stops here without posting anything.
                NotifyMsgHelper.showToast(
                    context,
                    if (maintenanceItemBean.newCategoryItem?.isPricingActivityItem == true)
                        "亲，您的购买量超过活动最大限制啦"
                    else
                        "亲，您的购买数量超过限制啦"
                )
                return@setOnClickListener
            }

            // Posts ADD_1L_COMMAND with the category, the maintenance item and the current oil
            // volume before the extra liter; the subscriber performs the addition.
            EventBus.getDefault().post(
                SimpleVersionCommandEvent(Command.ADD_1L_COMMAND,
                    SelectedItemHolder().apply {
                        category = maintenanceItemBean.newCategoryItem
                        maintenanceItem =
                            maintenanceItemBean.newMaintenanceItem
                        count = oilVolume
                    })
            )
        }
    }
}
