/*
 * Hosts a tabbed media picker whose tabs come from a JSON page config in the launching intent, and
 * returns the user's picks as a JSON media list. onCreate parses that config, applies size,
 * duration and count limits from it, and builds one ViewPager2 page per tab. Pages report back
 * through the MediaSelectProcessListener callbacks: camera pages finish at once with one item,
 * while album pages grow the shared mSelectMediaList, which is checked against the limits and
 * pushed back to the album page. Every exit path, including a plain back-out, sets a RESULT_OK
 * result before the activity closes.
 */
package cn.DorteMex.mediaComponent.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectPageConfig
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectTabConfig
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectType
import cn.DorteMex.mediaComponent.ui.fragment.v1.AlbumFragmentV1
import cn.DorteMex.mediaComponent.ui.fragment.v1.CarAssistantFragmentV1
import cn.DorteMex.mediaComponent.ui.fragment.v1.PhotoFragmentV1
import cn.DorteMex.mediaComponent.ui.fragment.v1.TakePhotosFragmentV1
import cn.DorteMex.mediaComponent.ui.fragment.v1.VideoFragmentV1
import cn.DorteMex.mediaComponent.util.MediaStoreLoader
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.JsonUtil
import app.image2.BitmapUtils
import app.media4.MediaPreviewHolder
import cn.DorteMex.mediaComponent.interfacemedia.MediaTypeConfig
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import org.json.JSONObject

@Router(value = ["/selectMedia"], stringParams = ["tabConfig", "tabConfigList"])
class MediaSelectActivityV1 : BaseActivity(), MediaSelectProcessListener {
    companion object {
        const val REQUEST_CODE_KEY = "resultCode"
        /**
         * Result-extra key under which every exit path stores the selected media as a JSON list.
         */
        const val REQUEST_CODE_PHOTO_PATH = "photoPath"
        const val EXTRA_SHOW_CAMERA = "Camera"
        const val EXTRA_SELECT_MODELS = "model"
        const val EXTRA_MAX_NUM = "maxNum"
        const val EXTRA_TAB_CONFIG = "tabConfig"
        const val EXTRA_TAB_CONFIG_LIST = "tabConfigList"
        /**
         * Saved-state key recording whether the last save happened during a configuration change;
         * onCreate reads it to tell a rotation apart from any other recreation.
         */
        private const val STATE_CHANGING_CONFIGURATIONS = "changingConfigurations"
    }

    /**
     * Request code for the preview screen; onActivityResult handles only results that carry this
     * code.
     */
    private val MEDIA_RESULT_SELECT_MEDIA = 0x1001

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    /**
     * The defaults on this and the next three fields stay in effect unless applyTabConfigOverrides
     * finds a matching tab value.
     */
    private var videoSize = 50  //视频大小（单位：MB）
    private var imageSize = 20  //图片大小（单位：MB）
    private var maxDuration = 30     //视频最大时长
    private var maxMediaSize = 9    //素材最多选择数量
    private var tabConfigs: List<MediaSelectTabConfig> = emptyList()
    private var defaultTab: String? = null
    private var doUpLoad = false

    private var needClose = false

    /**
     * Filled lazily by the pager adapter's createFragment, so a position has no entry until its
     * page has been created.
     */
    private val fragmentListMap = mutableMapOf<Int, BaseRxFragment>()

    /**
     * Set once a real result is stored; finish() checks it so it does not overwrite that result
     * with an empty list.
     */
    private var hasResultData = false

    /**
     * Returns false when there are no extras or the config holds no tabs, so onCreate can reject
     * the launch before any view work starts.
     */
    private fun getBundleData(): Boolean {
        val extras: Bundle? = intent.extras
        extras?.let {
            val tabConfigJson = it.getString(EXTRA_TAB_CONFIG, "")
            val pageConfig = parsePageConfig(tabConfigJson)
            tabConfigs = pageConfig.tabs
            defaultTab = pageConfig.defaultTab
            doUpLoad = parseDoUpload(tabConfigJson)
            applyTabConfigOverrides()
        }
        return tabConfigs.isNotEmpty()
    }

    private fun parsePageConfig(tabConfigJson: String?): MediaSelectPageConfig {
        // A missing or blank string yields a default page config, which gives an empty tab list
        // and makes getBundleData return false.
        if (tabConfigJson.isNullOrBlank()) return MediaSelectPageConfig()
        return JsonUtil.fromJson(tabConfigJson, MediaSelectPageConfig::class.java)
    }

