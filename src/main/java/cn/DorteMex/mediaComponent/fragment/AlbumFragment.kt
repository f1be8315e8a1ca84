/*
 * Hosts the album page of the media picker. The page has a folder dropdown above a tab strip, and
 * its ViewPager2 pages are AllMediaFragment, VideoOnlyFragment and PhotoOnlyFragment, or only the
 * first page when the model argument is not 4. onViewCreated binds the views and reads the
 * arguments; onResume then requests read permission on the first resume and only re-checks it on
 * later resumes, and both routes end in setData. With permission, setData loads the folders once,
 * builds the pager and the tab listener, and replays the current tab; without it, a permission
 * prompt group replaces the media. Tab changes and folder picks both go through
 * changeBucketIdAndRefreshPage, which pushes the activity's selection list and the chosen bucket
 * id into the matching page in fragmentListMap.
 */
package cn.DorteMex.mediaComponent.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.util.ClickThrottle
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.adapter.LastProjectDropdownAdapter
import cn.DorteMex.mediaComponent.entity.LastProjectItem
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectType
import cn.DorteMex.mediaComponent.interfacemedia.MediaType
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity
import cn.DorteMex.mediaComponent.ui.fragment.AllMediaFragment
import cn.DorteMex.mediaComponent.ui.fragment.MediaSelectBaseFragment
import cn.DorteMex.mediaComponent.ui.fragment.PhotoOnlyFragment
import cn.DorteMex.mediaComponent.ui.fragment.VideoOnlyFragment
import cn.DorteMex.mediaComponent.util.MediaScanner
import cn.DorteMex.mediaComponent.util.NoPermissionReporter
import cn.DorteMex.util.PermissionChecker
import cn.DorteMex.util.permission.BluetoothPermissions
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import com.google.android.material.tabs.TabLayoutMediator
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectProcessListener

/**
 * Implements View.OnClickListener itself, so the folder header and the empty-state settings button
 * share one onClick that dispatches on view id.
 */
class AlbumFragment : BaseRxFragment(), View.OnClickListener {

    /**
     * PermissionHelper gets this request code, and onRequestPermissionsResult matches it again;
     * the two must stay equal for the result branch to run.
     */
    private val PERMISSION_REQUEST_READ_CAMERA_CODE: Int = 2001

    private var tvLastProject: THDesignTextView? = null
    private var llChangMediaProject: LinearLayout? = null
    private var mediaEmptyButton: THDesignButtonView? = null
    /**
     * Flipped on each header click and reset when the popup closes; it only decides which arrow
     * glyph iconChangeProjectArrow shows.
     */
    private var hasOpenSelectProjectDialog: Boolean = false
    private var iconChangeProjectArrow: THDesignIconFontTextView? = null
    private var mediaContainer: LinearLayout? = null
    private var popupWindow: PopupWindow? = null
    private var mediaEmpty: THDesignIconFontTextView? = null

    private var tabLayout: com.google.android.material.tabs.TabLayout? = null

    private var viewPager: androidx.viewpager2.widget.ViewPager2? = null

    /**
     * Titles are indexed by pager position, so their order must match the when-branch in
     * createFragment (0 all, 1 video, 2 photo).
     */
    private val tabTitles: List<String>  = listOf("全部", "视频", "照片")

    /**
     * Mode from the "model" argument: 4 scans all media and shows three pages, 2 hides the tab
     * strip, and any value other than 4 scans images only on a single page. getBundleData falls
     * back to 4 only when arguments exist without the key.
     */
    private var photoSaf: Int = 0
    /**
     * Forwarded as "maxNum" to every page fragment, which applies it.
     */
    private var maxMediaSize: Int = 9

    /**
     * Holds a synthetic "ALL" entry followed by one entry per scanned folder; findFolder fills it
     * and the dropdown adapter shows it.
     */
    private var albumFolderList: MutableList<LastProjectItem> = mutableListOf()

    /**
     * Set directly by newInstance rather than through the Bundle, so it is not restored if the
     * system recreates this fragment from its arguments.
     */
    var mMediaSelectProcessListener: MediaSelectProcessListener? = null

