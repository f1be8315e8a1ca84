/*
 * Keeps an index, icon URL and title, all as nullable strings.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Promise(
        val locationIndex: String?,
        val iconUrl: String?,
        val title: String?
): Serializable
