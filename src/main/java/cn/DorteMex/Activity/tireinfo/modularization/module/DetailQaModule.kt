/*
 * Shows the tire detail page's Q&A block and opens the product's topic list when it is clicked. It
 * registers one cell type and adds a hidden linear container. The product detail observer caches
 * the pid, name and first image, and asks the view model to load Q&A for that pid. Each non-null
 * Q&A emission replaces the container's cells with one parsed cell and shows it. Any click routes
 * to the topics-on-product screen with the cached values in a bundle.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailQaBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailQaCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService

import common.app.util.helper.BundleHelper

class DetailQaModule : BaseMVVMModule<TireDetailViewModel> {

    /**
     * Filled only from non-local product data; a local-data emission leaves the previous product's
     * values in place.
     */
    private var pid: String? = null // 商品ID
    private var pName: String? = null //商品名称
    /**
     * Updated only when the product has images, so an image-less product keeps the earlier URL.
     */
    private var pUrl: String? = null //商品首图地址


    private lateinit var mMainContainer: BaseContainer

    constructor(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : super(context, bridge, config)

    override fun initModule(registry: CellRegistry) {
        // Same key as the parseCellFromT call in the Q&A observer.
        registry.registerCell(DetailQaModule::class.java.simpleName, DetailQaCell::class.java, ViewHolderCreator(R.layout.tire_detail_qa, DetailQaBinder::class.java, LinearLayout::class.java))
        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        // Stays hidden until the first non-null Q&A data arrives.
        mMainContainer.setVisible(false)
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return TireDetailViewModel(application, TireInfoViewModel(application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        // A null emission changes nothing, so earlier cells and visibility stay.
        observeLiveData(mViewModel.getLiveData("TIRE_PRODUCT_QA"), TopicQaData::class.java) {
            it?.let {
                val detailPromotionCells: MutableList<BaseCell<*, *>> = ArrayList()
                detailPromotionCells.add(parseCellFromT(CustomCellDataParser(this), it, DetailQaModule::class.java.simpleName))
                mMainContainer.setCells(detailPromotionCells)
                mMainContainer.setVisible(true)
            }
        }
        observeLiveData(mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"), TireDetailData::class.java) {
            it?.let { tireDetailData ->
                tireDetailData.tireProductDetailBean?.let { product ->
                    val productBean: TireProductDetailBean? = product.takeIf { !it.isLocalData }
                    productBean?.let {
                        pid = it.pid
                        pName = it.displayName
                        val images = it.images
                        if (!images.isNullOrEmpty()) {
                            pUrl = images[0]
                        }
                    }
                }
            }

            // Runs on every detail emission, local data included, using the last cached pid;
            // nothing loads until a non-local product sets it.
            pid?.let { pid ->
                (mViewModel as TireDetailViewModel).loadProductQa(pid)
            }
        }
        // eventType is ignored, so every click from this module's cells routes; null fields go
        // into the bundle as null strings.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                val bundle = Bundle()
                bundle.putString("pid", pid)
                bundle.putString("pName", pName)
                bundle.putString("pUrl", pUrl)
                BundleHelper.buildRoute(FilterRouterAtivityEnums.bbsTopicsOnProduct, bundle).start(context)
            }
        })
    }


    companion object {
        const val JUMP_PRODUCT_QA = 7000
    }

}
