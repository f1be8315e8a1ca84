/*
 * Binds one tire product record to a list row. init stores the bean and the button listener,
 * inflates kefu_tire_list_item into this LinearLayout and passes the inflated tree to initView.
 * initView looks up each child view, then fills or hides it from productInfo, priceInfo, nowTime,
 * chatBtn and buyBtn. Property labels are added as KeFuTirePropertyView children of the flow
 * layout. Button taps reach the caller through OnButtonClickListener, carrying the DynamicBtnBean
 * that produced the button. showBottomLine must be set before initView runs, which the
 * three-argument init does by assigning it before it delegates.
 */
package com.android.tuhukefu.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignPriceLayoutView

import com.android.tuhukefu.bean.DynamicBtnBean
import com.android.tuhukefu.bean.tire.TireProductItemBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.kefu.R

import app.util2.GlideUtils
import app.util.ClickThrottle
import app.util2.StringUtils

/**
 * 轮胎列表条目View
 */
class KeFuTireListItemView : LinearLayout {

    /**
     * Only the one-argument constructor assigns this; the other two constructors leave it null.
     * This field, not getContext(), is what the GlideUtils image loads receive.
     */
    private var context: Context? = null
    /**
     * Stored by init and read by initView; if it is null at bind time, the whole row is hidden.
     */
    private var tireProductItemBean: TireProductItemBean? = null
    private var onClickListener: OnButtonClickListener? = null
    /**
     * Defaults to true, so the two-argument init shows the bottom divider unless the
     * three-argument init changed this earlier.
     */
    private var showBottomLine = true
    private var view_bottom_line: View? = null

    private var iv_tire_list_item_img: ImageView? = null
    private var img_psoriasis: ImageView? = null
    private var ll_attribute_tag_and_rank: ViewGroup? = null
    private var tv_brand: TextView? = null
    private var fl_attribute_tag: KeFuFlowLayout? = null
    private var tv_rank: TextView? = null // 排行榜
    private var ll_information: ViewGroup? = null
    private var v_information_line: View? = null
    private var tv_evaluation: TextView? = null  // 评价数量
    private var tv_information_text: TextView? = null // 购买数量
    private var th_price_layout_view: THDesignPriceLayoutView? = null // 价格
    private var tv_activity_tip: TextView? = null // 活动标识
    private var tv_time: TextView? = null // 价格时间
    private var btn_ask: THDesignButtonView? = null
    private var btn_bug: THDesignButtonView? = null

