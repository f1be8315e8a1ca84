/*
 * Binds one recommended maintenance package (a NewCategoryItem holding a
 * MaintenanceVirtualPackageBean) into a tree-list row and sends its clicks back to the owning
 * MaintenanceSmartRecommendAdapter. onBindViewHolder looks up every child view through initViews.
 * bindPackage then picks one of three layouts: a no-product reason, property prompts only, or the
 * full product card with images, prices, product rows, gifts, tags and property prompts. The
 * bean's currentPosition is shared state: the image strip writes it and triggers a full adapter
 * refresh, and the main image, the authorization label and the image click all read it. Click
 * handlers live in the companion object and take the holder explicitly, and each casts
 * holder.adapter to MaintenanceSmartRecommendAdapter before reporting the choice.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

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
import com.dortemex.android.maintenance.R

/**
 * Tree node whose data is the package item. getLayoutId tells the tree adapter which row layout to
 * inflate, and onBindViewHolder fills that layout in.
 */
class MaintenanceSmartRecommendViewHolder : TreeNode<NewCategoryItem>() {

    /**
     * initViews looks these views up again on every bind, so they always point at the row
     * currently being bound. None of them may be read before the first bind. The image adapter and
     * its layout manager are rebuilt on each full-product bind.
     */
    private lateinit var productImageAdapter: ProductImageAdapter
    private lateinit var productImageLayoutManager: LinearLayoutManager
    private lateinit var productImageView: ImageView
    private lateinit var productImageList: androidx.recyclerview.widget.RecyclerView
    private lateinit var realPriceText: TextView
    private lateinit var originalPriceText: TextView
    private lateinit var packageNameText: TextView
    private lateinit var maintAuthText: TextView
    private lateinit var selectText: TextView
    private lateinit var promotionPriceText: TextView
    private lateinit var productInfoLayout: LinearLayout
    private lateinit var imageLayout: LinearLayout
    private lateinit var activityPriceLayout: LinearLayout
    private lateinit var productLayout: LinearLayout
    private lateinit var noProductLayout: RelativeLayout
    private lateinit var tagLayout: FlowLayout
    private lateinit var giftLayout: LinearLayout
    private lateinit var propertyLayout: LinearLayout
    private lateinit var noProductText1: TextView
    private lateinit var noProductText2: TextView
    private lateinit var noProductText3: TextView

    override fun getLayoutId(): Int {
        return R.layout.item_maintenance_smartrecommend
    }

    /**
     * The binding does not depend on the row position, so a position change needs no work.
     */
    override fun onPositionChanged(position: Int) {
        // No-op
    }

    /**
     * Nothing is bound when the package bean is null, so the views keep whatever they last showed.
     */
    override fun onBindViewHolder(holder: TreeViewHolder) {
        val view = holder.itemView
        initViews(view)
        val smart = data
        val item = smart.maintenanceVirtualPackageBean
        if (item != null) {
            bindPackage(holder, smart, item)
        }
    }

    /**
     * This must run before bindPackage or any click handler touches the fields, because they are
     * lateinit and throw when unset. The two setViewID calls give the main image and the gift row
     * fixed analytics IDs.
     */
    fun initViews(itemView: View) {
        productImageView = itemView.findViewById(R.id.iv_product)
        productImageList = itemView.findViewById(R.id.rcv_product_img)
        realPriceText = itemView.findViewById(R.id.tv_real_price)
        originalPriceText = itemView.findViewById(R.id.tv_original_price)
        promotionPriceText = itemView.findViewById(R.id.tv_promotion_price)
        giftLayout = itemView.findViewById(R.id.ll_gift)
        propertyLayout = itemView.findViewById(R.id.ll_property)
        productInfoLayout = itemView.findViewById(R.id.ll_product_info)
        productLayout = itemView.findViewById(R.id.ll_product)
        noProductLayout = itemView.findViewById(R.id.rl_no_product)
        packageNameText = itemView.findViewById(R.id.tv_package_name)
        tagLayout = itemView.findViewById(R.id.fl_tag)
        noProductText1 = itemView.findViewById(R.id.tv_no_product1)
        noProductText2 = itemView.findViewById(R.id.tv_no_product2)
        noProductText3 = itemView.findViewById(R.id.tv_no_product3)
        selectText = itemView.findViewById(R.id.tv_select)
        maintAuthText = itemView.findViewById(R.id.maint_auth)
        imageLayout = itemView.findViewById(R.id.ll_image)
        activityPriceLayout = itemView.findViewById(R.id.ll_allnet_low_price)

        SensorsDataAPI.sharedInstance().setViewID(productImageView, "maintenance_recommend_product_img")
        SensorsDataAPI.sharedInstance().setViewID(giftLayout, "maintenance_recommend_gifts")
    }

