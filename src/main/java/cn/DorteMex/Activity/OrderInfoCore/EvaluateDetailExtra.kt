/*
 * Shows a follow-up comment screen for an order and submits the new comment, either for a product
 * (click type "3") or for a store (click type "0" with comment status 3). onCreate reads the
 * extras, binds views and listeners, and then requests the earlier comment detail. The response is
 * kept in evaluateExtraInfoBean and drawn by the CheckoutView object's showLoading callback, which
 * includes an optional satisfied/unsatisfied survey whose state lives in itemDate. Picked media
 * collect in imagePathList. On submit, the comment is posted directly, or the media is first
 * uploaded through one of two uploaders chosen by a remote config switch. Upload results are split
 * into selectedPhotoList and selectedVideoList, which getSubmitData reads to build the request.
 */
package cn.DorteMex.Activity.OrderInfoCore

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import app.dialog.FileUploader
import app.checkout.view.CheckoutView
import app.file.FileSizeUtils
import app.image2.MediaFileUtil
import app.util2.GsonUtils2

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ContentImageAdapter
import cn.DorteMex.Activity.OrderInfoCore.Adapter.EvaluateExtraOldImageAdapter
import cn.DorteMex.Activity.OrderInfoCore.View.EvaluateCheckSurveyItemView
import cn.DorteMex.Activity.OrderInfoCore.View.RatingSurveyRemarkView
import cn.DorteMex.Activity.OrderInfoCore.model.CommentShop
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.CommentProductItemBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateExtraInfoBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateExtraSurveyBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateSurveyCheckItemBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateSurveyCheckItemBtnBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateVideos
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.ShopCommentBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.StarLabelItemBean
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.SubmitEvaluateReqBean
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import cn.DorteMex.camera.activity.CameraRecordingActivity
import cn.DorteMex.domain.CommentVideoData
import cn.DorteMex.domain.Response
import cn.DorteMex.mediaComponent.entity.MediaItem
import cn.DorteMex.mediaComponent.ui.MediaSelectActivity
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.util.ActivityUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.PreferenceUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.view.TuHuFlowLayout
import cn.DorteMex.weidget.THDesignButtonView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil

import com.airbnb.lottie.LottieAnimationView
import com.trello.rxlifecycle2.android.ActivityEvent

import upload2.callback.UploadCallback
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel.KeyboardListener
import uploadcallback.JavaUploadCallback

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.CommentSuccessService
import net.tsz.afinal.http.RetrofitManager

import app.scheduler.MainScheduler
import track.EvaluateTrackHelper
import upload.model.UploadPathLinks
import upload2.UploadDialogHelper
import schedulers.RxSchedulers

import java.util.ArrayList

@Router(
    value = ["/extraComment"],
    intParams = ["ShopID", "ShopCommentStatus"],
    stringParams = ["OrderId", "OrderListId", "OrderDetailID"],
    transfer = ["orderId=>OrderId"]
)
/**
 * Activity holding all screen state in its fields; the network callbacks and uploader callbacks
 * write back into these fields and views directly.
 */
class EvaluateDetailExtra : BaseRxActivity() {

    /**
     * Created in initView, so it exists only after onCreate passes the empty-order check. The show
     * and dismiss wrappers test isShowing, which makes repeated calls harmless.
     */
    private lateinit var mLoadingDialog: Dialog

    /**
     * Read from the "clickbttype" extra; "3" selects the product flow, and "0" together with a
     * store comment status of 3 selects the store flow.
     */
    private var mClickType: String = "0"
    private var orderId: String = ""
    private var orderListId: String = ""
    /**
     * Stays -1 until the "ShopCommentStatus" extra is read; only the value 3 leads to a store
     * detail request.
     */
    private var mShopCommentStatus = -1
    /**
     * Set to 8 for the product flow and to 10 for the store flow. Any other route leaves it at -1,
     * which the submit and tracking code treat the same as the store flow.
     */
    private var mUiFlag = -1
    private lateinit var sv: ScrollView
    private lateinit var rlHeader: ViewGroup
    private lateinit var btnBack: View

    private lateinit var btnSubmit: THDesignButtonView

    /**
     * Filled from the commentId of a type-1 entry in the detail's comment list and sent as the
     * parent of the new comment; it stays -1 if no such entry arrives.
     */
    private var parentCommentId = -1L
    /**
     * Copied from the detail bean when it is non-empty, and sent only in the product request.
     */
    private var skuId: String? = ""

    private lateinit var llComment: ViewGroup
    private lateinit var ivStoreOrProduct: ImageView
    private lateinit var tvStoreOrProduct: TextView
    private lateinit var tvComment: TextView
    private lateinit var tvCommentTime: TextView
    private lateinit var rvOldImage: RecyclerView
    private lateinit var tvStoreReply: TextView
    private lateinit var tvTuhuReply: TextView
    private lateinit var llCommentReply: ViewGroup
    private lateinit var llCommentTuhuReply: ViewGroup

    private lateinit var llSurvey: LinearLayout
    private lateinit var llCheck: LinearLayout
    private lateinit var llTags: TuHuFlowLayout
    private lateinit var etContent: EditText
    private lateinit var tvEditHint: TextView
    private lateinit var llAddImages: ViewGroup
    private lateinit var btnAddImages: View
    private lateinit var rvImage: RecyclerView


