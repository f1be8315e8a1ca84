/*
 * Builds the tab strip for the coupon page. It gives one title per entry in titles and a rounded
 * line indicator under the selected tab. A tab click drives the owning MyCenterCouponsPage: it
 * reloads counts, moves the indicator, switches the list, sets the day-notice flag, records the
 * click and refreshes the filter presenter when one is present. Each title view gets its own
 * TitleTypefaceListener, so only the selected tab is bold.
 */
package cn.DorteMex.Activity.Coupon.page

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.car.util.CouponTracker
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.tabIndicator.base.CommonNavigatorAdapter
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator
import cn.DorteMex.util.tabIndicator.listener.IPagerTitleView
import cn.DorteMex.util.tabIndicator.content.LinePagerIndicator
import cn.DorteMex.util.tabIndicator.content.SimplePagerTitleView

/**
 * selectCouponType is fixed for each adapter, so every tab passes the same type and only its own
 * index.
 */
class CouponTitleAdapter(private val titles: List<String>, private val page: MyCenterCouponsPage, private val selectCouponType: String) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // The tab count equals the size of titles, so an empty list produces no tabs.
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setMode(2)
        indicator.setColors(ContextCompat.getColor(context, R.color.colorFF270A))
        // The dp values are converted to pixels for the current display: a 4dp line height, a 24dp
        // width and a 2dp corner radius.
        indicator.setLineHeight(DensityUtil2.dp2px(context, 4f).toFloat())
        indicator.setLineWidth(DensityUtil2.dp2px(context, 24f).toFloat())
        indicator.setRoundRadius(DensityUtil2.dp2px(context, 2f).toFloat())
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color050912))
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorFF270A))
        // The navigator asks only for indexes from 0 up to getCount(), so this lookup stays in
        // range.
        titleView.text = titles[index]
        titleView.setTextSize(16f)
        titleView.setOnPagerTitleChangeListener(TitleTypefaceListener(titleView))
        titleView.setOnClickListener { v ->
            page.loadCouponCounts(selectCouponType, index)
            // The indicator is moved by hand here because a click does not arrive through a pager
            // scroll.
            page.mPageTabIndicator.onPageSelected(index)
            page.switchCouponType(selectCouponType, index)
            // store-only coupons cannot be used inside the app
            if (titles[index].contains("门店") && TextUtils.equals(selectCouponType, "availableCoupon")) {
                page.showDayFlag = true
                page.tvDay.setText("— 仅在门店下单使用，不支持APP内使用 —")
            } else {
                page.showDayFlag = false
            }
            // The click is tracked by its title text, not by its index.
            CouponTracker.trackTabClick(titles[index])
            if (page.couponFilterPresenter != null) {
                page.couponFilterPresenter!!.refresh()
            }
        }
        return titleView
    }
}
