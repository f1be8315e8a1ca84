/*
 * Shows the purchase-process section of the auto product detail page as one cell in a single
 * linear container, which stays hidden until product data arrives. When the shared product detail
 * live data has a process picture or a process list, a cell is parsed from it and the container is
 * shown. For some business lines the buy-process tab flag is also set. Scroll and tab events go
 * both ways: a scroll-to request emits a smooth-scroll target, and idle scrolling near the stored
 * item position emits a tab status change.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonBuyProcessCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductTabScrollData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BuyProcessModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonBuyProcessCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.container.listener.ScrollListener

import common.app.util.helper.BundleHelper
import com.dortemex.ui.component.binding.CellRegistry

import java.util.ArrayList

/**
 * 购物流程
 */
class CommonBuyProcessModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * Created in initModule, which must run before onCreated because the observers registered
     * there read it.
     */
    private lateinit var mMainContainer: BaseContainer
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Adapter position of this section, supplied through BUY_PROCESS_ITEM_POSITION; it stays -1
     * until that value arrives.
     */
    private var mItemPosition: Int = -1

    override fun initModule(registry: CellRegistry) {
        // The type key must match the string passed to parseCellFromT below, so the parsed cell
        // binds to CommonBuyProcessCellView inflated from layout_buy_process.
        registry.registerCell(
            "CommonBuyProcessModule",
            CommonBuyProcessCell::class.java,
            ViewHolderCreator(
                R.layout.layout_buy_process,
                CommonBuyProcessCellView::class.java,
                LinearLayout::class.java
            )
        )
        this.mMainContainer =
            BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        this.addContainer(this.mMainContainer, false)
        // Starts hidden so an empty section takes no space until the detail data shows there is
        // content.
        this.mMainContainer.setVisible(false)
        this.mMainContainer.setScrollListener(object : ScrollListener {
            override fun onScrolled(recyclerView: RecyclerView?, parentHeight: Int, scrolled: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                // Only idle scrolls with a linear layout manager are considered, so the tab status
                // is sent once per settled scroll and not on every frame.
                if (recyclerView == null || recyclerView.layoutManager !is LinearLayoutManager || newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Matches when the first visible row is the section's position or the row just
                // above it; with mItemPosition 6 the event fires for a first visible row of 5 or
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

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        // The requested modelClass is ignored: a new AutoProductViewModel sharing this module's
        // dataCenter is returned every time, which is why the cast is unchecked.
        val viewModel = AutoProductViewModel(application, AutoProductModel(application), dataCenter)
        return viewModel as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        this.observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) { bean ->
            val buyProcessModule = bean?.buyProcessModule

            // A cell is built only when there is a non-empty process picture or a non-null process
            // list, and an empty list still counts.
            if (buyProcessModule?.purchaseProcessPicture.isNullOrEmpty().not() || buyProcessModule?.purchaseProcessVoList != null) {
                val cells: MutableList<BaseCell<*, *>> = ArrayList()
                cells.add(parseCellFromT(CustomCellDataParser(this), buyProcessModule, "CommonBuyProcessModule"))

                mMainContainer.setCells(cells)

                // A missing code or codes 5, 8 and 16 leave the buy-process tab flag untouched,
                // and any other code sets it to true.
                val businessLineCode = bean?.frontExtendModule?.businessLineCode?.toInt()
                if (businessLineCode != null && businessLineCode != 5 && businessLineCode != 8 && businessLineCode != 16) {
                    dataCenter.getLiveData(
                        "AUTO_SHOW_BUY_PROCESS_TAB",
                        Boolean::class.java
                    ).value = true
                }
            }

            // Uses the same test as above, so the container is shown exactly when a cell was just
            // set and hidden otherwise.
            if (buyProcessModule?.purchaseProcessPicture.isNullOrEmpty()
                    .not() || buyProcessModule?.purchaseProcessVoList != null
            ) {
                mMainContainer.setVisible(true)
            } else {
                mMainContainer.setVisible(false)
            }
        }

        this.addClickSupport(object : ClickService {
            override fun onClick(v: View?, cell: BaseCell<*, *>?, position: Int) {
                // Only clicks reported with position JUMP_PROGRESS_GO on a buy-process cell that
                // holds data are handled.
                if (position == JUMP_PROGRESS_GO && cell is CommonBuyProcessCell && cell.getT() != null) {
                    val cellT = cell.getT() as BuyProcessModule?

                    if (cellT == null) {
                        return
                    }
                    val description = cellT.description

                    if (description != null) {
                        // Descriptions that already look like router targets go straight to the
                        // router, and anything else is wrapped as the Url extra of the web view
                        // route.
                        if (description.contains("/webView") || description.contains("tuhu://")) {
                            RouterBuilder.create(description).navigate(getContext())
                        } else {
                            val data = Bundle()
                            data.putString("Url", description)
                            BundleHelper
                                .buildRoute(FilterRouterAtivityEnums.webView, data)
                                .start(getContext())
                        }

                        // Tracking runs only after a navigation attempt, and it receives null if
                        // the sensor parameter has not arrived yet.
                        AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "购物流程", false)
                    }
                }
            }
        })
        this.observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { param -> mProductDetailParam = param }
        // Answers a scroll request by sending the container's start position with a top offset;
        // for example, a 24 dp status bar gives 24 + 88 - 12 = 100.
        this.observeEventData(
            SCROLL_TO_BUY_PROCESS,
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
                AutoProductTabScrollData(mMainContainer.getStartPosition(), title)
            )
        }

        // Feeds the position used by the idle-scroll check in initModule.
        this.observeLiveData(BUY_PROCESS_ITEM_POSITION, Int::class.java) {
            mItemPosition = it
        }
    }

    companion object {
        const val SCROLL_TO_BUY_PROCESS = "SCROLL_TO_BUY_PROCESS"
        const val BUY_PROCESS_ITEM_POSITION: String = "BUY_PROCESS_ITEM_POSITION"
        /**
         * Click position value that triggers navigation from a buy-process cell.
         */
        const val JUMP_PROGRESS_GO = 500
    }
}
