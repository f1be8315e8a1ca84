package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonFlagShipStoreCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FagshipStoreModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonFlagShipStoreView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellViewConfig
import com.dortemex.ui.component.container.ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import creator.CellCreator
import com.dortemex.ui.component.binding.CellRegistry
import java.util.ArrayList

/**
 * Shows the brand flagship store entry and routes to the store url on click.
 */
class CommonFlagShipStoreModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context,bridge, config){
    /**
     * Set from each detail response, null when the path is missing, and not read anywhere in this
     * class.
     */
    private var mCategory: String? = null

    private lateinit var mMainContainer : ComponentContainer
    private var mProductDetailParam: ProductDetailParam? = null

    companion object{
        /**
         * Click event id from the store view; other ids are ignored.
         */
        const val JUMP_FLAGSHIP_STORE = 7000
    }

    override fun initModule(registry: CellRegistry) {
        registry.d(
            "CommonFlagShipStoreModule",
            CommonFlagShipStoreCell::class.java,
            CellViewConfig(R.layout.layout_flag_ship_store, CommonFlagShipStoreView::class.java, LinearLayout::class.java)
        )
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        // Hidden until detail data with a flagship store module arrives.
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
        observeLiveData(mViewModel.i("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java
        ) { petroleumBean ->
            mCategory = petroleumBean?.priceModule?.product?.rootCategoryName
            // Each detail update rebuilds the container with a single store cell; a missing module
            // leaves the old cells but the next line hides them.
            petroleumBean?.fagshipStoreModule?.let {
                    val list: MutableList<BaseCell<*, *>> = ArrayList<BaseCell<*, *>>()
                    list.add(parseCellFromT(CellCreator(this), it, "CommonFlagShipStoreModule"))
                    mMainContainer.l(list)
            }
            mMainContainer.R(petroleumBean?.fagshipStoreModule != null)
        }
        addClickSupport { _ , cell, eventId ->
            if (eventId == JUMP_FLAGSHIP_STORE) {
                if (cell != null && cell is CommonFlagShipStoreCell && cell.t != null) {
                    (cell.t as FagshipStoreModule?)?.storeJumpUrl?.let {
                        // An empty url neither routes nor tracks, so only real jumps are tracked.
                        if (!TextUtils.isEmpty(it)) {
                            RouterBuilder.f(it).s(context)
                            // Tracked after the route call, using the latest sensor param, which
                            // may be null if it has not arrived.
                            ProductTrackUtils.w(mProductDetailParam, "品牌旗舰店")
                        }
                    }
                }
            }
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
