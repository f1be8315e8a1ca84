/*
 * Hosts an album picker screen. Once media read permission is granted, it scans album folders and
 * builds one or three category pages in a ViewPager2 driven by a TabLayout. A dropdown anchored
 * under the folder row lets the user switch folders. The selection lives in the hosting
 * MediaSelectActivityV1's mSelectMediaList, which this fragment seeds from the passed URLs and
 * then reads and rewrites in place. Setup runs in order: onViewCreated binds views and reads
 * arguments, onResume requests or rechecks permission, and setData(true) then loads folders and
 * builds the pager once. Selection changes reach every created page through notifyAllAdapters,
 * while folder or tab changes refresh only the current page through changeBucketIdAndRefreshPage.
 */
package cn.DorteMex.mediaComponent.ui.fragment.v1

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.adapter.LastProjectDropdownAdapter
import cn.DorteMex.mediaComponent.entity.LastProjectItem
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.entity.PhotoSaf
import cn.DorteMex.mediaComponent.entity.createSimpleMediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.ui.MediaPreviewActivity
import cn.DorteMex.mediaComponent.ui.MediaSelectActivityV1
import cn.DorteMex.mediaComponent.util.MediaScanner
import cn.DorteMex.mediaComponent.util.NoPermissionReporter
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.permission.BluetoothPermissions
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R as KfR
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.util.ClickThrottle
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

/**
 * Implements View.OnClickListener so one onClick handles the back, preview, finish,
 * permission-settings and folder-row clicks registered in initView.
 */
class AlbumFragmentV1 : BaseRxFragment(), View.OnClickListener {

    /**
     * Upper bound on selected items, read from the "maxNum" argument with 9 as the fallback and
     * passed unchanged into each page bundle.
     */
    private var maxMediaSize = 9
    /**
     * Holds one of "photo", "video" or "all" once getBundleData has run; it decides the tab count,
     * the page classes, the scanned media type and the permissions requested.
     */
    private var categoryType: String = "photo"
    private var existingUrls: List<String> = emptyList()
    var mMediaSelectProcessListener: MediaSelectProcessListener? = null
    /**
     * Set in getBundleData to 2 for "photo" and 4 for "video" or "all", and stays 0 when no
     * arguments were set. Pages receive it as "model", and it is compared with 4 to choose
     * video-capable permissions.
     */
    private var photoSaf: Int = 0

    /**
     * Request code shared by the PermissionHelper in requestPermission and the matching branch in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_REQUEST_READ_CAMERA_CODE = 2001

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null
    private var mediaContainer: LinearLayout? = null
    private var permissionRequestGroup: ConstraintLayout? = null
    private var mediaEmpty: THDesignIconFontTextView? = null
    private var mediaEmptyPermissionTips: THDesignTextView? = null
    private var mediaEmptyButton: THDesignButtonView? = null
    private var llChangMediaProject: LinearLayout? = null
    private var iconChangeProjectArrow: THDesignIconFontTextView? = null
    private var tvLastProject: THDesignTextView? = null
    private var previewGroup: RelativeLayout? = null
    private var tvPreview: THDesignTextView? = null
    private var btnFinish: THDesignButtonView? = null
    /**
     * Drives the arrow icon; flipped on each accepted folder-row click and reset to false when the
     * dropdown is dismissed.
     */
    private var hasOpenSelectProjectDialog: Boolean = false

    /**
     * Titles for positions 0, 1 and 2, matching the AllMedia, VideoOnly and PhotoOnly pages that
     * createCategoryFragment builds for those positions.
     */
    private val categoryTabTitles = listOf("全部", "视频", "照片")

    /**
     * Bucket of the chosen folder; while it is null or empty, setData treats folders as not yet
     * loaded and builds them and the pager.
     */
    private var selectedBucketId: String? = null
    private var myTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Dropdown source: the synthetic "ALL" entry at index 0 followed by one entry per scanned
     * folder, filled by findFolder.
     */
    private val albumFolderList: MutableList<LastProjectItem> = mutableListOf()

