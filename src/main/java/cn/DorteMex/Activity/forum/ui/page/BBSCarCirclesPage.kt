/*
 * Builds a circle page whose RecyclerView container hosts a fixed, ordered list of modules: circle
 * info, top creators, big data, tabs, comment info and the feed list. The page and the modules
 * exchange data through dataCenter live-data keys. The page reads its arguments and fetches circle
 * detail with Retrofit and RxJava, then posts the result for the modules. It also drives the
 * fading title bar, the follow button and its timed tip bubble, the circle-switch popup, pull to
 * refresh, and the bubbles on the create button. onViewCreated must bind the views before
 * onPageCreate reads arguments and registers modules. The first onResume loads the circle, and
 * onDestroy releases the popups, the tip handlers and the EventBus registration.
 */
package cn.DorteMex.Activity.forum.ui.page

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.adapter.BBSSelectCircleAdapter
import cn.DorteMex.Activity.forum.dialog.AddCircleTipsPopWindow
import cn.DorteMex.Activity.forum.dialog.BBSSelectCirclesPopWindow
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEmptyAllEntity
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSFeedTopicReq
import cn.DorteMex.Activity.forum.model.BBSInformCmsData
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.tools.QrCodeUtils
import cn.DorteMex.Activity.forum.tools.addcircle.BBSAddCircleProcess
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModule
import cn.DorteMex.Activity.forum.ui.module.CarCircleInfoModuleV2
import cn.DorteMex.Activity.forum.ui.module.CarCircleTopCreatorModule
import cn.DorteMex.Activity.forum.ui.module.CarCirclesTabModule
import cn.DorteMex.Activity.forum.ui.module.CarCommentBigDataModule
import cn.DorteMex.Activity.forum.view.BBSAddCircleButton
import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView
import cn.DorteMex.Activity.forum.viewmodel.BBSAttentionCircleViewModel
import cn.DorteMex.Activity.forum.viewmodel.BBSCircleIdReportViewModel
import cn.DorteMex.android.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.ui.AppGlobals
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.view.CustomStatusBarView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import cn.dortemex.baseutility.util.JsonUtil

import app.bbs.helper.trackCircleBackHomeShow
import app.bbs.helper.trackCircleTopbarBackHomeClick
import app.bbs.helper.trackCircleTopbarSearchClick
import app.bbs.helper.trackCircleTopbarShareClick
import app.bbs.helper.trackCommunitySelectShow
import app.bbs.helper.trackRefresh
import app.router3.Router2
import config.AppConfig
import com.google.gson.JsonObject
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import app.net.observer.observableDismissTransformer
import callback.CircleActionCallback
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.lang.ref.WeakReference

// 圈子主页面
class BBSCarCirclesPage : BasePage, View.OnClickListener {

    constructor(activity: FragmentActivity?, initData: Bundle?) : super(activity, initData)

    constructor(fragment: Fragment?, initData: Bundle?) : super(fragment, initData)

    /**
     * Keys used in dataCenter page data and live data, shared with the modules that read the
     * initial tab, filter type and circle id or observe circle changes.
     */
    companion object {
        const val KEY_SHOW_TITLE_BAR = "_isShowTitleBar"
        const val KEY_TOP_ADD_CIRCLE_INFO = "_topAddCircleInfo"
        const val KEY_INIT_TAB_POSITION = "_initTabPosition"
        const val KEY_INIT_FILTER_TYPE = "_initFilterType"
        const val KEY_INIT_CIRCLE_ID = "_initCircleId"
        const val KEY_CHANGE_CIRCLE = "_changeCircle"
    }

