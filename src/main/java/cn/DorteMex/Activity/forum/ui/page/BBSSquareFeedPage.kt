/*
 * Builds a forum feed page from three modules (recommend, banner, feed list) rendered into a
 * RecyclerView, and cross-fades two status-bar backgrounds as the list scrolls. onCreate registers
 * the modules, installs the data adapter and ordered module configs, then publishes tabBar under
 * "FEED_CODE" in the data center. onViewCreated binds the views, reloads tabBar from the intent
 * bundle's "circle_info", publishes it again, and attaches the scroll listener, which keeps its
 * running offset in scrollY.
 */
package cn.DorteMex.Activity.forum.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.forum.tracking.PageModuleProvider
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.ui.module.BBSBannerModule
import cn.DorteMex.Activity.forum.ui.module.BBSFeedListModule
import cn.DorteMex.Activity.forum.ui.module.BBSSquareRecommendModule
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.LogUtil2
import cn.dortemex.thcrashreporter.R
import com.dortemex.ui.component.core.BaseModulePage
import com.dortemex.ui.component.core.ModuleConfig

class BBSSquareFeedPage(
    fragment: Fragment, owner: LifecycleOwner,
    initData: Bundle?, pageUrl: String
) : BaseModulePage(fragment, owner, initData, pageUrl) {
    /**
     * Assigned only in onViewCreated from the intent bundle, so it stays null when there is no
     * bundle or no "circle_info" entry.
     */
    private var tabBar: BBSTabBar? = null
    lateinit var topBg: ImageView
    lateinit var recyclerView: RecyclerView
    /**
     * Running sum of the listener's dy values; reset to 0 whenever an event reports dy == 0.
     */
    private var scrollY = 0
    lateinit var topWhiteView: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //注册 Module
        registerModule(BBSSquareRecommendModule::class.java)
        registerModule(BBSBannerModule::class.java)
        registerModule(BBSFeedListModule::class.java)

        //注册 Provider
        setPageDataAdapter(PageModuleProvider(pageUrl))
        // Each config's position argument is configList.size read before its add, so the modules
        // get 0, 1 and 2 in insertion order; reordering the add calls changes those positions.
        val configList: ArrayList<ModuleConfig> = ArrayList()
        configList.add(
            ModuleConfig(
                BBSSquareRecommendModule::class.java.simpleName,
                "1",
                "BBSCarCircleRecommendModule",
                configList.size
            ).apply {
                pageUrl = this@BBSSquareFeedPage.pageUrl
            })
        configList.add(
            ModuleConfig(
                BBSBannerModule::class.java.simpleName,
                "2",
                "BBSBannerModule",
                configList.size
            )
        )
        configList.add(
            ModuleConfig(
                BBSFeedListModule::class.java.simpleName,
                "3",
                "BBSFeedListModule",
                configList.size
            ).apply {
                // Only the feed list module gets extra data, with KEY_FEED_TYPE set to -1.
                setExtraData(Bundle().apply {
                    putInt("KEY_FEED_TYPE", -1)
                })
                pageUrl = this@BBSSquareFeedPage.pageUrl
            }
        )

        setModuleConfigs(configList)
        if (tabBar != null) {
            tabBar?.apply {
                feedType = 0
            }
        }
        // Publishes whatever tabBar holds at this point, which may be null.
        getDataCenter().getLiveData("FEED_CODE", BBSTabBar::class.java).setValue(tabBar)
    }

    /**
     * Returns the lateinit recyclerView, so calling this before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun createView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.page_bbs_layout, parent, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        recyclerView = view.findViewById(R.id.recyclerView)
        topBg = view.findViewById(cn.DorteMex.android.R.id.bbs_top_status_bg)
        topWhiteView = view.findViewById(cn.DorteMex.android.R.id.view_status_bar_bg)
        if (getDataCenter().getIntentBundle() != null) {
            // The nullable cast gives null when the key is absent; a value of another type under
            // that key throws ClassCastException.
            tabBar = getDataCenter().getIntentBundle().getSerializable("circle_info") as BBSTabBar?
            tabBar?.feedType = 0
            getDataCenter().getLiveData("FEED_CODE", BBSTabBar::class.java).setValue(tabBar)
        }

        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled with 0, 0 after a layout pass, so a layout
                // resets the fade to fully show topBg.
                if (dy == 0) {
                    LogUtil2.info(
                        "--------recyclerView--下滑-------------dy:$dy   mScrollY:$scrollY"
                    )

                    scrollY = 0
                    topWhiteView.alpha = 0f
                    topBg.alpha = 1f
                } else {
                    scrollY += dy
                    val alphaMaxScroll = 140
                    val toolbarHeight: Int =
                        DensityUtil2.dp2px(getContext(), 44f)
                    var alphaTransparent: Int
                    // Example: scrollY 70 gives 255 * 70 / 140 = 127, then alpha = 1 - (255 - 127)
                    // / 255 ≈ 0.498; any scrollY above 140 gives alpha 1.
                    alphaTransparent = if (scrollY > alphaMaxScroll) {
                        255
                    } else {
                        (255f * scrollY / alphaMaxScroll).toInt()
                    }
                    var alpha: Float =
                        1 - (255f - alphaTransparent) / 255
                    // scrollY 14 gives alphaTransparent 25 and alpha ≈ 0.098, which snaps to 0,
                    // while 15 gives 27 and ≈ 0.106. A negative scrollY gives a negative alpha,
                    // which also becomes 0.
                    if (alpha < 0.1f) {
                        alpha = 0f
                    }
                    // The two views cross-fade, so their alphas always add up to 1.
                    topWhiteView.setAlpha(alpha)
                    topBg.setAlpha(1 - alpha)
                    LogUtil2.info(
                        (("--------recyclerView--上滑-------------dy:" + dy
                                ).toString() + "   mScrollY:" + scrollY
                                ).toString() + "  alphaTransparent:" + alphaTransparent + " alpha:" + alpha
                    )
                }
            }
        })
    }
}
