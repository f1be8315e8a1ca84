/*
 * Pages media items from MediaStoreLoader into a three-column grid, taking each page from the
 * loader's page cache when one is stored and otherwise querying 21 items at a time after the last
 * item's dateAdded. loadFirstPage resets the paging state, bumps a generation counter and pulls
 * page 0 plus up to two more cached pages. Scrolling near the end calls loadNextPage.
 * onViewCreated wires the decoration, layout manager, adapter and scroll listener onto whatever
 * recyclerView the subclass's initView assigned. Selection comes in through updateSelectStatus and
 * onAlbumFolderSetData, and goes out through mMediaSelectProcessListener.
 */
package cn.DorteMex.mediaComponent.ui.fragment.v1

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
import kotlinx.coroutines.launch
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

abstract class MediaSelectBaseFragmentV1 : BaseRxFragment() {

    abstract val layoutResId: Int

    abstract fun initView(view: View)

    abstract fun initData()

    /**
     * Paging cursor passed to queryMedia: the dateAdded of the last item appended, reset to null
     * by loadFirstPage.
     */
    private var lastDateAdded: Long? = null
    /**
     * -1 means no page is loaded yet, so the next page requested is 0.
     */
    private var currentPageIndex = -1
    private var hasMore = true
    private var isLoading = false
    /**
     * Each coroutine captures this value, and loadFirstPage increments it, so a query started for
     * an earlier bucket or type discards its result instead of appending to the new list.
     */
    private var loadGeneration = 0
    /**
     * Once a folder is picked, getBundleData no longer overwrites currentBucketId with the
     * argument value.
     */
    private var bucketSelected = false

    /**
     * Appends up to two stored pages after the current one. With currentPageIndex 0 and maxPage 5,
     * pages 1 and 2 are tried, stopping at the first page that is missing or empty.
     */
    private fun loadMoreCachedPagesIfAvailable() {
        val currentBucket = currentBucketId
        val currentFilter = currentType

        val maxPage = MediaStoreLoader.getMaxPageIndex(currentBucket, currentFilter)
        var nextPage = currentPageIndex + 1
        val prefetchCount = 2

        var lastPrefetched = minOf(maxPage, currentPageIndex + prefetchCount)

        while (nextPage <= lastPrefetched) {

            val nextPageItems = MediaStoreLoader.getPageItems(currentBucket, currentFilter, nextPage,maxMediaSize,mSelectAllList)
            if (nextPageItems == null || nextPageItems.isEmpty()) break

            if (AppContextHolder.isDebugMode()) NotifyMsgHelper.show(activity,"测试 拿缓存 第${nextPage}页 size:${nextPageItems.size}")

            items.addAll(nextPageItems)
            lastDateAdded = nextPageItems.lastOrNull()?.dateAdded
            currentPageIndex = nextPage
            nextPage++
        }
        // Left true even when the cache ran out, so the next scroll goes through loadNextPage,
        // which asks hasMorePages before querying.
        hasMore = true
    }

