/*
 * Sends "bannerShow" and "bannerClick" events for the store detail service case pager through
 * EventTracker, each tagged with shopId and a fixed placeId. Call resetData first, because the
 * listeners index the stored data by pager position. initPagerTracking reports the first case at
 * once and again on every page selection. bindAppBarTracking reports the current case when app bar
 * scrolling makes the pager more than half visible, with pagerVisible recording the last state.
 * Each of the two methods registers its own page-change listener, so calling both reports every
 * selection twice.
 */
package cn.DorteMex.Activity.stores.detail.exposedTrackUtil

import android.graphics.Rect
import androidx.viewpager.widget.ViewPager
import cn.DorteMex.domain.StoreCaseProduct
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import com.google.android.material.appbar.AppBarLayout
import org.json.JSONObject

class StoreExposedTrackUtil {
    /**
     * The listeners index this by pager position, so it must line up with the pager adapter's
     * data.
     */
    var data = ArrayList<StoreCaseProduct>()
    /**
     * Holds the visibility result of the last offset check, so a show event fires only on a change
     * from hidden to visible.
     */
    var pagerVisible = false
    var shopId: String? = null

    fun resetData(data: MutableList<StoreCaseProduct>, shopId: String) {//重置数据源
        // The list is cleared first, so an empty input leaves no data and initPagerTracking sends
        // no first report.
        this.data.clear()
        this.shopId = shopId
        if (data.isNotEmpty()) {
            this.data.addAll(data)
        }
    }

    fun initPagerTracking(pager: ViewPager) {
        if (data.isNotEmpty()) {//首次进入上报
            trackBannerShow(data[0], 0)
        }
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // data[position] assumes data has at least as many entries as the pager has pages.
                trackBannerShow(data[position], position)//变化重新上报
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun bindAppBarTracking(appbar: AppBarLayout, pager: ViewPager) {
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onOffsetChanged(pager, this, appBarLayout, verticalOffset)
        })
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                trackBannerShow(data[position], position)//变化重新上报
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun trackBannerClick(product: StoreCaseProduct, index: Int, clickArea: String) {
        // JSONObject.put can throw JSONException, which is caught here and reported instead of
        // propagating.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("shopId", shopId)
            jsonObject.put("placeId", "shopDetail_service_case")
            jsonObject.put("bannerId", product.pid)
            jsonObject.put("itemIndex", index)
            jsonObject.put("content", product.serviceCaseImage)
            jsonObject.put("price", product.price)
            jsonObject.put("clickArea", clickArea)
            // The click event carries the same fields as the show event plus clickArea.
            EventTracker.getInstance().track2("bannerClick", jsonObject)
        } catch (e: java.lang.Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    fun trackBannerShow(product: StoreCaseProduct, index: Int) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("shopId", shopId)
            jsonObject.put("placeId", "shopDetail_service_case")
            jsonObject.put("bannerId", product.pid)
            jsonObject.put("itemIndex", index)
            jsonObject.put("content", product.serviceCaseImage)
            jsonObject.put("price", product.price)
            EventTracker.getInstance().track2("bannerShow", jsonObject)
        } catch (e: java.lang.Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The tracker instance is passed in explicitly because this companion function has no
         * instance of its own.
         */
        fun onOffsetChanged(
            pager: ViewPager,
            storeExposedTrackUtil: StoreExposedTrackUtil,
            appBarLayout: AppBarLayout,
            verticalOffset: Int
        ) {//主探查
            val rect = Rect()
            // Returns false when the pager is fully clipped; otherwise rect holds the part of the
            // pager that is on screen.
            val bSee = pager.getLocalVisibleRect(rect)
            // For example, with a pager height of 400 a visible height of 201 counts as visible,
            // but 200 does not, because the comparison is strict.
            val bNowVisible =
                pager.height > 0 && bSee && rect.height() > pager.height / 2 // 高度大于一半才算可见
            //上报上报状态变化
            if (null != pager.adapter && storeExposedTrackUtil.data.size > pager.currentItem) {
                val product = storeExposedTrackUtil.data[pager.currentItem]
                if (bNowVisible && !storeExposedTrackUtil.pagerVisible) {
                    storeExposedTrackUtil.trackBannerShow(product, pager.currentItem)
                }
            }
            // This is updated on every offset change, even without a report, so scrolling the
            // pager away and back reports it again.
            storeExposedTrackUtil.pagerVisible = bNowVisible
        }
    }
}
