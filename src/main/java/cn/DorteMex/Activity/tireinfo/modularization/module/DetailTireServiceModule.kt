/*
 * Shows the tire detail page's service section: one head cell above a list of item cells, each
 * group held in its own container that stays hidden until service data arrives. initModule
 * registers the cell types and builds both containers, so it must run before onCreated, whose
 * observers write to them. A product-detail update supplies the pid, which makes the view model
 * request the service description. A later service-detail list fills and shows the containers. A
 * tab click with value 1 asks for a scroll to the head container and sends a tracking call.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabHeadBinder
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabServiceBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabServiceCell
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabServiceHeadCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.tireInfo.DetailTabData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireTabScrollData
import cn.DorteMex.util.CouponTakeUtil
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * 轮胎详情页 -- 配套服务
 */
class DetailTireServiceModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {
    /**
     * Holds only the head cell; its start position is the scroll target when the service tab is
     * clicked.
     */
    private lateinit var mHeadContainer: BaseContainer
    private lateinit var mMainContainer: BaseContainer
    /**
     * Last value from the sensor event; stays null until that event arrives and is passed to
     * tracking as it stands.
     */
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Last pid from non-local product data, kept across updates so a later emission without a
     * usable bean still re-requests with it.
     */
    private var mPid: String? = null

    override fun initModule(registry: CellRegistry) {
        // 头部标题
        registry.registerCell(
            "${DetailTireServiceModule::class.java.simpleName}_Head",
            DetailTabServiceHeadCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_tab_desc_head, DetailTabHeadBinder::class.java, LinearLayout::class.java)
        )
        // Keys "0", "1" and "2" map to the same cell class, layout and binder, so those item types
        // render alike.
        registry.registerCell(
            "0",
            DetailTabServiceCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_tab_desc, DetailTabServiceBinder::class.java, LinearLayout::class.java)
        )
        registry.registerCell(
            "1",
            DetailTabServiceCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_tab_desc, DetailTabServiceBinder::class.java, LinearLayout::class.java)
        )
        registry.registerCell(
            "2",
            DetailTabServiceCell::class.java,
            ViewHolderCreator(R.layout.tire_detail_tab_desc, DetailTabServiceBinder::class.java, LinearLayout::class.java)
        )
        // The 12 top margin spaces the head from the section above; both containers start hidden
        // so no empty section shows before data.
        mHeadContainer = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            moduleIndex + "_Head"
        ).setStyle(Style.Builder().setMargins(0, 12, 0, 0).build())
            .build()
            .also { addContainer(it, false) }
        mHeadContainer.setVisible(false)
        mMainContainer = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            moduleIndex + "_Item"
        ).build()
            .also { addContainer(it, false) }
        mMainContainer.setVisible(false)
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        // Ignores modelClass and always builds a TireDetailViewModel with a new TireInfoViewModel;
        // the cast to T is unchecked.
        return TireDetailViewModel(application, TireInfoViewModel(application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        // A null list leaves both containers as they were, which is still hidden if no list has
        // arrived yet.
        observeLiveData(mViewModel.getLiveData("TIRE_SERVICE_DETAIL"), List::class.java) { v ->
            if (v != null) {
                val headBean = DetailTabData(1)
                val headCells: ArrayList<BaseCell<*, *>> = ArrayList()
                headCells.add(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        headBean,
                        "${DetailTireServiceModule::class.java.simpleName}_Head"
                    )
                )
                // Each non-null emission replaces the head and item cells rather than adding to
                // them.
                mHeadContainer.setCells(headCells)
                mHeadContainer.setVisible(true)
                val cells = parseCellListFromT(
                    CustomCellDataParser(this),
                    v,
                    "${DetailTireServiceModule::class.java.simpleName}_Item"
                )
                mMainContainer.setCells(cells)
                mMainContainer.setVisible(true)
            }
        }
        observeLiveData(mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"), TireDetailData::class.java) { v ->
            if (v != null) {
                // 本地缓存的数据不更新 pid
                v.tireProductDetailBean?.takeIf { !it.isLocalData }?.let { mPid = it.pid }
            }
            // Runs on every emission, null ones included, once any pid has been seen, so the
            // description can be requested more than once.
            mPid?.let { mViewModel.getMobileDescribeBySkuId(it, 2) }
        }
        observeLiveData("EVENT_TIRE_DETAIL_TAB_CLICK", Int::class.java) { v ->
            if (v == 1) {
                // Offset in dp is the status bar height in dp + 44 - 12 + 44; a 24 dp status bar
                // gives 24 + 44 - 12 + 44 = 100.
                val position = DensityUtil.toDp(
                    context,
                    DensityUtil.getStatusBarHeight(context).toFloat()
                ) + 44 - 12 + 44
                // The scroll target is the head container's start position, so the section's head
                // is what lands at the offset.
                setEventData(
                    "EVENT_SMOOTH_SCROLL_POSITION",
                    TireTabScrollData::class.java,
                    TireTabScrollData(mHeadContainer.startPosition, position.toFloat())
                )
                // mProductDetailParam may still be null here if the sensor event has not yet
                // arrived.
                CouponTakeUtil.trackDetailTab(mProductDetailParam, context.getString(R.string.service_detail), false)
            }
        }
        observeLiveData("LD_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) { v ->
            mProductDetailParam = v
        }
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    companion object {
        const val LD_TIRE_SERVICE_POSITION = "LD_TIRE_SERVICE_POSITION"
        const val LD_TIRE_SERVICE_TOP = "LD_TIRE_SERVICE_TOP"
    }
}