    private fun loadNextPage() {
        // Both flags are shared with the scroll listener, so at most one page load is in flight.
        if (isLoading || !hasMore) return
        if(!Util.isContextInvalid(context)){
            isLoading = true
            val nextPage = currentPageIndex + 1
            val bucket = currentBucketId
            val filter = currentType
            val generation = loadGeneration

            // Cache hit: append synchronously and return without launching a query.
            val cached = MediaStoreLoader.getPageItems(bucket, filter, nextPage,maxMediaSize,mSelectAllList)
            if (cached != null && cached.isNotEmpty()) {
                if (AppContextHolder.isDebugMode()) NotifyMsgHelper.show(activity,"测试 拿缓存 第${nextPage}页 size:${cached.size}")
                items.addAll(cached)
                lastDateAdded = cached.lastOrNull()?.dateAdded
                currentPageIndex = nextPage
                hasMore = true
                setDataOrEmptyVisible()
                isLoading = false
                return
            }else{
                hasMore = MediaStoreLoader.hasMorePages(bucket, filter)
                if (!hasMore) {
                    isLoading = false
                    adapter?.notifyDataSetChanged()
                    setDataOrEmptyVisible()
                    return
                }

                lifecycleScope.launch{
                    val result = MediaStoreLoader.queryMedia(requireContext(),filter,21,lastDateAdded,bucket,maxMediaSize,mSelectAllList)
                    // A stale result returns here without touching isLoading, because the newer
                    // loadFirstPage has already reset it.
                    if (generation != loadGeneration) return@launch
                    if (AppContextHolder.isDebugMode()) NotifyMsgHelper.show(activity,"测试 查询 第${currentPageIndex}页 size:${result.size}")
                    if (result.isNotEmpty()) {
                        // Stores the page under its index so a later loadFirstPage for the same
                        // bucket and type can serve it from cache.
                        MediaStoreLoader.cachePage(bucket, filter, nextPage, result,21)
                        items.addAll(result)
                        lastDateAdded = result.lastOrNull()?.dateAdded
                        currentPageIndex = nextPage
                        // A full page suggests more may exist. For example, 15 results mean the
                        // end was reached.
                        hasMore = result.size == 21
                    } else {
                        hasMore = false
                    }
                    setDataOrEmptyVisible()
                    isLoading = false
                }
            }
        }
    }

