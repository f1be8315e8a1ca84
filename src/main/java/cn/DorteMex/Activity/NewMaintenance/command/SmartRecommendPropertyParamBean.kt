/*
 * Serializable payload of Go2chooseFivePropertyCommand that pairs a category item with a
 * maintenance item for the property selection page.
 */
package cn.DorteMex.Activity.NewMaintenance.command

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

import java.io.Serializable

data class SmartRecommendPropertyParamBean(
    val newCategoryItem: NewCategoryItem,
    val newMaintenanceItem: NewMaintenanceItem
) : Serializable
