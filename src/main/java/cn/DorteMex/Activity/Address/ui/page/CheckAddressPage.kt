/*
 * Shows an address or contact chooser built from server-configured modules and returns the picked
 * address to the calling activity. onPageCreate registers the module classes, reads the launch
 * extras and sets the dataCenter channel and scene, then asks BasePage to load the module chain.
 * Once the chain is loaded, onRefreshData reads the "addressData" config, which sets the gateway
 * URL and route path. requestAddressData then posts to that route and passes the returned module
 * list to updateModuleInfos. Results from screens opened by this page come back through
 * onActivityResult, which either checks the address or passes it straight back, then finishes the
 * activity.
 */
package cn.DorteMex.Activity.Address.ui.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiUrls
import cn.DorteMex.Activity.Address.bean.AddressDetailInfo
import cn.DorteMex.Activity.Address.bean.AddressPostData
import cn.DorteMex.Activity.Address.bean.BizMarkTypeData
import cn.DorteMex.Activity.Address.ui.module.AddAddressModule
import cn.DorteMex.Activity.Address.ui.module.AddressBaseModule
import cn.DorteMex.android.R
import cn.DorteMex.domain.Address
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.JsonUtil
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ConfigCategoryItems
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import com.dortemex.ui.component.core.bean.ModuleConfigGroup
import net.tsz.afinal.common.map.LegoObserverTransformer
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.AddressService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.ArrayList

