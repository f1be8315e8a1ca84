/*
 * Renders one smart-recommendation maintenance package card as a tree node in a RecyclerView.
 * bindViewHolder first looks up the item's views with bindViews, then, when the node's data
 * carries a virtual package bean, fillData draws one of three layouts: a full product card, a list
 * of property prompts only, or a no-product reason line. User actions go back to the owning
 * MaintenanceSmartRecommendAdapter through casts: notifyItemChosen for detail or change,
 * selectCategory for select, and chooseFiveProperty for properties. Choosing a thumbnail writes
 * the new index into bean.currentPosition and refreshes the whole adapter, so the card is drawn
 * again for the newly chosen item. All view fields are lateinit, so bindViews must run on the
 * current item view before fillData or any of its helpers.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag
import cn.DorteMex.Activity.Maintenance.domain.SingleGift
import cn.DorteMex.Activity.NewMaintenance.SimplePhotoViewActivity
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceSmartRecommendAdapter
import cn.DorteMex.Activity.NewMaintenance.adapter.ProductImageAdapter
import cn.DorteMex.Activity.NewMaintenance.been.InAdapteReasonModel
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper
import cn.DorteMex.Activity.NewMaintenance.utils.GiftViewFactory
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTagViews
import cn.DorteMex.Activity.NewMaintenance.utils.setPackageViewProperties
import cn.DorteMex.Activity.NewMaintenance.utils.setPidViewProperties
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.view.dialog.MaintenanceGiftDialog

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.android.maintenance.R

/**
 * 智能推荐
 */
class MaintenanceSmartRecommendViewHolder2 : TreeNode<NewCategoryItem>() {
    override fun getLayoutId(): Int = R.layout.item_maintenance_smartrecommend
    override fun onPositionChanged(position: Int) {}
    /**
     * The view references below are assigned only in bindViews, and reading one before that throws
     * UninitializedPropertyAccessException. They point at whichever item view was bound last.
     */
    private lateinit var ivProduct: ImageView
    private lateinit var rcvProductImg: RecyclerView
    private lateinit var productImageAdapter: ProductImageAdapter
    private lateinit var productImageLayoutManager: LinearLayoutManager
    private lateinit var tvRealPrice: TextView
    private lateinit var tvOriginalPrice: TextView
    private lateinit var tvPackageName: TextView
    private lateinit var tvPromotionPrice: TextView
    private lateinit var flTag: FlowLayout
    private lateinit var tvSelect: TextView
    private lateinit var llProductInfo: LinearLayout
    private lateinit var llImage: LinearLayout
    private lateinit var llActivityPrice: LinearLayout
    private lateinit var tvNoProduct1: TextView
    private lateinit var tvNoProduct2: TextView
    private lateinit var tvNoProduct3: TextView
    private lateinit var tvMaintAuth: TextView
    private lateinit var llProduct: LinearLayout
    private lateinit var rlNoProduct: RelativeLayout
    private lateinit var llGift: LinearLayout
    private lateinit var llProperty: LinearLayout

    /**
     * Views are looked up again on every bind because the node can be bound to a different
     * recycled itemView. When the package bean is null nothing is filled, so the views keep
     * whatever an earlier bind left in them.
     */
    override fun bindViewHolder(treeViewHolder: TreeViewHolder) {
        bindViews(treeViewHolder.itemView)
        val maintenanceVirtualPackageBean = data.maintenanceVirtualPackageBean
        if (maintenanceVirtualPackageBean != null) {
            fillData(treeViewHolder, data, maintenanceVirtualPackageBean)
        }
    }

