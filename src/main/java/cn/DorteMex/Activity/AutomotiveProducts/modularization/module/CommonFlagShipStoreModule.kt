/*
 * Builds the flagship store section of a product detail page and routes to the store URL on click.
 * initModule registers CommonFlagShipStoreCell with the flagship layout, then creates and hides
 * one linear container. In onCreated, each detail delivery records the root category name, turns
 * fagshipStoreModule into a single cell, and shows the container only when that module exists. A
 * sensor observer stores the latest ProductDetailParam, which the click handler passes to tracking
 * after navigation.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonFlagShipStoreCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FagshipStoreModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.FlagShipStoreBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import java.util.ArrayList

class CommonFlagShipStoreModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context,bridge, config){
    /**
     * Overwritten on every detail delivery, and becomes null when priceModule, product or
     * rootCategoryName is missing.
     */
    private var mCategory: String? = null

    private lateinit var mMainContainer : BaseContainer
    private var mProductDetailParam: ProductDetailParam? = null

    companion object{
        const val JUMP_FLAGSHIP_STORE = 7000
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CommonFlagShipStoreModule",
            CommonFlagShipStoreCell::class.java,
            ViewHolderCreator(R.layout.layout_flag_ship_store, FlagShipStoreBinder::class.java, LinearLayout::class.java)
        )
        // This lateinit container must be built here before the detail observer runs, since that
        // observer calls setCells and setVisible on it.
        mMainContainer = BaseContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        // The container starts hidden and stays hidden until a delivery carries a
        // fagshipStoreModule.
        mMainContainer.setVisible(false)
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
        observeLiveData(mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java
        ) { petroleumBean ->
            mCategory = petroleumBean?.priceModule?.product?.rootCategoryName
            petroleumBean?.fagshipStoreModule?.let {
                    val list: MutableList<BaseCell<*, *>> = ArrayList<BaseCell<*, *>>()
                    // The type string must match the one passed to registerCell so that the parsed
                    // data binds to CommonFlagShipStoreCell.
                    list.add(parseCellFromT(CustomCellDataParser<FagshipStoreModule>(this), it, "CommonFlagShipStoreModule"))
                    mMainContainer.setCells(list)
            }
            // When the module is null, setCells is skipped and the container is hidden instead, so
            // the earlier cells are not replaced.
            mMainContainer.setVisible(petroleumBean?.fagshipStoreModule != null)
        }
        // The handler reacts only to event 7000 on a CommonFlagShipStoreCell whose t is non-null.
        addClickSupport { _ , cell, eventId ->
            if (eventId == JUMP_FLAGSHIP_STORE) {
                if (cell != null && cell is CommonFlagShipStoreCell && cell.t != null) {
                    (cell.t as FagshipStoreModule?)?.storeJumpUrl?.let {
                        // A null or empty storeJumpUrl skips both navigation and tracking.
                        if (!TextUtils.isEmpty(it)) {
                            RouterBuilder.fromUrl(it).navigate(context)
                            // Tracking runs after navigate returns and uses whatever
                            // ProductDetailParam the sensor observer last stored, which may be
                            // null.
                            ProductTrackHelper.trackProductDetailClick(mProductDetailParam, "品牌旗舰店")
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
