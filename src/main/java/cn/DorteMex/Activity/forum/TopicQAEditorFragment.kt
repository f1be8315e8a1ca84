/*
 * Drives a question-and-answer post editor with a body field and character counter, a horizontal
 * strip of attached images and videos, a question-type popup that appends a label line to the
 * body, and shop or product tag buttons handled by the base editor. initArguments reads the bundle
 * built by create. initView2 then binds views, the presenter and the image adapter. loadData
 * either asks the presenter for an existing topic, which comes back through setDraftData, or shows
 * the state passed in the arguments. Media flows from openPhotoPicker through onActivityResult
 * into uploadPaths, then through uploadSelectedFiles into imageTags, the list that the adapter,
 * the preview, deletion and postTopic all share. Publishing and saving both pass isBodyLongEnough
 * and checkCircleAndPost before postTopic builds the request, which creates a new topic or updates
 * an existing one depending on topicId.
 */
package cn.DorteMex.Activity.forum

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.forum.adapter.BbsEditImageAdapter
import cn.DorteMex.Activity.forum.dialog.BBSCreateTopicTagPopWindow
import cn.DorteMex.Activity.forum.edit.TopicEditorBaseFragment
import app.bbs.helper.showUploadToast
import app.bbs.helper.trackCustomElementClick
import app.bbs.helper.trackTopicCreateSave
import app.bbs.helper.trackTopicPublishBottomClick
import app.bbs.helper.trackTopicPublishClick
import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData
import cn.DorteMex.Activity.forum.model.BBSCarModel
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel
import cn.DorteMex.Activity.forum.model.BBSQuickTab
import cn.DorteMex.Activity.forum.model.BBSRelatedData
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.BodyOriginal
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.model.TopicImgTag
import cn.DorteMex.Activity.forum.model.TopicProductInfo
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.tools.ForumShareUtil
import cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher
import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen
import cn.DorteMex.PhotoCamera.PhotoActivity
import cn.DorteMex.PhotoCamera.adapter.PhotoPictureAdapter
import cn.DorteMex.android.R
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import upload2.UploadDialogHelper
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor
import cn.DorteMex.util.CGlobal
import app.imageutil.ClickUtil as FastClickChecker
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ActivityInitHelper as PageInitHelper
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.keyboard.KeyboardUtil as KeyboardHelper
import cn.DorteMex.widget.CommonAlertDialog
import cn.DorteMex.widget.IOSAlertDialog
import cn.dortemex.baseutility.util.GsonUtil
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchCallback as ImageDragCallback
import net.tsz.afinal.common.observable.BaseObserver
import org.json.JSONException
import org.json.JSONObject
import upload2.callback.UploadCallback
import java.util.ArrayList

/**
 * 论坛 - 问答编辑页面。
 */
class TopicQAEditorFragment : TopicEditorBaseFragment(), View.OnClickListener, BbsEditImageAdapter.OnImageActionListener {

    val layoutResId: Int
        get() = R.layout.activity_bbs_editor_qa

    override fun getLayoutId(): Int = layoutResId

    /**
     * These view fields stay null until initView2 looks them up. Most later uses go through safe
     * calls, but adjustBodyHeight dereferences bodyEditText directly, so it must run after the
     * lookup.
     */
    var imageRecyclerView: RecyclerView? = null

    var bodyCountView: TextView? = null

    var bodyEditText: EditTextWithScrollView? = null

    var dismissView: TextView? = null

    var titleKeyboardLayout: LinearLayout? = null

    var shopKeyboardLayout: LinearLayout? = null

    var goodsKeyboardLayout: LinearLayout? = null

    /**
     * Created in initView2 and fed from imageTags through setImages whenever that list changes.
     * Its taps come back through onImageAction because initView2 registers this fragment as its
     * listener.
     */
    var imageAdapter: BbsEditImageAdapter? = null

    /**
     * Attached media in display order. postTopic and setDraftData treat imageType 1 as an image
     * and 2 as a video. The list is null until loadData assigns an empty one, and the safe calls
     * that add to it do nothing before then.
     */
    var imageTags: ArrayList<TopicImgTag>? = null
    /**
     * Joins the drag callback built over imageAdapter to the image strip in initView2.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    /** 商品id */
    var productId: String? = null

    /** 商品名称 */
    var productName: String? = null

    /** 商品url */
    var productUrl: String? = null

    /** 主题id */
    var topicId: String? = null

    /** 数据源 */
    var source: String? = null

    /**
     * Taken from the "sourceElement" argument and used only in the publish-click tracking call.
     */
    var sourceElement: String? = null

    /**
     * When non-empty, replaces the default hint of the body field in initListener.
     */
    var activityText: String? = null

    /**
     * Taken from the "activityId" argument and passed to the publish-click tracking call.
     */
    var activityId: String? = null

    /** 本地草稿的 uid */
    var bbsUid: String? = null

    /** 正文输入框是否获得焦点 */
    var editFocused = false
    /**
     * Popup of question types opened from the title toolbar button. Its onTouchArea callback sets
     * tagPopupVisible, and while that flag is set the next title tap only clears the flag instead
     * of opening the popup again.
     */
    var tagPopWindow: BBSCreateTopicTagPopWindow? = null
    /** 问题标签弹窗 */
    var tagPopupVisible = false

    /**
     * Bound to the img_dismiss button, which only serves while the keyboard is up, so the button
     * is hidden together with the keyboard.
     */
    private fun hideKeyboard() {
        dismissView?.visibility = View.GONE
        KeyboardHelper.hideSoftInput(bodyEditText)
    }

