/*
 * Builds the tab strip for one coupon type: the tab count comes from titles, getIndicator returns
 * one styled LinePagerIndicator, and getTitleView makes a SimplePagerTitleView for each title. A
 * tab click drives the shared MyCenterCouponsPage. It requests counts, moves the page indicator
 * and posts a CouponEmptyBean to the page's data center. It then switches the type and index,
 * toggles the day view, tracks the choice and refreshes the presenter. selectCouponType is fixed
 * for each adapter, so every tab passes the same type and differs only by index.
 */
package cn.DorteMex.Activity.Coupon.page

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import indicator.TabIndicator
import indicator.TabTitleView
import cn.DorteMex.Activity.Coupon.CouponTracker
import cn.DorteMex.Activity.Coupon.model.CouponEmptyBean
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.tabIndicator.content.LinePagerIndicator
import cn.DorteMex.util.tabIndicator.content.SimplePagerTitleView
import cn.dortemex.kf.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import navigator.TabNavigatorAdapter

class CouponTypeTabAdapter(
    private val titles: List<String>,
    private val page: MyCenterCouponsPage,
    private val selectCouponType: String
) : TabNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): TabIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.p(2)
        indicator.l(ContextCompat.getColor(context, R.color.colorFF270A))
        indicator.n(DensityUtil.dpToPx(context, 4.0f))
        indicator.o(DensityUtil.dpToPx(context, 24.0f))
        indicator.q(DensityUtil.dpToPx(context, 2.0f))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): TabTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color050912))
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorFF270A))
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textSize = 16f
        // MyCenterCouponsTitleListener switches this title's typeface as it is selected or
        // deselected.
        simplePagerTitleView.setOnPagerTitleChangeListener(
            MyCenterCouponsTitleListener(
                simplePagerTitleView,
                context
            )
        )
        // The lambda captures this tab's index, so each title reports its own position.
        simplePagerTitleView.setOnClickListener { view ->
            page.loadCouponCountsFor(selectCouponType, index)
            page.mPageTabIndicator.onPageSelected(index)
            val couponEmptyBean = CouponEmptyBean()
            couponEmptyBean.selectTabPosition = index
            couponEmptyBean.tabCoupon = page.couponCounts
            // The bean is posted only when couponCounts exists and has an entry for this tab. With
            // two counts, tabs 0 and 1 post and tab 2 does not.
            if (page.couponCounts != null) {
                if (page.couponCounts?.size!! > index) {
                    page.dataCenter.getLiveData(
                        "coupon_list_count",
                        CouponEmptyBean::class.java
                    ).postValue(couponEmptyBean)
                }
            }
            page.selectCouponType(selectCouponType, index)
            // The in-store text is shown only for a title containing 门店 while the adapter's type
            // is availableCoupon. Every other click hides the day view.
            if (titles[index].contains("门店")
                && TextUtils.equals(selectCouponType, "availableCoupon")
            ) {
                page.setDayViewEnabled(true)
                val csp = "— 仅在门店下单使用，不支持APP内使用 —"
                page.tvDay.text = csp
            } else {
                page.setDayViewEnabled(false)
            }
            CouponTracker.trackCouponTypeSelected(titles[index])
            val presenter = page.presenter
            presenter?.refresh()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return simplePagerTitleView
    }
}
