/*
 * Shows one battery-selection cell on an automotive product page and loads its data from the
 * user's location and current car. An event carrying module ids starts initData, which uses a
 * cached location or runs a device location lookup, then initRequest sends an AutoBatteryRequest
 * to the view model. The view model's live data result is parsed into the cell, shown in a
 * container, republished under another data-center key, and may open the vehicle property dialog.
 * Clicks on the cell are routed by event code to the address map, a service description dialog,
 * the property dialog or ModelsManager car actions, and all of these share the location and
 * address fields.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Address.AddAddressOnMapV3Activity
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.BatterySelectedCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BatteryChoiceResponse
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.BatterySelectedViewHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.battery.BatterySpManager
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest
import cn.DorteMex.Activity.battery.widget.BatteryServiceDialog
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.PositionBean
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.domain.automotiveProducts.VehicleProperties
import cn.DorteMex.location.LocationModel
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.widget.dialogfragment.ChooseCarPropertiesDialogFragment
import cn.dortemex.baseutility.util.LocationUtil
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService as ClickSupportListener
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

/**
 * Holds no data of its own before onCreated: the cell stays hidden until the
 * AUTO_SHOW_BATTERY_SELECTED event leads to a request and the view model answers on the
 * AUTO_BATTERY_SELECTED live data key.
 */
class BatterySelectedModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {

    companion object {

        /**
         * The 3002 to 3005 values are click event codes matched in the click handler, while
         * AUTO_CHANGE_MODELS_LOGIN_REQUEST_CODE is the request code for the login screen opened
         * when a logged-out user picks a car.
         */
        const val AUTO_BATTERY_CAR_SIX = 3002
        const val AUTO_BATTERY_CAR_ADD_CODE = 3003
        const val AUTO_BATTERY_CAR_ADAPTER_CODE = 3004
        const val AUTO_BATTERY_CAR_CHOICE_CODE = 3005
        const val AUTO_CHANGE_MODELS_LOGIN_REQUEST_CODE = 3006
        /**
         * Request code passed when launching the address map screen from jumpToMap.
         */
        const val REQUEST_CODE_BATTERY_ADDRESS = 24

        /**
         * Click event codes for the address row and the service-description entry, matched in the
         * same when block as the 300x codes.
         */
        const val EVENT_AUTO_BATTERY_ADDRESS_CLICK = 1
        const val EVENT_SERVICE_DIALOG = 2
        const val EVENT_AUTO_FLOAT_CLICK = 1001

        /**
         * Key under which every loaded AutoBatteryBean is republished in the data center after the
         * cell is shown.
         */
        const val AUTO_BATTERY_SELECTED_SEND_EXTRADETAILS =
            "AUTO_BATTERY_SELECTED_SEND_EXTRADETAILS"
        /**
         * Event fired from onResume with true when the cached location no longer matches this
         * module's address fields.
         */
        const val AUTO_BATTERY_ADDRESS_CHANGE_REFRESH_MAIN =
            "AUTO_BATTERY_ADDRESS_CHANGE_REFRESH_MAIN"
        /**
         * Event whose JSONObject payload supplies the module ids and starts the first load.
         */
        const val AUTO_SHOW_BATTERY_SELECTED = "AUTO_SHOW_BATTERY_SELECTED"
    }

    /**
     * Built in initModule; the live data observer sets its cells and makes it visible, so it must
     * not be touched before initModule runs.
     */
    private lateinit var mMainContainer: ComponentContainer

    /**
     * Null until the AUTO_SHOW_BATTERY_SELECTED event arrives; initRequest sends it as
     * moduleIdHashSet as it stands.
     */
    private var moduleIds: MutableList<String>? = null

    /**
     * Last non-null response from the view model, read by the service dialog click; a later bean
     * with a null response leaves the old value in place.
     */
    private var mBatteryChoiceResponse: BatteryChoiceResponse? = null

    /**
     * Address and region state, filled either from the cached location or from the device location
     * lookup, and read by initRequest and jumpToMap.
     */
    private var mAddressDetail: String? = null
    private var mAddressName: String? = null

    private var mProvince: String? = null
    private var mCity: String? = null
    private var mDistrict: String? = null
    private var mProvinceId: String? = null
    private var mCityId: String? = null
    private var mDistrictId: String? = null
    /**
     * Coordinates stay at 0.0 when no valid location was obtained, and that zero pair is sent
     * as-is in the request position.
     */
    private var mLat = 0.0
    private var mLng = 0.0

    private var mCarModel: PriviRaDetailModel? = null

    /**
     * Created only when fine location permission is granted; stopped in onPause and destroyed in
     * onDestroy.
     */
    private var mLocationUtil: LocationModel? = null

