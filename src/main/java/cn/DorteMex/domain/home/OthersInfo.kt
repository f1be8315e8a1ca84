/*
 * Serializable name-value pair; both default to null, so OthersInfo() builds empty.
 */
package cn.DorteMex.domain.home

import java.io.Serializable

data class OthersInfo(
    var name: String? = null,
    var value: String? = null,
) : Serializable
