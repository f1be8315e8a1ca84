/*
 * Shows the home page flash-sale floor: a title as text or image, an optional countdown, a
 * rotating subtitle, and one or two rows of four products that VerticalFlipLayout flips between.
 * bindData hides the whole floor unless at least four products exist. Otherwise it cuts the
 * products into groups of four for ProductsAdapter, and each row is drawn by
 * OneRowProductViewHolder. Flip callbacks tell the cell which products became visible so it can
 * record exposure. Window visibility changes go to the flip layout and, once after readyToGetData
 * is set, post a refresh through the cell; clicks build HomeTrackInfo and navigate through
 * HomeNavigator.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.cms.cell.CmsFlashSaleCell
import cn.DorteMex.Activity.home.cms.view.SubTitleAdapter.ViewHolder
import cn.DorteMex.Activity.home.entity.HomeSecKillData
import cn.DorteMex.Activity.home.entity.Product
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.view.VerticalFlipLayout
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner
import navigation.HomeNavigator
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * 首页-> 限时秒杀楼层
 */
class CmsFlashSaleView(context: Context) : FrameLayout(context), VerticalFlipLayout.FlipListener {
    /**
     * Last visibility received in onWindowVisibilityChanged; onResumeWindowChanged replays it.
     */
    private var mVisibility = 0

    private var productsAdapter: ProductsAdapter? = null

    private var cl_root: View? = null
    private var rl_title: RelativeLayout? = null
    private var iftv_arrow_right: TextView? = null
    private var title_place: View? = null
    private var view_count_down: THDesignCountDownTimerView? = null
    private var tv_title: TextView? = null
    private var iv_title: ImageView? = null
    private var vfl_product_list: VerticalFlipLayout? = null

    /**
     * Set from outside this class; the next time the window becomes VISIBLE, one refresh is posted
     * and the flag is cleared, so a single set leads to at most one refresh.
     */
    var readyToGetData = false
    /**
     * Cell and data from the last bindData call that passed the product check; the click handler,
     * onShowPosition and the refresh use them.
     */
    private var cell: CmsFlashSaleCell? = null
    private var homeSecKillData: HomeSecKillData? = null
    private var moduleId: String? = null

    init {
        initView()
    }

