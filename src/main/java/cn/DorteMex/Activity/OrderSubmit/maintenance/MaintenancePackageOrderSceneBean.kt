/*
 * Carries one ConfirmOrderPackages together with a list of ConfirmPackages as a single
 * Serializable value.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages
import java.io.Serializable

data class MaintenancePackageOrderSceneBean(
    val confirmOrderPackage: ConfirmOrderPackages,
    val confirmPackageList: List<ConfirmPackages>,
) :
    Serializable
