/*
 * A predicate that is true when a media item has the same localPath as the target item.
 */
package cn.DorteMex.mediaComponent.ui

import cn.DorteMex.mediaComponent.entity.MediaItem

/**
 * 判断是否与目标媒体的本地路径相同
 */
class MediaSelectActivityV1SamePathPredicate(private val targetMediaItem: MediaItem) : Function1<MediaItem?, Boolean> {
    override fun invoke(t: MediaItem?): Boolean {
        return t?.localPath == targetMediaItem.localPath
    }
}
