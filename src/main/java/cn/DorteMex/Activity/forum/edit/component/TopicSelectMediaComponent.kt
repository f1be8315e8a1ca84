/*
 * Shows a horizontal, drag-reorderable strip of images and videos for a forum topic editor, lets
 * the user pick media, uploads the picked local files and keeps the resulting tags. Picking starts
 * in jumpToAddImage or jumpToAddImageV2 through the hosting fragment, whose results must be
 * forwarded to onActivityResult; that fills mPaths and calls doUpLoadPicture, which chooses one of
 * two uploaders by a config switch. Both uploaders turn the returned links into TopicImgTag
 * entries and hand them to refreshAfterUpload, which appends them to mImgTags and pushes that list
 * to the adapter. Deletion, draft loading and the preview screen also read or change mImgTags, and
 * a video in the list changes the select mode sent to the pickers.
 */
package cn.DorteMex.Activity.forum.edit.component

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bbs.helper.showUploadToast
import app.bbs.helper.trackTopicPublishKeyboardClick
import app.dialog.FileUploader
import cn.DorteMex.Activity.Base.BaseRxFragment
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity
import cn.DorteMex.Activity.forum.adapter.BBSTopicImageEditAdapter
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchCallback
import cn.DorteMex.Activity.forum.dialog.BBSEditorNormalTipsPopWindow
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.model.TopicImgTag
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen
import cn.DorteMex.PhotoCamera.PhotoActivity
import cn.DorteMex.PhotoCamera.adapter.PhotoPictureAdapter
import cn.DorteMex.android.R
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionResultListener
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R as KfR
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import upload2.callback.UploadCallback
import config.AppConfig
import upload.model.UploadPathLinks
import upload2.UploadDialogHelper
import uploadcallback.JavaUploadCallback

/**
 * The fragment is the one that starts every picker and preview, so results arrive at the fragment
 * and must be passed back into onActivityResult; when fragment is null no screen is opened.
 * mContext is cast to Activity for uploads and permission handling.
 */
