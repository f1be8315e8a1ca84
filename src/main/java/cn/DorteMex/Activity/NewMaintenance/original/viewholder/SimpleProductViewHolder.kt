/*
 * Binds one SimpleMaintenanceItemBean into a product row and wires its taps. bindProduct fills the
 * title, price, count, substitution label, brand authorization link, tags, advertisement line and
 * service row. Row taps, the change-product button and the change-service button do not act
 * locally: each posts a SimpleVersionCommandEvent with a Command and a payload to the default
 * EventBus. The authorization link opens SimplePhotoViewActivity instead. The title and image
 * first fire the row click and then hand off to ProductNavigator. Each optional section sets its
 * visibility in every branch, so a recycled row never keeps the previous item's state.
 */
package cn.DorteMex.Activity.NewMaintenance.original.viewholder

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
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity
import cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.getEffectivePrice
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductDetailCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.ProductNavigator
import cn.DorteMex.Activity.NewMaintenance.simplever.RecommendServiceHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTagViews
import cn.DorteMex.Activity.NewMaintenance.simplever.postTouchDelegate
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus

/**
 * The context is used to start the photo activity, load the image, build tag views and convert dp
 * to pixels.
 */
class SimpleProductViewHolder(itemView: View, private val context: Context) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    /**
     * Analytics view IDs are set once per holder, because the same title and image views are
     * reused on every rebind.
     */
    init {
        SensorsDataAPI.sharedInstance()
            .setViewID(containerView.findViewById<TextView>(R.id.tv_product_name), "maintenance_minimal_product_title")
        SensorsDataAPI.sharedInstance()
            .setViewID(containerView.findViewById<ImageView>(R.id.iv_product), "maintenance_minimal_product_img")
    }

    @SuppressLint("SetTextI18n")
    fun bind(maintenanceItemBean: SimpleMaintenanceItemBean) {
        bindProduct(maintenanceItemBean)
    }

    /**
     * Every view is looked up again with findViewById on each call, so this can run repeatedly on
     * a recycled holder.
     */
    fun bindProduct(maintenanceItemBean: SimpleMaintenanceItemBean) {
        // Only these two packageType values get a composed brand title; every other type uses the
        // product's own short or display name.
        val isMaintenancePackageType =
            maintenanceItemBean.packageType == "xby" ||
                    maintenanceItemBean.packageType == "dby"
        if (isMaintenancePackageType) {
            //xby、dby 套餐：品牌名 + 系列单位或名称
            val keepMileTitle =
                if ("jiyou" == maintenanceItemBean.baoYangType) {
                    "${maintenanceItemBean.newProduct?.brandSeries} ${maintenanceItemBean.newProduct?.unit}"
                } else {
                    maintenanceItemBean.zhName
                }
            containerView.findViewById<TextView>(R.id.tv_product_name).text =
                "${maintenanceItemBean.newProduct?.brandZh} $keepMileTitle"
        } else {
            //其他类型，优先显示短标题
            containerView.findViewById<TextView>(R.id.tv_product_name).text =
                if (maintenanceItemBean.newProduct?.shortTitle.isNullOrBlank()) maintenanceItemBean.newProduct?.displayName
                else maintenanceItemBean.newProduct?.shortTitle
        }

        // The price is taken from getEffectivePrice, formatted by CarTextUtils and prefixed with
        // the yuan sign.
        containerView.findViewById<TuhuMediumTextView>(R.id.tv_product_price).text =
            "¥${CarTextUtils.formatParsedDecimal(maintenanceItemBean.newProduct?.getEffectivePrice())}"
        containerView.findViewById<TextView>(R.id.tv_product_count).text = "x${maintenanceItemBean.newProduct?.count}"

        // The substitution label shows only when a recommendation was hit and categoryTitle has
        // non-blank text. Both other paths hide it explicitly.
        if (maintenanceItemBean.currentHitType != CurrentHitType.None) {
            //命中推荐，判断推荐的商品代换标签是否有文案
            if (!maintenanceItemBean.categoryTitle.isNullOrBlank()) {
                //有代换信息
                containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.VISIBLE
                containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).text = maintenanceItemBean.categoryTitle

            } else {
                //没有代换信息，不显示
                containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.GONE
            }
        } else {
            //没有代换信息，不显示
            containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.GONE
        }
        //授权文案
        if (!TextUtils.isEmpty(maintenanceItemBean.newProduct?.brandAuthorizedImage)) {
            // The label needs both an authorization image and a brand name. The click listener
            // below is attached whenever the image exists, even if the label was hidden here.
            if (!TextUtils.isEmpty(maintenanceItemBean.newProduct?.brandZh)) {
                containerView.findViewById<TextView>(R.id.maint_auth).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.maint_auth).text = String.format(
                    "%s授权",
                    maintenanceItemBean.newProduct?.brandZh
                )
            } else {
                containerView.findViewById<TextView>(R.id.maint_auth).visibility = View.GONE
            }
            containerView.findViewById<TextView>(R.id.maint_auth).setOnClickListener {
                val iv = ArrayList<String>()
                // The viewer always receives a one-element list and is opened at position 0.
                iv.add(maintenanceItemBean.newProduct?.brandAuthorizedImage!!)
                val intent = Intent(context, SimplePhotoViewActivity::class.java)
                intent.putExtra("image", iv)
                intent.putExtra("ItemPosition", 0)
                context.startActivity(intent)
            }
        } else {
            containerView.findViewById<TextView>(R.id.maint_auth).visibility = View.GONE
        }
        //更改商品
        containerView.findViewById<TextView>(R.id.tv_change_product).setOnClickListener {
            // The subscriber receives the product pid as the holder's text, plus the whole bean
            // for context.
            val command = Command.CHANGE_PRODUCT_COMMAND
            val productHolder = SimpleMaintenanceHolder().apply {
                this.text = maintenanceItemBean.newProduct?.pid
                this.simpleItem = maintenanceItemBean
            }
            EventBus.getDefault().post(SimpleVersionCommandEvent(command, productHolder))
        }
        containerView.findViewById<TextView>(R.id.tv_change_product).postTouchDelegate(10f, 5f, 5f, 5f)
        //商品点击事件
        containerView.findViewById<TextView>(R.id.tv_product_name).setOnClickListener {
            // performClick runs the row listener set at the end of bindProduct, which posts
            // CLICK_PRODUCT_DETAIL_COMMAND. One tap on the title therefore both posts that event
            // and calls ProductNavigator.
            containerView.performClick()
            ProductNavigator.handleProductClick(
                it,
                maintenanceItemBean.newProduct?.pid,
                maintenanceItemBean.packageType,
                maintenanceItemBean.baoYangType
            )
        }
        containerView.findViewById<ImageView>(R.id.iv_product).setOnClickListener {
            // This tap behaves the same as a tap on the title: the row event is posted first, then
            // ProductNavigator is called.
            containerView.performClick()
            ProductNavigator.handleProductClick(
                it,
                maintenanceItemBean.newProduct?.pid,
                maintenanceItemBean.packageType,
                maintenanceItemBean.baoYangType
            )
        }
        // The corner radius is 8dp, converted to pixels for the current screen density.
        ImageLoader2.with(context).loadWithRadius(
            maintenanceItemBean.newProduct?.image,
            containerView.findViewById<ImageView>(R.id.iv_product),
            DensityUtil2.dp2px(context, 8f)
        )

        //过滤粘度标签
        val filterTags = maintenanceItemBean.newProduct?.tags?.filter { it.type != "OilViscosityLevel" }
        // If tags is null, or every tag has the OilViscosityLevel type, the list is empty and the
        // flow layout is hidden.
        if (!filterTags.isNullOrEmpty()) {
            containerView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.VISIBLE
            // Old tag views are cleared first; otherwise a recycled row would add its tags after
            // the previous item's tags.
            containerView.findViewById<FlowLayout>(R.id.fl_oil_tag).removeAllViews()
            for (tag in filterTags) {
                containerView.findViewById<FlowLayout>(R.id.fl_oil_tag).addView(MaintenanceTagViews.createTagView(context, tag))
            }
        } else {
            containerView.findViewById<FlowLayout>(R.id.fl_oil_tag).visibility = View.GONE
        }

        //广告语，没有更换按钮
        val engineOilCertificationBean = maintenanceItemBean.newMaintenanceItem?.product?.certificationTag
        // The certification tag takes priority. The advertisement text is used only when there is
        // no certification tag and the advertisement is non-blank.
        if (engineOilCertificationBean != null) {
            containerView.findViewById<LinearLayout>(R.id.ll_advertisement).visibility = View.VISIBLE
            containerView.findViewById<TuhuBoldTextView>(R.id.tv_advertisement).text = maintenanceItemBean.newMaintenanceItem?.product?.certificationTag?.text
        } else if (!maintenanceItemBean.newMaintenanceItem?.product?.advertisement.isNullOrBlank()) {
            containerView.findViewById<TuhuBoldTextView>(R.id.tv_advertisement).text = maintenanceItemBean.newMaintenanceItem?.product?.advertisement
            containerView.findViewById<LinearLayout>(R.id.ll_advertisement).visibility = View.VISIBLE
        } else {
            containerView.findViewById<LinearLayout>(R.id.ll_advertisement).visibility = View.GONE
        }

        //服务
        if (maintenanceItemBean.changeServiceItemBean != null) {
            containerView.findViewById<RelativeLayout>(R.id.rl_change_service).visibility = View.VISIBLE
            // The service text is a prebuilt spannable taken directly from the bean.
            containerView.findViewById<TextView>(R.id.tv_service).text = maintenanceItemBean.changeServiceItemBean!!.spannableStringBuilder
            containerView.findViewById<TextView>(R.id.tv_change_service).setOnClickListener {
                val command = Command.CHANGE_SERVICE_COMMAND
                val recommendServiceHolder = RecommendServiceHolder().apply {
                    this.recommendItem = maintenanceItemBean.changeServiceItemBean
                    // A null packageType is passed on as an empty name.
                    this.name = maintenanceItemBean.packageType ?: ""
                }
                EventBus.getDefault().post(SimpleVersionCommandEvent(command, recommendServiceHolder))
            }
        } else {
            containerView.findViewById<RelativeLayout>(R.id.rl_change_service).visibility = View.GONE
        }

        //商品点击
        containerView.setOnClickListener {
            val command = Command.CLICK_PRODUCT_DETAIL_COMMAND
            val detailParam = ProductDetailCommandParam().also {
                it.categoryItem = maintenanceItemBean.newCategoryItem
                it.maintenanceItem = maintenanceItemBean.newMaintenanceItem
                it.simpleItem = maintenanceItemBean
            }
            EventBus.getDefault().post(SimpleVersionCommandEvent(command, detailParam))
        }
    }


}
