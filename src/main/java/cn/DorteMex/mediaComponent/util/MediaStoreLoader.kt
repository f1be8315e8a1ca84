/*
 * Loads images and videos from MediaStore's external Files table in pages, newest first, and keeps
 * loaded pages in memory keyed by bucket and media type. queryMedia builds a selection from the
 * media type and an optional bucket. Above Q it first tries a Bundle query with a limit, otherwise
 * or on failure a plain query, with later pages taken by DATE_ADDED < lastDateAdded. Whether the
 * Bundle path is tried is held in supportsQueryArgs and mirrored in preferences. Every row read,
 * and every cached page re-read through getPageItems, gets checked, checkNum and mask flags
 * computed from the current selection list.
 */
package cn.DorteMex.mediaComponent.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.image2.MediaFileUtil
import app.monitor.KeyNodeReporter
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.PreferenceUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.core.android.CoreApplication

object MediaStoreLoader {
    /**
     * Stands in for a null bucket in cache keys; as a bucketId passed to queryMedia it adds no
     * bucket filter.
     */
    private const val BUCKET_ALL = "ALL"

    // 页缓存：key = bucketId + "_" + mediaType，value = Map<pageIndex, pageData>
    private val pageCache = mutableMapOf<String, MutableMap<Int, List<MediaItem>>>()
    // 记录最大页码
    private val maxPageIndexes = mutableMapOf<String, Int>()
    // 记录还有没有下一页
    private val hasMoreFlags = mutableMapOf<String, Boolean>()

    /**
     * A null bucket and "ALL" yield the same key, e.g. (null, VIDEO) gives "ALL_VIDEO".
     */
    private fun buildKey(bucketId: String?, type: MediaType): String {
        return "${bucketId ?: BUCKET_ALL}_${type.name}"
    }
    /**
     * Replaces any page already at pageIndex, and the max index only grows, so re-caching page 0
     * after page 3 leaves it at 3. hasMore reflects only this call: a page of 12 with pageSize 20
     * marks the end, even when an earlier page is being re-cached.
     */
    fun cachePage(bucketId: String?, type: MediaType, pageIndex: Int, page: List<MediaItem>,pageSize:Int) {
        val key = buildKey(bucketId, type)
        val thisPageSize = page.size
        pageCache.getOrPut(key) { mutableMapOf() }[pageIndex] = page
        if (pageIndex > (maxPageIndexes[key] ?: -1)) {
            maxPageIndexes[key] = pageIndex
        }
        hasMoreFlags[key] = thisPageSize == pageSize
    }
    fun isPageCached(bucketId: String?, type: MediaType, pageIndex: Int): Boolean {
        val key = buildKey(bucketId, type)
        return pageCache[key]?.containsKey(pageIndex) ?: false
    }
    /**
     * Concatenates pages 0..endPage in index order and skips missing indexes. endPage defaults to
     * the highest cached index, and -1 gives an empty range; with pages 0–2 cached and
     * maxPageIndex 1, only pages 0 and 1 are returned.
     */
    fun getCachedPages(bucketId: String?, type: MediaType, maxPageIndex: Int? = null): List<MediaItem> {
        val key = buildKey(bucketId, type)
        val pages = pageCache[key] ?: return emptyList()
        val result = mutableListOf<MediaItem>()
        val endPage = maxPageIndex ?: (maxPageIndexes[key] ?: -1)
        for (i in 0..endPage) {
            pages[i]?.let { result.addAll(it) }
        }
        return result
    }
    /**
     * The page goes right after the highest cached index, so the first append for a key lands at
     * index 0.
     */
    fun appendPage(bucketId: String?, type: MediaType, page: List<MediaItem>, pageSize: Int) {
        val key = buildKey(bucketId, type)
        val currentMax = maxPageIndexes[key] ?: -1
        cachePage(bucketId, type, currentMax + 1, page,pageSize)
    }

    fun getMaxPageIndex(bucketId: String?, type: MediaType): Int {
        val key = buildKey(bucketId, type)
        return maxPageIndexes[key] ?: -1
    }

    fun hasMorePages(bucketId: String?, type: MediaType): Boolean {
        val key = buildKey(bucketId, type)
        // An unseen key reports true, so a new bucket/type combination always gets its first load.
        return hasMoreFlags[key] ?: true
    }

