/*
 * Shows the "selected item" panel of an auto product detail page and routes taps on it to address,
 * store, vehicle and floating-panel flows. initModule registers one cell type, builds a hidden
 * linear container and installs one click handler that switches on the event code a binder
 * reports. onCreated observes the product detail data; each non-null choicesModule is enriched
 * with the current car and a hub flag, wrapped into a single cell and shown. The same observers
 * cache the analytics parameter, shop id, install services and page instance id that the click
 * branches read later. initModule must run before the detail observer fires, because the container
 * is only assigned there.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Address.CheckAddressActivity
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonSelectedCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesInstallServiceList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.SelectedBinder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.util.AnalyticsReporter
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.ActivityAnimUtil
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import org.json.JSONException
import org.json.JSONObject

class CommonSelectedModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<AutoProductViewModel>(
    context,
    bridge,
    config
) {

    /**
     * Assigned only in initModule; the detail observer writes cells into it, so reading it earlier
     * throws for an uninitialized lateinit property.
     */
    private lateinit var mMainContainer: BaseContainer
    /**
     * 商品参数
     */
    private var mProductDetailParam: ProductDetailParam? = null
    /**
     * 商铺id
     */
    private var mShopId = 0
    /**
     * Install services from the latest detail data, joined into the pids extra when a store is
     * chosen for a hub order.
     */
    private var mServiceList: List<ChoicesInstallServiceList>? = null

    /**
     * 保存数据
     */
    private var choicesModule: ChoicesModule? = null
    /**
     * Latest id posted on SEND_PAGE_INSTANCED_ID, forwarded as referPageInstanceId; it stays empty
     * until one is posted.
     */
    private var mCurrentPageInstanceId: String = ""

    /**
     * Values 3001, 3002 and 3006 are request codes for started screens; 3003 to 3005 and 3007 also
     * serve as click event codes in the handler, next to 1, 2 and 1001.
     */
    companion object {
        const val AUTO_ADDRESS_LOGIN_REQUEST_CODE = 3001
        const val AUTO_ADDRESS_LIST_REQUEST_CODE = 3002
        const val AUTO_CAR_ADD_CODE = 3003
        const val AUTO_CAR_ADAPTER_CODE = 3004
        const val AUTO_CAR_CHOICE_CODE = 3005
        const val AUTO_CHANGE_MODELS_LOGIN_REQUEST_CODE = 3006
        const val AUTO_EVENT_FLOAT_CLICK_TO_SHOW_BOTTOM_FLOATING =
            "AUTO_EVENT_FLOAT_CLICK_TO_SHOW_BOTTOM_FLOATING"
        const val EVENT_AUTO_GO_SHOPlIST = 3007
        const val EVENT_AUTO_ADDRESS_CLICK = 1
        const val EVENT_AUTO_ADDRESS_LOGIN = 2
        const val EVENT_AUTO_FLOAT_CLICK = 1001
    }

    override fun initModule(registry: CellRegistry) {
        // The key must equal the type name passed to parseCellFromT in onCreated, or the parsed
        // cell will not find this holder and binder.
        registry.registerCell(
            "CommonSelectedModule",
            CommonSelectedCell::class.java,
            ViewHolderCreator(
                cn.DorteMex.android.R.layout.include_auto_product_selected,
                SelectedBinder::class.java,
                LinearLayout::class.java
            )
        )
        mMainContainer = BaseContainer.ContainerBuilder(
            "container-linear", this, moduleIndex
        ).build()
        addContainer(mMainContainer, true)
        // Kept hidden until the first non-null choicesModule arrives, so an empty panel is never
        // shown.
        mMainContainer.setVisible(false)
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, i: Int) {
                if (cell is CommonSelectedCell && cell.t != null) {
                    // A missing or non-numeric level falls back to 5: "3" gives 3, while null or
                    // "x" gives 5; the value is passed to every vehicle flow below.
                    val adaptaLevels =
                        (cell.t as ChoicesModule)?.choicesVehicleVo?.adaptaLevels?.toIntOrNull()
                            ?: 5
                    val routerUrl: String? = (cell.t as ChoicesModule)?.routerUrl
                    when (i) {
                        EVENT_AUTO_ADDRESS_CLICK ->{ clickToAddress() }

                        // Logged-in users go straight to the address list; others open login from
                        // the fragment with code 3001 so the result comes back to it.
                        EVENT_AUTO_ADDRESS_LOGIN -> {
                            if (UserUtil.getInstance().isLoggedIn()) {
                                clickToAddress()
                            }else{
                                RouterBuilder.create(FilterRouterAtivityEnums.login.format).requestCode(AUTO_ADDRESS_LOGIN_REQUEST_CODE)
                                    .openFrom(fragment)
                            }
                        }

                        // A non-empty routerUrl opens that page with the current page instance id;
                        // otherwise true is posted on a shared event for whatever observes it to
                        // show the bottom floating panel.
                        EVENT_AUTO_FLOAT_CLICK ->{
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam,"已选商品", false)
                            if (!StringUtils.isEmpty(routerUrl)){
                                val bundle = Bundle()
                                bundle.putString("referPageInstanceId", StringUtils.nullToEmpty(mCurrentPageInstanceId))
                                RouterBuilder.create(routerUrl).extras(bundle).open(context)
                            }else{
                                dataCenter.getOrCreateEvent(AUTO_EVENT_FLOAT_CLICK_TO_SHOW_BOTTOM_FLOATING,Boolean::class.java).postValue(true)
                            }
                        }

                        EVENT_AUTO_GO_SHOPlIST -> {
                            val intent = Intent()
                            intent.putExtra("whichStoreList", 1)
                            intent.putExtra("pageSourceAB", "modularProductDetail")
                            intent.putExtra("source", FilterRouterAtivityEnums.placeOrder.format)
                            intent.putExtra("ShowType", 1)
                            val jsonObject = JSONObject()
                            try {
                                // Products is a JSON object keyed by the product pid with quantity
                                // 0; on JSONException the error is reported and an empty object is
                                // still sent.
                                jsonObject.put(mProductDetailParam?.pid ?: "", 0)
                            } catch (e: JSONException) {
                                DTReportAPI.reportException(e, null)
                                e.printStackTrace()
                            }
                            intent.putExtra("Products", jsonObject.toString())
                            // isFromHub is set in onCreated from businessLineCode 2 and selects
                            // which order type, service type and pids reach the store list.
                            if ((cell.t as ChoicesModule)?.isFromHub == true) {
                                intent.putExtra("orderType", "LunGu")
                                intent.putExtra("serviceType", 10)
                                val pidsBuilder = StringBuilder()
                                mServiceList?.let {
                                    // The loop index shadows the event code i only inside the
                                    // loop. The services are joined with no trailing separator:
                                    // pids A, B, C give "A;B;C", one service gives "A", and a null
                                    // list gives an empty string.
                                    for (i in it.indices) {
                                        if (i == it.size - 1) {
                                            pidsBuilder.append(it[i].installServicePid)
                                        } else {
                                            pidsBuilder.append("${it[i].installServicePid};")
                                        }
                                    }
                                }
                                intent.putExtra("pids", pidsBuilder.toString())
                            } else {
                                intent.putExtra("orderType", "ChePin")
                                intent.putExtra("serviceType", 78)
                                intent.putExtra(
                                    "pids", (cell.t as ChoicesModule)?.choicesProductVo?.servicePid
                                )
                            }
                            // mShopId keeps 0 until detail data carries a shop id, and the last
                            // seen value is kept after that.
                            intent.putExtra("shopId", mShopId.toString() + "")
                            intent.putExtra("car", ModelsManager.getInstance().getCurrentCar())
                            // The activity id comes from the "aid" page argument, turned into an
                            // empty string when absent.
                            intent.putExtra("activityId", StringUtils.nullToEmpty(dataCenter.getArguments().getString("aid")))
                            intent.putExtra("SelectResult", true)
                            // The store list is opened for result with request code 7.
                            RouterBuilder.create(FilterRouterAtivityEnums.selectShop.format)
                                .extras(intent.getExtras()).requestCode(7).open(mContext)

                        }

                        AUTO_CAR_ADD_CODE -> {
                            ModelsManager.getInstance().addCarWithSource(activity, "PAGE_URL", adaptaLevels, 10002)
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam,"车型", false)
                        }

                        // module.car was filled with the current car when the cell was built, so
                        // this completes the car shown in the panel rather than re-reading the
                        // manager.
                        AUTO_CAR_ADAPTER_CODE -> {
                            ModelsManager.getInstance().complementCarWithItem(
                                activity, (cell.t as ChoicesModule).car, "PAGE_URL",
                                adaptaLevels, 3, 10002
                            )
                            AnalyticsReporter.trackProductDetailClick(mProductDetailParam,"车型", false)
                        }

                        AUTO_CAR_CHOICE_CODE -> {
                            // Logged-out users are sent to login with ChanId 666 and code 3006
                            // through the fragment; the change-car screen opens only for logged-in
                            // users.
                            if (UserUtil.getInstance().isLoggedOut()) {
                                val intent = Intent(mContext, LoginActivity::class.java)
                                intent.putExtra("ChanId", 666)
                                fragment.startActivityForResult(
                                    intent,
                                    AUTO_CHANGE_MODELS_LOGIN_REQUEST_CODE
                                )
                            } else {
                                ModelsManager.getInstance().changeCarByCode(activity, "/accessory/item", adaptaLevels, 10009)
                                AnalyticsReporter.trackProductDetailClick(mProductDetailParam,"车型库", false)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Three observers feed this module's state; only the detail observer changes what is shown,
     * the other two only update cached values used on click.
     */
    override fun onCreated() {
        super.onCreated()
        //已选模块数据
        observeLiveData(
            mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java
        ) { item ->
            choicesModule = item?.choicesModule
            // A null choicesModule clears the field but leaves the container unchanged, so earlier
            // cells stay visible and the address flow then sends a null AddressID.
            if (choicesModule != null) {
                choicesModule?.let { module ->
                    module.shopVo?.shopId?.let {
                        mShopId = it.toInt()
                    }
                    mServiceList = module.choicesProductVo?.choicesInstallServiceList
                    // Car and hub flag are written onto the module before the cell is parsed, so
                    // the click handler can read them back through cell.t.
                    module.car = ModelsManager.getInstance().getCurrentCar()
                    module.isFromHub =
                        item?.frontExtendModule?.businessLineCode == 2
                    val list = ArrayList<BaseCell<*, *>>()
                    // Each update replaces the container's cells with one new cell built from this
                    // module.
                    list.add(this.parseCellFromT(CustomCellDataParser(this), module, "CommonSelectedModule"))
                    // 刷新数据
                    mMainContainer.setCells(list)
                    //展示
                    mMainContainer.setVisible(true)
                }
            }
        }
        // Cached only for the analytics calls made by the click handlers.
        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }

        observeLiveData("SEND_PAGE_INSTANCED_ID",String::class.java) {
            mCurrentPageInstanceId = it
        }
    }


    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * The requested class is ignored; an AutoProductViewModel sharing this module's dataCenter is
     * always built and cast to T.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application, AutoProductModel(application), dataCenter
        ) as T
    }

    /**
     * Opens the address list with the address currently shown, then reports the click; the
     * transition is set before the activity starts, and the result returns to the activity with
     * code 3002.
     */
    fun clickToAddress(){
        val intent = Intent()
        val bundle = Bundle()
        intent.setClass(activity, CheckAddressActivity::class.java)
        bundle.putString("AddressID", choicesModule?.sendAddressVo?.addressId)
        bundle.putBoolean("isChange", false)
        bundle.putString("addressType", "more")
        bundle.putString("type", "到家")
        intent.putExtras(bundle)
        ActivityAnimUtil.overrideTransition(
            R.anim.push_left_in, R.anim.push_left_out
        )
        activity.startActivityForResult(intent, AUTO_ADDRESS_LIST_REQUEST_CODE)
        AnalyticsReporter.trackProductDetailClick(mProductDetailParam,"送至地址", false)
    }

}