    /**
     * Each limit is taken from the first tab of the matching type, and the field keeps its default
     * when that tab has no resolved value.
     */
    private fun applyTabConfigOverrides() {
        tabConfigs.firstOrNull { it.type == "photo" }?.resolvedImageSize?.let {
            imageSize = it
        }
        tabConfigs.firstOrNull { it.type == "video" }?.resolvedVideoSize?.let {
            videoSize = it
        }
        tabConfigs.firstOrNull { it.type == "video" }?.resolvedMaxDuration?.let {
            maxDuration = it
        }
        // 跳过不参与数量限制的类型，取第一个配置了有效数量的 tab
        tabConfigs.firstOrNull { it.type !in MediaTypeConfig.excludedTypes && (it.resolvedMaxMediaSize ?: 0) > 0 }
            ?.resolvedMaxMediaSize?.let {
                maxMediaSize = it
            }
    }

    /**
     * Reads the flag straight from the raw JSON, apart from the page-config mapping. A missing key
     * or malformed JSON gives false.
     */
    private fun parseDoUpload(tabConfigJson: String?): Boolean {
        if (tabConfigJson.isNullOrBlank()) return false
        return try {
            JSONObject(tabConfigJson).run {
                if (has("doUpLoad")) optBoolean("doUpLoad", false) else false
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Builds the list that goes into the result JSON; null entries stay null because of the safe
     * call.
     */
    private fun buildResultMediaList(
        mediaList: List<MediaItem?>,
        sourceType: String?
    ): List<MediaItem?> {
        // When uploading is on, sourceType is cleared to null; otherwise a null sourceType becomes
        // "", so callers never see null in that case.
        val normalizedSourceType = if (doUpLoad) null else sourceType ?: ""
        return mediaList.map { media ->
            media?.copy(
                sourceType = normalizedSourceType,
                type = if (media.isVideo == true) "video" else "image",
            )
        }
    }

    /**
     * Current multi-select state, shared by the selection callback, the preview round trip and
     * onFinish.
     */
    var mSelectMediaList: MutableList<MediaItem> = mutableListOf()

    private fun initView() {
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        // The tab strip is hidden from the start when there is only one tab.
        tabLayout?.isVisible = shouldShowTabLayout()
    }

    private fun initData() {
        // count is at least 1 here because onCreate stops early on an empty tab list, and
        // ViewPager2 rejects an offscreen limit below 1.
        val count = tabConfigs.size
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return count
            }

            override fun createFragment(position: Int): Fragment {
                val tabConfig = tabConfigs[position]
                // Known camera-style types get dedicated fragments; any other type, including
                // "album", falls through to AlbumFragmentV1 with the current count limit.
                val fragment: BaseRxFragment = when (tabConfig.type) {
                    "takePhotos",
                    "takeTire",
                    "takeGraze",
                        -> TakePhotosFragmentV1.newInstance(this@MediaSelectActivityV1, tabConfig)
                    "photo" -> PhotoFragmentV1.create(
                        this@MediaSelectActivityV1,
                        tabConfig.resolvedTipLink,
                    )

                    "video" -> VideoFragmentV1.newInstance(
                        this@MediaSelectActivityV1,
                        tabConfig.resolvedMaxDuration ?: maxDuration,
                    )

                    "takePanel" -> CarAssistantFragmentV1.newInstance(this@MediaSelectActivityV1)
                    else -> AlbumFragmentV1.newInstance(
                        maxMediaSize,
                        tabConfig.resolvedCategoryType,
                        tabConfig.existingUrls,
                        this@MediaSelectActivityV1,
                    )
                }
                // The instance is recorded so page-change and selection callbacks can reach it; if
                // the adapter recreates a page, this entry is replaced.
                fragmentListMap[position] = fragment
                return fragment
            }
        }
        viewPager?.offscreenPageLimit = count // 缓存所有单元，避免左右滑动之后重新创建
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Album and car-assistant pages manage the tab strip themselves; any other created
            // page simply asks for the strip to be shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = fragmentListMap[position]
                if (fragment is AlbumFragmentV1) {
                    fragment.syncPreviewGroupStatus()
                } else if (fragment is CarAssistantFragmentV1) {
                    fragment.syncHostTabLayoutStatus()
                } else if (fragment != null) {
                    this@MediaSelectActivityV1.onProcessSelectBottomTab(true)
                }
            }
        })
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
        viewPager?.isUserInputEnabled = false

        // The mediator is attached only when the strip is shown, which is also the only case where
        // the tab views are needed.
        if (shouldShowTabLayout()) {
            TabLayoutMediator(tabLayout!!, viewPager!!, true) { tab, position ->
                val customView = LayoutInflater.from(this)
                    .inflate(R.layout.media_tab_custom_text_layout_v1, null)
                val tvTab = customView.findViewById<THDesignTextView>(R.id.tab_text)
                tvTab.text = tabConfigs[position].tabTitle
                tab.customView = customView
            }.attach()
        }

        // Jumps to the default tab without animation; this runs after the callback is registered,
        // so the callback also sees this selection.
        viewPager?.setCurrentItem(resolveDefaultTabPosition(), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_media_select_v1)
        StatusBarUtil.setImmersive(this)
        // Checked before initView and initData, so the pager is never built with zero tabs.
        if (!getBundleData()) {
            NotifyMsgHelper.showToast(this, "参数错误")
            finish()
            return
        }
        initView()
        initData()
        // needClose is true only when the activity is rebuilt from saved state that was not saved
        // during a configuration change. For example, after a rotation the saved flag is true, so
        // needClose stays false and the picker keeps running.
        needClose = savedInstanceState != null &&
            !savedInstanceState.getBoolean(STATE_CHANGING_CONFIGURATIONS, false)
    }

    override fun onResume() {
        super.onResume()
        // Deferred to onResume, so the rebuilt activity closes through finish(), which still sets
        // a result.
        if (needClose) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records isChangingConfigurations at save time; onCreate reads it back to compute
        // needClose.
        outState.putBoolean(STATE_CHANGING_CONFIGURATIONS, isChangingConfigurations)
    }

    override fun onProcessTakeImageResult(
        sourceType: String?,
        path: String?,
        bitmap: Bitmap?,
        width: Int,
        height: Int,
    ) {
        // The bitmap is shared through a static holder rather than the intent, and onDestroy
        // clears it.
        BitmapUtils.cachedBitmap = bitmap
        finishWithSingleMedia(false, path, width, height)
    }

    override fun onProcessTakeVideoResult(
        sourceType: String?,
        path: String?,
        firstFrameBitmap: Bitmap?,
        width: Int,
        height: Int,
    ) {
        BitmapUtils.cachedBitmap = firstFrameBitmap
        finishWithSingleMedia(true, path, width, height)
    }

    /**
     * Wraps one captured file as a single unchecked item and passes the real width and height,
     * which the album path never does.
     */
    private fun finishWithSingleMedia(isVideo: Boolean, path: String?, width: Int, height: Int) {
        finishWithMediaList(
            mutableListOf(
                MediaItem(
                    localPath = path,
                    isVideo = isVideo,
                    checked = false,
                ),
            ),
            sourceType = resolveCurrentSourceType(),
            width = width,
            height = height,
        )
    }

    override fun onProcessPreviewMedia(
        position: Int,
        item: MediaItem?,
        previewList: List<MediaItem>,
    ) {
        // Starts the preview screen for a result; the outcome comes back through onActivityResult.
        val intent = Intent(this@MediaSelectActivityV1, MediaPreviewActivity::class.java)
        val bundle = Bundle().apply {
            putString(
                MediaPreviewActivity.MEDIA_PREVIEW_SELECT_RESOURCE,
                JsonUtil.toJson(mSelectMediaList),
            )

            // 预览列表不放入 Bundle，通过 MediaPreviewHolder 传递
            MediaPreviewHolder.mediaList = previewList

            putInt(MediaPreviewActivity.MEDIA_PREVIEW_POSITION, position)
            putInt(MediaPreviewActivity.MEDIA_PREVIEW_SELECT_MAX_NUM, maxMediaSize)
            putInt(MediaPreviewActivity.MEDIA_PREVIEW_MAX_IMAGE_SIZE, imageSize)
            putInt(MediaPreviewActivity.MEDIA_PREVIEW_MAX_VIDEO_SIZE, videoSize)
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, MEDIA_RESULT_SELECT_MEDIA)

    }

    /**
     * Hides or shows the strip for camera pages. keepSpace makes it invisible but still in layout,
     * so the content does not shift.
     */
    override fun onProcessTakeMediaButtonState(visible: Boolean, keepSpace: Boolean) {
        if (!shouldShowTabLayout()) {
            tabLayout?.isVisible = false
        } else if (visible) {
            tabLayout?.isVisible = true
        } else {
            if (keepSpace) {
                tabLayout?.isInvisible = true
            } else {
                tabLayout?.isVisible = false
            }
        }
    }

    /**
     * With one tab, the strip stays hidden whatever the page requests.
     */
    override fun onProcessSelectBottomTab(isShow: Boolean) {
        if (!shouldShowTabLayout()) {
            tabLayout?.isVisible = false
        } else if (isShow) {
            tabLayout?.isVisible = true
        } else {
            tabLayout?.isVisible = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data or extras are ignored, which leaves the current selection
        // unchanged.
        if (requestCode == MEDIA_RESULT_SELECT_MEDIA && data != null) {
            val extras = data.extras
            if (extras != null) {
                val resultSelectAction =
                    extras.getString(MediaPreviewActivity.RESULT_SELECT_ACTION, "")
                val resultSelectResource =
                    extras.getString(MediaPreviewActivity.RESULT_SELECT_RESOURCE, "")
                // The preview result replaces the whole selection, but only when it carries a
                // non-blank list; otherwise the earlier selection stays.
                if (!TextUtil.isBlankText(resultSelectResource)) {
                    val selectList =
                        JsonUtil.jsonToList(resultSelectResource, MediaItem::class.java)
                    mSelectMediaList.clear()
                    mSelectMediaList.addAll(selectList)
                }
                // The finish action closes the picker only when something is selected; otherwise
                // the album is just refreshed with the current state.
                if (MediaPreviewActivity.RESULT_SELECT_ACTION_FINISH == resultSelectAction && mSelectMediaList.isNotEmpty()) {
                    onFinish()
                } else {
                    syncAlbumSelectionState()
                }
            }
        }
    }

    /**
     * Reports its outcome through block as (success, max count, count after, count before), so a
     * page can update its badge or roll back its check mark.
     */
    override fun onProcessSelectMedia(
        mediaType: MediaSelectType,
        item: MediaItem?,
        block: ((isSuccess: Boolean, mediaSelectSize: Int, mediaSelectNumber: Int, originalSize: Int) -> Unit)?,
    ) {
        val originalSize = mSelectMediaList.size
        item?.let {
            // An already checked item is treated as a deselect, which always succeeds.
            if (it.isChecked) {
                mSelectMediaList.removeAll(MediaSelectActivityV1SamePathPredicate(it))
                block?.invoke(true, maxMediaSize, mSelectMediaList.size, originalSize)
            } else {
                // 仅可选择1个视频
                val hasMediaSelected =
                    mSelectMediaList.any { media -> media?.isVideo == true }
                // A video is rejected when any video is already selected, so the selection holds
                // at most one video.
                if (it.isVideo == true && hasMediaSelected) {
                    NotifyMsgHelper.showToast(this@MediaSelectActivityV1, "仅可选择1个视频")
                    block?.invoke(false, maxMediaSize, mSelectMediaList.size, originalSize)
                } else if (mSelectMediaList.size >= maxMediaSize) {
                    //最多可选择${maxMediaSize}个素材
                    NotifyMsgHelper.showToast(
                        this@MediaSelectActivityV1,
                        StringBuilder("最多可选择").append(maxMediaSize).append("个素材")
                            .toString()
                    )
                    block?.invoke(false, maxMediaSize, mSelectMediaList.size, originalSize)
                } else {
                    // java.io.File.length() returns 0 for a missing file, so an item without a
                    // readable path passes the size check.
                    val file = File(it.localPath ?: "")
                    // Converts bytes to megabytes; a file of exactly 52,428,800 bytes gives 50.0,
                    // which is not above a 50 MB limit and is accepted.
                    val mediaFileSize = file.length() / 1024.0 / 1024.0
                    if (mediaType == MediaSelectType.Video) {
                        if (mediaFileSize > videoSize) {
                            NotifyMsgHelper.showToast(
                                this@MediaSelectActivityV1,
                                StringBuilder("可上传视频不超过").append(videoSize)
                                    .append('M')
                                    .toString()
                            )
                            block?.invoke(false, maxMediaSize, mSelectMediaList.size, originalSize)
                        } else {
                            mSelectMediaList.add(it)
                            block?.invoke(true, maxMediaSize, mSelectMediaList.size, originalSize)
                        }
                    } else {
                        if (mediaFileSize > imageSize) {
                            NotifyMsgHelper.showToast(
                                this@MediaSelectActivityV1,
                                StringBuilder("可上传图片不超过").append(imageSize)
                                    .append('M')
                                    .toString()
                            )
                            block?.invoke(false, maxMediaSize, mSelectMediaList.size, originalSize)
                        } else {
                            mSelectMediaList.add(it)
                            block?.invoke(true, maxMediaSize, mSelectMediaList.size, originalSize)
                        }
                    }
                }
            }
        } ?: run {
            syncAlbumSelectionState()
            block?.invoke(false, maxMediaSize, mSelectMediaList.size, originalSize)
            return
        }
        // Runs after every non-null branch, including rejections, so the album view always matches
        // mSelectMediaList.
        syncAlbumSelectionState()
    }

    private fun onFinish() {
        // An empty selection falls back to finish(), which stores an empty list as the result.
        if (mSelectMediaList.isEmpty()) {
            finish()
            return
        }
        finishWithMediaList(
            mSelectMediaList,
            sourceType = resolveCurrentSourceType(),
        )
    }

    /**
     * Any exit without a stored result still returns RESULT_OK with an empty JSON list under the
     * photo-path key, so callers always receive that key.
     */
    override fun finish() {
        if (!hasResultData) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtras(Bundle().apply {
                    putString(REQUEST_CODE_PHOTO_PATH, JsonUtil.toJson(emptyList<MediaItem>()))
                })
            })
            // Set before super.finish(), so calling finish again does not rewrite the result.
            hasResultData = true
        }
        super.finish()
    }

    private fun syncAlbumSelectionState() {
        notifyAllAdapters()
    }

    private fun notifyAllAdapters() {
        // Only the first "album" tab is updated, and only after its fragment has been created.
        val albumTabPosition = findAlbumTabPosition()
        if (albumTabPosition >= 0) {
            (fragmentListMap[albumTabPosition] as? AlbumFragmentV1)
                ?.onSelectionChanged(mSelectMediaList)
        }
    }

    private fun shouldShowTabLayout(): Boolean {
        return tabConfigs.size > 1
    }

    private fun resolveCurrentSourceType(): String? {
        // Uses the type of the tab currently shown as the source type; it gives null when the
        // pager is not set up.
        return viewPager?.let { tabConfigs.getOrNull(it.currentItem)?.type }
    }

    private fun resolveDefaultTabPosition(): Int {
        // Example: for tabs [album, video] with defaultTab "video" the result is 1; an unknown or
        // null defaultTab gives 0.
        val index = tabConfigs.indexOfFirst { it.type == defaultTab }
        return if (index >= 0) index else 0
    }

    private fun findAlbumTabPosition(): Int {
        return tabConfigs.indexOfFirst { it.type == "album" }
    }

    /**
     * Public entry point that sends no source type and no size extras.
     */
    fun finishWithMediaList(mediaList: List<MediaItem>) {
        finishWithMediaList(mediaList, null, null, null)
    }

    fun finishWithMediaList(mediaList: List<MediaItem>, sourceType: String?) {
        finishWithMediaList(mediaList, sourceType, null, null)
    }

    private fun finishWithMediaList(
        mediaList: List<MediaItem?>,
        sourceType: String?,
        width: Int?,
        height: Int?,
    ) {
        val data = Intent()
        val bundle = Bundle().apply {
            putString(REQUEST_CODE_PHOTO_PATH, JsonUtil.toJson(buildResultMediaList(mediaList, sourceType)))
            // Width and height are added only when given, so album results carry no size extras.
            width?.let { putInt("width", it) }
            height?.let { putInt("height", it) }
        }
        data.putExtras(bundle)
        setResult(Activity.RESULT_OK, data)
        // Set before finish() so the override keeps this result instead of the empty one.
        hasResultData = true
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (BitmapUtils.cachedBitmap != null) {
            BitmapUtils.cachedBitmap = null
        }
        // Clears shared caches when the picker is destroyed, including a captured bitmap the
        // caller never read.
        MediaStoreLoader.clearCache()
    }
}
