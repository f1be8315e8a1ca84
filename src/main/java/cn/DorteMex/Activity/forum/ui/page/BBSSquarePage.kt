/*
 * Builds the forum square screen as a page of registered modules shown in a RecyclerView. On
 * create it reads its arguments, maps module codes to classes, wires pull-to-refresh and LiveData
 * observers, and then either loads a module chain from config (when the RNModuleSwitch value is
 * "1") or builds a fixed local list. A failed or empty chain falls back to that local list, and
 * every chain gets a certification guide module put first. A refresh runs from refreshFeed through
 * dataCenter LiveData signals to onRefreshFinished, with refreshLocked blocking overlapping
 * requests. Certification values live in fields and are mirrored into dataCenter.arguments, and
 * page state saved in onDestroy feeds the next onPageCreate.
 */
package cn.DorteMex.Activity.forum.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.forum.model.BBSFeedTopicReq
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.ui.module.BBSCertificationGuideModule
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModule
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModuleV2
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModuleV3
import cn.DorteMex.Activity.forum.ui.module.BBSInterestRecommendModule
import cn.DorteMex.Activity.forum.ui.module.BBSSquareRecommendModule
import cn.DorteMex.android.R
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.util.LoadTimeObserver
import cn.dortemex.util.DisplayUtil
import com.google.gson.JsonObject
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import cn.DorteMex.Activity.forum.tracking.PageModuleProvider
import app.bbs.helper.trackRefresh

/**
 * BBS 广场页。
 *
 * 开关 RNModuleSwitch 为 "1" 时按配置加载模块链，否则使用本地模块列表
 * （认证引导/圈子推荐/兴趣推荐/Feed 列表）。
 */
class BBSSquarePage(fragment: Fragment, initData: Bundle?) : BasePage(fragment, initData), ConfigCategoryItems {

    /**
     * Assigned in onViewCreated; getContainerView and applyTopicParams read it, so they need the
     * view to exist first.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Crossfaded by the scroll listener so that the alphas of topBg and topWhiteView always add up
     * to 1.
     */
    lateinit var topBg: ImageView
    lateinit var topWhiteView: View
    private var tabBar: BBSTabBar? = null
    /**
     * Sum of dy since the last zero-dy scroll event; it drives the header fade.
     */
    private var scrollY: Int = 0

    /**
     * Feed type for the next refresh, where -1 means none; applyTopicParams sets it and
     * refreshFeed consumes it.
     */
    private var pendingFeedType: Int = -1

    /**
     * Set by refreshFeed; onRefreshFinished shows a finish tip only while it is true.
     */
    private var refreshing: Boolean = false

    /**
     * True from a refresh request until the finish callback; while it is set, refreshFeed issues
     * no new request.
     */
    private var refreshLocked: Boolean = false
    /**
     * Started and stopped by the "start" and "end" messages on BBS_FEED_REQ; the listener reports
     * the elapsed time with pageUrl.
     */
    private var tracker: LoadTimeObserver? = LoadTimeObserver().apply {
        setListener { time -> AnalyticsReporter.trackLoadPerformance(pageUrl, time) }
    }
    private val tag: String = BBSSquarePage::class.java.simpleName

    private var topicId: String? = null
    private var action: String? = null
    private var topicReq: BBSFeedTopicReq? = null

    /**
     * The default of 2 matches the fallback that readArguments uses.
     */
    private var certStatus: Int = 2
    private var isBlock: Boolean = false
    private var carId: String? = null
    private var sourceChannel: String? = null

    private var hasResumed: Boolean = false

    /**
     * Bundle captured in onDestroy; the next onPageCreate uses it only when no args are passed,
     * then clears it.
     */
    private var savedState: Bundle? = null

