/*
 * Response pairing a coordinate point with its region; either may be null.
 */
package cn.DorteMex.location.request

import java.io.Serializable

data class AddressResInfo(
    val bdPoint: BdPoint?,
    val region: Region?
) : Serializable