    fun bindViews(view: View) {
        ivProduct = view.findViewById(R.id.iv_product)
        rcvProductImg = view.findViewById(R.id.rcv_product_img)
        tvRealPrice = view.findViewById(R.id.tv_real_price)
        tvOriginalPrice = view.findViewById(R.id.tv_original_price)
        tvPromotionPrice = view.findViewById(R.id.tv_promotion_price)
        llGift = view.findViewById(R.id.ll_gift)
        llProperty = view.findViewById(R.id.ll_property)
        llProductInfo = view.findViewById(R.id.ll_product_info)
        tvSelect = view.findViewById(R.id.tv_select)
        tvPackageName = view.findViewById(R.id.tv_package_name)
        flTag = view.findViewById(R.id.fl_tag)
        tvNoProduct1 = view.findViewById(R.id.tv_no_product1)
        tvNoProduct2 = view.findViewById(R.id.tv_no_product2)
        tvNoProduct3 = view.findViewById(R.id.tv_no_product3)
        llProduct = view.findViewById(R.id.ll_product)
        rlNoProduct = view.findViewById(R.id.rl_no_product)
        tvMaintAuth = view.findViewById(R.id.maint_auth)
        llImage = view.findViewById(R.id.ll_image)
        llActivityPrice = view.findViewById(R.id.ll_allnet_low_price)
        // These Sensors view IDs let the analytics SDK identify the product image, the gift row
        // and the select button in auto-tracked click events.
        SensorsDataAPI.sharedInstance()
                .setViewID(ivProduct, "maintenance_recommend_product_img")
        SensorsDataAPI.sharedInstance()
                .setViewID(llGift, "maintenance_recommend_gifts")
        SensorsDataAPI.sharedInstance()
                .setViewID(tvSelect, "maintenance_recommend_check")
    }

