/*
 * Shows a product's specification parameters as one cell in a linear container that starts hidden.
 * The container becomes visible only when product detail data arrives with a non-empty parameter
 * list. initModule registers the cell type and builds the container, and onCreated then wires two
 * observers, a scroll event and a click handler. All of these share the stored analytics
 * parameter. A parameter click opens a GoodsParameterDialog that is kept in a field so onDestroy
 * can close it, and a PK click routes to the jump URL carried by the same cell data.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.View.GoodsParameterDialog
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonSpecificationParamCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Product
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SpecificationParamModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.SpecificationParamBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.util.router.RouterUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonSpecParamModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(
        context,
        bridge,
        config
    ) {

    /**
     * Click events arrive as Int event types matched inside the ClickService, while the scroll
     * event is a String key passed to observeEventData, so the two kinds are dispatched by
     * different mechanisms.
     */
    companion object {
        /**
         * 参数点击事件
         */
        const val EVENT_SPEC_PARAM_CLICK = 0x01

        /**
         * 内容区域滚动事件
         */
        const val EVENT_SPEC_PARAM_SCORLL = "EVENT_SPEC_PARAM_SCORLL"

        /**
         * 参数PK点击事件
         */
        const val EVENT_SPEC_PK_CLICK = 0x02
    }

    /**
     * Assigned in initModule; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mMainContainer: BaseContainer

    private var mProductData: Product? = null

    /**
     * Last value received under AUTO_PRODUCT_DETAIL_SENSOR; null until that observer fires, and
     * passed as is to every tracking call here.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Held so onDestroy can cancel and dismiss the dialog; each parameter click creates a new
     * dialog and overwrites this reference.
     */
    private var mParameterDialog: GoodsParameterDialog? = null

    override fun initModule(registry: CellRegistry) {
        // The key string must match the type name passed to parseCellFromT below, so the parsed
        // data binds to SpecificationParamBinder on a RelativeLayout.
        registry.registerCell(
            "CommonSpecParamModule",
            CommonSpecificationParamCell::class.java,
            ViewHolderCreator(
                R.layout.layout_specification_param,
                SpecificationParamBinder::class.java,
                RelativeLayout::class.java
            )
        )
        mMainContainer =
            BaseContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        // Hidden until the detail observer finds parameters, so an empty module takes no space.
        mMainContainer.setVisible(false)
    }

    /**
     * Builds the view model whatever modelClass is; the unchecked cast to T holds only because
     * onBindViewModel names AutoProductViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(
                application
            ),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreated() {
        super.onCreated()

        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) { autoProductBean ->
            mProductData = autoProductBean?.priceModule?.product
            // isNullOrEmpty covers both a missing module and an empty list; a null
            // specificationParamModule or zero entries both take the else branch and hide the
            // container.
            if (autoProductBean?.specificationParamModule?.specificationParamVoList.isNullOrEmpty()
                    .not()
            ) {
                // The list always holds exactly one cell built from the whole parameter module,
                // and it is passed to updateCells on every detail value that has parameters.
                val list = ArrayList<BaseCell<*, *>>()
                val paramCell =
                    parseCellFromT<SpecificationParamModule>(
                        CustomCellDataParser(this),
                        autoProductBean?.specificationParamModule,
                        "CommonSpecParamModule"
                    )
                list.add(paramCell)
                mMainContainer.updateCells(list)
                mMainContainer.setVisible(true)
            } else {
                mMainContainer.setVisible(false)
            }

        }


        // The Boolean payload is ignored; every scroll event sends the same analytics click.
        observeEventData(EVENT_SPEC_PARAM_SCORLL, Boolean::class.java) {
            AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "滚动参数", false)
        }

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    EVENT_SPEC_PARAM_CLICK -> {
                        // 弹出参数细节
                        var pid: String? = null
                        var productPkJumpUrl: String? = null
                        cell?.t?.let { t ->
                            (t as SpecificationParamModule).apply {
                                productPkJumpUrl = this.productPkJumpUrl
                                pid = this.pid
                            }
                        }
                        // pid gates the dialog: a null pid skips the dialog and both tracking
                        // calls, while a null productPkJumpUrl is still handed to the dialog.
                        pid?.let {
                            mParameterDialog =
                                GoodsParameterDialog(activity, productPkJumpUrl)
                            mParameterDialog?.setData(it)
                            mParameterDialog?.show()
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "突出展示参数", false)
                            ProductTrackUtils.trackParamDialogShow()
                        }
                    }
                    // Navigates with the cell's productPkJumpUrl even when it is null; the PK
                    // tracking call runs whenever the cell has data.
                    EVENT_SPEC_PK_CLICK -> {
                        cell?.t?.let { t ->
                            (t as SpecificationParamModule).apply {
                                RouterUtil.navigate(activity, productPkJumpUrl)
                            }
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "PK", false)
                        }
                    }
                }
            }
        })

        // Unlike the detail key, this key is used as a literal string without buildKey.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { productDetailParam ->
            mProductDetailParam = productDetailParam
        }

    }

    /**
     * Releases the most recently shown dialog and clears the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        mParameterDialog?.apply {
            cancel()
            dismiss()
            mParameterDialog = null
        }
    }
}
