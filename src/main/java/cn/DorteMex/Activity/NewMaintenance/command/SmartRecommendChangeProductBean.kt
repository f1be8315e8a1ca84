/*
 * Serializable payload of ChangeProductCommand that pairs a category item with a maintenance item
 * under a type string.
 */
package cn.DorteMex.Activity.NewMaintenance.command

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

import java.io.Serializable

data class SmartRecommendChangeProductBean(
    val type: String,
    val newCategoryItem: NewCategoryItem,
    val newMaintenanceItem: NewMaintenanceItem
) : Serializable
