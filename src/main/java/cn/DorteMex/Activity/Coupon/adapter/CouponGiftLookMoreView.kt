/*
 * Custom LinearLayout that inflates the "look more" row into itself. It passes clicks on that row
 * to a ClickListener supplied through setData.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.core.android.R

/**
 * @Description: 优惠券列表优惠券"查看更多"布局
 */
class CouponGiftLookMoreView : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private lateinit var mContext: Context

    private lateinit var ll_root: LinearLayout

    /**
     * Inflating with this as root attaches the layout to this view. ll_root stays uninitialised
     * until init has run, which every constructor does.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val mView: View = LayoutInflater.from(context).inflate(
            R.layout.item_coupon_gift_look_more_view,
            this
        )
        mContext = context

        ll_root = mView.findViewById(R.id.ll_root)
    }

    /**
     * Callback the host implements to react when the row is tapped.
     */
    interface ClickListener {
        //点击查看更多
        fun onMoreClick()
    }

    /**
     * Each call replaces the click listener on the row. Until setData is called, tapping the row
     * does nothing here.
     */
    fun setData(
        couponGiftLookMoreClickListener: ClickListener
    ) {
        ll_root.setOnClickListener {
            couponGiftLookMoreClickListener.onMoreClick()
        }
    }
}