    lateinit var recyclerView: RecyclerView
    lateinit var viewStatusBar: CustomStatusBarView
    lateinit var layoutCircleTitle: RelativeLayout
    lateinit var iconTitleArrow: TextView
    var tabBar: BBSTabBar? = null
    /**
     * A value of -1 means no topic was passed. Any other value is consumed once by
     * loadCircleDetail, which then resets it to -1.
     */
    var topicId: Int = -1
    lateinit var topWhiteView: View
    lateinit var btnAddCircle: BBSAddCircleButton
    lateinit var llBack: RelativeLayout
    private var filterType: Int = 0
    lateinit var llCircleTitle: LinearLayout
    lateinit var tvCircleTitle: TextView
    lateinit var mBBSRedCreateButtonView: BBSRedCreateButtonView
    private var savedState: Bundle? = null
    lateinit var llAddCircleTips: RelativeLayout
    lateinit var llTitleShare: LinearLayout
    lateinit var llTitleSearch: LinearLayout
    lateinit var llTitleGround: LinearLayout
    var emptyEntity: BBSEmptyAllEntity? = null
    var showTitleBar: Boolean = false
    var addCircleVisible: Boolean = false
    var addCircleTipsShown: Boolean = false
    private var action: String? = null
    /**
     * Stays null when the arguments hold no "tab" entry. getFeedTypeFromTab then falls through to
     * feed type 0, and the initial tab position is posted as 0.
     */
    var tabIndex: Int? = null // tab
    private var titleAlpha: Float = 0f
    private var titleBarSolid: Boolean = false
    private var scrollOffset: Int = 0
    var selectCirclesPopWindow: BBSSelectCirclesPopWindow? = null
    var circleDetail: BBSCircleDetailData? = null
    var circleId: Int? = null
    private var commentInfo: CarCommentInfoData? = null
    var loadingUserCircles: Boolean = false
    var addCircleTipsPopWindow: AddCircleTipsPopWindow? = null
    /**
     * Set by onRefreshReady so that onRefreshFinish knows to finish with a tip payload instead of
     * a plain finishRefresh.
     */
    var refreshFinished: Boolean = false
    var initialPosition: Int = -1
    /**
     * Guards against overlapping refreshes. onRefreshReady sets it, and onRefreshFinish clears it
     * when "_REFRESH_FINISH" arrives.
     */
    var refreshing: Boolean = false
    /**
     * Pending topic filter from applyTopicFilter. loadCircleDetail copies it into tabBar and then
     * clears it, so it applies to one request only.
     */
    private var feedTopicReq: BBSFeedTopicReq? = null
    /**
     * True only between showAddCircleTips and the hide message five seconds later. While it is
     * false, scrolling never toggles the tip bubble.
     */
    private var addCircleTipsAllowed: Boolean = false
    private var pageVisible: Boolean = true
    /**
     * Records that the 30-second show message arrived while the page was paused, so that onResume
     * can show the tip instead.
     */
    private var pendingTips: Boolean = false
    private var tipShowHandler: CircleTipHandler? = null
    private var tipHideHandler: CircleTipHandler? = null
    private val logTag = "BBSCarCirclesPage"
    private val msgShowTip = 1
    private val msgHideTip = 2
    /**
     * Read from the arguments as 1 or 0. It makes the tab sticky only when the initial tab is 1.
     */
    private var needOnSticky: Int = 0
    /**
     * When this is 1, maybeAutoAddCircle follows the circle for a logged-in user who does not yet
     * follow it.
     */
    private var autoAddCircle: Int = 0
    private var source: String? = null

    /**
     * Makes only the first onResume after creation reload the circle. onDestroy resets it.
     */
    private var resumedOnce: Boolean = false
    /**
     * When set, onDestroy saves the dataCenter state into savedState, and the next onPageCreate
     * restores it if it receives no bundle.
     */
    var saveStateOnDestroy: Boolean = false
    private var circleIdReportViewModel: BBSCircleIdReportViewModel? = null

    /**
     * Scoped to the activity when one exists. Otherwise a standalone instance is created.
     */
    private var attentionViewModel: BBSAttentionCircleViewModel? =
        activity?.let { ViewModelProviders.of(it).get(BBSAttentionCircleViewModel::class.java) }
            ?: BBSAttentionCircleViewModel()

    /**
     * 读取页面参数
     */
    fun initFromArguments() {
        // Touches lateinit views such as mBBSRedCreateButtonView, so it must run only after
        // onViewCreated has bound them. onPageCreate calls it for that reason.
        emptyEntity = BBSEmptyAllEntity().apply {
            isShowEmpty = true
        }
        emptyEntity?.isShowBtn = true
        val args = dataCenter.arguments
        if (args != null) {
            showTitleBar = args.getBoolean("isShowTitleBar", false)
            tabBar = args.getSerializable("circle_info") as BBSTabBar?
            circleId = args.getInt("circleId")
            topicId = args.getInt("topicId", -1)
            action = args.getString("action")
            if (args.containsKey("tab")) {
                args.getInt("tab", 0).also {
                    tabIndex = it
                    // Tab 1 switches the create button to the type used for feed type 5, matching
                    // getFeedTypeFromTab.
                    mBBSRedCreateButtonView.changeButtonType(it == 1)
                }
            }
            needOnSticky = args.getInt("needOnSticky", 0)
            autoAddCircle = args.getInt("autoAddCircle", 0)
            source = args.getString("source","")
            filterType = args.getInt("filterType", 0)
        }
        // Without the title bar, these views are made INVISIBLE rather than GONE, so they keep
        // their layout space.
        layoutCircleTitle.visibility = if (showTitleBar) View.VISIBLE else View.INVISIBLE
        iconTitleArrow.visibility = if (showTitleBar) View.VISIBLE else View.INVISIBLE
        mBBSRedCreateButtonView.visibility = if (showTitleBar) View.VISIBLE else View.INVISIBLE

        //搜索控件切换
        llTitleSearch.visibility = View.VISIBLE

        //广场返回控件显隐
        val sourceElement = if (TextUtils.isEmpty(AppGlobals.jsonString)) {
            // The global JSON string is parsed only when it is non-empty. A missing
            // "sourceElement" key yields null, so the ground button stays visible.
            null
        } else {
            val json = JSONObject(AppGlobals.jsonString)
            if (json.has("sourceElement")) {
                json.optString("sourceElement", "")
            } else {
                null
            }
        }
        // The return-to-ground button is hidden only when the page was opened from that element.
        // In every other case it is shown, and its exposure is tracked with the circle id.
        if ("广场" == sourceElement) {
            llTitleGround.visibility = View.GONE
        } else {
            llTitleGround.visibility = View.VISIBLE
            trackCircleBackHomeShow(circleId.toString())
        }

        llCircleTitle.visibility = View.GONE
    }

