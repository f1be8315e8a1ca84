/*
 * Serializable, all-nullable description of an album folder with its cover, path, bucket and
 * count.
 */
package cn.DorteMex.mediaComponent.entity

import android.net.Uri

import java.io.Serializable

data class AlbumFolder(
    val name: String?,
    val coverUri: Uri?,
    val localPath: String?,
    val bucketId: String?,
    val count: Int?
) : Serializable