    /**
     * Recomputes the selection flags of one cached page against selectList and returns that page's
     * items. The MediaItem objects held in the cache are changed in place. If the page isn't
     * cached, an empty list is returned, not null.
     */
    fun getPageItems(
        bucketId: String?,
        type: MediaType,
        pageIndex: Int,
        maxSize: Int,
        selectList: MutableList<MediaItem>?
    ): MutableList<MediaItem>? {
        val items = mutableListOf<MediaItem>()
        val key = buildKey(bucketId, type)
        val pageData = pageCache[key]?.get(pageIndex)
        val selectSize = selectList?.size ?: 0
        // Worked out once per page rather than once per item.
        val isSelectVideo = selectList?.any { MediaFileUtil.isVideo(it.localPath) } == true
        pageData?.let { list ->
            for (item in list) {
                if (item == null) continue
                val selectState = computeSelectionState(
                    type, selectSize, isSelectVideo, maxSize, selectList, item.localPath
                )
                item.checked = selectState["isChecked"] as? Boolean ?: false
                // For an unselected item checkNum is null, and toString() on it stores the text
                // "null".
                item.checkNum =(selectState["checkNum"] as? String).toString()
                item.showMaskLayer = selectState["showMaskLayer"] as? Boolean ?: false
                items.add(item)
            }
        }
        return items
    }

    /**
     * The query-args flag is reset too, so the next queryMedia call reads preferences again and
     * tries the Bundle path.
     */
    fun clearCache() {
        pageCache.clear()
        maxPageIndexes.clear()
        hasMoreFlags.clear()
        clearQueryArgsFlag()
    }

    fun clearQueryArgsFlag() {
        saveQueryArgsSupport(true)
        // The stored boolean is reset to its default of true; setting the
        // field to null makes the next queryMedia call read preferences again.
        supportsQueryArgs = null // 强制下次重新测试
    }

