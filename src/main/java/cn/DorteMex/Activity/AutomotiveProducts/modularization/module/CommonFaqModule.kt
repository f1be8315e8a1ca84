/*
 * Builds the FAQ section of a product detail page and opens its detail URL on click. initModule
 * registers CommonFaqCell with the FAQ layout, creates the container and passes false to R. In
 * onCreated the module reads an initial pid from dataCenter and registers two observers on the
 * same detail key: one turns faqModule into a single cell, and the other updates the pid. A third
 * observer keeps the latest ProductDetailParam for tracking. On a click, the current pid and that
 * param are used to route to faqDetailPageUrl.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonFaqCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FaqModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonFaqView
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
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

class CommonFaqModule(context: Context?, bridge: ModuleBridge,config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context,bridge, config) {
    private lateinit var mMainContainer:ComponentContainer
    /**
     * Starts from the "pid" value read in onCreated. It is replaced only when a detail delivery
     * carries a non-null pid, so a null pid leaves the earlier value in place.
     */
    private var mPid: String? = null
    private var mProductDetailParam: ProductDetailParam? = null

    companion object {
        const val JUMP_FAQ_INFO = 1
    }

    override fun initModule(registry: CellRegistry) {
        registry.d("CommonFaqModule",
        CommonFaqCell::class.java,
        ViewHolderCreator(R.layout.layout_detail_faq, CommonFaqView::class.java, LinearLayout::class.java))
        mMainContainer = ComponentContainer.Builder("container-linear"
        ,
            this,
            moduleIndex
        ).build()
        addContainer(mMainContainer, false)
        mMainContainer.R(false)
    }
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun onCreated() {
        super.onCreated()
        // This value may be null if no "pid" entry exists; it is still put into the bundle on
        // click.
        mPid = dataCenter.f().getString("pid")
        observeLiveData(mViewModel.i("AUTO_PRODUCT_DETAIL"),
        AutoProductBean::class.java
        ) { petroleumBean ->
            petroleumBean?.faqModule?.apply {
                val list: MutableList<BaseCell<*, *>> = java.util.ArrayList<BaseCell<*, *>>()
                // Inside apply, `this` is the FaqModule, so the module must be named explicitly
                // for the parser.
                list.add(parseCellFromT(CustomCellDataParser(this@CommonFaqModule),this,"CommonFaqModule"))
                mMainContainer.l(list)
            }
            // The flag depends only on whether faqModule is present, not on its contents.
            mMainContainer.R(petroleumBean?.faqModule != null)
        }
        // The handler is registered in onCreated rather than initModule, so clicks are handled
        // only after creation.
        addClickSupport { _, cell, eventId ->
            if (eventId == JUMP_FAQ_INFO) {
                if (cell != null && cell is CommonFaqCell && cell.t != null) {
                    (cell.t as? FaqModule)?.faqDetailPageUrl?.let {
                        ProductTrackUtils.w(mProductDetailParam,"常见问题")
                        val bundle = Bundle()
                        bundle.putString("pid", mPid)
                        // navHidden is always set to 1 for this route, alongside the current pid.
                        bundle.putInt("navHidden", 1)
                        RouterBuilder.f(it).d(bundle).s(context)
                    }
                }
            }
        }
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) { param ->
            mProductDetailParam = param
        }
        // This is a second observer on the same detail key; it only refreshes mPid and leaves the
        // container to the first observer.
        observeLiveData(mViewModel.i("AUTO_PRODUCT_DETAIL"),
        AutoProductBean::class.java
        ) {
            it?.priceModule?.product?.pid?.let { pid ->
                mPid = pid
            }
        }
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }
}
