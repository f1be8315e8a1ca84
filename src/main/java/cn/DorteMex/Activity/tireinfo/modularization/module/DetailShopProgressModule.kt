/*
 * Shows a shop progress card on the tire detail page once product detail that is not marked as
 * local data has loaded. initModule registers the cell under the class's simple name and adds a
 * hidden container. onCreated observes "TIRE_PRODUCT_DETAIL" and, when the payload carries a
 * product-detail bean with isLocalData false, puts one cell in the container and reveals it. A
 * null payload, a missing bean or local data leaves the container as it was.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailShopProgressBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailShopProgressCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireList.TireProductDetailBean
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class DetailShopProgressModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    private lateinit var mMainContainer: BaseContainer

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            DetailShopProgressModule::class.java.simpleName,
            DetailShopProgressCell::class.java,
            ViewHolderCreator(
                R.layout.tire_detail_shop_progress,
                DetailShopProgressBinder::class.java,
                LinearLayout::class.java
            )
        )

        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        // Builds a fresh TireDetailViewModel around a new TireInfoViewModel for any requested
        // class; the cast matches the class returned by onBindViewModel.
        return TireDetailViewModel(
            application, TireInfoViewModel(application), dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) { t: TireDetailData? ->
            if (t != null) {
                val tireProductDetailBean: TireProductDetailBean? = t.tireProductDetailBean
                if (tireProductDetailBean != null) {
                    // A bean flagged isLocalData counts as absent, so the card waits for a later
                    // emission without that flag.
                    val data: TireProductDetailBean? =
                        if (tireProductDetailBean.isLocalData) null else tireProductDetailBean

                    if (data != null) {
                        val cells: MutableList<BaseCell<*, *>> = ArrayList()
                        cells.add(
                            parseCellFromT(
                                CustomCellDataParser(this@DetailShopProgressModule),
                                true,
                                DetailShopProgressModule::class.java.simpleName
                            )
                        )
                        mMainContainer.setCells(cells)
                        // Nothing here hides the card again, so a later emission with local data
                        // or no bean leaves it visible.
                        mMainContainer.setVisible(true)
                    }
                }
            }
        }
    }

}
