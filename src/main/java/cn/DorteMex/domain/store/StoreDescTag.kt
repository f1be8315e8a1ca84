/*
 * A serializable tag with optional key, description and value strings, all null by default.
 */
package cn.DorteMex.domain.store

import java.io.Serializable

data class StoreDescTag(var typeKey: String? = null,
                        var typeDesc: String? = null,
                        var typeValue: String? = null) : Serializable
