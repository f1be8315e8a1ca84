/*
 * Builds the tire detail tab-content cell from three lists. It waits for the product detail live
 * data to yield a pid, then uses that pid to request two mobile-describe loads and the service
 * FAQ. Each returned list is stored in one shared DetailTabContentData. Every list callback writes
 * its field and calls setData, which hands the three fields to AnswerLimitChecker.ifAllNotNull;
 * its block parses the whole data into a single cell for the linear container and raises
 * TIRE_DETAIL_TAB_SHOW. initModule must run before setData, since it creates that container.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailTabContentBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailTabContentCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailTabContentData
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import util.AnswerLimitChecker

/**
 * Description : 轮胎详情-tab页内容
 */
class DetailTabContentModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    /**
     * Shared accumulator, created in onCreated before any observer is registered, so every list
     * callback writes into the same instance.
     */
    private lateinit var mDetailTabContentData: DetailTabContentData
    private lateinit var mTireDetailContainer: BaseContainer
    /**
     * Set from the product detail only when that data is not local; it keeps its last value, so a
     * later local emission still reuses the earlier pid.
     */
    private var mPid: String? = null

    /**
     * 设置数据
     */
    private fun setData(detailTabContentData: DetailTabContentData?) {
        //使用DetailDataCombiner将轮胎详情相关接口都回调后再组成数据，统一设置给界面
        AnswerLimitChecker.ifAllNotNull(
            detailTabContentData?.tireDetail,
            detailTabContentData?.serviceDetail,
            detailTabContentData?.faqDetail,
        ) { _, _, _ ->
            val cellDataList = mutableListOf<BaseCell<*, *>>().apply {
                // The block ignores its three arguments and parses the whole detailTabContentData
                // under the cell name registered in initModule, so one cell carries all three
                // lists.
                add(
                    parseCellFromT(
                        CustomCellDataParser(this@DetailTabContentModule),
                        detailTabContentData,
                        DetailTabContentModule::class.java.simpleName
                    )
                )
            }
            // Replaces the container's cells each time, so a later list update rebuilds the single
            // cell rather than appending another.
            mTireDetailContainer.setCells(cellDataList)
            // DetailTabModule observes this event to turn on its sticky tab, so the tab can stick
            // only after this content has been set.
            setEventData(TIRE_DETAIL_TAB_SHOW, Boolean::class.java, true)
        }
    }

    override fun initModule(registry: CellRegistry) {
        registry.run {
            registerCell(
                DetailTabContentModule::class.java.simpleName,
                DetailTabContentCell::class.java,
                ViewHolderCreator(
                    R.layout.tire_detail_tab_content,
                    DetailTabContentBinder::class.java,
                    LinearLayout::class.java
                )
            )
        }
        mTireDetailContainer =
            BaseContainer.ContainerBuilder("container-linear", this, TIRE_DETAIL).build()
        addContainer(mTireDetailContainer, true)
    }

    /**
     * Ignores modelClass and always builds a TireDetailViewModel over a TireInfoViewModel
     * repository; the unchecked cast holds only when the requested class is TireDetailViewModel,
     * the one onBindViewModel reports.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        val repository = TireInfoViewModel(application)
        return TireDetailViewModel(application, repository, dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        mDetailTabContentData = DetailTabContentData(null, null, null)

        observeLiveData(
            mViewModel.getLiveData("TIRE_MOBILE_DESCRIBE"),
            MutableList::class.java
        ) {
            it?.let {
                // filterIsInstance drops items of other types; an empty result is still a non-null
                // list.
                mDetailTabContentData.tireDetail = it.filterIsInstance<cn.DorteMex.domain.tireInfo.MobileDescribeData>()
                setData(mDetailTabContentData)
            }
        }

        observeLiveData(
            mViewModel.getLiveData(TIRE_SERVICE_DETAIL),
            MutableList::class.java
        ) {
            it?.let {
                mDetailTabContentData.serviceDetail = it.filterIsInstance<cn.DorteMex.domain.tireInfo.MobileDescribeData>()
                setData(mDetailTabContentData)
            }
        }

        observeLiveData(
            mViewModel.getLiveData(TIRE_FAQ_DETAIL),
            MutableList::class.java
        ) {
            it?.let {

                mDetailTabContentData.faqDetail = it.filterIsInstance<cn.DorteMex.domain.tireInfo.TireFaqData>()
                setData(mDetailTabContentData)
            }
        }

        //由于拉取动态描述的api依赖于轮胎详情接口的pId返回值，所以此处需要先监听轮胎详情接口的返回
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) {
            //轮胎详情接口回调后，在具备pid后拉取页面各数据所用的api
            it?.run {
                tireProductDetailBean?.run {
                    if (!isLocalData) {
                        mPid = pid
                    }
                }
            }

            // Runs on every product detail emission while a pid is known, so a repeated emission
            // requests all three loads again.
            mPid?.let { pid ->
                mViewModel.getMobileDescribeBySkuId(pid, 1)
                mViewModel.getMobileDescribeBySkuId(pid, 2)
                mViewModel.loadServiceFaq(pid)
            }
        }


    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    companion object {
        //轮胎详情服务描述
        const val TIRE_SERVICE_DETAIL = "TIRE_SERVICE_DETAIL"

        //轮胎详情-服务保障页面
        const val TIRE_FAQ_DETAIL = "TIRE_FAQ_DETAIL"

        //tab页内容
        const val TIRE_DETAIL = "TIRE_DETAIL"

        //tab页内容当前页面是否展示
        const val TIRE_DETAIL_TAB_SHOW: String = "TIRE_DETAIL_TAB_SHOW"
    }
}
