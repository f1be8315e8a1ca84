/*
 * Shows photos and videos in a full-screen pager, lets the user tick items into a selection, and
 * returns that selection as JSON together with an action string. onCreate binds the views first,
 * then initBundle reads the extras and initData builds the pager, in that order. The preview list
 * comes from a JSON extra, or from MediaPreviewHolder.mediaList when that extra is blank or empty.
 * Each preview item counts as checked when its localPath matches an item in the selection. Tapping
 * a check icon goes through selectMediaData, which leaves the limits to
 * MediaScanner.canSelectMedia, and onDestroy clears the holder list and releases the adapter's
 * player.
 */
package cn.DorteMex.mediaComponent.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.adapter.MediaPreviewPagerAdapter
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.interfacemedia.MediaSelectType
import cn.DorteMex.mediaComponent.util.MediaScanner
import cn.DorteMex.superplay.SuperPlayerDef
import cn.DorteMex.superplay.SuperPlayerManager
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.JsonUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import java.io.File

import app.media4.MediaPreviewHolder

/**
 * @Description: 媒体预览
 */
@Router(value = ["/bbs/mediaPreview"])
class MediaPreviewActivity : BaseActivity(), View.OnClickListener {

    private var bottomGroup: RelativeLayout? = null
    private var btnFinish: THDesignButtonView? = null
    private var imgSelect: RelativeLayout? = null
    private var imgUnSelect: ImageView? = null
    private var mAdapter: MediaPreviewPagerAdapter? = null
    private var mViewPager: ViewPager? = null
    private var titleGroup: RelativeLayout? = null
    private var tvBack: THDesignIconFontTextView? = null

    /**
     * Default limits, which initBundle overwrites from the extras; they are passed unchanged to
     * MediaScanner.canSelectMedia.
     */
    private var videoSize = 50
    private var imageSize = 20
    private var maxMediaSize = 9
    /**
     * Current selection, sent back by setResultData; items are matched to preview items only by
     * localPath.
     */
    private var mSelectMediaList: MutableList<MediaItem?> = ArrayList()
    /**
     * Items shown by the pager, and the list that currentPosition indexes.
     */
    private var mPreViewMediaList: MutableList<MediaItem?> = ArrayList()

