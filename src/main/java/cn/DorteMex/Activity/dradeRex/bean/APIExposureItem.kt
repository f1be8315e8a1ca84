package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * One feed element reported back to the recommend API: its type and id.
 */
data class APIExposureItem(
    var elementType: String?,
    var elementId: String?
) : Serializable
