/*
 * Shows the install-service section for a maintenance product, but only while the maintenance tab
 * status is not true. initModule registers the cell and builds the hidden container, then installs
 * a click handler that posts true to the shared bottom-floating key. onCreated observes the detail
 * data and decides visibility from three inputs: the tab status, whether the install list exists
 * and is non-empty, and the showInstall flag. The tracking parameters are cached but never read in
 * this module.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.maint

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint.MaintInstallCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.maint.MaintInstallView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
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
 * 保养 安装服务 Module
 *
 */
class MaintInstallModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel?>(context, bridge, config) {

    private lateinit var mMainContainer: ComponentContainer

    /** 神策埋点 */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun onBindViewModel(): Class<AutoProductViewModel?> {
        return AutoProductViewModel::class.java
    }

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
            // The tab status is read only when detail data emits, so a later tab change alone does
            // not re-evaluate visibility.
            val maintState = dataCenter.getLiveData("EVENT_MAINT_TAB_STATUS", Boolean::class.java).getData()

            // Only an explicit true hides here. Null or false go on to check the install data.
            if (maintState == true) {
                mMainContainer.setVisible(false)
            } else {
                it?.let {
                    val cells = mutableListOf<BaseCell<*, *>>()

                    // Both the module and its list must be present before a cell is built from the
                    // list.
                    if (it.installServiceModule != null && it.installServiceModule!!.installServiceList != null) {
                        cells.add(parseCellFromT(CustomCellDataParser(this@MaintInstallModule), it.installServiceModule!!.installServiceList, "MaintInstallModule"))

                        // Cells are set even for an empty list, but visibility needs at least one
                        // entry. For example, an empty list gives a hidden container, and two
                        // entries make it visible.
                        mMainContainer.setCells(cells)
                        if (it.installServiceModule?.installServiceList?.isNotEmpty() == true)
                            mMainContainer.setVisible(true)
                        else
                            mMainContainer.setVisible(false)
                    } else {
                        mMainContainer.setVisible(false)
                    }

                    // Runs after the checks above and overrides them. A non-empty list with
                    // showInstall false ends up hidden, while a null showInstall leaves the
                    // earlier result alone.
                    if (it.installServiceModule?.showInstall == false) {
                        mMainContainer.setVisible(false)
                    }
                }

            }
        }

        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "MaintInstallModule", MaintInstallCell::class.java, ViewHolderCreator(
                R.layout.car_product_detail_maint_install,
                MaintInstallView::class.java,
                LinearLayout::class.java
            )
        )

        // Created before the click support is added, and hidden until the detail data shows it.
        mMainContainer = ComponentContainer.Builder("container-linear", this@MaintInstallModule, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)

        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    // 点击安装服务，展示底部浮层
                    EVENT_INSTALL_CLICK -> {
                        // 底部浮层通知
                        dataCenter.getLiveData("EVENT_SHOW_MAINT_BOTTOM_FLOATING", Boolean::class.java).setData(true)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * 安装服务模块点击事件
         */
        const val EVENT_INSTALL_CLICK = 19005
    }

}
