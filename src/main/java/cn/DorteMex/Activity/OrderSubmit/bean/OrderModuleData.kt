/*
 * Serializable page descriptor holding page and chain identifiers plus the component library's
 * ModuleConfig list.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import com.dortemex.ui.component.core.ModuleConfig
import java.io.Serializable

class OrderModuleData : Serializable {
    var pageId: String? = null
    var chainCode: String? = null
    var moduleInfos: List<ModuleConfig>? = null
}
