/*
 * Shows one album's media of the current MediaType as a three-column grid and loads it page by
 * page. onViewCreated builds the grid, reads the fragment arguments and installs a scroll listener
 * that calls loadNextPage when the grid nears its end. loadFirstPage and loadNextPage take pages
 * from MediaStoreLoader's cache when it has them and otherwise query the media store in pages of
 * 21 inside lifecycleScope. isLoading, hasMore, currentPageIndex, lastDateAdded and loadGeneration
 * hold the paging state that these methods share. Tapping to check an item or to preview one is
 * passed to mMediaSelectProcessListener, and updateSelectStatus later writes the outcome back into
 * items.
 */
package cn.DorteMex.mediaComponent.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.Activity.search.widget.GridSpaceItemDecoration
import cn.DorteMex.mediaComponent.adapter.MediaGridAdapter
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectType
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.util.MediaStoreLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import app.core.support.AppContextHolder
import kotlin.math.min
import kotlinx.coroutines.launch
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

abstract class MediaSelectBaseFragment : BaseRxFragment() {

    var adapter: MediaGridAdapter? = null

    /**
     * The same list instance is given to MediaGridAdapter, so paging appends to it in place and
     * then calls notifyDataSetChanged instead of handing over a new list.
     */
    var items = mutableListOf<MediaItem>()

    /** 初始时已选中的数据 */
    var mSelectAllList = mutableListOf<MediaItem>()

    /** 负责和上方选择区域和选中区域打交道 */
    var mMediaSelectProcessListener: MediaSelectProcessListener? = null

