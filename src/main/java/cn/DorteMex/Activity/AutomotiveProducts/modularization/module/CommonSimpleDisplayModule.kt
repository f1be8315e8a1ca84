/*
 * Shows one simple display cell when the product detail carries a simple display module, and opens
 * that module's router value in a web view on a detail tap. The observer in onCreated caches the
 * module, rebuilds the single cell and toggles the container. The click listener, also registered
 * in onCreated, reads only the cached module. Tracking parameters are kept in their own field from
 * a second observed stream.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonSimpleDisplayCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SimpleDisplayModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.SimpleDisplayView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.FilterRouterAtivityEnums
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
 * cn.DorteMex.Activity.AutomotiveProducts.modularization.module
 *
 * @description: 达人信息库
 */
class CommonSimpleDisplayModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * Assigned in initModule. The observer in onCreated writes cells into it, so initModule has to
     * run first.
     */
    private lateinit var mMainContainer: ComponentContainer
    // 埋点参数
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Cached by the observer so the click handler can read its router.
     */
    private var mSimpleDisplayModule: SimpleDisplayModule? = null

    override fun initModule(registry: CellRegistry) {

        // This key must equal the type string passed to parseCellFromT, or the cell has no view.
        registry.registerCell(
            "CommonSimpleDisplayModule",
            CommonSimpleDisplayCell::class.java,
            ViewHolderCreator(
                R.layout.layout_common_simple_display,
                SimpleDisplayView::class.java,
                RelativeLayout::class.java
            )
        )


        mMainContainer =
            ComponentContainer.Builder("container-linear", this, moduleIndex)
                .build()
        addContainer(mMainContainer, false)
        // Hidden until a product detail with a simple display module arrives.
        mMainContainer.setVisible(false)
    }


    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application!!,
            AutoProductModel(application!!),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData(mViewModel.liveData("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java) { autoProductBean ->
            // 数据不为null显示，为null不显示
            autoProductBean?.simpleDisplayModule?.run {
                val cells: MutableList<BaseCell<*, *>> = ArrayList()
                val cell =
                    parseCellFromT(
                        CustomCellDataParser(this@CommonSimpleDisplayModule),
                        this,
                        "CommonSimpleDisplayModule"
                    )
                cells.add(cell)
                // Cached before the container is shown, so a tap on the new cell reads this
                // module.
                mSimpleDisplayModule = this
                mMainContainer.setCells(cells)
                mMainContainer.setVisible(true)
            } ?: run {
                mMainContainer.setVisible(false)
            }

        }

        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { param -> mProductDetailParam = param }


        addClickSupport(object : ClickSupportListener {
            override fun onClick(v: View?, cell: BaseCell<*, *>?, eventType: Int) {
                if (cell == null || cell !is CommonSimpleDisplayCell || cell.t == null) return
                // Only the detail event navigates. EVENT_TALENT_LIST_CLICK (0) gets no handling in
                // this listener.
                if (eventType == EVENT_TALENT_DETAIL_CLICK) {
                    // A null router skips navigation entirely.
                    mSimpleDisplayModule?.router?.apply {
                        RouteFactory.buildRoute(FilterRouterAtivityEnums.webView,
                            cmbapi.k_2.a("Url", this))
                            .start(context)
                    }
                }
            }
        })

    }


    /**
     * Event types that cells report through the click listener.
     */
    companion object {
        // 达人列表事件
        const val EVENT_TALENT_LIST_CLICK = 0

        // 达人详情事件
        const val EVENT_TALENT_DETAIL_CLICK = 1
    }
}
