/*
 * Shows a two-part bar: a collect button whose label and hint follow the collect state, and a buy
 * button with caller-supplied text. init, run by every constructor, inflates the layout into this
 * view and wires both click handlers, so the other methods can only be called after construction.
 * The collect handler reads mIsCollect, which only changeCollectState sets, to choose which
 * ActionListener callback to fire. Each click is then passed to the Sensors analytics tracker, and
 * this happens even when no listener has been set.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import util.DetailDataCombiner

/**
 * 1 "收藏" 文字下边的小字提示 未收藏为：降价提醒
 * 2 收藏后,小字为：“去收藏包查看”
 * 3 点击后的回调 : {
     * 1 如果未收藏 ->调取降价提醒弹框
     * 2  收藏 -> 跳转收藏包
 */
class PurchaseCollectLayout : LinearLayout {

    private lateinit var llCollect: LinearLayout
    private lateinit var llBuy: LinearLayout
    private lateinit var tvCollectContent: TextView
    private lateinit var tvCollectHint: TextView
    private lateinit var tvBuyContent: TextView

    /**
     * 是否收藏 ,默认false
     */
    private var mIsCollect = false

    /**
     * 购买的文字
     */
    private var mBuyContent: String? = null

    private var mOnClickListener: ActionListener? = null

    // 改变收藏状态
    fun changeCollectState(isCollect: Boolean) {
        // The stored flag is what the collect click handler reads later, so the labels and the
        // click behaviour stay in step only when the state is changed through this method.
        mIsCollect = isCollect
        tvCollectContent.text =
            context.getString(if (isCollect) R.string.tire_collected else R.string.tire_collect)
        tvCollectHint.text = context.getString(
            if (isCollect) R.string.take_collect_package
            else R.string.price_reduce_remind
        )
    }

    /**
     * Passes the list and the collect label's current text to DetailDataCombiner.ifBothNotNull,
     * whose block appends that text as a string, for example the collected or uncollected label.
     */
    fun getLogBottomBtnList(buttonList: MutableList<String>?) {
        DetailDataCombiner.ifBothNotNull(buttonList, tvCollectContent.text) { btnList, collection ->
            btnList.add(collection.toString())
        }
    }


    /**
     * 设置购买的文案
     */
    fun setBuyContent(content: String) {
        mBuyContent = content
        tvBuyContent.text = content
    }

    /**
     * This overload takes an ActionListener, not a View.OnClickListener, so no click listener is
     * attached to the layout itself; it only stores the callback that the two inner handlers call.
     */
    fun setOnClickListener(onClickListener: ActionListener) {
        this.mOnClickListener = onClickListener
    }

    interface ActionListener {
        fun onCollectClick()
        fun onUncollectClick()
        fun onBuyClick()
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * LinearLayout; every lateinit view must be assigned here before any public method runs.
     */
    private fun init(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_purchase_collect, this)
        llCollect = view.findViewById(R.id.ll_collect)
        tvCollectContent = view.findViewById(R.id.tv_collect_content)
        tvCollectHint = view.findViewById(R.id.tv_collect_hint)
        llBuy = view.findViewById(R.id.ll_buy)
        tvBuyContent = view.findViewById(R.id.tv_buy_content)

        tvCollectContent.paint.isFakeBoldText = true
        tvCollectHint.paint.isFakeBoldText = true
        tvBuyContent.paint.isFakeBoldText = true

        // When already collected it fires onUncollectClick, otherwise onCollectClick; with no
        // listener set, only the tracking call runs.
        llCollect.setOnClickListener {
            if (mIsCollect) {
                mOnClickListener?.onUncollectClick()
            } else {
                mOnClickListener?.onCollectClick()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        llBuy.setOnClickListener {
            mOnClickListener?.onBuyClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
