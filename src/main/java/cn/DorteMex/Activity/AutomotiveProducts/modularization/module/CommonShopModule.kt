/*
 * Shows one shop cell built from product detail data and turns its "more shops" tap into
 * navigation. The observers in onCreated fill the cached fields: the shop data, its
 * install-service list and the tracking parameters. They then rebuild the single cell and show or
 * hide the container. The click listener registered in initModule reads only those cached fields.
 * Jump type 2 opens a web page with query parameters taken from the page bundle. Any other type
 * starts the shop-selection screen with a fixed set of intent extras.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonShopCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesInstallServiceList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.AutoProductSelectedShopView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.StringUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import org.json.JSONException
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * cn.DorteMex.Activity.AutomotiveProducts.modularization.module
 *
 * @description: 可安装门店列表
 */
class CommonShopModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    /**
     * Linear container that holds at most one shop cell. It is assigned in initModule and used by
     * the observer in onCreated, so initModule has to run first.
     */
    private lateinit var mMainContainer: ComponentContainer

    // 埋点参数
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Install services from the latest shop data, joined into the "pids" extra when the
     * shop-selection screen is opened.
     */
    private var mServiceList: List<ChoicesInstallServiceList>? = null

    /**
     * Latest shop data from the product detail. Null hides the container, and
     * shopListJumpButtonType picks which route the tap takes.
     */
    private var shopModule: ShopModule? = null

    /**
     * The key "CommonShopModule" must match the type string passed to parseCellFromT in onCreated,
     * or no cell view is bound.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CommonShopModule",
            CommonShopCell::class.java,
            ViewHolderCreator(
                R.layout.include_auto_product_selected_shop,
                AutoProductSelectedShopView::class.java,
                RelativeLayout::class.java
            )
        )


        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex)
            .build()
        addContainer(mMainContainer, true)
        // Starts hidden, so nothing shows until product detail data with a shop module arrives.
        mMainContainer.setVisible(false)

        addClickSupport(object : ClickSupportListener {
            override fun onClick(v: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // Drops taps that do not come from a CommonShopCell carrying data.
                if (cell == null || cell !is CommonShopCell || cell.t == null) return
                if (eventType == EVENT_AUTO_LOOK_SHOP_LIST) {
                    ProductTrackUtils.trackClick(mProductDetailParam, "可安装门店模块_更多门店")

                    // 门店跳转类型，2-H5页面，其他-门店列表页
                    if (shopModule?.shopListJumpButtonType == 2) {
                        // A null jump URL means the tap tracks the click but navigates nowhere.
                        shopModule?.shopListJumpRouterUrl?.apply {
                            val builder = Uri.parse(this).buildUpon()
                            builder?.run {
                                appendQueryParameter("pid", dataCenter.getBundle().getString("pid"))
                                appendQueryParameter("labelCode", shopModule?.storeStrategyId)
                                // When the bundle has no "buyNum", count falls back to "1".
                                appendQueryParameter(
                                    "count",
                                    dataCenter.getBundle().getString("buyNum", "1")
                                )
                                val bundle = Bundle()
                                bundle.putString("Url", build().toString())
                                bundle.putInt("navHidden", 0)
                                RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                                    .start(context)
                            }
                        }
                    } else {
                        // Taken for every type other than 2, including when shopModule or its type
                        // is null.
                        val intent = Intent()
                        intent.putExtra("whichStoreList", 1)
                        intent.putExtra(
                            "pageSourceAB",
                            "modularProductDetail"
                        )
                        intent.putExtra(
                            "source",
                            FilterRouterAtivityEnums.placeOrder.format
                        )
                        intent.putExtra("ShowType", 1)
                        val productsJson = JSONObject()
                        try {
                            // Marks the current product with quantity 0, e.g. pid "P1" gives
                            // {"P1":0}.
                            productsJson.put(mProductDetailParam?.pid ?: "", 0)
                        } catch (e: JSONException) {
                            DTReportAPI.reportError(e, null)
                            e.printStackTrace()
                        }
                        intent.putExtra("Products", productsJson.toString())
                        intent.putExtra("isRemoveCheckBox", true)
                        // Only adds "shopId" when a shop id exists; otherwise the extra is left
                        // out.
                        shopModule?.shopVo?.shopId?.let {
                            intent.putExtra("shopId", shopModule?.shopVo?.shopId.toString())
                        }
                        intent.putExtra("orderType", "ChePin")
                        intent.putExtra("serviceType", 78)
                        val builder = StringBuilder()
                        // Joins service pids with ";" and no trailing separator: pids 11 and 12
                        // give "11;12". A null or empty list gives an empty string.
                        if (mServiceList != null) {
                            val serviceSize: Int = mServiceList!!.size
                            for (i in 0 until serviceSize) {
                                if (i == mServiceList!!.size - 1) {
                                    builder.append(mServiceList!![i].installServicePid)
                                } else {
                                    builder.append(
                                        mServiceList!![i].installServicePid.toString() + ";"
                                    )
                                }
                            }
                        }
                        intent.putExtra("pids", builder.toString())
                        intent.putExtra("car", ModelsManager.getInstance().getDefaultCar())
                        intent.putExtra(
                            "activityId",
                            StringUtils.nullToEmpty(dataCenter.getBundle().getString("aid"))
                        )
                        intent.putExtra("SelectResult", true)
                        // The Intent only carries extras; RouterBuilder opens the screen with
                        // request code 7.
                        RouterBuilder.create(FilterRouterAtivityEnums.selectShop.format)
                            .setExtras(intent.extras)
                            .setRequestCode(7)
                            .start(mContext)
                    }
                }
            }
        })
    }

    /**
     * Builds the view model from the application and this module's dataCenter. The unchecked cast
     * relies on modelClass being the AutoProductViewModel named in onBindViewModel.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application!!,
            AutoProductModel(application!!),
            dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()

        // Each emission replaces shopModule. When it is non-null, the service list and the single
        // cell are replaced as well. When it is null, only the container is hidden and
        // mServiceList keeps its previous value.
        observeLiveData(mViewModel.liveData("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java) { autoProductBean ->
            shopModule = autoProductBean?.shopShowModule
            if (shopModule != null) {
                mServiceList = shopModule?.choicesInstallServiceList
                val cells: MutableList<BaseCell<*, *>> = ArrayList()
                val cell =
                    parseCellFromT(CustomCellDataParser(this), shopModule, "CommonShopModule")
                cells.add(cell)

                mMainContainer.setCells(cells)
                mMainContainer.setVisible(true)
            } else {
                mMainContainer.setVisible(false)
            }
        }
        // Stores the tracking parameters that the click handler passes to ProductTrackUtils.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) { param -> mProductDetailParam = param }

    }

    companion object {
        //查看全部门店
        const val EVENT_AUTO_LOOK_SHOP_LIST = 20001
    }
}
