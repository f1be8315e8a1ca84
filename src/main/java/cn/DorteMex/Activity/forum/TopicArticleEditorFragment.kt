/*
 * Edits a forum article as an ordered list of BodyOriginal items held by EditorArticleAdapter: one
 * "title" item, "string" text items, and "image" or "video" items, with empty text items inserted
 * so that media never sit side by side. setupViews seeds the list, or the presenter loads an
 * existing topic and onTopicDetailLoaded rebuilds it. Picked files go through onActivityResult to
 * EasyUpload, and the returned media are spliced in around focusPosition and the cursor offset
 * selectedPosition, both reported by the adapter listener. updateTextCount and validateContent
 * gate the submit button, saving and publishing; submitTopic builds a BBSPostTopicModel, and the
 * presenter's reply arrives in onPublishResult or onSaveResult. Video first frames are extracted
 * on PrefetchExecutor, and a refreshMessage sent through weakHandler makes its callback redraw the
 * list.
 */
package cn.DorteMex.Activity.forum

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.forum.adapter.EditorArticleAdapter
import cn.DorteMex.Activity.forum.edit.TopicEditorBaseFragment
import cn.DorteMex.Activity.forum.kotlin.trackAddPicClick
import cn.DorteMex.Activity.forum.kotlin.trackPublishClick
import cn.DorteMex.Activity.forum.kotlin.trackSaveClick
import cn.DorteMex.Activity.forum.kotlin.trackUploadResult
import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel
import cn.DorteMex.Activity.forum.model.BBSQuickTab
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.BodyOriginal
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.model.TopicProductInfo
import cn.DorteMex.Activity.forum.tools.KeyboardVisibilityHelper
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen
import cn.DorteMex.PhotoCamera.PhotoActivity
import cn.DorteMex.PhotoCamera.adapter.PhotoPictureAdapter
import cn.DorteMex.android.R
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import cn.DorteMex.authoriztion.tool.EasyUpload
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor
import cn.DorteMex.prefetch.PrefetchExecutor
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.FragmentSetupHelper
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenUtil2
import cn.DorteMex.util.TextValueUtil
import cn.DorteMex.util.weakHandler.WeakHandler
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.ListInspector
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util

import upload.UploadCallback

/**
 * 文章编辑器 Fragment
 *
 * 负责处理论坛文章的编写、编辑和发布流程
 *
 * @Description: 已不在使用，无入口
 */
@Deprecated("无入口")
class TopicArticleEditorFragment : TopicEditorBaseFragment(), EditorArticleAdapter.OnEditorListener {

    // ==================== 视图控件 ====================

    var titleEditText: EditText? = null
    /**
     * Shows the title length as "n/20"; the TextWatcher in initListener rewrites it on every
     * change, matching the 20-character LengthFilter on the title.
     */
    var titleCountView: TextView? = null
    /**
     * Shows "textCount/3000", where textCount is the summed length of all "string" items; 3000 is
     * the upper bound enforced by validateContent.
     */
    var textNumView: THDesignTextView? = null
    /**
     * Its height is set in code: updateRecyclerHeight sets it once, and updateRecyclerLayout
     * switches it between a keyboard-open and a keyboard-closed height.
     */
    var contentRecyclerView: RecyclerView? = null
    var keyboardGroupLayout: LinearLayout? = null
    /**
     * The label reads "图片/视频" when onHideLoading reports a restored state and "图片" otherwise;
     * setAddPicEnabled recolours it together with addPicIconView.
     */
    var addPicTextView: TextView? = null
    var addPicIconView: TextView? = null
    /**
     * Made visible only while updateRecyclerLayout uses the reduced height; a click on it hides
     * the soft keyboard through onWidgetClick.
     */
    var dismissView: TextView? = null
    /**
     * A click starts the permission request that leads to the picker. uploadSelectedImages makes
     * it non-clickable for the length of an upload, and each terminal upload callback makes it
     * clickable again.
     */
    var addPicGroupLayout: LinearLayout? = null
    var messageLayout: View? = null

    // ==================== 数据适配器 ====================

    var editorAdapter: EditorArticleAdapter? = null

    // ==================== 状态变量 ====================

    var bbsUid: String? = null
    /**
     * Set by the title's focus listener, and also by onEditorFocusChanged, which sets it to true
     * for any focused body item that is not an image. The keyboard callbacks read it to decide
     * whether to recount text.
     */
    var isTitleFocused: Boolean = false
    /**
     * Toggled only by the KeyboardVisibilityHelper callbacks; onEditorFocusChanged uses it to
     * shrink the list when focus moves while the keyboard is open.
     */
    var isKeyboardShown: Boolean = false

    // ==================== 页面参数 ====================

    var productId: String? = null
    /**
     * productId, productName and productUrl come from the arguments; readArguments turns them into
     * the initial selectedTag of type 1.
     */
    var productName: String? = null
    var productUrl: String? = null
    var topicId: String? = null
    var secondaryLabel: String? = null
    /**
     * The value "16a" makes setupViews fetch the activity setting instead of seeding the list
     * itself; the value is also sent as the model's referer and passed to trackPublishClick.
     */
    var sourceElement: String? = null
    /**
     * Placed in settingText of the first text item when setupViews seeds a new article.
     */
    var activityText: String? = null
    var activityId: String? = null
    /**
     * Cached count, rebuilt from scratch by updateTextCount; validateContent and isContentNotEmpty
     * read this cached value, so callers recount first.
     */
    var textCount: Int = 0
    /**
     * Cached by validateImageCount, which counts "image" items only, so videos are not included;
     * openPhotoPicker reads the value as of the last validateImageCount call.
     */
    var imageCount: Int = 0

    // ==================== 选择状态、指针状态记录 ====================

    /**
     * 编辑器选中位置记录
     */
    var selectedPosition: Int = -1

    /**
     * Created lazily through the handler getter; onDestroyView drops its pending messages.
     */
    private var weakHandler: WeakHandler? = null

    /**
     * Creates weakHandler on the first read, but only while hostActivity is valid; otherwise it
     * returns null and a later read tries again. The background frame tasks use weakHandler?.
     * directly, so a message sent before creation is skipped.
     */
    private val handler: WeakHandler?
        get() {
            if (weakHandler == null && !Util.isActivityInvalid(hostActivity)) {
                initHandler()
            }
            return weakHandler
        }

    /**
     * 初始化弱引用 Handler
     */
    private fun initHandler() {
        // The callback reports a message as handled only while the Activity in the handler's
        // reference is still alive. In that case only refreshMessage triggers a full
        // notifyDataSetChanged. Once the Activity is gone it returns false and does not touch the
        // adapter.
        weakHandler = WeakHandler({ msg ->
            val activityRef = weakHandler?.activityReference
            val currentActivity = activityRef?.get() as Activity?
            if (currentActivity != null) {
                if (msg.what == refreshMessage) {
                    editorAdapter?.notifyDataSetChanged()
                }
                true
            } else {
                false
            }
        }, activity)
    }