    /**
     * Pushes the activity's current selection to the visible page, then switches that page to
     * selectedBucketId when its bucket differs, or otherwise just asks it to redraw. Nothing
     * happens while currentPosition is still -1, and the null-safe lookups skip a position with no
     * recorded page.
     */
    private fun changeBucketIdAndRefreshPage() {
        if (currentPosition >= 0 && currentPosition < fragmentListMap.size) {
            fragmentListMap[currentPosition]?.onAlbumFolderSetData(getSelectedMediaList())
            if (selectedBucketId != null && fragmentListMap[currentPosition]?.currentBucketId != selectedBucketId) {
                fragmentListMap[currentPosition]?.onAlbumFolderSelected(selectedBucketId)
            } else {
                fragmentListMap[currentPosition]?.defaultNotifyUI()
            }
        }
    }


    /**
     * Loads folders for the media type of categoryType and turns each into a LastProjectItem,
     * naming blank folders with the root-directory string. It sums the counts for the "ALL" entry,
     * treating a null count as 0: counts 5, null and 3 give 8. The "ALL" entry borrows the first
     * folder's path, or "" when there is none, so selectedBucketId becomes "ALL" even after an
     * empty scan.
     */
    private fun findFolder() {
        val mediaScanner = MediaScanner
        val albumFolders = mediaScanner.loadAlbumFolders(
            requireContext(),
            resolveAlbumFolderMediaType(),
        )
        var directoryTotalFileCount = 0
        val children = albumFolders.map { folder ->
            val directoryName = if (folder.name.isNullOrBlank()) activity?.getString(R.string.media_component_directory_root) ?: "" else folder.name
            directoryTotalFileCount += folder.count ?: 0
            LastProjectItem(
                folder.localPath,
                directoryName,
                folder.count,
                folder.bucketId,
            )
        }

        val allItem = LastProjectItem(
            children.firstOrNull()?.localPath ?: "",
            activity?.getString(R.string.media_component_directory_all) ?: "所有项目",
            directoryTotalFileCount,
            "ALL",
        )

        // Appends without clearing; setData calls findFolder only while selectedBucketId is null
        // or empty, and the code below sets it.
        albumFolderList.apply {
            add(allItem)
            addAll(children)
        }

        // 默认选中第一项（所有项目）
        albumFolderList.firstOrNull()?.let { first ->
            tvLastProject?.text = first.name ?: ""
            // After this, setData's null-or-empty check fails, so folder loading and pager setup
            // are not repeated on later resumes.
            selectedBucketId = first.bucketId
        }
    }

    /**
     * Picks the page class for a position. With a single category the position is ignored: "video"
     * gives VideoOnlyFragmentV1 and anything else gives PhotoOnlyFragmentV1. With "all", positions
     * 0, 1 and 2 map to the all, video and photo pages, and any other position falls back to
     * photo.
     */
    private fun createCategoryFragment(position: Int, bundle: Bundle): MediaSelectBaseFragmentV1 {
        if (!shouldShowCategoryTabs()) {
            return if (categoryType == "video") {
                VideoOnlyFragmentV1.newInstance(bundle, mMediaSelectProcessListener)
            } else {
                PhotoOnlyFragmentV1.newInstance(bundle, mMediaSelectProcessListener)
            }
        }
        return when (position) {
            0 -> AllMediaFragmentV1.newInstance(bundle, mMediaSelectProcessListener)
            1 -> VideoOnlyFragmentV1.newInstance(bundle, mMediaSelectProcessListener)
            2 -> PhotoOnlyFragmentV1.newInstance(bundle, mMediaSelectProcessListener)
            else -> PhotoOnlyFragmentV1.newInstance(bundle, mMediaSelectProcessListener)
        }
    }

    /**
     * Pages keyed by pager position, filled as FragmentStateAdapter creates them; used to reach
     * the current page and to send selection updates to all pages.
     */
    private val fragmentListMap: MutableMap<Int, MediaSelectBaseFragmentV1> = LinkedHashMap()
    /**
     * Stays -1 until the first tab or page selection, which keeps changeBucketIdAndRefreshPage
     * idle before the pager exists.
     */
    private var currentPosition: Int = -1
    /**
     * True only until the first onResume, which asks for permission; later resumes just recheck
     * it.
     */
    private var firstInit = true

