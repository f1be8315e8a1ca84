package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * Result of the prospect (new-car insurance) apply call: the page to open.
 */
data class ProspectData(
    var url: String?
) : Serializable