    /**
     * Nothing here writes to the page cache. A null lastDateAdded fetches the newest rows;
     * otherwise only rows added strictly before that DATE_ADDED value match.
     */
    public fun queryMedia(
        context: Context,
        mediaType: MediaType,
        pageSize: Int,
        lastDateAdded: Long? = null,
        bucketId: String? = null,
        maxSize: Int,
        selectList: List<MediaItem>?
    ): List<MediaItem> {
        // Loaded lazily; the preference defaults to true.
        if (supportsQueryArgs == null) {
            supportsQueryArgs = readQueryArgsSupport()
        }
        val resolver = context.contentResolver
        val mediaList = mutableListOf<MediaItem>()
        // The external Files collection holds every file type, which is why a MEDIA_TYPE clause is
        // always added below.
        val collection = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
        )
        val selectionBuilder = StringBuilder()
        val selectionArgsList = mutableListOf<String>()
        when (mediaType) {
            MediaType.IMAGE -> {
                selectionBuilder.append("${MediaStore.Files.FileColumns.MEDIA_TYPE}=?")
                selectionArgsList.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            }

            MediaType.VIDEO -> {
                selectionBuilder.append("${MediaStore.Files.FileColumns.MEDIA_TYPE}=?")
                selectionArgsList.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }

            MediaType.ALL -> {
                selectionBuilder.append("${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?,?) ")
                selectionArgsList.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                selectionArgsList.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            }
        }
        // The type clause is wrapped before AND is added, e.g. "(media_type=?) AND bucket_id=?"
        // with args [image type, bucketId].
        if (!bucketId.isNullOrEmpty() && bucketId != BUCKET_ALL) {
            selectionBuilder.insert(0, "(")
                .append(") AND ")
                .append("${MediaStore.MediaColumns.BUCKET_ID}=?")
            selectionArgsList.add(bucketId)
        }
        val selection = selectionBuilder.toString()
        var useArgs = false
        // The Bundle path is only tried above Q; on Q and below the legacy query always runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            useArgs = queryWithArgs(
                resolver, collection, projection,
                MediaStore.MediaColumns.DATE_ADDED+" DESC",
                selection, selectionArgsList, pageSize, lastDateAdded,
                mediaList, maxSize, selectList, mediaType, context
            )
        }
        // This also runs when queryWithArgs rejected its page, because that path clears mediaList
        // before returning false.
        if (!useArgs) {
            queryLegacy(
                resolver, collection, projection,
                MediaStore.MediaColumns.DATE_ADDED+" DESC",
                selection, selectionArgsList, pageSize, lastDateAdded,
                mediaList, maxSize, selectList, mediaType
            )
        }
        return mediaList
    }

    private fun queryLegacy(
        resolver: ContentResolver, uri: Uri, projection: Array<String>, sortOrder: String,
        selectionBase: String, selectionArgsList: List<String>, pageSize: Int,
        lastDateAdded: Long?, items: MutableList<MediaItem>, maxSize: Int,
        selectList: List<MediaItem?>?, type: MediaType
    ) {
        val finalSelection = if (lastDateAdded != null) "$selectionBase AND ${MediaStore.Images.ImageColumns.DATE_ADDED} < ?" else selectionBase
        val finalSelectionArgs =
            if (lastDateAdded != null) (selectionArgsList + lastDateAdded.toString()).toTypedArray()
            else selectionArgsList.toTypedArray()

        // Before R the row limit travels inside the sort order. From R on this path adds no limit,
        // so every matching row is read.
        val legacySortOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {sortOrder} else sortOrder + " LIMIT $pageSize"

        try {
            // use closes the cursor; a null cursor leaves items unchanged.
            resolver.query(uri, projection, finalSelection, finalSelectionArgs, legacySortOrder)?.use { cursor ->
                readCursorItems(cursor, items, maxSize, selectList, type)
            }
        } catch (e: Exception) {
            KeyNodeReporter.reportError("相册分页", FilterRouterAtivityEnums.bbsSelectMedia.toString(), e.message?:"")
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }
    @RequiresApi(Build.VERSION_CODES.O)
    private fun queryWithArgs(
        resolver: ContentResolver, uri: Uri, projection: Array<String>, sortOrder: String,
        selectionBase: String, selectionArgsList: List<String>, pageSize: Int,
        lastDateAdded: Long?, items: MutableList<MediaItem>, maxSize: Int,
        selectList: List<MediaItem?>?, type: MediaType, context:Context
    ): Boolean {
        // Only a stored false skips this path; null and true both attempt it.
        if (supportsQueryArgs == false) return false
        return try {
            val bundle = Bundle().apply {
                putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                // The offset stays 0 because later pages come from the DATE_ADDED < ? condition,
                // not from skipping rows.
                putInt(ContentResolver.QUERY_ARG_OFFSET, 0)
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(sortOrder))
                val finalSelection = if (lastDateAdded != null)
                    "$selectionBase AND ${MediaStore.Images.ImageColumns.DATE_ADDED} < ?" else selectionBase
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, finalSelection)
                val finalSelectionArgs = if (lastDateAdded != null)
                    (selectionArgsList + lastDateAdded.toString()).toTypedArray() else selectionArgsList.toTypedArray()
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, finalSelectionArgs)
            }
            resolver.query(uri, projection, bundle, null)?.use { cursor ->
                readCursorItems(cursor, items, maxSize, selectList, type)
                // If any returned path ends in one of the listed non-media extensions, the page is
                // discarded and the flag is stored as false. queryMedia then runs queryLegacy for
                // this and later calls.
                if (!isPageValid(items, pageSize,selectionArgsList)) {
                    KeyNodeReporter.reportError("相册分页", FilterRouterAtivityEnums.bbsSelectMedia.toString(), "降级keyset")
                    items.clear()
                    supportsQueryArgs = false
                    saveQueryArgsSupport(false)
                    return false
                }
                // Preferences are written only when the flag was not already true.
                if (supportsQueryArgs == null || supportsQueryArgs == false) {
                    supportsQueryArgs = true
                    saveQueryArgsSupport(true)
                }
                return true
            } ?: false
        } catch (e: Exception) {
            KeyNodeReporter.reportError("相册分页", "/bbs/selectMedia", e.message?:"")
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
            supportsQueryArgs = false
            saveQueryArgsSupport(false)
            false
        }
    }
    /**
     * null means preferences have not been read yet.
     */
    private var supportsQueryArgs: Boolean? = null
    private const val QUERY_ARGS_KEY = "device_supports_query_args"
    private const val QUERY_ARGS_MIN_SDK = Build.VERSION_CODES.LOLLIPOP
    private fun readQueryArgsSupport(): Boolean? {
        return PreferenceUtil.getBoolean(
            CoreApplication.getInstance().applicationContext,
            QUERY_ARGS_KEY,
            true,
            PreferenceUtil.SP_KEY.TH_BBSCONFIG
        )
    }

    private fun saveQueryArgsSupport(value: Boolean) {
        PreferenceUtil.putBoolean(
            CoreApplication.getInstance().applicationContext,
            QUERY_ARGS_KEY,
            value,
            PreferenceUtil.SP_KEY.TH_BBSCONFIG
        )
    }
    @SuppressLint("DefaultLocale")
    private fun formatDuration(ms: Long): String {
        // Minutes are not capped at 60: 3725000 ms is 3725 s, which gives 62 minutes and 5
        // seconds, "62:05".
        val totalSeconds = ms / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
    private fun isPageValid(
        items: List<MediaItem?>,
        expectedPageSize: Int,
        selectionArgsList: List<String>
    ): Boolean {
        // Every branch in queryMedia adds at least one type argument, so with its queries this
        // check always runs.
        if (selectionArgsList.isNotEmpty()) {
            val invalidFileRegex = Regex(".*\\.(txt|doc|pdf|zip|apk|exe|dll|so|xml|json|log|tmp)$")
            val hasInvalid = items.any {
                // A null path becomes "", which never matches the regex.
                val path = it?.localPath?.lowercase() ?: ""
                invalidFileRegex.matches(path)
            }
            if (hasInvalid){ return false}
        }
        return true
    }
    /**
     * 从 Cursor 中读取数据，并根据当前选中列表给每个 item 设置勾选状态、勾选序号和灰色遮罩标记
     */
    private fun readCursorItems(
        cursor: Cursor,
        items: MutableList<MediaItem>,
        maxSize: Int,
        selectList: List<MediaItem?>?,
        mediaType: MediaType
    ) {
        // getColumnIndexOrThrow throws if a column is absent; all five are requested in
        // queryMedia's projection.
        val idCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        val mediaCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
        // VideoColumns.DURATION names the same column as MediaColumns.DURATION in the projection.
        val durationCol = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
        val dataCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val dateAddedCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)

        val selectSize = selectList?.size ?: 0
        val isSelectVideo = selectList?.any { MediaFileUtil.isVideo(it?.localPath) } == true

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idCol)
            val isVideo = cursor.getInt(mediaCol) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            // Images get an empty duration, and their duration column is not read.
            val duration = if (isVideo) formatDuration(cursor.getLong(durationCol)) else ""
            val localPath = cursor.getString(dataCol)
            // DATE_ADDED is in seconds and is kept as complianceTime, the same unit the DATE_ADDED
            // < ? condition compares against.
            val dateAdded = cursor.getLong(dateAddedCol)

            val selectState = computeSelectionState(
                mediaType, selectSize, isSelectVideo, maxSize, selectList, localPath
            )
            items.add(
                MediaItem(
                    localPath,
                    null,
                    isVideo = isVideo,
                    duration = duration,
                    checked = selectState["isChecked"] as? Boolean ?: false,
                    checkNum =  (selectState["checkNum"] as? String).toString(),
                    showMaskLayer = selectState["showMaskLayer"] as? Boolean ?: false,
                    complianceTime = dateAdded,
                    id = id
                )
            )
        }
    }
    /**
     * An item matches the first selected entry with an equal, non-blank path, and its checkNum is
     * that entry's 1-based position, e.g. third in selectList gives "3". On the VIDEO tab, any
     * selected video masks every unselected item. Elsewhere the mask appears only when selectSize
     * equals maxSize, e.g. 9 of 9.
     */
    private fun computeSelectionState(
        type: MediaType,
        selectSize: Int,
        isSelectVideo: Boolean,
        maxSize: Int,
        selectList: List<MediaItem?>?,
        itemLocalPath: String?
    ): Map<String, Any?> {
        // 查找当前 item 是否已选中（考虑路径为空的情况）
        val indexedItem = selectList?.withIndex()?.firstOrNull { (_, selected) ->
            !selected?.localPath.isNullOrBlank() && selected?.localPath == itemLocalPath
        }
        val checked = indexedItem != null
        val checkNum = indexedItem?.let { (index, _) -> (index + 1).toString() }
        val showMaskLayer = when (type) {
            MediaType.VIDEO -> isSelectVideo && !checked
            else -> maxSize == selectSize && !checked
        }
        // Keys are plain strings and callers cast the values, so a renamed key reads as false or
        // null.
        return hashMapOf(
            "isChecked" to checked,
            "checkNum" to checkNum,
            "showMaskLayer" to showMaskLayer
        )
    }
}
