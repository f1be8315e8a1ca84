/*
 * Serializable pair of a tip text and a service type, both nullable.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

data class Tips(
    var text: String? = null,
    var serviceType: String? = null
) : Serializable
