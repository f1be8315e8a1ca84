/*
 * Serializable wrapper holding a mutable, nullable list of callback items.
 */
package cn.DorteMex.mediaComponent.entity

import java.io.Serializable

data class MediaCallBack(
    var imageList: MutableList<MediaCallBackItem>?
): Serializable
