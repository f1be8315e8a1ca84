/*
 * Lets the user pick an address or contact entry and hands it back to the calling screen.
 * initModule registers one cell type, builds the single linear container and routes cell clicks.
 * onCreated copies the launch extras into fields. onModuleConfigChanged parses the module's JSON
 * content and, depending on the module code, fills the container with either one current-address
 * or current-contact cell, or a list of address or contact cells. A click either opens the address
 * editor with a bundle built from those fields, or turns the cell's data into an Address and
 * finishes the activity with it as the result. The list size, or 0, is posted under a live-data
 * key that getAddressData exposes.
 */
package cn.DorteMex.Activity.Address.ui.module

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.dortemex.ui.component.json.CustomCellDataParser
import app.imageutil.JsonUtils
import com.dortemex.ui.component.binding.CellRegistry
import app.router3.Router2

import cn.DorteMex.Activity.Address.bean.AddressModuleData
import cn.DorteMex.Activity.Address.bean.AddressParentInfo
import cn.DorteMex.Activity.Address.ui.cell.CheckAddressCell
import cn.DorteMex.Activity.Address.ui.view.CheckAddressView
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.domain.Address
import cn.DorteMex.util.NotifyMsgHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.core.LinearContainer
import style.ContainerStyler

class AddressBaseModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    /**
     * Launch extra. The value "refundBooking" makes clickParent return with result code 109
     * instead of RESULT_OK.
     */
    private var activityType: String? = null

    /**
     * Last parsed module content. It keeps its previous value when new content is not a JSON
     * object.
     */
    private var contentData: AddressModuleData? = null

    /**
     * The only container of this module. It is null until initModule runs, so the ?. calls
     * elsewhere do nothing before then.
     */
    private var baseContainer: BaseContainer? = null

    /**
     * Launch extra. Only "more" changes behaviour: it sets addType to 2, turns on the completeness
     * check in clickParent and makes the returned addressType "2".
     */
    private var addressType: String? = null

    /**
     * Launch extra. When it is non-empty it is forwarded to the editor, and in clickParent it also
     * raises TitleType by one.
     */
    private var mOrderConfirmUI: String? = null

    /**
     * Launch extra, 0 when absent. It is only passed through to the editor.
     */
    private var turnType: Int = 0

    /**
     * Launch extra, "" when absent. "AfterSale" selects the alternative error text in clickParent,
     * and the value is published as live data and forwarded to the editor.
     */
    private var source: String = ""

    /**
     * registry!! throws if the registry is null. The name "AddressModuleCell" must match the type
     * name passed to parseCellFromT and parseCellListFromT below.
     */
    public override fun initModule(registry: CellRegistry?) {
        registry!!.registerCellType(
            "AddressModuleCell",
            CheckAddressCell::class.java,
            CheckAddressView::class.java
        )

        // Builds the container with the default background style and adds it before any cells
        // exist. onModuleConfigChanged fills it later.
        var lp = BaseContainer.ContainerBuilder("container-linear", this, "1")
        var dataBinding = BackgroundStyle.DefaultStyleBuilder()
        var containerStyle = BackgroundStyle(dataBinding)

        lp.container.style = containerStyle
        baseContainer = lp.build()

        addContainer(baseContainer, true)

        // actions 0 and 1 open the address editor, 2 hands the address back to the caller
        val callback = ClickService { v, cell, action ->
            when (action) {
                0, 1 -> updateAddress(cell)
                2 -> clickParent(cell)

            }


        }
        // Any action other than 0, 1 or 2 is ignored.
        addClickSupport(callback)
    }


    override fun onCreated() {
        super.onCreated()

        // Each extra is read once, at creation. Missing strings become null here, except source.
        addressType = dataCenter.intentBundle.getString("addressType")

        mOrderConfirmUI = dataCenter.intentBundle.getString("OrderConfirmUI")

        activityType = dataCenter.intentBundle.getString("activityType")

        turnType = dataCenter.intentBundle.getInt("turnType", 0)

        source = dataCenter.intentBundle.getString("source", "")

        // Publishes source under "AddressBase_sourcePath" so other modules can observe it.
        setLiveData("AddressBase_sourcePath", String::class.java, source)
    }

    override fun onModuleConfigChanged(isChange: Boolean) {
        super.onModuleConfigChanged(isChange)
        var content = mModuleConfig.content
        // Clears first so that, when content is null and the module is hidden, no stale cells
        // remain.
        baseContainer?.clearCells()

        if (null == content) {
            // No content: posts a count of 0 so observers see an empty list, then hides the
            // module.
            dataCenter.getLiveData(ADDRESS_DATA, Int::class.java).postValue(0)
            visible = false
            return
        }

        if (content.isJsonObject) {
            contentData = JsonUtils.fromJson(content.toString(), AddressModuleData::class.java)
        }

        baseContainer?.clearCells()

        // The module code selects which part of contentData is shown. An unknown code leaves the
        // container empty without changing visibility.
        when (mModuleConfig.moduleCode) {
            "address_currentAddressModule" -> {
                baseContainer?.let {
                    val style = LinearContainer.LinearContainerConfig().setPadding(0, 0, 0, 0)
                    ContainerStyler.applyStyle(style, style, it)
                }
                getCell(
                    contentData?.currentAddressInfo,
                    mModuleConfig.moduleCode
                )
            }
            "address_currentContactModule" -> {
                baseContainer?.let {
                    val style = LinearContainer.LinearContainerConfig().setPadding(0, 0, 0, 0)
                    ContainerStyler.applyStyle(style, style, it)
                }
                getCell(
                    contentData?.currentContactInfo,
                    mModuleConfig.moduleCode
                )
            }
            "address_addressListModule" -> {
                baseContainer?.let {
                    // List modules get a bottom padding of 84, while single-cell modules get none.
                    val style = LinearContainer.LinearContainerConfig().setPadding(0, 0, 0, 84)
                    ContainerStyler.applyStyle(style, style, it)
                }
                getListCell(
                    contentData?.addressListInfo?.addressInfos,
                    mModuleConfig.moduleCode
                )
            }
            "address_contactListModule" -> {
                baseContainer?.let {
                    val style = LinearContainer.LinearContainerConfig().setPadding(0, 0, 0, 84)
                    ContainerStyler.applyStyle(style, style, it)
                }
                getListCell(
                    contentData?.contactListInfo?.contactInfos,
                    mModuleConfig.moduleCode
                )
            }
        }

    }

    /**
     * Shows one entry. showType 2 marks the current address and 3 the current contact. A null
     * entry hides the module. Unlike getListCell, this posts no count.
     */
    fun getCell(item: AddressParentInfo?, moduleCode: String) {
        when {
            item != null -> {
                visible = true


                if (moduleCode == "address_currentAddressModule") {
                    item.showType = 2
                } else if (moduleCode == "address_currentContactModule") {
                    item.showType = 3
                }

                var cell = parseCellFromT(
                    CustomCellDataParser(
                        this@AddressBaseModule
                    ), item, "AddressModuleCell"
                )

                baseContainer?.updateCells(listOf(cell))
            }
            else -> {
                visible = false
            }
        }
    }

    /**
     * Shows a list and posts its size. For example, 3 entries post 3 and become 3 cells. showType
     * is 0 for address entries and 1 for contact entries. A null or empty list posts 0 and hides
     * the module.
     */
    fun getListCell(
        item: List<AddressParentInfo>?,
        moduleCode: String
    ) {
        when {
            item != null && item.isNotEmpty() -> {

                dataCenter.getLiveData(ADDRESS_DATA, Int::class.java).postValue(item.size)

                item.forEach {
                    if (moduleCode == "address_contactListModule") {
                        it?.showType = 1
                    } else if (moduleCode == "address_addressListModule") {
                        it?.showType = 0
                    }
                }

                visible = true

                val cells = parseCellListFromT(
                    CustomCellDataParser(
                        this@AddressBaseModule
                    ), item, "AddressModuleCell"
                )
                baseContainer?.updateCells(cells)

            }
            else -> {
                dataCenter.getLiveData(ADDRESS_DATA, Int::class.java).postValue(0)
                visible = false
            }
        }

    }

    /**
     * Returns the clicked entry to the caller. Non-CheckAddressCell cells yield a null address,
     * which only shows an error message. Incomplete "more" addresses are sent to the editor
     * instead of being returned.
     */
    fun clickParent(cell: BaseCell<*, *>?) {
        var type = when (cell) {
            is CheckAddressCell -> {
                cell.addressInfoData
            }
            else -> {
                null
            }
        }


        val address = getAddress(type)
        var addType = 1


        // Example: addressType "more" gives addType 2. Any other value, including null, leaves it
        // at 1.
        if (android.text.TextUtils.equals("more", addressType)) {
            addType = 2
        }

        if (address == null) {
            NotifyMsgHelper.show(
                activity,
                if (source == "AfterSale") "抱歉,寄件地址信息无法获取！" else "抱歉,收货地址信息无法获取！",
                false
            )
            return
        }

        // For "more", a blank detail, province, city or district means the address cannot be
        // returned yet. The editor opens with request code 1 and this method returns early.
        if (android.text.TextUtils.equals("more", addressType) && (TextUtils.isEmpty(address.addressDetail) || TextUtils.isEmpty(
                address.province
            ) || TextUtils.isEmpty(
                address.city
            ) || TextUtils.isEmpty(address.district))
        ) {

            val bundle = Bundle()
            bundle.putSerializable("address", address)
            bundle.putString("addressType", addressType)
            bundle.putBoolean("isFromOrder", true)
            bundle.putInt("showConfirm", 1)

            var TitleType = addType


            // Example: addType 2 with a non-empty mOrderConfirmUI gives TitleType 3. Without it,
            // TitleType stays 2.
            if (!MyCenterUtil.isEmptyString(mOrderConfirmUI)) {
                TitleType = addType + 1
                bundle.putString("OrderConfirmUI", mOrderConfirmUI)
            }
            bundle.putInt("TitleType", TitleType)
            bundle.putString("activityType", "CheckAddressActivity")
            bundle.putInt("type", 1)
            bundle.putInt("turnType", turnType)
            bundle.putString("source", source)

            Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
                .extras(bundle)
                .requestCode(1)
                .navigate(activity)

            return
        }

        // The refund flow finishes with result code 109 and the same extras as the normal path,
        // but leaves addressType untouched.
        if (android.text.TextUtils.equals("refundBooking", activityType)) {
            val intent = Intent()
            intent.putExtra(
                "address",
                address
            )
            intent.putExtra("addressId", address!!.addressID)
            intent.putExtra("userName", address.consignees)
            intent.putExtra("userTel", address.cellphone)
            activity.setResult(109, intent)
            activity.finish()

        } else {
            // The value actually returned is "2" for "more" and "1" otherwise, set by the
            // assignment just below.
            address!!.addressType = "" + addType
            address.addressType =
                if (android.text.TextUtils.equals("more", addressType)) "2" else "1"
            val intent = Intent()
            intent.putExtra(
                "address",
                address
            )
            intent.putExtra("addressId", address.addressID)
            intent.putExtra("userName", address.consignees)
            intent.putExtra("userTel", address.cellphone)
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * Opens the address editor for the clicked entry. The address may be null when the cell is not
     * a CheckAddressCell, and the editor is still opened. Unlike clickParent, TitleType is never
     * raised here, and navigation uses mContext with request code 1.
     */
    fun updateAddress(cell: BaseCell<*, *>?) {

        var type = when (cell) {
            is CheckAddressCell -> {
                cell.addressInfoData
            }
            else -> {
                null
            }
        }

        var address = getAddress(type)
        var addType = 1
        if (android.text.TextUtils.equals("more", addressType)) {
            addType = 2
        }


        val bundle = Bundle()
        bundle.putSerializable("address", address)
        bundle.putString("addressType", addressType)
        bundle.putBoolean("isFromOrder", true)
        bundle.putInt("showConfirm", 1)
        bundle.putInt("TitleType", addType)

        if (!MyCenterUtil.isEmptyString(mOrderConfirmUI)) {
            bundle.putString("OrderConfirmUI", mOrderConfirmUI)
        }
        bundle.putString("activityType", "CheckAddressActivity")
        bundle.putInt("type", 1)
        bundle.putInt("turnType", turnType)
        bundle.putString("source", source)

        Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
            .requestCode(1)
            .extras(bundle)
            .navigate(mContext)
    }

    /**
     * Copies the nested entry fields into an Address. A null entry gives null. Any missing nested
     * object leaves the matching text fields null, while the ID fields become "" through
     * getString.
     */
    fun getAddress(addressInfoData: AddressParentInfo?): Address? {
        var address: Address?
        if (null == addressInfoData) {
            address = null
        } else {
            address = Address()
            address.addressID = addressInfoData.addressId
            address.city = addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.city
            address.cityID =
                getString(addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.cityId)
            address.province = addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.province
            address.provinceID =
                getString(addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.provinceId)
            address.district = addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.district
            address.districtID =
                getString(addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.districtId)
            address.street = addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.street
            address.streetId =
                getString(addressInfoData?.addressInfo?.addressDetailInfo?.areaInfo?.streetId)
            address.addressID = addressInfoData?.addressId
            address.addressDetail = addressInfoData?.addressInfo?.addressDetailInfo?.address
            address.isDefaultAddress = addressInfoData?.isDefaultAddress
            address.consignees = addressInfoData?.consigneeInfo?.userName
            address.cellphone = addressInfoData?.consigneeInfo?.userTel
        }
        return address
    }

    /**
     * Turns an optional integer ID into text. For example, 12 gives "12" and null gives "", never
     * null.
     */
    fun getString(data: Int?): String? =
        when {
            null != data -> data.toString()
            else -> ""
        }


    companion object {
        val TAG: String = "OrderSubmitAddressModule"

        /**
         * Resolves to "OrderSubmitAddressModule_addressData". It is the key for the posted entry
         * count, and getAddressData returns it to other code.
         */
        private val ADDRESS_DATA = "${TAG}_addressData"

        fun getAddressData(): String {
            return ADDRESS_DATA
        }

    }

}
