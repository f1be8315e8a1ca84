/*
 * Process-wide mutable holder for a media list, null until assigned.
 */
package app.media4

import cn.DorteMex.mediaComponent.entity.MediaItem

object MediaPreviewHolder {
    var mediaList: List<MediaItem>? = null
}
