/*
 * Holds service text, image URL and style strings plus an optional time number, with every field
 * nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BatteryOnTimeArrive(
    val serviceDescription: String?,
    val serviceContent: String?,
    val productCardBottomUrl: String?,
    val commitmentLabelImageUrl: String?,
    val timeNumber: Int?,
    val onTimeServiceDesc: String?,
    val onTimeServiceDescStyle: String?
) : Serializable