    constructor(context: Context?) : super(context) {
        this.context = context
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * Each call inflates the layout into this view again and rebinds everything. The listener is
     * kept for the button click handlers that initView creates.
     */
    fun init(tireProductItemBean: TireProductItemBean, onClickListener: OnButtonClickListener) {
        this.tireProductItemBean = tireProductItemBean
        this.onClickListener = onClickListener
        val view = LayoutInflater.from(getContext()).inflate(R.layout.kefu_tire_list_item, this)
        initView(view)
    }

    /**
     * showBottomLine is assigned first because initView reads it when it sets the bottom line's
     * visibility.
     */
    fun init(showBottomLine: Boolean, tireProductItemBean: TireProductItemBean, onClickListener: OnButtonClickListener) {
        this.showBottomLine = showBottomLine
        init(tireProductItemBean, onClickListener)
    }

    private fun initView(view: View) {
        //  商品图
        iv_tire_list_item_img = view.findViewById(R.id.iv_tire_list_item_img)
        //  标签图
        img_psoriasis = view.findViewById(R.id.img_psoriasis)
        //  标题
        tv_brand = view.findViewById(R.id.tv_brand)
        //  属性标签容器
        fl_attribute_tag = view.findViewById(R.id.fl_attribute_tag)
        //  排行
        tv_rank = view.findViewById(R.id.tv_rank)
        // 评价、购买条目容器
        ll_information = view.findViewById(R.id.ll_information)
        // 分割线
        v_information_line = view.findViewById(R.id.v_information_line)
        // 评价
        tv_evaluation = view.findViewById(R.id.tv_evaluation)
        // 购买
        tv_information_text = view.findViewById(R.id.tv_information_text)

        // 价格
        th_price_layout_view = view.findViewById(R.id.th_price_layout_view)
        // 活动标签
        tv_activity_tip = view.findViewById(R.id.tv_activity_tip)
        // 价格时间
        tv_time = view.findViewById(R.id.tv_time)
        // 咨询
        btn_ask = view.findViewById(R.id.btn_ask)
        // 购买
        btn_bug = view.findViewById(R.id.btn_bug)
        // 底部分割线
        view_bottom_line = view.findViewById(R.id.view_bottom_line)
        view_bottom_line?.visibility = if(showBottomLine) View.VISIBLE else View.GONE

        // A non-null bean makes the row visible and fills each section in turn; a null bean falls
        // to the final elvis branch, which hides the row.
        tireProductItemBean?.let {
            visibility = View.VISIBLE
            // 先绑定商品信息
            val productInfo = it.productInfo
            productInfo?.let { productInfo ->
                // 商品图
                if(!TextUtils.isEmpty(productInfo.imageUrl)){
                    // Images load only for non-empty URLs; with an empty URL the ImageView keeps
                    // whatever it already showed.
                    GlideUtils.loadRoundImageSimple(context, iv_tire_list_item_img, productInfo.imageUrl,4F)
                }
                // 标签图
                if(!TextUtils.isEmpty(productInfo.tagUrl)){
                    GlideUtils.loadRoundImageSimple(context, img_psoriasis, productInfo.tagUrl,4F)
                }

                // 标题
                tv_brand?.text = productInfo.title
                // With ranking text, the properties are capped at the first two list positions;
                // without it, every non-empty property is shown.
                if(!TextUtils.isEmpty(productInfo.rankingListTxt)){
                    ll_attribute_tag_and_rank?.visibility = View.VISIBLE
                    tv_rank?.visibility = View.VISIBLE
                    tv_rank?.text = productInfo.rankingListTxt
                    // 绑定属性
                    fl_attribute_tag?.removeAllViews()
                    if(productInfo.tireProperties == null || productInfo.tireProperties.isEmpty()) fl_attribute_tag?.visibility = View.GONE
                    else{
                        fl_attribute_tag?.visibility = View.VISIBLE
                        // index counts every entry, empty ones included, so the cap applies to
                        // positions. For ["A", "", "B"] only A is added, because B sits at index
                        // 2.
                        var index = 0
                        productInfo.tireProperties.forEach {
                            if(index < 2) {
                                if(!TextUtils.isEmpty(it)) {
                                    val kefuTirePropertyView = KeFuTirePropertyView(getContext())
                                    // index != 0 asks for a separating line on every label except
                                    // the one at position 0, so an empty first entry gives the
                                    // first visible label a line.
                                    kefuTirePropertyView.init(it, index != 0)
                                    fl_attribute_tag?.addView(kefuTirePropertyView)
                                }
                            }
                            index += 1
                        }
                    }
                }else{
                    tv_rank?.visibility = View.GONE
                    // 绑定属性
                    fl_attribute_tag?.removeAllViews()
                    // The tag-and-rank container is hidden too in this case, since neither rank
                    // nor properties remain to show.
                    if(productInfo.tireProperties == null || productInfo.tireProperties.isEmpty()) {
                        ll_attribute_tag_and_rank?.visibility = View.GONE
                        fl_attribute_tag?.visibility = View.GONE
                    }
                    else{
                        ll_attribute_tag_and_rank?.visibility = View.VISIBLE
                        fl_attribute_tag?.visibility = View.VISIBLE
                        var index = 0
                        // No position cap here. For ["A", "", "B"] this adds A without a line and
                        // B with one.
                        productInfo.tireProperties.forEach {
                            if(!TextUtils.isEmpty(it)) {
                                val kefuTirePropertyView = KeFuTirePropertyView(getContext())
                                kefuTirePropertyView.init(it, index != 0)
                                fl_attribute_tag?.addView(kefuTirePropertyView)
                            }
                            index += 1
                        }
                    }
                }

                // 评价 和 购买数
                if(!TextUtils.isEmpty(productInfo.evaluateTxt) || !TextUtils.isEmpty(productInfo.purchaseNumTxt)){
                    ll_information?.visibility = View.VISIBLE
                    // 评价
                    if(!TextUtils.isEmpty(productInfo.evaluateTxt)){
                        tv_evaluation?.text = productInfo.evaluateTxt
                        tv_evaluation?.visibility = View.VISIBLE
                    }else tv_evaluation?.visibility = View.GONE

                    // 购买
                    if(!TextUtils.isEmpty(productInfo.purchaseNumTxt)){
                        if(!TextUtils.isEmpty(productInfo.evaluateTxt)) v_information_line?.visibility = View.VISIBLE
                        else v_information_line?.visibility = View.GONE
                        tv_information_text?.visibility = View.VISIBLE
                        tv_information_text?.text = productInfo.purchaseNumTxt
                    }else{
                        v_information_line?.visibility = View.GONE
                        tv_information_text?.visibility = View.GONE
                    }
                }else{
                    ll_information?.visibility = View.GONE
                }
            }

            // 商品价格信息
            val priceInfo = it.priceInfo
            priceInfo?.let { priceInfo ->
                th_price_layout_view?.visibility = View.VISIBLE
                // 前面的价格
                th_price_layout_view?.setSalePrice(StringUtils.formatDecimal(priceInfo.takePrice), if(TextUtils.isEmpty(priceInfo.unitDesc)) "" else priceInfo.unitDesc)
                // 后面的价格
                if(priceInfo.referencePrice > 0) th_price_layout_view?.setComparePrice(if(TextUtils.isEmpty(priceInfo.referencePriceDesc)) "" else priceInfo.referencePriceDesc, StringUtils.formatDecimal(priceInfo.referencePrice), false)
                else th_price_layout_view?.setComparePrice("", "", false)

                // 标签
                // 价格标签类型 1 黑卡  2 超级vip  其它为普通会员
                when (priceInfo.priceLevel) {
                    1 -> th_price_layout_view?.setBlackTag(StringUtils.nullToEmpty(
                        StringUtils.nullToEmpty(
                            priceInfo.takePriceDesc
                        )))
                    2 -> th_price_layout_view?.setSuperVipTag(StringUtils.nullToEmpty(
                        StringUtils.nullToEmpty(
                            priceInfo.takePriceDesc
                        )))
                    else -> th_price_layout_view?.setCommonDescTag(StringUtils.nullToEmpty(
                        StringUtils.nullToEmpty(
                            priceInfo.takePriceDesc
                        )))
                }

                // 活动标签
                if(!TextUtils.isEmpty(priceInfo.activityTips)) {
                    // The text is cleared as well as hidden in the else branch, so no earlier tip
                    // stays in the view.
                    tv_activity_tip?.text = priceInfo.activityTips
                    tv_activity_tip?.visibility = View.VISIBLE
                }else{
                    tv_activity_tip?.text = ""
                    tv_activity_tip?.visibility = View.GONE
                }
            }?: let {
                // Runs when priceInfo is null, hiding the whole price block.
                th_price_layout_view?.visibility = View.GONE
            }

            // 刷新时间
            if(TextUtils.isEmpty(it.nowTime)) tv_time?.text =  ""
            else tv_time?.text = "${it.nowTime}\n实时价格"

            // 咨询按钮
            val chatBtn = it.chatBtn
            chatBtn?.let { chatBtn ->
                if(chatBtn.isShow == null || chatBtn.isShow != 1) btn_ask?.visibility = View.GONE
                else {
                    btn_ask?.visibility = View.VISIBLE
                    btn_ask?.setText(chatBtn.btnDisplayName)
                    // SensorsDataAutoTrackHelper records every tap, while the listener is called
                    // only when ClickThrottle.isFastClick() returns false.
                    btn_ask?.setOnClickListener { v ->
                        if (!ClickThrottle.isFastClick()) onClickListener?.onButtonClick(chatBtn)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }?: let {
                btn_ask?.visibility = View.GONE
            }

            // 购买按钮
            val buyBtn = it.buyBtn
            // Follows the same show and click rules as the consult button, reporting buyBtn to the
            // listener.
            buyBtn?.let { buyBtn ->
                if(buyBtn.isShow == null || buyBtn.isShow != 1) btn_bug?.visibility = View.GONE
                else{
                    btn_bug?.visibility = View.VISIBLE
                    btn_bug?.setText(buyBtn.btnDisplayName)
                    btn_bug?.setOnClickListener { v ->
                        if (!ClickThrottle.isFastClick()) onClickListener?.onButtonClick(buyBtn)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }?: let {
                btn_bug?.visibility = View.GONE
            }
        }?: let {
            // Runs when the bean is null, hiding the entire row.
            visibility = View.GONE
        }
    }

    /**
     * Implemented by the caller, which receives the chatBtn or buyBtn bean whose button was
     * tapped.
     */
    interface OnButtonClickListener {
        fun onButtonClick(bean: DynamicBtnBean)
    }
}
