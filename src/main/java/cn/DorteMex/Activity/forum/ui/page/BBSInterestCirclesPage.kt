/*
 * Builds a forum interest-circle page: a RecyclerView holding a circle-status module and a
 * feed-list module, under a title bar that fades in as the list scrolls. onPageCreate registers
 * the module types, sets up the module list, reads circleId from the intent bundle and calls
 * loadCircleDetail. That method fetches the circle detail through Retrofit on a background
 * scheduler and handles the reply on the main thread. It fills in the title and the create button,
 * then publishes the detail and the tab bar through dataCenter live data under "_interest_info"
 * and "FEED_CODE". Pull-to-refresh repeats that load, and onResume fetches the publish-bubble CMS
 * list while the shared cache in AppConfig is empty for a logged-in user.
 */
package cn.DorteMex.Activity.forum.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSInformCmsData
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModule
import cn.DorteMex.Activity.forum.ui.module.CirclesInterestStatusModule
import cn.DorteMex.Activity.forum.view.BBSRedCreateButtonView
import cn.DorteMex.domain.Response
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil

import com.google.gson.JsonObject
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BasePage

import config.AppConfig

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import app.scheduler.MainScheduler

import schedulers.RxSchedulers

class BBSInterestCirclesPage : BasePage, View.OnClickListener {

    private val tag: String = "BBSInterestCirclesPage"

    lateinit var recyclerView: RecyclerView

    lateinit var statusTitle: RelativeLayout

    lateinit var statusTitleBg: View

    lateinit var title: TextView

    lateinit var arrowBack: TextView

    lateinit var mBBSRedCreateButtonView: BBSRedCreateButtonView

    /**
     * Built once, on the first loadCircleDetail call, and then reused. It is posted as "FEED_CODE"
     * after every detail request, whether it succeeds or fails.
     */
    var tabBar: BBSTabBar? = null

    /**
     * Read from the intent bundle with getInt, so a missing "circleId" key gives 0 rather than
     * null.
     */
    var circleId: Int? = null

    constructor(activity: FragmentActivity?, initData: Bundle?) : super(activity, initData)

    constructor(fragment: Fragment?, initData: Bundle?) : super(fragment, initData)

