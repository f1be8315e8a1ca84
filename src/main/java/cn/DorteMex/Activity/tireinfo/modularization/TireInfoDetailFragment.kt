/*
 * Hosts a tire detail page and exposes wrapper methods that forward to it. createPage builds the
 * page and stores it in a lateinit field, so every other method throws if it is called before
 * createPage has run.
 */
package cn.DorteMex.Activity.tireinfo.modularization

import cn.DorteMex.Activity.Base.BaseUIFragment
import cn.DorteMex.Activity.tireinfo.fragments.FragmentCallback
import cn.DorteMex.Activity.tireinfo.modularization.page.TireDetailPage
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.core.BasePage
import app.imageutil.BundleArgsUtil

class TireInfoDetailFragment : BaseUIFragment() {

    /**
     * The callback is passed to the page only when the page is built, so setFragmentCallBack
     * affects the page only if it is called before createPage.
     */
    private var fragmentCallBack: FragmentCallback? = null

    private lateinit var mTireDetailPage: TireDetailPage

    override fun createPage(): BasePage {
        mTireDetailPage = TireDetailPage(
            fragmentCallBack,
            this,
            BundleArgsUtil.withPageUrl(arguments, FilterRouterAtivityEnums.tire.format)
        )
        return mTireDetailPage
    }

    fun resumePage() {
        mTireDetailPage.requestTireDetail()
    }

    fun pausePage() {
        mTireDetailPage.scrollToComment()
    }

    fun stopPage() {
        mTireDetailPage.scrollToDetail()
    }

    /**
     * Scrolls to the recommend section and also clears the page's expanded flag.
     */
    fun showPage() {
        mTireDetailPage.scrollToRecommend()
        mTireDetailPage.expanded = false
    }

    fun destroyPage() {
        mTireDetailPage.scrollToIntroduction()
    }

    fun setFragmentCallBack(fragmentCallBack: FragmentCallback?) {
        this.fragmentCallBack = fragmentCallBack
    }

    /**
     * Returns the page's coupon auto-take flag.
     */
    fun isPageReady(): Boolean {
        return mTireDetailPage.isCouponAutoTake
    }

    fun refreshPage() {
        mTireDetailPage.showPurchaseDialog()
    }

    fun isPageVisible(): Boolean {
        return mTireDetailPage.showRecommendDialog()
    }
}
