/*
 * Immutable Serializable record of nullable button data: a Boolean flag, two Double amounts, three
 * strings, plus nested ShareInfo and RouterInfo.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ButtonNeedInfo(
    val spellingButtonDesc: Boolean?,
    val takePrice: Double?,
    val totalReductionPrice: Double?,
    val shareInfo: ShareInfo?,
    val orderChannel: String?,
    val remindParamUrl: String?,
    val couponPackageId: String?,
    val routerInfo: RouterInfo?,
    ) : Serializable