    override fun onCreateView(parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(
            R.layout.page_bbs_layout,
            parent,
            false
        )


    /**
     * Modules are laid out inside this RecyclerView, so scroll events on it drive the title bar
     * and the follow button.
     */
    override fun getContainerView(): ViewGroup = recyclerView

    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        viewStatusBar = view.findViewById(cn.dortemex.kf.R.id.view_status_bar)
        layoutCircleTitle = view.findViewById(R.id.layout_circle_title)
        iconTitleArrow = view.findViewById(R.id.icon_circle_title_arrow)
        topWhiteView = view.findViewById(R.id.view_status_bar_bg)
        llBack = view.findViewById(R.id.ll_icon_arrow_back)
        tvCircleTitle = view.findViewById(R.id.tv_circle_title)
        llCircleTitle = view.findViewById(R.id.ll_circle_title)
        mBBSRedCreateButtonView = view.findViewById(R.id.bbs_create_button_view)
        btnAddCircle = view.findViewById(R.id.btn_car_circle_add)
        llAddCircleTips = view.findViewById(R.id.ll_add_circle_tips)
        llTitleShare = view.findViewById(R.id.ll_title_share)
        llTitleSearch = view.findViewById(R.id.ll_title_search)
        llTitleGround = view.findViewById(R.id.ll_title_ground)

        tvCircleTitle.setOnClickListener(this)
        iconTitleArrow.setOnClickListener(this)
        llBack.setOnClickListener(this)
        btnAddCircle.setOnClickListener(this)
        llTitleShare.setOnClickListener(this)
        llTitleSearch.setOnClickListener(this)
        llTitleGround.setOnClickListener(this)

        //圈子ID统计
        circleIdReportViewModel = ViewModelProviders.of(activity).get(BBSCircleIdReportViewModel::class.java)

        //scroller
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Container 1 is checked here. If it is not visible, the else branch treats the
                // page as fully scrolled: the title bar goes solid and the follow button is shown.
                val visible = isContainerVisible(1)
                val scrollThreshold = DisplayUtil.dpToPx(context, 38f)
                if (visible) {
                    val firstChild = recyclerView.getChildAt(0)
                    // Measures how much of the first child is scrolled out of view: its full
                    // height minus its locally visible height. An empty list counts as no scroll.
                    scrollOffset =
                        if (firstChild != null) {
                            val visibleRect = Rect()
                            firstChild.getLocalVisibleRect(visibleRect)
                            val visibleHeight = visibleRect.height()
                            firstChild.height - visibleHeight
                        } else {
                            0
                        }
                    // The follow button appears once 38dp of the first child is hidden. The same
                    // threshold switches titleBarSolid.
                    updateAddCircleVisibility(scrollOffset >= scrollThreshold)
                    // 滚动 140 像素内标题栏背景由透明渐变为不透明
                    titleAlpha =
                        (if (scrollOffset > 140) 255 else (scrollOffset * 255f / 140).toInt()).toFloat()

                    // This line reduces to titleAlpha / 255. For example, an offset of 70 gives
                    // 127, then 1 - 128/255 ≈ 0.50. An offset of 10 gives 18, which is ≈ 0.07 and
                    // is snapped to 0 by the next line.
                    titleAlpha = 1 - (255f - titleAlpha) / 255
                    if (titleAlpha < 0.1f) titleAlpha = 0f
                    titleBarSolid = scrollOffset >= scrollThreshold
                    updateTopWhiteAlpha(false)
                } else {
                    scrollOffset = scrollThreshold
                    titleAlpha = 1f
                    titleBarSolid = true
                    updateTopWhiteAlpha(false)
                    updateAddCircleVisibility(true)
                }
            }
        })
    }

    private fun setArrowUp(isUp: Boolean) {
        iconTitleArrow.setText(
            context.getString(
                when {
                    isUp -> cn.dortemex.kf.R.string.arrow_solid_up
                    else -> cn.dortemex.kf.R.string.arrow_solid_down
                }
            )
        )
    }

    /**
     * Passing true forces the status-bar background fully opaque. Otherwise it follows the
     * scroll-derived titleAlpha.
     */
    private fun updateTopWhiteAlpha(feedAlpha: Boolean) {
        when {
            feedAlpha -> {
                topWhiteView.alpha = 1f
            }
            else -> {
                topWhiteView.alpha = titleAlpha;
            }
        }
    }

    /**
     * The tip appears at most once per calendar day, because the stored timestamp must not be
     * today. It also needs title-bar mode and a loaded circle the user does not follow (isFollow
     * != 1).
     */
    fun shouldShowAddCircleTips(): Boolean {
        val lastShowTipsTime = SpUtil.getLong(TuHuApplication.getInstance(), "is_show_add_circle_tips")
        if (showTitleBar && circleDetail != null) {
            val isFollow = circleDetail!!.isFollow
            if (isFollow != 1 && !TimeUtil.isToday(lastShowTipsTime)) {
                return true
            }
        }
        return false
    }

    /**
     * Called after every circle detail load, so several delayed posts can be pending.
     * showAddCircleTips re-checks shouldShowAddCircleTips, and once the first tip writes today's
     * timestamp, the later ones return early.
     */
    fun scheduleShowTip() {
        if (shouldShowAddCircleTips()) {
            if (tipShowHandler == null) {
                // Requires a non-null activity. The handler holds it only weakly and ignores
                // messages once the activity is gone or finishing.
                tipShowHandler = CircleTipHandler(WeakReference<Activity>(activity!!))
            }
            tipShowHandler?.postDelayed({ sendShowTipMessage() }, 30000L)
        }
    }

    private fun showAddCircleTips() {
        if (!shouldShowAddCircleTips()) return
        // Saving the time before showing is what limits the tip to once a day. The hide message
        // posted five seconds later revokes addCircleTipsAllowed.
        SpUtil.putLong(TuHuApplication.getInstance(), "is_show_add_circle_tips", System.currentTimeMillis())
        addCircleTipsAllowed = true
        updateAddCircleTipsVisibility(true)
        if (tipHideHandler == null) {
            tipHideHandler = CircleTipHandler(WeakReference<Activity>(activity!!))
        }
        tipHideHandler?.postDelayed({ sendHideTipMessage() }, 5000L)
    }

    /**
     * While the tip is allowed, the tip follows the button. When the button shows, the tip appears
     * beside it and any external tip is told to hide through "_show_add_circle_tips". When the
     * button hides, updateAddCircleTipsVisibility(false) hands the tip off.
     */
    private fun updateAddCircleVisibility(show: Boolean) {
        addCircleVisible = show
        btnAddCircle.visibility = if (show) View.VISIBLE else View.GONE
        if (showTitleBar && addCircleTipsAllowed) {
            if (show) {
                addCircleTipsShown = false
                dataCenter.getLiveData("_show_add_circle_tips", Boolean::class.java)
                    .postValue(false)
                updateAddCircleTipsVisibility(true)
            } else {
                updateAddCircleTipsVisibility(false)
            }
        }
    }

    /**
     * 贴图气泡配置
     */
    fun loadActInformCms() {
        // Requests bubble configuration for these five publish positions in one call. The result
        // is stored globally and in SharedPreferences as JSON for later reads.
        val positions = arrayListOf<String>().apply {
            add("GroundPublishEntrance")
            add("CirclePublishEntrance")
            add("PublishEntrancePanel")
            add("ReviewsPublishPage")
            add("ReviewsRankListPage")
        }
        val params = hashMapOf<String, Any>(
            "positions" to positions
        )
        val requestBody = JsonRequestBodyBuilder.build(
            params,
            "GsonString(param)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        RetrofitManager.getInstance(13)
            .createService(BBSService2::class.java)
            .getActInformCms(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseBBST<MutableList<BBSInformCmsData>>>() {
                override fun onResponse(success: Boolean, bbst: BaseBBST<MutableList<BBSInformCmsData>>?) {
                    if (bbst?.isSuccessful == true) {
                        AppConfig.informCmsDataList = bbst.data
                        SpUtil.putString(context, "bubble_entity", JsonUtil.toJson(AppConfig.informCmsDataList))


                        //动态修改气泡提示
                        when (tabBar?.feedType == 5) {
                            true -> updateCommentBubble(5)
                            else -> updateCommentBubble(4)
                        }
                    }
                }
            })
    }

    /**
     * 气泡提示刷新
     */
    private fun updateCommentBubble(type:Int){
        // Outside title-bar mode, or when logged out, the whole create button view is hidden
        // rather than only its bubble.
        when {
            showTitleBar && UserUtil.getInstance().isLoggedIn -> { // 登录获取评测气泡提示
                mBBSRedCreateButtonView.setCommentBubbleSource(type)
            }
            else -> {
                mBBSRedCreateButtonView.visibility = View.GONE
            }
        }
    }

    /**
     * 活动气泡提示刷新
     */
    fun updateActivityBubble(type:Int){
        when {
            showTitleBar && UserUtil.getInstance().isLoggedIn -> { // 登录获取活动气泡提示
                mBBSRedCreateButtonView.setActivityBubbleSource(type)
            }
            else -> {
                mBBSRedCreateButtonView.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_circle_title, R.id.icon_circle_title_arrow -> {
                onCircleTitleClick()
            }
            R.id.ll_icon_arrow_back -> {
                if (Util.isContextInvalid(activity)) return
                // BBSTools decides from the page arguments whether back should open the community
                // screen instead of closing this page.
                if (BBSTools.isBackToCircleTab(context, dataCenter.arguments)) {
                    BBSTools.openCommunity(context)
                } else {
                    handleBackPress()
                }
            }
            R.id.btn_car_circle_add -> {
                if (ClickUtil.isFastClick()) return
                btnAddCircle.addOrExitCircle(object : CircleActionCallback {
                    override fun onResult(isAdd: Boolean, responseData: BBSCircleDetailData?) {
                        // A null response is replaced by an empty detail whose isFollow is not 1,
                        // so the button falls back to the not-followed state. The detail is also
                        // posted to the modules.
                        circleDetail = when (responseData) {
                            null -> BBSCircleDetailData()
                            else -> responseData
                        }
                        dataCenter.getLiveData("_RequestCarCircleInfo", BBSCircleDetailData::class.java).postValue(circleDetail)
                        updateAddCircleStatus()
                    } }, activity, dataCenter, circleDetail)
            }
            R.id.ll_title_ground -> {
                //防重
                if (ClickUtil.isFastClick()) return
                trackCircleTopbarBackHomeClick()
                // Opens the community tab with the fixed query parameter key=106.
                Router2.fromUrl(FilterRouterAtivityEnums.bbsTabCommunity.format + "?key=106").start(activity)
            }
            R.id.ll_title_search -> {
                //防重
                if (ClickUtil.isFastClick()) return

                trackCircleTopbarSearchClick()

                val bundle =  Bundle()
                bundle.putString("sourceElement", "搜索") //拼接参数
                RouteFactory.buildRoute(FilterRouterAtivityEnums.bbsSearch, bundle).start(activity)
            }
            R.id.ll_title_share -> {
                //防重
                if (ClickUtil.isFastClick()) return
                trackCircleTopbarShareClick(circleDetail?.circleId)

                // Sharing needs both the circle detail and the comment info. The comment info
                // arrives only through the "_request_car_comment_data" live data, so a share
                // before both exist shows an error toast.
                val result = circleDetail
                val info = commentInfo
                if (result != null && info != null) {
                    QrCodeUtils.shareCircle(pageUrl, activity, result, info)
                } else {
                    NotifyMsgHelper.showToast(context, context.resources.getString(R.string.bbs_share_error))
                }
            }
        }
    }

    /**
     * Acts as a toggle: a tap while the popup is open closes it. loadingUserCircles stops a second
     * request from starting while one is still in flight.
     */
    fun onCircleTitleClick() {
        if (!ClickUtil.isFastClick() && tabBar != null) {
            if (selectCirclesPopWindow?.isShowing == true) {
                selectCirclesPopWindow?.dismiss()
                return
            }
            if (!loadingUserCircles) {
                loadUserRelCircles(tabBar!!.circleId)
            }
        }
    }

    @SuppressLint("AutoDispose")
    fun loadUserRelCircles(circleId: Int) {
        loadingUserCircles = true
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getUserRelCircles(circleId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(observableDismissTransformer(activity))
            .subscribe(object : BaseObserver<Response<MutableList<BBSCircleDetailData>>>() {
                override fun onResponse(success: Boolean, response: Response<MutableList<BBSCircleDetailData>>?) {
                    loadingUserCircles = false
                    // A successful but empty list is treated like a failure and passed on as null.
                    if (response != null && response.isSuccessful && response.data != null && response.data.isNotEmpty()) {
                        showSelectCirclesPopup(circleId, response.data)
                    } else {
                        showSelectCirclesPopup(circleId, null)
                    }
                }

                override fun onError(throwable: Throwable) {
                    loadingUserCircles = false
                    showSelectCirclesPopup(circleId, null)
                }
            })

    }

    /**
     * The popup is created lazily once and reused. Its listeners restore the down arrow and the
     * status-bar alpha on dismiss or on selection.
     */
    fun showSelectCirclesPopup(circleId: Int, circles: MutableList<BBSCircleDetailData>?) {
        if (selectCirclesPopWindow?.isShowing == true) return
        if (selectCirclesPopWindow == null) {
            selectCirclesPopWindow = BBSSelectCirclesPopWindow(
                context,
                object : BBSSelectCirclesPopWindow.DismissListener {
                    override fun onDismiss() {
                        setArrowUp(false)
                        updateTopWhiteAlpha(false)
                    }
                },
                object : BBSSelectCircleAdapter.SelectCircleListener {
                    override fun onCircleSelected(circleDetail: BBSCircleDetailData?) {
                        selectCirclesPopWindow?.dismiss()
                        setArrowUp(false)
                        updateTopWhiteAlpha(false)
                        if (circleDetail != null) {
                            // A selection with a null circle id stores -1. The change is posted to
                            // the modules before the new detail is requested.
                            tabBar?.setCircleId(circleDetail.circleId ?: -1)
                            postCircleChanged()
                            loadCircleDetail()
                        }
                    }
                }
            )
        }
        if (selectCirclesPopWindow!!.isShowing) return
        selectCirclesPopWindow?.setData(circles)
        selectCirclesPopWindow?.showAsDropDown(llCircleTitle)
        trackCommunitySelectShow(circleId.toString())
        setArrowUp(true)
    }

    /**
     * Only when autoAddCircle == 1, the user is logged in and the circle is not followed does this
     * run the follow flow. A successful follow reloads the detail to pick up the new follow state.
     * A failed follow shows the fetched detail as is.
     */
    private fun maybeAutoAddCircle(detail: BBSCircleDetailData?) {
        //自动添加圈子
        if (UserUtil.getInstance().isLoggedIn && detail != null && detail.isFollow != 1 && autoAddCircle == 1) {
            BBSAddCircleProcess.handleFollowClick(object : CircleActionCallback {
                override fun onResult(isAdd: Boolean, responseData: BBSCircleDetailData?) {
                    if (isAdd) {
                        circleDetail = detail
                        loadCircleDetail()
                    } else {
                        showCircleDetail(detail)
                    }
                }
            }, activity, dataCenter, detail)
        } else {
            showCircleDetail(detail)
        }
    }

    /**
     * Posts the current tabBar so that modules observing KEY_CHANGE_CIRCLE can switch to the new
     * circle id.
     */
    private fun postCircleChanged() {
        dataCenter.getLiveData(KEY_CHANGE_CIRCLE, BBSTabBar::class.java).postValue(tabBar)
    }

    fun refreshCircleData() {
        // Asks the top-creator module to reload through its live data before fetching the circle
        // detail.
        dataCenter.getLiveData("_initCarCircleTopCreatorDATA", String::class.java)
            .postValue("true")
        loadCircleDetail()
    }

    /**
     * A blank topicId keeps any earlier pending filter. The position is kept for refresh tracking,
     * and the list scrolls to the top before refreshing.
     */
    fun applyTopicFilter(position: Int, topicId: String?, topicName: String?) {
        if (!topicId.isNullOrBlank()) {
            feedTopicReq = BBSFeedTopicReq(topicId, topicName)
        }
        initialPosition = position
        recyclerView.scrollToPosition(0)
        triggerRefresh()
    }


    @SuppressLint("AutoDispose")
    private fun loadCircleDetail() {
        if (tabBar == null) {
            tabBar = BBSTabBar()
        }
        if (feedTopicReq != null) {
            tabBar?.bbsFeedTopicReq = feedTopicReq
        }
        if (topicId > -1) {
            feedTopicReq = BBSFeedTopicReq(topicId.toString(), action)
            tabBar?.bbsFeedTopicReq = feedTopicReq
        }
        topicId = -1
        feedTopicReq = null
        val params = hashMapOf<String, Any>(
            "circleId" to tabBar!!.circleId
        )
        val requestBody = JsonRequestBodyBuilder.build(
            params,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getCircleDetail(requestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<BBSCircleDetailData>>() {
                override fun onResponse(success: Boolean, response: Response<BBSCircleDetailData>?) {
                    // A successful response goes through the auto-follow check and reports the
                    // circle id. Failures still call showCircleDetail, with a possibly null
                    // detail, so the modules and title are updated either way.
                    if (response != null && response.isSuccessful && response.data != null) {
                        maybeAutoAddCircle(response.data)
                        //圈子ID上报
                        response.data.circleId?.let {
                            circleIdReportViewModel?.clickCircleReport(it)
                        }

                    } else {
                        showCircleDetail(response?.data)
                    }
                }

                override fun onError(throwable: Throwable) {
                    showCircleDetail(null)
                }
            })
    }

    /**
     * The single path that publishes a circle detail. It updates tabBar's name, posts the detail
     * and tabBar to the modules, refreshes the title and follow button, and arms the tip timer.
     */
    private fun showCircleDetail(detail: BBSCircleDetailData?) {
        circleDetail = detail
        tabBar?.setCircleName(circleDetail?.circleName )
        dataCenter.getLiveData("_RequestCarCircleInfo", BBSCircleDetailData::class.java)
            .postValue(circleDetail)
        dataCenter.getLiveData("FEED_CODE", BBSTabBar::class.java)
            .postValue(tabBar)
        updateCircleTitle()
        updateAddCircleStatus()
        scheduleShowTip()
    }

    override fun onPageCreate(bundle: Bundle?) {
        // A restored savedState is used only when no bundle is passed. It is then cleared so that
        // it applies once.
        super.onPageCreate(bundle ?: savedState)
        savedState = null
        initFromArguments()

        StatusBarUtil.setImmersive(activity)

        registerModule(CarCircleInfoModuleV2::class.java)
        registerModule(CarCircleTopCreatorModule::class.java)
        registerModule(CarCommentBigDataModule::class.java)
        registerModule(CarCirclesTabModule::class.java)
        registerModule(BBSFeedListModule::class.java)
        setRefreshEnabled(true) { onRefreshReady() }

        dataCenter.getLiveData("_REFRESH_FINISH", String::class.java).observe(
            lifecycleOwner
        ) { result -> onRefreshFinish(result) }
        dataCenter.getLiveData(KEY_TOP_ADD_CIRCLE_INFO, BBSCircleDetailData::class.java).observe(
            lifecycleOwner
        ) { detail -> onCircleDetailUpdated(detail) }
        dataCenter.getLiveData("_request_car_comment_data", CarCommentInfoData::class.java).observe(
            lifecycleOwner
        ) { info -> onCommentInfoChanged(info) }

        // When the arguments carried no tabBar, one is built here, with its source chosen by
        // title-bar mode and its circle id defaulting to 0.
        if (tabBar == null) {
            tabBar = BBSTabBar().apply {
                setSource(if (showTitleBar) "circle_detail" else "circle")
            }
            tabBar?.setCircleId(circleId ?: 0)
        }
        // For example, tab 1 maps to feed type 5. That value is stored on tabBar and in the page
        // data read by the modules.
        tabBar?.feedType = getFeedTypeFromTab()
        val pageData = dataCenter.pageData
        pageData.putInt("KEY_FEED_TYPE", getFeedTypeFromTab())
        pageData.putBoolean(KEY_SHOW_TITLE_BAR, showTitleBar)
        pageData.putInt(KEY_INIT_FILTER_TYPE, filterType)
        pageData.putInt(KEY_INIT_CIRCLE_ID, tabBar?.circleId ?: 0)

        val modules = arrayListOf<ModuleConfig>()
        // Each config takes the current list size as its index, so the modules are ordered info 0,
        // top creator 1, big data 2, tabs 3, comment info 4 and feed list 5.
        modules.add(ModuleConfig("CarCircleInfoModuleV2", modules.size.toString(), "CarCircleInfoModuleV2", modules.size))
        modules.add(ModuleConfig("CarCircleTopCreatorModule", modules.size.toString(), "CarCircleTopCreatorModule", modules.size))
        modules.add(ModuleConfig("CarCommentBigDataModule", modules.size.toString(), "CarCommentBigDataModule", modules.size))

        val tabConfig = ModuleConfig("CarCirclesTabModule", modules.size.toString(), "CarCirclesTabModule", modules.size)
        val extras = Bundle()
        tabIndex?.let {
            extras.putInt("_circle_select_tab", it)
            // The sticky-tab flag is honoured only together with initial tab 1.
            if (it == 1 && needOnSticky == 1) {
                tabBar?.setOnStickyTab(true)
            }
        }
        tabConfig.extraData = extras
        modules.add(tabConfig)
        val commentConfig = ModuleConfig("CarCommentInfoModule", modules.size.toString(), "CarCommentInfoModule", modules.size)
        val commentExtras = Bundle()
        // tabBar is non-null here because it was created above when missing.
        commentExtras.putInt("_circleId", tabBar!!.circleId)
        commentExtras.putString("_circleName", tabBar!!.circleName)
        commentExtras.putBoolean("_is_circle_detail_page", showTitleBar)
        commentConfig.extraData = commentExtras
        modules.add(commentConfig)

        modules.add(ModuleConfig("BBSFeedListModule", "3", "BBSFeedListModule", modules.size))

        setModuleList(modules)
        dataCenter.getLiveData(KEY_INIT_TAB_POSITION, Int::class.java)
            .postValue(tabIndex ?: 0)
        // Registering last means the sticky BBSTabBar event in updateCreateButton is delivered
        // after the module list and tabBar are set up.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // The state must be saved before super.onDestroy, while the data center still holds it.
        if (saveStateOnDestroy) {
            val bundle = Bundle()
            savedState = bundle
            dataCenter.saveState(bundle)
        }
        super.onDestroy()
        selectCirclesPopWindow?.dismiss()
        selectCirclesPopWindow = null
        addCircleTipsPopWindow?.onClear()
        addCircleTipsPopWindow = null
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        if(tipShowHandler != null){
            // A null token removes both the delayed runnables and the queued messages, so no tip
            // fires after destruction.
            tipShowHandler?.removeCallbacksAndMessages(null)
            tipShowHandler = null
        }
        if (tipHideHandler != null){
            tipHideHandler?.removeCallbacksAndMessages(null)
            tipHideHandler = null
        }
        // Resetting this makes the next onResume reload the circle when the page is recreated.
        resumedOnce = false
    }


    override fun onPause() {
        super.onPause()
        pageVisible = false
    }

    override fun onResume() {
        if (!resumedOnce) {
            refreshCircleData()
            resumedOnce = true
        }
        pageVisible = true
        // A circle chosen elsewhere is handed over through AppConfig. It is consumed only once
        // tabBar exists, and a missing circle id becomes 0.
        AppConfig.pendingCircleDetail?.let { pending ->
            if(tabBar != null){
                selectCirclesPopWindow?.dismiss()
                AppConfig.pendingCircleDetail = null
                tabBar?.setCircleId(pending.circleId ?: 0)
                postCircleChanged()
                loadCircleDetail()
            }
        }
        if (pageVisible && pendingTips){
            showAddCircleTips()
        }

        //贴图气泡提示刷新

        val bubbleEntityList = AppConfig.informCmsDataList
        // The bubble config is fetched only when none is cached and a logged-in user sees the
        // title bar. Otherwise the cached config is applied directly.
        if (bubbleEntityList.isNullOrEmpty() && showTitleBar && UserUtil.getInstance().isLoggedIn) { //空
            loadActInformCms()
        } else { //不空
            when (tabBar?.feedType == 5) {
                true -> updateCommentBubble(5)
                else -> updateCommentBubble(4)
            }
        }

        //活动气泡刷新
        if (tabBar?.feedType != 5) {
            updateActivityBubble(4)
        }
    }

    /**
     * Sticky delivery means the last posted BBSTabBar reaches this method right at registration.
     * It is ignored outside title-bar mode and, when handled, replaces tabBar with the posted
     * instance.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    fun updateCreateButton(bar: BBSTabBar?) {
        if (bar != null && showTitleBar) {
            tabBar = bar
            if (bar.feedType == 5) {
                mBBSRedCreateButtonView.changeButtonType(true)
                updateCommentBubble(5)
                mBBSRedCreateButtonView.disMissActivityBubble()
            } else {
                mBBSRedCreateButtonView.changeButtonType(false)
                updateCommentBubble(4)
                updateActivityBubble(4)
            }
            mBBSRedCreateButtonView.setCreateButtonInfo(bar)
        }
    }

    /**
     * Any isFollow other than 1, or a missing detail, puts the button in the not-followed state.
     */
    private fun updateAddCircleStatus() {
        val isFollowed = circleDetail?.isFollow == 1
        btnAddCircle.setStatus(isFollowed, circleDetail)
    }


    /**
     * The title keeps its previous text when tabBar is null. The create button still receives an
     * event info with circle id 0 and an empty name.
     */
    fun updateCircleTitle() {
        if (tabBar != null) {
            tvCircleTitle.text = tabBar?.circleName ?: ""
        }
        val eventBusInfo = BBSEventBusInfo(
            tabBar?.circleId ?: 0,
            tabBar?.circleName ?: "",
            0,
            null
        )
        eventBusInfo.sourceElement = "3c"
        eventBusInfo.sourceType = 4
        mBBSRedCreateButtonView.setBBSEventBusInfo(eventBusInfo)
        mBBSRedCreateButtonView.backToCircleTab = 1
    }


    fun getFeedTypeFromTab(): Int {
        // For example, tab 2 gives feed type 2 and tab 3 gives 4. A null or unknown tab gives 0.
        return when (tabIndex) {
            1 -> 5
            2 -> 2
            3 -> 4
            else -> 0
        }
    }

    private fun sendHideTipMessage() {
        val message = Message()
        message.what = msgHideTip
        tipHideHandler?.sendMessage(message)
    }

    /**
     * Runs from the 30-second delayed runnable, so the decision is made in handleMessage at
     * delivery time.
     */
    private fun sendShowTipMessage() {
        val msg = Message()
        msg.what = msgShowTip
        tipShowHandler?.sendMessage(msg)
    }

    @SuppressLint("HandlerLeak")
    inner class CircleTipHandler(weakReference: WeakReference<Activity>) : Handler() {
        var activityRef: WeakReference<Activity> = weakReference
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return
            if (activity.isFinishing) return
            if (msg.what == msgShowTip) {
                // A paused page defers the tip by setting pendingTips, and onResume shows it
                // later.
                if (pageVisible) {
                    showAddCircleTips()
                } else {
                    pendingTips = true
                }
            } else if (msg.what == msgHideTip) {
                // Hiding revokes the tip for the rest of this show cycle, so scrolling no longer
                // brings it back. It also tells any external tip to hide.
                addCircleTipsAllowed = false
                pendingTips = false
                dataCenter.getLiveData("_show_add_circle_tips", Boolean::class.java).postValue(false)
                llAddCircleTips.visibility = View.GONE
            }
        }
    }

    fun updateAddCircleTipsVisibility(show: Boolean) {
        // When the follow button is visible and show is requested, the local tip appears. When the
        // button is hidden, the tip is hidden and a single true is posted until
        // updateAddCircleVisibility resets addCircleTipsShown. The remaining cases leave the tip
        // unchanged.
        when {
            addCircleVisible && show && llAddCircleTips.visibility != View.VISIBLE -> {
                llAddCircleTips.visibility = View.VISIBLE
            }
            !addCircleVisible -> {
                if (!addCircleTipsShown) {
                    addCircleTipsShown = true
                    dataCenter.getLiveData("_show_add_circle_tips", Boolean::class.java)
                        .postValue(true)
                }
                llAddCircleTips.visibility = View.GONE
            }
        }
    }

    /**
     * 圈子信息变化
     * @param detail
     */
    private fun onCircleDetailUpdated(detail: BBSCircleDetailData?) {
        // Null updates are ignored, so the last known detail stays in place.
        if (detail != null) {
            circleDetail = detail
            updateAddCircleStatus()
        }
    }

    /**
     * 车评信息
     * @param info
     */
    private fun onCommentInfoChanged(info: CarCommentInfoData?) {
        commentInfo = info
    }
    /**
     * For a page opened from push, a one-time count toast is shown, and clearing source keeps it
     * from repeating on later refreshes. For example, result "3" yields a message naming 3 items,
     * and a blank result gives the up-to-date message.
     */
    private fun onRefreshFinish(result: String?){
        refreshing = false
        if (!source.isNullOrBlank()){
            if ("push" == source){
                source = null
                val content = if (result.isNullOrBlank()) "已更新至最新" else "有${result}条内容更新"
                NotifyMsgHelper.showMessageAtPosition(context, content, false,17, 0, 0)
            }
        }
        // refreshFinished comes from onRefreshReady, so user-started refreshes finish with a
        // "finishTip" payload. Any other finish uses the plain finishRefresh.
        if (refreshFinished) {
            refreshFinished = false
            val content = if (result.isNullOrBlank()) "已更新至最新" else "更新${result}条内容"
            val json = JsonObject()
            json.addProperty("finishTip", content)
            finishRefreshWithData(json)
        } else {
            refreshFinished = false
            finishRefresh()
        }
    }
    /**
     * Tracking key 3 is used in title-bar mode and 2 otherwise. The position is the one set by
     * applyTopicFilter, consumed once, or 3 by default.
     */
    private fun onRefreshReady(){
        var key = 2;
        if (showTitleBar){ //圈子
            key = 3
        }

        if (initialPosition != -1){
            trackRefresh(key, initialPosition)
            initialPosition = -1
        } else {
            trackRefresh(key, 3)
        }
        refreshFinished = true
        // The refreshing flag keeps a second pull from reloading before "_REFRESH_FINISH" arrives.
        if (!refreshing){
            refreshing = true

            loadCircleDetail()
            onPageRefresh(false)
        }
    }
}
