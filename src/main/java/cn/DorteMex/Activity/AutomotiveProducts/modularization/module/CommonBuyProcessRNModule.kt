/*
 * Handles the purchase-process section for the RN-based simple module, so this code only reacts to
 * events around a container it does not build. Product detail data can switch on the buy-process
 * tab, and a scroll request emits a smooth-scroll target from the container's start position. An
 * idle-scroll listener emits a tab status change near that position. The container is picked up in
 * onModuleConfigChanged, which must run before any scroll request arrives because mMainContainer
 * is lateinit.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.Base.lego.rn.module.RNSimpleModule
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.GULTitleView
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge

import com.dortemex.ui.component.container.listener.ScrollListener
import com.dortemex.ui.component.binding.CellRegistry

class CommonBuyProcessRNModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    RNSimpleModule(context, bridge, config) {
    /**
     * Assigned only in onModuleConfigChanged, from the module's valid containers.
     */
    private lateinit var mMainContainer: BaseContainer
    private var mItemPosition: Int = -1

    override fun initModule(registry: CellRegistry?) {
        super.initModule(registry)
        // A null registry is skipped; the "buyProcess" type binds a non-exposing JSON cell to
        // GULTitleView.
        registry?.registerCellType(
            "buyProcess",
            JsonBaseCell.NoExposeBaseCell::class.java,
            GULTitleView::class.java
        )
    }

    override fun onCreated() {
        super.onCreated()
        this.observeLiveData(
            "AUTO_PRODUCT_DETAIL",
            AutoProductBean::class.java
        ) { bean ->
            val buyProcessModule = bean?.buyProcessModule

            // No cells or visibility are set here; only the tab flag may change, and a missing
            // code or codes 5, 8 and 16 leave it alone.
            if (buyProcessModule?.purchaseProcessPicture.isNullOrEmpty()
                    .not() || buyProcessModule?.purchaseProcessVoList != null
            ) {
                val businessLineCode = bean?.frontExtendModule?.businessLineCode?.toInt()
                if (businessLineCode != null && businessLineCode != 5 && businessLineCode != 8 && businessLineCode != 16) {
                    dataCenter.getLiveData(
                        "AUTO_SHOW_BUY_PROCESS_TAB",
                        Boolean::class.java
                    ).value = true
                }
            }
        }

        // Uses the same offset as the native module, so a 24 dp status bar again gives 100.
        this.observeEventData(
            SCROLL_TO_BUY_PROCESS_RN,
            Boolean::class.java
        ) {
            // status bar height in dp plus the fixed title offset
            val title = (DensityUtil.px2dp(
                getContext(),
                DensityUtil.getStatusBarHeight(getContext()).toFloat()
            ) + 88 - 12).toFloat()
            setEventData(
                "EVENT_SMOOTH_SCROLL_POSITION_AUTO",
                AutoProductTabScrollData::class.java,
                AutoProductTabScrollData(mMainContainer.startPosition, title)
            )
        }
    }

    override fun onModuleConfigChanged(isHistory: Boolean) {
        super.onModuleConfigChanged(isHistory)
        val containerList = this.containerList
        if (!containerList.isEmpty()) {
            // When several containers are valid, the last one in iteration order wins.
            for ((_, container) in containerList) {
                if (container != null && container.isValid) {
                    mMainContainer = container
                }
            }
        }

        // A new listener is installed on each config change; if no container is valid now, the one
        // kept from the previous call is used.
        mMainContainer.setScrollListener(object : ScrollListener {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, state: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                if (recyclerView == null) {
                    return
                }
                // Refreshed on every state change, before the idle filter, so the check follows
                // the container's current start position.
                mItemPosition = mMainContainer.startPosition
                if (recyclerView.layoutManager !is LinearLayoutManager || newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // With a start position of 6, the event fires when the first visible row is 5 or
                // 6.
                if (firstVisibleItem <= mItemPosition && firstVisibleItem >= mItemPosition - 1) {
                    setEventData(
                        "EVENT_CHANGE_TOP_TAB_STATUS_AUTO",
                        Int::class.java,
                        2
                    )
                }
            }
        })
    }

    override fun onRNCellException(code: String?, message: String?) {
    }

    companion object {
        const val SCROLL_TO_BUY_PROCESS_RN = "SCROLL_TO_BUY_PROCESS_RN"
    }
}