    /**
     * Inflates the layout, sizes the title from the screen width, wires the floor click and
     * attaches the product adapter to the flip layout; the init block calls it once.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_home_cms_flash_sale, this)
        cl_root = findViewById(R.id.cl_root)
        rl_title = findViewById(cn.dortemex.kf.R.id.rl_title)
        tv_title = findViewById(cn.dortemex.kf.R.id.tv_title)
        iv_title = findViewById(R.id.img_title)
        title_place = findViewById(R.id.title_place)
        view_count_down = findViewById(R.id.view_count_down)
        iftv_arrow_right = findViewById(R.id.iftv_arrow_right)
        // The sizes scale a design 375 units wide to the real screen: on a 750 px wide screen the
        // top margin is 4*750/375 = 8 px, the left margin 20 px and the height 56 px.
        if (rl_title?.layoutParams is ViewGroup.MarginLayoutParams) {
            (rl_title?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = (ScreenUtil.screenWidth * 4 / 375f).toInt()
                leftMargin = (ScreenUtil.screenWidth * 10 / 375f).toInt()
                height = (ScreenUtil.screenWidth * 28 / 375f).toInt()
            }
        }
        iv_title?.layoutParams?.width = (ScreenUtil.screenWidth * 68 / 375f).toInt()
        title_place?.layoutParams?.width = (ScreenUtil.screenWidth * 78 / 375f).toInt()
        // A click anywhere on the floor opens the first product and tracks it as itemIndex 0. Fast
        // repeat clicks are dropped, and nothing happens before bindData has stored data.
        cl_root?.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            val product = homeSecKillData?.products?.firstOrNull()
            if (product != null) {
                val trackInfo = HomeTrackInfo(product.uri, product.jumpUrl, homeSecKillData?.trackId
                        ?: "")
                try {
                    val trackObject = JSONObject()
                    trackObject.put("PID", product.pid ?: "")
                    trackObject.put("itemIndex", 0)
                    trackInfo.trackObject = trackObject
                } catch (e: JSONException) {
                    DTReportAPI.reportError(e, null)
                }
                // Casting context to Activity assumes the view was created with an Activity
                // context; with any other Context this cast throws.
                HomeNavigator.getInstance().navigate(context as Activity, trackInfo)
            }
        }

        vfl_product_list = findViewById(R.id.vfl_product_list)
        productsAdapter = ProductsAdapter(context)
        // The adapter is created here once and only gets new data in bindData, so the flip layout
        // keeps the same adapter for the life of the view.
        vfl_product_list!!.setAdapter(productsAdapter)
        vfl_product_list!!.setListener(this)
    }

    /**
     * 设置副标题数据
     */
    private fun setSubTitle(subTitleColor: String?, subTitle: String?) {
        // An empty or null subtitle hides the banner; otherwise the text is split on "#" into
        // entries that rotate in the banner.
        if (!TextUtils.isEmpty(subTitle)) {
            var subTitles = ArrayList<String>()
            var maxLength = 0
            // "A#BC" gives two entries, "A" and "BC". Each entry is cut to its first 10
            // characters, so a 14-character part shows only 10.
            if (subTitle!!.contains("#")) {
                val split = subTitle.split("#")
                if (split.isNotEmpty()) {
                    split.forEach {
                        subTitles.add(if (it.length > 10) it.substring(0, 10) else it)
                        // maxLength takes the length before cutting, and the min below caps it at
                        // 10 to match the cut entries.
                        maxLength = max(maxLength, it.length)
                    }
                }
            } else {
                subTitles.add(subTitle)
                maxLength = subTitle.length
            }
            maxLength = min(10, maxLength)
            // The banner is sized to about 12 dp per character of the longest entry plus 1 px. For
            // a 3-character entry at density 2, that is 24*3+1 = 73 px.
            findViewById<NewsHotBanner>(R.id.switcherView_sub_title)
                    .getLayoutParams().width = DensityUtil.dp2px(context, 12F) * maxLength + 1
            val adapter = SubTitleAdapter(context)
            // An unparsable or missing color falls back to the ued_red6 resource color.
            adapter.textColor = ColorUtil.parseColor(subTitleColor,
                            ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6))
            adapter.setData(subTitles)
            findViewById<NewsHotBanner>(R.id.switcherView_sub_title).InitData(adapter)
            findViewById<NewsHotBanner>(R.id.switcherView_sub_title)
                    .setVisibility(View.VISIBLE)

        } else {
            findViewById<NewsHotBanner>(R.id.switcherView_sub_title)
                    .setVisibility(View.GONE)
        }
    }

    /**
     * Binds one flash-sale payload. With null data, null products or fewer than 4 products, it
     * stops the timer, hides the view and returns before storing cell, data or moduleId, so
     * earlier values stay in place.
     */
    fun bindData(cell: CmsFlashSaleCell, cmsModuleEntity: CMSModuleEntity, homeSecKillData: HomeSecKillData?) {
        if (homeSecKillData == null || homeSecKillData.products == null || homeSecKillData.products!!.size < 4) {
            view_count_down?.stopTimer()
            visibility = View.GONE
            return
        }
        moduleId = cmsModuleEntity.moduleId
        this.cell = cell
        this.homeSecKillData = homeSecKillData
        visibility = View.VISIBLE
        // The title image takes precedence; the text title is used only when no image URL is
        // given, and it falls back to "限时秒杀" when mainTitle is empty.
        if (TextUtils.isEmpty(homeSecKillData.mainTitleImg)) {
            tv_title?.text =
                    if (TextUtils.isEmpty(homeSecKillData.mainTitle)) "限时秒杀" else homeSecKillData.mainTitle
            tv_title?.visibility = View.VISIBLE
            iv_title?.visibility = View.GONE
        } else {
            ImageLoader.with(context)
                    .loadImage(homeSecKillData.mainTitleImg, iv_title)
            tv_title?.visibility = View.GONE
            iv_title?.visibility = View.VISIBLE
        }
        // The countdown is the end time minus the server time, in milliseconds, so the device
        // clock is not used. If either string is empty the result is 0 and the timer is hidden.
        val countdown = if (TextUtils.isEmpty(homeSecKillData.serverTime) || TextUtils.isEmpty(homeSecKillData.endDateTime)) {
            0L
        } else {
            TimeUtil.parseToMillis(homeSecKillData.endDateTime) - TimeUtil.parseToMillis(
                    homeSecKillData.serverTime)
        }

        // Only a positive remaining time starts the timer; zero or a negative value (end already
        // passed) hides it and stops any running timer.
        if (countdown > 0) {
            view_count_down?.setVisibility(View.VISIBLE)
            view_count_down?.setListener(CountdownFinishListener(cell, cmsModuleEntity, this))
            view_count_down?.setLeftText(homeSecKillData.roundTitle)
            view_count_down?.startTimer(countdown)
        } else {
            view_count_down?.setVisibility(View.GONE)
            view_count_down?.stopTimer()
        }
        iftv_arrow_right?.setTextColor(ColorUtil.parseColor(homeSecKillData.subTitleColor,
                        ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6)));
        //设置副标题
        setSubTitle(homeSecKillData.subTitleColor, homeSecKillData.subTitle)
        // Products 0-3 form row 0, and products 4-7 form row 1 only when at least 8 exist. With 5
        // to 7 products, the ones after the fourth are not shown, and anything beyond the eighth
        // is never shown.
        val dataList = ArrayList<List<Product>>()
        dataList.add(homeSecKillData.products!!.subList(0, 4))
        if (homeSecKillData.products!!.size >= 8) {
            dataList.add(homeSecKillData.products!!.subList(4, 8))
        }
        productsAdapter?.apply {
            this.trackId = homeSecKillData.trackId
            setData(dataList)
        }
    }

    /**
     * Calls the superclass directly so that mVisibility keeps its last value and readyToGetData is
     * not checked; the flip layout is still told it is hidden.
     */
    fun onPauseWindowChanged() {
        super.onWindowVisibilityChanged(View.GONE)
        vfl_product_list?.fixOnWindowVisibilityChanged(View.GONE)
    }

    /**
     * Replays the last recorded visibility through the override below, which may post a pending
     * refresh.
     */
    fun onResumeWindowChanged() {
        onWindowVisibilityChanged(mVisibility)
    }

    /**
     * Called with the flip group now showing. Group 0 exposes child cells 0-3 and group 1 exposes
     * 4-7, matching the rows built in bindData. Nothing is reported when the cell has fewer than 4
     * children.
     */
    override fun onShowPosition(group: Int) {
        if ((cell?.childCount ?: 0) >= 4) {
            cell?.childCellList?.forEachIndexed { index, cell ->
                if (group == 0 && (index in 0..3)) {
                    this.cell?.addExposeCell(cell)
                } else if (group == 1 && (index in 4..7)) {
                    this.cell?.addExposeCell(cell)
                }
            }
        }
    }

    /**
     * Records the visibility for onResumeWindowChanged and forwards it to the flip layout before
     * any refresh decision.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mVisibility = visibility
        vfl_product_list?.fixOnWindowVisibilityChanged(visibility)
        // The flag is cleared before posting, so repeated visibility events post
        // HOME_SEC_KILL_REFRESH with the module id only once.
        if (readyToGetData && visibility == View.VISIBLE) {
            readyToGetData = false
            cell?.postLiveData("HOME_SEC_KILL_REFRESH", String::class.java, moduleId)
        }
    }

    /**
     * Feeds subtitle strings to NewsHotBanner as single-line, right-aligned, 12 sp TextViews
     * tinted with textColor.
     */
    internal class SubTitleAdapter(context: Context) : MyBaseAdapter<String>(context) {
        /**
         * -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used until bindData sets a parsed color.
         */
        var textColor = -0x1

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            var view = convertView
            // New views get a holder stored in the tag; reused views take their holder back from
            // the tag, and color and text are reset every time.
            if (view == null) {
                val box = TextView(parent.context)
                view = box
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                box.setLines(1)
                box.setGravity(Gravity.RIGHT)
                view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT))
                holder = ViewHolder()
                holder.textView = box
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            holder.textView!!.setTextColor(textColor)
            holder.textView!!.text = data[position]
            return view
        }
    }

    /**
     * Each item is one row of four products; trackId is copied into every product click made from
     * these rows.
     */
    internal class ProductsAdapter(context: Context) : MyBaseAdapter<List<Product>>(context) {
        var trackId: String? = null
        /**
         * Reuses convertView and its holder when present, and rebinds all four slots each time, so
         * no product data from a recycled row stays visible.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var holder: OneRowProductViewHolder
            val view: View
            if (convertView == null) {
                holder = OneRowProductViewHolder(parent)
                view = holder.itemView
            } else {
                view = convertView
                holder = view.tag as OneRowProductViewHolder
            }
            view.tag = holder
            holder.bind(position, getItem(position), trackId)
            return view
        }
    }

    /**
     * Holds the views of the four product slots in one row; every array is indexed by slot
     * position 0-3, matching v_pit_0 to v_pit_3.
     */
    internal class OneRowProductViewHolder(parent: ViewGroup) {
        var itemView: View
        private val pits = arrayOfNulls<View>(4)
        private val context: Context

        /**
         * 商品图片
         */
        private val productImages = arrayOfNulls<ImageView>(4)

        /**
         * 商品标题
         */
        private val titleViews = arrayOfNulls<TextView>(4)

        /**
         * 商品价格
         */
        private val priceViews = arrayOfNulls<TextView>(4)

        private val discountLayouts = arrayOfNulls<RelativeLayout>(4)

        /**
         * 落差
         */
        private val discountViews = arrayOfNulls<TextView>(4)

        /**
         * 活动标签
         */
        private val tagViews = arrayOfNulls<TextView>(4)

        init {
            context = parent.context
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_home_cms_flash_sale_product, parent, false)
            pits[0] = itemView.findViewById(R.id.v_pit_0)
            pits[1] = itemView.findViewById(R.id.v_pit_1)
            pits[2] = itemView.findViewById(R.id.v_pit_2)
            pits[3] = itemView.findViewById(R.id.v_pit_3)

            productImages[0] = pits[0]?.findViewById(R.id.iv_seckill_product)
            titleViews[0] = pits[0]?.findViewById(R.id.tv_seckill_title)
            priceViews[0] = pits[0]?.findViewById(R.id.tv_seckill_product_price)
            discountLayouts[0] = pits[0]?.findViewById(R.id.rl_seckill_product_discount)
            discountViews[0] = pits[0]?.findViewById(R.id.tv_seckill_product_discount)
            tagViews[0] = pits[0]?.findViewById(R.id.tv_seckill_tag_fire)

            productImages[1] = pits[1]?.findViewById(R.id.iv_seckill_product)
            titleViews[1] = pits[1]?.findViewById(R.id.tv_seckill_title)
            priceViews[1] = pits[1]?.findViewById(R.id.tv_seckill_product_price)
            discountLayouts[1] = pits[1]?.findViewById(R.id.rl_seckill_product_discount)
            discountViews[1] = pits[1]?.findViewById(R.id.tv_seckill_product_discount)
            tagViews[1] = pits[1]?.findViewById(R.id.tv_seckill_tag_fire)

            productImages[2] = pits[2]?.findViewById(R.id.iv_seckill_product)
            titleViews[2] = pits[2]?.findViewById(R.id.tv_seckill_title)
            priceViews[2] = pits[2]?.findViewById(R.id.tv_seckill_product_price)
            discountLayouts[2] = pits[2]?.findViewById(R.id.rl_seckill_product_discount)
            discountViews[2] = pits[2]?.findViewById(R.id.tv_seckill_product_discount)
            tagViews[2] = pits[2]?.findViewById(R.id.tv_seckill_tag_fire)

            productImages[3] = pits[3]?.findViewById(R.id.iv_seckill_product)
            titleViews[3] = pits[3]?.findViewById(R.id.tv_seckill_title)
            priceViews[3] = pits[3]?.findViewById(R.id.tv_seckill_product_price)
            discountLayouts[3] = pits[3]?.findViewById(R.id.rl_seckill_product_discount)
            discountViews[3] = pits[3]?.findViewById(R.id.tv_seckill_product_discount)
            tagViews[3] = pits[3]?.findViewById(R.id.tv_seckill_tag_fire)
        }

        /**
         * Needs at least four products in the list; bindData always passes sublists of exactly
         * four, and a shorter list would throw here.
         */
        fun bind(rowIndex: Int, productList: List<Product>, trackId: String?) {
            bindProduct(rowIndex, 0, productList[0], trackId)
            bindProduct(rowIndex, 1, productList[1], trackId)
            bindProduct(rowIndex, 2, productList[2], trackId)
            bindProduct(rowIndex, 3, productList[3], trackId)
        }

        /**
         * Fills one slot. Every view is set on each call, including hiding tags and the
         * price-difference box, because rows are reused for other products.
         */
        private fun bindProduct(rowIndex: Int, index: Int, product: Product?, trackId: String?) {
            // A missing or empty image URL clears the picture so a reused slot does not keep the
            // previous product's image.
            if (product?.productImg == null || product?.productImg!!.isEmpty()) {
                productImages[index]?.setImageDrawable(null)
                productImages[index]?.setTag(R.id.img_tag, null)
            } else {
                val productImageObj = productImages[index]?.getTag()
                if (productImageObj !is String || !TextUtils.equals(
                            productImageObj,
                            product?.productImg
                    )) {
                    productImages[index]?.setTag(R.id.img_tag, productImageObj)
                    // 加载图片
                    ImageLoader.with(context)
                            .loadRoundedImage(product?.productImg, productImages[index], 4)
                }
            }
            //标题
            titleViews[index]?.text = product?.productShortName ?: ""
            // 营销标签
            if (product?.isLastPiece == true && !TextUtils.isEmpty(product?.mktLabel)) {
                // Only one tag is shown, in this order: last piece with a marketing label, then
                // low price, then make-up discount; otherwise the tag is hidden.
                tagViews[index]?.visibility = View.VISIBLE
                // Width and height are set again in every branch because the same view may have
                // been sized by another branch the last time it was bound.
                tagViews[index]?.layoutParams?.width = LinearLayout.LayoutParams.WRAP_CONTENT
                tagViews[index]?.layoutParams?.height = DensityUtil.dp2px(context, 20F)
                tagViews[index]?.text = product.mktLabel
                tagViews[index]?.setBackgroundResource(R.drawable.bg_bargain_fire)
                tagViews[index]?.setPadding(DensityUtil.dp2px(context, 5F), 0, DensityUtil.dp2px(context, 3F), DensityUtil.dp2px(context, 2.5F))
            } else if (product?.isLowPrice == true) {
                tagViews[index]?.visibility = View.VISIBLE
                tagViews[index]?.layoutParams?.width = DensityUtil.dp2px(context, 57F)
                tagViews[index]?.layoutParams?.height = DensityUtil.dp2px(context, 15F)
                tagViews[index]?.text = ""
                tagViews[index]?.setBackgroundResource(R.drawable.ic_low_price)
            } else if (product?.isMakeupAgio == true) {
                tagViews[index]?.visibility = View.VISIBLE
                tagViews[index]?.layoutParams?.width = DensityUtil.dp2px(context, 48F)
                tagViews[index]?.layoutParams?.height = DensityUtil.dp2px(context, 15F)
                tagViews[index]?.text = ""
                tagViews[index]?.setBackgroundResource(R.drawable.ic_pay_diff_price)
            } else {
                tagViews[index]?.visibility = View.GONE
            }
            //价格
            if (!TextUtils.isEmpty(product?.takePrice)) {
                // The length check below counts the currency string plus the formatted price, so 7
                // or more characters in total switches to 10 sp.
                val price =
                        context.resources.getString(cn.dortemex.kf.R.string.RMB) + StringUtils.formatPrice(product?.takePrice)
                //小于7字符，文字大小u13sp；否则，文字大小u10sp。
                val fontSize = if (price.length >= 7) 10F else 13F
                priceViews[index]?.text = price
                priceViews[index]?.textSize = fontSize
                priceViews[index]?.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the space of the price line, so slots with and
                // without a price stay aligned.
                priceViews[index]?.visibility = View.INVISIBLE
            }
            //落差
            val priceDiff = product?.priceDiff
            // The price-difference box appears only when priceDiff is non-empty; the whole layout
            // is hidden, not just the text.
            if (!TextUtils.isEmpty(priceDiff)) {
                discountLayouts[index]?.visibility = View.VISIBLE
                discountViews[index]?.text = priceDiff
            } else {
                discountLayouts[index]?.visibility = View.GONE
            }
            // The listener is replaced on every bind, so it always uses this slot's current
            // product and trackId.
            pits[index]?.setOnClickListener(
                    View.OnClickListener {
                        if (ClickUtil.isFastClick()) {
                            return@OnClickListener
                        }
                        val trackInfo =
                                HomeTrackInfo(product?.uri, product?.jumpUrl, trackId ?: "")
                        try {
                            val trackObject = JSONObject()
                            trackObject.put("PID", product?.pid ?: "")
                            // The index runs across both rows: row 1, slot 2 gives 1*4+2 = 6,
                            // which matches the child-cell index used by onShowPosition.
                            trackObject.put("itemIndex", rowIndex * 4 + index)
                            trackInfo.trackObject = trackObject
                        } catch (e: JSONException) {
                            DTReportAPI.reportError(e, null)
                        }
                        HomeNavigator.getInstance().navigate(context as Activity, trackInfo)
                    })
        }
    }
}
