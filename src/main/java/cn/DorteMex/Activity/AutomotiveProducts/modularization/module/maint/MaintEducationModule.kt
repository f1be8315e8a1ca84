/*
 * Shows the maintenance-education section as one cell whenever the maintenance detail data carries
 * an education module, and hides it otherwise. initModule registers the cell with its layout,
 * installs a click handler and builds a white, initially hidden container. onCreated rebuilds the
 * cell on each detail emission and caches the tracking parameters. A title click opens the cell's
 * button link through the router and then records a click event with those cached parameters. The
 * detail observer uses the lateinit container, so initModule has to run first.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintEducationCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintEducationView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.Style as ContainerStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * 保养 保养教育 Module
 *
 */
class MaintEducationModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel?>(context, bridge, config) {

    /**
     * lateinit: assigned in initModule before any observer writes to it.
     */
    private lateinit var mMainContainer: ComponentContainer

    /** 神策埋点 */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun onBindViewModel(): Class<AutoProductViewModel?> {
        return AutoProductViewModel::class.java
    }

    /**
     * Always returns a new AutoProductViewModel sharing dataCenter. The cast to T is unchecked
     * whatever modelClass asks for.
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
            // A fresh list on every emission, so setCells replaces the previous cell rather than
            // appending to it.
            val cells = mutableListOf<BaseCell<*, *>>()

            // Both a null bean and a missing education module fall through to the hide branch.
            it?.maintEduModule?.let { module ->
                cells.add(parseCellFromT(CustomCellDataParser(this@MaintEducationModule), module, "MaintEducationModule"))

                mMainContainer.setCells(cells)
                mMainContainer.setVisible(true)
            } ?: kotlin.run {
                mMainContainer.setVisible(false)
            }
        }

        // Read later by the title-click tracking. It stays null until the first sensor value
        // arrives.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "MaintEducationModule", MaintEducationCell::class.java, ViewHolderCreator(
                R.layout.include_fragment_car_detail_maintain_edu,
                MaintEducationView::class.java,
                RelativeLayout::class.java
            )
        )

        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    // 点击保养教育标题
                    EVENT_EDU_TITLE_CLICK -> {
                        // Acts only on an education cell that has data. Clicks on other cells, or
                        // with null data, are ignored.
                        cell?.let { nonNullCell ->
                            if (nonNullCell is MaintEducationCell && nonNullCell.t != null) {
                                // With no link there is no navigation, but the tracking call below
                                // still fires.
                                nonNullCell.t?.buttonLinkUrl?.let {
                                    // 跳转
                                    RouterBuilder
                                        .from(it)
                                        .open(context)
                                }

                                // 埋点
                                ProductTrackUtils.trackMaintEduButtonClick(
                                    mProductDetailParam,
                                    nonNullCell.t?.buttonTitle
                                )
                            }
                        }
                    }
                }
            }
        })

        // The container gets a white background and starts hidden below, until data shows it.
        mMainContainer = ComponentContainer.Builder(
            "container-linear",
            this@MaintEducationModule,
            moduleIndex
        )
            .setStyle(ContainerStyle(ContainerStyle.Builder().setBackgroundColor("#FFFFFF")))
            .build()
        addContainer(mMainContainer, true)
        mMainContainer.setVisible(false)

    }


    companion object {
        /**
         * 保养教育区域点击事件
         */
        const val EVENT_EDU_TITLE_CLICK = 1

    }

}
