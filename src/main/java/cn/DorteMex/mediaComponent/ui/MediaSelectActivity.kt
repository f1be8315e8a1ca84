/*
 * Runs a paged media picker: it reads limits and an already chosen list from the launching intent,
 * shows up to three pages (album, photo capture, video capture) in a ViewPager2 tied to a
 * TabLayout, and returns the chosen items to the caller as JSON. The pages report back through
 * MediaSelectProcessListener, and picks go into mSelectMediaList, the shared state that the bottom
 * bar, the preview screen and the album page all read. Preview opens MediaPreviewActivity for a
 * result, and its reply replaces the list and may finish the picker. Capture results skip the list
 * and return a single item at once. onCreate has to call getBundleData, initView and initData in
 * that order, because the views and pages read photoSaf and the limits.
 */
package cn.DorteMex.mediaComponent.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.image2.BitmapUtils
import cn.DorteMex.mediaComponent.interfacemedia.FunctionFour
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.fragment.AlbumFragment
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectType
import cn.DorteMex.mediaComponent.ui.fragment.PhotoFragment
import cn.DorteMex.mediaComponent.ui.fragment.VideoFragment
import cn.DorteMex.mediaComponent.util.MediaStoreLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.JsonUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener
import app.media4.MediaPreviewHolder
import java.io.File

/**
 * 图片选择 Activity
 */
@Router(
    value = ["/bbs/selectMedia"],
    intParams = ["selectTabIndex", "maxVideoSize", "maxImageSize", "maxNum", "model", "maxVideoDuration"]
)
class MediaSelectActivity : BaseActivity(), MediaSelectProcessListener, View.OnClickListener {
    /**
     * Request code for both preview launches (preview button and page callback); onActivityResult
     * reacts only to this code.
     */
    private val MEDIA_RESULT_SELECT_MEDIA = 0x1001
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var previewGroup: RelativeLayout? = null
    private var tvPreview: THDesignTextView? = null
    private var btnFinish: THDesignButtonView? = null
    private val tabTitles = listOf("相册", "拍照", "拍视频")
    /**
     * Set in onCreate when the activity is rebuilt from saved state for a reason other than a
     * configuration change; onResume then finishes at once.
     */
    private var needClose = false
    private var selectTabIndex = 0
    /**
     * Limits with their defaults, overwritten from the extras: video and image sizes in megabytes,
     * video duration passed to the video page, and the selection count.
     */
    private var videoSize = 50
    private var imageSize = 20
    private var maxDuration = 30
    private var maxMediaSize = 9
    private var tipLink = ""
    var isCameraImage = false
    /**
     * Mode read from the "model" extra, default 4. Value 1 gives one page with the tabs hidden, 2
     * gives two pages, and any other value gives all three.
     */
    private var photoSaf = 0
    /**
     * Maps page index to the fragment the adapter created for it. Entries appear only as pages are
     * created, so a lookup can return null.
     */
    private val fragmentListMap: MutableMap<Int, BaseRxFragment> = LinkedHashMap()
    private var iconClose: THDesignIconFontTextView? = null
    /**
     * Current selection in the order items were added; serialised to JSON for preview and for the
     * final result.
     */
    var mSelectMediaList: MutableList<MediaItem> = ArrayList()
    var pathList: MutableList<Uri> = ArrayList()
    /**
     * Does nothing without extras, so every field keeps its default. Missing keys also fall back
     * to the defaults shown, e.g. no "maxNum" leaves the limit at 9.
     */
    private fun getBundleData() {
        val bundle = intent.extras
        if (bundle != null) {
            selectTabIndex = bundle.getInt(EXTRA_SELECT_TAB_INDEX, 0)
            videoSize = bundle.getInt(EXTRA_MAX_VIDEO_SIZE, 50)
            imageSize = bundle.getInt(EXTRA_MAX_IMAGE_SIZE, 20)
            maxMediaSize = bundle.getInt(EXTRA_MAX_NUM, 9)
            maxDuration = bundle.getInt(EXTRA_MAX_VIDEO_DURATION, 30)
            tipLink = bundle.getString(EXTRA_TIP_LINK, "")
            photoSaf = bundle.getInt(EXTRA_SELECT_MODELS, 4)
            val pathResult = bundle.getString(REQUEST_CODE_PATH_LIST, "")
            // Items chosen earlier arrive as a JSON list under "pathList"; a blank string or an
            // empty parse leaves the selection empty.
            if (!TextUtil.isBlankText(pathResult)) {
                val localResult = JsonUtil.parseList(pathResult, MediaItem::class.java)
                if (localResult != null && localResult.isNotEmpty()) {
                    mSelectMediaList.addAll(localResult)
                }
            }
        }
    }

