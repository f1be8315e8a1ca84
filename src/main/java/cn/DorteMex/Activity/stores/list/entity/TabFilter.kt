/*
 * Serializable holder for a tab's label, selection flag and service type.
 */
package cn.DorteMex.Activity.stores.list.entity

import java.io.Serializable

data class TabFilter constructor(
    var text: String,
    var selected: Boolean,
    var serviceType: String
) : Serializable