class CheckAddressPage(fragment: Fragment?, bundle: Bundle?) :
    BasePage(fragment, bundle), ConfigCategoryItems {

    /**
     * Set in onViewCreated and returned by getContainerView; being lateinit, reading it before
     * onViewCreated has run throws.
     */
    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView

    private var activityType: String? = null

    private var addressType: String? = null

    private var orderConfirmUI: String? = null

    private var orderType: String? = null

    private var addressId: String? = null

    private var province: String? = null

    private var city: String? = null

    private var district: String? = null

    private var street: String? = null

    /**
     * Read with getInt, so a missing extra gives 0 rather than null.
     */
    private var turnType: Int? = null

    private var businessChannel: String? = null

    private var businessScene: String? = null

    private var source: String? = null

    private var skuId: String? = null

    private var moduleChainInfo: ModuleChainInfo? = null

    /**
     * Route from the matching config with its leading slash removed; while it is null,
     * requestAddressData sends nothing.
     */
    private var routePath: String? = null

    /**
     * Channel and scene of that same config, sent as bizMarkType in the request body; they are
     * separate from businessChannel and businessScene, which come from the launch extras.
     */
    private var groupBusinessChannel: String? = null

    private var groupBusinessScene: String? = null

    override fun onViewCreated(view: View?) {
        recyclerView = view!!.findViewById<RecyclerView>(R.id.lyt_recyclerview)!!
    }

    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without data the activity stays open and no result is set.
        if (data == null) return
        val address = data.getSerializableExtra("address") as Address?
        when {
            resultCode == 99 -> handleSelectedAddress(address)
            requestCode == 1 && address != null -> finishWithAddress(address)
        }
    }

    override fun onChainLoaded(isListEmpty: Boolean) {
        // The module chain arrived (it is in dataCenter): a full refresh.
        onRefreshData(false)
    }

    override fun onChainFailed(networkError: Boolean) {
        // Nothing to do when the module chain could not be loaded.
    }

    fun onRefreshData(isLoccalChange: Boolean) {
        // A local change needs no reload, so only a full refresh (false) reads the chain and
        // requests data.
        if (isLoccalChange) {
            return
        }
        this.moduleChainInfo = dataCenter.moduleChainInfo

        // A null or empty config list sends no request.
        moduleChainInfo?.moduleConfigs?.takeIf { it.isNullOrEmpty().not() }?.let { moduleConfigs ->
            moduleConfigs.forEach {
                // Each matching config overwrites the earlier values, so with several
                // "addressData" entries the last one wins.
                if ("addressData" == it.businessScene) {
                    // Makes the global gateway URL end in a slash, so a host "gw" becomes "gw/"; a
                    // host already ending in "/", or a null host, is assigned as it is.
                    if (it.routeHost != null && it.routeHost.endsWith("/").not()) {
                        ApiUrls.clGatewayUrl = it.routeHost + "/"
                    } else {
                        ApiUrls.clGatewayUrl = it.routeHost
                    }
                    // A leading slash is dropped, so "/a/b" becomes "a/b". Paths without a leading
                    // slash, or a null path, are kept unchanged.
                    this.routePath = it.routePath?.let { rp ->
                        rp.takeIf { rp.startsWith("/") }?.replaceFirst("/", "")
                    } ?: it.routePath

                    this.groupBusinessScene = it.businessScene
                    this.groupBusinessChannel = it.businessChannel
                }
            }
            // Runs even when no config matched; routePath is then still null unless an earlier
            // refresh set it, and the request returns at once.
            requestAddressData()
        }
    }

    override fun onPageCreate(savedInstanceState: Bundle?) {
        super.onPageCreate(savedInstanceState)

        // Module names from the chain map to these classes: four share AddressBaseModule and only
        // the button module uses AddAddressModule.
        this.registerModuleWithName("address_currentContactModule", AddressBaseModule::class.java);
        this.registerModuleWithName("address_currentAddressModule", AddressBaseModule::class.java);
        this.registerModuleWithName("address_contactListModule", AddressBaseModule::class.java);
        this.registerModuleWithName("address_addressListModule", AddressBaseModule::class.java);
        this.registerModuleWithName("address_buttonModule", AddAddressModule::class.java);

        // Extras must be read first, because the defaults below depend on addressType,
        // businessChannel and businessScene.
        loadArguments()
        // A blank channel falls back by addressType: "less" gives "commonChooseContact", while
        // "more", any other value or null gives "commonChooseAddress".
        dataCenter.businessChannel = if (businessChannel.isNullOrBlank()) {
            when (addressType) {
                "more" -> "commonChooseAddress"
                "less" -> "commonChooseContact"
                else -> "commonChooseAddress"
            }
        } else {
            businessChannel
        }
        dataCenter.businessScene =
            if (businessScene.isNullOrBlank()) "chooseAddressPage" else businessScene

        // Passes this page as the callback, so its onChainLoaded starts the data refresh.
        loadModulesWithCallback(false, this)
    }

    fun requestAddressData() {
        routePath ?: return
        val postData = AddressPostData()
        // A missing skuId is sent as an empty string rather than left out.
        postData.skuId = skuId ?: ""
        postData.bizMarkType = BizMarkTypeData().apply {
            this.businessChannel = groupBusinessChannel
            this.businessScene = groupBusinessScene
        }
        // Only a non-empty addressId adds selectedAddressInfo, so an empty "AddressID" extra sends
        // no selection.
        addressId?.takeIf { it.isNullOrEmpty().not() }?.let {
            val selectedAddressData = AddressDetailInfo()
            selectedAddressData.addressId = addressId
            postData.selectedAddressInfo = selectedAddressData
        }
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonString = JsonUtil.GsonString(postData)
        val requestBody = RequestBody.create(mediaType, jsonString)
        val addressService = RetrofitManager.getInstance(19).createService(
            AddressService::class.java
        )
        addressService.getAddressMessage(routePath!!, requestBody)
            .compose(object : LegoObserverTransformer<Response<ModuleConfigGroup>>() {
                // Receives the request JSON, sets pageName and stores that JSON in the dataCenter
                // extras under the routePath key.
                override fun action(
                    customBusinessScene: String?,
                    request: JSONObject,
                ) {
                    dataCenter.pageName = customBusinessScene
                    dataCenter.putExtra(routePath!!, request.toString())
                }
            })
            .subscribe(object : BaseObserver<Response<ModuleConfigGroup>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<ModuleConfigGroup>?,
                ) {
                    // A failed call or missing data leaves the current modules as they are.
                    if (success && response?.data != null) {
                        updateModuleInfos(response.data?.moduleInfos as ArrayList<ModuleConfig>?)
                    }
                }
            })
    }

    fun loadArguments() {
        // All values come from the launch bundle; a missing string key leaves its field null.
        activityType = dataCenter.intentBundle.getString("activityType")
        addressType = dataCenter.intentBundle.getString("addressType")
        orderConfirmUI = dataCenter.intentBundle.getString("OrderConfirmUI")
        orderType = dataCenter.intentBundle.getString("orderType")
        addressId = dataCenter.intentBundle.getString("AddressID")
        province = dataCenter.intentBundle.getString("Provice")
        city = dataCenter.intentBundle.getString("City")
        district = dataCenter.intentBundle.getString("District")
        street = dataCenter.intentBundle.getString("Street")
        turnType = Integer.valueOf(dataCenter.intentBundle.getInt("turnType"))
        source = dataCenter.intentBundle.getString("source")
        businessScene = dataCenter.intentBundle.getString("businessScene")
        businessChannel = dataCenter.intentBundle.getString("businessChannel")
        skuId = dataCenter.intentBundle.getString("skuId")
    }

    fun handleSelectedAddress(address: Address?) {
        // The activity finishes with no result when the address is null or its consignee or
        // cellphone is empty.
        if (address == null || address.consignees.isNullOrEmpty() || address.cellphone.isNullOrEmpty()) {
            activity.finish()
            return
        }
        // For "more" a detailed address is also required.
        if ("more" == addressType && address.addressDetail.isNullOrEmpty()) {
            activity.finish()
            return
        }
        // Example: addressType "more" stamps "2"; "less", "refundBooking" or null stamp "1".
        address.addressType = if ("more" == addressType) "2" else "1"
        val intent = Intent()
        intent.putExtra("address", address)
        intent.putExtra("addressId", address.addressID)
        intent.putExtra("userName", address.consignees)
        intent.putExtra("userTel", address.cellphone)
        // The result code is 109 only for addressType "refundBooking" and RESULT_OK otherwise; the
        // same four extras go back either way.
        activity.setResult(
            if ("refundBooking" == addressType)
                109
            else
                Activity.RESULT_OK, intent
        )
        activity.finish()
    }

    /**
     * Checks nothing and always returns RESULT_OK, leaving the address's addressType unchanged; a
     * null address is still put as the "address" extra.
     */
    fun finishWithAddress(address: Address?) {
        val resultIntent = Intent()
        resultIntent.putExtra("address", address)
        if (address != null) {
            resultIntent.putExtra("addressId", address.addressID)
            resultIntent.putExtra("userName", address.consignees)
            resultIntent.putExtra("userTel", address.cellphone)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

    override fun onCreateView(parent: ViewGroup?): View {
        val from: LayoutInflater = LayoutInflater.from(
            context
        )
        val layout_activity_check_address: View =
            from.inflate(R.layout.layout_check_address_page, parent, false)
        return layout_activity_check_address
    }

}
