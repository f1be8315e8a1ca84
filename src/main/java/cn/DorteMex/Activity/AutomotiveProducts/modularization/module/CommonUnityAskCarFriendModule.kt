/*
 * Shows an "ask car friends" entry as one cell in a linear container that starts hidden. The
 * container is shown only when auto product detail carries an askCarFriendModule. Three observers,
 * for auto, maintenance and tire product detail, each write the shared pName field, so the last
 * one to fire wins. The auto observer also records the first head image and the topic type. Any
 * click bundles pid from the dataCenter bundle with those fields, opens the product topics route
 * and reports a tracking click with the stored analytics parameter.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonUnityAskCarFriendCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AskCarFriendModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.AskCarFriendCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonUnityAskCarFriendModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<AutoProductViewModel>(
    context,
    bridge,
    config
) {
    companion object {
        const val JUMP_PRODUCT_QA = 7001
    }

    private lateinit var mMainContainer: ComponentContainer

    private var pid: String? = null

    private var pName: String? = null

    private var pUrl: String? = null

    /**
     * Topic type from askCarFriendModule; it keeps its previous value when a later detail has no
     * module, and it goes into the bundle only when non-null.
     */
    private var tireABType: Int? = null

    private var mProductDetailParam: ProductDetailParam? = null

    override fun initModule(registry: CellRegistry) {

        // The key must match the type name passed to parseCellFromT, so the parsed data binds to
        // AskCarFriendCellView in a LinearLayout.
        registry.registerCell(
            "CommonUnityAskCarFriendModule",
            CommonUnityAskCarFriendCell::class.java,
            ViewHolderCreator(
                R.layout.layout_ask_car_friend,
                AskCarFriendCellView::class.java,
                LinearLayout::class.java
            )
        )

        mMainContainer =
            ComponentContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        // Hidden until a detail value carries askCarFriendModule.
        mMainContainer.setVisible(false)
    }

    /**
     * Builds the view model whatever modelClass is; the unchecked cast holds only because
     * onBindViewModel names AutoProductViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(
                application
            ),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"),
            AutoProductBean::class.java
        ) { autoProductBean ->
            autoProductBean?.apply {
                this.priceModule?.apply {
                    // Overwritten by whichever of the three detail observers fires last.
                    pName = this.product?.displayName
                }
                // getOrNull(0) yields null for an empty or missing image list instead of throwing.
                pUrl = this.headImageModule?.imageList?.getOrNull(0)
                this.askCarFriendModule?.apply {
                    tireABType = this.topicType
                    val list = ArrayList<BaseCell<*, *>>()
                    val morePrice =
                        parseCellFromT<AskCarFriendModule>(
                            CustomCellDataParser(this@CommonUnityAskCarFriendModule),
                            this,
                            "CommonUnityAskCarFriendModule"
                        )
                    list.add(morePrice)
                    // Exactly one cell is passed each time a detail value carries the module.
                    mMainContainer.setCells(list)
                }
                // Runs for every non-null detail value, so a later detail without the module hides
                // a container that was shown earlier; a null bean changes nothing.
                mMainContainer.setVisible(this.askCarFriendModule != null)
            }
        }

        observeLiveData(
            mViewModel.buildKey("MAINT_PRODUCT_DETAIL"),
            MaintProductBean::class.java
        ) { maintProductBean ->
            maintProductBean?.apply {
                pName = this.priceModule?.priceInfo?.mainItem?.displayName
            }
        }

        observeLiveData(
            mViewModel.buildKey("TIRE_PRODUCT_DETAIL"),
            TireProductBean::class.java
        ) { tireProductBean ->
            tireProductBean?.apply {
                pName = this.priceModule?.productBaseInfo?.productName
            }
        }
        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // Built fresh on each click, so it carries the latest pName, pUrl and tireABType;
                // pid is read from the dataCenter bundle at click time.
                val bundle = Bundle().apply {
                    putString("pid", dataCenter.getBundle().getString("pid"))
                    putString("pName", pName)
                    putString("pUrl", pUrl)
                    // The key is left out rather than given a default when no topic type has been
                    // seen.
                    tireABType?.let {
                        putInt("tireABType", it)
                    }
                }
                // Every event type and cell lead to the same route; view, cell and eventType are
                // not inspected.
                RouteFactory.buildRoute(
                    FilterRouterAtivityEnums.bbsTopicsOnProduct,
                    bundle
                ).open(context)

                // mProductDetailParam is still null if the sensor observer has not fired yet.
                ProductTrackUtils.trackClick(mProductDetailParam, "问车友")
            }
        })
        // Uses the literal sensor key without buildKey, unlike the detail keys above.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { productDetailParam ->
            mProductDetailParam = productDetailParam
        }
    }
}