    /**
     * Page count comes from photoSaf: mode 1 gives 1 page, mode 2 gives 2, otherwise 3. The
     * adapter, the offscreen limit and the starting tab clamp all use this count.
     */
    private fun initData() {
        var selectTabSize = 3
        when (photoSaf) {
            1 -> {
                selectTabSize = 1
            }
            2 -> {
                selectTabSize = 2
            }
        }

        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return selectTabSize
            }

            // Each new fragment is recorded under its position so the page callback and
            // notifyAllAdapters can find it. The count is at most 3, so the else branch only
            // repeats the album page as a fallback.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        val fragment = AlbumFragment.newInstance(photoSaf, maxMediaSize, this@MediaSelectActivity)
                        fragmentListMap[position] = fragment
                        fragment
                    }
                    1 -> {
                        val fragment = PhotoFragment.newInstance(this@MediaSelectActivity, tipLink)
                        fragmentListMap[position] = fragment
                        fragment
                    }
                    2 -> {
                        val fragment = VideoFragment.createFragment(this@MediaSelectActivity, maxDuration)
                        fragmentListMap[position] = fragment
                        fragment
                    }
                    else -> {
                        val fragment = AlbumFragment.newInstance(photoSaf, maxMediaSize, this@MediaSelectActivity)
                        fragmentListMap[position] = fragment
                        fragment
                    }
                }
            }
        }
        // With the limit equal to the page count, the pager keeps every page alive instead of
        // recreating it when the tab changes.
        viewPager?.offscreenPageLimit = selectTabSize
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Whenever a known page is selected, the tabs are asked to show;
            // onProcessSelectBottomTab still keeps them hidden in mode 1.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val selectFragment = fragmentListMap[position]
                if (selectFragment != null) {
                    onProcessSelectBottomTab(true)
                }
            }
        })
        // Swiping is off, so pages change only through tab selection.
        viewPager?.isUserInputEnabled = false
        for (i in tabTitles) {
            val tab: TabLayout.Tab? = tabLayout?.newTab()
            val tabCustomTextLayout =
                LayoutInflater.from(context).inflate(R.layout.media_tab_custom_text_layout, null)
            val textView = tabCustomTextLayout.findViewById<THDesignTextView>(R.id.tab_text)
            textView.text = i
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tab?.customView = tabCustomTextLayout
            if (tab != null) tabLayout?.addTab(tab)
        }

        tabLayout?.addOnTabSelectedListener(TabSelectListener())
        // Clamps the requested tab to the pages that exist, e.g. selectTabIndex 2 with mode 2 (two
        // pages) becomes index 1.
        var selectIndex = selectTabIndex
        if (selectIndex >= selectTabSize) {
            selectIndex = selectTabSize - 1
        }
        tabLayout?.selectTab(tabLayout?.getTabAt(selectIndex))
        viewPager?.currentItem = selectIndex
        // attach fills the tabs from the adapter, one per page, labelled from tabTitles by
        // position, and keeps tabs and pager in sync afterwards. The !! calls need initView to
        // have found both views.
        TabLayoutMediator(tabLayout!!, viewPager!!, true) { tab: TabLayout.Tab, position -> tab.text = tabTitles[position] }
            .attach()
    }

    /**
     * Looks up the views and wires the three clickable ones to onClick; it must run before
     * initData, which uses tabLayout and viewPager.
     */
    private fun initView() {
        tabLayout = findViewById(R.id.media_tab_layout)
        viewPager = findViewById(R.id.viewPager)
        previewGroup = findViewById(R.id.previewGroup)
        tvPreview = findViewById(R.id.tvPreview)
        btnFinish = findViewById(R.id.btnFinish)
        iconClose = findViewById(R.id.iconClose)
        iconClose?.setOnClickListener(this)
        btnFinish?.setOnClickListener(this)
        tvPreview?.setOnClickListener(this)
        if (photoSaf == 1) {
            tabLayout?.visibility = View.GONE
        } else {
            tabLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the album page at index 0 is refreshed. If it has not been created yet, or that slot
     * holds another type, nothing happens.
     */
    private fun notifyAllAdapters() {
        val fragment = fragmentListMap[0] as? AlbumFragment
        fragment?.notifyAllAdapters(mSelectMediaList)
    }

    /**
     * 选择资源
     */
    private fun onFinish() {
        // With an empty selection the activity closes without setting a result, so the caller
        // receives Activity's default RESULT_CANCELED.
        if (mSelectMediaList.isEmpty()) {
            finish()
        } else {
            val packageIntent = Intent()
            val bundle = Bundle()
            // The caller reads the selection as a JSON list under "photoPath".
            bundle.putString(REQUEST_CODE_PHOTO_PATH, JsonUtil.toJson(mSelectMediaList))
            packageIntent.putExtras(bundle)
            setResult(RESULT_OK, packageIntent)
            finish()
        }
    }

    /**
     * 底部控制按钮显示
     */
    private fun setButtonStatus() {
        // With a selection the preview bar appears and the tabs turn invisible but keep their
        // space; with none the bar goes away and the tabs return. Mode 1 keeps the tabs gone
        // either way.
        if (mSelectMediaList.size > 0) {
            previewGroup?.visibility = View.VISIBLE
            if (photoSaf == 1) {
                tabLayout?.visibility = View.GONE
            } else {
                tabLayout?.visibility = View.INVISIBLE
            }
        } else {
            previewGroup?.visibility = View.GONE
            if (photoSaf == 1) {
                tabLayout?.visibility = View.GONE
            } else {
                tabLayout?.visibility = View.VISIBLE
            }
        }
        // Finish label shows the count, e.g. three items give "完成(3)".
        btnFinish?.setText(StringBuilder("完成(")
            .append(mSelectMediaList.size)
            .append(')').toString())
            .toString()
    }

    /**
     * Builds a one-item result from isVideo and localVideoUrl, adds "width" and "height" extras,
     * sets RESULT_OK and finishes. mSelectMediaList is not part of this result.
     */
    private fun startActivity(
        isVideo: Boolean,
        videoUrl: String?,
        localVideoUrl: String?,
        videoWidth: Int,
        videoHeight: Int
    ) {
        val packageIntent = Intent()
        val bundle = Bundle()
        val arrayList = ArrayList<MediaItem>()
        val item = MediaItem(localVideoUrl, "", isVideo, null, true, null, false)
        arrayList.add(item)
        bundle.putString(REQUEST_CODE_PHOTO_PATH, JsonUtil.toJson(arrayList))
        bundle.putInt("width", videoWidth)
        bundle.putInt("height", videoHeight)
        packageIntent.putExtras(bundle)
        setResult(RESULT_OK, packageIntent)
        finish()
    }

    /**
     * Ignores other request codes and a null intent. A non-blank resource string replaces the
     * whole selection with the list returned by preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MEDIA_RESULT_SELECT_MEDIA && data != null) {
            data.extras?.let { bundle ->
                val action = bundle.getString(MediaPreviewActivity.RESULT_SELECT_ACTION, "")
                val pathResult = bundle.getString(MediaPreviewActivity.RESULT_SELECT_RESOURCE, "")
                if (!TextUtil.isBlankText(pathResult)) {
                    val localResult = JsonUtil.parseList(pathResult, MediaItem::class.java)
                    mSelectMediaList.clear()
                    mSelectMediaList.addAll(localResult)
                }
                // The picker closes only when preview asked to finish and items remain; otherwise
                // the bar and the album page are refreshed to show the new list.
                if (MediaPreviewActivity.RESULT_SELECT_ACTION_FINISH == action && !mSelectMediaList.isEmpty()) {
                    onFinish()
                } else {
                    setButtonStatus()
                    notifyAllAdapters()
                }
            }
        }
    }

    /**
     * The preview button sends the current selection both as the selected resources and as the
     * list to page through.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvPreview -> {
                val previewIntent = Intent(this, MediaPreviewActivity::class.java)
                val previewBundle = Bundle()
                previewBundle.putString(
                    MediaPreviewActivity.MEDIA_PREVIEW_SELECT_RESOURCE,
                    JsonUtil.toJson(mSelectMediaList)
                )
                previewBundle.putString(
                    MediaPreviewActivity.MEDIA_PREVIEW_PREVIEW_RESOURCE,
                    JsonUtil.toJson(mSelectMediaList)
                )
                previewIntent.putExtras(previewBundle)
                startActivityForResult(previewIntent, MEDIA_RESULT_SELECT_MEDIA)
            }
            R.id.iconClose -> {
                finish()
            }
            R.id.btnFinish -> {
                onFinish()
            }
            else -> {}
        }
    }

    /**
     * setContentView has to come before initView, whose findViewById calls read the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_media_select)
        StatusBarUtil.setImmersive(this)
        getBundleData()
        initView()
        initData()
        // needClose is true only when saved state exists and the flag written by
        // onSaveInstanceState shows the old instance was not changing configuration. A rotation
        // therefore keeps the picker open.
        needClose = savedInstanceState != null && !savedInstanceState.getBoolean(STATE_CHANGING_CONFIGURATIONS, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_CHANGING_CONFIGURATIONS, isChangingConfigurations)
    }

    /**
     * Clears the static bitmap shared through BitmapUtils and the MediaStoreLoader cache when the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BitmapUtils.cachedBitmap != null) {
            BitmapUtils.cachedBitmap = null
        }
        MediaStoreLoader.clearCache()
    }

    /**
     * The full preview list goes through the static MediaPreviewHolder rather than the intent.
     * Only the selection (as JSON), the start position and the limits travel in the bundle.
     */
    override fun onProcessPreviewMedia(
        currentPosition: Int,
        currentMediaItem: MediaItem?,
        previewList: List<MediaItem>
    ) {
        val previewIntent = Intent(this, MediaPreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putString(
            MediaPreviewActivity.MEDIA_PREVIEW_SELECT_RESOURCE,
            JsonUtil.toJson(mSelectMediaList)
        )
        MediaPreviewHolder.mediaList = previewList
        bundle.putInt(MediaPreviewActivity.MEDIA_PREVIEW_POSITION, currentPosition)
        bundle.putInt(MediaPreviewActivity.MEDIA_PREVIEW_SELECT_MAX_NUM, maxMediaSize)
        bundle.putInt(MediaPreviewActivity.MEDIA_PREVIEW_MAX_IMAGE_SIZE, imageSize)
        bundle.putInt(MediaPreviewActivity.MEDIA_PREVIEW_MAX_VIDEO_SIZE, videoSize)
        previewIntent.putExtras(bundle)
        startActivityForResult(previewIntent, MEDIA_RESULT_SELECT_MEDIA)
    }

    /**
     * The callback receives (accepted, maxMediaSize, new size, size before the call). Checks run
     * in order: null item, already checked (remove), one video at most, count limit, then file
     * size.
     */
    override fun onProcessSelectMedia(
        mediaType: MediaSelectType,
        mediaItem: MediaItem?,
        selectCallback: FunctionFour<Boolean, Int, Int, Int, Unit>?
    ) {
        val previousSize = mSelectMediaList.size
        // A null item changes nothing; the bar is refreshed and the call is reported as rejected.
        if (mediaItem == null) {
            setButtonStatus()
            selectCallback?.invoke(false, maxMediaSize, mSelectMediaList.size, previousSize)
            return
        }
        if (mediaItem.isChecked) {
            // Unselecting removes every entry that MediaSelectActivitySamePathPredicate matches
            // for this item, so duplicates go too, and the call reports success.
            mSelectMediaList.removeAll(MediaSelectActivitySamePathPredicate(mediaItem))
            selectCallback?.invoke(true, maxMediaSize, mSelectMediaList.size, previousSize)
        } else {
            val videoCount = mSelectMediaList.filter {
                it?.isVideo == true
            }.size
            // Only one video may be chosen: a second video is rejected while any selected item has
            // isVideo true.
            if (mediaItem.isVideo == true && videoCount > 0) {
                NotifyMsgHelper.show(this, "仅可选择1个视频")
                selectCallback?.invoke(false, maxMediaSize, mSelectMediaList.size, previousSize)
            } else {
                if (mSelectMediaList.size >= maxMediaSize) {
                    NotifyMsgHelper.show(
                        this, StringBuilder("最多可选择").append(maxMediaSize).append("个素材").toString()
                    )
                    selectCallback?.invoke(false, maxMediaSize, mSelectMediaList.size, previousSize)
                } else {
                    // The size is in megabytes from File.length, e.g. 26,214,400 bytes is 25.0 MB,
                    // which exceeds the default image limit of 20. A null path becomes File(""),
                    // whose length is 0, so the size check passes.
                    val mediaSize = File(mediaItem.localPath ?: "").length() / 1024.0 / 1024.0
                    // The size limit is chosen by the mediaType argument, not by the item's
                    // isVideo flag.
                    if (mediaType == MediaSelectType.Video) {
                        if (mediaSize > videoSize) {
                            NotifyMsgHelper.show(
                                this, StringBuilder("可上传视频不超过")
                                    .append(videoSize)
                                    .append('M')
                                    .toString()
                            )
                            selectCallback?.invoke(false, maxMediaSize, mSelectMediaList.size, previousSize)
                        } else {
                            mSelectMediaList.add(mediaItem)
                            selectCallback?.invoke(true, maxMediaSize, mSelectMediaList.size, previousSize)
                        }
                    } else {
                        if (mediaSize > imageSize) {
                            NotifyMsgHelper.show(
                                this, StringBuilder("可上传图片不超过")
                                    .append(imageSize)
                                    .append('M')
                                    .toString()
                            )
                            selectCallback?.invoke(false, maxMediaSize, mSelectMediaList.size, previousSize)
                        } else {
                            mSelectMediaList.add(mediaItem)
                            selectCallback?.invoke(true, maxMediaSize, mSelectMediaList.size, previousSize)
                        }
                    }
                }
            }
        }
        // Every non-null path ends by refreshing the bar and the album page, so their checked
        // state follows the list.
        setButtonStatus()
        notifyAllAdapters()
    }

    /**
     * The captured bitmap is stored in BitmapUtils.cachedBitmap before a one-item image result is
     * returned and the picker finishes.
     */
    override fun onProcessTakeImageResult(
        localPath: String?,
        videoUrl: String?,
        bitmap: Bitmap?,
        width: Int,
        height: Int
    ) {
        BitmapUtils.cachedBitmap = bitmap
        startActivity(false, localPath, videoUrl, width, height)
    }

    /**
     * The video cover is stored in BitmapUtils.cachedBitmap before a one-item video result is
     * returned and the picker finishes.
     */
    override fun onProcessTakeVideoResult(
        localPath: String?,
        videoUrl: String?,
        videoCover: Bitmap?,
        width: Int,
        height: Int
    ) {
        BitmapUtils.cachedBitmap = videoCover
        startActivity(true, "videoUrl", videoUrl, width, height)
    }

    /**
     * Lets a capture page show the tabs, hide them but keep their space, or remove them. Unlike
     * onProcessSelectBottomTab, it ignores mode 1.
     */
    override fun onProcessTakeMediaButtonState(show: Boolean, keepSpace: Boolean) {
        if (show) {
            tabLayout?.visibility = View.VISIBLE
        } else {
            if (keepSpace) {
                tabLayout?.visibility = View.INVISIBLE
            } else {
                tabLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * In mode 1 the tabs stay gone; otherwise show toggles them between visible and invisible,
     * which keeps the layout space.
     */
    override fun onProcessSelectBottomTab(show: Boolean) {
        if (photoSaf == 1) {
            tabLayout?.visibility = View.GONE
        } else {
            if (show) {
                tabLayout?.visibility = View.VISIBLE
            } else {
                tabLayout?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishing here closes a picker that was rebuilt after its process was killed instead of
        // showing it again.
        if (needClose) {
            finish()
        }
    }

    /**
     * Extra keys shared with callers. Several match the Router intParams, and getBundleData reads
     * the EXTRA_* values with defaults.
     */
    companion object {
        const val EXTRA_SELECT_TAB_INDEX = "selectTabIndex"
        const val EXTRA_MAX_VIDEO_SIZE = "maxVideoSize"
        const val EXTRA_MAX_IMAGE_SIZE = "maxImageSize"
        const val EXTRA_MAX_NUM = "maxNum"
        const val EXTRA_MAX_VIDEO_DURATION = "maxVideoDuration"
        const val EXTRA_PHOTO_PICTURE = "photoResult"
        const val EXTRA_SHOW_CAMERA = "Camera"
        const val EXTRA_NUMBER = "number"
        const val EXTRA_TIP_LINK = "tipLink"
        const val EXTRA_SELECT_MODELS = "model"
        const val REQUEST_CODE_PHOTO_PATH = "photoPath"
        const val REQUEST_CODE_PATH_LIST = "pathList"
        const val REQUEST_CODE_KEY = "resultCode"
        const val FILE_SELECT_STYLE = "fileSelectStyle"
        const val SELECT_IMAGE_CATALOG = "showCatalog"
        const val SELECT_CAMERA_IMAGE = "throwback"
        const val PHOTO_CHANNEL = "photoChannel"
        /**
         * Key used by onSaveInstanceState and onCreate to tell a configuration change from any
         * other rebuild.
         */
        private const val STATE_CHANGING_CONFIGURATIONS = "stateChangingConfigurations"
    }
}