    /**
     * Reads arguments and derives categoryType and photoSaf. For example, "all" gives photoSaf 4
     * and three tabs, while an unknown value such as "gif" becomes "photo" with photoSaf 2. The
     * selection is seeded even when arguments are missing, using the empty default URL list.
     */
    private fun getBundleData() {
        arguments?.let { arg ->
            maxMediaSize = arg.getInt("maxNum", 9)
            categoryType = normalizeCategoryType(arg.getString(ARG_CATEGORY_TYPE))
            existingUrls = arg.getStringArrayList(ARG_EXISTING_URLS)?.toList().orEmpty()
            photoSaf = if (categoryType == "photo") 2 else 4
        }
        // Runs after existingUrls is assigned, so the seeded selection reflects the passed URLs.
        initSelectedMediaList()
    }

    /**
     * Builds the pager adapter, the page callback, the tab mediator and the tab listener. setData
     * calls it once, after findFolder, so selectedBucketId is already set when page bundles are
     * made.
     */
    private fun initData() {
        syncPreviewGroupStatus()
        val fragmentCount = getFragmentCount()

        // fragmentCount is captured here, so the page count follows categoryType as it stood at
        // setup.
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Each bundle snapshots the bucket and the selection at creation time; later
                // changes reach the page through onAlbumFolderSetData, onAlbumFolderSelected and
                // updateSelectStatus.
                val bundle = Bundle().apply {
                    putString("media_initBucketId", selectedBucketId)
                    putInt("model", photoSaf)
                    putInt("maxNum", maxMediaSize)
                    putString("media_initSelectListData", JsonUtil.toJson(getSelectedMediaList()))
                }
                return createCategoryFragment(position, bundle).also {
                    // Recording the page lets notifyAllAdapters and changeBucketIdAndRefreshPage
                    // reach it later; a recreated position replaces its older entry.
                    fragmentListMap[position] = it
                }
            }