    /**
     * With null arguments, every field keeps its default.
     */
    private fun readArguments() {
        if (dataCenter.arguments != null) {
            // The nullable cast makes a missing "circle_info" entry give a null tabBar.
            tabBar = dataCenter.arguments.getSerializable("circle_info") as BBSTabBar?
            topicId = dataCenter.arguments.getString("topicId")
            action = dataCenter.arguments.getString("action")
            certStatus = dataCenter.arguments.getInt(KEY_CERT_STATUS, 2)
            isBlock = dataCenter.arguments.getBoolean(KEY_IS_BLOCK, false)
            carId = dataCenter.arguments.getString(KEY_CAR_ID)
            sourceChannel = dataCenter.arguments.getString(KEY_SOURCE_CHANNEL)
        }
    }

    /**
     * Resets the feed type to 0, attaches a topic request when topicId is set, and posts tabBar on
     * "FEED_CODE" even when it is null.
     */
    private fun readCircleInfo() {
        tabBar?.let {
            it.feedType = 0
            if (!topicId.isNullOrBlank()) {
                topicReq = BBSFeedTopicReq(topicId, action)
                tabBar?.bbsFeedTopicReq = topicReq
            }
            // Cleared whether or not a request was just built, so a topic given by arguments
            // reaches the feed only through tabBar.
            topicReq = null
        }
        dataCenter.getLiveData("FEED_CODE", BBSTabBar::class.java).postValue(tabBar)
    }

    /**
     * Leaves the chain unchanged if it is null, has no groups or already holds the guide module; a
     * null module list counts as empty.
     */
    private fun ensureCertificationModule(moduleChainInfo: ModuleChainInfo?) {
        val configs = moduleChainInfo?.moduleConfigs ?: return
        if (configs.isEmpty()) return
        val firstGroup = configs.firstOrNull() ?: return
        val list = firstGroup.moduleInfos?.toMutableList() ?: mutableListOf()
        if (list.any { it?.moduleCode == "BbsSquare_CertificationGuideModule" }) return
        // Inserted at index 0 so the guide comes before every other module in the first group.
        list.add(
            0,
            ModuleConfig(
                "BbsSquare_CertificationGuideModule", "0", "BbsSquare_CertificationGuideModule",
                Int.MIN_VALUE + 1
            )
        )
        // toMutableList made a copy, so it must be written back for the base class to see the
        // change.
        firstGroup.moduleInfos = list
    }

    /**
     * Runs before super so the base processing already includes the guide module.
     */
    override fun processModuleChain(moduleChainInfo: ModuleChainInfo?): Boolean {
        ensureCertificationModule(moduleChainInfo)
        return super.processModuleChain(moduleChainInfo)
    }

    /**
     * Builds a fixed order of guide, circle recommend, interest and feed list; each position comes
     * from modules.size at the time of adding, giving 0 to 3.
     */
    private fun buildModuleList2() {
        val modules = ArrayList<ModuleConfig>()
        addCertificationModule(modules)
        modules.add(ModuleConfig("BbsSquare_CircleRecommendModule", "0", modules.size))
        modules.add(ModuleConfig("BbsSquare_CircleInterestModule", "1", modules.size))
        modules.add(ModuleConfig("Bbs_FeedListModule", "2", modules.size))
        setModuleList(modules)
    }

    /**
     * Any chain failure, network or not, falls back to the local list.
     */
    override fun onChainFailed(networkError: Boolean) {
        buildModuleList2()
    }

    override fun onChainLoaded(isListEmpty: Boolean) {
        // A chain that loads but holds no modules is treated like a failure.
        if (isListEmpty) buildModuleList2()
    }