    /**
     * Filled from the AUTO_PRODUCT_DETAIL_SENSOR live data and handed to every tracking call, even
     * while still null.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Property from the latest response; showProperty does nothing while it is null.
     */
    private var mProperty: VehicleProperties? = null

    /**
     * Lets the first onResume after onCreated pass without the location comparison.
     */
    private var mShouldExecuteOnResume = false

    override fun onBindViewModel() = AutoProductViewModel::class.java

    /**
     * Ignores modelClass and always builds an AutoProductViewModel, so the unchecked cast only
     * holds for the class named in onBindViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application,
            AutoProductModel(application),
            dataCenter
        ) as T
    }

    override fun initModule(registry: CellRegistry) {
        // The type name registered here must match the one given to parseCellFromT in the live
        // data observer, or the cell cannot be built.
        registry.register(
            "BatterySelectedModule", BatterySelectedCell::class.java, ViewHolderCreator(
                R.layout.include_auto_product_battery_selected,
                BatterySelectedViewHolder::class.java,
                LinearLayout::class.java
            )
        )

        mMainContainer = ComponentContainer.Builder(
            "container-linear", this, moduleIndex
        ).build()
        addContainer(mMainContainer, true)
        // Hidden until the first AutoBatteryBean arrives and cells are set.
        mMainContainer.visible = false

        addClickSupport(object : ClickSupportListener {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, event: Int) {
                // Clicks from other cell types or from a cell without data are dropped.
                if (cell !is BatterySelectedCell || cell.t == null) {
                    return
                }
                val data = (cell.t as AutoBatteryBean).batteryChoiceResponse
                // Defaults to 5 when the level is missing or not numeric, so "3" gives 3 while
                // null or "abc" gives 5.
                val adaptaLevels =
                    (data?.choicesVehicleVo?.adaptaLevels ?: "5").toIntOrNull() ?: 5
                when (event) {
                    EVENT_AUTO_BATTERY_ADDRESS_CLICK -> {
                        ProductTrackUtils.trackClick(mProductDetailParam, "送至地址")
                        jumpToMap()
                    }
                    EVENT_SERVICE_DIALOG -> {
                        // Reads the stored response rather than the clicked cell's data, and shows
                        // the dialog only when a service description exists.
                        mBatteryChoiceResponse?.batteryServiceVo?.batteryOnTimeArrive?.serviceDescription?.run {
                            BatteryServiceDialog(
                                activity,
                                "服务说明",
                                this
                            ).show()
                            // The duration is written into the shared tracking parameters before
                            // the click is tracked, and both steps are skipped when timeNumber is
                            // null.
                            mBatteryChoiceResponse?.batteryServiceVo?.batteryOnTimeArrive?.timeNumber?.let { timeNumber ->
                                mProductDetailParam?.apply {
                                    duration = timeNumber.toInt()
                                }
                                ProductTrackUtils.trackClick(mProductDetailParam, "蓄电池服务时效")
                            }
                        }
                    }
                    AUTO_BATTERY_CAR_SIX -> {
                        showProperty()
                    }
                    AUTO_BATTERY_CAR_ADD_CODE -> {
                        ModelsManager.getInstance()
                            .addCar(activity, "PAGE_URL", adaptaLevels, 10002)
                        ProductTrackUtils.trackClick(mProductDetailParam, "车型")
                    }
                    // Edits the car held in the clicked cell's response, which the live data
                    // observer has set to the current car.
                    AUTO_BATTERY_CAR_ADAPTER_CODE -> {
                        ModelsManager.getInstance().editCar(
                            activity,
                            (cell.t as AutoBatteryBean).batteryChoiceResponse?.car,
                            "PAGE_URL",
                            adaptaLevels,
                            3,
                            10002
                        )
                        ProductTrackUtils.trackClick(mProductDetailParam, "车型")
                    }
                    AUTO_BATTERY_CAR_CHOICE_CODE -> {
                        // Logged-out users are sent to the login screen and the car chooser is not
                        // opened on this click.
                        if (UserUtil.getInstance().isNotLogin()) {
                            val intent = Intent(mContext, LoginActivity::class.java).apply {
                                putExtra("ChanId", 666)
                            }
                            fragment.startActivityForResult(
                                intent,
                                AUTO_CHANGE_MODELS_LOGIN_REQUEST_CODE
                            )
                            return
                        }
                        ModelsManager.getInstance()
                            .chooseCar(activity, "/accessory/item", adaptaLevels, 10009)
                        ProductTrackUtils.trackClick(mProductDetailParam, "车型库")
                    }
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        // Reset on each creation so the first resume after it is skipped.
        mShouldExecuteOnResume = false
        observeEventData(AUTO_SHOW_BATTERY_SELECTED, JSONObject::class.java) { data ->
            if (data != null) {
                // A fresh two-entry list per event; optString yields an empty string for a missing
                // key, so both slots are always filled.
                moduleIds = ArrayList<String>()
                moduleIds?.apply {
                    add(data.optString("batteryModuleId"))
                    add(data.optString("batteryButtonBar"))
                }
                initData()
            }
        }

        observeLiveData(
            mViewModel.buildKey("AUTO_BATTERY_SELECTED"),
            AutoBatteryBean::class.java
        ) {
            it?.let {
                // Overwrites the response's car with the current car before the cell is built, so
                // edit clicks pass the car ModelsManager holds now.
                it.batteryChoiceResponse?.car = ModelsManager.getInstance().getCurrentCar()
                val cells = mutableListOf<BaseCell<*, *>>()
                cells.add(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        it, "BatterySelectedModule"
                    )
                )
                it.batteryChoiceResponse?.let { response ->
                    mBatteryChoiceResponse = response
                }

                // Replaces all container cells with the single parsed cell on every load.
                mMainContainer.cells = cells
                mMainContainer.visible = true

                getDataCenter()
                    .getLiveData(
                        AUTO_BATTERY_SELECTED_SEND_EXTRADETAILS, AutoBatteryBean::class.java
                    )
                    .value = it

                // Each load whose response carries a property stores it and opens the property
                // dialog at once.
                it.batteryChoiceResponse?.choicesVehicleVo?.property?.let { property ->
                    mProperty = property
                    showProperty()
                }
            }
        }

        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocationUtil?.destroy()
    }

    override fun onPause() {
        super.onPause()
        mLocationUtil?.stopLocating()
    }

    override fun onResume() {
        super.onResume()
        // Skipped once after onCreated; later resumes, such as returning from the map screen,
        // compare the cache with the fields.
        if (!mShouldExecuteOnResume) {
            mShouldExecuteOnResume = true
            return
        }
        BatterySpManager.getInstance().location?.run {
            // Fires the refresh when the cached detail is empty, differs from mAddressDetail, or
            // the cached district differs from mDistrict.
            if ((this.addressDetail.isNullOrEmpty() || !TextUtils.equals(
                    this.addressDetail,
                    mAddressDetail
                )) || !TextUtils.equals(this.district, mDistrict)
            ) {
                setEventData(AUTO_BATTERY_ADDRESS_CHANGE_REFRESH_MAIN, Boolean::class.java, true)
            }
        }
    }

    fun initData() {
        // A cached location is used directly; only without one does the device lookup run.
        BatterySpManager.getInstance().location?.let {
            setLocationWithCache(it)
        } ?: run {
            initLocation()
        }
    }

    private fun initLocation() {
        // Without permission the request is sent with whatever location state is already held, by
        // default zero coordinates.
        if (PermissionHelper.hasPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            mLocationUtil = LocationModel.createSimple(
                activity,
                object : LocationUtil.LocationCallback2 {
                    override fun onLocationOK(
                        city: String,
                        locationProvince: String,
                        district: String
                    ) {
                        mProvince = locationProvince
                        mCity = city
                        mDistrict = district
                        mLat = StringUtils.parseDouble(LocationUtil.getLatitude())
                        mLng = StringUtils.parseDouble(LocationUtil.getLongitude())
                        // Any non-positive coordinate marks the fix as unusable: both are reset to
                        // 0.0 and nothing is cached, but the request is still sent.
                        if (mLat <= 0 || mLng <= 0) {
                            mLat = 0.0
                            mLng = 0.0
                        } else {
                            // The first point of interest gives the address detail and name; an
                            // empty list keeps the earlier values.
                            val poiList = LocationModel.getPoiList()
                            if (!poiList.isNullOrEmpty()) {
                                mAddressDetail = poiList[0].addr
                                mAddressName = poiList[0].name
                            }

                            // Caching here makes the next initData take the cache path instead of
                            // locating again.
                            BatterySpManager.getInstance().saveLocation(
                                BatteryLocationDataRequest().apply {
                                    this.province = mProvince
                                    this.city = mCity
                                    this.district = mDistrict
                                    this.lat = mLat
                                    // The let block returns mLng, so lng receives the longitude.
                                    this.lng = mLat.let { mLng }
                                    this.addressDetail = mAddressDetail
                                    this.addressName = mAddressName
                                }
                            )
                            HashMap<String, String>().apply {
                                put("addressDetail", mAddressDetail ?: "")
                                put("title", mAddressName ?: "")
                                put("province", mProvince ?: "")
                                put("city", mCity ?: "")
                                put("district", mDistrict ?: "")
                                put("lat", mLat.toString())
                                put("lng", mLat.toString())
                            }
                        }
                        // Runs on both success and error, so a request is always sent once the
                        // lookup ends.
                        initRequest()
                    }

                    override fun onLocationError() {
                        initRequest()
                    }
                })
            mLocationUtil?.locate()
        } else {
            initRequest()
        }
    }

    private fun jumpToMap() {
        // Passes the current location state so the map opens at the held address; coordinates may
        // be 0.0.
        val intent = Intent(context, AddAddressOnMapV3Activity::class.java).apply {
            putExtra("city", mCity)
            putExtra("district", mDistrict)
            putExtra("province", mProvince)
            putExtra("address", mAddressDetail)
            putExtra("lat", mLat)
            putExtra("lng", mLng)
            putExtra("pointText", mAddressName)
            putExtra("pid", dataCenter.params.getString("pid"))
        }
        startActivityForResult(intent, REQUEST_CODE_BATTERY_ADDRESS)
    }

    /**
     * Only this path sets the province, city and district ids, which initRequest then puts into
     * the request position.
     */
    private fun setLocationWithCache(location: BatteryLocationDataRequest) {
        mProvince = location.province
        mCity = location.city
        mDistrict = location.district
        mProvinceId = location.provinceId
        mCityId = location.cityId
        mDistrictId = location.districtId
        mAddressDetail = location.addressDetail
        mAddressName = location.addressName
        mLat = location.lat.toDouble()
        mLng = location.lng.toDouble()
        initRequest()
    }