    private val tag = "TopicArticleEditorFragment"
    /**
     * The Message.what code that the handler callback treats as a request to redraw the list.
     */
    private val refreshMessage = 10011
    /**
     * Image cap used both to block the picker and to fail validation; videos are not counted
     * against it.
     */
    private val maxImageCount = 32

    /**
     * 当前编辑/聚焦的条目位置
     */
    var focusPosition: Int = -1

    // ==================== 请求码 ====================

    val requestPickImage = 1
    /**
     * The two request codes tell the picker result apart from the preview result in
     * onActivityResult; the picker also receives requestPickImage as its "resultCode" extra.
     */
    val requestCheckPicture = 2

    // ==================== 图片数据 ====================

    val selectedPaths = ArrayList<String>()
    /**
     * Seed list handed to adapter.setData by setupViews, applyActivitySetting and
     * onTopicDetailLoaded; later edits go through the adapter's data. applyActivitySetting treats
     * a non-empty bodyList as already seeded.
     */
    val bodyList = ArrayList<BodyOriginal>()


    override fun onPriviRaLoaded(model: PriviRaDetailModel?, info: BBSAttentionCarStatusData.CategoryInfo?) {
    }

    /**
     * For title values 21, 22 or 23, the store row is made INVISIBLE, so it keeps its space, and
     * the goods tag row is shown. Any other value removes both rows with GONE. A null model or
     * null data leaves both rows as they are.
     */
    override fun onPersonalInfoLoaded(model: BaseBBST<BBSPersonalInfo>?) {
        if (Util.isActivityInvalid(activity)) return
        if (model?.data != null) {
            val attentionLabelDescription = model.data.title
            if (attentionLabelDescription == 21 || attentionLabelDescription == 22 || attentionLabelDescription == 23) {
                storeGroupLayout?.visibility = View.INVISIBLE
                goodsTagLayout?.visibility = View.VISIBLE
            } else {
                storeGroupLayout?.visibility = View.GONE
                goodsTagLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the editor from a loaded topic, but only for a successful reply whose data id is
     * non-zero. The three calls at the end run in every case, so the submit state and the base
     * class data are refreshed even when loading failed.
     */
    override fun onTopicDetailLoaded(info: BaseBBSJava<TopicDetailInfo>?) {

        if (Util.isActivityInvalid(activity)) return

        if (info != null && info.isSuccessful && info.data != null) {
            if (info.data.id != 0) {
                val data = info.data
                if (data.circle_vs != null && data.circle_vs.isNotEmpty()) {
                    // Only the first circle, theme and subject of each list are used.
                    val circle = data.circle_vs[0]
                    setBoardSelected(circle.circleId, circle.circleName)
                }
                if (data.circle_is != null) {
                    val themeList = data.circle_is
                    if (themeList.isNotEmpty()) {
                        eventBusInfo?.themeData = data.circle_is[0]
                        refreshThemeView()
                    }
                }
                if (data.shop_info != null && data.shop_info.size > 0) {
                    val tagInfo = TagInfo()
                    tagInfo.type = 2
                    // Shop tags use type 2 and product tags type 1. If both lists are present, the
                    // product tag is applied last and overrides the shop tag.
                    tagInfo.route = "${(data.shop_info[0] as TopicProductInfo).shop_id}"
                    tagInfo.shopAddress = (data.shop_info[0] as TopicProductInfo).shop_address
                    tagInfo.name = (data.shop_info[0] as TopicProductInfo).shop_name
                    tagInfo.tagImg = (data.shop_info[0] as TopicProductInfo).shop_image_url
                    selectedTag = tagInfo
                    // Shop tags use type 2 with the shop id as route; a product tag below replaces
                    // this one when both lists are present.
                    updateGoodsTag(selectedTag)
                }

                if (data.product_info != null && data.product_info.size > 0) {
                    val tagInfo = TagInfo()
                    tagInfo.type = 1
                    tagInfo.route = "${(data.product_info[0] as TopicProductInfo).pid}"
                    tagInfo.shopAddress = (data.product_info[0] as TopicProductInfo).desc
                    tagInfo.name = (data.product_info[0] as TopicProductInfo).display_name
                    tagInfo.tagImg = (data.product_info[0] as TopicProductInfo).image
                    selectedTag = tagInfo
                    updateGoodsTag(selectedTag)
                }

                // Fills the subject id and name on eventBusInfo and refreshes the subject row.
                if (data.subjects != null && data.subjects.size > 0) {
                    eventBusInfo!!.subjectID = (data.subjects[0] as BBSQuickTab).id
                    eventBusInfo!!.subjectName = (data.subjects[0] as BBSQuickTab).name
                    updateSubjectView()
                }

                // The list is rebuilt from scratch: the title item first, then the body items,
                // with empty text items inserted between consecutive images and after a final
                // image. For example, a body of [image A, image B] becomes [title, A, "", B, ""].
                bodyList.clear()
                val title = BodyOriginal()
                title.type = "title"
                title.content = (TextValueUtil.toNonNull(data.title))
                bodyList.add(title)
                // Only "string" items add to the count; titles and media add nothing.
                textCount = 0
                for (i in 0 until data.body_original.size) {
                    if (TextUtils.equals("video", (data.body_original[i] as BodyOriginal).type)) {
                        // The extraction runs off the main thread. The bitmap is stored on the
                        // same BodyOriginal object that is added to bodyList below, so the refresh
                        // message only has to redraw the list.
                        PrefetchExecutor.execute { // 放异步线程，避免阻塞主线程
                            // 获取第一帧图片
                            data.body_original[i].videoFirstFrameAsBitmap = (extractVideoFrame(data.body_original[i].content))
                            // 修改 UI（回到主线程刷新）
                            val msg = Message()
                            msg.what = refreshMessage
                            // weakHandler is read directly rather than through the handler getter.
                            weakHandler?.sendMessage(msg)
                        }
                    }
                    if (TextUtils.equals("image", (data.body_original[i] as BodyOriginal).type)) {
                        // Since bodyList already holds the title, the size check is never zero
                        // here; the empty text item is added only when the previous item is an
                        // image.
                        if (bodyList.size == 0 || bodyList.size > 0 && TextUtils.equals("image", bodyList[bodyList.size - 1].type)) {
                            val textItem = BodyOriginal()
                            textItem.type = "string"
                            textItem.content = ""
                            bodyList.add(textItem)
                        }
                    } else if (TextUtils.equals("string", (data.body_original[i] as BodyOriginal).type)) {
                        textCount += (data.body_original[i] as BodyOriginal).content.length
                    }
                    bodyList.add(data.body_original[i])
                    // An article that ends in an image gets a trailing empty text item, so the
                    // user has somewhere to type after it.
                    if (i == data.body_original.size - 1 && TextUtils.equals("image", (data.body_original[i] as BodyOriginal).type)) {
                        // 图集中插入空内容占位
                        val textItem = BodyOriginal()
                        textItem.type = "string"
                        textItem.content = ""
                        bodyList.add(textItem)
                    }
                }
                textNumView?.text = "$textCount/3000"
                editorAdapter?.setData(bodyList)
            }
        }
        updateSubmitState()
        reloadData()
        loadTopicData()
    }


    // 视频帧提取器
    private var mediaRetriever: MediaMetadataRetriever? = null
    /**
     * 从视频URL提取第一帧封面图
     */
    private fun extractVideoFrame(videoUrl: String?): Bitmap? {
        // A blank URL returns null without creating a retriever. Otherwise each call stores a new
        // retriever in mediaRetriever, and the finally block releases it, including on the return
        // path inside try.
        if (videoUrl.isNullOrBlank()) return null

        try {
            mediaRetriever = MediaMetadataRetriever()
            // The HashMap is an empty set of request headers for the network data source.
            mediaRetriever?.setDataSource(videoUrl, HashMap())

            // 获取第一帧（1微秒位置）
            val bitmap = mediaRetriever?.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            // Each frame is also kept in videoFrames so that onDestroyView can recycle it.
            bitmap?.let {
                videoFrames.add(it)
            }

            return bitmap
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here; it is reported, and the method falls
            // through to return null.
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        } finally {
            mediaRetriever?.release()
        }
        return null
    }
    /**
     * Holds every extracted frame; onDestroyView recycles all of them and empties the list in one
     * step.
     */
    private var videoFrames: MutableList<Bitmap> = ArrayList()

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard(view: View?) {
        // Uses HIDE_NOT_ALWAYS and does nothing when the view has no window token.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && view?.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 更新 RecyclerView 高度（键盘弹出时）
     */
    private fun updateRecyclerHeight() {
        // Sets the list to 30% of the screen height; for example, a screen 2000 px high gives 600
        // px.
        val usableHeight = (0.3f * ScreenUtil2.screenHeight) - 0
        contentRecyclerView!!.layoutParams.height = usableHeight.toInt()
    }

    // ==================== 图片选择相关 ====================

    /**
     * 打开图片选择器
     */
    private fun openPhotoPicker() {
        // isOnlyImageSupported is true when the state is restored and no video is in the list yet.
        // In that mode the picker gets SAF 4 and no camera; otherwise it gets SAF 2 with the
        // camera. At 32 or more images, the non-restored mode shows a toast and stops, while the
        // restored mode still opens the picker, limited to one item. Below the limit, up to 9
        // items can be picked.
        val hasVideo = editorAdapter?.data?.any { TextUtils.equals("video", it.type) } == true
        val isOnlyImageSupported = isRestored && !hasVideo
        if (imageCount >= maxImageCount && !isOnlyImageSupported) {
            NotifyMsgHelper.showToast(
                activity, "图片不能超过32张哦～", false, Gravity.CENTER
            )
            return
        }

        val intent = Intent(activity, PhotoActivity::class.java).apply {
            putExtra("photoChannel", "circle_publishArticle")
            if (imageCount >= maxImageCount && isOnlyImageSupported) {
                putExtra("maxNum", 1)
            } else {
                putExtra("maxNum", 9)
            }
            putExtra("resultCode", requestPickImage)
            putExtra("SAF", if (isOnlyImageSupported) 4 else 2)
            putExtra("Camera", !isOnlyImageSupported)
            putExtra("fileSelectStyle", PhotoPictureAdapter.FileSelectStyle.SHOW_TEXT.toString())
        }
        // The chosen files come back in onActivityResult under requestPickImage.
        startActivityForResult(intent, requestPickImage)
    }



    /**
     * 打开图片预览
     */
    private fun openImagePreview(bodyList: List<BodyOriginal>?, position: Int) {
        // A null or empty list, or a position outside it, opens nothing.
        if (bodyList.isNullOrEmpty() || position < 0 || position >= bodyList.size) return

        // Each media item becomes one preview entry: its content is the picture, its annotation is
        // the tip, and cover_image_url is the video cover.
        val pictureList = bodyList.map { body ->
            CommentPictureBeen().apply {
                picture = body.content
                pictureTips = body.annotation
                videoCoverPath = body.cover_image_url
            }
        }.toMutableList()

        val intent = Intent(activity, CheckAndDeletePicturesActivity::class.java).apply {
            // position selects the first page shown. A deletion made in the preview returns
            // "deletePosition", an index among media items, which onActivityResult handles.
            putExtra("pictureList", ArrayList(pictureList))
            putExtra("position", position)
            putExtra("imageNum", pictureList.size)
            putExtra("intotype", "FOUND")
            putExtra("canDownloadStyle", 2)
            putExtra("canDeleteOrNot", true)
            putExtra("isShareImage", true)
            putExtra("from", "forum")
        }
        startActivityForResult(intent, requestCheckPicture)
    }

    /**
     * 验证并提交（保存草稿）
     */
    private fun validateAndSubmit() {
        // Recounts first, because validateContent reads the cached textCount. It then saves with
        // draftStatus; used by the save button and by both exit dialogs.
        updateTextCount()
        if (!validateContent(isShowToast = true)) return
        submitWithStatus(draftStatus)
    }

    /**
     * 验证内容
     * @param isShowToast 是否显示提示
     * @return 是否通过验证
     */
    private fun validateContent(isShowToast: Boolean): Boolean {
        // Both bounds are inclusive: 4 characters fail, 5 and 3000 pass, 3001 fails. Text that
        // passes then goes on to the image cap check. The title does not take part in this check.
        if (textCount < 5) {
            if (isShowToast) {
                NotifyMsgHelper.showToast(activity, "正文不少于5个字哦～", false, Gravity.CENTER)
            }
            return false
        }
        if (textCount > 3000) {
            if (isShowToast) {
                NotifyMsgHelper.showToast(activity, "正文不超过3000个字哦～", false, Gravity.CENTER)
            }
            return false
        }
        return validateImageCount(isShowToast)
    }

    /**
     * 上传选中的图片
     */
    private fun uploadSelectedImages() {
        // An empty selection returns without disabling the add-picture button.
        if (selectedPaths.isEmpty()) return
        addPicGroupLayout?.isClickable = false

        val easyUpload = EasyUpload().apply {
            setCompress(false)
            setCompressLoad(50.0)
        }
        val parameters = UploadParameters().apply {
            fieldId = "forum"
        }

        easyUpload.upload(activity, selectedPaths, parameters, true,
            object : UploadCallback {
                override fun onSuccess(pathList: ArrayList<AuthorPathLinks>) {
                    ListInspector.inspect(pathList)
                    // Builds the batch to insert: each uploaded path becomes a media item followed
                    // by an empty text item, and the last of these text items carries hasFocus.
                    // Two uploads give [m1, "", m2, "" (focused)].
                    val bodyList = ArrayList<BodyOriginal>()
                    // Nothing is inserted unless the adapter holds at least the title and one more
                    // item and the upload returned at least one path. The button is still
                    // re-enabled after the block.
                    editorAdapter?.let { adapter ->
                        if (adapter.data != null && adapter.data.size >= 2 && pathList.size > 0) {
                            // A negative focus, or one at or past the end of the list, for example
                            // after removeBody deleted the last item, falls back to 1, the first
                            // item after the title.
                            if (adapter.data.size <= focusPosition || focusPosition < 0) {
                                focusPosition = 1
                            }
                            // Read before focusPosition is adjusted, so it is the item the user
                            // was editing.
                            val focusItem = adapter.data[focusPosition]

                            pathList.forEachIndexed { index, path ->
                                val image = BodyOriginal()

                                // 判断是否为视频
                                if (path.getDuration() > 0) {
                                    // A positive duration marks the upload as a video; its first
                                    // frame is extracted in the background, as in
                                    // onTopicDetailLoaded.
                                    image.type = "video"
                                    image.content = path.getImgVideoUrl()   // 视频URL
                                    image.cover_image_url = path.getVideoThumbnailUrl() // 视频封面
                                    // 视频首帧（异步线程获取，回到主线程刷新）
                                    PrefetchExecutor.execute {
                                        image.videoFirstFrameAsBitmap = (extractVideoFrame(image.content))
                                        val msg = Message()
                                        msg.what = refreshMessage
                                        weakHandler?.sendMessage(msg)
                                    }
                                } else {
                                    image.type = "image"
                                    image.content = path.getImgVideoUrl()   // 图片URL
                                }
                                image.annotation = ""
                                bodyList.add(image)

                                val textItem = BodyOriginal()
                                textItem.type = "string"
                                if (index == pathList.size - 1) {
                                    textItem.hasFocus = true
                                }
                                textItem.content = ""
                                bodyList.add(textItem)
                            }

                            // 根据焦点位置插入数据
                            if (focusPosition <= 0) {
                                // Focus on the title (position 0) inserts the batch straight after
                                // it. If item 1 is text, the batch's trailing empty text is
                                // dropped, so the last media item sits directly before that text.
                                // For example, [title, "hello"] with one upload becomes [title, m,
                                // "hello"].
                                val secondBody = adapter.data[1]
                                if (TextUtils.equals("string", secondBody?.type)) {
                                    bodyList.removeAt(bodyList.size - 1)
                                }
                                editorAdapter?.addData(1, bodyList)
                            } else {
                                val item = focusItem!!
                                val content = item.content ?: ""
                                // Case of an empty text item in focus, or a cursor at offset 0:
                                // the batch goes before the focused item.
                                if (TextUtils.equals("string", item.type) && content.isEmpty() ||
                                    selectedPosition == 0
                                ) {
                                    // When the item before the focus, at index 1 or later, is an
                                    // image, an empty text item is put at the front of the batch
                                    // so the two media are kept apart.
                                    if (focusPosition - 1 < 0 ||
                                        (focusPosition - 1 > 0 && adapter.data.size > focusPosition - 1 &&
                                                TextUtils.equals("image", adapter.data[focusPosition - 1].type))
                                    ) {
                                        val textItem = BodyOriginal()
                                        textItem.type = "string"
                                        textItem.content = ""
                                        bodyList.add(0, textItem)
                                    }
                                    // A focused text item will itself follow the inserted media,
                                    // so the batch's trailing empty text is dropped and the
                                    // focused item keeps the focus. For example, [title, "ab"]
                                    // with focus 1, cursor 0 and one upload becomes [title, m,
                                    // "ab"], with focusPosition 2.
                                    if (TextUtils.equals("string", item.type)) {
                                        bodyList.removeAt(bodyList.size - 1)
                                        adapter.data[focusPosition].hasFocus = true
                                    }
                                    editorAdapter?.addData(focusPosition, bodyList)
                                    // Moving forward by the batch size keeps focusPosition on the
                                    // item that was focused before the insert.
                                    focusPosition += bodyList.size
                                } else if (TextUtils.equals("string", item.type)) {
                                    // Case of a cursor at the end of a non-empty text: the batch
                                    // goes after the focused item. If the next item is text, the
                                    // trailing empty text is dropped and focus moves to that next
                                    // item. For example, [title, "ab", "cd"] with focus 1, cursor
                                    // 2 and one upload becomes [title, "ab", m, "cd"], with
                                    // focusPosition 3.
                                    if (selectedPosition == content.length) {
                                        if (adapter.data.size > focusPosition + 1 &&
                                            TextUtils.equals("string", adapter.data[focusPosition + 1].type)
                                        ) {
                                            bodyList.removeAt(bodyList.size - 1)
                                            adapter.data[focusPosition].hasFocus = false
                                            adapter.data[focusPosition + 1].hasFocus = true
                                            editorAdapter?.addData(focusPosition + 1, bodyList)
                                            focusPosition += bodyList.size + 1
                                        } else {
                                            // With no text item after the focus, the batch's own
                                            // trailing empty text becomes the focused item. For
                                            // example, [title, "ab"] becomes [title, "ab", m, ""],
                                            // with focusPosition 1+2=3.
                                            adapter.data[focusPosition].hasFocus = false
                                            editorAdapter?.addData(focusPosition + 1, bodyList)
                                            focusPosition += bodyList.size
                                        }
                                    } else {
                                        // Case of a cursor inside the text: the focused item is
                                        // split into a head and a tail around the batch. For
                                        // example, "hello" with cursor 2 on [title, "hello"]
                                        // becomes [title, "he", m, "llo"], and focusPosition
                                        // 1+3-1=3 lands on the focused tail "llo".
                                        bodyList.removeAt(bodyList.size - 1)
                                        val headTextItem = BodyOriginal()
                                        headTextItem.hasFocus = false
                                        headTextItem.type = "string"
                                        val content1 = content.substring(0, selectedPosition)
                                        headTextItem.content = content1
                                        val tailTextItem = BodyOriginal()
                                        tailTextItem.hasFocus = true
                                        tailTextItem.type = "string"
                                        val content2 = content.substring(selectedPosition, content.length)
                                        tailTextItem.content = content2
                                        bodyList.add(0, headTextItem)
                                        bodyList.add(tailTextItem)
                                        adapter.remove(focusPosition)
                                        adapter.addData(focusPosition, bodyList)
                                        focusPosition += bodyList.size - 1
                                    }
                                }
                            }
                        }
                    }
                    // Reached after both a successful insert and a skipped one.
                    addPicGroupLayout?.isClickable = (true)
                    trackUploadResult("成功", "成功", "文章")
                }

                // The error, cancel and user-exit callbacks only show a toast, record the result
                // and re-enable the button; the editor list is not changed.
                override fun onError(error: String) {
                    showToastMessage(error)
                    trackUploadResult(error, error, "文章")
                    addPicGroupLayout?.isClickable = (true)
                }

                override fun onCancel() {
                    showToastMessage("取消上传")
                    trackUploadResult("取消上传", "取消上传", "文章")
                    addPicGroupLayout?.isClickable = (true)
                }

                override fun onUserExit() {
                    showToastMessage("用户退出，上传中断")
                    trackUploadResult("用户退出，上传中断", "用户退出，上传中断", "文章")
                    addPicGroupLayout?.isClickable = (true)
                }

                override fun onUploadProcess(i: Int) {
                }
            }).start()
    }

    /**
     * 获取非空的正文内容列表
     */
    fun getNonEmptyBodyList(): List<BodyOriginal> {
        // Drops the title item and every item with empty content, which includes the empty text
        // items between media. Media items stay, because their content holds the uploaded URL. The
        // title is sent separately by submitTopic.
        val list = ArrayList<BodyOriginal>()
        editorAdapter?.let { adapter ->
            val items = adapter.data
            for (i in items.indices) {
                if (!TextUtils.isEmpty(items[i].content) && items[i].type != "title") {
                    list.add(items[i])
                }
            }
        }
        return list
    }

    /**
     * 更新 RecyclerView 布局
     */
    fun updateRecyclerLayout(hasBoard: Boolean) {
        // usableHeight is 30% of the screen height; fullHeight is 70% of the screen minus 92 dp,
        // but never less than usableHeight. For example, a 2000 px screen where 92 dp is 276 px
        // gives 600 px and (2000-276)*0.7 = 1206 px.
        val screenHeight = ScreenUtil2.screenHeight
        val usableHeight = (screenHeight * 0.3f).toInt()
        val fullHeight = maxOf(usableHeight, ((screenHeight - DensityUtil.dp2px(activity, 92f)) * 0.7).toInt())

        val layoutParams = contentRecyclerView?.layoutParams
        if (hasBoard) {
            // dismissView 显示时减小高度
            dismissView?.visibility = View.VISIBLE
            layoutParams?.height = usableHeight
        } else {
            dismissView?.visibility = View.GONE
            layoutParams?.height = fullHeight
        }
        // Assigning the params back makes the RecyclerView lay out again at the new height.
        contentRecyclerView?.layoutParams = layoutParams
    }

    /**
     * Success is judged only from response.isSuccessful. A currentType of "1" selects the publish
     * wording; anything else selects the save wording. On success the local draft stored under
     * bbsUid is deleted and the page closes 1000 ms later. On failure the buttons are re-enabled
     * and the server message is shown if it is non-empty.
     */
    override fun onPublishResult(isSuccess: Boolean, response: Response<*>?, throwable: Throwable?) {

        if (Util.isActivityInvalid(activity)) return

        showLoading(false)
        if (response != null && response.isSuccessful) {
            setSaveSuccess(true)
            // 删除本地草稿
            BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
            val statusText = if (TextUtils.equals("1", currentType)) "发布成功" else "保存成功"
            NotifyMsgHelper.showToast(activity, statusText, true, Gravity.CENTER)
            // 延迟关闭
            mainHandler.postDelayed(dismissRunnable, 1000)
        } else {
            setClickableEnabled(true)
            val defaultMsg = if (TextUtils.equals("1", currentType)) "发布失败" else "保存失败"
            val errorMsg = if (response != null && !TextValueUtil.isNullOrEmpty(response.getMessage())) {
                response.getMessage()
            } else {
                defaultMsg
            }
            NotifyMsgHelper.showToast(activity, errorMsg, true, Gravity.CENTER)
        }
    }

    /**
     * Follows the same success and failure handling as onPublishResult when isSuccess is true.
     * When isSuccess is false, the buttons are re-enabled, and only an HTTP 422 from
     * BBSHttpCodeInterceptor shows a message, taken from its error body.
     */
    override fun onSaveResult(isSuccess: Boolean, response: Response<BodyOriginal>?, throwable: Throwable?) {
        if (Util.isActivityInvalid(activity)) return
        showLoading(false)
        if (isSuccess) {
            if (response != null && response.isSuccessful) {
                setSaveSuccess(true)
                // 删除本地草稿
                BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
                val statusText = if (TextUtils.equals("1", currentType)) "发布成功" else "保存成功"
                NotifyMsgHelper.showToast(activity, statusText, true, Gravity.CENTER)
                // 延迟关闭
                mainHandler.postDelayed(dismissRunnable, 1000)
            } else {
                setClickableEnabled(true)
                val defaultMsg = if (TextUtils.equals("1", currentType)) "发布失败" else "保存失败"
                val errorMsg = if (response != null && !TextValueUtil.isNullOrEmpty(response.getMessage())) {
                    response.getMessage()
                } else {
                    defaultMsg
                }
                NotifyMsgHelper.showToast(activity, errorMsg, true, Gravity.CENTER)
            }
        } else {
            setClickableEnabled(true)
            if (throwable is BBSHttpCodeInterceptor.HttpCodeException) {
                if (throwable.errorCode == 422) {
                    val message = throwable.errorBody
                    NotifyMsgHelper.showToast(context, message, false, Gravity.CENTER)
                }
            }
        }
    }

    /**
     * With nothing entered, the activity finishes at once. Otherwise the save-draft dialog is
     * shown, and confirming it saves a draft through validateAndSubmit.
     */
    override fun onBackClick(isPublishSuccess: Int) {
        if (!isContentNotEmpty()) {
            activity!!.finish()
        } else {
            showSaveDraftDialog { dialog -> onCloseConfirmed(dialog) }
        }
    }

    /**
     * 检查内容是否不为空
     */
    fun isContentNotEmpty(): Boolean {
        // Counts as content when the title field is non-blank (characters ≤ ' ' are trimmed), any
        // body text exists, or focusPosition has moved past the title. The title here is read from
        // titleEditText, while getTitleText reads the adapter's title item.
        val title = titleEditText?.text.toString()
        return title.trim { it <= ' ' }.isNotEmpty() || textCount > 0 || focusPosition > 0
    }



    /**
     * isRestore == 1 switches both the add-picture label and the picker mode used by
     * openPhotoPicker.
     */
    override fun onHideLoading(isRestore: Int) {
        super.onHideLoading(isRestore)
        isRestored = isRestore == 1
        addPicGroupLayout?.visibility = View.VISIBLE
        addPicTextView?.text = if (isRestored) "图片/视频" else "图片"
    }

    /**
     * Answers the activity setting request that setupViews makes when sourceElement is "16a". It
     * seeds a single text item whose settingText is the campaign copy, or null when settingInfo is
     * null.
     */
    override fun applyActivitySetting(settingInfo: BBSActivitySettingBean?) {
        // 已有内容时不再重置
        if (bodyList.size != 0) {
            return
        }
        // 第一个内容为正文
        val textItem = BodyOriginal()
        textItem.type = "string"
        textItem.content = ""
        textItem.settingText = settingInfo?.activityCopywriting
        bodyList.add(textItem)
        textCount = 0
        textNumView?.text = "$textCount/3000"
        editorAdapter?.setData(bodyList)
    }

    override fun onCloseClick() {
        if (!isContentNotEmpty()) {
            activity!!.finish()
        } else {
            showSaveDraftDialog { dialog -> onExitConfirmed(dialog) }
        }
    }

    /**
     * The cursor offset inside the focused text item; uploadSelectedImages uses it to decide
     * whether to insert before, after or inside that item.
     */
    override fun onPositionChanged(position: Int) {
        selectedPosition = position
    }

    /**
     * Converts an adapter position into an index among media items only. For example, data [title,
     * "", img, "", video, ""] with a click at 4 gives previewList [img, video] and index 1.
     */
    override fun onImageItemClick(position: Int) {
        val previewList = mutableListOf<BodyOriginal>()
        var index = 0
        editorAdapter?.data?.forEachIndexed { i, item ->
            if (item.type == "image" || item.type == "video") {
                previewList.add(item)
            }
            if (i == position) {
                index = previewList.size - 1
            }
        }
        openImagePreview(previewList, index)
    }

    override fun onGoodsTagSelected() {
    }

    override fun getLayoutResId(): Int = R.layout.activity_bbs_editor_article

    /**
     * Reads the keys that newInstance writes. When the bundle is present, eventBusInfo is always
     * non-null afterwards. bbsUid is the user id with "1" appended, and is the key of the local
     * draft deleted after a successful save. selectedTag is built even with a null product name;
     * setupViews shows it only when the name is not blank.
     */
    override fun readArguments(savedInstanceState: Bundle?) {
        setEditorMode(defaultEditorMode)
        savedInstanceState?.let {
            val info = it.getSerializable("BBSEventBusInfo")
            if (info != null) {
                eventBusInfo = info as BBSEventBusInfo
            }
            if (eventBusInfo == null) {
                eventBusInfo = BBSEventBusInfo()
            }

            productId = it.getString("pid")
            productName = it.getString("pName")
            productUrl = it.getString("pUrl")
            topicId = it.getString("topicId")
            topicSource = it.getInt("sourceType")
            sourceElement = it.getString("sourceElement")
            val boardId: Int = it.getInt("interestsId")
            setBoardIdSelected(boardId)
            activityText = it.getString("activityText")
            activityId = it.getString("activityId")
            val tagInfo = TagInfo()
            tagInfo.name = (productName)
            tagInfo.tagImg = (productUrl)
            tagInfo.route = (productId)
            tagInfo.type = 1
            selectedTag = tagInfo
            bbsUid = MyCenterUtil.getUserId() + "1"
        }
    }

    /**
     * Order matters: the presenter is attached before loadUserInfo. The views must be found before
     * updateRecyclerHeight, which dereferences contentRecyclerView with !!. Here editorAdapter is
     * still null, so updateSubmitState sets textCount to 0 and disables submit.
     */
    override fun initViews(savedInstanceState: Bundle?, view: View) {
        FragmentSetupHelper.setup(this)
        presenter = createPresenter()
        presenter!!.bindLifecycle(lifecycle)
        presenter!!.attachView(this)

        // 初始化所有视图
        bindViews(view)
        bindClickListeners()
        initCommonViews()
        titleEditText = view.findViewById(R.id.et_topic_title)
        titleCountView = view.findViewById(R.id.tv_title_sum)
        textNumView = view.findViewById(R.id.text_num)
        contentRecyclerView = view.findViewById(R.id.recycler_content)
        keyboardGroupLayout = view.findViewById(R.id.ll_key_board_group)
        addPicTextView = view.findViewById(R.id.txt_img_add_pic)
        addPicIconView = view.findViewById(R.id.img_add_pic_icon)
        messageLayout = view.findViewById(R.id.lyt_message)
        dismissView = view.findViewById(R.id.img_dismiss)
        addPicGroupLayout = view.findViewById(R.id.img_add_pic_group)
        updateRecyclerHeight()
        initListener()
        updateSubmitState()
        presenter?.loadUserInfo()
    }

    override fun setupViews() {
        val title = context?.resources?.getString(R.string.bbs_article_title) ?: ""
        setLeftTitle(title)
        // 初始化 Handler
        handler

        // 初始化RecyclerView
        editorAdapter = EditorArticleAdapter(activity)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.stackFromEnd = false
        contentRecyclerView?.layoutManager = linearLayoutManager
        contentRecyclerView?.adapter = editorAdapter
        editorAdapter?.setOnEditorListener(this)

        // 初始化 title
        titleEditText?.isFocusableInTouchMode = (true)
        // The "16a" path defers seeding to applyActivitySetting; any other source seeds a title
        // item and one text item that carries activityText as its hint.
        if ("16a" == sourceElement) {
            presenter?.getActivitySetting()
        } else {
            val title1 = BodyOriginal()
            title1.type = "title"
            title1.content = ""
            bodyList.add(title1)
            val textItem = BodyOriginal()
            textItem.type = "string"
            textItem.content = ""
            textItem.settingText = activityText
            bodyList.add(textItem)
            editorAdapter?.setData(bodyList)
        }
        // Focus starts on the title item at index 0.
        focusPosition = 0

        // 如果 topicId 有效则加载话题详情，否则初始化新话题
        if (isValidTopicId(topicId)) {
            // An existing topic is filled in by onTopicDetailLoaded; a new one gets its rows,
            // counter and tag set up right away.
            presenter?.loadTopicDetail(topicId)
        } else {
            updateCircleDisplay()
            refreshThemeView()
            updateSubjectView()
            textCount = 0
            textNumView?.text = "$textCount/3000"
            if (selectedTag != null && !selectedTag?.name.isNullOrBlank()) {
                updateGoodsTag(selectedTag)
            }
            updateSubmitState()
            reloadData()
            loadTopicData()
        }

        showWaitDialog()

    }

    /**
     * Recounts and then enables submit only when validation passes, without showing toasts.
     */
    fun updateSubmitState() {
        updateTextCount()
        setSubmitEnabled(validateContent(false))
    }

    fun refreshPublishState() {
        updateSubmitState()
    }

    /**
     * The adapter calls this after body edits, so the counter and the submit state follow the
     * typing.
     */
    override fun onEditorStateChanged(position: Int) {
        updateSubmitState()
    }

    /**
     * Any body focus clears the title focus. The old item's hasFocus is cleared only when it is
     * past the title, inside the list and different from the new position. isTitleFocused becomes
     * false only for an image; an out-of-range position leaves it true.
     */
    override fun onEditorFocusChanged(view: View, hasFocus: Boolean, position: Int) {
        titleEditText?.clearFocus()
        if (hasFocus) {
            editorAdapter?.let { adapter ->
                // 取消上一个焦点状态
                if (focusPosition > 0 && focusPosition != position && focusPosition < adapter.data.size) {
                    adapter.data[focusPosition].hasFocus = false
                }
                focusPosition = position

                // 更新当前焦点状态
                isTitleFocused = if (position >= 0 && position < adapter.data.size) {
                    !TextUtils.equals("image", adapter.data[focusPosition].type)
                } else {
                    true
                }
            }

            if (isKeyboardShown && isTitleFocused) {
                updateRecyclerLayout(true)
            }
        }
    }

    /**
     * Keeping the removed index as focusPosition makes the next upload insert where the item was;
     * if that index is now past the end, the upload falls back to 1.
     */
    override fun removeBody(position: Int) {
        // 记录当前焦点主体
        focusPosition = position
        editorAdapter?.remove(position)
    }

    override fun onSaveClick() {
        trackSaveClick("图文")
        validateAndSubmit()
    }

    override fun onWidgetClick(v: View) {
        super.onWidgetClick(v)
        when (v.id) {
            R.id.img_add_pic_group -> {
                // Rapid repeat clicks are ignored. validateImageCount refreshes imageCount before
                // the permission flow reaches onPhotoPermissionGranted and openPhotoPicker.
                if (StringUtils.isFastDoubleClick()) {
                    return
                }
                trackAddPicClick("图文")
                validateImageCount(isShowToast = false)
                requestStoragePermission()
            }
            R.id.img_dismiss -> hideKeyboard(v)
        }
    }

    override fun onPhotoPermissionGranted() {
        openPhotoPicker()
    }

    override fun onSubmitClick() {
        // Without an adapter nothing happens, not even tracking.
        editorAdapter ?: return
        trackPublishClick("图文", eventBusInfo, sourceElement, activityId)
        updateTextCount()
        if (validateContent(isShowToast = true)) {
            submitWithStatus(publishStatus)
        }
    }

    /**
     * Disables the buttons and shows loading first; only a failed result re-enables them. A null
     * status is stored as "" in currentType, which the result callbacks compare with "1".
     */
    override fun submitTopic(status: String?) {
        setClickableEnabled(false)
        showLoading(true)
        val title = getTitleText()
        val list = getNonEmptyBodyList()
        currentType = status ?: ""
        val model = BBSPostTopicModel()
        model.title = title ?: ""
        model.body_original = list
        // The board id becomes category_id except for sources 0 and 5; a negative value is clamped
        // to 0.
        if (topicSource != 0 && topicSource != 5) {
            model.category_id = eventBusInfo!!.boardId
        }
        if (model.category_id < 0) {
            model.category_id = 0
        }
        model.type = 1
        model.status = status
        val extensions = BBSPostTopicExtensionsModel()
        // A tag with an empty route is not sent; type 2 goes to shop, and any other type goes to
        // product.
        if (selectedTag != null) {
            if (!TextUtils.isEmpty(selectedTag?.route)) {
                if (selectedTag?.type == 2) {
                    extensions.shop = listOf(TextValueUtil.toNonNull(selectedTag?.route))
                } else {
                    extensions.product = ArrayList(listOf(TextValueUtil.toNonNull(selectedTag?.route)))
                }
            }
        }
        // For source 6 the subject id is always sent, whichever branch runs, including 0.
        if (topicSource == 6) {
            if (eventBusInfo!!.subjectID == 0) {
                if (eventBusInfo!!.subjectID != -1) {
                    extensions.subject = listOf(eventBusInfo!!.subjectID)
                }
            } else {
                extensions.subject = listOf(eventBusInfo!!.subjectID)
            }
        }
        // The circle list holds the board id first, then the theme's circleId, with null sent as
        // 0, when a theme is selected.
        extensions.circle = ArrayList()
        extensions.circle.add(eventBusInfo!!.boardId.toLong())
        if (eventBusInfo != null && eventBusInfo!!.themeData != null) {
            val circleId = eventBusInfo!!.themeData.circleId
            extensions.circle.add((circleId ?: 0).toLong())
        }
        model.extensions = extensions
        model.area_info = areaInfo
        model.referer = sourceElement
        // A blank topicId publishes a new topic; otherwise the model carries the id and updates
        // the existing one.
        if (topicId.isNullOrBlank()) {
            presenter?.publishTopic(model)
        } else {
            model.id = topicId
            presenter?.updateTopic(model)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestPickImage) {
            if (data != null) {
                // Any returned Intent replaces the previous selection, whatever the result code.
                // Each Uri's path is kept unless it is blank, and an empty result makes
                // uploadSelectedImages return at once.
                selectedPaths.clear()
                val pathList = data.extras?.getParcelableArrayList<Uri>("pathList")
                if (pathList != null) {
                    for (i in 0 until pathList.size) {
                        val path = pathList[i].path
                        if (!path.isNullOrBlank()) {
                            selectedPaths.add(path)
                        }
                    }
                }
                uploadSelectedImages()
            }
        } else if (requestCode == requestCheckPicture && resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK result from the preview is handled; deletePosition counts media items,
            // not adapter rows.
            val extras = data.extras
            if (extras != null && extras.containsKey("deletePosition")) {
                val deletePosition = data.extras!!.get("deletePosition") as? Int
                if (deletePosition != null) {
                    deleteMediaByIndex(deletePosition)
                }
            }
        }
    }

    /**
     * 按图片/视频的序号删除对应条目
     */
    fun deleteMediaByIndex(index: Int) {
        // Walks the list counting media until the count reaches index + 1. For example, [title,
        // "", img, "", video, ""] with index 1 matches at row 4, which is then removed through
        // removeBody.
        val items = editorAdapter?.data
        var position = -1
        if (items != null && items.isNotEmpty()) {
            var mediaCount = 0
            for (i in 0 until editorAdapter!!.data.size) {
                val item = editorAdapter!!.data[i]
                if ("image" == item.type || "video" == item.type) {
                    mediaCount++
                }
                if (index == mediaCount - 1) {
                    position = i
                    break
                }
            }
        }
        if (position >= 0) {
            removeBody(position)
        }
    }

    /**
     * 统计图片数量并校验是否超限
     */
    fun validateImageCount(isShowToast: Boolean): Boolean {
        // Counts "image" items only and caches the result in imageCount. The check is strictly
        // greater than: 32 passes and 33 fails.
        val count = editorAdapter?.data?.filter { "image" == it.type }?.size ?: 0
        imageCount = count
        if (count > maxImageCount) {
            if (isShowToast) {
                NotifyMsgHelper.showToast(activity, "图片不能超过32张哦～", false, Gravity.CENTER)
            }
            return false
        }
        return true
    }

    /**
     * Toggles clickability and greys out or restores both the label and the icon text colours.
     */
    fun setAddPicEnabled(enabled: Boolean) {
        if (enabled) {
            addPicGroupLayout?.isClickable = true
            addPicTextView?.setTextColor(context!!.resources!!.getColor(cn.dortemex.kf.R.color.text_default_black_light_color))
            addPicIconView?.setTextColor(context!!.resources!!.getColor(cn.dortemex.kf.R.color.text_default_black_light_color))
        } else {
            addPicGroupLayout?.isClickable = false
            addPicTextView?.setTextColor(context!!.resources!!.getColor(cn.dortemex.kf.R.color.text_default_gray_color))
            addPicIconView?.setTextColor(context!!.resources!!.getColor(cn.dortemex.kf.R.color.text_default_gray_color))
        }
    }

    fun initListener() {
        dismissView?.setOnClickListener(this)
        addPicGroupLayout?.setOnClickListener(this)
        // On hide, the text is recounted if the title or a text item had focus, and the list
        // returns to full height. On show, the list shrinks to the reduced height.
        KeyboardVisibilityHelper.setListener(activity, object : KeyboardVisibilityHelper.OnKeyboardChangeListener {
            override fun keyBoardHide(height: Int) {
                if (isTitleFocused) {
                    updateTextCount()
                }
                isKeyboardShown = false
                updateRecyclerLayout(false)
            }

            override fun keyBoardShow(height: Int) {
                isKeyboardShown = true
                isKeyboardShown
                updateRecyclerLayout(true)
                if (isTitleFocused) {
                    val adapter = editorAdapter
                    if (adapter != null) {
                        focusPosition
                        adapter.data!!.size
                    }
                }
            }
        })
        // Focus on the title shrinks the list and requests the soft keyboard.
        titleEditText?.setOnFocusChangeListener { _, hasFocus ->
            isTitleFocused = hasFocus
            if (hasFocus) {
                updateRecyclerLayout(true)
                requestTitleFocus()
            }
        }
        titleEditText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                titleCountView?.text = "${s.toString().length}/20"
                // Also recounts the body and re-evaluates the submit state on each title change.
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        // LengthFilter returns null when the whole input fits, and that null is returned
        // unchanged. A shortened or empty result differs from the source and shows the toast. For
        // example, 18 characters plus a 5-character paste keeps 2 of them and warns.
        titleEditText?.filters = arrayOf<InputFilter>(object : InputFilter.LengthFilter(20) {
            override fun filter(
                source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
            ): CharSequence? {
                val result = super.filter(source, start, end, dest, dstart, dend) ?: return null
                if (!TextUtils.equals(source, result)) {
                    NotifyMsgHelper.showToast(activity, "标题不能超过20个字哦～", false, Gravity.CENTER)
                }
                return result
            }
        })
        // The title takes focus as soon as the listeners are installed.
        requestTitleFocus()
    }

    /**
     * Resets the count to 0 even when there is no adapter, but then returns without updating the
     * label. Only "string" items are summed; the title and media are excluded.
     */
    fun updateTextCount() {
        textCount = 0
        val adapter = editorAdapter ?: return
        if (adapter.data.size > 0) {
            for (i in 0 until adapter.data.size) {
                if (TextUtils.equals("string", adapter.data[i].type)) {
                    textCount += adapter.data[i].content.length
                }
            }
        }
        textNumView?.text = "$textCount/3000"
    }

    /**
     * After focusing the title, SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the
     * keyboard.
     */
    fun requestTitleFocus() {
        titleEditText?.isFocusable = (true)
        titleEditText?.isFocusableInTouchMode = (true)
        titleEditText?.requestFocus()
        titleEditText?.findFocus()
        adjustSoftInput()
    }

    fun adjustSoftInput() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

        /**
         * Returns the content of the first "title" item, or null when there is no adapter or no
         * title item; submitTopic sends null as "".
         */
        fun getTitleText(): String? {
            editorAdapter?.let { adapter ->
                adapter.data.forEachIndexed { index, item ->
                    if (item.type == "title") {
                        return item.content
                    }
                }
            }
            return null
        }

    /**
     * Publishing while the circle row is visible needs a board name. Without one, the bind-circle
     * dialog is shown, and its confirm submits with the same status. Drafts skip this check.
     */
    private fun submitWithStatus(status: String) {
        if (TextUtils.equals(status, publishStatus) && circleGroupLayout?.visibility == View.VISIBLE) {
            if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)) {
                submitTopic(status)
                return
            }
            showBindCircleDialog { dialog -> onSubmitConfirmed(status, dialog) }
            return
        }
        submitTopic(status)
    }

    companion object {
        /**
         * 创建新实例
         */
        fun newInstance(
            eventBusInfo: BBSEventBusInfo?,
            productId: String?,
            productName: String?,
            productUrl: String?,
            topicId: String?,
            topicSource: Int,
            sourceElement: String?,
            interestsId: Int,
            activityText: String?,
            activityId: String?
        ): TopicArticleEditorFragment {
            val fragment = TopicArticleEditorFragment()
            val bundle = Bundle()
            // The keys must match those read in readArguments; interestsId becomes the selected
            // board through setBoardIdSelected.
            bundle.putSerializable("BBSEventBusInfo", eventBusInfo)
            bundle.putString("pid", productId)
            bundle.putString("pName", productName)
            bundle.putString("pUrl", productUrl)
            bundle.putString("topicId", topicId)
            bundle.putInt("sourceType", topicSource)
            bundle.putString("sourceElement", sourceElement)
            bundle.putInt("interestsId", interestsId)
            bundle.putString("activityText", activityText)
            bundle.putString("activityId", activityId)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Submits straight away, without checking the content again.
     */
    private fun onSubmitConfirmed(status: String, dialog: DialogInterface) {
        submitTopic(status)
    }

    /**
     * Both exit dialogs try a draft save and then dismiss. If validation fails, a toast is shown
     * and nothing is submitted, but the dialog still closes.
     */
    private fun onExitConfirmed(dialog: DialogInterface) {
        validateAndSubmit()
        dialog.dismiss()
    }

    private fun onCloseConfirmed(dialog: DialogInterface) {
        validateAndSubmit()
        dialog.dismiss()
    }

    /**
     * Releases the last retriever, recycles and forgets every extracted frame, and drops refresh
     * messages still queued on weakHandler.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 释放 MediaMetadataRetriever
        mediaRetriever?.release()
        // 回收所有视频帧
        videoFrames.forEach { it.recycle() }
        videoFrames.clear()
        weakHandler?.removeCallbacksAndMessages(null)
    }
}