    /**
     * Whether the title and bottom bars are shown; the adapter's tap callback changes it.
     */
    private var isViewGroupVisible = true
    /**
     * Starts from the position extra and follows each page change.
     */
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_preview_layout)
        setStatusBar(resources.getColor(cn.dortemex.kf.R.color.ued_gray9))
        // Asks SuperPlayerManager to release players before this screen builds its own pager.
        SuperPlayerManager.instance.releasePlayers(this)
        // Views must be bound before initData uses them, and initBundle must fill both lists
        // before initData reads them.
        initView()
        initBundle()
        initData()
    }

    private fun initBundle() {
        intent.extras?.let {
            val selectData = it.getString(MEDIA_PREVIEW_SELECT_RESOURCE, "")
            // The selection extra is always parsed, while the preview extra below is parsed only
            // when it is not blank.
            mSelectMediaList = JsonUtil.parseList(selectData, MediaItem::class.java)
            val previewData = it.getString(MEDIA_PREVIEW_PREVIEW_RESOURCE, "")
            val previewMediaList = ArrayList<MediaItem>()
            if (!TextUtil.isBlankText(previewData)) {
                val parsePreviewList = JsonUtil.parseList(previewData, MediaItem::class.java)
                previewMediaList.addAll(parsePreviewList)
            }
            mPreViewMediaList.clear()
            // A non-empty preview extra wins; otherwise the items come from the shared
            // MediaPreviewHolder list.
            if (previewMediaList.isNotEmpty()) {
                mPreViewMediaList.addAll(previewMediaList)
            } else {
                val previewList = MediaPreviewHolder.mediaList
                if (previewList != null && previewList.isNotEmpty()) {
                    mPreViewMediaList.addAll(previewList)
                }
            }
            currentPosition = it.getInt(MEDIA_PREVIEW_POSITION, 0)
            // Clamps an out-of-range start index, so position 5 with 3 items becomes 2; an empty
            // list gives -1, but initData returns before using it.
            if (currentPosition >= mPreViewMediaList.size) {
                currentPosition = mPreViewMediaList.size - 1
            }
            maxMediaSize = it.getInt(MEDIA_PREVIEW_SELECT_MAX_NUM, 9)
            videoSize = it.getInt(MEDIA_PREVIEW_MAX_VIDEO_SIZE, 50)
            imageSize = it.getInt(MEDIA_PREVIEW_MAX_IMAGE_SIZE, 20)
        }
    }

    private fun initData() {
        // With no preview items, no adapter is set and the bars keep their layout state.
        if (mPreViewMediaList.isEmpty()) return
        setButtonStatus()
        //默认状态
        val mediaItem = mPreViewMediaList[currentPosition]
        setCheckStatus(mediaItem?.isChecked == true)
        //判断已选中的
        mPreViewMediaList.forEach { mPreItem ->
            val findItem = mSelectMediaList.find { it?.localPath != null && it?.localPath == mPreItem?.localPath }
            mPreItem?.isChecked = findItem != null
        }
        // A click toggles the bars; any other callback shows them only when isMainView is false.
        mAdapter = MediaPreviewPagerAdapter(this, mPreViewMediaList) { isClick, isMainView ->
            if (isClick) {
                isViewGroupVisible = !isViewGroupVisible
                setMediaViewTapVisible()
            } else {
                isViewGroupVisible = !isMainView
                setMediaViewTapVisible()
            }
        }
        mViewPager?.adapter = mAdapter
        mViewPager?.currentItem = currentPosition
        mViewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Refreshes the check icon for the new page and pauses the adapter's player if it is
            // playing.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                val selectItem = mPreViewMediaList[currentPosition]
                setCheckStatus(selectItem?.isChecked == true)
                if (position < mPreViewMediaList.size && mPreViewMediaList[position] != null) {
                    mAdapter?.superPlayerView?.let {
                        if (it.playerState == SuperPlayerDef.PlayerState.PLAYING) {
                            it.onPause()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    private fun initView() {
        bottomGroup = findViewById(R.id.bottomGroup)
        btnFinish = findViewById(R.id.btnFinish)
        titleGroup = findViewById(R.id.titleGroup)
        tvBack = findViewById(R.id.tvBack)
        imgUnSelect = findViewById(R.id.imgUnSelect)
        imgSelect = findViewById(R.id.imgSelect)
        mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        tvBack?.setOnClickListener(this)
        btnFinish?.setOnClickListener(this)
        imgUnSelect?.setOnClickListener(this)
        imgSelect?.setOnClickListener(this)
    }

    private fun releaseVideoPlayer() {
        // Releases the player and then resets it.
        mAdapter?.superPlayerView?.let { playerView ->
            playerView.release()
            playerView.resetPlayer()
        }
    }

    /**
     * 选中或取消选中当前媒体
     */
    private fun selectMediaData(isAdd: Boolean) {
        if (mPreViewMediaList.isEmpty()) return
        // A null entry at the current position is ignored.
        val mediaItem = mPreViewMediaList[currentPosition] ?: return
        val file = File(mediaItem.localPath)
        // The file-exists check applies only when ticking an unchecked item, so an already checked
        // item can still be unticked after its file is gone.
        if (!mediaItem.isChecked && !file.exists()) {
            val message =
                resources?.getString(R.string.media_component_file_exists_tip) ?: "文件已被删除,无法上传"
            NotifyMsgHelper.x(this, message)
            return
        }
        // Both adding and removing go through this check, and a false result changes nothing; when
        // isVideo is null the item is treated as an image.
        if (MediaScanner.canSelectMedia(
                this,
                if (mediaItem.isVideo == true) MediaSelectType.Video else MediaSelectType.Image,
                maxMediaSize,
                videoSize,
                imageSize,
                mediaItem, mSelectMediaList
            )
        ) {
            if (isAdd) {
                mediaItem.isChecked = true
                mSelectMediaList.add(mediaItem)
                setButtonStatus()
            } else {
                mediaItem.isChecked = false
                // Removes every entry with the same localPath, so duplicates are dropped together.
                val iterator = mSelectMediaList.iterator()
                while(iterator.hasNext()) {
                    val next = iterator.next()
                    if (next?.localPath == mediaItem.localPath) {
                        iterator.remove()
                    }
                }
                setButtonStatus()
            }
            // The icon changes only after the check above has passed.
            setCheckStatus(isAdd)
        }
    }

    private fun setButtonStatus() {
        // With an empty selection the bottom bar is hidden; with three items the button reads
        // "完成(3)".
        if (mSelectMediaList.isEmpty()) {
            bottomGroup?.setVisibility(View.GONE)
            btnFinish?.setText("完成")
        } else {
            bottomGroup?.setVisibility(View.VISIBLE)
            btnFinish?.setText("完成(${mSelectMediaList.size})")
        }
    }

    private fun setCheckStatus(isSelect: Boolean) {
        if (isSelect) {
            imgSelect?.setVisibility(View.VISIBLE)
            imgUnSelect?.setVisibility(View.GONE)
        } else {
            imgSelect?.setVisibility(View.GONE)
            imgUnSelect?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 设置头部及底部栏显示控制
     */
    private fun setMediaViewTapVisible() {
        if (isViewGroupVisible) {
            titleGroup?.setVisibility(View.VISIBLE)
            // Showing the bars goes through setButtonStatus, so the bottom bar comes back only
            // when something is selected.
            setButtonStatus()
        } else {
            titleGroup?.setVisibility(View.GONE)
            bottomGroup?.setVisibility(View.GONE)
        }
    }

    /**
     * 返回数据
     */
    private fun setResultData(action: String) {
        // The result carries the selection as JSON under RESULT_SELECT_RESOURCE and the action
        // string, and then the screen closes.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString(RESULT_SELECT_RESOURCE, JsonUtil.toJson(mSelectMediaList))
        bundle.putString(RESULT_SELECT_ACTION, action)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResultData(RESULT_SELECT_ACTION_BACK)
    }

    /**
     * The analytics click is recorded after the click has been handled, for every view id,
     * including ones that match no branch.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvBack -> {
                //返回
                setResultData(RESULT_SELECT_ACTION_BACK)
            }
            R.id.imgUnSelect -> {
                //选中
                selectMediaData(true)
            }
            R.id.imgSelect -> {
                //取消选中
                selectMediaData(false)
            }
            R.id.btnFinish -> {
                //完成
                setResultData(RESULT_SELECT_ACTION_FINISH)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared list so that a later preview does not fall back to these items.
        MediaPreviewHolder.mediaList = null
        releaseVideoPlayer()
    }

    /**
     * Extra keys: callers pass the preview and selection keys, and read the result keys back from
     * the returned intent.
     */
    companion object {
        /**
         * 当前预览的图片及视频list数据
         */
        val MEDIA_PREVIEW_PREVIEW_RESOURCE: String = "previewMediaUrls"

        /**
         * 当前选中的图片及视频list数据 用于展示已选中
         */
        val MEDIA_PREVIEW_SELECT_RESOURCE: String = "selectMediaUrls"

        /**
         * 结果对象，当前选中的图片及视频list数据
         */
        val RESULT_SELECT_RESOURCE: String = "previewSelect"

        /**
         * 结果对象，执行动作
         */
        val RESULT_SELECT_ACTION: String = "previewAction"

        /**
         * 选中最大数量
         */
        internal val MEDIA_PREVIEW_SELECT_MAX_NUM: String = "previewSelectMaxNum"

        /**
         * 最大视频大小
         */
        internal val MEDIA_PREVIEW_MAX_VIDEO_SIZE: String = "maxVideoSize"

        /**
         * 最大图片大小
         */
        internal val MEDIA_PREVIEW_MAX_IMAGE_SIZE: String = "maxImageSize"

        /**
         * 默认初始化下标
         */
        internal val MEDIA_PREVIEW_POSITION: String = "position"

        /**
         * 返回
         */
        private val RESULT_SELECT_ACTION_BACK: String = "previewActionBack"

        /**
         * 完成
         */
        val RESULT_SELECT_ACTION_FINISH: String = "previewActionFinish"
    }
}
