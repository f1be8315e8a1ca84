/*
 * Shows the tire detail tab bar in a sticky container and reports which content section (0
 * description, 1 service, 2 FAQ) counts as exposed through EVENT_EXPOSED_CELL. Section tops and
 * layout positions arrive as live data. Each top update re-runs showTireDetailTab, which compares
 * the tops against a fixed sticky line, while positions are only stored for the scroll-idle
 * handler, which compares them with the first visible item. Sticking starts disabled and is turned
 * on when DetailTabContentModule raises TIRE_DETAIL_TAB_SHOW.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailTabData
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import app.ui.layout.StickyContainer
import app.layout.FixStickyLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.dortemex.ui.component.container.listener.ScrollListener
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * Description :轮胎详情中的tab模块
 */
class DetailTabModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    private lateinit var mMainContainer: BaseContainer
    private lateinit var mDetailTabData: DetailTabData

    /**
     * Latest on-screen top of each section in pixels; 0 is treated as not yet reported and never
     * triggers exposure.
     */
    private var mTireDescTop = 0
    private var mTireServiceTop = 0
    private var mTireFaqTop = 0

    /**
     * Top last used to raise an exposure for each section; a repeated emission of the same top is
     * ignored, so one position fires once.
     */
    private var mLastTireDescTop = 0
    private var mLastTireServiceTop = 0
    private var mLastTireFaqTop = 0

    /**
     * Adapter positions of the sections; the scroll handler does nothing until all three are above
     * 0.
     */
    private var mTireDescPosition = 0
    private var mTireServicePosition = 0
    private var mTireFaqPosition = 0

    /**
     * 设置数据
     */
    private fun setData(detailTabData: DetailTabData) {
        // Called once from onCreated with an empty DetailTabData; the cell is parsed under the
        // name registered in initModule.
        val cellDataList = mutableListOf<BaseCell<*, *>>().apply {
            add(
                parseCellFromT(
                    CustomCellDataParser(this@DetailTabModule),
                    detailTabData,
                    DetailTabModule::class.java.simpleName
                )
            )
        }
        mMainContainer.setCells(cellDataList)
    }

    /**
     * 根据各模块的Top判断当前曝光的cell
     */

    private fun showTireDetailTab() {
        // Sticky line in pixels: a section whose top has reached it or moved above it is taken as
        // current. For example, if dp2px returns 336 and the status bar is 24, the line is 360.
        val stickyTop = (DensityUtil.dp2px(mContext, 112F) + DensityUtil.statusBarHeight(mContext))

        if (mTireFaqTop != 0 && mTireFaqTop != mLastTireFaqTop && mTireFaqTop <= stickyTop) {
            if (mLastTireFaqTop != mTireFaqTop) {
                mLastTireFaqTop = mTireFaqTop
            }
            setEventData(EVENT_EXPOSED_CELL, Int::class.java, 2) // 曝光faqcell

        } else if (mTireServiceTop != 0 && mTireServiceTop != mLastTireServiceTop && mTireServiceTop <= stickyTop) {
            if (mLastTireServiceTop != mTireServiceTop) {
                mLastTireServiceTop = mTireServiceTop
            }
            setEventData(EVENT_EXPOSED_CELL, Int::class.java, 1) // 曝光servicecell

        } else if (mTireDescTop != 0 && mTireDescTop != mLastTireDescTop && mTireDescTop <= stickyTop) {
            if (mLastTireDescTop != mTireDescTop) {
                mLastTireDescTop = mTireDescTop
            }
            setEventData(EVENT_EXPOSED_CELL, Int::class.java, 0) // 曝光desccell
        }
    }

    override fun initModule(registry: CellRegistry) {
        registry.run {
            registerCell(
                DetailTabModule::class.java.simpleName,
                DetailTabCell::class.java,
                ViewHolderCreator(
                    R.layout.tire_detail_tab,
                    DetailTabBinder::class.java,
                    LinearLayout::class.java
                )
            )
        }
        //toolbar + 导航栏高度  + tab高度
        val tabBottom =
            DensityUtil.toolbarHeight(context, DensityUtil.statusBarHeight(context).toFloat()) + 44
        // tabBottom is passed as the sticky offset, and moduleIndex is used as the container id.
        mMainContainer =
            BaseContainer.ContainerBuilder("container-sticky", this, moduleIndex).setStyle(
                StickyContainer.StickyStyle.StickyStyleBuilder().setOffset(tabBottom).build()
            ).build()
        addContainer(mMainContainer, false)
        // Sticking starts off; onCreated turns it on once DetailTabContentModule signals
        // TIRE_DETAIL_TAB_SHOW.
        mMainContainer.setStickyEnabled(false)
    }


    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        val repository = TireInfoViewModel(application)
        return TireDetailViewModel(application, repository, dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        mDetailTabData = DetailTabData()
        setData(mDetailTabData)

        // The received Boolean is not read: any emission enables sticking, and this module never
        // disables it again.
        observeEventData(DetailTabContentModule.TIRE_DETAIL_TAB_SHOW, Boolean::class.java) {
            mMainContainer.setStickyEnabled(true)
        }

        //监听轮胎描述Top
        observeLiveData("LD_TIRE_DESC_TOP", Int::class.java) {
            mTireDescTop = it
            showTireDetailTab()
        }

        //监听服务保证Top
        observeLiveData("LD_TIRE_SERVICE_TOP", Int::class.java) {
            mTireServiceTop = it
            showTireDetailTab()
        }

        //监听询问Top
        observeLiveData("LD_TIRE_FAQ_TOP", Int::class.java) {
            mTireFaqTop = it
            showTireDetailTab()
        }

        //监听轮胎描述布局位置
        observeLiveData("LD_TIRE_DESC_POSITION", Int::class.java) {
            mTireDescPosition = it
        }

        //监听服务保证布局位置
        observeLiveData("LD_TIRE_SERVICE_POSITION", Int::class.java) {
            mTireServicePosition = it
        }
        //监听询问布局位置
        observeLiveData("LD_TIRE_FAQ_POSITION", Int::class.java) {
            mTireFaqPosition = it
        }

        // The stick-state listener is attached only when the layout helper is a
        // FixStickyLayoutHelper; otherwise this module never sets EVENT_TAB_STICKY_STATUS.
        if (mMainContainer.layoutHelper is FixStickyLayoutHelper) {
            (mMainContainer.layoutHelper as FixStickyLayoutHelper).setStickyListener(object : StickyLayoutHelper.StickyListener {
                override fun onSticky(pos: Int, view: View?) {
                    setLiveData(EVENT_TAB_STICKY_STATUS, Boolean::class.java, true)
                }

                override fun onUnSticky(pos: Int, view: View?) {
                    setLiveData(EVENT_TAB_STICKY_STATUS, Boolean::class.java, false)
                }
            })
        }

        mMainContainer.setScrollListener(object : ScrollListener {
            override fun onScrolled(
                recyclerView: RecyclerView?,
                contentHeight: Int,
                totalDy: Int,
                dy: Int
            ) {
            }


            // Acts only when scrolling has settled and the layout manager is linear, so exposure
            // is computed once per settle rather than per scrolled pixel.
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                if (null != recyclerView && recyclerView.layoutManager is LinearLayoutManager && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    val firstPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (mTireDescPosition > 0 && mTireServicePosition > 0 && mTireFaqPosition > 0) {
                        // firstPosition + 1 is compared to the section positions; FAQ is tested
                        // before service because any position past FAQ also passes the service
                        // test. Example with desc 2, service 5, faq 8: first visible 3 gives 4 < 5
                        // → 0, first visible 5 gives 6 → 1, first visible 7 gives 8 → 2.
                        if (firstPosition + 1 < mTireServicePosition) {
                            //曝光descCell
                            setEventData(EVENT_EXPOSED_CELL, Int::class.java, 0)
                        } else if (firstPosition + 1 >= mTireFaqPosition) {
                            //曝光faqCell
                            setEventData(EVENT_EXPOSED_CELL, Int::class.java, 2)

                        } else if (firstPosition + 1 >= mTireServicePosition) {
                            //曝光serviceCell
                            setEventData(EVENT_EXPOSED_CELL, Int::class.java, 1)
                        }
                    }
                }
            }
        })

    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    /**
     * EVENT_EXPOSED_CELL carries 0 for description, 1 for service and 2 for FAQ, from both the top
     * check and the scroll-idle check.
     */
    companion object {
        //tab当前的状态
        const val EVENT_TAB_STICKY_STATUS = "EVENT_TAB_STICKY_STATUS"

        //tab点击
        const val EVENT_TIRE_DETAIL_TAB_CLICK = "EVENT_TIRE_DETAIL_TAB_CLICK"

        //列表滑动时当前曝光的cell
        const val EVENT_EXPOSED_CELL = "EVENT_EXPOSED_CELL"
    }
}
