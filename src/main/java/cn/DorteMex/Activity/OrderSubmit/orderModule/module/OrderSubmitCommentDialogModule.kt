/*
 * Whenever the module config changes and its content is a JSON object, this module parses that
 * content into an OrderModuleContentBean and publishes its commonStayInfo through the data
 * center's live data under COMMENTDATA. Anything reading that key receives the value. The module
 * registers no cells.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context

import cn.DorteMex.Activity.OrderSubmit.bean.NewCustomerStayData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean

import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.util.JsonUtil

import com.dortemex.ui.component.binding.CellRegistry

class OrderSubmitCommentDialogModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    private var contentData: OrderModuleContentBean? = null
    private var data: NewCustomerStayData? = null

    companion object {
        val TAG = OrderSubmitCommentDialogModule::class.java.simpleName
        /**
         * Any code that reads the published stay data must use this exact key string.
         */
        val COMMENTDATA = TAG + "_commentData"
    }

    override fun initModule(registry: CellRegistry?) {

    }

    override fun onModuleConfigChanged(changed: Boolean) {
        super.onModuleConfigChanged(changed)
        val content = mModuleConfig.content
        // Content that is null or is not a JSON object leaves contentData and data as they were,
        // and nothing is posted.
        if (content != null && content.isJsonObject) {
            contentData = JsonUtil.fromJson(content.toString(), OrderModuleContentBean::class.java)
            // If the parse result or its commonStayInfo is null, data becomes null, and that null
            // is still posted below.
            data = if (contentData?.commonStayInfo != null) contentData?.commonStayInfo else null
            getDataCenter().getLiveData(COMMENTDATA, NewCustomerStayData::class.java).postValue(data)
        }
    }
}
