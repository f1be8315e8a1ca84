/*
 * Hosts the community ranking page, a collapsing header above a paged area that holds a reviews
 * ranking child, a value-retention ranking child, or both, plus a bottom banner for each. The
 * arguments' tab-bar switches decide which children exist. initData derives mTabSwitchStatus from
 * that, so the tab index helpers only give the right answer after initData has run. onResume
 * drives the flow: it starts the stay timer, loads data once per view, and calls justifyLogin to
 * choose login banners or server banners. The network callbacks then call setRank*BannerData and
 * changeBottomBannerStatus, which pushes a bottom-spacing height into the matching child. Every
 * tab switch reapplies the tab style, the banner, the background and the exposure report in one
 * fixed sequence.
 */
package cn.DorteMex.Activity.forum.newBBS

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.DorteMex.Activity.Adapter.BBSFragmentPageAdapter
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.widget.ViewPagerIndicatorView
import cn.DorteMex.Activity.forum.BBSRankListCommentFragment
import cn.DorteMex.Activity.forum.BBSRankListValueFragment
import cn.DorteMex.Activity.forum.model.BBSBubbleEvent
import cn.DorteMex.Activity.forum.model.BBSInformCmsData
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.model.BBSRankNormalInfoModel
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.tools.QrCodeUtils
import cn.DorteMex.Activity.forum.view.banner.BannerAdapter
import cn.DorteMex.Activity.forum.view.banner.BannerAdapter.BannerType
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.PagePublicPropertiesTracker
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.ObjectRegistrar
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.view.NoScrollViewPager
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import app.bbs.helper.CommentRankTracker
import app.bbs.helper.trackCreateBubbleShow
import app.location.LocationPrefs
import config.AppConfig
import events.EventDispatcher
import pagestate.PageVisibilityListener
import schedulers.RxSchedulers
import app.scheduler.MainScheduler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 车友社区排行榜：顶部Tab，下面是点评榜、保值榜两个子fragment
 */
