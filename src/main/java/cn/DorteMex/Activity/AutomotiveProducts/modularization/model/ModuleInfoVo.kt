/*
 * Serializable value of five nullable module fields; data class equality compares all five.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ModuleInfoVo(val moduleId: String?, val moduleIndex: Int?, val moduleLoadOrder: Int?, val moduleName: String?, val moduleType: String?) : Serializable
