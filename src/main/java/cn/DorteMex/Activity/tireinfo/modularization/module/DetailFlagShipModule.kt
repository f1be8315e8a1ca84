/*
 * Shows a flagship-store card for the tyre's brand in one linear container that stays hidden until
 * brand data arrives. A product detail update that is not local data asks the view model to load
 * flagship data for its brand and pattern. The result comes back on TIRE_FLAG_SHIP_STORE, where a
 * non-null flagshopBrand becomes the only cell and the container is shown. Updates without
 * flagship data leave the container as it was, which is hidden if nothing was shown before.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.modularization.binder.FlagShipCellDelegate
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailFlagShipCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.FlagshopBrandData
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * 轮胎详情页 旗舰店 module
 */
class DetailFlagShipModule(
    context: Context?,
    moduleBridge: ModuleBridge,
    moduleConfig: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, moduleBridge, moduleConfig) {

    private lateinit var mMainContainer: BaseContainer

    override fun initModule(registry: CellRegistry) {
        // 将自定义Cell注册到 registry 中
        val factory = ViewHolderCreator(
            R.layout.tire_detail_flag_ship,
            FlagShipCellDelegate::class.java,
            LinearLayout::class.java
        )
        // The same simple-name key is passed to parseCellFromT in onCreated, which ties the parsed
        // cell to DetailFlagShipCell and this layout.
        registry.registerCell(DetailFlagShipModule::class.java.simpleName, DetailFlagShipCell::class.java, factory)

        // 创建唯一的一个容器
        mMainContainer =
            BaseContainer.ContainerBuilder(
                "container-linear",
                this,
                moduleIndex
            )
                .build()
        addContainer(mMainContainer, false)

        // Hidden from the start, so the page shows no empty flagship area before the store data
        // comes in.
        mMainContainer.setVisible( false)

    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    /**
     * modelClass is ignored; a new TireDetailViewModel is built with a TireInfoViewModel
     * repository and dataCenter, then cast to T without a check.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T?>?): T? {
        val repository = TireInfoViewModel(application)
        return TireDetailViewModel(application,repository,dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()

        //数据绑定
        observeLiveData(
            mViewModel.getLiveData("TIRE_FLAG_SHIP_STORE"),
            FlagshopBrandData::class.java
        ) { flagshipBrandData: FlagshopBrandData? ->
            if (flagshipBrandData != null && flagshipBrandData.flagshopBrand != null) {
                val cells = mutableListOf<BaseCell<*, *>>()
                cells.add(
                    parseCellFromT<FlagshopBrandData>(
                        CustomCellDataParser(this),
                        flagshipBrandData,
                        DetailFlagShipModule::class.java.simpleName
                    )
                )
                // The cells are set before the container is made visible, and each update passes a
                // new one-element list.
                mMainContainer.setCells(cells)
                mMainContainer.setVisible( true)
            }
        }

        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) { tireDetailData: TireDetailData? ->
            if (tireDetailData != null) {
                // Local detail data is skipped, so the flagship request is made only for a detail
                // bean whose isLocalData is false, e.g. a local bean leads to no loadFlagshipBrand
                // call.
                val tireProductDetailBean =
                    tireDetailData.tireProductDetailBean?.takeIf {
                        !it.isLocalData
                    }

                if (tireProductDetailBean != null) {
                    mViewModel.loadFlagshipBrand(tireProductDetailBean.brand, tireProductDetailBean.pattern)
                }
            }
        }
    }
}
