/*
 * Serializable entry holding a nullable path and a type defaulting to null.
 */
package cn.DorteMex.mediaComponent.entity

import java.io.Serializable

data class MediaCallBackItem(
    var pathUrl: String?,
    var type: String? = null
):Serializable