    /**
     * Switches between the empty view and the grid, and notifies the adapter only when there is
     * something to show.
     */
    private fun setDataOrEmptyVisible(){

        if(items.isEmpty()){
            mediaAllEmpty?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }else{
            mediaAllEmpty?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only reveals the grid when items exist. It never hides it and never notifies the adapter.
     */
    fun defaultNotifyUI(){
        if(items.isNotEmpty()){
            if(recyclerView?.visibility!=View.VISIBLE){
                mediaAllEmpty?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    var currentType: MediaType = MediaType.ALL
    var currentBucketId: String? = null
    var items: MutableList<MediaItem> = mutableListOf()
    var mediaAllEmpty: RelativeLayout? = null
    var adapter: MediaGridAdapter? = null
    var firstInit: Boolean = true
    var recyclerView: RecyclerView? = null;
    var mSelectAllList: MutableList<MediaItem> = mutableListOf()
    var maxMediaSize :Int= 9
    /**
     * Restarts paging for currentBucketId and currentType. It does nothing until the fragment is
     * attached.
     */
    fun loadFirstPage() {
        if(!isAdded){
            return
        }

        currentType.toString()
        isLoading = true
        hasMore = true
        lastDateAdded = null
        currentPageIndex = -1
        // Invalidates any query still running from the previous load.
        loadGeneration++
        items.clear()
        val cached = MediaStoreLoader.getPageItems(currentBucketId, currentType, 0,maxMediaSize,mSelectAllList)
        if (cached != null && cached.isNotEmpty()) {
            if (AppContextHolder.isDebugMode()) NotifyMsgHelper.show(activity,"测试 拿缓存 第0页 size:${cached.size}")
            items.addAll(cached)
            lastDateAdded = cached.lastOrNull()?.dateAdded
            currentPageIndex = 0
            loadMoreCachedPagesIfAvailable()
            setDataOrEmptyVisible()
            isLoading = false
            return
        }else{
            // Cleared first because loadNextPage returns at once while isLoading is true.
            isLoading = false
            loadNextPage()
        }
    }

    /**
     * Records the bucket. It reloads immediately only when firstInit is false and the fragment is
     * attached.
     */
    fun onAlbumFolderSelected(bucketId: String?) {
        currentBucketId = bucketId
        bucketSelected = true
        currentType.toString()
        if (!firstInit && isAdded){
            loadFirstPage()
        }
    }

    /**
     * Replaces the selected list that is handed to the loader with every page request. Null or
     * empty input just clears it.
     */
    fun onAlbumFolderSetData(mData: List<MediaItem>?) {
        mSelectAllList.clear()
        if(!mData.isNullOrEmpty()){
            mSelectAllList.addAll(mData)
        }
    }

    companion object {
        /**
         * Argument keys. The maximum count is read separately under "maxNum".
         */
        const val MEDIA_INIT_CURRENT_TYPE = "media_initCurrentType"
        const val MEDIA_INIT_BUCKET_ID = "media_initBucketId"
        const val MEDIA_INIT_SELECT_DATA = "media_initSelectListData"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and dropping the view references lets the destroyed view hierarchy
        // be released while the fragment instance lives on.
        recyclerView?.adapter = null
        recyclerView = null
        mediaAllEmpty = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Runs after initView and before initData, so initData already sees the bucket taken from
        // the arguments.
        getBundleData()
        initData()
        // 2dp spacing across 3 spans, matching the three-column GridLayoutManager below.
        val decoration = GridSpaceItemDecoration(
            DisplayUtil.dpToPx(activity, 2f),3,
            false
        )
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        // The adapter holds the same items list, so pages appended later appear after
        // notifyDataSetChanged. The check callback indexes items by media, mirrors the checked
        // state there and reports the item as Video or Image.
        adapter = MediaGridAdapter(activity, items, false,
            onCheckedChange = { media, selected, result ->
                items.get(media)?.isChecked = selected
                mMediaSelectProcessListener?.onProcessSelectMedia(if(items.get(media)?.isVideo==true) MediaSelectType.Video else MediaSelectType.Image, items.get(media), result)

            },
            onMediaGridItemClickListener = { position, item ->
                mMediaSelectProcessListener?.onProcessPreviewMedia(position, item,items)

            })
        recyclerView?.adapter = adapter
        // Restores the preselected list from JSON and the maximum selection count, which defaults
        // to 9. These are read after the adapter exists but before any page is loaded.
        arguments?.let {
            val mSelectReJson = it.getString(MEDIA_INIT_SELECT_DATA, "")
            if (!TextUtil.isBlankText(mSelectReJson)) {
                mSelectAllList.clear()
                val list = JsonUtil.parseList(mSelectReJson, MediaItem::class.java)
                mSelectAllList.addAll(list)
            }
            maxMediaSize = it.getInt("maxNum",9)

        }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // GridLayoutManager is a LinearLayoutManager, so this cast succeeds for the grid
                // set above.
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val visibleItemCount = lm.childCount
                val totalItemCount = lm.itemCount
                val firstVisible = lm.findFirstVisibleItemPosition()
                if (!isLoading && hasMore) {
                    // Trigger when within last 3 items of the list
                    if ((firstVisible + visibleItemCount) >= (totalItemCount - 3)) {
                        loadNextPage()
                    }
                }
            }
        })
    }

    /**
     * Re-derives checked, order number and mask for every loaded item from the selected list, then
     * refreshes the whole grid.
     */
    fun updateSelectStatus(mSelectedList: List<MediaItem?>?) {
        mSelectedList?.size
        items.let {
            for (item in it) {

                //找出下标
                val match = mSelectedList?.withIndex()
                    ?.filter { !it.value?.localPath.isNullOrBlank() && it.value!!.localPath == item?.localPath }
                    ?.map { it.index to it.value }
                    ?.firstOrNull()
                if (match != null) {
                    // checkNum is the 1-based position in the selected list. A match at index 2
                    // shows "3".
                    item?.checkNum = (match.first + 1).toString()
                    item?.isChecked = true
                } else {
                    item?.isChecked = false
                }

                //mSelectedList大小 = 最大允许数 遮罩层显示（mSelectedList数量为0不存在最大允许数等于0所以不影响）
                item?.showMaskLayer = (mSelectedList?.size?:0) == maxMediaSize && item?.isChecked != true

                //mSelectedList存在视频,items列表的放开的为视频类型，其他类型遮罩层显示 (mSelectedList数量为0或者全是图片所以不影响）
                if(currentType == MediaType.VIDEO){
                    val existVideo = mSelectedList?.any { it?.isVideo == true }
                    item?.showMaskLayer =
                        existVideo == true && item?.isChecked == false
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Receives selection changes and preview clicks from the grid adapter.
     */
    var mMediaSelectProcessListener:MediaSelectProcessListener? = null

    private fun getBundleData() {
        arguments?.let {
            // The bucket falls back to an empty string when the argument is absent.
            if (!bucketSelected) currentBucketId = it.getString(MEDIA_INIT_BUCKET_ID, "")
        }
    }

}
