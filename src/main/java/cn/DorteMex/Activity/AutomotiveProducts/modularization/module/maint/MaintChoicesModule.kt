/*
 * Shows the maintenance product-choices section as a single cell and hides its container when the
 * detail data has no choices. initModule registers the cell type, installs the click handler and
 * builds the container. onCreated then observes the maintenance detail data, rebuilds the cell and
 * keeps the choices object for the "more info" click. It also caches the tracking parameters and
 * uses them whenever a logistics-info show event arrives. The detail observer writes to the
 * lateinit container, so initModule must have assigned it before the first emission.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintChoicesCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesModuleX
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.LogisticsInfo
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintChoicesView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * 保养 产品选配 Module
 *
 */
class MaintChoicesModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel?>(context, bridge, config) {

    /**
     * Assigned only in initModule; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mMainContainer: ComponentContainer

    /** 产品选配 */
    private var mChoicesModule: ChoicesModuleX? = null
    /** 神策埋点 */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun onBindViewModel(): Class<AutoProductViewModel?> {
        return AutoProductViewModel::class.java
    }

    /**
     * Ignores modelClass and always builds an AutoProductViewModel on this module's dataCenter.
     * The cast to T is unchecked, so a request for another class fails later, where the value is
     * used.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        @Suppress("UNCHECKED_CAST")
        return AutoProductViewModel(
            application, AutoProductModel(application), dataCenter
        ) as T
    }

    override fun onCreated() {
        super.onCreated()

        /** 保养产品详情 */
        observeLiveData(mViewModel.buildKey("MAINT_PRODUCT_DETAIL"), MaintProductBean::class.java) {
            // A null bean is skipped entirely, so the container keeps whatever cells and
            // visibility it already had.
            it?.let { bean ->
                // 处理产品选配
                bean.choicesModule?.let { choices ->

                    // 保存用于点击更多信息时判断是否弹出底部浮层
                    mChoicesModule = choices

                    // Rebuilt on each emission, and it only ever holds the single choices cell.
                    val cells = mutableListOf<BaseCell<*, *>>()

                    // Only an explicit false clears isCombo. A tab status of true or of null (not
                    // yet posted) both give true.
                    choices.isCombo = dataCenter.getLiveData("EVENT_MAINT_TAB_STATUS", Boolean::class.java)
                        .getData() != false

                    // The type key must match the one registered in initModule, or no view holder
                    // is found for the cell.
                    cells.add(parseCellFromT(CustomCellDataParser(this@MaintChoicesModule), choices, "MaintChoicesModule"))

                    mMainContainer.setCells(cells)
                    mMainContainer.setVisible(true)
                } ?: kotlin.run {
                    mMainContainer.setVisible(false)
                }
            }
        }

        // Cached so the logistics tracking below can read it. If no sensor data has arrived yet,
        // category and pid go out as null.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
        observeEventData(EVENT_LOGISTICSINFO_SHOW, LogisticsInfo::class.java) {
            it?.let {
                ProductTrackUtils.trackLogisticsInfoShow(mProductDetailParam?.categoryLevel3,
                        it.logisticsLabel,
                        it.logisticsMessage,
                        mProductDetailParam?.pid)
            }
        }
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "MaintChoicesModule", MaintChoicesCell::class.java, ViewHolderCreator(
                R.layout.maint_product_choices,
                MaintChoicesView::class.java,
                LinearLayout::class.java
            )
        )

        // The click reads mChoicesModule from the latest detail emission. Before any choices have
        // arrived it does nothing.
        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    // 点击更多信息
                    EVENT_MORE_INFO_CLICK -> {
                        mChoicesModule?.let {
                            // Posts true to the shared bottom-floating key, the same key
                            // MaintInstallModule posts to, only when the choices allow it.
                            if (it.canBounceFloatingLayer) {
                                dataCenter.getLiveData(
                                    "EVENT_SHOW_MAINT_BOTTOM_FLOATING",
                                    Boolean::class.java
                                ).setData(true)
                            }
                        }
                    }
                }
            }
        })

        mMainContainer = ComponentContainer.Builder("container-linear", this@MaintChoicesModule, moduleIndex).build()
        addContainer(mMainContainer, true)
        // Starts hidden until the detail observer finds choices.
        mMainContainer.setVisible(false)

    }


    companion object {
        /**
         * 更多信息点击
         */
        const val EVENT_MORE_INFO_CLICK = 1

        /**
         * Event key observed in onCreated. Payloads that are null are ignored.
         */
        const val EVENT_LOGISTICSINFO_SHOW = "EVENT_LOGISTICSINFO_SHOW"
    }

}
