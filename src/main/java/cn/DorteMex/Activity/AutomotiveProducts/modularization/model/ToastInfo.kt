/*
 * Wraps a nullable list of ToastDetail entries; under data-class equality a null list differs from
 * an empty one.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ToastInfo(
    val toasts: List<ToastDetail>?
): Serializable