    /**
     * Called after an upload appends items, so the newest media is scrolled into view.
     */
    private fun scrollToLastImage() {
        // Falls back to 0 when the adapter or its list is null, so the scroll below is skipped for
        // an empty strip.
        val len = (imageAdapter?.images?.size) ?: 0
        if (len > 0) {
            imageRecyclerView?.scrollToPosition(len - 1)
        }
    }

    /**
     * Sizes the body field to 30% of the screen height minus 96dp. For example, a 2000px screen at
     * density 3 gives 600 - 288 = 312px.
     */
    private fun adjustBodyHeight() {
        val ratio = CGlobal.screenHeight * 0.3f - DensityUtil.dp2px(context, 96f)
        // Changes the existing params object in place without calling setLayoutParams or
        // requestLayout.
        val lp = bodyEditText!!.layoutParams
        lp.height = ratio.toInt()
    }

    /**
     * Reports which bottom toolbar button was tapped, such as 标题, 门店 or 商品, with the label as
     * content and an empty string for null.
     */
    private fun trackTailButtonClick(s: String?) {
        try {
            val custom = JSONObject()
            custom.put("track_id", "a1.b54.c375.d602.clickElement")
            custom.put("content", s ?: "")
            TrackUtil.reportClickElementObject("bbs_topic_create_tail_btn", custom)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Enables the submit button only while the trimmed body has at least 5 characters, with no
     * toast. It runs on every text change and after the initial or draft data is shown.
     */
    fun refreshSubmitState() {
        setSubmitState(isBodyLongEnough(false))
    }

    /**
     * A body that is empty after trimming closes the page without asking. Otherwise the save-draft
     * dialog opens, and its confirm runs saveDraft, which can still refuse a body under 5
     * characters with a toast.
     */
    override fun onCloseClick() {
        if (!hasBodyText()) {
            getActivity()?.finish()
            return
        }
        showSaveDraftDialog { di ->
            saveDraft()
            di.dismiss()
        }
    }

    /**
     * Saves without a confirmation dialog, and goes through the same length check and posting path
     * as the dialog route.
     */
    override fun onSaveClick() {
        trackTopicCreateSave("问答")
        saveDraft()
    }

    override fun onSubmitClick() {
        trackTopicPublishClick("问答", eventBusInfo, sourceElement, activityId)

        // Passes true so a short body shows the minimum-length toast instead of failing silently.
        if (isBodyLongEnough(true)) {
            // Publishing sends status "1", which is what the response handlers in postTopic
            // compare against to choose between publish and save messages.
            checkCircleAndPost(getPublishStatus())
        }
    }

    fun onAddImageClick() {
        openPhotoPicker()
    }

    /**
     * Makes the body field unfocusable at once, then restores focus and the keyboard after 300ms
     * through focusBodyInput and hides the dismiss button.
     */
    fun onRestoreFocus() {
        bodyEditText?.isFocusable = false
        bodyEditText?.postDelayed({
            focusBodyInput()
            dismissView?.visibility = View.GONE
        }, 300)
    }

    /**
     * The two request codes tell picker results and preview results apart in onActivityResult. The
     * picker code is also sent to the picker as its "resultCode" extra.
     */
    val photoRequestCode = 1
    val maxVideoDuration = 240 * 60
    val checkPicRequestCode = 2
    private val maxImageCount = 9

    /**
     * 待上传的文件路径
     */
    var uploadPaths = ArrayList<String>()

    /**
     * 选择图片
     */
    fun openPhotoPicker() {
        // Counts the attached items, but an entry of imageType 0 at index 0 is left out of the
        // count toward the limit of 9.
        var length = imageAdapter?.images?.let {
            it.size
        } ?: 0
        imageAdapter?.images?.let {
            if (it.isNotEmpty() && it[0].imageType == 0) {
                length--
            }
        }
        // Example: with 9 counted items the toast shows and nothing opens. With 6 items, the
        // picker below receives maxNum 3.
        if (length >= 9) {
            NotifyMsgHelper.showToast(activity, "最多添加9张图片", false, 17)
            return
        }
        val photoActivity = Intent(activity, PhotoActivity::class.java)
        photoActivity.putExtra("photoChannel", "circle_publishArticle")
        photoActivity.putExtra("maxNum", 9 - length)
        photoActivity.putExtra("resultCode", photoRequestCode)
        // Set when any attached item is a video (imageType 2).
        var is2 = false
        imageAdapter?.images?.let {
            for (bean in it) {
                if (bean.imageType == 2) {
                    is2 = true
                }
            }
        }
        // "SAF" is 4 only when the video switch is on and no video is attached yet, otherwise 2.
        // "Camera" is the negation of that same condition.
        photoActivity.putExtra(
            "SAF",
            if (isVideoEnabled() && !is2) 4 else 2
        )
        photoActivity.putExtra("Camera", !(isVideoEnabled() && !is2))
        photoActivity.putExtra(
            "fileSelectStyle",
            PhotoPictureAdapter.FileSelectStyle.SHOW_TEXT.toString()
        )
        startActivityForResult(photoActivity, photoRequestCode)
    }

    /**
     * 预览选择的图片
     *
     * @param position 用户点击的图片
     * @param list     全部图片
     */
    fun openImagePreview(position: Int, list: ArrayList<TopicImgTag>?) {
        // An empty list or an out-of-range position returns without opening the preview.
        if (list == null || list.isEmpty() || position < 0 || position >= list.size) {
            return
        }
        // Builds one preview entry per tag in the same order as the list, so the positions the
        // preview reports match indexes in imageTags. Videos carry their cover URL.
        val preData: ArrayList<CommentPictureBeen> = ArrayList<CommentPictureBeen>()
        for (i in list.indices) {
            val commentPictureBeen = CommentPictureBeen()
            commentPictureBeen.picture = list[i].image_url
            commentPictureBeen.pictureTips = ""
            commentPictureBeen.videoCoverPath = list[i].coverUrl
            preData.add(commentPictureBeen)
        }
        val bigIntent = Intent(activity, CheckAndDeletePicturesActivity::class.java)
        bigIntent.putExtra("pictureList", preData)
        bigIntent.putExtra("position", position)
        bigIntent.putExtra("imageNum", preData.size)
        bigIntent.putExtra("intotype", "FOUND")
        bigIntent.putExtra("canDownloadStyle", 2)
        bigIntent.putExtra("canDeleteOrNot", true)
        bigIntent.putExtra("isShareImage", true)
        bigIntent.putExtra("from", "forum")
        // The preview's result returns to onActivityResult under checkPicRequestCode, where a
        // "deletePosition" extra removes that item.
        startActivityForResult(bigIntent, checkPicRequestCode)
    }

    /**
     * Ignores positions outside imageTags. After removing an item it hands the whole list back to
     * the adapter so the strip redraws.
     */
    fun onImageDelete(position: Int) {
        if (imageTags != null && imageTags!!.isNotEmpty() && position >= 0 && position < imageTags!!.size) {
            imageTags!!.removeAt(position)
            imageAdapter?.setImages(imageTags)
        }
    }

    fun onImageClick(position: Int, url: String?) {
        openImagePreview(position, imageTags)
    }

    override fun onImageAction(type: Int, position: Int, url: String?) {
        // The strip reports the add slot as TYPE_ADD and an image tap as TYPE_IMAGE.
        if (type == BbsEditImageAdapter.TYPE_ADD) {
            onAddImageClick()
        } else {
            onImageClick(position, url)
        }
    }

    /**
     * Sets the editor mode and attaches the presenter to this lifecycle and view before any view
     * work, then lets the base bind its own views. The body field must be looked up before
     * adjustBodyHeight, and every view before initListener.
     */
    override fun initView2(savedInstanceState: Bundle?, rootView: View) {
        PageInitHelper.init(this)
        editorMode = modeQa
        presenter = createPresenter()
        presenter!!.bindLifecycle(lifecycle)
        presenter!!.attachView(this)
        bindViews(rootView)
        setClickListeners()
        initRecyclerViews()

        imageRecyclerView = rootView.findViewById(R.id.rv_img)
        bodyCountView = rootView.findViewById(R.id.tv_body_sum)
        bodyEditText = rootView.findViewById(R.id.et_body)
        dismissView = rootView.findViewById(R.id.img_dismiss)
        titleKeyboardLayout = rootView.findViewById(R.id.ll_qa_keyboard_title)
        shopKeyboardLayout = rootView.findViewById(R.id.ll_qa_keyboard_shop)
        goodsKeyboardLayout = rootView.findViewById(R.id.ll_qa_keyboard_goods)
        adjustBodyHeight()
        initListener()
        imageAdapter = BbsEditImageAdapter(activity)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        imageRecyclerView?.layoutManager = linearLayoutManager
        imageRecyclerView?.setHasFixedSize(true)
        imageRecyclerView?.adapter = imageAdapter
        // The adapter handed to the drag callback must already exist, which is why the callback is
        // built after imageAdapter.
        val itemTouchHelperCallback = ImageDragCallback(imageAdapter, 0)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper!!.attachToRecyclerView(imageRecyclerView)
        // Routes add-slot and image taps from the strip into onImageAction.
        imageAdapter?.setListener(this)

        tagPopWindow = BBSCreateTopicTagPopWindow(context!!)
        tagPopWindow!!.mOnTopicTagClickListener = object : BBSCreateTopicTagPopWindow.OnTopicTagClickListener {
            // Positions 1 to 3 are tracked with their own labels, and other positions are only
            // applied. The tag is appended as "tag：" on a new line, or set alone when the body is
            // empty. For example, the body "异响" with the tag "故障描述" becomes "异响\n故障描述：". The
            // setText call fires the text watcher, which updates the counter and submit state.
            override fun onTagSelected(position: Int, tag: String) {
                when (position) {
                    1 -> trackCustomElementClick("bbs_post_subtitle", "商品问题")
                    2 -> trackCustomElementClick("bbs_post_subtitle", "故障描述")
                    3 -> trackCustomElementClick("bbs_post_subtitle", "意见征集")
                    else -> {}
                }
                val content = bodyEditText?.text.toString()
                if (!TextUtils.isEmpty(content)) {
                    bodyEditText?.setText("$content\n$tag：")
                } else {
                    bodyEditText?.setText("$tag：")
                }
                // Moves the cursor to the end of the new text so typing continues after the
                // inserted label.
                bodyEditText?.setSelection(bodyEditText?.text.toString().length)
            }

            // Records whether the popup is showing, for the toggle in onWidgetClick.
            override fun onTouchArea(b: Boolean) {
                tagPopupVisible = b
            }
        }
    }

    /**
     * 保存草稿
     */
    fun saveDraft() {
        // Drafts require the same 5-character minimum as publishing and show the same toast.
        // Passing then sends status "2" through checkCircleAndPost, which skips the circle check
        // for drafts.
        if (!isBodyLongEnough(true)) {
            return
        }
        checkCircleAndPost(getDraftStatus())
    }

    /**
     * Clicks stay disabled and loading stays visible until a response or error arrives, at which
     * point each handler either re-enables them or schedules the page to close.
     */
    fun postTopic(status: String?) {
        setClickableEnabled(false)
        showLoading(true)
        // Trimming removes leading and trailing spaces and control characters before the body is
        // sent.
        val content = bodyEditText?.text.toString().trim { it <= ' ' }
        val model = BBSPostTopicModel()
        model.body = content
        /** 问答  */
        model.type = 2
        model.status = status
        // Splits imageTags by type: imageType 1 goes to image_tags and 2 to videoTags. Items of
        // any other type are not sent.
        val tags: MutableList<TopicImgTag> = arrayListOf()
        val videoTags = ArrayList<TopicVideoTag>()
        if (imageTags != null && imageTags!!.isNotEmpty()) {
            imageTags!!.let {
                for (i in it.indices) {
                    if (it[i].imageType == 2) {
                        val videoTag = TopicVideoTag()
                        videoTag.content = it[i].image_url
                        videoTag.coverImageUrl = it[i].coverUrl
                        videoTag.order = it[i].order
                        videoTags.add(videoTag)
                    } else if (it[i].imageType == 1) {
                        tags.add(it[i])
                    }
                }
            }
        }
        model.image_tags = tags
        // Only the first video is sent, and its order becomes the order of the whole model.
        if (videoTags.isNotEmpty()) {
            val come = videoTags[0]
            model.order = come.order
            model.video_urls = come
        }
        val extensionsModel = BBSPostTopicExtensionsModel()
        // A tag with an empty route adds nothing, which covers the product tag initArguments
        // always creates when no pid was passed. Tag type 2 goes to the shop list and every other
        // type to the product list.
        if (selectedTag != null && !TextUtils.isEmpty(selectedTag!!.route)) {
            if (selectedTag!!.type == 2) {
                extensionsModel.setShop(listOf(selectedTag!!.route))
            } else {
                extensionsModel.setProduct(arrayListOf(selectedTag!!.route))
            }
        }
        if (eventBusInfo != null) {
            eventBusInfo!!.let {
                // Subject ids of 0 and -1 are treated as no subject.
                if (it.subjectID != 0 && it.subjectID != -1) {
                    extensionsModel.setSubject(listOf(it.subjectID))
                }
            }
        }
        // The circle list always begins with boardId and, when a theme is set, also gets the
        // theme's circleId, with 0 for a null id. Example: board 12 and theme circle 34 give [12,
        // 34].
        extensionsModel.setCircle(ArrayList())
        extensionsModel.getCircle().add(eventBusInfo!!.boardId.toLong())
        if (eventBusInfo != null && eventBusInfo!!.themeData != null) {
            extensionsModel.getCircle().add((eventBusInfo!!.themeData.circleId ?: 0).toLong())
        }
        model.extensions = extensionsModel
        if (!TextUtils.isEmpty(source)) {
            model.source = source
        }
        // Area info comes from the base editor's default.
        model.area_info = getDefaultAreaInfo()

        // A blank topicId creates a new topic, and the response carries the created topic's
        // detail. Otherwise the topic id is set on the model and an update is sent.
        if (topicId.isNullOrBlank()) {
            val observer: BaseObserver<BaseBBSJava<TopicDetailInfo>> =
                object : BaseObserver<BaseBBSJava<TopicDetailInfo>>() {
                    override fun onResponse(
                        isCache: Boolean,
                        o: BaseBBSJava<TopicDetailInfo>?
                    ) {
                        // A response that arrives after the activity is destroyed is dropped
                        // without touching views.
                        if (Util.isDestroyed(activity)) {
                            return
                        }
                        showLoading(false)
                        KeyboardHelper.hideSoftInput(bodyEditText)
                        if (o != null && o.isSuccessful) {
                            // Marks the save as done and deletes the locally stored body under
                            // bbsUid, so that copy does not come back later.
                            saveSuccess = true
                            BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
                            if (TextUtils.equals("1", status)) {
                                // After a publish the shared feed item is always cleared. It is
                                // refilled only for topicSource 0 to 4, so other sources leave it
                                // null.
                                ForumShareUtil.feedTopicItem = null
                                if (topicSource == 0 ||
                                    topicSource == 1 ||
                                    topicSource == 2 ||
                                    topicSource == 3 ||
                                    topicSource == 4
                                ) {
                                    val data = o.data
                                    if (data != null) {
                                        val temp = BBSFeedTopicItemData()
                                        temp.id = "" + data.id
                                        temp.title = data.title
                                        temp.feed_type = 1
                                        temp.type = data.type
                                        temp.user = data.user
                                        // Only the first vehicle line id is used, together with
                                        // the topic's vehicle type name.
                                        if (data.vehicle_line_id != null && data.vehicle_line_id.size > 0) {
                                            val carModel = BBSCarModel()
                                            carModel.id = data.vehicle_line_id[0].toInt()
                                            carModel.name = data.vehicle_type
                                            temp.vehicle_line = carModel
                                        }

                                        // A product (related type 2) takes priority over a shop
                                        // (related type 3). Only the first entry of either is
                                        // used.
                                        if (data.product_info != null && data.product_info.size > 0) {
                                            val relatedDatas =
                                                ArrayList<BBSRelatedData>()
                                            val temdata = BBSRelatedData()
                                            temdata.type = 2
                                            temdata.value = data.product_info[0]
                                            relatedDatas.add(temdata)
                                            temp.related_items = relatedDatas
                                        } else if (data.shop_info != null && data.shop_info.size > 0) {
                                            val relatedDatas =
                                                ArrayList<BBSRelatedData>()
                                            val temdata = BBSRelatedData()
                                            temdata.type = 3
                                            temdata.value = data.shop_info[0]
                                            relatedDatas.add(temdata)
                                            temp.related_items = relatedDatas
                                        }
                                        temp.voted = data.voted
                                        temp.vote_count = data.vote_count
                                        temp.reply_count = data.reply_count
                                        ForumShareUtil.feedTopicItem = temp
                                    }
                                }
                                NotifyMsgHelper
                                    .showToast(activity, "发布成功", true, 17)
                            } else {
                                NotifyMsgHelper
                                    .showToast(activity, "保存成功", true, 17)
                            }

                            // Closes the page after 1 second so the success toast stays visible
                            // first.
                            mainHandler.postDelayed(dismissRunnable, 1000)
                        } else {
                            // Clicks are re-enabled so the user can retry. The default message
                            // depends on whether the status was publish or save, and a non-empty
                            // server message replaces it.
                            setClickableEnabled(true)
                            var errorMsg = "发布失败"
                            if (!TextUtils.equals("1", status)) {
                                errorMsg = "保存失败"
                            }
                            if (o != null && !StringUtil.isEmpty(o.message)) {
                                errorMsg = o.message
                            }
                            NotifyMsgHelper.showToast(activity, errorMsg, true, 17)
                        }
                    }

                    // Only an HTTP 422 shows its error body as a toast. Other errors just clear
                    // the loading state and re-enable clicks.
                    override fun onError(e: Throwable) {
                        if (Util.isDestroyed(activity)) {
                            return
                        }
                        showLoading(false)
                        setClickableEnabled(true)
                        if (e is BBSHttpCodeInterceptor.HttpCodeException) {
                            if (e.errorCode == 422) {
                                NotifyMsgHelper
                                    .showToast(context, e.errorBody, false, 17)
                            }
                        }
                    }
                }
            postTopicQa(observer, GsonUtil.GsonString(model))
        } else {
            // 编辑或者草稿
            model.id = topicId
            // The update path handles success and failure the same way as creation, except that it
            // builds no feed item.
            val observer: BaseObserver<Response<Any>> = object : BaseObserver<Response<Any>>() {
                override fun onResponse(b: Boolean, response: Response<Any>?) {
                    if (Util.isDestroyed(activity)) {
                        return
                    }
                    showLoading(false)
                    KeyboardHelper.hideSoftInput(bodyEditText)
                    if (response != null && response.isSuccessful) {
                        saveSuccess = true
                        BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
                        if (TextUtils.equals("1", status)) {
                            NotifyMsgHelper
                                .showToast(activity, "发布成功", true, 17)
                        } else {
                            NotifyMsgHelper
                                .showToast(activity, "保存成功", true, 17)
                        }
                        mainHandler.postDelayed(dismissRunnable, 1000)
                    } else {
                        setClickableEnabled(true)
                        var errorMsg = "发布失败"
                        if (!TextUtils.equals("1", status)) {
                            errorMsg = "保存失败"
                        }
                        if (response != null && !StringUtil.isEmpty(response.getMessage())) {
                            errorMsg = response.getMessage()
                        }
                        NotifyMsgHelper.showToast(activity, errorMsg, true, 17)
                    }
                }

                override fun onError(e: Throwable) {
                    if (Util.isDestroyed(activity)) {
                        return
                    }
                    showLoading(false)
                    setClickableEnabled(true)
                    if (e is BBSHttpCodeInterceptor.HttpCodeException) {
                        if (e.errorCode == 422) {
                            NotifyMsgHelper
                                .showToast(context, e.errorBody, false, 17)
                        }
                    }
                }
            }
            postTopicUpdate(
                observer,
                GsonUtil.GsonString(model)
            )
        }
    }

    /**
     * Undoes the unfocusable state set by onRestoreFocus, focuses the body and asks the window to
     * keep the soft keyboard visible. initListener ends with this call.
     */
    fun focusBodyInput() {
        bodyEditText?.isFocusable = true
        bodyEditText?.isFocusableInTouchMode = true
        bodyEditText?.requestFocus()
        bodyEditText?.findFocus()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }

    /**
     * Receives the presenter's answer to getDraft. It is applied only when the response succeeded
     * and carries data with a non-zero id. The source from the arguments is replaced only when the
     * draft has one.
     */
    override fun setDraftData(bbst: BaseBBSJava<TopicDetailInfo>?) {
        if (Util.isDestroyed(activity)) {
            return
        }
        bbst?.let {
            if (it.isSuccessful && it.data != null && it.data.id != 0) {
                val data = it?.data
                topicDetailInfo = data
                data?.apply {
                    if (!TextUtils.isEmpty(source)) {
                        this@TopicQAEditorFragment.source = source
                    }
                    // Only the first board circle, first theme circle and first subject are
                    // restored.
                    if (circle_vs != null && circle_vs.isNotEmpty()) {
                        val circle = circle_vs[0] as BBSCircleDetailData
                        setBoardSelected(circle.circleId, circle.circleName)
                    }
                    if (circle_is != null && circle_is.isNotEmpty()) {
                        eventBusInfo?.themeData = circle_is[0] as BBSCircleDetailData
                        refreshThemeView()
                    }
                    if (subjects != null && subjects.size > 0) {
                        eventBusInfo?.let { info ->
                            info.subjectID = (subjects[0] as BBSQuickTab).id
                            info.subjectName = (subjects[0] as BBSQuickTab).name
                        }
                        updateSubjectView()
                    }

                    // 门店问答
                    if (shop_info != null && shop_info.size > 0) {
                        val info = TagInfo()
                        info.type = typeStore
                        info.route = (shop_info?.get(0) as TopicProductInfo).shop_id.toString() + ""
                        info.shopAddress = (shop_info?.get(0) as TopicProductInfo).shop_address
                        info.name = (shop_info?.get(0) as TopicProductInfo).shop_name
                        info.tagImg = (shop_info?.get(0) as TopicProductInfo).shop_image_url
                        selectedTag = info
                        updateGoodsTag(selectedTag)
                    }

                    // 商品问答
                    if (product_info != null && product_info.size > 0) {
                        val info = TagInfo()
                        info.type = 1
                        info.route = (product_info?.get(0) as TopicProductInfo).pid.toString() + ""
                        info.shopAddress = (product_info?.get(0) as TopicProductInfo).desc
                        info.name = (product_info?.get(0) as TopicProductInfo).display_name
                        info.tagImg = (product_info?.get(0) as TopicProductInfo).image
                        selectedTag = info
                        updateGoodsTag(selectedTag)
                    }

                    // String segments are joined with " <br > " and the trailing separator is
                    // removed. The result is parsed as HTML, so each separator becomes a line
                    // break. Image and video segments become media tags instead. Example: "a",
                    // image, "b" gives "a <br > b", shown as two lines plus one image tag.
                    if (body_original != null && body_original.isNotEmpty()) {
                        var content = ""
                        for (i in body_original.indices) {
                            if ("string" == body_original[i].type) {
                                content +=
                                    (body_original[i] as BodyOriginal).content + " <br > "
                            }
                            if ("image" == body_original[i].type ||
                                "video" == body_original[i].type
                            ) {
                                val image = TopicImgTag()
                                image.image_url = body_original[i].content
                                image.imageType =
                                    if ("image" == body_original[i].type) 1 else 2
                                image.coverUrl = body_original[i].cover_image_url
                                imageTags?.add(image)
                            }
                        }
                        content =
                            BBSTools.replaceLast(content, " <br > ", "")
                        if (!StringUtil.isEmpty(content)) {
                            bodyEditText?.setText(Html.fromHtml(content))
                            bodyEditText?.setSelection(bodyEditText?.text.toString().length)
                        }
                        imageAdapter?.setImages(imageTags)
                    }
                }
            }
        }
        // Runs even when the draft was rejected, so the tag from the arguments and the submit
        // state are still shown.
        updateGoodsTag(selectedTag)
        refreshSubmitState()
    }

    /**
     * The tag delete icon shows only for type 1 and only when source is not "TOPIC_ON_PRODUCT", so
     * a topic started with that source cannot clear its tag through the icon.
     */
    fun onTopicTypeChanged(type: Int) {
        deleteTagIcon?.visibility = if (type == 1 && "TOPIC_ON_PRODUCT" != (source)) View.VISIBLE else View.GONE
    }

    /**
     * Clears the selected tag whatever type is passed and empties the tag row. postTopic then
     * sends no shop or product.
     */
    fun onTagCloseClick(type: Int) {
        // Action not in the tree: derived from the method name, as the base's "删车圈".
        trackTopicPublishBottomClick("问答", "删标签")
        selectedTag = null
        updateGoodsTag(null)
    }

    /**
     * Without arguments nothing is read and eventBusInfo is left as it was. With arguments it is
     * always non-null afterwards, which postTopic depends on when it adds boardId.
     */
    override fun initArguments(savedInstanceState: Bundle?) {
        currentType = typeQaCode
        val bundle = arguments
        if (bundle != null) {
            if (bundle.getSerializable("BBSEventBusInfo") != null) {
                eventBusInfo = bundle.getSerializable("BBSEventBusInfo") as BBSEventBusInfo
            }
            if (eventBusInfo == null) {
                eventBusInfo = BBSEventBusInfo()
            }
            productId = bundle.getString("pid")/** 商品id */
            productName = bundle.getString("pName")/** 商品名*/
            productUrl = bundle.getString("pUrl")/** 商品url  */
            topicId = bundle.getString("topicId")
            source = bundle.getString("source")/** 数据来源  */
            topicSource = bundle.getInt("sourceType")
            sourceElement = bundle.getString("sourceElement")
            boardIdSelected = bundle.getInt("interestsId")
            activityText = bundle.getString("activityText")
            activityId = bundle.getString("activityId")
            // Always creates a product tag (type 1), even when pid, name and URL are null.
            // loadData shows it, and postTopic ignores it while its route is empty.
            TagInfo().let {
                selectedTag = it
                selectedTag?.name = productName
                selectedTag?.tagImg = productUrl
                selectedTag?.route = productId
                selectedTag?.type = 1
            }
            // The key for the locally stored body is the user id with "2" appended. postTopic
            // deletes under this key after a successful save.
            bbsUid = MyCenterUtil.getUserId(context) + "2"
        }
    }

    /**
     * A body of only spaces or control characters counts as empty, so closing skips the draft
     * dialog.
     */
    fun hasBodyText(): Boolean {
        val body: String = bodyEditText?.text.toString().trim { it <= ' ' }
        return body.isNotEmpty()
    }

    /**
     * Example: "  abcd " trims to 4 characters and fails, and "abcde" passes. The toast appears
     * only when isShowToast is true.
     */
    fun isBodyLongEnough(isShowToast: Boolean): Boolean {
        val body: String = bodyEditText?.text.toString().trim { it <= ' ' }
        if (body.length < 5) {
            if (isShowToast) {
                NotifyMsgHelper
                    .showToast(activity, "正文不少于5个字哦", false, 17)
            }
            return false
        }
        return true
    }

    /**
     * 初始化监听
     */
    fun initListener() {
        dismissView?.setOnClickListener(this)
        titleKeyboardLayout?.setOnClickListener(this)
        shopKeyboardLayout?.setOnClickListener(this)
        goodsKeyboardLayout?.setOnClickListener(this)
        // The counter shows the current length over 3000. Nothing in this listener cuts text at
        // that number.
        bodyCountView?.apply {
            text = "${bodyEditText?.text?.length}/3000"
        }
        bodyEditText?.apply {
            //设置提示文本
            hint = if (activityText.isNullOrEmpty()) {
                getString(R.string.hint_publish_question_content)
            } else {
                activityText
            }

            //监听内容
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }
                // Each edit updates the counter and re-evaluates the submit button.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    bodyCountView?.text =
                        "${bodyEditText?.text?.length}/3000"
                    refreshSubmitState()
                }
                override fun afterTextChanged(s: Editable?) {
                }

            })
            // Gaining focus shows the dismiss button. Losing focus only records the state, and the
            // keyboard-hidden callback is what hides the button.
            this.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    editFocused = hasFocus
                    if (hasFocus) {
                        dismissView?.visibility = View.VISIBLE
                    }
                }
        }

        // The dismiss button follows the keyboard, but it is shown only while the body field has
        // focus.
        SoftKeyboardWatcher.attach(activity, object : SoftKeyboardWatcher.KeyboardListener {
            override fun onKeyboardHidden(height: Int) {
                dismissView?.visibility = View.GONE
            }

            override fun onKeyboardShown(height: Int) {
                if (editFocused) {
                    dismissView?.visibility = View.VISIBLE
                }
            }
        })
        focusBodyInput()
    }

    /**
     * Back press follows the same rule as the close button: close at once when the body is empty,
     * otherwise offer to save a draft.
     */
    override fun onBackPressed(type: Int) {
        if (!hasBodyText()) {
            getActivity()?.finish()
            return
        }
        showSaveDraftDialog { di ->
            saveDraft()
            di.dismiss()
        }
    }

    /**
     * 确定删除图片
     *
     * @param position 照片position的下标
     */
    fun confirmDeleteImage(position: Int) {
        // With one item or none, only a notice that at least one image must stay is shown. The
        // confirm handler checks the size again before removing.
        if (imageTags != null && imageTags!!.size > 1) {
            CommonAlertDialog.Builder(activity!!)
                .setContent("确定删除图片")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setCancelColor("#333333")
                .setConfirmListener { di ->
                    if (imageTags!!.size > position) {
                        imageTags!!.removeAt(position)
                        imageAdapter?.setImages(imageTags)
                    }
                    di.dismiss()
                }
                .setCancelListener { di ->
                    di.dismiss()
                }
                .create().show()
        } else {
            IOSAlertDialog.Builder(activity!!)
                .setMessage("必须保至少保留1张图片。")
                .setConfirmListener { di ->
                    di.dismiss()
                }
                .create().show()
        }
    }

    /**
     * 上传选择的图片和视频
     */
    fun uploadSelectedFiles() {
        // Does nothing when no paths were collected. The upload runs under the "forum" field id
        // with 50.0 as both the image and the video size limit.
        if (!uploadPaths.isNullOrEmpty()) {
            val uploader = UploadDialogHelper()
            uploader.setMaxImageSize(50.0)
            uploader.setMaxVideoSize(50.0)
            val parameters = UploadParameters()
            parameters.fieldId = "forum"
            uploader.setParams(activity, uploadPaths, null, parameters, false, true, object : UploadCallback {
                // The user quit the upload dialog, so the interruption is reported to the user and
                // to tracking.
                override fun onConfirm() {
                    showMessage("用户退出，上传中断")
                    showUploadToast("用户退出，上传中断", "用户退出，上传中断", "问答")
                }

                // Each returned link with a positive duration becomes a video tag with its
                // thumbnail and duration, and any other link becomes an image tag. All new tags
                // are appended after the existing items.
                override fun onUploadSuccess(pathList: ArrayList<AuthorPathLinks>) {
                    pathList.size
                    val list = ArrayList<TopicImgTag>()
                    for (i in 0 until pathList.size) {
                        pathList[i].imgVideoUrl
                        pathList[i].videoThumbnailUrl
                        pathList[i].duration
                        val links = pathList[i]
                        val tag = TopicImgTag()
                        if (links.duration > 0) {
                            tag.initVideo(links.imgVideoUrl, links.videoThumbnailUrl, links.duration)
                        } else {
                            tag.initImage(links.imgVideoUrl)
                        }
                        list.add(tag)
                    }
                    imageTags?.addAll(list)
                    imageAdapter?.setImages(imageTags)
                    // addAll already copied the tag references into imageTags, so clearing the
                    // temporary list leaves the strip intact.
                    list.clear()
                    scrollToLastImage()
                    showUploadToast("成功", "成功", "问答")
                }

                override fun onCancel() {
                    showMessage("取消上传")
                    showUploadToast("取消上传", "取消上传", "问答")
                }

                override fun onUploadError(error: String) {
                    showMessage(error)
                    showUploadToast(error, error, "问答")
                }

                override fun onUploadProcess(progress: Int) {
                }
            })
            uploader.start()
        }
    }

    /**
     * Picker results refill uploadPaths from scratch so earlier picks are not uploaded again.
     * Preview results act only on RESULT_OK with an Int "deletePosition".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == photoRequestCode) {
            //清空路径
            uploadPaths.clear()
            if (data != null && data.extras != null) {
                data.extras!!.getParcelableArrayList<Uri>("pathList")?.also {
                    for (i in it.indices) {
                        val filePath = it[i].path
                        // Uris without a path, or with a blank path, are skipped.
                        if (filePath != null && !filePath.isBlank()) {
                            uploadPaths.add(filePath)
                        }
                    }
                }

                //上传选择并上传照片
                uploadSelectedFiles()
            }
        } else if (requestCode == checkPicRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.extras != null && data.extras!!.containsKey("deletePosition")) {
                    val object1: Any? = data.extras!!["deletePosition"]
                    // A value that is not an Int is ignored, so no deletion happens.
                    val position = if (object1 is Int) object1 else null
                    if (position != null) {
                        onImageDelete(position)
                    }
                }
            }
        }
    }

    /**
     * Runs the base handling first. The three toolbar buttons ignore taps that FastClickChecker
     * reports as too fast.
     */
    override fun onWidgetClick(view: View) {
        super.onWidgetClick(view)
        when (view.id) {
            R.id.ll_qa_keyboard_title -> {
                if (FastClickChecker.isFastClick()) {
                    return
                }
                trackTailButtonClick("标题")
                if (tagPopupVisible) {
                    tagPopupVisible = false
                } else {
                    // Opens the popup shifted 84dp upward from its default drop-down spot under
                    // the title button.
                    val height = DensityUtil.dp2px(context!!, 84f)
                    tagPopWindow?.showAsDropDown(titleKeyboardLayout, 0, -height)
                }
            }
            R.id.ll_qa_keyboard_shop -> {
                if (FastClickChecker.isFastClick()) {
                    return
                }
                trackTailButtonClick("门店")
                // tagType records which list was opened: 0 for shops, 1 for products.
                tagType = 0
                showGoodsTagList(0)
            }
            R.id.ll_qa_keyboard_goods -> {
                if (FastClickChecker.isFastClick()) {
                    return
                }
                trackTailButtonClick("商品")
                tagType = 1
                showGoodsTagList(1)
            }
            R.id.img_dismiss -> {
                hideKeyboard()
            }
            // The base view's tag delete icon clears the current tag.
            R.id.icon_delete -> {
                onTagCloseClick(tagType)
            }
        }
    }

    /**
     * imageTags is created before the draft request, so setDraftData and uploads have a list to
     * add to. A valid topic id loads that topic; otherwise the arguments are shown directly. The
     * reload, theme list and wait-dialog calls run in both cases.
     */
    override fun loadData() {
        setLeftTitle("问车友")
        imageTags = ArrayList()
        if (isValidTopicId(topicId)) {
            presenter?.getDraft(topicId)
        } else {
            updateCircleDisplay()
            if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.subjectName)) {
                updateSubjectView()
            }
            if (selectedTag != null && !TextUtils.isEmpty(selectedTag!!.name)) {
                updateGoodsTag(selectedTag)
            }
            updateGoodsTag(selectedTag)
            refreshSubmitState()
        }
        reloadData()
        loadThemeList()
        showWaitDialog()
    }

    /**
     * 发布时若需选择圈子则先弹框选择
     */
    fun checkCircleAndPost(status: String) {
        // Only publishing can require a circle, and only when the circle row is visible. With a
        // board name already set it posts at once; otherwise it posts from the bind dialog's
        // callback. Drafts always post directly.
        if (TextUtils.equals(status, getPublishStatus())) {
            val circleLayout = circleGroupLayout
            if (circleLayout != null && circleLayout.visibility == View.VISIBLE) {
                if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)) {
                    postTopic(status)
                    return
                }
                showBindCircleDialog { di ->
                    postTopic(status)
                }
                return
            }
        }
        postTopic(status)
    }

    fun refreshView() {
    }

    override fun getRelevantCarInfo(
        model: PriviRaDetailModel?,
        category: BBSAttentionCarStatusData.CategoryInfo?
    ) {
    }

    override fun setActivitySetting(bbsActivitySettingBean: BBSActivitySettingBean?) {
    }

    fun onFollowResult(
        b: Boolean,
        response: Response<*>?,
        throwable: Throwable?
    ) {
    }

    fun onUnfollowResult(
        b: Boolean,
        response: Response<*>?,
        throwable: Throwable?
    ) {
    }

    override fun setUserInfo(bbst: BaseBBST<BBSPersonalInfo>?) {
    }

    /** Status of a published topic; the topic service keeps "2" as a draft no list shows. */
    fun getPublishStatus() = "1"

    /**
     * Draft status sent as model.status. Any value other than "1" makes the response handlers show
     * save messages instead of publish messages.
     */
    fun getDraftStatus() = "2"

    /** The forum's video switch from the common-switch answer that showWaitDialog asks for; 0 when it failed. */
    private var videoSwitch = 0

    /**
     * Video picking is allowed only when the stored switch is exactly 1.
     */
    fun isVideoEnabled() = videoSwitch == 1

    /**
     * Keeps the base behaviour and stores the value for isVideoEnabled, which openPhotoPicker
     * reads.
     */
    override fun setBBSCommonSwitch(id: Int) {
        super.setBBSCommonSwitch(id)
        videoSwitch = id
    }

    /**
     * Once photo permission is granted, the picker opens right away.
     */
    override fun onPhotoPermissionGranted() {
        openPhotoPicker()
    }

    override fun onGoodsTagSelected() {
    }

    override fun onPublishResult(url: String?) {
    }

    companion object {
        /**
         * Packs each value under the key initArguments reads. sourceType becomes topicSource and
         * interestsId becomes boardIdSelected.
         */
        fun create(
            eventBusInfo: BBSEventBusInfo?,
            productId: String?,
            productName: String?,
            productUrl: String?,
            topicId: String?,
            source: String?,
            sourceType: Int,
            sourceElement: String?,
            interestsId: Int,
            activityText: String?,
            activityId: String?
        ): TopicQAEditorFragment {
            return TopicQAEditorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("BBSEventBusInfo", eventBusInfo)
                    putString("pid", productId)
                    putString("pName", productName)
                    putString("pUrl", productUrl)
                    putString("topicId", topicId)
                    putString("source", source)
                    putInt("sourceType", sourceType)
                    putString("sourceElement", sourceElement)
                    putInt("interestsId", interestsId)
                    putString("activityText", activityText)
                    putString("activityId", activityId)
                }
            }
        }
    }
}
