/*
 * Serializable record of a path, name, count and bucket id, each nullable.
 */
package cn.DorteMex.mediaComponent.entity

import java.io.Serializable

data class LastProjectItem(
    val localPath: String?,
    val name: String?,
    val count: Int?,
    val bucketId: String?,
    ) : Serializable
