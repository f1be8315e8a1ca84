/*
 * Shows one talent-assessment card on an automotive product page and routes taps on it. initModule
 * registers the cell type and adds a container that starts hidden. onCreated then wires two
 * observers and a click handler. The product-detail observer turns the bean's
 * talentAssessmentModule into a single cell and reveals the container, or hides the container when
 * that part is missing. The sensor observer only caches a ProductDetailParam for
 * ProductTrackUtils, so any click tracked before that data arrives reports null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import app.shared.util.helper.ApiHelper
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.TalentAssessmentCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TalentAssessmentModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.TalentAssessmentView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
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
 * desc   : kol测评模块
 */
class AutoTalentAssessmentModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * These are the values of i matched in onClick: 0 opens the evaluation list and 1 opens the
     * detail link. Any other value does nothing.
     */
    companion object {
        const val EVENT_TALENT_LIST_CLICK = 0
        const val EVENT_TALENT_DETAIL_CLICK = 1
    }

    private lateinit var mMainContainer: ComponentContainer
    /**
     * Holds the latest value from the "AUTO_PRODUCT_DETAIL_SENSOR" observer. It is null until that
     * observer delivers, and it is passed unchanged to tracking on both click branches.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun initModule(registry: CellRegistry) {
        // parseCellFromT in onCreated gets this same type string. Renaming one without the other
        // breaks the pairing of the parsed data with this cell class and layout.
        registry.register(
            "AutoTalentAssessmentModule",
            TalentAssessmentCell::class.java,
            ViewHolderCreator(R.layout.layout_talent_assessment, TalentAssessmentView::class.java, LinearLayout::class.java)
        )
        mMainContainer = ComponentContainer.Builder(
            "container-linear",
            this,
            moduleIndex
        ).build()
        addContainer(mMainContainer, false)
        // The container starts hidden, so nothing appears until product detail arrives with a
        // talent section.
        mMainContainer.visible = false
    }

    /**
     * Always builds AutoProductViewModel from the module's application and dataCenter, whatever
     * modelClass is. The unchecked cast to T holds because onBindViewModel names this same class.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        // This key goes through buildKey. The sensor key below is used verbatim.
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) { autoProductBean ->
            if (autoProductBean?.talentAssessmentModule != null) {
                val list: MutableList<BaseCell<*, *>> = mutableListOf()
                val talentAssessmentCell = parseCellFromT(
                    CustomCellDataParser(this),
                    autoProductBean.talentAssessmentModule,
                    "AutoTalentAssessmentModule"
                )
                list.add(talentAssessmentCell)
                mMainContainer.setCells(list)
                mMainContainer.setVisible(true)
            } else {
                // A null bean or a missing talentAssessmentModule hides the container, but the
                // cells from an earlier update stay in it.
                mMainContainer.visible = false
            }
        }
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { productDetailParam: ProductDetailParam? ->
            mProductDetailParam = productDetailParam
        }
        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, i: Int) {
                when (baseCell) {
                    is TalentAssessmentCell -> {
                        // Clicks on other cell types, or on a cell whose data is null, are
                        // ignored.
                        if (baseCell.getT() != null) {
                            when (i) {
                                EVENT_TALENT_LIST_CLICK -> {
                                    // The pid comes from the dataCenter bundle, not from the cell
                                    // data.
                                    val bundle: Bundle = ApiHelper.bundleOf("url", "kolEvaluation")
                                    bundle.putString("pid", dataCenter.bundle.getString("pid"))
                                    RouteFactory.buildRoute(FilterRouterAtivityEnums.enhancedWebView, bundle)
                                        .start(context)
                                    //埋点
                                    ProductTrackUtils.trackClick(mProductDetailParam, "kol测评")
                                }
                                EVENT_TALENT_DETAIL_CLICK -> {
                                    // The route target is read from the cell's own
                                    // talentAssessmentVo and handed to RouterBuilder as a raw
                                    // route string.
                                    val talentAssessmentModule = baseCell.getT() as TalentAssessmentModule?
                                    var goToDetailJumpUrl: String? = null
                                    talentAssessmentModule?.talentAssessmentVo?.apply {
                                        goToDetailJumpUrl = this.goToDetailJumpUrl
                                    }
                                    RouterBuilder.create(goToDetailJumpUrl).start(context)
                                    //埋点
                                    ProductTrackUtils.trackClick(mProductDetailParam, "kol测评")
                                }
                            }
                        }
                    }
                }
            }

        })
    }
}