class BBSRankingFragment : BaseRxFragment(), View.OnClickListener,
    PageVisibilityListener, PagePublicPropertiesTracker {

    /**
     * Guards the one-time onLazyLoadData call in onResume; onDestroyView sets it back to false, so
     * a recreated view builds its children and listeners again.
     */
    private var hadLoadData: Boolean = false
    /**
     * Page identifier reported through screenUrl as the page_id of each stay-time record.
     */
    private val pvUrl: String =
            FilterRouterAtivityEnums.BBSCommunityRankingFragment.format

    //点评榜banner的指示小圆点
    private var indicatorCommentView: ViewPagerIndicatorView? = null

    //保值榜banner的指示小圆点
    private var indicatorValueView: ViewPagerIndicatorView? = null

    private var appBarLayout: AppBarLayout? = null

    //Tab需要用
    private var mFragmentList: MutableList<Fragment>? = null

    /**
     * Pager position of the selected tab: 0 is the first child in mFragmentList. It becomes 1 only
     * from a click on a value tab, and jumpToTargetTab can only set it back to 0.
     */
    private var currentTab  //当前tab
            = 0
    var mPageInstanceId: String? = null
    /**
     * Last header state sent to mOnRankingPageListener; the offset listener sets only
     * TAB_BAR_STATUS_NORMAL or TAB_BAR_STATUS_CAN_SCROLL.
     */
    private var onTabBarStatus  //顶部tab的状态
            = 0
    /**
     * Lets the header offset listener fade in the pinned top tab bar; initData sets it true only
     * when both rankings are present.
     */
    private var needChangeTabStatus //控制顶部后期更改样式
            = true
    /**
     * Receives the header state on every AppBarLayout offset change, not only when the state
     * changes.
     */
    var mOnRankingPageListener: OnRankingPageListener? = null
    /**
     * Starts true, so no stay time is measured until onResume or setHidden(false) marks the page
     * visible.
     */
    private var isHiddenToUser: Boolean = true
    /**
     * Uptime in milliseconds when the page became visible; 0 means no stay interval is open.
     */
    private var startResumeTime: Long = 0

    //页面公共属性
    var mAlbeDorPublicProperties: JSONObject = JSONObject()

    /**
     * Opens a stay interval only while the page is visible and publishes this page's instance id
     * globally, so pages opened from here can pick it up as their source id.
     */
    fun doOnResume() {
        if (!isHiddenToUser) {
            startResumeTime = SystemClock.uptimeMillis()
            AppGlobals.currentPageInstanceId = mPageInstanceId
            isFirstAppear = false
        }
    }

    /**
     * Closes the stay interval and reports its length. For example, visible at uptime 10,000 and
     * hidden at 25,000 reports 15,000 ms. The field is then reset to 0, so a second pause without
     * a resume reports nothing.
     */
    private fun doOnPause() {
        if (isHiddenToUser) {
            val page_id = screenUrl
            if (this.startResumeTime > 0L) {
                TrackUtil.reportPageStay(
                    mPageInstanceId, mSourcePageInstanceId, page_id,
                    SystemClock.uptimeMillis() - this.startResumeTime
                )
                this.startResumeTime = 0L
            }
        }
    }

    //根据当前tab切换底部banner的显示
    private fun changeBottomBannerStatus(tabIndex: Int) {
        // Maps the pager position onto the ranking kind, so with only the value ranking present,
        // position 0 still takes the value branch.
        val realTabIndex = getRealTabIndex(tabIndex)
        if (realTabIndex == 0) {
            //点评榜部分
            if (llBannerCommentGroup != null) {
                // The comment banner group stays visible only while its adapter holds at least one
                // item; with no adapter at all it is hidden.
                var visible = View.GONE
                if (bannerCommentAdapter != null) {
                    val list: List<*> = bannerCommentAdapter!!.list
                    visible = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                }
                llBannerCommentGroup!!.visibility = visible
            }
            if (llBannerValueGroup != null) {
                llBannerValueGroup!!.visibility = View.GONE
            }
            // The login-banner exposure is reported only when the page is visible, the group is
            // shown and the adapter is in login mode.
            if (!isHiddenToUser && llBannerCommentGroup != null && llBannerCommentGroup!!.visibility == View.VISIBLE && bannerCommentAdapter != null) {
                if (bannerCommentAdapter!!.getBannerType() == BannerType.CommentLogin) {
                    CommentRankTracker.reportRankingLoginShow()
                }
            }
            // Tells the comment child how much bottom space the banner takes, once the visibility
            // set above has taken effect.
            getCommentBottomHeight()
        } else {
            //保值榜部分
            if (llBannerCommentGroup != null) {
                llBannerCommentGroup!!.visibility = View.GONE
            }
            if (llBannerValueGroup != null) {
                var visibility = View.GONE
                if (bannerValueAdapter != null) {
                    val list: List<*> = bannerValueAdapter!!.list
                    visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                }
                llBannerValueGroup!!.visibility = visibility
            }
            // Same exposure rule as the comment branch, here for the value login banner.
            if (!isHiddenToUser && llBannerValueGroup != null && llBannerValueGroup!!.visibility == View.VISIBLE && bannerValueAdapter != null) {
                if (bannerValueAdapter!!.getBannerType() == BannerType.ValueLogin) {
                    CommentRankTracker.reportRankingValueLoginShow()
                }
            }
            getValueBottomHeight()
        }
    }

    /**
     * Restyles both tab strips: the selected tab shows its image and underline and hides its plain
     * text, while the other tab does the reverse. It does nothing unless both rankings exist.
     */
    private fun changeTabStatus(tabIndex: Int) {
        //切换Tab时需要改变文本的状态
        if (!needChangeTabStatus()) {
            return
        }
        if (tabIndex == 0) {
            tabImgComment?.setVisibility(View.VISIBLE)
            tabTvComment?.setVisibility(View.GONE)
            tabLineComment?.setVisibility(View.VISIBLE)
            tabImgValue?.setVisibility(View.GONE)
            tabTvValue?.setVisibility(View.VISIBLE)
            tabLineValue?.setVisibility(View.GONE)
            // The top-bar label of the selected tab gets the red color and weight 1, and the
            // unselected one gets weight 0. Calls context!!, so this must run while the fragment
            // is attached.
            if (tabTopComment != null) {
                tabTopComment!!.setTextColor(context!!.resources.getColor(R.color.ued_red6))
            }
            tabTopComment?.setFontWeight(1)
            if (tabTopValue != null) {
                tabTopValue!!.setTextColor(context!!.resources.getColor(R.color.ued_blackblue9))
            }
            tabTopValue?.setFontWeight(0)
        } else {
            tabImgComment?.setVisibility(View.GONE)
            tabTvComment?.setVisibility(View.VISIBLE)
            tabLineComment?.setVisibility(View.GONE)
            tabImgValue?.setVisibility(View.VISIBLE)
            tabTvValue?.setVisibility(View.GONE)
            tabLineValue?.setVisibility(View.VISIBLE)
            if (tabTopComment != null) {
                tabTopComment!!.setTextColor(context!!.resources.getColor(R.color.ued_blackblue9))
            }
            tabTopComment?.setFontWeight(0)
            if (tabTopValue != null) {
                tabTopValue!!.setTextColor(context!!.resources.getColor(R.color.ued_red6))
            }
            tabTopValue?.setFontWeight(1)
        }
    }

    /**
     * Chooses the content of the bottom banners for the current login state, then either redraws
     * them straight away or waits for the network callbacks to do it.
     */
    private fun justifyLogin() {
        if (UserUtil.getInstance().isLoggedIn()) {
            //登录了--需要展示真实数据，和登录banner进行区分
            var breakCommentLogin = false
            var breakValueLogin = false
            // Logged in and the comment adapter already holds non-login items, meaning server
            // banner data was loaded before.
            if (bannerCommentAdapter != null && bannerCommentAdapter!!.list.size > 0 && bannerCommentAdapter!!.getBannerType() != BannerType.CommentLogin) {
                //已有点评榜cms数据，直接用现有数据刷新
                breakCommentLogin = true
            }
            if (bannerValueAdapter != null && bannerValueAdapter!!.list.size > 0 && bannerValueAdapter!!.getBannerType() != BannerType.ValueLogin) {
                //已有保值榜cms数据，直接用现有数据刷新
                breakValueLogin = true
            }
            // If either side already has server data, both sides are rebuilt from their current
            // adapter lists with no request. A side whose list is null or empty falls into the
            // empty branch of its setter and ends up hidden.
            if (breakCommentLogin || breakValueLogin) {
                setRankCommentBannerData(true, bannerCommentAdapter?.list)
                setRankValueBannerData(true, bannerValueAdapter?.list)
                changeBottomBannerStatus(currentTab)
            } else {
                //登录banner -> cms，需要请求数据
                if (bannerCommentAdapter == null || bannerCommentAdapter!!.getBannerType() == BannerType.CommentLogin) {
                    // A request is made only when the adapter is missing or still in login mode,
                    // and only if this ranking is shown at all. For example, with mTabSwitchStatus
                    // Value, the comment banner is never requested.
                    if (mTabSwitchStatus == TabSwitchStatus.All || mTabSwitchStatus == TabSwitchStatus.Comment) {
                        reqCircleRankCommentBanner()
                        //请求接口时候会自动改变底部占位栏高度
                    }
                }
                if (bannerValueAdapter == null || bannerValueAdapter!!.getBannerType() == BannerType.ValueLogin) {
                    if (mTabSwitchStatus == TabSwitchStatus.All || mTabSwitchStatus == TabSwitchStatus.Value) {
                        reqCircleRankValueBanner()
                        //请求接口时候会自动改变底部占位栏高度
                    }
                }
            }
        } else {
            // Logged out: each shown ranking gets a login-mode adapter with a null list, and the
            // banners are redrawn at once.
            if (mTabSwitchStatus == TabSwitchStatus.All || mTabSwitchStatus == TabSwitchStatus.Comment) {
                setRankCommentBannerData(false, null)
            }
            if (mTabSwitchStatus == TabSwitchStatus.All || mTabSwitchStatus == TabSwitchStatus.Value) {
                setRankValueBannerData(false, null)
            }
            changeBottomBannerStatus(currentTab)
        }
    }

    //初始化底部bottom的高度
    private fun getCommentBottomHeight() {
        // Posted rather than run inline, so the child receives the height 200 ms later, after the
        // visibility change above.
        if (llBannerCommentGroup != null) {
            llBannerCommentGroup!!.postDelayed({
                //banner可变高度
                var bannerHeight = DisplayUtil.dpToPx(context, 124f)
                val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                llBannerCommentGroup!!.measure(width, height)
                if (llBannerCommentGroup!!.visibility == View.GONE) {
                    bannerHeight = 0
                }
                // If the comment child does not exist, getFragment returns null and nothing is
                // set.
                val fragment =
                    getFragment(TabSwitchStatus.Comment) as BBSRankListCommentFragment?
                fragment?.setCommentBottomHeight(bannerHeight)
            }, 200)
        }
    }

    //初始化底部bottom的高度
    private fun getValueBottomHeight() {
        if (llBannerValueGroup != null) {
            // Value-side twin of getCommentBottomHeight: the same 200 ms delay and the same 124 dp
            // or 0 height, sent to the value child.
            llBannerValueGroup!!.postDelayed({
                //banner可变高度
                var bannerHeight = DisplayUtil.dpToPx(context, 124f)
                val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                llBannerValueGroup!!.measure(width, height)
                if (llBannerValueGroup!!.visibility == View.GONE) {
                    bannerHeight = 0
                }
                val fragment = getFragment(TabSwitchStatus.Value) as BBSRankListValueFragment?
                fragment?.setValueBottomHeight(bannerHeight)
            }, 200)
        }
    }

    /**
     * 当前显示的榜单类型
     */
    enum class TabSwitchStatus {
        //All：点评榜+保值榜，Comment：点评榜，Value：保值榜，None：都不显示
        All, Comment, Value, None
    }

    //缓存数据，控制状态
    private var bannerCommentAdapter: BannerAdapter? = null
    /**
     * Hold the banner state that justifyLogin compares against: a null adapter or a login type
     * means the server banner data still has to be fetched.
     */
    private var bannerValueAdapter: BannerAdapter? = null
    /**
     * Switches from the arguments that decide which rankings exist; null means both are shown.
     */
    private var mBBSTabBar: BBSTabBar? = null

    //榜单接口返回
    private var mBBSRankNormalInfo: BBSRankNormalInfoModel? = null

    //1.背景图
    private var mLlBody: RelativeLayout? = null
    private var mViewStatusBarWhiteBg: View? = null
    private var mImgBgComment: ImageView? = null
    private var mImgBgValue: ImageView? = null
    private var mImgBgTitle: ImageView? = null
    private var mSourcePageInstanceId: String? = null
    /**
     * Reads the tab-bar switches from the "circle_info" argument. It must run before initData,
     * which onResume calls later, because initData uses them to build the children.
     */
    private fun initBundle() {
        val arguments = arguments
        if (arguments == null) {
            return
        }
        // If the key is missing, mBBSTabBar stays null and initData shows both rankings.
        if (arguments.containsKey("circle_info")) {
            mBBSTabBar = arguments.getSerializable("circle_info") as BBSTabBar?
        }
    }

    private fun onLazyLoadData() {
        initData()
    }

    /**
     * Builds the page after the first visible resume. It starts the header request, creates the
     * children in the fixed order of reviews first and value second, and derives mTabSwitchStatus
     * and the tab visibility from how many children there are. It then wires the pager and the
     * header scroll listener and registers this object.
     */
    private fun initData() {
        //加载背景图片
        reqCircleRankInfo()
        mFragmentList = ArrayList()
        if (mBBSTabBar != null) {
            //根据开关控制来实现显示
            //1、全开
            //2、点评榜
            //3、保值榜
            if (mBBSTabBar!!.isReviewRankSwitch) {
                mFragmentList!!.add(BBSRankListCommentFragment())
            }
            if (mBBSTabBar!!.isHedgingRankSwitch) {
                mFragmentList!!.add(BBSRankListValueFragment())
            }
        } else {
            //往Fragment视图中填充的顺序是固定的
            mFragmentList!!.add(BBSRankListCommentFragment())
            mFragmentList!!.add(BBSRankListValueFragment())
        }
        // With zero children, both tab strips are hidden and the status becomes None, so
        // getRealTabIndex leaves indexes as they are and justifyLogin requests no banners.
        if (mFragmentList!!.size <= 0) {
            //点评榜和保值榜都不显示
            needChangeTabStatus = false
            if (llTabTopGroup != null) {
                llTabTopGroup!!.visibility = View.GONE
            }
            if (llTabGroup != null) {
                llTabGroup!!.visibility = View.GONE
            }
            mTabSwitchStatus = TabSwitchStatus.None
        } else if (mFragmentList!!.size == 1) {
            //只有一个榜单，隐藏掉Tab,显示该榜单的内容
            needChangeTabStatus = false
            if (llTabTopGroup != null) {
                llTabTopGroup!!.visibility = View.GONE
            }
            if (llTabGroup != null) {
                llTabGroup!!.visibility = View.GONE
            }
            // With a single child, the status names whichever kind it is, so position 0 can be
            // mapped to ranking 1 when only the value ranking is present.
            if (mFragmentList!![0] is BBSRankListCommentFragment) {
                mTabSwitchStatus = TabSwitchStatus.Comment
            } else {
                mTabSwitchStatus = TabSwitchStatus.Value
            }
        } else {
            needChangeTabStatus = true

            //显示顶部状态
            if (llTabTopGroup != null) {
                llTabTopGroup!!.visibility = View.VISIBLE
            }
            if (llTabGroup != null) {
                llTabGroup!!.visibility = View.VISIBLE
            }
            mTabSwitchStatus = TabSwitchStatus.All
        }
        // This behavior resumes only the current child. Together with swiping disabled and the
        // offscreen limit of 0, the tab clicks are the only way to switch between rankings.
        pagerAdapter = BBSFragmentPageAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        childViewPager?.setAdapter(pagerAdapter)
        pagerAdapter?.updatePage(mFragmentList!!)
        childViewPager?.setScanScroll(false) //禁用左右滑动
        childViewPager?.setOffscreenPageLimit(0)
        currentTab = 0
        // Resets to the first child. The pinned top tab bar is hidden right after this line and
        // only appears through the offset listener below.
        setCurrentFM(currentTab)

        // view 初始化完成后，先隐藏顶部Tab
        llTabTopGroup?.visibility = View.GONE
        changeTabStatus(currentTab)
        //OffsetChangedListener 是AppBarLayout 滑动结果监听器
        if (appBarLayout != null) {
            // Runs on every header scroll. It fades in the status-bar background over the first 40
            // dp of collapse, reports the header state, and, when two rankings exist, fades in the
            // pinned tab bar over the last 40 dp before the title image has scrolled fully out of
            // view.
            appBarLayout!!.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                //AppBarLayout 最大高度
                val appBarHeight = DisplayUtil.dpToPx(context, 120f)
                //过渡区域的高度
                val toolBarHeight = DisplayUtil.dpToPx(context, 40f)
                // If the title image view is missing, its height counts as 0, so offsetDiff
                // becomes negative and the pinned bar starts fading at once.
                val imgHeight = if (mImgBgTitle != null) mImgBgTitle!!.height else 0
                //顶部Tab开始渐变的偏移量：标题图高度减去过渡区域的高度
                val offsetDiff = imgHeight - toolBarHeight

                // An offset of 0 means the header is fully expanded. Offsets become more negative
                // as it collapses.
                if (verticalOffset >= 0) {
                    mViewStatusBarWhiteBg?.setVisibility(View.GONE)
                    mViewStatusBarWhiteBg?.setAlpha(0f)
                    onTabBarStatus = TAB_BAR_STATUS_NORMAL
                    if (mOnRankingPageListener != null) {
                        mOnRankingPageListener!!.onTabBarStatusChanged(onTabBarStatus)
                    }
                } else {
                    mViewStatusBarWhiteBg?.setVisibility(View.VISIBLE)
                    // Example at density 3, where toolBarHeight is 120 px: an offset of -60 gives
                    // an alpha of 0.5, and any offset of -120 or below is clamped to 1.
                    var realAlpha =
                        Math.abs(verticalOffset).toFloat() / toolBarHeight.toFloat() //alpha的取值范围：0~1
                    if (Math.abs(verticalOffset) >= toolBarHeight) {
                        realAlpha = 1f
                    }
                    mViewStatusBarWhiteBg?.setAlpha(realAlpha)
                    onTabBarStatus = TAB_BAR_STATUS_CAN_SCROLL
                    if (mOnRankingPageListener != null) {
                        mOnRankingPageListener!!.onTabBarStatusChanged(onTabBarStatus)
                    }
                    if (needChangeTabStatus) {
                        // Example: with a 400 px title image, offsetDiff is 280. The pinned bar
                        // stays hidden until 280 px of collapse, shows alpha 0.5 at 340, and is
                        // fully opaque at 400 or more.
                        if (Math.abs(verticalOffset) <= offsetDiff) {
                            if (llTabTopGroup != null) {
                                llTabTopGroup!!.setVisibility(View.GONE)
                                llTabTopGroup!!.setAlpha(0f)
                            }
                        } else {
                            if (llTabTopGroup != null) {
                                llTabTopGroup!!.setVisibility(View.VISIBLE)
                                var realTopTabAlpha =
                                    (Math.abs(verticalOffset) - offsetDiff).toFloat() / toolBarHeight.toFloat() //alpha的取值范围：0~1
                                if (Math.abs(verticalOffset) >= imgHeight) {
                                    realTopTabAlpha = 1f
                                }
                                llTabTopGroup!!.setAlpha(realTopTabAlpha)
                            }
                        }
                    }
                }
            })
        }
        // This is where this object is registered as an event subscriber, so onBBSBubbleEvent can
        // only be delivered after initData has run.
        ObjectRegistrar.registerIfAbsent(this)
    }

    /**
     * Reports which ranking tab is shown, found from the child's type at this position. An index
     * outside the list reports nothing.
     */
    private fun rankTabShowElement(currentTab: Int) {
        if (mFragmentList == null || currentTab < 0 || currentTab >= mFragmentList!!.size) {
            return
        }
        if (mFragmentList!![currentTab] is BBSRankListCommentFragment) {
            //点评榜
            CommentRankTracker.reportRankingTabShow("点评榜")
        } else if (mFragmentList!![currentTab] is BBSRankListValueFragment) {
            //保值榜
            CommentRankTracker.reportRankingTabShow("保值榜")
        }
    }

    /**
     * Opens the share dialog for each reviews child, using the redirect URL from the header data,
     * or an empty string before that data has arrived.
     */
    private fun getRankingShareDialog() {
        if (mFragmentList == null) {
            return
        }
        for (fragment in mFragmentList!!) {
            if (fragment is BBSRankListCommentFragment) {
                //点评榜
                val redirectUrl =
                    if (mBBSRankNormalInfo?.redirectUrl == null) "" else mBBSRankNormalInfo!!.redirectUrl
                QrCodeUtils.showRankShareDialog(activity, redirectUrl, fragment.getRankCommentList())
            }
        }
    }

    /**
     * Finds a child by kind from the list order, where reviews is always first when present.
     * Returns null when there are no children or no match.
     */
    private fun getFragment(newType: TabSwitchStatus): Fragment? {
        if (mFragmentList == null || mFragmentList!!.isEmpty()) {
            return null
        }
        if (newType == TabSwitchStatus.Comment) {
            if (mFragmentList!![0] is BBSRankListCommentFragment) {
                return mFragmentList!![0]
            }
        }
        // The value child sits at index 0 when it is the only child, and at index 1 when both
        // children exist.
        if (newType == TabSwitchStatus.Value) {
            if (mFragmentList!!.size <= 1) {
                if (mFragmentList!![0] is BBSRankListValueFragment) {
                    return mFragmentList!![0]
                }
            }
            if (mFragmentList!!.size <= 2) {
                if (mFragmentList!![1] is BBSRankListValueFragment) {
                    return mFragmentList!![1]
                }
            }
        }
        return null
    }

    /**
     * 底部banner刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun onBBSBubbleEvent(bbsBubbleEvent: BBSBubbleEvent) {
        // Among bubble events, only the "refreshBubbleLead" message is handled, and it only
        // redraws the comment banner. Because the subscription is sticky, an event posted before
        // registration is still delivered.
        if (TextUtils.equals("refreshBubbleLead", bbsBubbleEvent.message)) {
            bannerCommentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 1.在界面加载完成之后回调此方法。相当于Activity.onCreate().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView must run first, because every later step reads the view fields it sets.
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initBundle()

        //页面公共属性
        if (arguments != null) {
            mPageInstanceId = requireArguments().getString("pageInstanceId")
            // Read here, before onResume calls doOnResume and overwrites the global with this
            // page's id, so the global still holds the id of the page that opened this one.
            mSourcePageInstanceId = AppGlobals.currentPageInstanceId
            // It is stored back into the arguments only when non-empty.
            if (!TextUtils.isEmpty(mSourcePageInstanceId)) {
                requireArguments().putString("sourcePageInstanceId", mSourcePageInstanceId)
            }
            // Puts the instance id into the page's public tracking properties and, if the id is
            // non-empty, into the tracker cache.
            putPagePublicPropertiesToJSONObj("pageInstanceId", mPageInstanceId)
        }
    }

    /**
     * Fragment 加载布局文件时调用。加载 Fragment 布局文件
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(cn.DorteMex.android.R.layout.bbs_ranking_fragment, container, false)
    }

    /**
     * 4.初始化view后使用[.onCreateView]
     */
    fun initView(view: View) {
        //1.背景图
        mLlBody = view.findViewById<View>(cn.DorteMex.android.R.id.ll_ranking_body) as RelativeLayout?
        mViewStatusBarWhiteBg = view.findViewById<View>(cn.DorteMex.android.R.id.view_status_bar_bg) as View?
        mImgBgComment = view.findViewById<View>(cn.DorteMex.android.R.id.iv_bg_comment) as ImageView?
        mImgBgValue = view.findViewById<View>(cn.DorteMex.android.R.id.iv_bg_value) as ImageView?
        mImgBgTitle = view.findViewById<View>(cn.DorteMex.android.R.id.iv_bg_title) as ImageView?
        //分享二维码
        mImgCommentShare = view.findViewById<View>(cn.DorteMex.android.R.id.iv_comment_share) as ImageView?
        if (mImgCommentShare != null) {
            // The share icon and all four tab controls route to onClick, which branches on the
            // view id.
            mImgCommentShare!!.setOnClickListener(this)
        }

        //2.可滑动区域
        appBarLayout = view.findViewById<View>(cn.DorteMex.android.R.id.app_bar_layout) as AppBarLayout?
        collapsingToolbarLayout =
            view.findViewById<View>(cn.DorteMex.android.R.id.collapsing_tool_bar_layout) as CollapsingToolbarLayout?
        //Tab文字变化
        llTabGroup = view.findViewById<View>(cn.DorteMex.android.R.id.ll_tab_rank_group) as LinearLayout?
        tabTvComment = view.findViewById<View>(cn.DorteMex.android.R.id.tv_tab_rank_comment) as THDesignTextView?
        tabLineComment =
            view.findViewById<View>(cn.DorteMex.android.R.id.iv_tab_rank_comment_line) as ImageView?
        tabImgComment = view.findViewById<View>(cn.DorteMex.android.R.id.iv_tab_rank_comment) as ImageView?
        llTabComment = view.findViewById<View>(cn.DorteMex.android.R.id.ll_tab_rank_comment) as LinearLayout?
        if (llTabComment != null) {
            llTabComment!!.setOnClickListener(this)
        }
        tabLineValue = view.findViewById<View>(cn.DorteMex.android.R.id.iv_tab_rank_value_line) as ImageView?
        tabTvValue = view.findViewById<View>(cn.DorteMex.android.R.id.tv_tab_rank_value) as THDesignTextView?
        tabImgValue = view.findViewById<View>(cn.DorteMex.android.R.id.iv_tab_rank_value) as ImageView?
        llTabValue = view.findViewById<View>(cn.DorteMex.android.R.id.ll_tab_rank_value) as LinearLayout?
        if (llTabValue != null) {
            llTabValue!!.setOnClickListener(this)
        }
        //widget_tab_bar
        llTabTopGroup = view.findViewById<View>(cn.DorteMex.android.R.id.ll_tab_rank_top_group) as LinearLayout?
        tabTopComment =
            view.findViewById<View>(cn.DorteMex.android.R.id.tv_tab_rank_top_comment) as THDesignTextView?
        if (tabTopComment != null) {
            tabTopComment!!.setOnClickListener(this)
        }
        tabTopValue = view.findViewById<View>(cn.DorteMex.android.R.id.tv_tab_rank_top_value) as THDesignTextView?
        if (tabTopValue != null) {
            tabTopValue!!.setOnClickListener(this)
        }

        //自定义屏蔽滑动的viewPage
        childViewPager = view.findViewById<View>(R.id.viewpager) as NoScrollViewPager?

        //点评榜部分,底部固定组件，考虑底部间距占位
        llBannerCommentGroup =
            view.findViewById<View>(cn.DorteMex.android.R.id.ll_rank_comment_banner) as RelativeLayout?
        bannerCommentViewPager =
            view.findViewById<View>(cn.DorteMex.android.R.id.viewpager_comment_banner) as ViewPager2?
        indicatorCommentView =
            view.findViewById<View>(cn.DorteMex.android.R.id.indicator_comment_view) as ViewPagerIndicatorView?
        //保值榜部分
        llBannerValueGroup =
            view.findViewById<View>(cn.DorteMex.android.R.id.ll_rank_value_banner) as RelativeLayout?
        bannerValueViewPager =
            view.findViewById<View>(cn.DorteMex.android.R.id.viewpager_value_banner) as ViewPager2?
        indicatorValueView =
            view.findViewById<View>(cn.DorteMex.android.R.id.indicator_value_view) as ViewPagerIndicatorView?
    }

    /**
     * Every branch ends by reapplying tab state for currentTab, so a share click also redraws the
     * tab that is already selected.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == cn.DorteMex.android.R.id.iv_comment_share) { //点评榜分享二维码
            // A repeated fast tap on share is still recorded as a click, but no share report is
            // sent and no dialog opens.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            CommentRankTracker.reportRankingRankShare()
            getRankingShareDialog()
        } else if (v.id == cn.DorteMex.android.R.id.ll_tab_rank_comment || v.id == cn.DorteMex.android.R.id.tv_tab_rank_top_comment) {
            currentTab = 0
        } else if (v.id == cn.DorteMex.android.R.id.ll_tab_rank_value || v.id == cn.DorteMex.android.R.id.tv_tab_rank_top_value) {
            currentTab = 1
        }
        // The fixed sequence for a switch: exposure report, pager position, tab style, bottom
        // banner, background. jumpToTargetTab repeats the same sequence.
        rankTabShowElement(currentTab)
        setCurrentFM(currentTab)
        changeTabStatus(currentTab)
        changeBottomBannerStatus(currentTab)
        setPageBackground(currentTab, mBBSRankNormalInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Turns a pager position into the ranking kind, 0 for reviews and 1 for value. For example,
     * with only the value ranking present, position 0 becomes 1.
     */
    private fun getRealTabIndex(tabIndex: Int): Int {
        var realTabIndex = tabIndex
        when (mTabSwitchStatus) {
            TabSwitchStatus.All -> {}
            TabSwitchStatus.Comment -> {
                realTabIndex = 0
            }
            TabSwitchStatus.Value -> {
                realTabIndex = 1
            }
            TabSwitchStatus.None -> {}
        }
        return realTabIndex
    }

    private fun setCurrentFM(tabIndex: Int) {
        if (childViewPager != null) {
            childViewPager!!.setCurrentItem(tabIndex)
        }
    }

    /**
     * Does nothing until reqCircleRankInfo has delivered the header data, so the first call from
     * onClick may be skipped.
     */
    private fun setPageBackground(tabIndex: Int, rankNormalInfoModel: BBSRankNormalInfoModel?) {
        if (rankNormalInfoModel == null) {
            return
        }
        val realTabIndex = getRealTabIndex(tabIndex)

        //加载背景图
        cutImg(rankNormalInfoModel.headImageUrl, mImgBgComment)
        // Both background images are loaded on every call. The value image is then shown over the
        // reviews image or hidden, depending on the tab.
        cutImg(rankNormalInfoModel.hedgingImageUrl, mImgBgValue)
        if (realTabIndex == 0) {
            mImgBgValue?.setVisibility(View.GONE)
        } else {
            mImgBgValue?.setVisibility(View.VISIBLE)
        }
        if (realTabIndex == 0) {
            mImgBgTitle?.setImageResource(cn.DorteMex.android.R.drawable.bbs_icon_rank_top_comment)
        } else {
            mImgBgTitle?.setImageResource(cn.DorteMex.android.R.drawable.bbs_icon_rank_top_used_car)
        }
        //分享 只有点评榜才有
        mImgCommentShare?.setVisibility(if (realTabIndex == 0) View.VISIBLE else View.GONE)
    }


    /**
     * Loads a background image in low-quality mode through a drawable target wrapped around the
     * view. It is skipped when the activity is no longer usable.
     */
    private fun cutImg(url: String?, imgBg: ImageView?) {
        if (Util.isContextInvalid(activity)) return
        GlideImageLoader.createForActivity(activity)
            .setLowQualityMode(true)
            .loadDrawableCallback(
                url,
                DrawableImageTarget(imgBg)
            )
    }

    /**
     * 跳转到点评榜
     *
     * @param enable
     */
    fun jumpToTargetTab(enable: Boolean) {
        // Switches to the reviews ranking only when enable is true and the reviews ranking exists;
        // otherwise it does nothing.
        if (enable && (mTabSwitchStatus == TabSwitchStatus.All || mTabSwitchStatus == TabSwitchStatus.Comment)) {
            currentTab = 0
            rankTabShowElement(currentTab)
            setCurrentFM(currentTab)
            changeTabStatus(currentTab)
            changeBottomBannerStatus(currentTab)
            setPageBackground(currentTab, mBBSRankNormalInfo)
        }
    }

    /**
     * 滑动状态变化监听
     */
    interface OnRankingPageListener {
        /**
         * @param onOffsetChangedStatus
         */
        fun onTabBarStatusChanged(onOffsetChangedStatus: Int)
    }

    /**
     * 2.当 Fragment 被销毁时调用。回收资源
     */
    override fun onDestroy() {
        // Leaves the dispatcher's subscription, which ended when the fragment is destroyed rather
        // than when its view is.
        super.onDestroy()
        EventDispatcher.getInstance().unregister(this)
    }

    /**
     * 3.当与 Fragment 关联的视图被移除时调用。销毁视图
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onResume rebuild the children and listeners for a newly created view.
        hadLoadData = false
    }

    /**
     * 是否显示顶部Tab切换栏，有两个及以上的榜单才显示
     *
     * @return
     */
    private fun needChangeTabStatus(): Boolean {
        // True only when both rankings are present, so changeTabStatus does nothing when there is
        // one ranking or none.
        return if (mFragmentList != null && mFragmentList!!.size >= 2) {
            true
        } else false
    }

    /**
     * 底部banner
     * 1、登录，需要请求置底banner数据
     * 2、非登录，需要展示登录banner
     */
    private var bannerCommentViewPager: ViewPager2? = null
    private var bannerValueViewPager: ViewPager2? = null
    /**
     * Kept so setRankCommentBannerData can unregister the previous callback before adding a new
     * one.
     */
    private var commentPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    //榜单的Tab区域
    private var llTabGroup: LinearLayout? = null
    private var tabLineComment: ImageView? = null
    private var tabImgComment: ImageView? = null
    private var tabTvComment: THDesignTextView? = null
    private var llTabComment: LinearLayout? = null
    private var tabLineValue: ImageView? = null
    private var tabTvValue: THDesignTextView? = null
    private var tabImgValue: ImageView? = null
    private var llTabValue: LinearLayout? = null

    //底部banner的容器
    private var llBannerCommentGroup: RelativeLayout? = null
    private var llBannerValueGroup: RelativeLayout? = null

    /**
     * 固定顶部tab切换栏
     * 默认隐藏
     */
    private var llTabTopGroup: LinearLayout? = null
    /**
     * Shown only on the reviews tab, as decided in setPageBackground.
     */
    private var mImgCommentShare: ImageView? = null///分享二维码入口
    private var tabTopComment: THDesignTextView? = null
    private var tabTopValue: THDesignTextView? = null
    private var collapsingToolbarLayout
            : CollapsingToolbarLayout? = null

    //自定义禁止滑动的viewPager
    private var childViewPager
            : NoScrollViewPager? = null
    private var pagerAdapter //viewpager 显示
            : BBSFragmentPageAdapter? = null

    /**
     * The order matters. The page is marked visible before doOnResume, so the stay timer starts;
     * initData runs before justifyLogin, so mTabSwitchStatus is already set when banners are
     * chosen.
     */
    override fun onResume() {
        super.onResume()
        isHiddenToUser = false
        doOnResume()
        if (!hadLoadData) {
            onLazyLoadData()
            hadLoadData = true
        }
        // The tab exposure is reported on resume only when the tab strip is visible, which means
        // both rankings exist.
        if (!isHiddenToUser && llTabGroup != null && llTabGroup!!.visibility == View.VISIBLE) {
            rankTabShowElement(currentTab)
        }
        // The banners are checked again on every visible resume, so a login or logout done on
        // another screen takes effect here.
        if (!isHiddenToUser) {
            justifyLogin()
        }
    }

    /**
     * Marks the page hidden before doOnPause, because doOnPause only reports the stay while the
     * page is hidden.
     */
    override fun onPause() {
        super.onPause()
        isHiddenToUser = true
        doOnPause()
    }

    @SuppressLint("AutoDispose")
    private fun reqCircleRankInfo() {
        // Fetches the header data on IO and handles the result on the main thread. On success it
        // stores the result, publishes reviewRankTip to AppConfig and redraws the background; a
        // failure leaves the earlier state unchanged.
        RetrofitManager.getInstance(13).createService(
            BBSService2::class.java
        ).reqCircleRankInfo()
            .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<BBSRankNormalInfoModel>>() {
                override fun onResponse(flag: Boolean, response: Response<BBSRankNormalInfoModel>?) {
                    if (response != null && response.isSuccessful && response.data != null) {
                        mBBSRankNormalInfo = response.data
                        //加载成功后,动态修改对应的字样
                        if (mBBSRankNormalInfo != null) {
                            AppConfig.reviewRankTip = mBBSRankNormalInfo!!.reviewRankTip
                            setPageBackground(currentTab, mBBSRankNormalInfo)
                        }
                    }
                }
            })
    }

    //保值榜，重新请求Banner数据
    //组装参数，取出cityName
    @SuppressLint("AutoDispose")
    private fun reqCircleRankValueBanner() {
        // The city from the location preferences, with an empty default, is sent as the cityName
        // JSON field of the value banner request.
        val cityName = LocationPrefs.getPc(context, "")
        val params: MutableMap<String?, String?> = HashMap()
        params["cityName"] = cityName
        val body = JsonRequestBodyBuilder.build(
            params,
            "GsonString(param)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        RetrofitManager.getInstance(13)
            .createService(BBSService2::class.java)
            .reqCircleRankValueBanner(body)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<List<BBSRankListModel>>>() {
                override fun onResponse(
                    flag: Boolean,
                    response: Response<List<BBSRankListModel>>?
                ) {
                    if (response != null && response.isSuccessful
                        && response.data != null
                    ) {
                        // A successful response with an empty list, a failed response and an error
                        // all pass null, which puts the value banner in its empty state. Every
                        // path ends by redrawing the bottom banner.
                        if (!response.data.isNullOrEmpty()) {
                            setRankValueBannerData(true, response.data)
                        } else {
                            setRankValueBannerData(true, null)
                        }
                    } else {
                        setRankValueBannerData(true, null)
                    }
                    // Called even when the value banner was changed while another tab is selected;
                    // changeBottomBannerStatus then shows the banner that fits currentTab.
                    changeBottomBannerStatus(currentTab)
                }

                override fun onError(e: Throwable) {
                    setRankValueBannerData(true, null)
                    changeBottomBannerStatus(currentTab)
                }
            })
    }

    //点评榜，重新请求Banner数据
    @SuppressLint("AutoDispose")
    private fun reqCircleRankCommentBanner() {
        // Reviews twin of reqCircleRankValueBanner, but it sends no request body.
        RetrofitManager.getInstance(13).createService(
            BBSService2::class.java
        ).reqCircleRankCommentBanner()
            .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<List<BBSRankListModel>>>() {
                override fun onResponse(
                    flag: Boolean,
                    response: Response<List<BBSRankListModel>>?
                ) {
                    if (response != null && response.isSuccessful
                        && response.data != null
                    ) {
                        if (!response.data.isNullOrEmpty()) {
                            setRankCommentBannerData(true, response.data)
                        } else {
                            setRankCommentBannerData(true, null)
                        }
                    } else {
                        setRankCommentBannerData(true, null)
                    }
                    changeBottomBannerStatus(currentTab)
                }

                // On a network error the comment banner is emptied and hidden.
                override fun onError(e: Throwable) {
                    setRankCommentBannerData(true, null)
                    changeBottomBannerStatus(currentTab)
                }
            })
    }

    /**
     * 刷新Banner数据
     *
     * @param loginStatus
     * @param dataList
     */
    private fun setRankCommentBannerData(
        loginStatus: Boolean,
        dataList: List<BBSRankListModel>?
    ) {
        //点评榜banner
        if (loginStatus) {
            // Logged in with no data: an existing adapter keeps its instance but switches to the
            // non-login type and empties its list, so changeBottomBannerStatus hides the group. If
            // there is no adapter yet, nothing changes.
            if (dataList == null || dataList.isEmpty()) {
                //1、cms空数据，需要更改adapter的类型
                bannerCommentAdapter?.bannerType = BannerType.Comment
                val list = bannerCommentAdapter?.list
                list?.clear()
            } else {
                //2、cms有数据，需要初始化adapter，ViewPager2填充数据源
                bannerCommentAdapter = BannerAdapter(
                    BannerType.Comment,
                    context
                )
                // Logged in with data: a fresh adapter replaces any earlier one, so justifyLogin
                // reads the new type and list afterwards.
                bannerCommentViewPager?.setAdapter(bannerCommentAdapter)
                bannerCommentAdapter?.setList(dataList)
                // A new page callback is registered each time this branch runs, replacing the
                // earlier one.
                commentPageChangeCallback?.let { bannerCommentViewPager?.unregisterOnPageChangeCallback(it) }
                commentPageChangeCallback = object :
                    ViewPager2.OnPageChangeCallback() {
                    // On each page selection it reads the cached "bubble_entity" JSON list, takes
                    // the first entry whose position is "ReviewsRankListPage", and reports a
                    // bubble exposure only if that entry has non-empty content.
                    override fun onPageSelected(position: Int) {
                        //上报bubble
                        val key =
                            SpUtil.getString(this@BBSRankingFragment.context, "bubble_entity", "")
                        val bbsTabBarEntities =
                            if (TextUtil.isBlankText(key)) null else JsonUtil.parseList(
                                key,
                                BBSInformCmsData::class.java
                            )
                        var entity: BBSInformCmsData? = null
                        if (bbsTabBarEntities != null) {
                            for (bbsTabBarEntity in bbsTabBarEntities) {
                                if ("ReviewsRankListPage" == bbsTabBarEntity.position) {
                                    entity = bbsTabBarEntity
                                    break
                                }
                            }
                        }
                        if (entity != null && entity.content != null && entity.content!!.isNotEmpty()) {
                            trackCreateBubbleShow(
                                "a1.b646.c692.d212.showElement",
                                null,
                                null
                            )
                        }
                    }
                }
                bannerCommentViewPager?.registerOnPageChangeCallback(commentPageChangeCallback!!)
                // The indicator gets one dot per banner item and follows the pager. It uses !!, so
                // the indicator view must exist in the layout.
                indicatorCommentView!!.setSelectorColor(Color.parseColor("#FF270A"))
                    .setUnSelectorColor(Color.parseColor("#26000000"))
                    .attachViewPager2(bannerCommentViewPager)
                    .initIndicatorCount(dataList.size)
                    .setOnIndicatorSelect { }
            }
        } else {
            //3、非登录，需要更改adapter的类型
            bannerCommentAdapter = BannerAdapter(
                BannerType.CommentLogin,
                context
            )
            // Logged out: a login-type adapter is installed with the given list (null from
            // justifyLogin) and the indicator is hidden.
            bannerCommentViewPager?.setAdapter(bannerCommentAdapter)
            bannerCommentAdapter?.setList(dataList)
            indicatorCommentView?.visibility = View.GONE
        }
    }

    /**
     * 刷新Banner数据
     *
     * @param loginStatus
     * @param dataList
     */
    private fun setRankValueBannerData(
        loginStatus: Boolean,
        dataList: List<BBSRankListModel>?
    ) {
        //保值榜banner
        if (loginStatus) {
            // Same empty-data rule as the comment side: an existing adapter is switched to the
            // Value type and cleared, so the value group is hidden.
            if (dataList == null || dataList.isEmpty()) {
                //1、cms空数据，需要更改adapter的类型
                bannerValueAdapter?.bannerType = BannerType.Value
                val list = bannerValueAdapter?.list
                list?.clear()
            } else {
                //2、cms有数据，需要初始化adapter，ViewPager2填充数据源
                bannerValueAdapter = BannerAdapter(
                    BannerType.Value,
                    context
                )
                // Unlike the comment side, no page-change callback is registered here.
                bannerValueViewPager?.setAdapter(bannerValueAdapter)
                bannerValueAdapter?.setList(dataList)
                indicatorValueView!!.setSelectorColor(Color.parseColor("#FF270A"))
                    .setUnSelectorColor(Color.parseColor("#26000000"))
                    .attachViewPager2(bannerValueViewPager)
                    .initIndicatorCount(dataList.size)
                    .setOnIndicatorSelect { }
            }
        } else {
            //3、非登录，需要更改adapter的类型
            bannerValueAdapter = BannerAdapter(
                BannerType.ValueLogin,
                context
            )
            // Logged out: a ValueLogin adapter is installed and the dots are hidden.
            bannerValueViewPager?.setAdapter(bannerValueAdapter)
            bannerValueAdapter?.setList(dataList)
            indicatorValueView?.visibility = View.GONE
        }
    }

    /**
     * true：不可见，false：可见
     */
    fun setHidden(hidden: Boolean) {
        // Lets a caller mark visibility outside the lifecycle callbacks. It opens a stay interval
        // when shown and closes and reports it when hidden, using the same rules as onResume and
        // onPause.
        isHiddenToUser = hidden
        if (!isHiddenToUser) {
            doOnResume()
        } else {
            doOnPause()
        }
    }

    val screenUrl: String
        get() = pvUrl

    /**
     * The page-visibility callbacks are empty; stay tracking runs through onResume, onPause and
     * setHidden instead.
     */
    override fun onResumeFragment() {}

    override fun onPauseFragment() {}

    //Sensor统计页面公共属性,页面内部保存一份，方便外界读取时把键值对一起上传神策
    override fun putPagePublicPropertiesToJSONObj(key: String?, value: Any?) {
        try {
            if (TextUtils.isEmpty(key)) {
                return
            }
            // An empty key is dropped, so only non-empty keys reach the map.
            mAlbeDorPublicProperties.put(key, value)
            // Without a page instance id the property is only kept locally and is not synced to
            // the tracker cache.
            if (TextUtils.isEmpty(mPageInstanceId)) {
                return
            }
            //同步到缓存
            putPagePublicPropertiesToCache(mPageInstanceId, mAlbeDorPublicProperties)
        } catch (e: JSONException) {
            // A JSON failure is reported and logged, and the property is skipped.
            DTReportAPI.s(e, null)
            e.printStackTrace()
        }
    }

    override fun putPagePublicPropertiesToCache(pageId: String?, pageProperty: JSONObject?) {
        EventTracker.getInstance().putPageExtra(pageId, pageProperty)
    }

    override fun removePagePublicPropertiesToJSONObj(key: String?) {
        mAlbeDorPublicProperties.remove(key)
    }

    override fun removePagePublicPropertiesToCache(pageId: String?) {
        EventTracker.getInstance().removePageExtra(pageId)
    }

    /**
     * Returns the live properties object itself, so a caller sees later puts and removals.
     */
    override fun getTrackProperties(): JSONObject {
        return mAlbeDorPublicProperties
    }

    /**
     * Defaults to All until initData derives the real value from the number of children.
     */
    private var mTabSwitchStatus: TabSwitchStatus = TabSwitchStatus.All

    /**
     * Starts true and is set to false by the first visible doOnResume.
     */
    var isFirstAppear: Boolean = true

    companion object {
        /**
         * Header states sent through OnRankingPageListener: NORMAL when the header is fully
         * expanded and CAN_SCROLL once it has started to collapse.
         */
        val TAB_BAR_STATUS_NORMAL = 0 //默认
        val TAB_BAR_STATUS_CEILING = 1
        val TAB_BAR_STATUS_CAN_SCROLL = 2
    }
}