    /**
     * The layout is chosen as follows. With no maintenance items and no property items, only the
     * reason panel is shown. With no maintenance items but some property items, the product area
     * is shown with images, prices and product rows hidden, so only the property prompts remain.
     * Otherwise the full card is shown. In the full case currentPosition must be a valid index
     * into both urls and maintenanceItems, because both are indexed with it directly.
     */
    fun bindPackage(holder: TreeViewHolder, smartRecommendPackageBean: NewCategoryItem, bean: MaintenanceVirtualPackageBean) {
        val maintenanceItmes = bean.maintenanceItems
        if (maintenanceItmes.isNullOrEmpty()) {
            val propertyItems = bean.propertyItems
            if (propertyItems.isNullOrEmpty()){
                productLayout.visibility = View.GONE
                noProductLayout.visibility = View.VISIBLE
                val inAdapteReasonModel = bean.inAdapteReasonModel
                showNoProductReason(inAdapteReasonModel)
            } else {
                productLayout.visibility = View.VISIBLE
                activityPriceLayout.visibility = View.GONE
                imageLayout.visibility = View.GONE
                noProductLayout.visibility = View.GONE
                productInfoLayout.visibility = View.GONE
                addPropertyViews(holder.context, smartRecommendPackageBean, bean.propertyItems)
            }
        } else {
            productLayout.visibility = View.VISIBLE
            productInfoLayout.visibility = View.VISIBLE
            activityPriceLayout.visibility = View.VISIBLE
            imageLayout.visibility = View.VISIBLE
            noProductLayout.visibility = View.GONE
            // Loads the URL at currentPosition with a 2 dp corner radius. Tapping it reports a
            // "detail" choice for the item at that same position.
            GlideImageLoader.with(holder.context)
                    .loadWithRadius(bean.urls[bean.currentPosition], productImageView,
                            DensityUtil2.dp2px(holder.context, 2.0f))
            productImageView.setOnClickListener { onProductImageClick(this, smartRecommendPackageBean, bean, it) }

            // Tapping thumbnail p sets currentPosition to p and refreshes the whole adapter. That
            // rebinds this row with the new main image and authorization label.
            productImageAdapter = ProductImageAdapter(holder.context)
            productImageAdapter.setClickListener { position -> onPageSelected(bean, this, position) }
            productImageLayoutManager = LinearLayoutManager(holder.context)
            productImageLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            productImageList.layoutManager = productImageLayoutManager
            productImageList.adapter = productImageAdapter
            productImageAdapter.setImageUrls(bean.urls)

                // The title comes from the first item whose baoYangType is "jiyou": its brandZh
                // and brandSeries, followed by "小保养" when packageType is "xby" and "大保养"
                // otherwise. If there is no such item, its product is null, or the text is blank,
                // the category's zhName is used instead.
                var packageName = bean.maintenanceItems.find { it.baoYangType == "jiyou" }?.product?.let {
                    "${it.brandZh}${it.brandSeries}${if ("xby" == smartRecommendPackageBean.packageType) "小保养" else "大保养"}"
                }
            if (packageName.isNullOrBlank()) {
                packageName = smartRecommendPackageBean.zhName
            }
            packageNameText.text = packageName
            packageNameText.setCompoundDrawables(null, null, null, null)
            selectText.visibility = View.GONE
            // The label reads "<brandZh>授权" and shows only when the current product has both an
            // authorized image and a brandZh. Its click listener, which opens the image viewer, is
            // attached whenever the image is present.
            if (TextUtils.isEmpty(
                            bean.maintenanceItems[bean.currentPosition].product
                                    .brandAuthorizedImage
                    )
            ) {
                maintAuthText.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(
                                bean.maintenanceItems[bean.currentPosition].product
                                        .brandZh
                        )
                ) {
                    maintAuthText.visibility = View.GONE
                } else {
                    maintAuthText.visibility = View.VISIBLE
                    val authTxt = String.format(
                            "%s授权",
                            bean.maintenanceItems[bean.currentPosition].product
                                    .brandZh
                    )
                    maintAuthText.text = authTxt
                }
                maintAuthText.setOnClickListener { onAuthClick(bean, holder, it) }
            }
            // The displayed real price is the category's promotionPrice, not a sum over the items.
            realPriceText.text = CarTextUtils.buildYuanSpanFromString(smartRecommendPackageBean.promotionPrice, 16, 12, "#FF270A")
            // The full-network price is the sum of count × unit price over every maintenance item.
            // When the item passes the seckill check, the unit price is price if promotionPrice
            // parses above 0 and activityInfo.activityPrice otherwise. When it fails the check,
            // the original price comes from MaintenancePriceHelper. reduce needs at least one
            // element, which this branch provides because maintenanceItems is non-empty here.
            val allNetPrice = bean.maintenanceItems.map { it.product }.map {
                // An unparsable or zero count is treated as a single piece
                val count = if (CarTextUtils.parseIntegerSafe(it.count) == 0) 1 else CarTextUtils.parseIntegerSafe(it.count)
                val price = if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(smartRecommendPackageBean,it)){
                    if (CarTextUtils.parseDoubleSafe(it.promotionPrice) > 0) it.price else it.activityInfo.activityPrice
                } else {
                    MaintenancePriceHelper.getOriginalPrice(smartRecommendPackageBean, it)
                }

                return@map (count.toDouble() * CarTextUtils.parseDoubleSafe(price)).toDouble()
            }.reduce { acc, d -> acc + d }
            // Example: an item at count "2" and price "30" plus one at count "0" (counted as 1)
            // and price "100" give 60 + 100 = 160. With promotionPrice "120" the difference of 40
            // is shown. With "200" it is −40, so "--" is shown.
            val activityDiff:Double = allNetPrice - CarTextUtils.parseDoubleSafe(smartRecommendPackageBean.promotionPrice)
            promotionPriceText.text = if (activityDiff > 0) CarTextUtils.buildYuanSpanFromString(activityDiff.toString(), 16, 12, "#FFFFFF") else "--"
            originalPriceText.text = "全网低价¥" + CarTextUtils.formatPrice(allNetPrice)
            addProductViews(holder.context, bean, smartRecommendPackageBean)
            // The gift row is hidden when the gift list is null or empty.
            val gifts = bean.gifts
            if (!gifts.isNullOrEmpty()) {
                giftLayout.visibility = View.VISIBLE
                showGifts(holder.context, gifts, smartRecommendPackageBean)
            } else {
                giftLayout.visibility = View.GONE
            }
            val tags = bean.tags
            // The OEM-style viscosity tag is used when any product in the package has
            // isOriginalViscosity set.
            val hasOriginalViscosity = bean.maintenanceItems.map { it.product }.any { it.isOriginalViscosity }
            addTags(holder.context, tagLayout, tags, hasOriginalViscosity)
            // Property prompts are also added in the full case, alongside the product rows.
            val propertyItems = bean.propertyItems
            addPropertyViews(holder.context, smartRecommendPackageBean, propertyItems)
        }
    }

    /**
     * There are two display modes. Without a non-empty tag, prefix and suffix are joined into the
     * first text view, the other two are blanked, and the second view's background is removed.
     * With a tag, prefix, tag text and suffix fill the three views. The tag view then gets a white
     * chip whose 2-pixel border and text use tagColor.
     */
    private fun showNoProductReason(inAdapteReason: InAdapteReasonModel) {
        noProductLayout.setVisibility(View.VISIBLE)
        try {
            if (inAdapteReason.tag == null || TextUtils.isEmpty(
                        inAdapteReason.tag.tag
                    )
            ) {
                val noProductReason: String = inAdapteReason.prefix.orEmpty() + inAdapteReason.suffix.orEmpty()
                noProductText1.text = noProductReason
                noProductText2.text = ""
                noProductText2.setBackgroundResource(0)
                noProductText3.text = ""
            } else {
                noProductText1.text = inAdapteReason.prefix
                noProductText2.text = inAdapteReason.tag.tag
                noProductText2.setBackgroundResource(R.drawable.baoyang_tag_bg)
                val borderColor = inAdapteReason.tag.tagColor
                // mutate() gives this view its own drawable state, so changing stroke and fill
                // does not affect other views that load the same background resource.
                val shapeBg2Color =
                    noProductText2.background.mutate() as GradientDrawable
                shapeBg2Color.setStroke(2,
                    ColorUtil.parseColor(borderColor, 0)
                )
                shapeBg2Color.setColor(ColorUtil.parseColor("#FFFFFF", 0))
                noProductText2.setTextColor(ColorUtil.parseColor(borderColor, 0))
                noProductText2.setBackgroundDrawable(shapeBg2Color)
                noProductText3.text = inAdapteReason.suffix
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Only gifts with a non-empty description get a row, but each row receives its index in the
     * full list, so the indices skip the gifts that were left out. Tapping the row opens a
     * cancelable dialog with every gift, including those without a row. It then applies the
     * package type to the gift row through setPackageViewProperties.
     */
    private fun showGifts(
            context: Context, gifts: List<SingleGift>,
            SmartRecommendPackageBean: NewCategoryItem
    ) {
        giftLayout.removeAllViews()
        gifts.forEachIndexed { index, it ->
            if (!TextUtils.isEmpty(it.description)) {
                giftLayout.addView(
                    GiftViewFactory.createGiftRowSmallTag(
                    context,
                    it.description,
                    index
                ))
            }
        }
        giftLayout.setOnClickListener {
                MaintenanceGiftDialog.GiftDialogBuilder(context, R.layout.dialog_maintence_gift).setCancelable(true)
                        .setGifts(gifts)
                        .build()
                        .show()
                val packageType = SmartRecommendPackageBean.packageType
                setPackageViewProperties(giftLayout, packageType, "")
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun addProductViews(
            context: Context,
            bean: MaintenanceVirtualPackageBean,
            smartRecommendPackageBean: NewCategoryItem,
    ) {
        productInfoLayout.removeAllViews()
        // Only items whose resultType is "Product" are listed. pos is the index within that
        // filtered list. Entries with a null product are skipped, but they still use up an index.
        val productItems = bean.maintenanceItems.filter { it.resultType == "Product" }
        // Tapping a row reports "detail", and the change button reports "change". Both pass pos,
        // which the companion resolves by reapplying the same "Product" filter. pos therefore
        // stays correct only while maintenanceItems is unchanged between bind and click.
        for (it in productItems.map { it.product }.withIndex()) {
            val product = it.value ?:continue
            val pos = it.index
            val view = LayoutInflater.from(context).inflate(R.layout.item_smart_recommend_package_goods, null)
            SensorsDataAPI.sharedInstance().setViewID(view,"maintenance_recommend_product_title")
            view.setOnClickListener {
                onProductDetailClick(
                    this,
                    smartRecommendPackageBean,
                    bean,
                    pos,
                    view,
                    product
                    ,it)
            }

            val productName = view.findViewById<TextView>(R.id.tv_product_name)
            val productPrice = view.findViewById<TextView>(R.id.tv_product_price)
            val productNum = view.findViewById<TextView>(R.id.tv_product_num)
            val productChange = view.findViewById<TextView>(R.id.tv_change_product)
            SensorsDataAPI.sharedInstance().setViewID(productChange,"maintenance_recommend_change")
            productChange.setOnClickListener {
                onProductChangeClick(
                    this,
                    smartRecommendPackageBean,
                    bean,
                    pos,
                    productChange,
                    product
                    ,it)
            }
            // For "jiyou" items the name suffix is brandSeries and unit separated by a space. For
            // other items it is the item's own zhName. Example: brandZh "A", brandSeries "S", unit
            // "U" gives the name "A S U".
            var  yearTag = if ("jiyou" == productItems[pos].baoYangType){
                "${product.brandSeries} ${product.unit}"
            }  else {
                "${productItems[pos].zhName}"
            }
                productName.text = "${product.brandZh} $yearTag"
                // The price comes from resolveDisplayPrice and is then formatted. The count is
                // shown as the raw count string prefixed with "x".
                productPrice.text = "¥" + CarTextUtils.formatParsedDecimal(
                        MaintenancePriceHelper.resolveDisplayPrice(smartRecommendPackageBean, product))
                productNum.text = "x${product.count}"

            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set to its minimum size first. The marker sits right of the name only for products
            // whose activityType equals the ALLNETACTIVITY or DAILYSECKILL key.
            if (product.activityInfo?.activityType == MaintenanceActivityInfoHelper.ActivityType.ALLNETACTIVITY.key || product.activityInfo?.activityType == MaintenanceActivityInfoHelper.ActivityType.DAILYSECKILL.key) {
                val marketerDrawable = context.resources.getDrawable(R.drawable.icon_mt_activity_tag)
                marketerDrawable.setBounds(0, 0, marketerDrawable.minimumWidth, marketerDrawable.minimumHeight)
                productName.setCompoundDrawables(null, null, marketerDrawable, null)
                productName.compoundDrawablePadding = DensityUtil2.dp2px(context, 2f)
            } else {
                productName.setCompoundDrawables(null, null, null, null)
            }
            productInfoLayout.addView(view)
        }
    }

    /**
     * A null list leaves the layout empty, and null entries are skipped. Only an "OilViscosity"
     * tag with originalOilViscosity true uses the OEM view. Every other tag, including
     * OilViscosity when the flag is false, uses the normal view.
     */
    private fun addTags(
            context: Context,
            flTag: FlowLayout,
            tags: List<MaintenanceTag?>?,
            originalOilViscosity: Boolean
    ) {
        flTag.removeAllViews()
        if (tags == null) return
        for (tag in tags) {
            if (null == tag) {
                continue
            }
            if ("OilViscosity" == tag.type && originalOilViscosity) {
                flTag.addView(MaintenanceTagViews.createOemTagView(context,tag))
            } else {
                flTag.addView(MaintenanceTagViews.createTagView(context,tag))
            }
        }
    }

    /**
     * currentPosition is stored in the bean itself, so it survives rebinds. notifyDataSetChanged
     * rebinds every row, not only this one.
     */
    private fun onPageSelected(bean: MaintenanceVirtualPackageBean,holder: MaintenanceSmartRecommendViewHolder,position: Int) {
        bean.currentPosition = position
        holder.adapter.notifyDataSetChanged()
    }

    /**
     * Only items with resultType "Property" get a row, labelled "<zhName>需选择<property name>". When
     * property is null, the string template prints "null" in its place. The choose button hands
     * the category and the item to the adapter's chooseFiveProperty.
     */
    private fun addPropertyViews(
            context: Context,
            SmartRecommendPackageBean: NewCategoryItem,
            newMaintenanceItems: List<NewMaintenanceItem>
    ) {
        propertyLayout.removeAllViews()
        for (item in newMaintenanceItems.filter { it.resultType == "Property" }) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recommend_property, null)
            val productName = view.findViewById<TextView>(R.id.tv_property_name)
            val productSelect = view.findViewById<TextView>(R.id.tv_choose_property)
            productName.text = "${item.zhName}需选择${item.property?.name}"
            productSelect.setOnClickListener {
                onPropertyClick(
                    this,
                    SmartRecommendPackageBean,
                    item,
                    it)
            }
            propertyLayout.addView(view)
        }
    }

    companion object {
        @JvmStatic
        fun handleDetailClick(holder: MaintenanceSmartRecommendViewHolder, newCategoryItem: NewCategoryItem, bean: MaintenanceVirtualPackageBean,pos:Int,view: View,product: NewProduct,clickView: View) {
            onProductDetailClick(holder, newCategoryItem, bean,pos,view,product,clickView)
        }

        @JvmStatic
        fun handleChangeClick(holder: MaintenanceSmartRecommendViewHolder, newCategoryItem: NewCategoryItem, bean: MaintenanceVirtualPackageBean,pos:Int,view: TextView,product: NewProduct,clickView: View) {
            onProductChangeClick(holder, newCategoryItem, bean,pos,view,product,clickView)
        }

        /**
         * Both handlers need holder.adapter to be a MaintenanceSmartRecommendAdapter; any other
         * adapter throws ClassCastException. They report the chosen product item with action
         * "detail" or "change". They then tag the given view with pid, packageType, baoYangType
         * and the adapter's algorithmRankId through setPidViewProperties.
         */
        private fun onProductDetailClick(holder: MaintenanceSmartRecommendViewHolder,newCategoryItem: NewCategoryItem,bean: MaintenanceVirtualPackageBean,pos:Int,view: View,product: NewProduct, clickView: View) {
            (holder.adapter as MaintenanceSmartRecommendAdapter).notifyItemChosen("detail", newCategoryItem, productItem(bean, pos))
            setPidViewProperties(view, product.pid, newCategoryItem.packageType,productItem(bean, pos).baoYangType,(holder.adapter as MaintenanceSmartRecommendAdapter).algorithmRankId)
        }

        private fun onProductChangeClick(holder: MaintenanceSmartRecommendViewHolder,newCategoryItem: NewCategoryItem,bean: MaintenanceVirtualPackageBean,pos:Int,view: TextView,product: NewProduct,clickView: View) {
            (holder.adapter as MaintenanceSmartRecommendAdapter).notifyItemChosen("change", newCategoryItem, productItem(bean, pos))
            setPidViewProperties(view, product.pid, newCategoryItem.packageType,productItem(bean, pos).baoYangType,(holder.adapter as MaintenanceSmartRecommendAdapter).algorithmRankId)
        }
        /**
         * Rebuilds the "Product"-filtered list so pos lines up with the index used in
         * addProductViews. It throws IndexOutOfBoundsException if that list has shrunk since
         * binding.
         */
        private fun productItem(bean: MaintenanceVirtualPackageBean, pos: Int) =
            bean.maintenanceItems.filter { it.resultType == "Product" }[pos]

        private fun onPropertyClick(holder: MaintenanceSmartRecommendViewHolder,newCategoryItem: NewCategoryItem,newMaintenanceItems: NewMaintenanceItem, listener:View) {
                (holder.adapter as MaintenanceSmartRecommendAdapter).chooseFiveProperty(newCategoryItem, newMaintenanceItems)
        }
        /**
         * Unlike the row handlers, this one indexes maintenanceItems with currentPosition
         * directly, without the "Product" filter. It also tags the holder's productImageView
         * instead of clickView.
         */
        private fun onProductImageClick(holder: MaintenanceSmartRecommendViewHolder, newCategoryItem: NewCategoryItem, bean: MaintenanceVirtualPackageBean,clickView: View) {
            (holder.adapter as MaintenanceSmartRecommendAdapter).notifyItemChosen("detail", newCategoryItem, bean.maintenanceItems[bean.currentPosition])
            setPidViewProperties(holder.productImageView, bean
                .maintenanceItems[bean.currentPosition].product.pid, newCategoryItem.packageType,bean.maintenanceItems[bean.currentPosition].baoYangType,(holder.adapter as MaintenanceSmartRecommendAdapter).algorithmRankId)
        }
        /**
         * Opens SimplePhotoViewActivity from the holder's context. It passes a one-element list
         * holding the current product's authorized image under "image", and start position 0 under
         * "ItemPosition".
         */
        private fun onAuthClick(bean: MaintenanceVirtualPackageBean, viewHolder: TreeViewHolder,v:View){
            val images = ArrayList<String?>()
            images.add(bean.maintenanceItems[bean.currentPosition]
                .product.brandAuthorizedImage)
            val intent = Intent(
                viewHolder.context,
                SimplePhotoViewActivity::class.java
            )
            intent.putExtra("image", images)
            intent.putExtra("ItemPosition", 0)
            viewHolder.context.startActivity(intent)
        }
    }
}
