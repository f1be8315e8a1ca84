/*
 * Queries the device's MediaStore files table for images and videos, newest first by date added,
 * and turns the rows into MediaItem lists for a picker and into AlbumFolder groups by bucket.
 * loadMedia and loadMediaInFolder run on the IO dispatcher. For each row they check the caller's
 * current selection to mark the item selected, give its 1-based position, and flag it unselectable
 * when the selection rules leave no room for it. loadAlbumFolders makes one pass over the same
 * kind of query to pick each bucket's cover and count its rows, while canSelectMedia is the
 * separate check applied when a single item is picked.
 */
package cn.DorteMex.mediaComponent.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import cn.DorteMex.mediaComponent.entity.AlbumFolder
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectType
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 相册媒体扫描工具
 *
 * 使用 Android MediaStore API 查询本地相册的图片和视频资源。
 */
object MediaScanner {

    /**
     * 加载媒体列表（协程化）
     *
     * @param context 上下文
     * @param type 媒体类型
     * @param maxSize 最大可选数量
     * @param selectList 已选择的媒体列表
     * @return 媒体列表
     */
    suspend fun loadMedia(
        context: Context,
        type: MediaType,
        maxSize: Int,
        selectList: List<MediaItem?>?
    ): List<MediaItem> = withContext(Dispatchers.IO) {
        // Returned empty when the query throws; otherwise it gains one item per cursor row, in
        // cursor order.
        val mediaList = ArrayList<MediaItem>()
        // Querying the combined files table lets one cursor carry both images and videos, told
        // apart per row by MEDIA_TYPE.
        val uri = MediaStore.Files.getContentUri("external")

        // DURATION is read for every row but only used when the row is a video; DATA gives the
        // file path that is matched against the selection.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.DATA
        )

        val selection: String
        val selectionArgs: Array<String>
        // Each branch sets both selection and selectionArgs, so the number of ? placeholders
        // matches the number of arguments: two for ALL, one otherwise.
        when (type) {
            MediaType.ALL -> {
                selection = (MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?")
                selectionArgs = arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )
            }

            MediaType.VIDEO -> {
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }

            MediaType.IMAGE -> {
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            }
        }

        // A throwing query leaves the coroutine block early with the empty list; a null cursor
        // instead falls through and also yields an empty list.
        val cursor = try {
            context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            DTReportAPI.s(e, null)
            return@withContext mediaList
        }

        // Computed once before the loop because the selection does not change while rows are read.
        val maxSelectCount = selectList?.size ?: 0
        // Null entries in selectList never count as videos; a null or empty list means no video is
        // selected.
        val hasVideoSelected = selectList?.any { it?.isVideo == true } ?: false

