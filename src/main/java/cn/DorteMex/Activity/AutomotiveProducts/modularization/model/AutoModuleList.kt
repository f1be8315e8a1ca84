/*
 * A Serializable holder of an untyped action map and a module list.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class AutoModuleList : Serializable {
    /**
     * Typed Any?, so readers must check its runtime type before use.
     */
    val actionMap: Any? = null
    val moduleInfoVoList: List<ModuleInfoVo>? = null
}
