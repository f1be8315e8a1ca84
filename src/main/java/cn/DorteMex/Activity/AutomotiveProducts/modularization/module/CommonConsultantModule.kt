/*
 * Builds the consultant section of a product detail page. initModule registers
 * CommonConsultantCell with the consultant layout under the type string "CommonConsultantModule",
 * creates one linear container and attaches the click handler. onCreated then watches the product
 * detail data: each delivery parses consultantModule into a single cell for that container, and
 * passes a flag derived from showFixedCssFlg to R. A second observer keeps the latest
 * ProductDetailParam, which the click handler uses when it calls ProductTrackUtils.w.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonConsultantCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonConsultantView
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
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import java.util.ArrayList
import kotlin.contracts.ExperimentalContracts

class CommonConsultantModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    private lateinit var mMainContainer: ComponentContainer;
    /**
     * Stays null until the sensor observer delivers, so a click before then passes null to
     * ProductTrackUtils.w.
     */
    private var mProductDetailParam: ProductDetailParam? = null


    companion object{
        const val EVENT_AUTO_CONSULTANT_CLICK = 1008

        const val AUTO_EVENT_CONSULTANT_TO_SHOW_CUSTOMER="AUTO_EVENT_CONSULTANT_TO_SHOW_CUSTOMER"
    }

    override fun initModule(registry: CellRegistry) {
        registry.d(
            "CommonConsultantModule",
            CommonConsultantCell::class.java,
            ViewHolderCreator(R.layout.layout_auto_product_consultant, CommonConsultantView::class.java, RelativeLayout::class.java)
        )
        // This lateinit container must be assigned here, before the detail observer in onCreated
        // reaches it, or that access throws UninitializedPropertyAccessException.
        mMainContainer =
            ComponentContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, true)
        mMainContainer.R(false)
        // The handler acts only when the cell is a CommonConsultantCell with a non-null t and the
        // event id is 1008; any other combination does nothing.
        addClickSupport { view, cell, eventId ->
            if (cell is CommonConsultantCell && cell.t != null) {
                if (eventId == EVENT_AUTO_CONSULTANT_CLICK) {
                    // Any reader of this dataCenter entry must use the same key string and Boolean
                    // type.
                    dataCenter.e(AUTO_EVENT_CONSULTANT_TO_SHOW_CUSTOMER,Boolean::class.java).p(true)
                    ProductTrackUtils.w(mProductDetailParam, "音响咨询客服")
                }
            }
        }
    }

    /**
     * modelClass is ignored: an AutoProductViewModel sharing this module's dataCenter is always
     * built and cast to T, which matches the class returned by onBindViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    @ExperimentalContracts
    override fun onCreated() {
        super.onCreated()
        observeLiveData(mViewModel.i("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java
        ) { petroleumBean ->
            petroleumBean?.consultantModule?.let {
                val list: MutableList<BaseCell<*, *>> = ArrayList<BaseCell<*, *>>()
                // This type string must stay identical to the one given to registry.d, because it
                // is what links the parsed data to CommonConsultantCell.
                list.add(parseCellFromT(CustomCellDataParser(this),it,"CommonConsultantModule"))
                mMainContainer.l(list)
            }
            // Comparing with true turns a null bean, module or flag into false, so showFixedCssFlg
            // = null passes false to R.
            mMainContainer.R(petroleumBean?.consultantModule?.showFixedCssFlg==true)
        }
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java
        ){ param ->
            mProductDetailParam = param
        }
    }


    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }
}
