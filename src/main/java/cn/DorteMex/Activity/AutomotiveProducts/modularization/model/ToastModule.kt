/*
 * Single-field wrapper holding an optional ToastInfo, one layer above the toast list.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ToastModule(
    val toastInfo: ToastInfo?
): Serializable
