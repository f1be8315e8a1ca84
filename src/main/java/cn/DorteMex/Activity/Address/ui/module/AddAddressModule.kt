/*
 * Shows a single add-address button cell and, on click, opens the address editor with extras built
 * from the launching intent. onCreated copies intent extras into fields and publishes the source
 * path as live data. initModule registers the AddAddressCell type and builds baseContainer; if a
 * config change arrives before that, the container is still null and the parsed cell is dropped.
 * Each config change reparses the JSON content into buttonInfo, which both sets visibility and
 * feeds addAddress. The click handler sends type 0 to addAddress, which either shows the first
 * button's inoperable tip or routes to the editor.
 */
package cn.DorteMex.Activity.Address.ui.module

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.Address.bean.AddressModuleData
import cn.DorteMex.Activity.Address.bean.ButtonInfo
import cn.DorteMex.Activity.Address.ui.cell.AddAddressButtonCell
import cn.DorteMex.Activity.Address.ui.view.CheckButtonView
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

import app.router3.Router2
import app.ui.layout.AlignTopContainer
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import app.imageutil.JsonUtils

class AddAddressModule constructor (context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null

    private var contentData: AddressModuleData? = null

    private var buttonInfo: ButtonInfo? = null

    private var source: String? = null

    private var addressType: String? = null

    private var mOrderConfirmUI: String? = null
    private var turnType = 0
    private var activityType: String? = null
    private var addressSize: Int? = null


    override fun onCreated() {
        super.onCreated()
        // Keeps addressSize in step with the Int published through AddressBaseModule's address
        // live data.
        observeLiveData(AddressBaseModule.getAddressData(), Int::class.java) {
            this@AddAddressModule.addressSize = it
        }
        this.addressType = dataCenter.intentBundle.getString("addressType")
        this.mOrderConfirmUI = dataCenter.intentBundle.getString("OrderConfirmUI")
        this.activityType = dataCenter.intentBundle.getString("activityType")
        this.turnType = dataCenter.intentBundle.getInt("turnType", 0)
        // 上层透出的埋点页面Path
        this.source = dataCenter.intentBundle.getString("source", "")
        // Shares the source path under the AddAddress_sourcePath key through live data.
        setLiveData("AddAddress_sourcePath", String::class.java, source)
    }

    override fun onModuleConfigChanged(isActive: Boolean) {
        super.onModuleConfigChanged(isActive)
        val content = mModuleConfig.content
        // Cells are cleared before parsing, so content that is null or no JSON object leaves
        // the module empty while keeping its previous visibility.
        baseContainer?.clearCells()
        if (content != null && content.isJsonObject) {
            contentData = JsonUtils.fromJson(content.toString(), AddressModuleData::class.java)
            buttonInfo = contentData?.buttonInfo
            if (buttonInfo != null) {
                setVisible(true)
                // Wraps buttonInfo in a cell of the type registered in initModule, and updateCells
                // puts just this one cell into the container.
                val cell = parseCellFromT(CustomCellDataParser(this), buttonInfo, "AddAddressCell")
                baseContainer?.updateCells(listOf(cell))
            } else {
                setVisible(false)
            }
        }
    }


    /**
     * 地址新增
     */
    fun addAddress() {
        val buttonInfos = buttonInfo?.buttonInfos
        // With no sub-buttons there is nothing to act on, so the click is ignored.
        if (buttonInfos == null || buttonInfos.size <= 0) return
        val inoperableTips = buttonInfos[0]?.inoperableTips
        // A non-empty inoperableTips on the first button blocks navigation and is shown as a
        // message instead.
        if (!TextUtils.isEmpty(inoperableTips)) {
            // replace swaps every occurrence, and only when source is exactly AfterSale; other
            // sources see the tip unchanged.
            val tips = if ("AfterSale" == source && inoperableTips != null && inoperableTips.contains("收货")) {
                // 仅修改售后订单取件模块按钮不可操作文案为"取件"
                inoperableTips.replace("收货", "取件")
            } else {
                inoperableTips
            }
            NotifyMsgHelper.showMessage(context, tips)
            return
        }
        val bundle = Bundle()
        val buttonType = buttonInfos[0]?.buttonType
        // buttonType 101 selects TitleType 4, and any other value, null included, selects 3; the
        // addressType put in either branch is replaced below by the value read from the intent.
        if (buttonType == 101) {
            bundle.putString("addressType", "more")
            bundle.putInt("TitleType", 4)
        } else {
            bundle.putString("addressType", "less")
            bundle.putInt("TitleType", 3)
        }
        bundle.putString("source", source)
        bundle.putString("addressType", addressType)
        bundle.putBoolean("isFromOrder", true)
        bundle.putString("UpdateName", "")
        // OrderConfirmUI is forwarded only when MyCenterUtil.isEmptyString reports it non-empty;
        // otherwise the key is absent from the extras.
        if (!MyCenterUtil.isEmptyString(this.mOrderConfirmUI)) {
            bundle.putString("OrderConfirmUI", this.mOrderConfirmUI)
        }
        // The activityType read in onCreated is not forwarded; the editor always receives
        // CheckAddressActivity.
        bundle.putString("activityType", "CheckAddressActivity")
        bundle.putInt("type", 0)
        bundle.putInt("turnType", turnType)

        // Opens the editor route with request code 1, carrying the extras assembled above.
        Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
                .requestCode(1)
                .extras(bundle)
                .open(mContext)
    }

    override fun initModule(registry: CellRegistry?) {

        // The non-null assertion throws if no registry is passed, and the AddAddressCell name must
        // match the one used when parsing the cell in onModuleConfigChanged.
        registry!!.registerCellType("AddAddressCell", AddAddressButtonCell::class.java, CheckButtonView::class.java)

        val containerBuilder = BaseContainer.ContainerBuilder(
                "container-fix-top-bottom", this, "2")

        val config = AlignTopContainer.AlignTopParams.AlignTopParamsBuilder().apply {
            this.alignTop = false
            this.ignoreConsumed = true
        }
        containerBuilder.container.style = AlignTopContainer.AlignTopParams(config)

        baseContainer = containerBuilder.build()
        addContainer(baseContainer!!, true)

        addClickSupport(object : ClickService {
            override fun onClick(v: View?, cell: BaseCell<*, *>?, type: Int) {
                when (type) {
                    // Only click type 0 triggers addAddress; any other type does nothing.
                    0 -> addAddress()
                }
            }
        })
    }
}
