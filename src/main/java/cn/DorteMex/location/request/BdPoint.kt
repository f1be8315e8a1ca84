/*
 * Coordinate pair kept as nullable strings, so nothing here parses numbers.
 */
package cn.DorteMex.location.request

import java.io.Serializable

data class BdPoint(
    val latitude: String?,
    val longitude: String?
) : Serializable