    /**
     * Created lazily on the first successful submit to delay the finish; onDestroy clears its
     * pending callbacks.
     */
    private var handler: Handler? = null
    /**
     * Null until a detail request succeeds. Submit validation, the picker's tab choice and the
     * store request's installShopId all read it, and fall back to defaults while it is null.
     */
    private var evaluateExtraInfoBean: EvaluateExtraInfoBean? = null
    /**
     * Holds uploaded image addresses, not local picks; convertUri refills it after each successful
     * upload, and failures clear it so a retry starts empty.
     */
    private var selectedPhotoList = arrayListOf<Uri>()
    /**
     * Uploaded videos, refilled alongside selectedPhotoList. The same list object is handed to the
     * request bean as its videos.
     */
    private var selectedVideoList = arrayListOf<EvaluateVideos>()
    private lateinit var keyboardListener: KeyboardListener
    /**
     * Tracks whether the soft keyboard was last reported as shown, so the scroll-to-bottom runs
     * only on the hidden-to-shown change. It survives recreation through the saved instance state.
     */
    var keyBoardVisibility = false
    /**
     * Only one of the two uploaders is created per upload, depending on JavaUploadSwitch; only
     * javaImageUpload is reset and released in onDestroy.
     */
    private var imageUpload: UploadDialogHelper? = null
    private var javaImageUpload: FileUploader? = null
    private lateinit var contentImageAdapter: ContentImageAdapter
    /**
     * Assigned in initListener and used as a set of render hooks: showLoading draws the fetched
     * detail and onSuccess redraws the picked-media strip.
     */
    private lateinit var evaluateDetailEventListener: CheckoutView
    /**
     * Shared survey state. initCheckItem fills its two buttons, the check view reads and changes
     * them, and getSubmitData turns the checked button and its checked tags into the store
     * request.
     */
    var itemDate = EvaluateSurveyCheckItemBean()
    /**
     * Local media picked by the user, displayed by contentImageAdapter; its non-empty state
     * decides whether submit uploads first.
     */
    private val imagePathList = arrayListOf<Uri>()

    /**
     * Replaced in initIntentDate by the needUseNewMediaSelectStyle config value, where "1" (also
     * the default) means true.
     */
    private var needUseNewComponent = true //是否需要使用新版本的图片视频选择组件
    /**
     * Both limits are overwritten from integer resources in initIntentDate and passed to the
     * picker and to whichever uploader runs.
     */
    private var imageMaxSize = 10 //最大图片可选择的大小
    private var videoMaxSize = 20 //最大视频可选择的大小

