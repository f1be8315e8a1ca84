/*
 * Lists the images and/or videos of one media bucket, newest first, as MediaItem entries for a
 * picker. It runs a single query on the external files collection, filtered by media type and
 * bucket ID. Rows whose path matches an entry in selectList are marked checked and given a 1-based
 * order number. Unchecked rows are masked once the selection is full or, in video mode, once any
 * video is selected. Any exception is printed and reported, and the items built so far are
 * returned.
 */
package cn.DorteMex.mediaComponent.util

import android.content.Context
import android.provider.MediaStore
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.ui.DTReportAPI

/**
 * 文件夹内媒体加载逻辑
 */
internal object MediaInFolderLoader {
    @JvmStatic
    fun load(
        type: MediaType,
        bucketId: String,
        context: Context,
        selectList: List<MediaItem?>?,
        maxSize: Int,
    ): List<MediaItem> {
        val mediaItems = ArrayList<MediaItem>()

        try {
            // The shared files collection holds both images and videos, so one query serves every
            // MediaType.
            val collection = MediaStore.Files.getContentUri("external")
            // 根据类型设置查询参数
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.DATA
            )
            // The placeholders must stay in the same order as selectionArgs below: media type
            // values first, then bucketId last.
            val selection = when (type) {
                MediaType.ALL -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.BUCKET_ID}=?"
                MediaType.IMAGE -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.Files.FileColumns.BUCKET_ID}=?"
                MediaType.VIDEO -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.Files.FileColumns.BUCKET_ID}=?"
            }
            val selectionArgs = when (type) {
                MediaType.ALL -> arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                    bucketId
                )
                MediaType.IMAGE -> arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    bucketId
                )
                MediaType.VIDEO -> arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                    bucketId
                )
            }
            // Newest items come first; rows keep this order in the returned list.
            val sort = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"

            context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sort
            )?.use { c ->
                val idColumn = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val mediaTypeColumn = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val durationColumn = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)
                val dataColumn = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                // Null entries in selectList still count toward this size.
                val existSize: Int = selectList?.size ?: 0

                // The result is null when selectList is null; it is later compared with == true,
                // so null acts as "no video selected".
                val isExistVideo = selectList?.any { it?.isVideo == true }

                while (c.moveToNext()) {
                    val id = c.getLong(idColumn)
                    val mediaType = c.getInt(mediaTypeColumn)
                    // Any media type other than video is treated as an image.
                    val isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

                    // 根据媒体类型构建URI
                    val mediaUri = if (isVideo) {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    val duration = if (isVideo) {
                        // Duration is read only for videos; images get an empty string.
                        MediaScanner.formatDuration(c.getLong(durationColumn))
                    } else {
                        ""
                    }

                    val localPath = c.getString(dataColumn)

                    // Rows are matched to selectList by localPath, and blank paths never match.
                    // The index is the position in selectList, so a match at index 2 gets seq "3".
                    val seqWithElement = selectList?.withIndex()
                        ?.filter { it.value?.localPath?.isNotBlank() == true && it.value?.localPath == localPath }
                        ?.map { it.index to it.value }

                    val firstMatch = seqWithElement?.firstOrNull()

                    val seq = firstMatch?.let { (index) -> "${index + 1}" }
                    val select = firstMatch != null

                    // For example, with maxSize 9 and 9 entries in selectList, every unselected
                    // row is masked.
                    var disable = existSize == maxSize && !select

                    // In video mode this replaces the count rule: once any selected entry is a
                    // video, every other row is masked, whatever maxSize is.
                    if (type === MediaType.VIDEO) {
                        disable = isExistVideo == true && !select
                    }

                    mediaItems.add(
                        MediaItem(
                            localPath,
                            null,
                            isVideo = isVideo,
                            duration = duration,
                            checked = select,
                            checkNum = seq,
                            showMaskLayer = disable
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // The error is only printed and reported, so a failing query yields an empty or
            // partial list instead of an exception.
            e.printStackTrace()
            DTReportAPI.s(e, null)
        }

        return mediaItems

    }
}