    /**
     * The branch is chosen in order. A non-empty maintenanceItems list gives the full card,
     * otherwise non-empty propertyItems give the property-only card, otherwise the no-product
     * reason is shown. Only the first branch sets prices, gifts, tags and the select button.
     */
    fun fillData(viewHolder: TreeViewHolder, categoryItem: NewCategoryItem, bean: MaintenanceVirtualPackageBean) {
        //真实套餐
        if (!bean.maintenanceItems.isNullOrEmpty()) {
            llProduct.visibility = View.VISIBLE
            llProductInfo.visibility = View.VISIBLE
            llActivityPrice.visibility = View.VISIBLE
            llImage.visibility = View.VISIBLE
            rlNoProduct.visibility = View.GONE
            //图片
            GlideImageLoader.with(viewHolder.context).loadWithRadius(bean.urls[bean.currentPosition], ivProduct, DensityUtil2.dp2px(viewHolder.context, 2f))
            // The lambda reads bean.currentPosition when the click happens, not when the card is
            // bound, so it reports the item that is on show at that moment.
            ivProduct.setOnClickListener { view: View ->
                (adapter as MaintenanceSmartRecommendAdapter).notifyItemChosen("detail", categoryItem, bean.maintenanceItems[bean.currentPosition])
                setPidViewProperties(ivProduct, bean.maintenanceItems[bean.currentPosition].product.pid, categoryItem.packageType, bean.maintenanceItems[bean.currentPosition].baoYangType, (adapter as MaintenanceSmartRecommendAdapter).algorithmRankId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // A new thumbnail adapter and layout manager are created on every bind. A thumbnail
            // click stores its position in the bean and calls notifyDataSetChanged, which rebinds
            // this card with the new main image and authorization label.
            productImageAdapter = ProductImageAdapter(viewHolder.context)
            productImageAdapter.setClickListener { position ->
                bean.currentPosition = position
                adapter.notifyDataSetChanged()
            }
            productImageLayoutManager = LinearLayoutManager(viewHolder.context)
            productImageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            rcvProductImg.setLayoutManager(productImageLayoutManager)
            rcvProductImg.setAdapter(productImageAdapter)
            productImageAdapter.setImageUrls(bean.urls)
            //套餐名称
            val packageName =
                    bean.maintenanceItems?.firstOrNull { it.baoYangType == "jiyou" }?.product?.run {
                        "${brandZh}${brandSeries}${if (categoryItem.packageType == "xby") "小保养" else "大保养"}"
                    }.let { it?.ifBlank { null } ?: categoryItem.zhName }
            tvPackageName.text = packageName
            // The authorization label is shown only when the current item has both an authorized
            // image and a brandZh. Its click opens SimplePhotoViewActivity with a one-element
            // image list, starting at index 0.
            if (!TextUtils.isEmpty(bean.maintenanceItems[bean.currentPosition].product.brandAuthorizedImage)) {
                if (!TextUtils.isEmpty(bean.maintenanceItems[bean.currentPosition].product.brandZh)) {
                    tvMaintAuth.visibility = View.VISIBLE
                    tvMaintAuth.text = String.format("%s授权", bean.maintenanceItems[bean.currentPosition].product.brandZh)
                } else {
                    tvMaintAuth.visibility = View.GONE
                }
                tvMaintAuth.setOnClickListener { view: View? ->
                    val images = ArrayList<String>()
                    images.add(bean.maintenanceItems[bean.currentPosition].product.brandAuthorizedImage)
                    val intent = Intent(viewHolder.context, SimplePhotoViewActivity::class.java)
                    intent.putExtra("image", images)
                    intent.putExtra("ItemPosition", 0)
                    viewHolder.context.startActivity(intent)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            } else {
                tvMaintAuth.setVisibility(View.GONE)
            }
            // The large price is the package's promotionPrice from the category item, drawn as a
            // yuan span with sizes 16 and 12 in the given color.
            tvRealPrice.text = CarTextUtils.buildYuanSpanFromString(categoryItem.promotionPrice, 16, 12, "#FF270A")
            //实际选中商品的原价格
            val doubleValue = bean.maintenanceItems.map { it.product }.map { it.run {
                val count =
                    if (CarTextUtils.parseIntegerSafe(this.count) == 0) {
                        1
                    } else CarTextUtils.parseIntegerSafe(this.count)
                val price =
                    if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, this)) {
                        if (CarTextUtils.parseDoubleSafe(promotionPrice) > 0) {
                            this.price
                        } else activityInfo.activityPrice
                    } else MaintenancePriceHelper.getOriginalPrice(categoryItem, this)
                count * CarTextUtils.parseDoubleSafe(price)
            }
            }.reduce { acc, d -> (acc + d) }
            //优惠
            val sum = doubleValue - CarTextUtils.parseDoubleSafe(categoryItem.promotionPrice)
            tvPromotionPrice.text = if (sum > 0)
                CarTextUtils.buildYuanSpanFromString(sum.toString(), 16, 12, "#FFFFFF")
            else "--"
            // The summed total is displayed behind the "全网低价¥" prefix.
            tvOriginalPrice.text = "全网低价¥".plus(CarTextUtils.formatOptionalDecimals(doubleValue))
            //商品
            fillProductInfo(viewHolder.context, bean, data)
            //礼品
            if (!bean.gifts.isNullOrEmpty()) {
                llGift.visibility = View.VISIBLE
                showGifts(viewHolder.context, bean.gifts, categoryItem)
            } else {
                llGift.visibility = View.GONE
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence setBounds
            // to its minimum size. The else branch clears the icon so that a recycled view does
            // not keep a stale dby or xby tag.
            if ("dby" == data.packageType) {
                val drawable = viewHolder.context.resources.getDrawable(R.drawable.icon_mt_recommend_package_dby_tag)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvPackageName.setCompoundDrawables(drawable, null, null, null)
                tvPackageName.compoundDrawablePadding = DensityUtil2.dp2px(viewHolder.context, 2f)
            } else if ("xby" == data.packageType) {
                val drawable = viewHolder.context.resources.getDrawable(R.drawable.icon_mt_recommend_package_xby_tag)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvPackageName.setCompoundDrawables(drawable, null, null, null)
                tvPackageName.compoundDrawablePadding = DensityUtil2.dp2px(viewHolder.context, 2f)
            } else {
                tvPackageName.setCompoundDrawables(null, null, null, null)
            }
            // isDefaultExpand decides the select button's look: the selected text in green, or the
            // unselected text in grey.
            if (data.isDefaultExpand) {
                tvSelect.text = viewHolder.context.resources.getString(R.string.address_list_select_action)
                tvSelect.setTextColor(viewHolder.context.resources.getColor(R.color.color00CC66))
            } else {
                tvSelect.text = viewHolder.context.resources.getString(R.string.address_list_select_no)
                tvSelect.setTextColor(viewHolder.context.resources.getColor(R.color.colorD9D9D9))
            }
            tvSelect.visibility = View.VISIBLE
            // This handler checks the adapter type with "is" before calling, whereas the other
            // handlers in this class cast with "as".
            tvSelect.setOnClickListener { v: View? ->
                val adapter = adapter
                if (adapter is MaintenanceSmartRecommendAdapter) {
                    adapter.selectCategory(data, tvSelect)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            //设置标签
            val tags = bean.tags
            // The flag is true when at least one item's product has isOriginalViscosity equal to
            // true. In that case fillTags draws "OilViscosity" tags with the OEM tag view.
            val originalOil = bean.maintenanceItems.map { it.product }.find { it.isOriginalViscosity == true } != null
            fillTags(viewHolder.context, flTag, tags, originalOil)
            //设置相关属性
            fillProperties(viewHolder.context, categoryItem, bean.propertyItems)
            // This return ends the full-card branch. The other two branches reach the end of the
            // method without one.
            return
        } else if (!bean.propertyItems.isNullOrEmpty()) {
            llProduct.visibility = View.VISIBLE
            llActivityPrice.visibility = View.GONE
            llImage.visibility = View.GONE
            rlNoProduct.visibility = View.GONE
            llProductInfo.visibility = View.GONE
            fillProperties(viewHolder.context, categoryItem, bean.propertyItems)
        } else {
            llProduct.visibility = View.GONE
            rlNoProduct.visibility = View.VISIBLE
            showNoProduct(bean.inAdapteReasonModel)
        }
    }

    /**
     * A row is added only for gifts with a non-empty description. Each row gets its index in the
     * full list, so a skipped gift leaves a gap in the indices. The dialog still receives the
     * whole gifts list.
     */
    private fun showGifts(context: Context, gifts: List<SingleGift>, categoryInfo: NewCategoryItem) {
        llGift.removeAllViews()
        for (index in gifts.indices) {
            val gift: SingleGift = gifts[index]
            if (!TextUtils.isEmpty(gift.description)) {
                llGift.addView(GiftViewFactory.createGiftRowSmallTag(context, gift.description, index))
            }
        }
        llGift.setOnClickListener { v: View ->
            val dialog = MaintenanceGiftDialog.GiftDialogBuilder(context, R.layout.dialog_maintence_gift)
                    .setCancelable(true)
                    .setGifts(gifts)
                    .build()
            dialog.show()
            setPackageViewProperties(llGift, categoryInfo.packageType, "")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * With a non-empty tag the reason is split in three parts: the prefix, the tag drawn as an
     * outlined badge, and the suffix. Without one, prefix and suffix are joined in the first view
     * and the other two are cleared. Only Resources.NotFoundException is caught here.
     */
    private fun showNoProduct(reasonModel: InAdapteReasonModel) {
        rlNoProduct.visibility = View.VISIBLE
        try {
            reasonModel.tag?.takeIf { !TextUtils.isEmpty(it.tag) }?.let {
                tvNoProduct1.text = reasonModel.prefix
                tvNoProduct2.text = it.tag
                tvNoProduct2.setBackgroundResource(R.drawable.baoyang_tag_bg)
                val tagColor = it.tagColor
                // The baoyang_tag_bg background is cast to GradientDrawable so its stroke (2 px
                // wide) and its text can take the tag color, on a white fill. A tag color that
                // fails to parse falls back to transparent.
                val gradientDrawable: GradientDrawable = tvNoProduct2.background as GradientDrawable
                gradientDrawable.setStroke(2, ColorUtil.parseColor(tagColor, Color.TRANSPARENT))
                gradientDrawable.setColor(ColorUtil.parseColor("#FFFFFF", Color.TRANSPARENT))
                tvNoProduct2.setTextColor(ColorUtil.parseColor(tagColor, Color.TRANSPARENT))
                tvNoProduct2.background = gradientDrawable
                tvNoProduct3.text = reasonModel.suffix
                return
            }
            // This plain-text path also removes the badge background and clears the suffix view,
            // so no badge is left over from an earlier bind.
            tvNoProduct1.text = reasonModel.prefix.plus(reasonModel.suffix)
            tvNoProduct2.text = ""
            tvNoProduct2.setBackgroundResource(0)
            tvNoProduct3.text = ""
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 套餐标签
     */
    private fun fillTags(context: Context, flTag: FlowLayout, tags: List<MaintenanceTag?>?, oilProduct: Boolean) {
        // Old tags are removed first, and null entries in the list are skipped.
        flTag.removeAllViews()
        tags?.forEach { tag ->
            tag ?: return@forEach
            if (tag.type == "OilViscosity" && oilProduct) {
                flTag.addView(MaintenanceTagViews.createOemTagView(context, tag))
            } else {
                flTag.addView(MaintenanceTagViews.createTagView(context, tag))
            }
        }
    }

    /**
     * 套餐商品信息
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun fillProductInfo(context: Context, bean: MaintenanceVirtualPackageBean, categoryItem: NewCategoryItem) {
        // One row is added for each item whose resultType is "Product". index counts positions in
        // that filtered list, including products that are null and skipped. The companion's
        // productItem applies the same filter, so an index captured here finds the same item again
        // when the row is clicked.
        llProductInfo.removeAllViews()
        val productItems = bean.maintenanceItems
                .filter { it.resultType == "Product" }
        val goods: List<NewProduct?> = productItems
                .map { it.product }
        goods.forEachIndexed { index, it ->
            it ?: return@forEachIndexed
            val productView = LayoutInflater.from(context).inflate(R.layout.item_smart_recommend_package_goods, null)
            SensorsDataAPI.sharedInstance().setViewID(productView, "maintenance_recommend_product_title")
            productView.setOnClickListener(OwnerPackageViewClickListener(this, categoryItem, bean, index, productView, it))
            val tvProdName = productView.findViewById<TextView>(R.id.tv_product_name)
            val tvProdPrice = productView.findViewById<TextView>(R.id.tv_product_price)
            val tvProdNum = productView.findViewById<TextView>(R.id.tv_product_num)
            val tvChangeProduct = productView.findViewById<TextView>(R.id.tv_change_product)
            SensorsDataAPI.sharedInstance().setViewID(tvChangeProduct, "maintenance_recommend_change")
            tvChangeProduct.setOnClickListener(OwnerPackageTextClickListener(this, categoryItem, bean, index, tvChangeProduct, it))
            // For a "jiyou" item whose index is below usedItems.size, the row shows the series and
            // unit, and otherwise the item's zhName. For example, brand "A", series "S" and unit
            // "4L" give "A S 4L".
            var brandSeries = if (index < categoryItem.usedItems.size && "jiyou" == productItems[index].baoYangType) "${it.brandSeries} ${it.unit}" else productItems[index].zhName
            tvProdName.text = "${it.brandZh} $brandSeries"
            // The price comes from the helper's resolveDisplayPrice for this product. The quantity
            // is the raw count string with an "x" in front.
            tvProdPrice.text = "¥".plus(CarTextUtils.formatParsedDecimal(MaintenancePriceHelper.resolveDisplayPrice(categoryItem, it)))
            tvProdNum.text = "x".plus(it.count)
            val activityInfo = it.activityInfo
            // An activity icon goes on the right of the name only for all-net or daily-seckill
            // activity types, and it is cleared otherwise so recycled rows do not keep it.
            if (activityInfo?.activityType == MaintenanceActivityInfoHelper.ActivityType.ALLNETACTIVITY.getKey() ||
                activityInfo?.activityType == MaintenanceActivityInfoHelper.ActivityType.DAILYSECKILL.getKey()
            ) {
                val icon_mt_activity_tag = context.resources.getDrawable(R.drawable.icon_mt_activity_tag)
                icon_mt_activity_tag.setBounds(0, 0, icon_mt_activity_tag.minimumWidth, icon_mt_activity_tag.minimumHeight)
                tvProdName.setCompoundDrawables(null, null, icon_mt_activity_tag, null)
                tvProdName.setCompoundDrawablePadding(DensityUtil2.dp2px(context, 2f))
            } else {
                tvProdName.setCompoundDrawables(null, null, null, null)
            }
            llProductInfo.addView(productView)
        }
    }

    //相关属性
    private fun fillProperties(
        context: Context,
        categoryItem: NewCategoryItem,
        itemResults: List<NewMaintenanceItem>
    ) {
        // One prompt row is added for each "Property" item, reading "zhName需选择" followed by the
        // property name. Its choose button sends that item to the adapter's chooseFiveProperty.
        llProperty.removeAllViews()
        val propertyItems: List<NewMaintenanceItem> = itemResults
            .filter { it.resultType == "Property" }

        propertyItems.forEach {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_property, null)
            val tvPropertyName = view.findViewById<TextView>(R.id.tv_property_name)
            val tvChooseProperty = view.findViewById<TextView>(R.id.tv_choose_property)
            tvPropertyName.text = "${it.zhName}需选择${it.property?.name}"
            tvChooseProperty.setOnClickListener { v ->
                (adapter as MaintenanceSmartRecommendAdapter).chooseFiveProperty(categoryItem, it)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            llProperty.addView(view)
        }
    }

    companion object {
        @JvmStatic
        fun onProductClick(
            holder: MaintenanceSmartRecommendViewHolder2, item: NewCategoryItem, bean: MaintenanceVirtualPackageBean, index: Int,
            productView: View, product: NewProduct, v: View) =
                onProductItemClick(holder, item, bean, index, productView, product, v)

        @JvmStatic
        fun onChangeClick(
            holder: MaintenanceSmartRecommendViewHolder2, item: NewCategoryItem, bean: MaintenanceVirtualPackageBean, index: Int,
            tvChangeProduct: TextView, product: NewProduct, v: View) =
            onChangeProductClick(holder, item, bean, index, tvChangeProduct, product, v)

        /**
         * The handler looks up the Product item again by index at click time, sends it to the
         * adapter as "detail", and sets the analytics properties with the adapter's
         * algorithmRankId.
         */
        private fun onProductItemClick(
            holder: MaintenanceSmartRecommendViewHolder2, item: NewCategoryItem, bean: MaintenanceVirtualPackageBean, index: Int,
            productView: View, it: NewProduct, v: View) {
            val adapter = holder.adapter as MaintenanceSmartRecommendAdapter
            adapter.notifyItemChosen("detail", item, productItem(bean, index))
            setPidViewProperties(productView, it.pid, item.packageType, productItem(bean, index).baoYangType, (holder.adapter as MaintenanceSmartRecommendAdapter).algorithmRankId)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * This does the same as the detail handler but sends "change", tagging the change-product
         * text view instead of the row.
         */
        private fun onChangeProductClick(
            holder: MaintenanceSmartRecommendViewHolder2, item: NewCategoryItem, bean: MaintenanceVirtualPackageBean, index: Int,
            tvChangeProduct: TextView, it: NewProduct, v: View) {
            val adapter = holder.adapter as MaintenanceSmartRecommendAdapter
            adapter.notifyItemChosen("change", item, productItem(bean, index))
            setPidViewProperties(tvChangeProduct, it.pid, item.packageType, productItem(bean, index).baoYangType, (holder.adapter as MaintenanceSmartRecommendAdapter).algorithmRankId)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * The Product-only filter must match the one in fillProductInfo so that an index taken
         * there points at the same item. The index must be smaller than the current number of
         * Product items.
         */
        private fun productItem(bean: MaintenanceVirtualPackageBean, index: Int) =
            bean.maintenanceItems.filter { it.resultType == "Product" }[index]
    }
}
