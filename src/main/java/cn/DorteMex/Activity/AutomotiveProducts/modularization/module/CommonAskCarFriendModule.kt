/*
 * Shows a product Q&A card on automotive, maintenance or tire product pages and opens the
 * product's topic list when the card is tapped. Three product-detail observers record pid and
 * pName, and only the automotive one also records pUrl. Each of them calls loadAskCarFriend when
 * pid is non-empty. A separate observer keyed "COMMON_ASK_CAR_FRIEND" turns TopicQaData into one
 * cell and shows or hides the container. The observers write pid, pName and pUrl, and the click
 * handler only reads them, so a tap routes with whatever values the latest product update left.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonAskCarFriendCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonAskCarFriendCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import common.app.util.helper.BundleHelper

/**
 * desc   : 统一问车友模块
 */
class CommonAskCarFriendModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    companion object {
        const val JUMP_PRODUCT_QA = 7000
    }

    private lateinit var mMainContainer: BaseContainer
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * Shared between the observers and the click handler. Each field stays null until a
     * product-detail observer fills it, and later updates overwrite it.
     */
    private var pid: String? = null
    private var pName: String? = null
    private var pUrl: String? = null

    override fun initModule(registry: CellRegistry) {
        // parseCellFromT in onCreated gets this same type string, so the two must change together.
        registry.registerCell(
            "CommonAskCarFriendModule",
            CommonAskCarFriendCell::class.java,
            ViewHolderCreator(R.layout.layout_ask_car_friend, CommonAskCarFriendCellView::class.java, LinearLayout::class.java)
        )
        mMainContainer = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            moduleIndex
        ).build()
        addContainer(mMainContainer, false)
        // Stays hidden until TopicQaData arrives.
        mMainContainer.setVisible(false)
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.buildKey("COMMON_ASK_CAR_FRIEND"),
            TopicQaData::class.java
        ) { topicQaData ->
            if (topicQaData != null) {
                val list: MutableList<BaseCell<*, *>> = mutableListOf()
                val askCarFriendCell = parseCellFromT(
                    CustomCellDataParser(this),
                    topicQaData,
                    "CommonAskCarFriendModule"
                )
                list.add(askCarFriendCell)
                mMainContainer.setCells(list)
            }
            // Visibility follows whether topicQaData is null. A null update hides the container
            // but leaves the earlier cells in it.
            mMainContainer.setVisible(topicQaData != null)
        }
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) { autoProductBean ->
            if (autoProductBean != null) {
                val priceModule = autoProductBean.priceModule
                if (priceModule != null) {
                    // pid and pName change only when priceModule exists. Otherwise the previous
                    // values are kept.
                    pid = priceModule.product?.pid
                    pName = priceModule.product?.displayName
                }
                // Set to 1 when the price module carries a group activity id, otherwise 0. For
                // example, pid "123" with an activityId present gives 1, so no Q&A load is
                // requested.
                val isGroupConfig = if (autoProductBean.priceModule?.activityVo?.groupInfo?.activityId != null) 1 else 0
                // Takes the first head image, or null when the list is empty or missing. getOrNull
                // avoids an index exception.
                pUrl = autoProductBean.headImageModule?.imageList?.getOrNull(0)
                if (!TextUtils.isEmpty(pid) && isGroupConfig == 0) {
                    mViewModel.loadAskCarFriend(pid)
                }
            }
        }
        observeLiveData(
            mViewModel.buildKey("MAINT_PRODUCT_DETAIL"),
            MaintProductBean::class.java
        ) { maintProductBean ->
            if (maintProductBean != null) {
                // Maintenance pages take pid from the page bundle instead of the bean, and they
                // leave pUrl as it was. The tire observer below does the same.
                pid = dataCenter.bundle.getString("pid")
                pName = maintProductBean.priceModule?.priceInfo?.mainItem?.displayName
                if (!TextUtils.isEmpty(pid)) {
                    mViewModel.loadAskCarFriend(pid)
                }
            }
        }
        observeLiveData(
            mViewModel.buildKey("TIRE_PRODUCT_DETAIL"),
            TireProductBean::class.java
        ) { tireProductBean ->
            if (tireProductBean != null) {
                pid = dataCenter.bundle.getString("pid")
                pName = tireProductBean.priceModule?.productBaseInfo?.productName
                if (!TextUtils.isEmpty(pid)) {
                    mViewModel.loadAskCarFriend(pid)
                }
            }
        }
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, i: Int) {
                // Runs for any cell and any event code. The bundle carries null values for any
                // field that no product update has set yet.
                val bundle = Bundle()
                bundle.putString("pid", pid)
                bundle.putString("pName", pName)
                bundle.putString("pUrl", pUrl)
                BundleHelper.buildRoute(FilterRouterAtivityEnums.bbsTopicsOnProduct, bundle)
                    .start(context)
                //埋点
                AnalyticsReporter.trackProductDetailClick(mProductDetailParam, "问车友", false)
            }

        })

        // Caches the tracking parameter. It is registered after the click handler, so any click
        // before this observer delivers reports null.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { productDetailParam: ProductDetailParam? ->
            mProductDetailParam = productDetailParam
        }
    }
}