    /**
     * Page fragments keyed by pager position, recorded as the adapter creates them; a position has
     * no entry until its page exists.
     */
    private val fragmentListMap: MutableMap<Int, MediaSelectBaseFragment> = mutableMapOf()

    /**
     * Stays -1 until a page or tab is selected; changeBucketIdAndRefreshPage ignores values
     * outside 0 until fragmentListMap.size.
     */
    private var currentPosition = -1

    /**
     * Null until findFolder runs; setData treats null or empty as the sign that the folder list
     * and pager still need building.
     */
    private var selectedBucketId: String? = null

    /**
     * True only for the first onResume, which runs the full request flow; later resumes only
     * re-read the permission state, for example after returning from the settings page opened by
     * mediaEmptyButton.
     */
    private var firstInit: Boolean = true

    private var mediaEmptyPermissionTips : THDesignTextView? = null

    private var permissionRequestGroup : ConstraintLayout? = null

    override fun onResume() {
        super.onResume()
        if (firstInit) {
            requestPermission()
        } else {
            setData(isMediaReadPermissionReady())
        }
        firstInit = false
    }

    companion object {

        /**
         * Stores both ints under the "model" and "maxNum" keys that getBundleData reads back in
         * onViewCreated.
         */
        fun newInstance(photoSaf: Int, maxMediaSize: Int, mMediaSelectProcessListener: MediaSelectProcessListener?): AlbumFragment {
            val fragment = AlbumFragment()
            fragment.mMediaSelectProcessListener = mMediaSelectProcessListener
            val bundle = Bundle()
            bundle.putInt("model", photoSaf)
            bundle.putInt("maxNum", maxMediaSize)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Refreshes only the page at currentPosition. It first hands over the activity's current
     * selection, then switches the page to selectedBucketId if the page shows a different bucket,
     * and otherwise asks it to redraw. Example: a page showing "ALL" after the user picked folder
     * X gets onAlbumFolderSelected(X); with both on "ALL" it gets defaultNotifyUI.
     */
    private fun changeBucketIdAndRefreshPage() {
        // The test uses the map size, so -1 and positions at or beyond the number of created pages
        // do nothing.
        if (currentPosition in 0 until fragmentListMap.size) {
            val fragment = fragmentListMap[currentPosition]
            if (fragment != null) {
                fragment.onAlbumFolderSetData((activity as? MediaSelectActivity)?.mSelectMediaList)
            }
            if (selectedBucketId != null && fragment?.currentBucketId != selectedBucketId) {
                fragment?.onAlbumFolderSelected(selectedBucketId)
            } else {
                // default notify ui
                fragment?.defaultNotifyUI()
            }
        }
    }

    /**
     * Scans folders with MediaScanner on the calling thread, images only unless photoSaf is 4, and
     * appends them to albumFolderList after an "ALL" entry. It then makes that first entry the
     * initial label and bucket.
     */
    private fun findFolder() {
        val ctx = requireContext()
        val type = if (photoSaf == 4) MediaType.ALL else MediaType.IMAGE
        val list = MediaScanner.loadAlbumFolders(ctx, type)
        val folderJava = ArrayList<LastProjectItem>(list.size)
        var totalCount = 0
        for (f in list) {
            // Null counts add 0; folders with 12, null and 5 items give an "ALL" count of 17.
            totalCount += (f.count ?: 0)
            val name = f.name
            // Null or blank names fall back to the root-directory string, or to an empty string
            // while no activity is attached.
            val safeName = if (name.isNullOrBlank()) {
                activity?.getString(R.string.media_component_directory_root) ?: ""
            } else name
            folderJava.add(
                LastProjectItem(
                    localPath = f.localPath,
                    name = safeName,
                    count = f.count,
                    bucketId = f.bucketId
                )
            )
        }

        // The ALL entry borrows the first folder's localPath, or an empty path when no folders
        // were found. It is added in every case, so the list always has at least one entry after
        // this call.
        val allItem = LastProjectItem(
            localPath = folderJava.firstOrNull()?.localPath ?: "",
            name = activity?.getString(R.string.media_component_directory_all) ?: "所有项目",
            count = totalCount,
            bucketId = "ALL"
        )

        albumFolderList.add(allItem)
        if (folderJava.isNotEmpty()) {
            albumFolderList.addAll(folderJava)
        }

        if (albumFolderList.isNotEmpty()) {
            val initial = albumFolderList[0]
            tvLastProject?.text = initial.name ?: ""
            selectedBucketId = initial.bucketId
        }
    }

    /**
     * The defaults apply only to a missing key; with no arguments at all, the field values 0 and 9
     * remain.
     */
    private fun getBundleData() {
        arguments?.apply {
            photoSaf = getInt("model", 4)
            maxMediaSize = getInt("maxNum", 9)
        }
    }

    /**
     * Builds the pager, the tab mediator and the tab listener. It must run after findFolder,
     * because createFragment copies selectedBucketId into each page's arguments as that page's
     * initial bucket.
     */
    private fun initData() {

        mMediaSelectProcessListener?.onProcessSelectMedia(MediaSelectType.Video, null, null)

        // Mode 4 gets three pages; any other mode gets one, which is always the AllMediaFragment
        // because position 0 is the only page.
        val pageCount = if (photoSaf == 4) 3 else 1

        viewPager?.adapter = object : androidx.viewpager2.adapter.FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return pageCount
            }

            override fun createFragment(position: Int): Fragment {
                val bundle = Bundle()
                // Each page takes the bucket and the activity's selection, as JSON, that are
                // current when it is created; later changes reach it only through
                // changeBucketIdAndRefreshPage and notifyAllAdapters.
                bundle.putString("media_initBucketId", selectedBucketId)
                bundle.putInt("model", photoSaf)
                bundle.putInt("maxNum", maxMediaSize)

                val mediaSelectActivity = activity as? MediaSelectActivity
                bundle.putString("media_initSelectListData", JsonUtil.toJson(mediaSelectActivity?.mSelectMediaList))
                val fragment: MediaSelectBaseFragment = when (position) {
                    0 -> {
                        // Only this branch assigns arguments again after newInstance; the other
                        // two pass the bundle only to newInstance.
                        AllMediaFragment.newInstance(bundle, mMediaSelectProcessListener).apply {
                            arguments = bundle
                        }
                    }
                    1 -> {
                        VideoOnlyFragment.newInstance(bundle, mMediaSelectProcessListener)
                    }
                    else -> {
                        PhotoOnlyFragment.newInstance(bundle,  mMediaSelectProcessListener)
                    }
                }

                // Replaces any earlier entry for the position, so the map keeps the latest
                // fragment created there.
                fragmentListMap[position] = fragment
                return fragment
            }
        }

        // Both this callback and the tab listener call changeBucketIdAndRefreshPage, so one tab
        // switch can refresh the page twice.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position

                changeBucketIdAndRefreshPage()
            }
        })

        // Lets every page be created and kept beside the visible one, so notifyAllAdapters can
        // reach all of them.
        viewPager?.offscreenPageLimit = pageCount
        // Swiping is off, so pages change only through the tabs.
        viewPager?.isUserInputEnabled = false
        // The non-null assertions need initView to have found both views, or this line throws.
        TabLayoutMediator(tabLayout!!, viewPager!!, true) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Assigned here, before the posted block in setData reads it, so the tab replay there
        // finds a listener.
        myTabSelectedListener = object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                currentPosition = tab?.position ?: 0
                changeBucketIdAndRefreshPage()
            }

        }
        tabLayout?.addOnTabSelectedListener(myTabSelectedListener!!)

        // Mode 2 hides the strip, which would hold only the first title anyway, since that mode
        // has one page.
        if (photoSaf == 2) {
            tabLayout?.visibility = View.GONE
        } else {
            tabLayout?.visibility = View.VISIBLE
        }
    }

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

        llChangMediaProject?.setOnClickListener(this)
        mediaEmptyButton?.setOnClickListener(this)
    }

    /**
     * The first flag is true in every mode except 4; how the three values combine is decided
     * inside BluetoothPermissions.hasAnyPermission.
     */
    private fun isMediaReadPermissionReady(): Boolean {
        return BluetoothPermissions.hasAnyPermission(
            photoSaf != 4,
            PermissionHelper.hasImagePermission(context),
            PermissionHelper.hasVideoPermission(context)
        )
    }

    /**
     * Skips the request when access is already granted. Otherwise PermissionHelper asks for the
     * set from requiredReadPermissions under the code that onRequestPermissionsResult checks, and
     * both callback outcomes end in setData.
     */
    private fun requestPermission() {
        if (isMediaReadPermissionReady()) {
            setData(true)
            return
        }
        val permissionMessage = resources.getString(cn.dortemex.kf.R.string.permissions_common_gallery)
        PermissionHelper(this).apply {
            requestCode = PERMISSION_REQUEST_READ_CAMERA_CODE
            permissions = requiredReadPermissions()
            callback = object : PermissionCallback2 {
                override fun onCancel(permissions: Array<out String>?) {
                    setData(false)
                }

                override fun permissionReady(permissions: Array<out String>?) {
                    setData(true)
                }
            }
            rationaleMessage = permissionMessage
        }.request()
    }

    /**
     * Must agree with isMediaReadPermissionReady: media permissions for mode 4, image permissions
     * otherwise.
     */
    private fun requiredReadPermissions(): Array<String> {
        return if (photoSaf == 4) PermissionHelper.getMediaPermissions() else PermissionHelper.getImagePermissions()
    }

    /**
     * With true, only the first call builds anything; once selectedBucketId is set, repeat calls
     * from resumes or duplicate callbacks just toggle visibility.
     */
    private fun setData(hasPermission: Boolean) {
        if (hasPermission) {
            permissionRequestGroup?.visibility = View.GONE
            llChangMediaProject?.visibility = View.VISIBLE
            mediaContainer?.visibility = View.VISIBLE
            if (selectedBucketId.isNullOrEmpty()) {
                findFolder()
                initData()
                // Posted so it runs after the mediator has filled the tabs. It feeds the selected
                // tab into the listener, which may not have fired for the tab already selected
                // when it was added, leaving currentPosition at -1.
                tabLayout?.post {
                    val selectedTab = myTabSelectedListener?.let {
                        tabLayout?.getTabAt(tabLayout?.selectedTabPosition?: 0)
                    }
                    myTabSelectedListener?.let {
                        if (selectedTab != null) {
                            it.onTabSelected(selectedTab)
                        }
                    }
                }
            }
        } else {
            // This branch runs again on every call, so the texts are reset and a report is sent on
            // each resume that still lacks permission.
            mediaEmptyPermissionTips?.text = "无照片权限，请允许访问【所有照片】"
            mediaEmpty?.text = resources.getString(cn.dortemex.kf.R.string.icon_font_image2)
            permissionRequestGroup?.visibility = View.VISIBLE
            llChangMediaProject?.visibility = View.VISIBLE
            mediaContainer?.visibility = View.GONE
            mMediaSelectProcessListener?.onProcessSelectBottomTab(true)
            NoPermissionReporter.reportShow("1")
        }
    }

    /**
     * Creates a new list and PopupWindow on each call. Picking a folder updates the header label,
     * switches the bucket and refreshes the visible page only when the pick differs, and then
     * closes the popup.
     */
    private fun showLastProjectDropdown() {
        val recyclerView = androidx.recyclerview.widget.RecyclerView(requireContext()).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
            adapter = LastProjectDropdownAdapter(activity, albumFolderList, { item ->
                tvLastProject?.text = item.name ?: ""
                // Picking the current folder, or picking while no bucket was ever loaded, only
                // relabels and closes.
                if (!selectedBucketId.isNullOrBlank() && selectedBucketId != item.bucketId) {
                    selectedBucketId = item.bucketId

                    changeBucketIdAndRefreshPage()
                }
                popupWindow?.dismiss()
            }, selectedBucketId)

            // 去掉滚动条和滚动时的回弹效果
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Fixed popup height of 480 dp, converted by DisplayUtil.dpToPx before use as a pixel
        // height.
        val displayUtil = DisplayUtil.dpToPx(activity, 480f)
        // PopupWindow
        popupWindow = PopupWindow(
            recyclerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            displayUtil,
            true
        ).apply {
            // This colour value carries a full alpha byte, so the background is opaque.
            setBackgroundDrawable(ColorDrawable(0xFF262626.toInt()))
            // Outside touches and focus let a tap elsewhere or Back close the popup, which runs
            // the dismiss listener below.
            isOutsideTouchable = true
            isFocusable = true

            // 展示在按钮下面
            showAsDropDown(llChangMediaProject, 0, 0, Gravity.BOTTOM)
            // Resets the flag and the arrow however the popup closes, so the next header click
            // starts from the closed state.
            setOnDismissListener {
                hasOpenSelectProjectDialog = false
                iconChangeProjectArrow?.text = resources.getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow)
            }
        }
    }

    /**
     * Pushes a changed selection to every created page, not only the visible one; pages created
     * later read the activity's list in createFragment.
     */
    fun notifyAllAdapters(checkedList:List<MediaItem>?) {
        for (fragment in fragmentListMap.values ) {
            fragment.updateSelectStatus(checkedList)
        }
    }

    /**
     * Assigned in initData and read by the posted tab replay in setData.
     */
    private var myTabSelectedListener: com.google.android.material.tabs.TabLayout.OnTabSelectedListener? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_last_project_group -> {
                // Rapid taps return before the toggle, so a burst of taps opens one popup and the
                // arrow state doesn't drift.
                if (ClickThrottle.isFastClick()) return
                hasOpenSelectProjectDialog = !hasOpenSelectProjectDialog
                iconChangeProjectArrow?.text = if (hasOpenSelectProjectDialog) {
                    resources.getString(cn.dortemex.kf.R.string.icon_font_for_up_arrow)
                } else {
                    resources.getString(cn.dortemex.kf.R.string.icon_font_for_down_arrow)
                }
                showLastProjectDropdown()
            }
            // After this, the non-first onResume re-check picks up a grant made in settings.
            R.id.mediaEmptyButton -> {
                NoPermissionReporter.reportClick()
                PermissionChecker.openAppPermissionSettings()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.media_fragment_album,
            container,
            false
        )
    }

    /**
     * Acts only for PERMISSION_REQUEST_READ_CAMERA_CODE with a valid activity. It forwards the
     * result to PermissionHelper.dispatchResult, then re-checks the permission state directly
     * instead of reading grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Util.isContextInvalid(activity))
            return
        when (requestCode) {
            PERMISSION_REQUEST_READ_CAMERA_CODE -> {
                activity?.let {
                    PermissionHelper.dispatchResult(
                        it,
                        requestCode,
                        permissions,
                        grantResults,
                        AlbumPermissionResultCallback()
                    )
                    if (isMediaReadPermissionReady()) {
                        setData(true)
                    } else {
                        var mustShowMessage = false
                        // If any required permission no longer warrants a rationale, which is
                        // typical after a permanent denial, a settings dialog is shown because the
                        // system prompt may not appear again. Before API 23 this block is skipped.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            val perms = requiredReadPermissions()
                            for (perm in perms) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(it, perm)) {
                                    mustShowMessage = true
                                    break
                                }
                            }
                            if (mustShowMessage) {
                                PermissionHelper.showSettingsDialog(
                                    it,
                                    "当前操作",
                                    it.getString(cn.dortemex.kf.R.string.permissions_up_photo)
                                )
                            }
                        }
                        // Runs whether or not the dialog appeared, so the no-permission group is
                        // shown behind it.
                        setData(false)
                    }
                }
                return
            } else -> {
        }
        }
    }

    /**
     * Views and arguments are set up here, before onResume, whose permission flow reaches setData
     * and needs both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        getBundleData()
    }

}