        if (cursor != null) {
            try {
                // use closes the cursor even when reading a row throws; the outer catch then keeps
                // whatever items were added before the failure.
                cursor.use { c ->
                    val idIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val mimeTypeIndex = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val durationIndex = c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
                    val pathIndex = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)

                    // Rows arrive newest first because of the DATE_ADDED DESC sort order, and the
                    // list keeps that order.
                    while (c.moveToNext()) {
                        val id = c.getLong(idIndex)
                        val isVideo =
                            c.getInt(mimeTypeIndex) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        val mediaUri = Uri.withAppendedPath(
                            if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toString()
                        )

                        // Images get an empty string rather than a duration.
                        val timeLength = if (isVideo) {
                            formatDuration(c.getLong(durationIndex))
                        } else {
                            ""
                        }
                        val path = c.getString(pathIndex)

                        // Finds where this row's file path sits in the selection; null or blank
                        // selected paths never match. If the same path appears more than once,
                        // lastOrNull keeps the later index.
                        val selectedIndex = selectList
                            ?.mapIndexedNotNull { index, item ->
                                if (!item?.localPath.isNullOrBlank() && item?.localPath == path)
                                    index to item
                                else null
                            }
                            ?.lastOrNull()

                        val selected = selectedIndex != null
                        // The position is 1-based: with selected paths [a, b, c] and this row at
                        // b, the index is 1 and selectResult is "2".
                        val selectResult = selectedIndex?.let { (it.first + 1).toString() }

                        // 视频：已选过视频且当前项未选中时不可选；其他：已选数量达到 maxSize 且当前项未选中时不可选
                        val unselectable = if (type == MediaType.VIDEO) {
                            // Selected rows are never unselectable, so the user can always
                            // deselect them.
                            hasVideoSelected && !selected
                        } else {
                            // The limit uses equality with the size of selectList: with maxSize 9
                            // and exactly 9 items selected, every unselected row is flagged.
                            maxSize == maxSelectCount && !selected
                        }

                        // Arguments follow MediaItem's constructor order: path, null, video flag,
                        // duration text, selected flag, position text, unselectable flag.
                        mediaList.add(
                            MediaItem(
                                path,
                                null,
                                isVideo,
                                timeLength,
                                selected,
                                selectResult,
                                unselectable
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DTReportAPI.s(e, null)
            }
        }
        // Last expression of the withContext block, so this list is the suspend function's result.
        mediaList
    }

    /**
     * 加载相册分组列表
     *
     * 按 bucket_id 聚合，主页显示同一个相册的媒体，取最新的一张图片/视频作为图标，同时统计数量
     *
     * @param context 上下文
     * @param type 媒体类型
     * @return 相册分组列表
     */
    fun loadAlbumFolders(context: Context, type: MediaType): List<AlbumFolder> {
        // LinkedHashMap keeps buckets in the order their first row appears, so the folder holding
        // the newest item comes first.
        val bucketMap = LinkedHashMap<String, AlbumFolder>()
        // Counts every matched row per bucket, kept apart from the folders because each
        // AlbumFolder is built before its count is known.
        val bucketCountMap = LinkedHashMap<String, Int>()
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.BUCKET_ID,
                MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.DATA
            )
            // Placeholders and arguments come from two separate when expressions that must stay in
            // step: two for ALL, one for IMAGE or VIDEO.
            val selection = when (type) {
                MediaType.ALL -> {
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
                            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                }

                MediaType.VIDEO, MediaType.IMAGE -> {
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                }
            }
            val selectionArgs = when (type) {
                MediaType.ALL -> arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )

                MediaType.IMAGE -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                MediaType.VIDEO -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }
            // Runs on the caller's thread, as this method is not a suspend function and does not
            // switch dispatchers; a null cursor leaves both maps empty.
            context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val bucketIdIdx =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
                val bucketNameIdx =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val idIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val mediaTypeIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val dataIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getString(bucketIdIdx)
                    val bucketName = cursor.getString(bucketNameIdx)
                    val id = cursor.getLong(idIdx)
                    val isVideo =
                        cursor.getInt(mediaTypeIdx) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    val mediaUri = Uri.withAppendedPath(
                        if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    val storagePath = cursor.getString(dataIdx)
                    // Counting happens for every row, including the one that becomes the cover.
                    bucketCountMap[bucketId] = (bucketCountMap[bucketId] ?: 0) + 1
                    if (!bucketMap.containsKey(bucketId)) {
                        // 第一张（date_added DESC 最新的）用作封面
                        bucketMap[bucketId] = AlbumFolder(
                            bucketName,
                            mediaUri,
                            storagePath,
                            bucketId,
                            0
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the folders collected so far are still returned, with counts up to the
            // failing row.
            e.printStackTrace()
            DTReportAPI.s(e, null)
        }
        // Counts are filled in by copy: a bucket with three rows replaces the 0 given at creation
        // with 3.
        return bucketMap.map { (bucketId, folder) ->
            folder.copy(count = bucketCountMap[bucketId] ?: 0)
        }
    }

    /**
     * 加载指定相册内的媒体列表
     *
     * @param context 上下文
     * @param type 媒体类型
     * @param bucketId 相册 ID
     * @param maxSize 最大可选数量
     * @param selectList 已选择的媒体列表
     * @return 媒体列表
     */
    suspend fun loadMediaInFolder(
        context: Context,
        type: MediaType,
        bucketId: String?,
        maxSize: Int,
        selectList: List<MediaItem?>?
    ): List<MediaItem> = withContext(Dispatchers.IO) {
        // Only moves the work onto the IO dispatcher; the private helper takes its arguments in a
        // different order (type, bucketId, context, selectList, maxSize).
        loadMediaInFolderItems(type, bucketId, context, selectList, maxSize)
    }

    /**
     * 内部加载方法
     *
     * 执行 MediaStore 查询并构建 MediaItem 列表，跳过重复的媒体 Uri。
     */
    private fun loadMediaInFolderItems(
        type: MediaType,
        bucketId: String?,
        context: Context,
        selectList: List<MediaItem?>?,
        maxSize: Int
    ): List<MediaItem> {
        // Query and row reading share one try, so any exception returns the items built up to that
        // point.
        val mediaList = ArrayList<MediaItem>()
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.MediaColumns.DATA
            )
            // Kept separate from the bucket filter so it can be wrapped in parentheses below.
            val typeSelection = when (type) {
                MediaType.ALL -> {
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
                            MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                }

                MediaType.VIDEO, MediaType.IMAGE -> {
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                }
            }
            val typeArgs = when (type) {
                MediaType.ALL -> arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )

                MediaType.IMAGE -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                MediaType.VIDEO -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }

            // 加载全部
            val byBucket = !bucketId.isNullOrEmpty() && bucketId != "ALL"
            // The parentheses keep AND from binding tighter than OR: without them, ALL with a
            // bucket would read as image OR (video AND bucket), letting images from every album
            // through.
            val selection = if (byBucket) {
                "(" + typeSelection + ") AND " + MediaStore.Files.FileColumns.BUCKET_ID + "=?"
            } else typeSelection
            // Appending keeps the bucket id last, matching the last placeholder: ALL with bucket
            // "123" gives [image type, video type, "123"]. byBucket guarantees bucketId is
            // non-null here.
            val selectionArgs = if (byBucket) typeArgs + bucketId!! else typeArgs
            // The query filters by media type and, when bucketId names one album, by that bucket;
            // a null, empty or "ALL" bucketId reads every bucket's rows, as in MediaStoreLoader.
            val cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
            )
            // Holds content Uri strings already added, so a row whose id repeats in the cursor is
            // skipped rather than listed twice.
            val displayedKeys = HashSet<String>()
            val maxSelectCount = selectList?.size ?: 0
            val hasVideoSelected = selectList?.any { it?.isVideo == true } ?: false
            if (cursor != null) {
                cursor.use { c ->
                    val idIdx = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val mtIdx = c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val durIdx = c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
                    val pathIdx = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    while (c.moveToNext()) {
                        val id = c.getLong(idIdx)
                        val isVideo = c.getInt(mtIdx) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        val mediaUri = Uri.withAppendedPath(
                            if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id.toString()
                        )
                        val key = mediaUri.toString()
                        // add returns false for a key already present, which skips the rest of
                        // this row.
                        if (!displayedKeys.add(key)) continue
                        val timeLength = if (isVideo) formatDuration(c.getLong(durIdx)) else ""
                        val path = c.getString(pathIdx)
                        // Same path matching as in loadMedia: the last matching index wins and
                        // null or blank selected paths never match.
                        val selectedIndexPair = selectList
                            ?.mapIndexedNotNull { index, item ->
                                if (!item?.localPath.isNullOrBlank() && item?.localPath == path) index to item else null
                            }
                            ?.lastOrNull()
                        val selected = selectedIndexPair != null
                        val selectResult = selectedIndexPair?.let { (index, _) -> (index + 1).toString() }
                        // Same rule as loadMedia: when filtering videos only one may be chosen,
                        // otherwise a selection of exactly maxSize locks the unselected rows.
                        val unselectable = if (type == MediaType.VIDEO) {
                            hasVideoSelected && !selected
                        } else {
                            maxSize == maxSelectCount && !selected
                        }
                        mediaList.add(
                            MediaItem(
                                path,
                                null,
                                isVideo,
                                timeLength,
                                selected,
                                selectResult,
                                unselectable
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DTReportAPI.s(e, null)
        }
        return mediaList
    }

    /** 格式化时长为 mm:ss 字符串 */
    fun formatDuration(durationMs: Long): String {
        // Integer division truncates: 125,500 ms gives 125 s, then 2 minutes and 5 seconds,
        // "02:05". Minutes are not capped at 59, so 3,725,000 ms prints "62:05".
        val totalSeconds = durationMs / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    fun release() {}

    fun clear() {}

    fun onTrimMemory(level: Int) {}

    /** 判断是否可以选择媒体（统一校验逻辑，避免 UI 层重复实现） */
    fun canSelectMedia(
        mContext: Context,
        mediaType: MediaSelectType,
        maxMediaSize: Int,
        videoSize: Int,
        imageSize: Int,
        item: MediaItem,
        mSelectMediaList: List<MediaItem?>?
    ): Boolean {
        // An already checked item always passes, ahead of every limit and size check, so it can be
        // deselected.
        if (item.isChecked) return true
        val selectedCount = mSelectMediaList?.size ?: 0
        // Null entries count toward selectedCount but are ignored when looking for a video.
        val hasVideo = mSelectMediaList?.any { it?.isVideo == true } ?: false
        // A second video is refused whatever maxMediaSize is; isVideo is compared with true, so a
        // null flag counts as not a video.
        if (item.isVideo == true && hasVideo) {
            NotifyMsgHelper.x(mContext, "仅可选择1个视频")
            return false
        }
        // With maxMediaSize 9 and 9 already selected, the tenth pick is refused.
        if (selectedCount >= maxMediaSize) {
            NotifyMsgHelper.x(mContext, "最多可选择${maxMediaSize}个素材")
            return false
        }
        // Size in megabytes from the file on disk: a 5,242,880-byte file gives 5.0. File.length
        // returns 0 for a file that does not exist, so such an item passes the size check.
        val fileSize = File(item.localPath ?: "").length() / 1024.00 / 1024.00
        // The limit is chosen by the picker's mediaType rather than by the item's own isVideo
        // flag; the comparison is strict, so a file of exactly the limit in megabytes passes.
        if (mediaType == MediaSelectType.Video) {
            if (fileSize > videoSize) {
                NotifyMsgHelper.x(mContext, "可上传视频不超过${videoSize}M")
                return false
            }
        } else {
            if (fileSize > imageSize) {
                NotifyMsgHelper.x(mContext, "可上传图片不超过${imageSize}M")
                return false
            }
        }
        // Reached only when every refusal above was skipped; each refusal shows its message before
        // returning false.
        return true
    }

}