    companion object {

        /**
         * 选中数据，针对切换目录折叠时已有选中数据需要显示状态
         */
        @JvmField
        val MEDIA_INIT_SELECT_DATA = "media_initSelectListData"

        @JvmField
        val MEDIA_INIT_CURRENT_TYPE = "media_initCurrentType"

        @JvmField
        val MEDIA_INIT_BUCKET_ID = "media_initBucketId"
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView(view: View)

    abstract fun initData()

    /**
     * Together with currentBucketId, this forms the key for every cache lookup, cachePage call and
     * query.
     */
    var currentType: MediaType = MediaType.ALL

    /** 当前选中的相册id */
    var currentBucketId: String? = null

    // 最大选择多少张照片
    var maxMediaSize = 9

    var recyclerView: RecyclerView? = null

    /** 数据或者空数据 */
    var mediaAllEmpty: RelativeLayout? = null

    /** 配合去除调用2次load逻辑 */
    var firstInit = true

    // ---------------------------------------------------------------------
    // 分页 & 缓存相关
    // ---------------------------------------------------------------------

    /** 是否正在加载分页数据 */
    private var isLoading = false

    /** 是否还有更多数据可加载 */
    private var hasMore = true

    /** 当前已经加载到的 page 索引（从 0 开始） */
    private var currentPageIndex = -1

    /** 最后一页的最老 dateAdded，用于下一页查询 */
    private var lastDateAdded: Long? = null

    /** 每次重新加载第一页时递增，用于丢弃旧相册的查询结果 */
    private var loadGeneration = 0
    /**
     * Once onAlbumFolderSelected has run, getBundleData keeps the chosen album and does not
     * overwrite it with the argument value.
     */
    private var bucketSelected = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDestroyView() {
        // The adapter field still holds the adapter; only the RecyclerView's reference to it is
        // cleared.
        super.onDestroyView()
        // 释放掉adapter
        recyclerView?.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so a subclass can assign recyclerView and mediaAllEmpty before the
        // null-safe calls below configure them; if they stay null those calls do nothing.
        initView(view)
        getBundleData()
        initData()

        recyclerView?.addItemDecoration(
            GridSpaceItemDecoration(
                DisplayUtil.dpToPx(activity, 2f),
                3, false
            )
        )
        // The span count of 3 matches the span count given to the spacing decoration above.
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)

        val mediaGridAdapter = MediaGridAdapter(
            activity, items,
            false,
            { position, isNeedCheck, resultCallback ->
                val mediaItem = items[position]
                // The item's flag is set before the listener decides, and the listener's
                // four-value verdict is passed unchanged to the adapter through resultCallback.
                mediaItem?.isChecked = isNeedCheck
                mMediaSelectProcessListener?.onProcessSelectMedia(
                    if (mediaItem?.isVideo == true) {
                        MediaSelectType.Video
                    } else {
                        MediaSelectType.Image
                    },
                    mediaItem,
                ) { canChecked, first, second, third ->
                    resultCallback.invoke(canChecked, first, second, third)
                }
            }
        ) { position, item ->
            mMediaSelectProcessListener?.onProcessPreviewMedia(position, item, items)
        }

        adapter = mediaGridAdapter
        recyclerView?.adapter = mediaGridAdapter

        // The preselected list is replaced only when the argument is non-blank, and maxNum
        // defaults to 9 when it is absent.
        arguments?.let {
            val selectListData = it.getString(MEDIA_INIT_SELECT_DATA, "")
            if (!TextUtil.isBlankText(selectListData)) {
                mSelectAllList.clear()
                mSelectAllList.addAll(JsonUtil.parseList(selectListData, MediaItem::class.java))
            }
            maxMediaSize = it.getInt("maxNum", 9)
        }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager

                // 若找不到对应的layoutManager，就不做任何操作
                if(layoutManager !is LinearLayoutManager){
                    // GridLayoutManager is a subclass of LinearLayoutManager, so the grid set
                    // above passes this check.
                    return
                }
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // 当没有正在加载数据且还有有图片未加载时，判断当前滑动的view的可视item和已加载满的item数量有多少判断是否加载后面的图片
                if (!isLoading && hasMore && visibleItemCount + lastVisibleItemPosition >= totalItemCount - 3) {
                    // This fires within 3 items of the end. For example, childCount 12 and first
                    // visible position 30 give 42, and with itemCount 45 the test 42 >= 42 holds.
                    loadNextPage()
                }
            }
        })
    }

    private fun getBundleData(){
        arguments?.let {
            val bucketId = it.getString(MEDIA_INIT_BUCKET_ID, "")
            // A missing bucket argument becomes "", not null.
            if (!bucketSelected) this.currentBucketId = bucketId
        }
    }

    /**
     * 加载第一页，缓存命中时再追加后续的缓存页
     */
    fun loadFirstPage() {
        // Nothing is reset when the fragment is not attached, so an earlier list stays in place.
        if(!isAdded){
            return
        }

        isLoading = true
        // Bumping the generation makes any query still running for the previous album or type fail
        // its generation check and drop its result.
        loadGeneration++
        hasMore = true
        lastDateAdded = null
        currentPageIndex = -1
        items.clear()

        // 优先尝试从缓存获取
        val cachedPage0 = MediaStoreLoader.getPageItems(currentBucketId, currentType, 0, maxMediaSize, mSelectAllList)
        if (!cachedPage0.isNullOrEmpty()) {
            if(AppContextHolder.isDebug()){
                NotifyMsgHelper.showToast(activity, "测试 拿缓存 第0页 size:${cachedPage0.size}")
            }
            items.addAll(cachedPage0)
            currentPageIndex = 0
            // The oldest dateAdded of the last page acts as the cursor that the next media store
            // query starts from.
            lastDateAdded = cachedPage0.lastOrNull()?.dateAdded

            // 追加缓存中的后续页面
            loadMoreCachedPagesIfAvailable()
            setDataOrEmptyVisible()
            isLoading = false
            return
        }

        // isLoading is cleared here because loadNextPage returns at once while it is true.
        isLoading = false
        // 无缓存，触发正常加载
        loadNextPage()
    }

    /**
     * 从缓存中连续取出后续页（最多到当前页之后两页）追加到列表
     */
    private fun loadMoreCachedPagesIfAvailable() {
        // Only the cached pages right after the current one are appended. For example, if
        // currentPageIndex is 0 and the highest cached page is 5, pages 1 and 2 are added. If a
        // page is missing or empty, appending stops there.
        val maxCachedPage = min(
            MediaStoreLoader.getMaxPageIndex(currentBucketId, currentType),
            currentPageIndex + 2
        )

        var nextPageIndex = currentPageIndex + 1

        // 从当前页的下一页开始，连续取出可用的缓存页
        while (nextPageIndex <= maxCachedPage) {
            val items = MediaStoreLoader.getPageItems(currentBucketId, currentType, nextPageIndex, maxMediaSize, mSelectAllList)
            if (items.isNullOrEmpty()) break

            if(AppContextHolder.isDebug()){
                NotifyMsgHelper.showToast(activity, "测试 拿缓存 第${nextPageIndex}页 size:${items.size}")
            }

            this.items.addAll(items)
            lastDateAdded = items.lastOrNull()?.dateAdded
            currentPageIndex = nextPageIndex
            nextPageIndex++
        }
        // hasMore is forced true so that scrolling can still reach pages that are not cached.
        hasMore = true
    }

    /**
     * 加载下一页，优先使用缓存，否则查询媒体库
     */
    private fun loadNextPage() {
        // This guard makes overlapping scroll callbacks start only one load at a time.
        if (isLoading || !hasMore) return

        if (Util.isContextInvalid(context)) return

        isLoading = true
        val nextPageIndex = currentPageIndex + 1

        // 先检查缓存，有数据时直接使用
        val cachedItems = MediaStoreLoader.getPageItems(currentBucketId, currentType, nextPageIndex, maxMediaSize, mSelectAllList)
        if (!cachedItems.isNullOrEmpty()) {
            MediaStoreLoader.getMaxPageIndex(currentBucketId, currentType)

            if(AppContextHolder.isDebug()){
                NotifyMsgHelper.showToast(activity, "测试 拿缓存 第${nextPageIndex}页 size:${cachedItems.size}")
            }

            items.addAll(cachedItems)
            // 更新页面状态
            lastDateAdded = cachedItems.lastOrNull()?.dateAdded
            currentPageIndex = nextPageIndex
            // 缓存命中时认为还可以继续加载
            hasMore = true

            // 刷新界面
            setDataOrEmptyVisible()

            isLoading = false
            return
        }

        // The loader is only asked whether more pages exist when the cache has nothing for the
        // next page.
        hasMore = MediaStoreLoader.hasMorePages(currentBucketId, currentType)
        if(!hasMore){
            // The empty branch of setDataOrEmptyVisible does not notify the adapter, so the grid
            // is notified here first.
            adapter?.notifyDataSetChanged()
            setDataOrEmptyVisible()
            isLoading = false
            return
        }
        val generation = loadGeneration

        lifecycleScope.launch {
            val list = MediaStoreLoader.queryMedia(
                requireContext(),
                currentType,
                21,
                lastDateAdded,
                currentBucketId,
                maxMediaSize,
                mSelectAllList
            )

            // A stale result is thrown away without touching isLoading, because the newer load now
            // owns that flag.
            if (generation != loadGeneration) return@launch

            if(AppContextHolder.isDebug()){
                NotifyMsgHelper.showToast(activity, "测试 查询 第${currentPageIndex}页 size:${list.size}")
            }

            // An empty query ends paging; the cached pages and items stay as they were.
            if (list.isEmpty()) {
                hasMore = false
            } else {
                // 缓存新查询到的数据
                MediaStoreLoader.cachePage(currentBucketId, currentType, nextPageIndex, list, 21)

                // 追加到集合
                items.addAll(list)
                lastDateAdded = list.lastOrNull()?.dateAdded
                // A full page of 21 means more may follow. A shorter page, such as 15 items, sets
                // hasMore to false.
                currentPageIndex = nextPageIndex
                // 每页大小为 21
                hasMore = list.size == 21
            }

            setDataOrEmptyVisible()

            isLoading = false
        }
    }

    private fun setDataOrEmptyVisible(){
        // An empty list shows the placeholder and hides the grid; otherwise the placeholder is
        // hidden and the grid is shown and redrawn.
        if (items.isEmpty()) {
            mediaAllEmpty?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            mediaAllEmpty?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * This can only switch from the placeholder to the grid; it never shows the placeholder or
     * notifies the adapter.
     */
    fun defaultNotifyUI(){
        // 当前有数据，且当前不是展示模式，则需要定向到数据上
        if (items.isNotEmpty()) {
            if(recyclerView?.visibility != View.VISIBLE){
                mediaAllEmpty?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 供外层在展示某个栏目的时候去刷新（或初始化）数据
     */
    fun onAlbumFolderSelected(bucketId: String?) {
        currentBucketId = bucketId
        bucketSelected = true
        // While firstInit is true, or the fragment is not attached, the album id is only stored
        // and no load starts here.
        if (!firstInit && isAdded) {
            loadFirstPage()
        }
    }

    /**
     * The new preselection only affects pages fetched or read from the cache later; items already
     * in the grid keep their flags until updateSelectStatus runs.
     */
    fun onAlbumFolderSetData(selectData: MutableList<MediaItem>?){
        mSelectAllList.clear()
        if(!selectData.isNullOrEmpty()){
            mSelectAllList.addAll(selectData)
        }
    }

    fun updateSelectStatus(data: List<MediaItem>?) {
        // 从整体绑定数据中标注选择状态
        items.onEach {
            // Only the first entry in data with a non-blank localPath equal to this item's path
            // counts, and its index in data gives the selection number. For example, a match at
            // index 2 sets checkNum to "3".
            val indexAfterValue = data?.withIndex()?.filter { value ->
                !value.value?.localPath.isNullOrBlank()
            }?.filter { value ->
                value.value?.localPath == it.localPath
            }?.map { value -> Pair(value.index, value.value) }?.toMutableList()?.firstOrNull()
            // 显示选中序号和是否需要遮罩层
            if (indexAfterValue != null) {
                it.checkNum = (indexAfterValue.first + 1).toString()
                it.isChecked = true
            } else {
                it.isChecked = false
            }
            // A null data list counts as size 0, so no item is masked by the count rule.
            val listSize = (data?:mutableListOf<MediaItem>()).size
            // Unchecked items are masked only when the selection has reached exactly maxMediaSize.
            it.showMaskLayer = listSize == maxMediaSize && !it.isChecked
            if (currentType == MediaType.VIDEO) {
                // In VIDEO mode this replaces the count rule: every unchecked item is masked as
                // soon as any selected item is a video.
                it.showMaskLayer = (data?.any { media -> media?.isVideo == true }?:false) && !it.isChecked
            }
        }
        adapter?.notifyDataSetChanged()
    }
}
