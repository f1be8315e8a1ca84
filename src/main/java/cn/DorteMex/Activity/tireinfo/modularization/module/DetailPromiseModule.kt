/*
 * Shows the tyre's service promises as one cell in a linear container that starts hidden, and
 * opens a promise dialog when a promise is tapped. Each TIRE_PRODUCT_DETAIL update is stored in
 * mTireDetailData. The cell is built and the container shown only for non-local detail with a
 * non-empty promiseInfos list. Clicks of type EVENT_PROMISE_CLICK read the promises from the
 * stored detail and show TirePromiseFragment with the list and the tapped view's Int tag. Updates
 * that fail these checks keep the container's previous cells and visibility.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.tireinfo.fragments.TirePromiseFragment
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailPromiseBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailPromiseCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PromiseInfo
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
 * 轮胎详情页 承诺 module
 */
class DetailPromiseModule(
    context: Context?,
    moduleBridge: ModuleBridge,
    moduleConfig: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, moduleBridge, moduleConfig) {

    private lateinit var mMainContainer: BaseContainer

    /**
     * Latest product detail, stored even when null or local; the click handler reads the promises
     * from here, not from the cell.
     */
    private var mTireDetailData: TireDetailData? = null

    override fun initModule(registry: CellRegistry) {
        // 将自定义Cell注册到 registry 中
        val factory = ViewHolderCreator(
            R.layout.tire_detail_promise,
            DetailPromiseBinder::class.java,
            LinearLayout::class.java
        )
        // This key matches the one passed to parseCellFromT in onCreated, which ties the parsed
        // cell to DetailPromiseCell and this layout.
        registry.registerCell(DetailPromiseModule::class.java.simpleName, DetailPromiseCell::class.java, factory)

        // 创建唯一的一个容器
        mMainContainer =
            BaseContainer.ContainerBuilder(
                "container-linear",
                this,
                moduleIndex
            )
                .build()
        addContainer(mMainContainer, false)

        mMainContainer.setVisible( false)

        // Only EVENT_PROMISE_CLICK is handled, and nothing opens while the stored detail, its tag
        // data or its promise list is null.
        addClickSupport { view: View?, _, eventType: Int ->
            if (eventType == EVENT_PROMISE_CLICK) {
                mTireDetailData?.tireProductTag?.promiseInfos?.let {
                    val tag = view?.tag

                    // The view's tag must be an Int, and it is passed to newInstance along with
                    // the promise list; a missing or non-Int tag opens no dialog.
                    if (tag is Int) {
                        TirePromiseFragment.Companion.newInstance(it as ArrayList<PromiseInfo>,tag)
                            .show(fragment.fragmentManager)
                    }

                }
            }
        }
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    /**
     * As in onBindViewModel's pairing, modelClass is ignored and a new TireDetailViewModel with a
     * TireInfoViewModel repository is cast to T without a check.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T?>?): T? {
        val repository = TireInfoViewModel(application)
        return TireDetailViewModel(application,repository,dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()

        //数据绑定
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"),
            TireDetailData::class.java
        ) { tireDetailData: TireDetailData? ->
            mTireDetailData = tireDetailData
            if (tireDetailData != null) {
                // Local detail data is skipped, so the promise cell is built only from non-local
                // detail; e.g. isLocalData true leaves the container as it was.
                val tireProductDetailBean =
                    tireDetailData.tireProductDetailBean?.takeIf {
                        !it.isLocalData
                    }
                if (tireProductDetailBean != null) {
                    val promiseInfos =
                        tireDetailData.tireProductTag.promiseInfos?.takeIf {
                            it.isNullOrEmpty().not()
                        }
                    // takeIf gives null for an empty list, so an empty promise list neither builds
                    // a cell nor shows the container.
                    if (promiseInfos != null) {
                        val cells = mutableListOf<BaseCell<*, *>>()
                        cells.add(
                            parseCellFromT<TireDetailData>(
                                CustomCellDataParser(this),
                                tireDetailData,
                                DetailPromiseModule::class.java.simpleName
                            )
                        )
                        mMainContainer.setCells(cells)
                        mMainContainer.setVisible( true)
                    }
                }

            }

        }
    }

    companion object {
        /**
         * Event type compared in the click handler registered in initModule.
         */
        const val EVENT_PROMISE_CLICK = 1
    }
}