    /**
     * The recyclerView field is lateinit, so this must not be called before onViewCreated has
     * assigned it.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(cn.DorteMex.android.R.id.recyclerView)
        statusTitle = view.findViewById(cn.DorteMex.android.R.id.layout_circle_title)
        statusTitleBg = view.findViewById(cn.DorteMex.android.R.id.view_status_bar_bg)
        title = view.findViewById(cn.DorteMex.android.R.id.tv_circle_title)
        arrowBack = view.findViewById(cn.DorteMex.android.R.id.icon_arrow_back)
        mBBSRedCreateButtonView = view.findViewById(cn.DorteMex.android.R.id.bbs_create_button_view)
        arrowBack.setOnClickListener(this)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Running total of dy since the list was last at its top, reset to 0 whenever it
                // can no longer scroll up.
                var mScrollY = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The title bar fades in over the first 60dp of scrolling
                    val y = DisplayUtil.dp2px(context, 60.0f)
                    val canScrollUp =
                        recyclerView.canScrollVertically(-1)
                    // At the very top the running total is cleared, so drift from summed dy values
                    // cannot leave the bar partly visible.
                    if (!canScrollUp) {
                        mScrollY = 0
                        updateTitleAlpha(0f)
                    } else {
                        mScrollY += dy
                        // Maps the scrolled distance onto 0..255, capped at 255 below. For
                        // example, if 60dp comes to 180px and mScrollY is 90, alpha is 127.5,
                        // alphaV is 127, and al is about 0.498.
                        val alpha = mScrollY * 255f / y
                        val alphaV: Int = if (mScrollY >= y) {
                            255
                        } else {
                            alpha.toInt()
                        }
                        // Algebraically this is alphaV / 255, so the title alpha runs from 0 to 1.
                        val al = 1 - (255 - alphaV) / 255f
                        updateTitleAlpha(al)
                    }

                }
            })
    }

    fun updateTitleAlpha(alpha: Float) {
        statusTitle.alpha = alpha
        statusTitleBg.alpha = alpha
        // The back arrow turns dark only once the bar is fully opaque. While the bar is still
        // translucent, the arrow stays white.
        if (alpha >= 1) {
            TextColorUtil.setTextColorRes(context, R.color.ued_blackblue9, arrowBack)
        } else {
            TextColorUtil.setTextColorRes(context, R.color.ued_white, arrowBack)
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.page_bbs_interest_layout, parent, false)
    }

    override fun onClick(v: View) {
        // The back arrow is the only view that registers this listener, and its click finishes the
        // hosting activity.
        if (v.id == cn.DorteMex.android.R.id.icon_arrow_back) {
            activity.finish()
        }
    }

    // Does nothing.
    fun onViewClick(v: View) {
    }

    override fun onResume() {
        super.onResume()
        val list: List<BBSInformCmsData>? = AppConfig.informCmsDataList
        // The fetch path sets the comment bubble source itself once its request succeeds. That is
        // why this direct call happens only when the cache already has entries or no user is
        // logged in.
        if ((list.isNullOrEmpty()) && UserUtil.getInstance().isLoggedIn) {
            loadBubbleCms()
        } else {
            mBBSRedCreateButtonView.setCommentBubbleSource(6)
        }
        // Set on every resume, whether or not the CMS list is loaded.
        mBBSRedCreateButtonView.setActivityBubbleSource(6)
    }

    override fun onPageCreate(savedInstanceState: Bundle?) {
        super.onPageCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatusBar(activity)
        // Module types are registered before initModules builds configs that refer to the same
        // classes by simple name.
        registerModuleTypes()
        // The refresh lambda reads the circleId field when it runs, so it picks up the value that
        // is assigned from the bundle further down.
        setRefreshEnabled(true) {
            loadCircleDetail(circleId)
        }
        initModules()
        dataCenter.getLiveData("_REFRESH_FINISH", String::class.java).observe(lifecycleOwner) {
            // A blank payload from "_REFRESH_FINISH" gives the generic "已更新至最新" tip. Any other
            // value is shown as a count, for example "5" gives "更新5条内容".
            val finishTip: String = if (it.isNullOrBlank()) "已更新至最新" else "更新${it}条内容"
            val result = JsonObject()
            result.addProperty("finishTip", finishTip)
            finishRefreshWithData(result)
        }
        val bundle = dataCenter.intentBundle
        circleId = bundle.getInt("circleId")
        loadCircleDetail(circleId)
    }

    fun initModules() {
        // The status module is added first with id "0" and index 0. The feed module then gets id
        // "3" and index 1, because modules.size is 1 when its config is built.
        val modules = mutableListOf<ModuleConfig>()
        //圈子详情
        modules.add(
            ModuleConfig(
                CirclesInterestStatusModule::class.java.simpleName,
                modules.size.toString(),
                CirclesInterestStatusModule::class.java.simpleName,
                modules.size
            )
        )
        //列表模块
        val feed = ModuleConfig(
            BBSFeedListModule::class.java.simpleName,
            "3",
            BBSFeedListModule::class.java.simpleName,
            modules.size
        )
        // Written into pageData before setModuleList, so the value is in place by the time the
        // modules are set.
        dataCenter.pageData.putInt("KEY_FEED_TYPE", 0)
        modules += feed
        setModuleList(ArrayList(modules))
    }

    fun registerModuleTypes() {
        registerModule(CirclesInterestStatusModule::class.java)
        registerModule(BBSFeedListModule::class.java)
    }

    fun loadCircleDetail(circleId: Int?) {
        // Only the first call builds the tab bar, and a null circleId is stored as 0.
        if (tabBar == null) {
            tabBar = BBSTabBar().apply {
                this.source = "circle_interest_detail"
            }
            tabBar?.circleId = circleId ?: 0
            tabBar?.feedType = 0
        }
        // The request body is JSON of the form {"circleId": id}, sent with a UTF-8 JSON media
        // type.
        val map: Map<String, Any?> = hashMapOf("circleId" to circleId)
        val requestBody = JsonUtil.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val service =
            RetrofitManager.getInstance(13).createService(BBSService::class.java)
        service.getCircleDetail(requestBody)
            .subscribeOn(RxSchedulers.background())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<BBSCircleDetailData>>() {
                override fun onResponse(
                    b: Boolean,
                    data: Response<BBSCircleDetailData>?
                ) {
                    showCircleDetail(data?.data)
                    dataCenter.getLiveData("_interest_info", BBSCircleDetailData::class.java)
                        .postValue(data?.data)
                    dataCenter.getLiveData("FEED_CODE", BBSTabBar::class.java).postValue(tabBar)
                }

                // On failure, null is posted as the detail, and the tab bar is still posted.
                // Observers of both keys therefore get a value whether the request succeeds or
                // fails.
                override fun onError(e: Throwable) {
                    dataCenter.getLiveData("_interest_info", BBSCircleDetailData::class.java).postValue(null)
                    dataCenter.getLiveData("FEED_CODE", BBSTabBar::class.java).postValue(tabBar)
                }
            })
    }

    fun showCircleDetail(data: BBSCircleDetailData?) {
        // The title is changed only when data is present. The event info below is built and handed
        // to the create button even when data is null.
        if (data != null) {
            title.text = data.circleName ?: ""
        }
        val bbsEventBusInfo = BBSEventBusInfo().apply {
            sourceType = 11
            sourceElement = "24d"
            themeData = data
        }
        mBBSRedCreateButtonView.setBBSEventBusInfo(bbsEventBusInfo)
    }

    fun loadBubbleCms() {
        val positionsList = mutableListOf<String>()
        positionsList.add("GroundPublishEntrance")
        positionsList.add("CirclePublishEntrance")
        positionsList.add("PublishEntrancePanel")
        positionsList.add("ReviewsPublishPage")
        positionsList.add("ReviewsRankListPage")
        // The body carries the five entrance position names as a JSON array under "positions".
        val map: Map<String, Any?> = hashMapOf("positions" to positionsList)
        val requestBody = JsonUtil.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val service =
            RetrofitManager.getInstance(13).createService(BBSService2::class.java)
        service.getActInformCms(requestBody)
            .subscribeOn(RxSchedulers.background())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<BaseBBST<MutableList<BBSInformCmsData>>>() {
                override fun onResponse(
                    b: Boolean,
                    data: BaseBBST<MutableList<BBSInformCmsData>>?
                ) {
                    // Only a successful reply updates the shared cache and saves it as JSON under
                    // "bubble_entity". Without an onError override here, a failed request leaves
                    // the cache empty, so the next onResume tries again while a user is logged in.
                    if (data?.isSuccessful == true) {
                        AppConfig.informCmsDataList = data.data
                        val list: List<BBSInformCmsData>? = AppConfig.informCmsDataList
                        SpUtil.putString(context, "bubble_entity", JsonUtil.toJson(list))
                        mBBSRedCreateButtonView.setCommentBubbleSource(6)
                    }
                }
            })
    }
}
