/*
 * Passes the retainPopupInfo part of the config JSON to other modules without rendering anything,
 * since initModule registers no cell or container. On every config change that carries a JSON
 * object, the parsed RetainPopupInfoData is written to the live data keyed by CUSTOMERSTAYDATA,
 * and observers read the latest value from there.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.JsonUtils

class OrderSubmitNewCustomerStayModule(
    context: Context?, bridge: ModuleBridge, config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private var data: RetainPopupInfoData? = null
    private var contentData: OrderModuleContentBean? = null

    override fun onModuleConfigChanged(isChanged: Boolean) {
        super.onModuleConfigChanged(isChanged)
        mModuleConfig.getContent()?.let { json ->
            if (json.isJsonObject) {
                contentData = JsonUtils.fromJson(json.toString(), OrderModuleContentBean::class.java)
                data = contentData?.retainPopupInfo
                // `.value =` sets the value synchronously, so this must run on the main thread. A
                // null retainPopupInfo is written too, which replaces any earlier value.
                dataCenter.getOrCreateLiveData(
                    CUSTOMERSTAYDATA, RetainPopupInfoData::class.java
                ).value = data
            }
        }
    }

    override fun initModule(registry: CellRegistry?) {
    }

    companion object NewCustomerStayModuleCompanion {
        val tag: String
            get() = TAG
        private val TAG = "OrderSubmitNewCustomerStayModule"
        val customerStayData: String
            get() = CUSTOMERSTAYDATA
        @JvmField
        val CUSTOMERSTAYDATA = "${TAG}_newCustomerStayData"
    }

}