    /**
     * 申请拍照权限
     */
    private fun checkPhotoPermission() {
        // Asks for the camera first and only then for the microphone, so the recorder opens only
        // after both callbacks report 1.
        val requestPermission1 = getString(R.string.permissions_common_camera)
        val explainPermission1 = getString(R.string.permissions_up_camera)
        PermissionHelper.requestPermissionsWithTip(
            this,
            PERMISSION_REQUEST_CODE_TAKE_PHOTO,
            arrayOf(Manifest.permission.CAMERA),
            explainPermission1,
            requestPermission1
        ) { resultType ->
            if (resultType == 1) {
                //申请录音权限
                val requestPermission2 = getString(R.string.permissions_common_record_audio)
                val explainPermission2 = getString(R.string.permissions_up_audio)
                // The audio request sits inside the camera callback, so a refused camera
                // permission never triggers the audio prompt.
                PermissionHelper.requestPermissionsWithTip(
                    this,
                    PERMISSION_REQUEST_CODE_RECORD_AUDIO,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    explainPermission2,
                    requestPermission2
                ) { resultType ->
                    if (resultType == 1) {
                        // needUseNewComponent is checked again here, although the add button
                        // reaches this method only when it is false.
                        if (needUseNewComponent) {
                            startPhotoCameraV2()
                        } else {
                            startPhotoCamera()
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the URL, thumbnail and duration from each link returned by the Java uploader into
     * AuthorPathLinks, so both uploaders feed the same convertUri path.
     */
    private fun convertJavaPathLinks(pathList: ArrayList<UploadPathLinks>): ArrayList<AuthorPathLinks> {
        val list = arrayListOf<AuthorPathLinks>()
        pathList.forEach {
            val authorPathLinks = AuthorPathLinks()
            authorPathLinks.imgVideoUrl = it.getImgVideoUrl()
            authorPathLinks.videoThumbnailUrl = it.getVideoThumbnailUrl()
            authorPathLinks.setDuration(it.getDuration())
            list.add(authorPathLinks)
        }
        return list
    }

    /**
     * 将工具类返回的 AuthorPathLinks 转成 Uri 以及转换成 EvaluateVideos
     */
    private fun convertUri(list: ArrayList<AuthorPathLinks>) {
        // Clearing first means each upload result fully replaces the earlier lists instead of
        // appending to them.
        selectedPhotoList.clear()
        selectedVideoList.clear()
        list.forEach {
            // MediaFileUtil.isVideo decides from the remote URL; a video keeps its thumbnail and
            // duration, while everything else is treated as a photo.
            if (MediaFileUtil.isVideo(it.imgVideoUrl)) {
                selectedVideoList.add(EvaluateVideos(it.imgVideoUrl, it.videoThumbnailUrl, it.duration))
            } else {
                val uri = Uri.parse(it.imgVideoUrl) //路径转Uri
                // A photo is kept only when the parsed Uri has a path that
                // MyCenterUtil.isEmptyString does not count as empty, so addresses without a path
                // component are dropped.
                if (uri != null && !MyCenterUtil.isEmptyString(uri.path)) {
                    selectedPhotoList.add(Uri.parse(it.imgVideoUrl))
                }
            }
        }
    }

    /**
     * 隐藏"loading"
     */
    private fun dismissLoadingDialog() = runOnUiThread {
        // Runs through runOnUiThread, so upload callbacks that arrive off the main thread can call
        // it.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    /**
     * 展示"loading"
     */
    private fun showLoadingDialog() {
        runOnUiThread {
            // Showing also starts the Lottie animation inside the dialog; repeated progress
            // callbacks do not restart it because of the isShowing guard.
            if (!mLoadingDialog.isShowing) {
                mLoadingDialog.show()
                mLoadingDialog.findViewById<LottieAnimationView>(R.id.aeLoading).playAnimation()
            }
        }
    }


    /**
     * Wraps the survey item in its view. After every user click, the listener redraws the tag row
     * for whichever button is now checked and tracks that option.
     */
    private fun getCheckItemView(item: EvaluateSurveyCheckItemBean, evaluateExtraSurveyBean: EvaluateExtraSurveyBean): View {
        val checkItemView = EvaluateCheckSurveyItemView(this, item)
        checkItemView.setUserClickListener {
            // resetCheckItemTags unchecks every labelled tag, so switching between satisfied and
            // unsatisfied discards the tags chosen for the other option.
            if (item.button1.isCheck) {
                resetCheckItemTags(item.button1.tags)
                EvaluateTrackHelper.trackSurveyOptionClick(item.button1.name, orderId)
            }
            if (item.button2.isCheck) {
                resetCheckItemTags(item.button2.tags)
                EvaluateTrackHelper.trackSurveyOptionClick(item.button2.name, orderId)
            }
        }
        return checkItemView
    }

    private fun getImageItemWidth(): Int {
        // Splits the screen width minus 40 dp into five slots; for example, a 1080 px screen where
        // 40 dp comes to 120 px gives (1080 − 120) / 5 = 192 px.
        return (AppState.screenWidth - DisplayUtil.dpToPx(this, 40f)) / 5
    }

    /**
     * Builds either a product request or a store request. It must run after an upload has filled
     * selectedPhotoList and selectedVideoList, because it reads those lists and not imagePathList.
     */
    private fun getSubmitData(): SubmitEvaluateReqBean {
        val submitEvaluateReqBean = SubmitEvaluateReqBean()
        // The flag is compared as a string, so only mUiFlag 8 builds the product request; 10 and
        // -1 both fall to the store branch.
        if (TextUtils.equals(mUiFlag.toString(), "8")) { //商品追评
            submitEvaluateReqBean.run {
                nickName = UserUtil.getInstance().getUserPref((this@EvaluateDetailExtra), "username")
                submitShopCommentAggRequest = null
                val productReq = CommentProductItemBean()
                productReq.commentContent = etContent.text.toString()
                // images is used through a safe call, so when the bean has no list, no image
                // addresses are added at all.
                productReq.images?.clear()
                if (selectedPhotoList.isNotEmpty()) {
                    selectedPhotoList.forEach {
                        if (!TextUtils.isEmpty(it.toString())) {
                            productReq.images?.add(it.toString())
                        }
                    }
                }
                // The video list is assigned by reference, not copied.
                productReq.videos = selectedVideoList
                productReq.parentCommentId = parentCommentId
                productReq.skuId = skuId
                submitProductCommentRequestList = arrayListOf(productReq)
            }
        } else { //门店追评
            submitEvaluateReqBean.run {
                nickName = UserUtil.getInstance().getUserPref((this@EvaluateDetailExtra), "username")
                submitProductCommentRequestList = null
                val shopReq = ShopCommentBean()
                shopReq.commentContent = etContent.text.toString()
                shopReq.images?.clear()
                if (selectedPhotoList.isNotEmpty()) {
                    selectedPhotoList.forEach {
                        if (!TextUtils.isEmpty(it.toString())) {
                            shopReq.images?.add(it.toString())
                        }
                    }
                }
                shopReq.videos = selectedVideoList
                shopReq.parentCommentId = parentCommentId
                shopReq.orderId = orderId
                // installShopId is left at the bean's default while no detail has been loaded.
                evaluateExtraInfoBean?.let { shopReq.installShopId = it.installShopId }
                shopReq.additionSatisfyTags = arrayListOf()
                // Maps the survey choice to a number: the unsatisfied button (button1) gives
                // satisfaction 2 and the satisfied button (button2) gives 1. Only tags marked as
                // checked are sent; with no button checked, satisfaction stays unset.
                itemDate.button1?.let {
                    if (it.isCheck) {
                        shopReq.satisfaction = 2
                        if (!it.tags.isNullOrEmpty() && it.tags != null) {
                            shopReq.additionSatisfyTags.addAll(it.tags.filter { item -> item.isCheck })
                        }
                    }
                }
                itemDate.button2?.let {
                    if (it.isCheck) {
                        shopReq.satisfaction = 1
                        if (!it.tags.isNullOrEmpty() && it.tags != null) {
                            shopReq.additionSatisfyTags.addAll(it.tags.filter { item -> item.isCheck })
                        }
                    }
                }
                submitShopCommentAggRequest = shopReq
            }
        }
        return submitEvaluateReqBean
    }

    private fun initIntentDate() {
        intent?.apply {
            extras?.apply {
                // Missing string extras become "" or "0", and a missing "ShopCommentStatus" reads
                // as 0, which matches neither flow.
                orderId = getString("OrderId", "")
                mShopCommentStatus = getInt("ShopCommentStatus")
                mClickType = getString("clickbttype", "0")
                orderListId = getString("OrderListId", "")
            }
        }
        // Remote config decides which picker the add button opens; an absent value counts as "1",
        // the new MediaSelectActivity path.
        needUseNewComponent = TextUtils.equals(
            "1",
            ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.needUseNewMediaSelectStyle, "1")
        )
        imageMaxSize = resources.getInteger(cn.DorteMex.android.R.integer.media_component_image_size)
        videoMaxSize = resources.getInteger(cn.DorteMex.android.R.integer.media_component_video_size)
    }

    private fun resetCheckItemTags(tags: MutableList<StarLabelItemBean>?) {
        // Rebuilds the tag row from scratch; with a null or empty list, the row is hidden instead
        // of left empty.
        llTags.removeAllViews()
        if (tags.isNullOrEmpty()) {
            llTags.visibility = View.GONE
        } else {
            llTags.visibility = View.VISIBLE
            tags.forEach {
                if (!TextUtils.isEmpty(it.labelValue)) {
                    // Each shown tag starts unchecked. Tags with an empty labelValue are skipped
                    // without a view and keep their previous isCheck value.
                    it.isCheck = false
                    val remarkView = RatingSurveyRemarkView(this, it)
                    remarkView.setMarkClickListener { _, tag ->
                        EvaluateTrackHelper.trackTagClick(tag, orderId)
                    }
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // An 8 dp right margin and a 20 dp top margin space the tags inside the flow
                    // layout.
                    params.rightMargin = DisplayUtil.dpToPx(this, 8f)
                    params.topMargin = DisplayUtil.dpToPx(this, 20f)
                    llTags.addView(remarkView, params)
                    EvaluateTrackHelper.trackTagShow(it.labelValue, orderId)
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun startPhotoCamera() {
        // Older camera/recording path, reached only through checkPhotoPermission. It passes the
        // current picks so the recorder can show them, and its result replaces imagePathList.
        var isVideo = false
        val intent = Intent(this, CameraRecordingActivity::class.java)
        imagePathList.forEachIndexed { _, uri ->
            if (MediaFileUtil.isVideo(FileSizeUtils.getFileExtension(uri.path))) {
                isVideo = true
            }
        }
        intent.putExtra("pathList", imagePathList)
        // The feature value depends on whether any current pick has a video file extension,
        // according to MediaFileUtil.
        intent.putExtra("features", if (isVideo) 257 else 259)
        intent.putExtra("sort", true)
        intent.putExtra("maxNum", 5)
        intent.putExtra("isImage", true)
        intent.putExtra("code", 1)
        // The result arrives in onActivityResult under REQUEST_CODE_TAKE_PHOTO as a "pathList" of
        // Uris.
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
    }

    @SuppressLint("WrongConstant")
    private fun startPhotoCameraV2() {
        var isVideo = false
        // isVideo becomes true if any current pick has a video extension, and that selects the
        // picker model below.
        imagePathList.forEachIndexed { _, uri ->
            if (MediaFileUtil.isVideo(FileSizeUtils.getFileExtension(uri.path))) {
                isVideo = true
            }
        }
        val intent = Intent(this, MediaSelectActivity::class.java)
        // The model value passed to MediaSelectActivity depends on isVideo, like the features
        // value in the older path.
        intent.putExtra("model", if (isVideo) 2 else 4)
        intent.putExtra("maxVideoSize", videoMaxSize)
        intent.putExtra("maxImageSize", imageMaxSize) //图片最大尺寸
        // When the loaded detail has a non-zero installShopId, the picker opens without a
        // preferred tab and the method returns early.
        if (null != evaluateExtraInfoBean) {
            if (evaluateExtraInfoBean!!.installShopId != 0L) {
                // Asks for only the remaining room; for example, with 2 items already picked,
                // maxNum is 5 − 2 = 3.
                intent.putExtra("maxNum", 5 - imagePathList.size)
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_V2)
                return
            }
        }
        // A tab index of 1 is requested only when installShopId is 0 or no detail is loaded, and
        // installType equals "3NoInstall".
        if (TextUtils.equals("3NoInstall", evaluateExtraInfoBean?.installType)) {
            intent.putExtra("selectTabIndex", 1)
        }
        intent.putExtra("maxNum", 5 - imagePathList.size)
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO_V2)
    }

    /**
     * 调用v2上传工具类上传还是调用javaSDK上传
     */
    private fun uploadGoodsImages() {
        // Called from submit only when picks exist; this check guards direct calls with an empty
        // list.
        if (imagePathList.isEmpty()) {
            return
        }

        val photoPathList = arrayListOf<String>()
        // Only the Uri path is uploaded; a Uri whose path is null is skipped silently.
        imagePathList.forEachIndexed { _, uri ->
            uri.path?.let { it -> photoPathList.add(it) }
        }
        // JavaUploadSwitch picks the uploader, and a missing value counts as "1", the FileUploader
        // path. Both paths end in submitEvaluateDetail on success.
        if ("1" == ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1")) {
            javaImageUpload = FileUploader()
            javaImageUpload?.apply {
                videoSizeLimit = videoMaxSize.toDouble() //最大视频可选择的大小
                imageSizeLimit = imageMaxSize.toDouble() //最大图片可选择的大小
                uploadFilesSimple(
                    this@EvaluateDetailExtra,
                    photoPathList,
                    false,
                    object : JavaUploadCallback {
                        override fun onUploadCancel() {
                            // Cancelling the upload closes the whole screen, not just the upload
                            // dialog.
                            finish()
                        }

                        override fun onUploadSuccess(pathList: ArrayList<UploadPathLinks>) {
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            dismissLoadingDialog()
                            // On success the remote links replace the selected lists, and only
                            // then is the comment posted. Results after the activity starts
                            // finishing are ignored.
                            convertUri(convertJavaPathLinks(pathList))
                            submitEvaluateDetail()
                            // The uploader is reset after the submit request has been started,
                            // which frees it for a later attempt.
                            this@apply.reset()
                        }

                        override fun onUploadFinish() {
                            dismissLoadingDialog()
                        }

                        override fun onUploadFailed(msg: String) {
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            // Clearing both lists keeps a failed upload's partial results out of
                            // any later request.
                            selectedPhotoList.clear()
                            selectedVideoList.clear()
                            uploadImageFailed(msg)
                        }

                        override fun onUploadProcess(i: Int) {
                            // Called for every progress report; the show wrapper ignores calls
                            // while the dialog is already up.
                            showLoadingDialog()
                        }
                    })?.startUpload()
            }
        } else {
            // Alternative uploader used when the switch is not "1"; it takes an UploadParameters
            // object in place of the simple API.
            imageUpload = UploadDialogHelper()
            imageUpload?.run {
                setMaxVideoSize(videoMaxSize.toDouble())
                setMaxImageSize(imageMaxSize.toDouble())
                val uploadParameters = UploadParameters()
                // The "comment" fieldId is the only upload parameter set here.
                uploadParameters.fieldId = "comment"
                builderWithParams(
                    this@EvaluateDetailExtra,
                    photoPathList,
                    uploadParameters,
                    false,
                    object : UploadCallback {
                        override fun onCancel() {
                            finish()
                        }

                        override fun onUploadSuccess(pathList: ArrayList<AuthorPathLinks>) {
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            dismissLoadingDialog()
                            convertUri(pathList)
                            submitEvaluateDetail()
                        }

                        override fun onConfirm() {
                            dismissLoadingDialog()
                        }

                        override fun onUploadError(msg: String) {
                            if (isFinishing || isDestroyed) {
                                return
                            }
                            selectedPhotoList.clear()
                            selectedVideoList.clear()
                            uploadImageFailed(msg)
                        }

                        override fun onUploadProcess(i: Int) {
                            showLoadingDialog()
                        }
                    }
                )?.start()
            }
        }
    }

    private fun uploadImageFailed(msg: String) {
        // Shows the uploader's message, or a default "upload failed, try again" string when the
        // message is empty.
        runOnUiThread {
            dismissLoadingDialog()
            NotifyMsgHelper.showToast(
                this,
                if (TextUtils.isEmpty(msg)) getString(cn.DorteMex.android.R.string.upload_photo_failed_please_try_again) else msg,
                false
            )
        }
    }

    /**
     * 门店追评
     */
    @SuppressLint("AutoDispose")
    fun getStoreCommentsInfo(activity: BaseRxActivity, orderId: String) {
        // Fetches the earlier store comment by orderId, posting the id as a JSON body built from a
        // one-entry map.
        showLoadingDialog()
        val map = hashMapOf<String, String>()
        map.put("orderId", orderId)
        val requestBody = GsonUtils2.toRequestBody(map)
        // The request runs on the io scheduler, is bound to the activity's DESTROY event and
        // delivers on the main thread, so views can be touched in the callbacks.
        RetrofitManager.getInstance(9).createService(CommentSuccessService::class.java)
            .getStoreAddCommentDetail(requestBody)
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(activity))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<EvaluateExtraInfoBean>>() {
                // The loading dialog is dismissed for any response, but the page appears only when
                // success is true and data is present; otherwise the scroll view keeps its layout
                // visibility.
                override fun onResponse(success: Boolean, response: Response<EvaluateExtraInfoBean>) {
                    dismissLoadingDialog()
                    if (success && response.data != null) {
                        sv.visibility = View.VISIBLE
                        evaluateExtraInfoBean = response.data
                        if (!TextUtils.isEmpty(evaluateExtraInfoBean?.bottomGuideDesc)) {
                            // A non-empty bottomGuideDesc from the server replaces the input hint.
                            etContent.hint = evaluateExtraInfoBean?.bottomGuideDesc
                        }
                        // Draws the stored detail through the CheckoutView object's showLoading
                        // hook; despite the name, this renders content.
                        evaluateDetailEventListener.showLoading()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors after the activity starts finishing are ignored, so the dialog is not
                    // touched on a dying window.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    dismissLoadingDialog()
                }
            })
    }

    /**
     * 商品追评
     */
    @SuppressLint("AutoDispose")
    fun getProductCommentsInfo(activity: BaseRxActivity, orderListId: String) {
        // Product flow twin of getStoreCommentsInfo, keyed by orderListId and calling the product
        // detail endpoint; the response handling is the same.
        showLoadingDialog()
        val map = hashMapOf<String, String>()
        map.put("orderListId", orderListId)
        val requestBody = GsonUtils2.toRequestBody(map)
        RetrofitManager.getInstance(9).createService(CommentSuccessService::class.java)
            .getProductAddCommentDetail(requestBody)
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(activity))
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<EvaluateExtraInfoBean>>() {
                override fun onResponse(success: Boolean, response: Response<EvaluateExtraInfoBean>) {
                    dismissLoadingDialog()
                    if (success && response.data != null) {
                        sv.visibility = View.VISIBLE
                        evaluateExtraInfoBean = response.data
                        if (!TextUtils.isEmpty(evaluateExtraInfoBean?.bottomGuideDesc)) {
                            etContent.hint = evaluateExtraInfoBean?.bottomGuideDesc
                        }
                        evaluateDetailEventListener.showLoading()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    dismissLoadingDialog()
                }
            })
    }


    /**
     * Rebuilds the survey with two buttons, unsatisfied and satisfied. Satisfied starts checked
     * and its tags are shown, so a user who taps nothing still submits satisfaction 1.
     */
    fun initCheckItem(evaluateExtraSurveyBean: EvaluateExtraSurveyBean) {
        llCheck.removeAllViews()

        val unSatisfyItem = EvaluateSurveyCheckItemBtnBean()
        unSatisfyItem.run {
            isCheck = false
            name = "不满意"
            clickUrl = evaluateExtraSurveyBean.unSatisfyAEUrl
            url = evaluateExtraSurveyBean.unSatisfyIconUrl
            tags = evaluateExtraSurveyBean.unSatisfyTags
        }


        val satisfyItem = EvaluateSurveyCheckItemBtnBean()
        satisfyItem.run {
            isCheck = true
            name = "满意"
            clickUrl = evaluateExtraSurveyBean.satisfyAEUrl
            url = evaluateExtraSurveyBean.satisfyIconUrl
            tags = evaluateExtraSurveyBean.satisfyTags
        }

        // Both buttons are stored in the shared itemDate, which the check view and getSubmitData
        // read later.
        itemDate.run {
            button1 = unSatisfyItem
            button2 = satisfyItem
        }
        llCheck.addView(getCheckItemView(itemDate, evaluateExtraSurveyBean))
        resetCheckItemTags(satisfyItem.tags)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initListener() {


        // The listener must exist before setKeyboardListener is called at the end of this method.
        keyboardListener = KeyboardListener(this)

        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the header
        // in its initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv.setOnScrollChangeListener(object : ViewTreeObserver.OnScrollChangedListener, View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // A scrolled page gets a white header and status bar, and at the top both use
                    // the background color.
                    if (sv.scrollY > 0) {//0就代表已经滚到顶了  只要不等于0  说明已经开始滚动了
                        // 已滚动
                        rlHeader.background = getDrawable(R.color.white)
                        ActivityUtil.setStatusBarColor(this@EvaluateDetailExtra, Color.WHITE, 0)
                    } else {
                        // 未滚动
                        rlHeader.background = getDrawable(R.color.background)
                        ActivityUtil.setStatusBarColor(this@EvaluateDetailExtra, resources.getColor(R.color.background), 0)
                    }
                }

                // Present only because the anonymous object also implements
                // ViewTreeObserver.OnScrollChangedListener; the object is registered only as a
                // View.OnScrollChangeListener.
                override fun onScrollChanged() {
                }

            })
        }

        // Shows the cursor on the first touch-down, so the cursor appears only after the user
        // touches the field.
        etContent.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                etContent.isCursorVisible = true
            }
            // Stops ancestors such as the ScrollView from intercepting the gesture, so a drag
            // inside the field scrolls its text; returning false lets the EditText handle the
            // touch normally.
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }

        // Updates the counter under the field on every change, counting only non-whitespace
        // characters.
        etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || TextUtils.isEmpty(s)) {
                    tvEditHint.text = "0/${MAX_CONTENT_SIZE}"
                } else {
                    // All whitespace is stripped before counting; for example, "a b  c" counts 3
                    // and shows "3/500".
                    val noneSpacesText = s.toString().replace(Regex("\\s+"), "").length
                    // At 500 or more counted characters, the counter shows 500/500 with the first
                    // number in red, and a "too many characters" toast repeats on each further
                    // change.
                    if (noneSpacesText >= MAX_CONTENT_SIZE) {
                        tvEditHint.text = Html.fromHtml("<font color='#FF270A'>$MAX_CONTENT_SIZE</font>" + "<font color='#98A2B3'>/$MAX_CONTENT_SIZE</font>")
                        NotifyMsgHelper.showToast(this@EvaluateDetailExtra, "字数超出可输入范围", false, Gravity.CENTER)
                    } else {
                        tvEditHint.text = String.format("%d/%d", noneSpacesText, MAX_CONTENT_SIZE)
                    }
                    // This runs only in the non-empty branch, so typed text sets the submit button
                    // to state 0.
                    if (!TextUtils.isEmpty(s.toString())) {
                        btnSubmit.setState(0)
                    } else {
                        btnSubmit.setState(1)
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })

        // CheckoutView is reused as a callback holder; only showLoading and onSuccess do work, and
        // the rest are empty.
        evaluateDetailEventListener = object : CheckoutView {
            override fun isValid(): Boolean {
                return false
            }

            // Renders the fetched detail. Nothing happens while evaluateExtraInfoBean is null.
            override fun showLoading() {
                evaluateExtraInfoBean?.run {
                    if (!TextUtils.isEmpty(installShopName)) {
                        tvStoreOrProduct.text = installShopName
                    }
                    // When both names are present, skuName is written last and wins.
                    if (!TextUtils.isEmpty(skuName)) {
                        tvStoreOrProduct.text = skuName
                    }

                    if (!TextUtils.isEmpty(shopImage)) {
                        GlideImageLoader.createForActivity(this@EvaluateDetailExtra)
                            .loadRoundedImage(
                                cn.DorteMex.android.R.drawable.change_product_none,
                                cn.DorteMex.android.R.drawable.change_product_none,
                                shopImage,
                                ivStoreOrProduct,
                                4f
                            )
                    }

                    // Loaded after the shop image into the same view, so a non-empty skuImage wins
                    // over shopImage.
                    if (!TextUtils.isEmpty(skuImage)) {
                        GlideImageLoader.createForActivity(this@EvaluateDetailExtra)
                            .loadRoundedImage(
                                cn.DorteMex.android.R.drawable.change_product_none,
                                cn.DorteMex.android.R.drawable.change_product_none,
                                skuImage,
                                ivStoreOrProduct,
                                4f
                            )
                    }

                    if (!TextUtils.isEmpty(skuId)) {
                        // The bean's skuId is copied into the activity field so that the product
                        // request can send it.
                        this@EvaluateDetailExtra.skuId = skuId
                    }

                    commentList?.apply {
                        if (isNotEmpty() && commentList != null) {
                            // Null entries are dropped before the comments are dispatched by
                            // commentType. Types 1, 3 and 5 are drawn, and other types are
                            // ignored.
                            commentList.filter {
                                return@filter it != null
                            }.also {
                                it.forEach { bean: CommentShop ->
                                    when (bean.commentType) {
                                        // Type 1 holds the earlier comment itself: its media
                                        // strip, text, time and the id used as parentCommentId.
                                        1 -> {
                                            val list = ArrayList<CommentVideoData>()

                                            if (bean.commentVideo != null && bean.commentVideo.isNotEmpty()) {
                                                // Videos are listed first and images after them, in
                                                // that order, in the old-media strip.
                                                list.addAll(bean.commentVideo)
                                            }
                                            if (!TextUtils.isEmpty(bean.commentImages)) {
                                                // Images come as one ';'-separated string; trailing
                                                // empty pieces are dropped, so "a.jpg;b.jpg;" gives
                                                // two entries.
                                                bean.commentImages.split(Regex(";")).dropLastWhile { it.isEmpty() }.forEach { image ->
                                                    list.add(CommentVideoData().apply { imageUrl = image })
                                                }
                                            }

                                            if (list.isNotEmpty()) {
                                                val evaluateExtraOldImageAdapter = EvaluateExtraOldImageAdapter(this@EvaluateDetailExtra)
                                                rvOldImage.adapter = evaluateExtraOldImageAdapter
                                                evaluateExtraOldImageAdapter.setData(list)
                                                rvOldImage.visibility = View.VISIBLE
                                            } else {
                                                rvOldImage.visibility = View.GONE
                                            }

                                            // With labels and non-empty text, the labels are
                                            // highlighted in the text. With labels but empty text,
                                            // tvComment is left unchanged.
                                            if (bean.selectLabelList != null && bean.selectLabelList.isNotEmpty()) {
                                                if (!TextUtils.isEmpty(bean.commentContent)) {
                                                    tvComment.text = TextUtil.highlightTags(bean.commentContent, bean.selectLabelList, "#98A2B3")
                                                }
                                            } else {
                                                tvComment.text = bean.commentContent
                                            }

                                            tvCommentTime.text = bean.createTime
                                            // If several type-1 entries arrive, the last one
                                            // processed sets parentCommentId.
                                            parentCommentId = bean.commentId.toLong()
                                        }
                                        // Type 3 is shown with a "store reply" label; empty
                                        // content hides both the text and its container.
                                        3 -> {
                                            if (!TextUtils.isEmpty(bean.commentContent)) {
                                                val reply =
                                                    "<font color='#98A2B3'>门店回复：</font><font  color='#344054'>${bean.commentContent}</font>"
                                                tvStoreReply.text = Html.fromHtml(reply)
                                                tvStoreReply.visibility = View.VISIBLE
                                                llCommentReply.visibility = View.VISIBLE
                                            } else {
                                                tvStoreReply.visibility = View.GONE
                                                llCommentReply.visibility = View.GONE
                                            }
                                        }
                                        // Type 5 is shown with an official-reply label, using the
                                        // same show and hide rule as type 3.
                                        5 -> {
                                            if (!TextUtils.isEmpty(bean.commentContent)) {
                                                val reply =
                                                    "<font color='#98A2B3'>云帆官方回复：</font><font  color='#344054'>${bean.commentContent}</font>"
                                                tvTuhuReply.text = Html.fromHtml(reply)
                                                tvTuhuReply.visibility = View.VISIBLE
                                                llCommentTuhuReply.visibility = View.VISIBLE
                                            } else {
                                                tvTuhuReply.visibility = View.GONE
                                                llCommentTuhuReply.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The survey section shows only when the detail has a satisfyModel, and
                    // building it also records a survey-show event.
                    if (satisfyModel != null) {
                        llSurvey.visibility = View.VISIBLE
                        satisfyModel?.let { content ->
                            initCheckItem(content)
                            EvaluateTrackHelper.trackSurveyShow(this@EvaluateDetailExtra.orderId)
                        }
                    } else {
                        llSurvey.visibility = View.GONE
                    }
                }
            }

            override fun onRetry() {}

            override fun showError(label: String) {}

            // Redraws the picked-media strip and the add button after any change to imagePathList.
            override fun onSuccess() {
                if (imagePathList.isNullOrEmpty()) {
                    llAddImages.visibility = View.VISIBLE
                } else {
                    // The add button hides only at exactly five picks; with fewer picks it stays
                    // visible.
                    if (imagePathList.size == 5) {
                        llAddImages.visibility = View.GONE
                    } else {
                        llAddImages.visibility = View.VISIBLE
                    }
                }
                contentImageAdapter.setData(imagePathList)

            }

            override fun hideLoading() {}

            override fun onDismiss() {}

        }

        // Fast repeated taps are dropped by ClickUtil before validation.
        btnSubmit.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            // The minimum length comes from the detail, or is 5 when no detail or no limitLength
            // is present.
            val limit = evaluateExtraInfoBean?.limitLength ?: 5
            // Only the trimmed length is checked; for example, "  abcd  " trims to 4, which is
            // below 5, so a toast appears instead of a submit. The toast falls back to a "no fewer
            // than 5 characters" text.
            if (TextUtils.isEmpty(etContent.text.toString().trim()) || etContent.text.toString().trim().length < limit) { //暂只校验内容
                NotifyMsgHelper.showToast(
                    this,
                    (if (TextUtils.isEmpty(evaluateExtraInfoBean?.limitLengthToast)) "不能少于5个字" else evaluateExtraInfoBean?.limitLengthToast),
                    false,
                    Gravity.CENTER
                )
                val flag = if (mUiFlag == 8) "商品追评" else "门店追评"
                EvaluateTrackHelper.trackSubmitClick(
                    flag,
                    orderId,
                    (if (TextUtils.isEmpty(evaluateExtraInfoBean?.limitLengthToast)) "不能少于5个字" else evaluateExtraInfoBean?.limitLengthToast)
                )
                return@setOnClickListener
            }
            // A passing check is tracked with a "success" result before submit starts any upload
            // or request.
            val flag = if (mUiFlag == 8) "商品追评" else "门店追评"
            EvaluateTrackHelper.trackSubmitClick(flag, orderId, "成功")
            submit()
        }

        // Scrolls to the bottom and focuses the input only on the change from hidden to shown. The
        // post waits until the resized layout has been measured.
        keyboardListener.setKeyboardListener { isShow, _ ->
            if (isShow) {
                if (!keyBoardVisibility) {
                    sv.post {
                        sv.fullScroll(ScrollView.FOCUS_DOWN)
                        etContent.requestFocus()
                    }
                }
                keyBoardVisibility = true
            } else {
                keyBoardVisibility = false
            }
        }
    }

    fun initView() {
        // The dialog must exist before any request or upload starts, because both call the show
        // and dismiss wrappers.
        mLoadingDialog = createLoadingDialog(this, "正在加载")
        sv = findViewById(cn.DorteMex.android.R.id.sv_page)
        rlHeader = findViewById(R.id.rl_header)
        btnBack = findViewById(cn.DorteMex.android.R.id.rl_activity_back)
        btnBack.setOnClickListener {
            finish()
        }

        btnSubmit = findViewById(R.id.btn_submit)

        llComment = findViewById(cn.DorteMex.android.R.id.ll_comment)
        ivStoreOrProduct = findViewById(cn.DorteMex.android.R.id.iv_store_or_product)
        tvStoreOrProduct = findViewById(cn.DorteMex.android.R.id.tv_store_or_product)
        tvComment = findViewById(R.id.tv_comment)
        tvCommentTime = findViewById(cn.DorteMex.android.R.id.tv_comment_time)
        rvOldImage = findViewById(cn.DorteMex.android.R.id.rv_old_image)
        // Earlier comment media scroll horizontally.
        rvOldImage.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
        tvStoreReply = findViewById(cn.DorteMex.android.R.id.tv_store_reply)
        tvTuhuReply = findViewById(cn.DorteMex.android.R.id.tv_tuhu_reply)
        llCommentReply = findViewById(R.id.ll_item_store_comment_reply)
        llCommentTuhuReply = findViewById(cn.DorteMex.android.R.id.ll_item_store_tuhu_reply)

        llSurvey = findViewById(cn.DorteMex.android.R.id.ll_survey)
        llCheck = findViewById(R.id.ll_check)
        llTags = findViewById(cn.DorteMex.android.R.id.ll_tags)
        etContent = findViewById(cn.DorteMex.android.R.id.et_content)
        tvEditHint = findViewById(R.id.tv_edit_hint)
        llAddImages = findViewById(cn.DorteMex.android.R.id.ll_add_images)
        btnAddImages = findViewById(cn.DorteMex.android.R.id.btn_add_images)

        // Opens MediaSelectActivity directly when the new component is on; otherwise it goes
        // through the camera and audio permission chain first.
        btnAddImages.setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            if (needUseNewComponent) {
                startPhotoCameraV2()
            } else {
                checkPhotoPermission()
            }
        }

        // Makes the add-images button a square, one fifth of the usable width as computed by
        // getImageItemWidth.
        val lp = llAddImages.layoutParams
        lp.width = getImageItemWidth()
        lp.height = lp.width
        llAddImages.layoutParams = lp

        rvImage = findViewById(cn.DorteMex.android.R.id.rv_image)
        rvImage.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        contentImageAdapter = ContentImageAdapter(this)
        contentImageAdapter.setItemClickListener(object : ContentImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Tapping an item removes that pick when the position is in range and then redraws
                // the strip and the add button.
                if (!imagePathList.isNullOrEmpty() && imagePathList.size > position) {
                    imagePathList.removeAt(position)
                    evaluateDetailEventListener.onSuccess()
                }
            }

        })
        rvImage.adapter = contentImageAdapter
    }

    /**
     * Dispatches on the request code only; resultCode is never checked, so a returned Intent with
     * data is used even when the result is not OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A result for this request code passes START_RESULT_CODE on to the caller and closes
            // the screen.
            START_EVALUATE_RESULT_CODE -> {
                setResult(START_RESULT_CODE)
                finish()
            }
            // The older recorder returns the full list, so the current picks are replaced, not
            // appended to.
            REQUEST_CODE_TAKE_PHOTO -> if (data != null) {
                val pathList = data.extras?.getParcelableArrayList<Uri>("pathList")
                pathList?.let {
                    imagePathList.clear()
                    imagePathList.addAll(it)
                    evaluateDetailEventListener.onSuccess()
                }

            }
            // The new picker returns only new items as a JSON list under "photoPath", and these
            // are appended to the current picks.
            REQUEST_CODE_TAKE_PHOTO_V2 -> if (data != null && data.extras != null) {
                val data1 = data.extras!!.getString("photoPath", "")
                if (TextUtil.isEmpty(data1)) return
                // An empty string or an empty parsed list ends handling without redrawing the
                // strip.
                val photoList = JsonUtil.fromJsonList(data1, MediaItem::class.java)
                if (photoList.isNullOrEmpty()) return
                photoList.forEachIndexed { _, item ->
                    val localPath = item?.localPath
                    // Items with a blank localPath are skipped, and each remaining path is turned
                    // into a Uri.
                    if (!localPath.isNullOrBlank()) {
                        val uri = Uri.parse(localPath)
                        imagePathList.add(uri)
                    }
                }
                evaluateDetailEventListener.onSuccess()
            }
        }
    }

    /**
     * The setup order matters: intent data first, then views, then listeners (which need the
     * views), and only then the detail request, whose callbacks need both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.DorteMex.android.R.layout.activity_evaluate_detail_extra)
        ActivityUtil.setStatusBarColor(this, Color.parseColor("#F5F5F5"), 0)
        StatusBarUtil.setStatusBarLightMode(this)
        // Keeps the keyboard hidden on entry and resizes the window when it opens, which the
        // keyboard listener's scroll-to-bottom relies on.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Restoring this flag means a keyboard that was open before recreation does not trigger
        // another scroll on its next report.
        savedInstanceState?.apply {
            keyBoardVisibility = getBoolean("keyBoardVisibility", false)
        }
        initIntentDate()
        // Without an order id, setup stops before views and listeners are bound, and only a
        // message is shown.
        if (TextUtils.isEmpty(orderId)) {
            NotifyMsgHelper.showMessage(this, "订单ID不能为空")
            return
        }
        initView()

        initListener()

        // Exactly one detail request is made for the two recognized routes; any other combination
        // leaves mUiFlag at -1 and requests nothing.
        if ("3" == mClickType) { //商品追评
            mUiFlag = 8
            getProductCommentsInfo(this, orderListId)
        } else if ("0" == mClickType && mShopCommentStatus == 3) { //门店追评
            mUiFlag = 10
            getStoreCommentsInfo(this, orderId)
        }

        // Page-show tracking runs for every route that passes the order id check, labelled
        // "product follow-up" only when mUiFlag is 8.
        val flag = if (mUiFlag == 8) "商品追评" else "门店追评"
        EvaluateTrackHelper.trackPageShow(flag, orderId)
    }

    /**
     * Resets and releases the Java uploader, then drops the delayed finish callback posted after a
     * successful submit.
     */
    override fun onDestroy() {
        javaImageUpload?.reset()
        javaImageUpload = null
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Both save overloads store the keyboard flag, so it is kept whichever variant the system
     * calls.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("keyBoardVisibility", keyBoardVisibility)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("keyBoardVisibility", keyBoardVisibility)
    }


    /**
     * Local picks must be uploaded first; their remote addresses, not the local Uris, are what
     * getSubmitData sends.
     */
    fun submit() {
        if (imagePathList.size > 0) {
            uploadGoodsImages()
        } else {
            submitEvaluateDetail()
        }
    }

    /**
     * 提交追评
     */
    @SuppressLint("AutoDispose")
    fun submitEvaluateDetail() {
        // Shows the dialog, builds the request from the current lists and fields, and posts it
        // with the same scheduling and lifecycle binding as the detail requests.
        showLoadingDialog()
        val submitData = getSubmitData()
        val requestBody = GsonUtils2.toRequestBody(submitData)
        RetrofitManager.getInstance(9).createService(CommentSuccessService::class.java)
            .submitEvaluateDetail(requestBody)
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(this))
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<SubmitEvaluationResponseInfo>>() {
                override fun onResponse(success: Boolean, response: Response<SubmitEvaluationResponseInfo>) {
                    if (success && (response.data != null)) {
                        // Success stores a preference flag and marks AppState.commentSubmitted
                        // before the confirmation toast.
                        PreferenceUtil.putBoolean(this@EvaluateDetailExtra, "actfirst", true, PreferenceUtil.SP_KEY.TH_LOC)
                        AppState.commentSubmitted = true
                        NotifyMsgHelper.showToast(this@EvaluateDetailExtra, "发布成功", false)
                        // The handler is created on first use on the main thread, where this
                        // callback is delivered.
                        if (handler == null) {
                            handler = Handler()
                        }
                        // The dialog stays up for 1000 ms after the success toast; then the caller
                        // receives START_RESULT_CODE and the screen closes.
                        handler?.postDelayed(
                            {
                                dismissLoadingDialog()
                                setResult(START_RESULT_CODE, Intent())
                                finish()
                            },
                            1000
                        )
                    } else {
                        // A failed response clears the uploaded lists, so a retry with picks
                        // uploads them again.
                        dismissLoadingDialog()
                        selectedPhotoList.clear()
                        selectedVideoList.clear()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    dismissLoadingDialog()
                }

            })
    }

    /**
     * Request codes for startActivityForResult and permission prompts, the result code returned to
     * the caller, and the counter's character limit.
     */
    companion object {

        const val REQUEST_CODE_TAKE_PHOTO = 1

        const val PERMISSION_REQUEST_CODE_TAKE_PHOTO = 2

        /**
         * Returned to the caller after a successful submit, and passed on when a result for
         * START_EVALUATE_RESULT_CODE arrives.
         */
        const val START_RESULT_CODE = 130

        const val START_EVALUATE_RESULT_CODE = 3

        const val REQUEST_CODE_TAKE_PHOTO_V2 = 4

        const val PERMISSION_REQUEST_CODE_RECORD_AUDIO = 5

        /**
         * The character limit used by the input counter and the too-long toast.
         */
        const val MAX_CONTENT_SIZE = 500

    }
}
