package cn.DorteMex.Activity.NewMaintenance.utils

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.domain.RewardActivityBean

/**
 * Views of the maintenance page's coupon row (fl_coupon_info) for the page's reward activities.
 */
object CouponViewFactory {

    /**
     * A displayed reward activity as a chip of the coupon row, in the promotion tag style: its
     * reward text, or its task description when it has none.
     */
    @JvmStatic
    fun create(context: Context, activity: RewardActivityBean): View =
        CouponTagViews.createPromotionView(context, CouponBean().apply {
            promtionName = activity.reward?.takeIf { it.isNotBlank() } ?: activity.taskDesc
        })
}
