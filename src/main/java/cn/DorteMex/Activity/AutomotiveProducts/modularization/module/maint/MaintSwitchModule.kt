/*
 * Shows the tab switch section of the maintenance product detail page and records tracking when
 * tab events arrive. initModule registers the switch cell, adds a styled container and hides it.
 * onCreated shows the container with one cell whenever MAINT_PRODUCT_DETAIL carries tab switch
 * data. It also caches the ProductDetailParam from AUTO_PRODUCT_DETAIL_SENSOR, and both tab
 * observers read that cached value, so tab events that arrive before it see null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Address.ui.module.createStyleBuilder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintainSwitchCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintSwitchView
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

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

class MaintSwitchModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    /**
     * EVENT_MAINT_TAB_NAME is observed as live data and EVENT_MAINT_TAB_SHOW as event data in
     * onCreated, so senders must post through the matching channel.
     */
    companion object {
        //保养商品详情tab切换事件
        const val EVENT_MAINT_TAB_NAME ="EVENT_MAINT_TAB_NAME"
        //保养商品详情tab展示
        const val EVENT_MAINT_TAB_SHOW = "EVENT_MAINT_TAB_SHOW"
    }

    private lateinit var mMainContainer: ComponentContainer
    private var mProductDetailParam: ProductDetailParam? = null

    override fun initModule(registry: CellRegistry) {
        // The key string must match the one passed to parseCellFromT in onCreated, or the parsed
        // tab data will not map to this cell and view.
        registry.register(
            "MaintSwitchModule",
            MaintainSwitchCell::class.java,
            ViewHolderCreator(
                R.layout.include_fragment_car_detail_maintain_switch,
                MaintSwitchView::class.java,
                LinearLayout::class.java
            )
        )
        addClickSupport(object : ClickSupportListener() {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, id: Int) {
                if (cell != null && cell is MaintainSwitchCell) {
                    when (cell.t) {

                    }
                }
            }
        })
        // Starts hidden; only a MAINT_PRODUCT_DETAIL emission with tab data makes it visible.
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex)
            .style(
                createStyleBuilder(0, -8, 0, 0)
                    .build()
            ).build()
        addContainer(mMainContainer, true)
        mMainContainer.isVisible = false
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> =AutoProductViewModel::class.java

    /**
     * Ignores modelClass and always builds an AutoProductViewModel; the unchecked cast holds only
     * when the requested class is the one from onBindViewModel.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(mViewModel.liveDataOf("MAINT_PRODUCT_DETAIL"),
            MaintProductBean::class.java) { productBean ->
            productBean?.apply {
                // Each emission with tab data replaces the cell; a null tabSwitchModule hides
                // the container but leaves the earlier cell in place.
                tabSwitchModule?.let {
                    val cells = mutableListOf<BaseCell<*, *>>(
                        this@MaintSwitchModule.parseCellFromT(CustomCellDataParser(this@MaintSwitchModule),it, "MaintSwitchModule")
                    )
                    mMainContainer.setCells(cells)
                    mMainContainer.isVisible = true
                } ?: let {
                    mMainContainer.isVisible = false
                }
            }
        }
        // Later emissions replace the cached param, and the two tab observers below always read
        // the latest value.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { productDetailParam: ProductDetailParam? ->
            mProductDetailParam = productDetailParam
        }
        // Writes the tab name into the recommend info, with an empty second value and -1, before
        // tracking, so the click is recorded with the updated param. If the param is null, the
        // update is skipped but trackRecommendClick still runs with null.
        observeLiveData(EVENT_MAINT_TAB_NAME,
            String::class.java) { tabName->
            mProductDetailParam?.setRecommendInfo(tabName, "", -1)
            ProductTrackUtils.trackRecommendClick(mProductDetailParam, tabName)
        }
        // The category and pid are both null if sensor data has not arrived yet, and the tab click
        // is still tracked with those nulls.
        observeEventData(EVENT_MAINT_TAB_SHOW,
            String::class.java) { tabName->
            val categoryLevel3 = mProductDetailParam?.categoryLevel3
            ProductTrackUtils.trackTabClick(tabName,categoryLevel3, mProductDetailParam?.pid)
        }
    }

}
