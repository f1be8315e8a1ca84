/*
 * Shows an optional banner on an automotive product page. initModule registers the
 * "CommonBannerModule" cell type and adds a hidden linear container. onCreated observes the
 * product-detail bean, parses any bannerModule into one cell, and sets it on the container.
 * Visibility follows whether bannerModule is present.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonBannerCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonBannerView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * desc   : 汽保统一banner模块
 */
class CommonBannerModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    private lateinit var mMainContainer: ComponentContainer

    override fun initModule(registry: CellRegistry) {
        // parseCellFromT in onCreated gets this same type string, so both must change together.
        registry.register(
            "CommonBannerModule",
            CommonBannerCell::class.java,
            ViewHolderCreator(
                R.layout.layout_detail_banner,
                CommonBannerView::class.java,
                LinearLayout::class.java
            )
        )
        mMainContainer = ComponentContainer.Builder(
            "container-linear",
            this,
            moduleIndex
        ).build()
        addContainer(mMainContainer, false)
        // The container starts hidden, so nothing appears until a banner arrives.
        mMainContainer.visible = false
    }

    /**
     * Builds AutoProductViewModel whatever modelClass is. The cast to T relies on onBindViewModel
     * returning this same class.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) {
            // A null bean and a bean without a banner both give null here.
            val bannerModule = it?.bannerModule
            if (bannerModule != null) {
                val list = ArrayList<BaseCell<*, *>>()
                val commonBannerCell = parseCellFromT(CustomCellDataParser(this), bannerModule, "CommonBannerModule")
                list.add(commonBannerCell)
                mMainContainer.setCells(list)
            }
            // A null bannerModule hides the container but keeps the cells from an earlier update.
            // The next non-null banner sets a fresh one-cell list.
            mMainContainer.setVisible(bannerModule != null)
        }
    }
}
