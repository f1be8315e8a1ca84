/*
 * Shows one sticky tab cell above a circle's feed and keeps the selected tab in step with the rest
 * of the page through named live-data channels. initModule builds the sticky container and reads
 * the title-bar flag, circle id and filter type from the shared data bundle. It seeds a
 * CircleTabStatusData from them and adds a single cell bound to it. Tab clicks arriving on
 * "_CLICK_CIRCLE_TAB" and requests from other modules on SELECT_STICKY_TAB change that state and
 * republish the latest BBSTabBar, which must first have arrived on "FEED_CODE"; until then the
 * republish blocks do nothing.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.content.Context
import android.os.Handler
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.CarCirclesTabInfo
import cn.DorteMex.Activity.forum.model.CircleTabStatusData
import cn.DorteMex.Activity.forum.ui.cell.CarCirclesTabCell
import cn.DorteMex.Activity.forum.ui.view.CarCirclesTabView
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import app.layout.FixStickyLayoutHelper
import org.greenrobot.eventbus.EventBus
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.ui.layout.StickyContainer
import app.bbs.helper.trackCommentTabShow

class CarCirclesTabModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {
    /**
     * Latest tab bar received on "FEED_CODE". Every republish in this module changes feedType on
     * this same object and sends it, so nothing is sent while it is still null.
     */
    private var mBBSTabBar: BBSTabBar? = null
    private var isCircleDetailPage = false
    private var circleId = 0
    /**
     * Tab state handed to the cell in initModule. The observers change it in place and then call
     * notifyContainerChanged so the view shows the new tabPosition or filterType.
     */
    private var statusData: CircleTabStatusData? = null
    /**
     * Assigned in initModule. The observers registered in onCreated read it, and reading it before
     * that assignment throws.
     */
    lateinit var mBaseContainer: BaseContainer

    /**
     * Keys shared with other modules; CarCommentBigDataModule posts to SELECT_STICKY_TAB, and
     * SELECT_TAB is read from the module config's extraData.
     */
    companion object {
        const val SELECT_STICKY_TAB = "_circle_select_sticky_tab"
        const val AUTO_STICKY_TAB = "_circle_auto_sticky_tab"
        const val SELECT_TAB = "_circle_select_tab"
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData("FEED_CODE", BBSTabBar::class.java) { tabBar: BBSTabBar? ->
            mBBSTabBar = tabBar
        }
        observeLiveData(
            SELECT_STICKY_TAB,
            CarCirclesTabInfo::class.java
        ) { tabInfo: CarCirclesTabInfo? ->
            tabInfo?.let {
                // Selecting tab 1 through this channel is tracked with isOnSticky = true, while
                // the preselect path in initModule passes false.
                if (tabInfo.tab == 1) {
                    commentTabShowTrack(true)
                }

                // Re-selecting the current tab only scrolls the container back to its start. For
                // example, with tabPosition 1, a request for tab 1 scrolls, while a request for
                // tab 0 goes to the else branch.
                if (statusData?.tabPosition == tabInfo.tab) {
                    mBaseContainer.smoothScrollToStart()
                } else {
                    // The new index is stored and redrawn, and the sticky flag is copied onto the
                    // tab bar before it is republished with feedType 5.
                    statusData?.tabPosition = tabInfo.tab
                    mBaseContainer.notifyContainerChanged()
                    mBBSTabBar?.isOnStickyTab = tabInfo.isOnSticky
                    jumpToCommentTab()
                }
            }
        }

        observeLiveData(AUTO_STICKY_TAB, Boolean::class.java) {
            it?.let {
                if (it) {
                    // Only a true value triggers the scroll; false and null are ignored. The
                    // scroll runs 100 ms later on a Handler bound to the calling thread's looper.
                    Handler().postDelayed({
                        mBaseContainer.smoothScrollToStart()
                    }, 100)
                }
            }
        }

        observeLiveData(
            "_changeCircle",
            BBSTabBar::class.java
        ) { t: BBSTabBar? ->
            statusData?.filterType = 0
            mBaseContainer.notifyContainerChanged()
        }
    }

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "CarCirclesTabCell",
            CarCirclesTabCell::class.java,
            CarCirclesTabView::class.java
        )
        val builder = BaseContainer.ContainerBuilder("container-sticky", this, moduleIndex)
        val styleBuilder = StickyContainer.StickyStyle.StickyStyleBuilder()
            .setMargin(0, 0, 0, 1) as StickyContainer.StickyStyle.StickyStyleBuilder
        // Style for the "container-sticky" container: the cell overlaps the content, sticks at the
        // start, and has a 1-pixel bottom margin from setMargin(0, 0, 0, 1).
        styleBuilder.overlapped = true
        styleBuilder.stickyStart = true
        builder.container.style = StickyContainer.StickyStyle(styleBuilder)
        mBaseContainer = builder.build()

        val bundle = dataCenter.dataBundle
        // Initial values come from the shared bundle and default to false, 0 and 0 when a key is
        // absent.
        isCircleDetailPage = bundle.getBoolean("_isShowTitleBar", false)
        circleId = bundle.getInt("_initCircleId", 0)
        val filterType = bundle.getInt("_initFilterType", 0)
        // The status object is created only once, so calling initModule again keeps the existing
        // tab state.
        if (statusData == null) {
            statusData = CircleTabStatusData()
        }

        // A preselected tab can come from extraData. Position 1 also posts 1 to
        // "_CLICK_CIRCLE_TAB", the same channel this module observes at the end of this method,
        // and is tracked with isOnSticky = false.
        if (mModuleConfig.extraData.containsKey(SELECT_TAB)) {
            val position = mModuleConfig.extraData.getInt(SELECT_TAB, 0)
            if (position == 1) {
                dataCenter.getOrCreateLiveData(
                    "_CLICK_CIRCLE_TAB",
                    Int::class.java
                )
                    .postValue(1)
                commentTabShowTrack(false)
            }
            statusData?.tabPosition = position
        }

        statusData?.circleId = circleId
        statusData?.circleDetailPage = isCircleDetailPage
        statusData?.filterType = filterType
        mBaseContainer.addCell(
            parseCellFromT(CustomCellDataParser(this), statusData, "CarCirclesTabCell")
        )
        addContainer(mBaseContainer, true)

        // Sticky callbacks are attached only when the layout helper is a FixStickyLayoutHelper;
        // the listener toggles the tab view's background.
        if (mBaseContainer.createLayoutHelper() is FixStickyLayoutHelper) {
            (mBaseContainer.createLayoutHelper() as FixStickyLayoutHelper)
                .setStickyListener(CarCirclesTabModuleStickyListener())
        }
        observeLiveData(
            "_CLICK_CIRCLE_TAB",
            Int::class.java
        ) { index: Int? ->
            if (index == null) {
                return@observeLiveData
            }
            // tabPosition is updated here without notifyContainerChanged. Index 0 sends feedType
            // 0, index 1 sends 5 through jumpToCommentTab, index 2 sends 2, and index 3 sends 4;
            // any other index only updates tabPosition, and null is ignored.
            statusData?.tabPosition = index
            when (index) {
                0 -> {
                    mBBSTabBar?.apply {
                        feedType = 0
                        dataCenter.getOrCreateLiveData(
                            BBSFeedListModule.BBS_REFRESH_TAB,
                            BBSTabBar::class.java
                        )
                            .postValue(this)
                        EventBus.getDefault().post(this)
                    }
                }

                1 -> {
                    jumpToCommentTab()
                }

                2 -> {
                    mBBSTabBar?.apply {
                        feedType = 2
                        dataCenter.getOrCreateLiveData(
                            BBSFeedListModule.BBS_REFRESH_TAB,
                            BBSTabBar::class.java
                        )
                            .postValue(this)
                        EventBus.getDefault().post(this)
                    }
                }

                3 -> {
                    mBBSTabBar?.apply {
                        feedType = 4
                        dataCenter.getOrCreateLiveData(
                            BBSFeedListModule.BBS_REFRESH_TAB,
                            BBSTabBar::class.java
                        )
                            .postValue(this)
                        EventBus.getDefault().post(this)
                    }
                }
            }
        }
    }

    private fun commentTabShowTrack(isOnSticky: Boolean) {
        // Reports using the page flag and circle id captured in initModule.
        trackCommentTabShow(isCircleDetailPage, circleId, isOnSticky)
    }

    private fun jumpToCommentTab() {
        // Sends the tab bar with feedType 5 on both the BBS_REFRESH_TAB live data and EventBus. It
        // does nothing when no tab bar has arrived yet.
        mBBSTabBar?.apply {
            feedType = 5
            dataCenter
                .getOrCreateLiveData(
                    BBSFeedListModule.BBS_REFRESH_TAB,
                    BBSTabBar::class.java
                )
                .postValue(this)
            EventBus.getDefault().post(this)
        }
    }
}