    /**
     * @param certStatus 车主认证状态
     * @param isBlock 车主认证是否屏蔽
     * @param carId 车主关联车型 ID
     * @param refreshGuide 是否刷新认证引导模块
     */
    fun updateCertification(
        certStatus: Int,
        isBlock: Boolean,
        carId: String?,
        sourceChannel: String?,
        refreshGuide: Boolean,
    ) {
        // Stores the values and mirrors them into arguments so a later readArguments sees them; a
        // blank carId or sourceChannel removes its key, so it reads back as null.
        this.certStatus = certStatus
        this.isBlock = isBlock
        this.carId = carId
        this.sourceChannel = sourceChannel
        dataCenter.arguments.putInt(KEY_CERT_STATUS, certStatus)
        dataCenter.arguments.putBoolean(KEY_IS_BLOCK, isBlock)
        if (carId.isNullOrBlank()) {
            dataCenter.arguments.remove(KEY_CAR_ID)
        } else {
            dataCenter.arguments.putString(KEY_CAR_ID, carId)
        }
        if (sourceChannel.isNullOrBlank()) {
            dataCenter.arguments.remove(KEY_SOURCE_CHANNEL)
        } else {
            dataCenter.arguments.putString(KEY_SOURCE_CHANNEL, sourceChannel)
        }
        // refreshGuide is posted on that key so observers learn whether to reload the guide.
        dataCenter.getLiveData("refresh_certification_guide_status", Boolean::class.java).postValue(refreshGuide)
    }

    /**
     * Example: while refreshing, a message of "5" gives "更新5条内容" and a blank one gives "已更新至最新";
     * when not refreshing there is no tip and finishRefresh is called.
     */
    private fun onRefreshFinished(message: String?) {
        refreshLocked = false
        val finishTip = if (refreshing) {
            if (message.isNullOrBlank()) {
                "已更新至最新"
            } else {
                "更新${message}条内容"
            }
        } else null
        if (finishTip == null) {
            refreshing = false
            finishRefresh()
        } else {
            finishRefreshWithData(JsonObject().apply { addProperty("finishTip", finishTip) })
        }
    }

    /**
     * Tags other than "start" and "end" are ignored.
     */
    private fun onFeedRequest(tag: String?) {
        when {
            TextUtils.equals(tag, "start") -> this.tracker?.start()
            TextUtils.equals(tag, "end") -> this.tracker?.end()
        }
    }

    /**
     * A pending topic request takes precedence and is sent once; otherwise a plain true is posted
     * on BBS_REFRESH.
     */
    private fun requestFeedRefresh() {
        val req = topicReq
        if (req != null) {
            dataCenter.getLiveData("KEY_TOPIC_ID", BBSFeedTopicReq::class.java).postValue(req)
            topicReq = null
        } else {
            dataCenter.getLiveData(BBSFeedListModule.BBS_REFRESH, java.lang.Boolean.TYPE).postValue(true)
        }
    }

    fun reloadCircle() {
        readCircleInfo()
    }

    /**
     * A blank topicId keeps any earlier topicReq; a non-null refresh stores the feed type, scrolls
     * to the top and starts a refresh.
     */
    fun applyTopicParams(refresh: Int?, topicId: String?, action: String?) {
        if (!topicId.isNullOrBlank()) {
            topicReq = BBSFeedTopicReq(topicId, action)
        }
        if (refresh != null) {
            pendingFeedType = refresh
            recyclerView.scrollToPosition(0)
            triggerRefresh()
        }
    }

    /**
     * Example: a pending type of 2 tracks (1, 2), resets it to -1 and marks a non-pull-down
     * refresh; with none pending it tracks (1, 3) and marks a pull-down.
     */
    private fun refreshFeed() {
        val showRefresh = pendingFeedType == -1

        if (!showRefresh) {
            trackRefresh(1, pendingFeedType)
            pendingFeedType = -1
        } else {
            trackRefresh(1, 3)
        }
        refreshing = true
        if (!refreshLocked) {
            refreshLocked = true
            requestFeedRefresh()
            // The flag is present only during onPageRefresh, so modules can read it only while
            // that call runs.
            dataCenter.pageData.putBoolean(KEY_PULL_DOWN_REFRESH, showRefresh)
            onPageRefresh(false)
            dataCenter.pageData.remove(KEY_PULL_DOWN_REFRESH)
        }
    }

