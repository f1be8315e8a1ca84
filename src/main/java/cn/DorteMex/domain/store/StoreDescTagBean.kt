/*
 * Pairs an optional parent tag with an optional list of child tags.
 */
package cn.DorteMex.domain.store

import java.io.Serializable

data class StoreDescTagBean(var childTypeInfos: List<StoreDescTag>? = null,
                       var parentTypeInfo: StoreDescTag? = null) : Serializable