    /**
     * Opens the property chooser for the single stored property and the current car; choosing a
     * property saves the car only if it is the default one, then reloads through initData.
     */
    private fun showProperty() {
        mProperty?.let {
            val properties = ArrayList<VehicleProperties>()
            properties.add(it)
            val propertiesSelectDialogFragment =
                ChooseCarPropertiesDialogFragment.newInstance(
                    properties,
                    ModelsManager.getInstance().getCurrentCar()
                )
            propertiesSelectDialogFragment.setDismissOptions(false, false)
            propertiesSelectDialogFragment.setCallback(object :
                ChooseCarPropertiesDialogFragment.ChooseEndCallback {
                override fun onPropertySelected(tid: String?) {

                }

                override fun chooseEnd(priviRaDetailModel: PriviRaDetailModel) {
                    mCarModel = priviRaDetailModel
                    if (mCarModel?.isDefaultCar == true) {
                        VehicleDataHelper.saveCar(mCarModel)
                    }
                    initData()
                }

                override fun onBack() {
                    propertiesSelectDialogFragment.dismiss()
                }

            })
            propertiesSelectDialogFragment.show(activity.supportFragmentManager)
        }

    }

    /**
     * Builds the request from the module ids, page pid, current car and location fields; the
     * answer comes back through the AUTO_BATTERY_SELECTED live data observed in onCreated.
     */
    fun initRequest() {
        val data = AutoBatteryRequest().apply {
            moduleIdHashSet = moduleIds
            pid = dataCenter.params.getString("pid")
        }

        val vehicle = ModelsManager.getInstance().getCurrentCar()
        if (vehicle != null) {
            data.vehicle = VehicleBean().apply {
                vehicleId = vehicle.vehicleID
                tid = vehicle.tid
                onRoadTime = vehicle.onRoadMonth
                properties = VehicleDataHelper.parsePropertyList(vehicle.propertyList)
                carId = vehicle.pkid
                displacement = vehicle.paiLiang
                productionYear = vehicle.nian
                // An empty trip distance is sent as 0, otherwise the parsed value.
                distance =
                    if (StringUtils.isEmpty(vehicle.tripDistance)) 0 else StringUtils.parseInt(
                        vehicle.tripDistance
                    )
                // Properties already hold the first parse; they are replaced only when the string
                // is non-empty and parses to at least one entry.
                if (!StringUtils.isEmpty(vehicle.propertyList)) {
                    val list = VehicleDataHelper.parsePropertyList(vehicle.propertyList)
                    if (list.isNotEmpty()) {
                        properties = list
                    }
                }
            }
        }

        data.position = PositionBean().apply {
            latitude = mLat.toString()
            longitude = mLng.toString()
            // Town fields are always sent empty.
            townName = ""
            townId = ""
            addressDetail = mAddressDetail
            districtName = mDistrict
            cityName = mCity
            // City and province ids are set only when a cached location supplied them; after a
            // device lookup they stay unset.
            mCityId?.let {
                cityId = it.toInt()
            }
            provinceName = mProvince
            mProvinceId?.let {
                provinceId = it.toInt()
            }
        }
        data.sourcePath = dataCenter.params.getString("sourcePath")
        mViewModel.loadAutoBattery(data)
    }

}