class TopicSelectMediaComponent @JvmOverloads constructor(
    private var fragment: BaseRxFragment?,
    private var mContext: Context,
    private var editorType: String?,
    private var attrs: AttributeSet? = null,
    private var defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) ,
    BBSTopicImageEditAdapter.ItemImageClickListener {

    /**
     * Backs the strip; its mImgTagList is what the count checks, the pickers and getMediaResources
     * read.
     */
    private var mImageAdapter: BBSTopicImageEditAdapter? = null
    /**
     * The tag list this component edits and hands to the adapter with setData after each change.
     */
    private var mImgTags: ArrayList<TopicImgTag>? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    private lateinit var mRVImg: RecyclerView

    /**
     * Request codes tell onActivityResult which screen answered: PICK_PHOTO for the legacy picker,
     * PICK_PHOTO_V2 for the media picker, REAULT_DELETE_PHOTO for the preview screen, and the
     * permission code for onRequestPermissionsResult.
     */
    private val PERMISSION_REQUEST_READ_CAMERA_CODE = 2000
    private val PICK_PHOTO = 1
    private val PICK_PHOTO_V2 = 3
    private val REAULT_DELETE_PHOTO = 2
    private val MAX_IMAGE_NUM = 9
    /**
     * Size limits are read from integer resources and passed to both uploaders and to the V2
     * picker.
     */
    private val imageMaxSize = resources.getInteger(R.integer.media_component_image_size)
    private val videoMaxSize = resources.getInteger(R.integer.media_component_video_size)

    /**
     * Local file paths staged for the next upload; every picker result clears it before refilling,
     * so an earlier batch is not uploaded again.
     */
    var mPaths: ArrayList<String> = ArrayList()

    init {
        // initView must run first because initData sets up the lateinit mRVImg that initView
        // assigns.
        initView()
        initData()
    }


    /**
     * Uploads mPaths with FileUploader; autoStart is off, so nothing is sent until startUpload is
     * called at the end of the chain.
     */
    private fun doUpLoadPictureByJava() {
        val uploadParam = FileUploader().apply {
            autoStart = false
            imageSizeLimit = imageMaxSize.toDouble()
            videoSizeLimit = videoMaxSize.toDouble()
        }
        uploadParam.uploadFilesSimple(mContext as Activity?, mPaths, true, object : JavaUploadCallback {
            override fun onUploadExit() {
                showNotifyMsgToast("用户退出，上传中断")
                showUploadToast("用户退出，上传中断", "用户退出，上传中断", editorType.orEmpty())
            }

            override fun onUploadSuccess(list: ArrayList<UploadPathLinks>?) {
                // An empty or null result list adds nothing to the strip and only shows a toast.
                if (list.isNullOrEmpty()) {
                    NotifyMsgHelper.showToast(mContext, "获取资源文件失败,请重试~")
                    return
                }
                val imgTags = ArrayList<TopicImgTag>()
                for (i in list.indices) {
                    val links = list[i]
                    val imgTag = TopicImgTag()
                    // Any link with a positive duration is taken as a video and also turns off
                    // video selection in the adapter; every other link becomes an image from
                    // imgVideoUrl.
                    if (links.duration > 0) {
                        mImageAdapter?.setEnableSelectVideo(false)
                        imgTag.initVideo(
                            links.imgVideoUrl,
                            links.videoThumbnailUrl,
                            links.duration
                        )
                    } else {
                        imgTag.initImage(links.imgVideoUrl)
                    }
                    imgTags.add(imgTag)
                }
                refreshAfterUpload(imgTags)
            }

            override fun onUploadCancel() {
                showNotifyMsgToast("取消上传")
                showUploadToast("取消上传", "取消上传", editorType.orEmpty())
            }

            override fun onUploadFailed(msg: String?) {
                showNotifyMsgToast(msg)
                showUploadToast(msg, msg, editorType.orEmpty())
            }

            override fun onUploadProcess(progress: Int) {

            }
        }).startUpload()
    }


    /**
     * Uploads mPaths through UploadDialogHelper with the "forum" field id and no confirm step;
     * results are mapped to tags the same way as the other uploader.
     */
    private fun doUpLoadPictureLegacy() {
        val uploadParam= UploadDialogHelper().apply {
            showConfirm=false
            maxImageSize=imageMaxSize.toDouble()
            maxVideoSize=videoMaxSize.toDouble()
        }

        val params = UploadParameters().apply {
            fieldId = "forum"
        }

        uploadParam.builderWithParams(mContext as Activity?, mPaths, params, true, object : UploadCallback{
            override fun onConfirm() {
                showNotifyMsgToast("用户退出，上传中断")
                showUploadToast("用户退出，上传中断", "用户退出，上传中断", editorType.orEmpty())
            }

            override fun onUploadSuccess(list: ArrayList<AuthorPathLinks?>?) {
                if (list.isNullOrEmpty()) {
                    NotifyMsgHelper.showToast(mContext, "获取资源文件失败,请重试~")
                    return
                }

                val topicImgTags = ArrayList<TopicImgTag>()
                for (i in list.indices) {
                    // Null links are skipped, so the tag list can be shorter than the returned
                    // list.
                    val links = list[i] ?: continue
                    val imgTag = TopicImgTag()
                    if (links.duration > 0) {
                        mImageAdapter?.setEnableSelectVideo(false)
                        imgTag.initVideo(
                            links.imgVideoUrl,
                            links.videoThumbnailUrl,
                            links.duration
                        )
                    } else {
                        imgTag.initImage(links.imgVideoUrl)
                    }
                    topicImgTags.add(imgTag)
                }

                refreshAfterUpload(topicImgTags)
            }

            override fun onCancel() {
                showNotifyMsgToast("取消上传")
                showUploadToast("取消上传", "取消上传", editorType.orEmpty())
            }

            override fun onUploadError(msg: String?) {
                showNotifyMsgToast(msg)
                showUploadToast(msg, msg, editorType.orEmpty())
            }

            override fun onUploadProcess(process: Int) {
            }
        }).start()
    }

    /**
     * Sets up a horizontal LinearLayoutManager and attaches an ItemTouchHelper with
     * DragTouchCallback so items can be dragged to a new order.
     */
    private fun initData() {
        // 初始化数据
        mImgTags = ArrayList()

        // 添加图片的adapter
        mImageAdapter = BBSTopicImageEditAdapter(mContext)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRVImg.layoutManager = layoutManager
        mRVImg.setHasFixedSize(true)
        mRVImg.adapter = mImageAdapter

        // 拖拽改变图片位置
        val callback = DragTouchCallback(
            mImageAdapter,
            ItemTouchHelper.ACTION_STATE_IDLE
        )
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(mRVImg)

        mImageAdapter?.setItemImgClickListener(this)
    }

    private fun initView() {
        // Inflated with attachToRoot false and then added by hand, so the layout becomes this
        // FrameLayout's only child.
        val layout = LayoutInflater.from(mContext).inflate(
            R.layout.bbs_editor_topic_all_select_media_layout, this, false
        )
        addView(layout)

        mRVImg = layout.findViewById(R.id.rv_img)
    }


    /**
     * New tags are appended after the existing ones. The batch size is read before imgTags is
     * cleared and then used to scroll; addAll has already copied the elements into mImgTags, so
     * the clear leaves the strip's data as it is.
     */
    private fun refreshAfterUpload(imgTags: ArrayList<TopicImgTag>) {
        // 图片
        if (imgTags.isNotEmpty()) {
            val json = JsonUtil.toJson(imgTags)
            showUploadToast("获取到服务下发图片", json, editorType.orEmpty())
        }
        mImgTags?.addAll(imgTags)
        mImageAdapter?.setData(mImgTags)
        showDragTip()
        val size = imgTags.size
        imgTags.clear()
        scrollToEnd(size)
        showUploadToast("成功", "成功", editorType.orEmpty())
    }

    /**
     * 弹出拖拽添加排序提示
     */
    private fun showDragTip() {
        // The tip shows only once per AppConfig flag and only when the strip holds at least 3
        // entries.
        val size = mImageAdapter?.mImgTagList?.size ?: 0
        if (size >= 3 && !AppConfig.isDragTipShown) {
            // After a 500 ms delay the flag is set before the context check, so an invalid context
            // uses up the tip without showing it. The -144 dp value is passed as the vertical
            // offset of showAsDropDown.
            mRVImg.postDelayed({
                AppConfig.isDragTipShown = true
                val commentOperationPopWindow =
                    BBSEditorNormalTipsPopWindow(
                        mContext,
                        R.layout.layout_bbs_comment_top_tips_pop_window,
                        true
                    )
                val xOff = -DisplayUtil.dpToPx(
                    mContext, 144F
                )
                if (!Util.isContextInvalid(mContext)) {
                    commentOperationPopWindow.showAsDropDown(
                        mRVImg, 0, xOff, Gravity.TOP
                    )
                }
            }, 500)
        }
    }

    /**
     * True once the adapter holds at least one entry.
     */
    fun checkCanShow(): Boolean {
        return (if (mImageAdapter?.mImgTagList?.size ?: 0 > 0) true else false)
    }

    /**
     * 校验图片张数9张
     *
     * @param isShowToast 是否弹窗提示
     */
    fun checkStatus(isShowToast: Boolean): Boolean {
        // Fails only when the count is above MAX_IMAGE_NUM: 9 entries pass, 10 fail.
        val imageListSize =  (mImageAdapter?.mImgTagList?.size ?: 0)
        if (imageListSize > MAX_IMAGE_NUM) {
            if (isShowToast) {
                NotifyMsgHelper.showToastGravity(
                    mContext,
                    "图片不能超过${MAX_IMAGE_NUM}张哦～",
                    false, Gravity.CENTER
                )
            }
            return false
        }
        return true
    }

    /**
     * 上传图片
     */
    fun doUpLoadPicture() {
        // Nothing happens with no staged paths, so an empty picker result starts no upload.
        if (mPaths.isNullOrEmpty()) return

        // With the JavaUploadSwitch value at "1" (also the default when unset) FileUploader is
        // used; any other value uses the legacy uploader.
        val ff = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1")
        if (ff == "1") {
            doUpLoadPictureByJava()
        } else {
            doUpLoadPictureLegacy()
        }

    }


    /**
     * 获取所有图片、视频
     */
    fun getMediaResources():List<TopicImgTag>? {
        return mImageAdapter?.mImgTagList
    }

    fun jumpToAddImage(){

        // A trailing entry with imageType 0 is not counted. Example: 5 entries ending in imageType
        // 0 give size 4, so maxNum is 9 - 4 = 5.
        var size=0
        if(mImageAdapter?.mImgTagList?.isNotEmpty() == true){
            size = mImageAdapter?.mImgTagList?.size ?:0
            val topicImgTag = mImageAdapter?.mImgTagList?.lastOrNull()
            if(topicImgTag!=null&&topicImgTag.imageType==0){
                size= size -1
            }
        }

        if(size>=9){
            NotifyMsgHelper.showToastGravity(mContext,"最多添加9张图片",false,
                Gravity.CENTER)
            return
        }

        val i = Intent(mContext, PhotoActivity::class.java)
        i.putExtra("photoChannel", "circle_publishArticle")
        i.putExtra("maxNum", 9-size)
        i.putExtra("resultCode", PICK_PHOTO)
        i.putExtra("photoPath", true)
        // A video in the list (imageType 2) changes SAF from 4 to 2 and sets the Camera extra to
        // true.
        val findVideo = mImageAdapter?.mImgTagList?.firstOrNull {
            it?.imageType == 2
        }
        var selectMode = 4
        var selectFlag = false
        if(findVideo!=null){
            //有视频的情况下屏蔽
            selectMode = 2
            selectFlag = true
        }
        i.putExtra("SAF", selectMode)
        i.putExtra("Camera", selectFlag)
        i.putExtra("fileSelectStyle", PhotoPictureAdapter.FileSelectStyle.SHOW_TEXT.toString())
        fragment?.startActivityForResult(i, PICK_PHOTO)
    }


    /**
     * Uses the same counting rule as jumpToAddImage but opens MediaSelectActivity and passes the
     * size limits; the model extra is 4 with no video in the list and 2 when a video is present.
     */
    fun jumpToAddImageV2() {
        var size = 0
        if(mImageAdapter?.mImgTagList?.isNotEmpty() == true){
            size = mImageAdapter?.mImgTagList?.size ?:0
            val topicImgTag = mImageAdapter?.mImgTagList?.lastOrNull()
            if(topicImgTag!=null&&topicImgTag.imageType==0){
                size= size -1
            }
        }

        if(size>=9){
            NotifyMsgHelper.showToastGravity(mContext,"最多添加9张图片",false,
                Gravity.CENTER)
            return
        }

        val intent = Intent(mContext, MediaSelectActivity::class.java)
        intent.putExtra("maxNum", 9 - size)
        intent.putExtra("maxVideoSize", videoMaxSize)
        intent.putExtra("maxImageSize", imageMaxSize)
        var selectMode = 2
        val findVideo = mImageAdapter?.mImgTagList?.firstOrNull {
            it?.imageType == 2
        }
        if(findVideo==null){//不存在视频
            selectMode = 4
        }
        intent.putExtra("model", selectMode)
        fragment?.startActivityForResult(intent, PICK_PHOTO_V2)
    }

    /**
     * 查看大图
     */
    fun jumpToCheckPicture(position: Int, imgProductTags: ArrayList<TopicImgTag>?) {
        // An empty list or an out-of-range position opens nothing.
        if (imgProductTags.isNullOrEmpty()) return
        if (position < 0 || position >= imgProductTags.size) return
        val lists: ArrayList<CommentPictureBeen> = ArrayList()
        // Null tags are skipped, so imageNum is the count of non-null tags. Each preview entry
        // carries the tag's image_url and coverUrl.
        for (i in imgProductTags.indices) {
            val imgTag = imgProductTags[i]
            imgTag ?: continue
            val beens = CommentPictureBeen()
            beens.picture = imgTag.image_url
            beens.pictureTips = ""
            beens.videoCoverPath = imgTag.coverUrl
            lists.add(beens)
        }
        val mIntent = Intent(mContext, CheckAndDeletePicturesActivity::class.java)
        mIntent.putExtra("pictureList", lists)
        mIntent.putExtra("position", position)
        mIntent.putExtra("imageNum", lists.size)
        mIntent.putExtra("intotype", "FOUND")
        mIntent.putExtra("canDownloadStyle", 2)
        // Opened with deletion turned off, but a RESULT_OK reply that carries deletePosition is
        // still handled in onActivityResult.
        mIntent.putExtra("canDeleteOrNot", false)
        mIntent.putExtra("from", "forum")
        fragment?.startActivityForResult(mIntent, REAULT_DELETE_PHOTO)
    }

    /**
     * Both picker branches ignore resultCode and decide by the extras alone; only the preview
     * branch needs RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == PICK_PHOTO) {
            mPaths.clear()
            val extras = intent?.extras
            if (intent == null || extras == null) return
            // The legacy picker returns Uris under "photoPath"; only non-blank Uri paths are
            // staged.
            val pathList: ArrayList<Uri?>? = extras.getParcelableArrayList("photoPath")
            if(pathList.isNullOrEmpty()){
                NotifyMsgHelper.showToast(mContext, "获取资源文件失败,请重试")
                return
            }
            JsonUtil.toJson(pathList)
            for(element in pathList){
                val path = element?.path
                if(!path.isNullOrBlank()){
                    mPaths.add(path)
                }
            }
            doUpLoadPicture()
        } else if (requestCode == PICK_PHOTO_V2) {
            mPaths.clear()
            val extras = intent?.extras
            if (intent == null || extras == null) return
            // The V2 picker returns a JSON string of MediaItem under the same key; a blank string
            // returns quietly, while a string that parses to no items shows a toast.
            val pathList: String? = extras.getString("photoPath", "")
            if(TextUtil.isBlankText(pathList)){
                return
            }
            val mediaItemList = JsonUtil.fromJsonList(pathList, MediaItem::class.java)
            if(mediaItemList.isNullOrEmpty()){
                NotifyMsgHelper.showToast(mContext, "获取资源文件失败,请重试")
                return
            }
            JsonUtil.toJson(mediaItemList)
            for(element in mediaItemList){
                val localPath = element?.localPath
                if(!localPath.isNullOrBlank()){
                    mPaths.add(localPath)
                }
            }
            doUpLoadPicture()
        } else if (requestCode == REAULT_DELETE_PHOTO) {

            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) return
                if (intent.extras == null || !intent.extras!!.containsKey("deletePosition")) return
                // The value is read with a safe cast, so a missing or non-Int deletePosition
                // deletes nothing.
                val currentPosition = intent.extras!!["deletePosition"] as? Int
                // 删除图片
                if (currentPosition != null) {
                    onItemDelete(currentPosition)
                }
            }
        }
    }

    /**
     * The type argument is not used; every add click is tracked and opens the V2 picker.
     */
    override fun onAddImg(type: Int) {
        trackTopicPublishKeyboardClick(editorType.orEmpty())
        jumpToAddImageV2()
    }

    override fun onItemClick(position: Int, url: String?) {
        // The preview is built from mImgTags; the clicked url is not used.
        jumpToCheckPicture(position, mImgTags)
    }

    override fun onItemDelete(position: Int) {
        // Negative or too-large positions are ignored. Removing a video (imageType 2) turns video
        // selection back on in the adapter.
        if (mImgTags.isNullOrEmpty() || position < 0) return
        if (position >= mImgTags?.size ?: 0) return
        if(mImgTags?.get(position)?.imageType==2){
            mImageAdapter?.setEnableSelectVideo(true)
        }
        mImgTags?.removeAt(position)
        mImageAdapter?.setData(mImgTags)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the camera and photo request code is acted on: on success it opens the legacy
        // picker.
        PermissionHelper.dispatchResult(
            (mContext as Activity?)!!, requestCode, permissions, grantResults,
            object : PermissionResultListener {
                override fun onSuccess(requestCode: Int) {
                    if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                        jumpToAddImage()
                    }
                }

                override fun onFailed(requestCode: Int) {
                    if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // When the rationale check returns false for either the camera or the
                            // first image permission, a dialog pointing to the app settings is
                            // shown.
                            val isRefuseCamera = ActivityCompat.shouldShowRequestPermissionRationale(
                                mContext as Activity, Manifest.permission.CAMERA
                            )
                            val isRefuseImage = ActivityCompat.shouldShowRequestPermissionRationale(
                                mContext as Activity, PermissionHelper.getImagePermissions()[0]
                            )
                            if (!isRefuseCamera || !isRefuseImage) {
                                PermissionHelper.showSettingsDialog(
                                    mContext as Activity?,
                                    "当前操作",
                                    mContext.getString(KfR.string.permissions_up_photo)
                                )
                            }
                            return
                        }
                    }
                }
            })
    }

    /**
     * Scrolls to the item just before the new batch. Example: 3 entries existed and 2 were added,
     * so the total is 5, newPosition is 5 - 2 = 3, and index 2 is shown; with no earlier entries
     * newPosition is 0 and nothing scrolls.
     */
    fun scrollToEnd(imgCount: Int) {
        val newPosition =
            (mImageAdapter?.mImgTagList?.size ?: 0) - imgCount
        if (newPosition > 0) {
            mRVImg.scrollToPosition(newPosition - 1)
        }
    }

    /**
     * Draft entries typed "image" become imageType 1 and "video" become imageType 2; other types
     * are skipped. They are appended to the current list, so loading a draft twice adds its media
     * twice.
     */
    fun setDraftData(body: TopicDetailInfo?) {
        if (!body?.body_original.isNullOrEmpty()) {
            //草稿图片
            for (i in 0 until body!!.body_original.size) {
                val bodyOriginal = body.body_original[i]
                if (bodyOriginal?.type == "image" || bodyOriginal?.type == "video") {
                    val imgTag = TopicImgTag()
                    imgTag.image_url = bodyOriginal.content
                    imgTag.imageType = if (bodyOriginal.type == "image") 1 else 2
                    if(imgTag.imageType ==2){
                        mImageAdapter?.setEnableSelectVideo(false)
                    }
                    imgTag.coverUrl = bodyOriginal.cover_image_url
                    mImgTags?.add(imgTag)
                }
            }
            mImageAdapter?.setData(mImgTags)
            showDragTip()
        }
    }

    fun showNotifyMsgToast(msg: String?) {
        // Null or blank messages and an invalid context show nothing, so a failed upload with no
        // message gives no toast here.
        if (Util.isContextInvalid(mContext) || msg.isNullOrBlank()) return
        NotifyMsgHelper.showToastGravity(mContext, msg, true, Gravity.CENTER)
    }


    fun onDestroyView() {

    }

}