            override fun getItemCount(): Int {
                return fragmentCount
            }
        }

        // Page changes and tab selections both set currentPosition and refresh the page, so either
        // route keeps the two in step.
        viewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                changeBucketIdAndRefreshPage()
            }
        })
        // Keeping every page alive lets each entry in fragmentListMap keep receiving selection
        // updates.
        viewPager?.offscreenPageLimit = fragmentCount

        //禁止viewpager左右滑动
        viewPager?.setUserInputEnabled(false)
        // Passing true for autoRefresh makes the mediator rebuild the tabs when the adapter's data
        // changes. Titles are looked up by position in getTabTitles, so their count must match
        // getFragmentCount.
        TabLayoutMediator(
            tabLayout!!,
            viewPager!!,
            true
        ) { tab, position -> tab.text = getTabTitles()[position] }.attach()

        // Kept in a field so setData can replay onTabSelected after layout and trigger the first
        // refresh.
        myTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                currentPosition = tab?.position ?: 0
                changeBucketIdAndRefreshPage()
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }
        }
        tabLayout?.addOnTabSelectedListener(myTabSelectedListener!!)
        // Tabs are hidden for single-category pickers, which have only one page.
        tabLayout?.visibility = if (shouldShowCategoryTabs()) View.VISIBLE else View.GONE
        llChangMediaProject?.visibility = View.VISIBLE
    }

    /**
     * Returns one page for a single category and three when categoryType is "all"; it must agree
     * with getTabTitles and createCategoryFragment.
     */
    private fun getFragmentCount(): Int {
        return if (shouldShowCategoryTabs()) 3 else 1
    }

    private fun getTabTitles(): List<String> {
        return if (shouldShowCategoryTabs()) categoryTabTitles else listOf(singleCategoryTabTitle())
    }

    private fun singleCategoryTabTitle(): String {
        return if (categoryType == "video") "视频" else "照片"
    }

    private fun shouldShowCategoryTabs(): Boolean {
        return categoryType == "all"
    }

    /**
     * Any value other than "video" or "all", including null, becomes "photo".
     */
    private fun normalizeCategoryType(rawType: String?): String {
        return when (rawType) {
            "video" -> "video"
            "all" -> "all"
            else -> "photo"
        }
    }

    /**
     * Media type for the folder scan; it falls back to IMAGE in the same way normalizeCategoryType
     * falls back to "photo".
     */
    private fun resolveAlbumFolderMediaType(): MediaType {
        return when (categoryType) {
            "video" -> MediaType.VIDEO
            "all" -> MediaType.ALL
            else -> MediaType.IMAGE
        }
    }

    /**
     * Replaces the activity's selection with items built from existingUrls. URLs that
     * createSimpleMediaItem cannot turn into an item are dropped, and only CAMERA_IMG or
     * CAMERA_VIDEO items are kept. Returns without changes when the host is not a
     * MediaSelectActivityV1.
     */
    private fun initSelectedMediaList() {
        val activity = activity as? MediaSelectActivityV1 ?: return
        activity.mSelectMediaList.clear()
        activity.mSelectMediaList.addAll(
            existingUrls.asSequence()
                .map(::createSimpleMediaItem)
                .filterNotNull()
                .filter { it.mediaType == PhotoSaf.CAMERA_IMG || it.mediaType == PhotoSaf.CAMERA_VIDEO }
                .toList(),
        )
    }

    /**
     * Binds views and routes their clicks to this fragment's onClick; the view fields stay null
     * until this runs.
     */
    private fun initView(view: View) {
        llChangMediaProject = view.findViewById(R.id.ll_last_project_group)
        tvLastProject = view.findViewById(R.id.tvLastProject)
        iconChangeProjectArrow = view.findViewById(R.id.iconChangeProjectArrow)
        tabLayout = view.findViewById(R.id.albumTabLayout)
        viewPager = view.findViewById(R.id.albumViewPager)
        mediaContainer = view.findViewById(R.id.mediaContainer)
        mediaEmpty = view.findViewById(R.id.mediaEmpty)
        mediaEmptyPermissionTips = view.findViewById(R.id.mediaEmptyPermissionTips)
        mediaEmptyButton = view.findViewById(R.id.mediaEmptyButton)
        permissionRequestGroup = view.findViewById(R.id.permissionRequestGroup)
        previewGroup = view.findViewById(R.id.previewGroup)
        tvPreview = view.findViewById(R.id.tvPreview)
        btnFinish = view.findViewById(R.id.btnFinish)
        llChangMediaProject?.setOnClickListener(this)
        mediaEmptyButton?.setOnClickListener(this)
        view.findViewById<View>(R.id.rl_activity_back)?.setOnClickListener(this)
        tvPreview?.setOnClickListener(this)
        btnFinish?.setOnClickListener(this)
    }

    /**
     * When permission is already held, it skips the request and loads at once. Otherwise the
     * callback loads on grant or shows the permission view on cancel.
     */
    private fun requestPermission() {
        if (isMediaReadPermissionReady()) {
            setData(true)
            return
        }

        val rationaleMessage = resources.getString(KfR.string.permissions_common_gallery)
        PermissionHelper(this).apply {
            requestCode = PERMISSION_REQUEST_READ_CAMERA_CODE
            permissions = requiredReadPermissions()
            callback = object : PermissionCallback2 {
                override fun permissionReady(permissions: Array<String>?) {
                    setData(true)
                }

                override fun onCancel(permissions: Array<out String>?) {
                    setData(false)
                }
            }
            this.rationaleMessage = rationaleMessage
        }.request()
    }

    /**
     * photoSaf 4 (video or all) asks for the media permission set; any other value asks for image
     * permissions only.
     */
    private fun requiredReadPermissions(): Array<String> {
        return if (photoSaf == 4) {
            PermissionHelper.getMediaPermissions()
        } else {
            PermissionHelper.getImagePermissions()
        }
    }

    /**
     * Passes whether the mode is other than 4, together with the current image and video grants,
     * to BluetoothPermissions.hasAnyPermission, which makes the decision.
     */
    private fun isMediaReadPermissionReady(): Boolean {
        return BluetoothPermissions.hasAnyPermission(
            photoSaf != 4,
            PermissionHelper.hasImagePermission(context),
            PermissionHelper.hasVideoPermission(context),
        )
    }

    /**
     * With permission, it shows the media area and builds the folders and pager only while
     * selectedBucketId is unset, so later calls just toggle visibility. Without permission, it
     * shows the permission prompt, hides the media area and reports the exposure with "1".
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    private fun setData(hasPermission: Boolean) {
        if (hasPermission) {
            permissionRequestGroup?.visibility = View.GONE
            llChangMediaProject?.visibility = View.VISIBLE
            mediaContainer?.visibility = View.VISIBLE
            if (selectedBucketId == null || selectedBucketId?.isEmpty() == true) {
                findFolder()
                initData()
                // Posted to run after the tab layout has laid out; replaying onTabSelected for the
                // selected tab sets currentPosition and runs the first refresh.
                tabLayout?.post {
                    tabLayout?.getTabAt(tabLayout?.selectedTabPosition ?: 0)
                        ?.let { tab -> myTabSelectedListener?.onTabSelected(tab) }
                }
            }
        } else {
            mediaEmptyPermissionTips?.text = "无照片权限，请允许访问【所有照片】"
            mediaEmpty?.text = resources.getString(KfR.string.icon_font_image2)
            permissionRequestGroup?.visibility = View.VISIBLE
            llChangMediaProject?.visibility = View.VISIBLE
            mediaContainer?.visibility = View.GONE
            // Recomputes the bottom bar so the preview group and the listener reflect the seeded
            // selection even when no pages exist.
            syncPreviewGroupStatus()
            NoPermissionReporter.reportShow("1")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.media_fragment_album_v1, container, false)

    /**
     * Handles only the media read request. The dispatch listener does nothing; the outcome is
     * decided by rechecking permission afterwards.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Stops when the activity is no longer valid, since setData and the settings dialog need
        // it.
        if (Util.isContextInvalid(activity)) return
        when (requestCode) {
            PERMISSION_REQUEST_READ_CAMERA_CODE -> {
                activity?.let {
                    PermissionHelper.dispatchResult(it, requestCode, permissions, grantResults, object : PermissionResultListener {
                        override fun onSuccess(requestCode: Int) {
                        }

                        override fun onFailed(requestCode: Int) {
                        }
                    })
                    if (isMediaReadPermissionReady()) {
                        setData(true)
                    } else {
                        // Runtime permissions and rationale checks exist only from API 23 on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val permissionsList = requiredReadPermissions()?.toList() ?: emptyList()
                            var is_email_show = false
                            // 用户选择了不再询问时，引导去设置页开启
                            for (permission in permissionsList) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(it, permission)) {
                                    is_email_show = true
                                    break
                                }
                            }
                            // The settings dialog only offers a way to the system settings;
                            // setData(false) shows the prompt screen whether or not the dialog
                            // appears.
                            if (is_email_show) {
                                PermissionHelper.showSettingsDialog(
                                    it,
                                    "当前操作",
                                    it.getString(KfR.string.permissions_up_photo)
                                )
                            }
                        }
                        setData(false)
                    }
                }
            }
        }
    }

    /**
     * Binds views, then reads arguments and seeds the selection; loading waits until onResume has
     * checked permission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        getBundleData()
    }

    override fun onResume() {
        super.onResume()
        // Runs first so the bottom bar matches any selection changed while the fragment was
        // paused.
        syncPreviewGroupStatus()
        if (firstInit) {
            requestPermission()
        } else {
            setData(isMediaReadPermissionReady())
        }
        // Cleared after the branch so only the first resume goes through requestPermission.
        firstInit = false
    }

    /**
     * Entry point for selection changes: it updates every created page, then the bottom bar.
     */
    fun onSelectionChanged(selectMediaList: List<MediaItem>?) {
        notifyAllAdapters(selectMediaList)
        syncPreviewGroupStatus()
    }

    fun notifyAllAdapters(selectMediaList: List<MediaItem>?) {
        fragmentListMap.values.forEach { it.updateSelectStatus(selectMediaList) }
    }

    /**
     * Returns the activity's live list, so edits change the shared selection. Under any other host
     * it returns a fresh empty list, and edits to that list go nowhere.
     */
    private fun getSelectedMediaList(): MutableList<MediaItem> {
        return (activity as? MediaSelectActivityV1)?.mSelectMediaList ?: mutableListOf()
    }

    /**
     * Returns early unless the fragment is added, since it is public and called from onResume,
     * setData and onSelectionChanged. With zero items selected the preview group is hidden and the
     * listener gets true; with 3 selected the group shows and the button text includes 3.
     */
    @SuppressLint("SetTextI18n")
    fun syncPreviewGroupStatus() {
        if (!isAdded) return
        val selectCount = getSelectedMediaList().size
        previewGroup?.visibility = if (selectCount > 0) View.VISIBLE else View.GONE
        tabLayout?.visibility = if (shouldShowCategoryTabs()) View.VISIBLE else View.GONE
        btnFinish?.setText("完成($selectCount)")
        mMediaSelectProcessListener?.onProcessSelectBottomTab(selectCount <= 0)
    }

    /**
     * Sends the same JSON list as both the selected and the preview source, and returns early when
     * nothing is selected. The reply arrives in onActivityResult under MEDIA_RESULT_SELECT_MEDIA.
     */
    private fun openPreviewPage() {
        val selectedList = getSelectedMediaList()
        if (selectedList.isEmpty()) return
        val intent = Intent(requireContext(), MediaPreviewActivity::class.java)
        val bundle = Bundle().apply {
            putString(
                MediaPreviewActivity.MEDIA_PREVIEW_SELECT_RESOURCE,
                JsonUtil.toJson(selectedList),
            )
            putString(
                MediaPreviewActivity.MEDIA_PREVIEW_PREVIEW_RESOURCE,
                JsonUtil.toJson(selectedList),
            )
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, MEDIA_RESULT_SELECT_MEDIA)
    }

    /**
     * With nothing selected the activity closes without a result; otherwise finishWithMediaList
     * gets the live list tagged "album".
     */
    private fun onFinish() {
        val activity = activity as? MediaSelectActivityV1 ?: return
        val result = getSelectedMediaList()
        if (result.isEmpty()){
            activity.finish()
        }else{
            activity.finishWithMediaList(result,"album")
        }
    }

    /**
     * A non-blank result replaces the shared selection wholesale; a blank one leaves it unchanged.
     * The finish action closes the picker only when the list is non-empty; otherwise the pages and
     * the bottom bar are refreshed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MEDIA_RESULT_SELECT_MEDIA -> {
                val extras: Bundle? = data?.extras
                if (extras != null) {
                    val action = extras.getString(MediaPreviewActivity.RESULT_SELECT_ACTION, "")
                    val result: String = extras.getString(MediaPreviewActivity.RESULT_SELECT_RESOURCE, "")
                    if (!TextUtil.isBlankText(result)) {
                        val list = JsonUtil.parseList(result, MediaItem::class.java)
                        val selectedMediaList = getSelectedMediaList()
                        selectedMediaList.clear()
                        selectedMediaList.addAll(list)
                    }
                    if (MediaPreviewActivity.RESULT_SELECT_ACTION_FINISH == action
                        && !getSelectedMediaList().isNullOrEmpty()
                    ) {
                        onFinish()
                    } else {
                        onSelectionChanged(getSelectedMediaList())
                    }
                }
            }
        }
    }

    /**
     * Builds the folder-list popup below the folder row. A pick always updates the label, but it
     * switches the bucket and refreshes the current page only when a bucket is already set and
     * differs from the pick.
     */
    private fun showLastProjectDropdown() {
        val context = requireContext()

        // 1. 创建 RecyclerView 容器
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LastProjectDropdownAdapter(
                activity,
                albumFolderList,
                onItemClick = { selected ->
                    tvLastProject?.text = selected.name ?: ""
                    // 这里可以通知页面刷新列表（如：重新加载对应bucket下的图片）
                    if(!selectedBucketId.isNullOrBlank() && selectedBucketId != selected.bucketId) {
                        selectedBucketId = selected.bucketId
                        changeBucketIdAndRefreshPage()
                    }
                    // 关闭弹窗
                    popupWindow?.dismiss()
                },
                selectedBucketId
            )
            setVerticalScrollBarEnabled(false) // 隐藏滚动条
            overScrollMode = View.OVER_SCROLL_NEVER // 禁用过度滚动效果
        }
        // Without the folder row there is no anchor, so no popup is shown.
        val anchor = llChangMediaProject ?: return


        // 2. 计算屏幕位置和弹窗尺寸
        val anchorLocation = IntArray(2)
        anchor.getLocationOnScreen(anchorLocation) // 获取父布局在屏幕上的位置
        val anchorBottomY = anchorLocation[1] + anchor.height // 父布局底部的屏幕Y坐标

        // 计算屏幕可用高度（从父布局底部到屏幕底部）
        val screenHeight = resources.displayMetrics.heightPixels
        // Example: on a 2000 px screen with the anchor's bottom at 300 px, 1700 px are available,
        // and the popup gets that plus 40 dp converted to pixels.
        var availableHeight = screenHeight - anchorBottomY
        if (availableHeight < 0) availableHeight = 0

        // 弹窗高度 = 可用高度 + 40dp
        val popupHeight = DisplayUtil.dpToPx(requireContext(), 40f) + availableHeight

        // 3. 创建PopupWindow（实例化时直接设置高度）
        popupWindow = PopupWindow(
            recyclerView,
            ViewGroup.LayoutParams.MATCH_PARENT, // 宽度同父布局
            popupHeight, // 动态计算的高度
            true // 可点击获取焦点
        ).apply {
            // The colour value carries a full alpha byte, so the background is opaque.
            setBackgroundDrawable(ColorDrawable(0xFF262626.toInt()))
            isOutsideTouchable = true
            isFocusable = true
        }

        // 4. 显示弹窗（固定在父布局正下方）
        val xOffset = 0
        val yOffset = 0 // 完全固定在父布局下方，无偏移
        popupWindow?.showAsDropDown(anchor, xOffset, yOffset, Gravity.BOTTOM)

        // 5. 弹窗关闭时恢复箭头状态
        popupWindow?.setOnDismissListener {
            hasOpenSelectProjectDialog = false
            iconChangeProjectArrow?.text = resources.getString(KfR.string.icon_font_for_down_arrow)
        }

    }


    companion object {
        /**
         * Request code for the preview page; onActivityResult matches replies against it.
         */
        private const val MEDIA_RESULT_SELECT_MEDIA = 4098
        private const val ARG_CATEGORY_TYPE = "arg_category_type"
        private const val ARG_EXISTING_URLS = "arg_existing_urls"

        /**
         * Stores "maxNum" and the two ARG keys that getBundleData reads. The listener is set as a
         * field, so it is not part of the arguments. The URL list is copied into an ArrayList
         * because Bundle stores string lists in that form.
         */
        fun newInstance(
            maxMediaSize: Int,
            categoryType: String,
            existingUrls: List<String>,
            mediaSelectProcessListener: MediaSelectProcessListener?,
        ): AlbumFragmentV1 {
            val fragment = AlbumFragmentV1()
            fragment.mMediaSelectProcessListener = mediaSelectProcessListener
            fragment.arguments = Bundle().apply {
                putInt("maxNum", maxMediaSize)
                putString(ARG_CATEGORY_TYPE, categoryType)
                putStringArrayList(ARG_EXISTING_URLS, ArrayList(existingUrls))
            }
            return fragment
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_activity_back -> {
                activity?.finish()
            }
            R.id.tvPreview -> openPreviewPage()
            R.id.btnFinish -> onFinish()
            R.id.mediaEmptyButton -> {
                NoPermissionReporter.reportClick()
                PermissionChecker.openAppPermissionSettings()
            }
            R.id.ll_last_project_group -> {
                // Ignores rapid repeat taps so the arrow state and the popup are not toggled
                // twice.
                if (ClickThrottle.isFastClick()) {
                    return
                }
                // The flag flips, the arrow follows it, and a new popup is built on every accepted
                // tap; dismissal later sets the flag back to false.
                hasOpenSelectProjectDialog = !hasOpenSelectProjectDialog
                iconChangeProjectArrow?.text = if (hasOpenSelectProjectDialog) resources.getString(KfR.string.icon_font_for_up_arrow)
                else resources.getString(KfR.string.icon_font_for_down_arrow)
                showLastProjectDropdown()
            }
        }
    }

}
