/*
 * Serializable holder for a single nullable, mutable integer temperature.
 */
package cn.DorteMex.Activity.cms.entity

import java.io.Serializable

data class RealtimeForC(
    var temperature:Int?,
):Serializable
