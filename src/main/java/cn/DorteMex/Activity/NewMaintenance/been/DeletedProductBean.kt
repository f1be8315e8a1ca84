/*
 * Serializable triple naming a removed product by packageType, baoYangType and pid.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class DeletedProductBean(
        val packageType: String,
        val baoYangType: String,
        val pid : String
) : Serializable