    override fun onViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)

        topBg = view.findViewById(R.id.bbs_top_status_bg)
        topWhiteView = view.findViewById(R.id.view_status_bar_bg)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A zero-dy event resets the fade to a fully shown top background.
                if (dy == 0) {
                    scrollY = 0
                    topWhiteView.alpha = 0F
                    topBg.alpha = 1f
                } else {
                    scrollY += dy

                    val x = 44f
                    DisplayUtil.dpToPx(activity, x)
                    // 滚动 140 以内时顶部白色背景由透明渐变到不透明
                    val alpha =
                        255f - (if (scrollY > 140) 255 else (scrollY * 255f / 140).toInt())
                    // Example: scrollY 70 gives 127, alpha 128 and i about 0.5; scrollY 10 gives
                    // alpha 237 and i about 0.07, which snaps to 0; from 140 up, i is 1.
                    var i = 1 - alpha / 255
                    if (i < 0.1f) i = 0f

                    topWhiteView.alpha = i
                    topBg.alpha = 1 - i
                    val mScrollY = scrollY
                }
            }
        })
    }

    override fun onPageCreate(args: Bundle?) {
        // Explicit args win over the bundle saved in onDestroy.
        super.onPageCreate(args ?: savedState)
        savedState = null

        readArguments()

        registerModuleWithName("BbsSquare_CertificationGuideModule", BBSCertificationGuideModule::class.java)
        registerModuleWithName("BbsSquare_CircleRecommendModule", BBSSquareRecommendModule::class.java)
        registerModuleWithName("BbsSquare_CircleInterestModule", BBSInterestRecommendModule::class.java)
        // The feed list code maps to the V2 class and the waterfall code maps to V3.
        registerModuleWithName("Bbs_FeedListModule", BBSFeedListModuleV2::class.java)
        registerModuleWithName("Bbs_WaterFallFeedCardModule", BBSFeedListModuleV3::class.java)


        // -1 marks that no feed type has been chosen yet.
        dataCenter.pageData.putInt("KEY_FEED_TYPE", -1)

        // A pull-down gesture runs refreshFeed.
        setRefreshEnabled(true) { refreshFeed() }

        dataCenter.getLiveData("_REFRESH_FINISH", String::class.java).observe(lifecycleOwner) {
            onRefreshFinished(it)
        }

        dataCenter.getLiveData(BBSFeedListModule.BBS_FEED_REQ, String::class.java).observe(lifecycleOwner) {
            onFeedRequest(it)
        }

        // The provider, built from pageUrl, is handed to the scroll exposure setup.
        val dateFormatHelper = PageModuleProvider(pageUrl)
        setRecyclerScrollExpose(dateFormatHelper)


        // Only the exact value "1" enables the configured module chain; anything else, including a
        // missing value, uses the local list.
        if (TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.RNModuleSwitch))){
            dataCenter.setBusinessScene("bbsSqareWaterFallTab")
            dataCenter.setBusinessChannel("bbs")
            // This page is passed as the callback, where a failed or empty chain leads back to
            // buildModuleList2.
            loadModulesWithCallback(true, this)
        }else{
            buildModuleList2()
        }
    }

    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onDestroy() {
        // Captures dataCenter state before super.onDestroy runs.
        savedState = Bundle().apply { dataCenter.saveState(this) }
        super.onDestroy()
        // Reset so the next onResume reads the circle info again.
        hasResumed = false
    }

    override fun onResume() {
        // Circle info is read on the first resume only after each create or destroy.
        if (!hasResumed) {
            readCircleInfo()
            hasResumed = true
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.page_bbs_layout, parent, false)
    }

    /**
     * Uses the current list size as the guide's position, which is 0 on an empty list.
     */
    private fun addCertificationModule(modules: ArrayList<ModuleConfig>) {
        modules.add(
            ModuleConfig(
                "BbsSquare_CertificationGuideModule", "0", "BbsSquare_CertificationGuideModule",
                modules.size
            )
        )
    }

    /**
     * Keys shared by arguments and pageData; readArguments and updateCertification use the same
     * names.
     */
    companion object {
        const val KEY_CERT_STATUS = "certStatus"

        const val KEY_CAR_ID = "carId"
        const val KEY_SOURCE_CHANNEL = "sourceChannel"
        const val KEY_PULL_DOWN_REFRESH = "bbs_square_is_pull_down_refresh"

        const val KEY_IS_BLOCK = "isBlock"
    }
}
