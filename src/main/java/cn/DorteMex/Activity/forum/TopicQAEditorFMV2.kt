/*
 * Runs the question-and-answer editor screen, where the user writes a text body, attaches images
 * and saves or publishes the post as a draft or a final topic. onInitArguments reads the launch
 * arguments. onViewReady binds the views and the image list. initData then either fills the form
 * from the server through onTopicDetailResponse or from those arguments. Images go from
 * openPhotoPicker through onActivityResult into pathList, then uploadPendingImages turns them into
 * imageTags, which the adapter shows and the request sends. The save, publish, close and back
 * paths all go through submitPost to onStatusChanged, which builds the payload and either creates
 * or updates the topic.
 */
package cn.DorteMex.Activity.forum

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Found.listener.OnDialogItemClickListener
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.PhotoViewUI
import cn.DorteMex.Activity.forum.adapter.TopicImageAdapter
import cn.DorteMex.Activity.forum.adapter.rvHelper.ImageDragCallback
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData
import cn.DorteMex.Activity.forum.model.BBSCarModel
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel
import cn.DorteMex.Activity.forum.model.BBSRelatedData
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.BodyOriginal
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.model.TopicImgTag
import cn.DorteMex.Activity.forum.track.CircleTrackUtil
import cn.DorteMex.Activity.forum.tools.BBSEditorListDialog
import cn.DorteMex.Activity.forum.tools.BBSNavigationHelper
import cn.DorteMex.Activity.forum.tools.SoftKeyboardWatcher
import cn.DorteMex.Activity.forum.tools.view.EditTextWithScrollView
import cn.DorteMex.PhotoCamera.PhotoActivity
import cn.DorteMex.android.R
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor
import cn.DorteMex.util.ActivityUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtils
import cn.dortemex.util.Util
import cn.DorteMex.util.keyboard.KeyboardUtil
import cn.DorteMex.widget.CommonAlertDialog
import cn.DorteMex.widget.IOSAlertDialog
import cn.DorteMex.widget.TuhuMediumTextView

import com.sollavel.wmzx.customcardview.library.CardView

import cn.dortemex.baseutility.util.JsonUtil

import net.tsz.afinal.common.observable.BaseObserver

import upload.image.core.callback.UploadCallback
import upload.image.core.manager.ImageUploadManager

/**
 * Members that are not declared here, such as presenter, eventBusInfo, selectedTag, editorStatus,
 * submitButton, circleGroup and the draft and circle dialogs, are inherited from
 * TopicEditorBaseFMV2. This class fills in the body, the images and the request payload.
 */
class TopicQAEditorFMV2 : TopicEditorBaseFMV2(), View.OnClickListener {

    companion object {
        /**
         * The bundle keys written here must match the keys that onInitArguments reads back. The
         * sourceType value ends up in editorStatus, which decides whether an existing topic is
         * loaded.
         */
        fun newInstance(
            bBSEventBusInfo: BBSEventBusInfo?,
            pid: String?,
            pName: String?,
            pUrl: String?,
            topicId: String?,
            source: String?,
            sourceType: Int
        ): TopicQAEditorFMV2 {
            return TopicQAEditorFMV2().apply {
                arguments = Bundle().apply {
                    putSerializable("BBSEventBusInfo", bBSEventBusInfo)
                    putString("pid", pid)
                    putString("pName", pName)
                    putString("pUrl", pUrl)
                    putString("topicId", topicId)
                    putString("source", source)
                    putInt("sourceType", sourceType)
                }
            }
        }
    }

    var bodyEditor: EditTextWithScrollView? = null
    var titleCard: CardView? = null
    var goodsView: TextView? = null
    var problemView: TextView? = null
    var suggestionView: TextView? = null
    var dismissView: TuhuMediumTextView? = null
    var bodyCountView: TextView? = null

    var pid: String? = null
    var pName: String? = null
    var pUrl: String? = null
    var topicId: String? = null
    var source: String? = null
    var bbsUid: String? = null

    /**
     * This is true while the body editor has focus. The keyboard watcher uses it so that showing
     * the keyboard brings the title card back only when the body is the field being edited.
     */
    var keyboardVisible = false


    var imageAdapter: TopicImageAdapter? = null
    /**
     * The same value serves as the request code for the photo picker and as its "resultCode"
     * extra. onActivityResult accepts only results that carry this code.
     */
    val requestCode2 = 1
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Holds local file paths from the picker until uploadPendingImages sends them. It is cleared
     * after a successful upload, so a later upload does not send the same files again.
     */
    var pathList = ArrayList<String>()

    var imageList: RecyclerView? = null
    /**
     * This is the list of images that is shown and submitted. The adapter gets it through setData,
     * and onStatusChanged sends it as image_tags. It stays null until initData creates it.
     */
    var imageTags: ArrayList<TopicImgTag>? = null

    val timeLimit = 14400

    override fun getLayoutId(): Int = R.layout.activity_bbs_editor_qa
    /**
     * The presenter is created and attached before any view work, so presenter calls made later
     * from initData have a target. The base bindings run before the findViewById calls below.
     */
    override fun onViewReady(savedInstanceState: Bundle?, contentView: View) {
        ActivityUtil.init(this)
        presenter = createPresenter()
        presenter!!.bindLifecycle(lifecycle)
        presenter!!.attachView(this)
        bindViews(contentView)
        bindClickListeners()
        initCircleAdapter()

        // These views must be bound before initListener runs, because it sets the counter text,
        // the hint, the watchers and the focus on them.
        imageList=contentView.findViewById(R.id.rv_img)
        bodyCountView=contentView.findViewById(R.id.tv_body_sum)
        bodyEditor=contentView.findViewById(R.id.et_body)
        titleCard=contentView.findViewById(R.id.rlt_title)
        goodsView=contentView.findViewById(R.id.txt_goods)
        problemView=contentView.findViewById(R.id.txt_problem)
        suggestionView=contentView.findViewById(R.id.txt_suggestion)
        dismissView=contentView.findViewById(R.id.img_dismiss)


        storeGroup?.visibility = View.INVISIBLE
        goodsTagView?.visibility = View.VISIBLE

        initListener()
        imageAdapter= TopicImageAdapter(activity)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        imageList?.layoutManager=layoutManager
        imageList?.setHasFixedSize(true)
        imageList?.adapter=imageAdapter
        // The drag callback wraps the same adapter, so reordering by touch changes the order that
        // the adapter holds.
        itemTouchHelper= ItemTouchHelper(ImageDragCallback(imageAdapter, 0))
        itemTouchHelper?.attachToRecyclerView(imageList)
        // Event 1 opens an option dialog, where option 1 previews the images starting at the
        // tapped position and option 2 asks to delete that image. Event 3 opens the photo picker.
        // Any other event is ignored.
        imageAdapter?.setOnItemClickListener { event, position, imageUrl ->
            if(event == 1){
                BBSEditorListDialog( requireContext(),
                    OnDialogItemClickListener { dialog, index ->
                        if (index == 1) {
                            previewImages(position, imageTags)
                            dialog.dismiss()
                        } else if (index == 2) {
                            showDeleteImageDialog(position)
                            dialog.dismiss()
                        }
                    }).show()
            }else if(event == 3){
                CircleTrackUtil.trackAddImage("问答")
                openPhotoPicker()
            }
        }
    }

    override fun onInitArguments(bundle: Bundle?) {
        // Reads the fragment arguments set by newInstance rather than the bundle parameter. When
        // there are no arguments, nothing here is set.
        val args = arguments ?: return

        val savedEventBus = args.getSerializable("BBSEventBusInfo")
        if (savedEventBus != null) {
            eventBusInfo = savedEventBus as BBSEventBusInfo
        }
        // Guarantees that eventBusInfo is non-null after this point, because later code such as
        // onStatusChanged dereferences it with !!.
        if (eventBusInfo == null) {
            eventBusInfo = BBSEventBusInfo()
        }

        pid = args.getString("pid")
        pName = args.getString("pName")
        pUrl = args.getString("pUrl")
        topicId = args.getString("topicId")
        source = args.getString("source")
        editorStatus = args.getInt("sourceType")

        // Builds the initial tag from the launch arguments, with pid as the route and type 1.
        // initData shows it only when the name is not empty.
        selectedTag = TagInfo().also {
            it.name = pName
            it.tagImg = pUrl
            it.route = pid
            it.type = 1
        }

        // bbsUid is the key passed to BodyOriginal.deleteTopicBodyByBBSUid after a successful save
        // or publish.
        bbsUid = MyCenterUtil.getUserId() + "2"
    }

    override fun initData() {
        titleText = "问车友"
        contentType = qaContentType
        imageTags = ArrayList()

        // When editorStatus is 8, the existing topic is fetched by topicId and the form is filled
        // later in onTopicDetailResponse. Otherwise the circle, subject and tag views are set up
        // directly from the launch data.
        if (editorStatus == 8) {
            presenter?.getTopicDetail(topicId)
        } else {
            updateCircleLayout()
            if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.subjectName)) {
                refreshSubjectTag()
            }
            if (selectedTag != null && !TextUtils.isEmpty(selectedTag!!.name)) {
                showSelectedTag(selectedTag)
            }
        }
    }

    override fun onTopicDetailResponse(response: BaseBBSJava<TopicDetailInfo>?) {
        // Drops the response if the hosting activity is no longer valid, so that no views of a
        // closing screen are touched.
        if (Util.isActivityInvalid(activity)) return
        if (response != null && response.isSuccessful) {
            // A successful response that has no data, or data with id 0, is treated the same as a
            // failed request.
            if (response.data == null || response.data.id == 0) {
                onLoadFailed()
                return
            }

            topicDetail = response.data

            if (!TextUtils.isEmpty(topicDetail.source)) {
                source = topicDetail.source
            }
            if (topicDetail.circle_id != null && !TextUtils.isEmpty(topicDetail.circle_name)) {
                setBoard(topicDetail.circle_id, topicDetail.circle_name)
            }
            // Only the first subject is used. Its id and name are copied into eventBusInfo, so a
            // later submit sends it again in the extensions.
            if (topicDetail.subjects != null && topicDetail.subjects.size > 0) {
                eventBusInfo?.subjectID = topicDetail.subjects[0].id
                eventBusInfo?.subjectName = topicDetail.subjects[0].name
                refreshSubjectTag()
            }
            if (topicDetail.shop_info != null && topicDetail.shop_info.size > 0) {
                selectedTag = TagInfo().also {
                    it.type = typeShop
                    it.route = "" + topicDetail.shop_info[0].shop_id
                    it.shopAddress = topicDetail.shop_info[0].shop_address
                    it.name = topicDetail.shop_info[0].shop_name
                    it.tagImg = topicDetail.shop_info[0].shop_image_url
                }
                showSelectedTag(selectedTag)
            }
            // The shop block and this product block both reassign selectedTag. If the topic has
            // both, the product tag is shown last and is the one that submit uses.
            if (topicDetail.product_info != null && topicDetail.product_info.size > 0) {
                selectedTag = TagInfo().also {
                    it.type = typeAlt
                    it.route = "" + topicDetail.product_info[0].pid
                    it.shopAddress = topicDetail.product_info[0].desc
                    it.name = topicDetail.product_info[0].display_name
                    it.tagImg = topicDetail.product_info[0].image
                }
                showSelectedTag(selectedTag)
            }
            // Joins only the parts whose type is "string", with " <br > " between them, and then
            // removes the final separator. For example, the parts "a", an image and "b" give "a
            // <br > b", which Html.fromHtml renders as two lines.
            if (topicDetail.body_original != null && topicDetail.body_original.size > 0) {
                var body = ""
                for (i in 0 until topicDetail.body_original.size) {
                    if (topicDetail.body_original != null && !topicDetail.body_original.isNullOrEmpty()) {
                        if ("string" == topicDetail.body_original[i].type) {
                            body =
                                body + topicDetail.body_original[i].content + " <br > "
                        }
                    }
                }
                body =
                    BBSNavigationHelper.replaceLast(body, " <br > ", "")
                if (!StringUtils.isEmpty(body)) {
                    bodyEditor?.setText(Html.fromHtml(body))
                    // The selection index is the length of the rendered text in the editor, which
                    // places the caret at the end.
                    bodyEditor?.setSelection(bodyEditor?.text?.length?:0)
                }
            }
            // Each server image URL becomes a TopicImgTag that is appended to imageTags. The
            // edited topic therefore keeps these images unless the user deletes them.
            if (topicDetail.image_urls != null && topicDetail.image_urls.size > 0) {
                val list = topicDetail.image_urls
                for (i in 0 until topicDetail.image_urls.size) {
                    val tag = TopicImgTag()
                    tag.image_url = list[i].url
                    imageTags?.add(tag)
                }
                imageAdapter?.setData(imageTags)
            }
        } else {
            onLoadFailed()
        }
    }

    override fun onPersonalInfo(baseBBST: BaseBBST<BBSPersonalInfo?>?) {
    }

    fun onLoadFailed() {
    }

    override fun onCarInfoChanged(
        carInfo: PriviRaDetailModel?,
        categoryInfo: BBSAttentionCarStatusData.CategoryInfo?
    ) {
    }

    /**
     * Builds and sends the request for both saving and publishing. The status argument is stored
     * in submitSource and in the payload, and the toast texts compare it with "1".
     */
    override fun onStatusChanged(status: String?) {
        showLoadingDialog(true)
        // Trims characters up to and including the space character at both ends, so leading and
        // trailing blank lines are not sent.
        val content = bodyEditor?.text.toString().trim { it <= ' ' }
        val list = imageTags
        submitSource = status
        val info = BBSPostTopicModel().also {
            it.body = content
            it.type = 2
            it.status = status
            it.image_tags = list
        }

        val ext = BBSPostTopicExtensionsModel()
        // The tag route is parsed as a number. A tag of type 2 is sent as a shop and any other
        // type as a product. A tag with an empty route adds neither.
        if (selectedTag != null && !TextUtils.isEmpty(selectedTag!!.route)) {
            if (selectedTag!!.type == 2) {
                ext.shop = listOf(StringUtils.parseNumber(selectedTag!!.route))
            } else {
                ext.product = ArrayList(listOf(StringUtils.parseNumber(selectedTag!!.route)))
            }
        }
        // Subject IDs 0 and -1 are skipped. For example, a subjectID of 0 leaves ext.subject
        // unset, while 42 sends a list containing only 42.
        if (eventBusInfo != null && (eventBusInfo!!.subjectID != 0L && eventBusInfo!!.subjectID != -1L)) {
            ext.subject = listOf(eventBusInfo!!.subjectID)
        }
        ext.circle = listOf(eventBusInfo!!.boardId.toLong())

        info.extensions = ext

        if (!TextUtils.isEmpty(source)) {
            info.source = source
        }

        // A blank topicId means a new topic, which is posted with postTopicQA. Otherwise the id is
        // set on the payload and updateTopic is called. Both paths serialize the same model to
        // JSON with Gson.
        if (topicId.isNullOrBlank()) {
            val obser = object : BaseObserver<BaseBBSJava<TopicDetailInfo>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    baseBBSJava: BaseBBSJava<TopicDetailInfo>?
                ) {
                    // The loading dialog, the button and the keyboard are reset only while the
                    // activity is valid. The toasts and the finish scheduling below still run
                    // either way.
                    if (!Util.isActivityInvalid(activity)) {
                        showLoadingDialog(false)
                        submitButton?.isClickable = true
                        KeyboardUtil.hideKeyboard(bodyEditor)
                    }
                    // A failure shows a default text chosen by status, and a non-empty server
                    // message replaces it.
                    if (baseBBSJava == null || !baseBBSJava.isSuccessful) {
                        var msg = if (TextUtils.equals("1", status)) "发布失败" else "保存失败"
                        if (baseBBSJava != null && !StringUtils.isEmpty(baseBBSJava.message)) {
                            msg = baseBBSJava.message
                        }
                        NotifyMsgHelper.showToast(activity, msg, true, 17)
                    } else {
                        // Marks success and deletes the locally stored body for bbsUid before the
                        // screen is closed.
                        saveOrPublishSuccess = true
                        BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
                        if (TextUtils.equals("1", status)) {
                            // The shared feed item is cleared first, so only a publish from
                            // editorStatus 0 to 4 leaves a new item for other screens. Any other
                            // publish leaves it null.
                            BBSNavigationHelper.feedTopicItem = null
                            if (editorStatus == 0 || editorStatus == 1 || editorStatus == 2 || editorStatus == 3 || editorStatus == 4) {
                                val data = BBSFeedTopicItemData().apply {
                                    id = "" + baseBBSJava.data.id
                                    title = baseBBSJava.data.title
                                    feed_type = 1
                                    type = baseBBSJava.data.type
                                    user = baseBBSJava.data.user
                                    if (baseBBSJava.data.vehicle_line_id != null && baseBBSJava.data.vehicle_line_id.size > 0) {
                                        val model = BBSCarModel()
                                        model.id = baseBBSJava.data.vehicle_line_id[0]
                                        model.name = baseBBSJava.data.vehicle_type
                                        vehicle_line = model
                                    }

                                    // When the response has product info, the first product
                                    // becomes a related item of type 2. A shop becomes type 3 only
                                    // when there is no product.
                                    if (baseBBSJava.data.product_info != null && baseBBSJava.data.product_info.size > 0) {
                                        val relatedItems =
                                            ArrayList<BBSRelatedData>()
                                        val model =
                                            BBSRelatedData().apply {
                                                type = 2
                                                value = baseBBSJava.data.product_info[0]
                                            }
                                        relatedItems.add(model)
                                        related_items = relatedItems
                                    } else if (baseBBSJava.data.shop_info != null && baseBBSJava.data.shop_info.size > 0) {
                                        val relatedItems =
                                            ArrayList<BBSRelatedData>()
                                        val model =
                                            BBSRelatedData().apply {
                                                type = 3
                                                value = baseBBSJava.data.shop_info[0]
                                            }
                                        relatedItems.add(model)
                                        related_items = relatedItems
                                    }

                                    voted = baseBBSJava.data.voted
                                    vote_count = baseBBSJava.data.vote_count
                                    reply_count = baseBBSJava.data.reply_count
                                }
                                BBSNavigationHelper.feedTopicItem = data
                            }
                            NotifyMsgHelper.showToast(activity, "发布成功", true, 17)
                        } else {
                            NotifyMsgHelper.showToast(activity, "保存成功", true, 17)
                        }
                        // Closes the screen one second after success, which leaves the toast time
                        // to appear before finishRunnable runs.
                        handler?.postDelayed(finishRunnable, 1000)
                    }
                }

                override fun onError(e: Throwable) {
                    if (!Util.isActivityInvalid(activity)) {
                        showLoadingDialog(false)
                        submitButton?.isClickable = true
                    }
                    // Only an HTTP 422 error shows a message, namely the error body. Any other
                    // error only resets the loading state and the button.
                    if (e is BBSHttpCodeInterceptor.HttpCodeException) {
                        val msg =
                            if (e.errorCode == 422) e.errorBody else null
                        if (e.errorCode == 422) {
                            NotifyMsgHelper.showToast(context, msg, false, 17)
                        }
                    }
                }
            }
            val topic = JsonUtil.GsonString(info)
            postTopicQA(obser, topic)
        } else {
            // Editing sends the same payload with its id set. Success here does not publish a feed
            // item to other screens.
            info.id = topicId
            val observer: BaseObserver<Response<Any>> =
                object : BaseObserver<Response<Any>>() {
                    override fun onResponse(isSuccess: Boolean, baseBBSJava: Response<Any>?) {
                        if (!Util.isActivityInvalid(activity)) {
                            showLoadingDialog(false)
                            submitButton?.isClickable = true
                            KeyboardUtil.hideKeyboard(bodyEditor)
                        }
                        if (baseBBSJava == null || !baseBBSJava.isSuccessful) {
                            var msg = if (TextUtils.equals("1", status)) "发布失败" else "保存失败"
                            if (baseBBSJava != null && !StringUtils.isEmpty(baseBBSJava.message)) {
                                msg = baseBBSJava.message
                            }
                            NotifyMsgHelper.showToast(activity, msg, true, 17)
                        } else {
                            saveOrPublishSuccess = true
                            BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
                            if (TextUtils.equals("1", status)) {
                                NotifyMsgHelper.showToast(activity, "发布成功", true, 17)
                            } else {
                                NotifyMsgHelper.showToast(activity, "保存成功", true, 17)
                            }
                            handler?.postDelayed(finishRunnable, 1000)
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (!Util.isActivityInvalid(activity)) {
                            showLoadingDialog(false)
                            submitButton?.isClickable = true
                        }
                        if (e is BBSHttpCodeInterceptor.HttpCodeException) {
                            val msg =
                                if (e.errorCode == 422) e.errorBody else null
                            if (e.errorCode == 422) {
                                NotifyMsgHelper.showToast(context, msg, false, 17)
                            }
                        }
                    }
                }
            val topic = JsonUtil.GsonString(info)
            updateTopic(observer, topic)
        }
    }

    override fun onRequestComplete(success: Boolean, data: Response<*>?, error: Throwable?) {
    }

    override fun onRequestFailed(success: Boolean, data: Response<*>?, error: Throwable?) {
    }

    /**
     * Counts the trimmed text. For example, "  ab c " trims to "ab c", which has 4 characters and
     * fails. A failed check shows a toast only when showToast is true.
     */
    fun isBodyLongEnough(showToast: Boolean): Boolean {
        val content = bodyEditor?.text.toString().trim { it <= ' ' }
        if (content.length < 5) {
            if (showToast) NotifyMsgHelper.showToast(activity, "正文不少于5个字哦", false, 17)
            return false
        }
        return true
    }

    /**
     * Unlike isBodyLongEnough, any non-blank text counts here. The close and back paths use this
     * to decide whether to offer saving a draft.
     */
    fun hasBodyText(): Boolean {
        val content = bodyEditor?.text.toString().trim { it <= ' ' }
        return content.isNotEmpty()
    }

    /**
     * Saving always uses draftTypeCode and needs the same 5-character minimum as publishing.
     */
    fun submitIfValid() {
        if (isBodyLongEnough(true)) {
            submitPost(draftTypeCode)
        }
    }

    /**
     * An empty body closes the activity at once. Otherwise the draft dialog's confirm tries to
     * save, and it only closes after a successful save.
     */
    override fun onBackPressed(flag: Int) {
        super.onBackPressed(flag)
        when {
            !hasBodyText() -> activity?.finish()
            else -> showSaveDraftDialog { dialog ->
                submitIfValid()
                dialog.dismiss()
            }
        }
    }

    // ── Layout setup ────────────────────────────────────────────────
    fun initListener() {
        goodsView?.setOnClickListener(this)
        problemView?.setOnClickListener(this)
        suggestionView?.setOnClickListener(this)
        dismissView?.setOnClickListener(this)

        // Shows the current length over a fixed 3000, for example "12/3000". The text watcher
        // updates it on every change.
        bodyCountView?.text = "${bodyEditor?.text?.length}/3000"

        bodyEditor?.hint = getString(R.string.hint_publish_question_content)
        bodyEditor?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                bodyCountView?.text = "${bodyEditor?.text?.length}/3000"
                // Each edit also re-evaluates the submit button through the 5-character rule,
                // without showing a toast.
                updateSubmitState()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Gaining focus shows the title card right away. Losing focus only clears the flag, and
        // the card is hidden when the keyboard hides.
        bodyEditor?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            keyboardVisible = hasFocus
            if (keyboardVisible) {
                titleCard?.visibility = View.VISIBLE
            }
        }
        // Hiding the keyboard always hides the title card. Showing it brings the card back only
        // while the body has focus.
        SoftKeyboardWatcher.register(activity, object : SoftKeyboardWatcher.OnSoftKeyboardChangeListener {
            override fun onKeyboardHide(keyboardHeight: Int) {
                titleCard?.visibility = View.GONE
            }

            override fun onKeyboardShow(keyboardHeight: Int) {
                if (keyboardVisible) {
                    titleCard?.visibility = View.VISIBLE
                }
            }
        })
        // This runs last, after the focus listener is set, so the initial focus also sets
        // keyboardVisible and shows the title card.
        requestBodyFocus()
    }

    fun updateSubmitState() {
        updateSubmitButton(isBodyLongEnough(false))
    }

    // ── Click handling ───────────────────────────────────────────────
    override fun onCloseClick() {
        // Uses the same rule as onBackPressed: close when the body is empty, otherwise offer to
        // save a draft.
        when {
            !hasBodyText() -> activity?.finish()
            else -> showSaveDraftDialog { dialog ->
                submitIfValid()
                dialog.dismiss()
            }
        }
    }

    override fun onSaveClick() {
        CircleTrackUtil.trackSave("问答")
        submitIfValid()
    }

    override fun onSubmitClick() {
        CircleTrackUtil.trackPublish("问答")
        // Publishing needs the same minimum length as saving. It goes through submitPost with
        // imageTextTypeCode, which may first ask for a circle.
        if (isBodyLongEnough(true)) {
            submitPost(imageTextTypeCode)
        }
    }

    // ── Image Management ────────────────────────────────────────────
    fun previewImages(position: Int, mImgTags: ArrayList<TopicImgTag>?) {
        // Collects the URLs in list order. A position past the end is clamped to the last index,
        // so position 4 with 3 images opens at index 2.
        if (mImgTags == null || mImgTags.isEmpty()) return
        val mImageUrls = ArrayList<String>()
        for (tag in mImgTags) {
            mImageUrls.add(tag.image_url)
        }
        if (mImageUrls.isNotEmpty()) {
            var position = position
            if (position >= mImageUrls.size) {
                position = mImageUrls.size - 1
            }
            val intent = Intent(activity, PhotoViewUI::class.java)
            intent.putExtra("image", mImageUrls)
            intent.putExtra("ItemPosition", position)
            intent.putExtra("isGlideLoader", true)
            startActivity(intent)
        }
    }

    fun showDeleteImageDialog(index: Int) {
        val tags = imageTags
        // Deleting needs at least two images. With one image, an information dialog is shown
        // instead, so the list never becomes empty this way.
        if (tags != null && tags.size > 1) {
            CommonAlertDialog.Builder(requireActivity())
                .setContent("确定删除图片")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setCancelTextColor("#333333")
                .setConfirmListener { dialog ->
                    if (imageTags!!.size > index) {
                        // The index is checked again at confirm time, because the list may have
                        // changed while the dialog was open. The adapter then gets the shortened
                        // list.
                        imageTags!!.removeAt(index)
                        imageAdapter?.setData(imageTags)
                    }
                    dialog.dismiss()
                }
                .setCancelListener { dialog -> dialog.dismiss() }
                .create()
                .show()
        } else {
            IOSAlertDialog.Builder(requireActivity())
                .setMessage("必须保至少保留1张图片。")
                .setPositiveListener { dialog -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    fun requestBodyFocus() {
        // Makes the body focusable before requesting focus, so that the request can succeed.
        bodyEditor?.isFocusable = true
        bodyEditor?.isFocusableInTouchMode = true
        bodyEditor?.requestFocus()
        bodyEditor?.findFocus()
        // 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard opens together with the focused body.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the picker's request code with extras present. Each returned Uri's path is
        // appended to pathList and then uploaded.
        if (requestCode == requestCode2 && data != null && data.extras != null) {
            val uriPaths =
                data.extras!!.getParcelableArrayList<Uri>("pathList")
            val size = uriPaths!!.size
            if (size > 0) {
                for (i in 0 until size) {
                    val uri = uriPaths[i]
                    pathList.add(uri.path)
                }
            }
            uploadPendingImages()
        }
    }

    fun uploadPendingImages() {
        // Returns early when nothing is pending, for example when the picker returned an empty
        // list.
        if (pathList.isEmpty()) return
        val mUploadManager = ImageUploadManager()
        mUploadManager.setShowLoading(false)
        val params = UploadParameters().apply {
            fieldId = "forum"
        }
        // Uploads all pending paths with the "forum" field id and no loading view. On success,
        // each returned URL is appended to imageTags as a new tag with an empty list.
        mUploadManager.upload(activity, pathList, params, true, object : UploadCallback {
            override fun onStart() {}

            override fun onUploadProcess(uploadProcess: Int) {}

            override fun onSuccess(pathList: ArrayList<AuthorPathLinks>) {
                if (pathList.size > 0) {
                    for (i in 0 until pathList.size) {
                        imageTags?.add(TopicImgTag(
                            pathList[i].imgVideoUrl,
                            ArrayList()
                        ))
                    }
                }
                imageAdapter?.setData(imageTags)
                // Clears the fragment's pathList, not the callback parameter of the same name, so
                // that the uploaded local files are not sent again.
                this@TopicQAEditorFMV2.pathList.clear()
            }

            override fun onFinish() {}

            override fun onError(error: String) {}
        }).start()
    }

    fun submitPost(status: String) {
        // The circle dialog appears only when publishing while the circle group is visible and no
        // board name is set. A save, a hidden circle group or an existing board name submits
        // directly.
        if (!TextUtils.equals(status, imageTextTypeCode)
            || circleGroup?.visibility != View.VISIBLE
            || eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)
        ) {
            submitButton?.isClickable = false
            onStatusChanged(status)
            return
        }

        // After the dialog callback fires, the button is disabled and the request is sent with the
        // same status.
        showRelateCircleDialog { _ ->
            submitButton?.isClickable = false
            onStatusChanged(status)
        }
    }

    fun openPhotoPicker() {
        var size = 0
        // Counts the images the adapter already holds, and a missing adapter or list counts as 0.
        if (imageAdapter != null && imageAdapter?.getData() != null) {
            val list = imageAdapter?.getData()
            size = list!!.size
        }

        // The limit is 9 images in total. For example, with 3 images the picker is opened with
        // maxNum 6, and with 9 only a toast is shown.
        if (size >= 9) {
            NotifyMsgHelper.showToast(activity, "\n" +"最多添加9张图片\n", false, 17)
        } else {
            val intent = Intent(activity, PhotoActivity::class.java)
            intent.putExtra("Camera", true)
            intent.putExtra("maxNum", 9 - size)
            intent.putExtra("resultCode", requestCode2)
            intent.putExtra("SAF", 2)
            startActivityForResult(intent, requestCode2)
        }
    }

    override fun onWidgetClick(view: View) {
        super.onWidgetClick(view)
        // Each label button appends its label on a new line when the body has text, or sets it as
        // the whole body when empty. The caret then moves to the end.
        when (view.id) {
            R.id.txt_goods -> {
                CircleTrackUtil.trackClick("bbs_post_subtitle", "商品问题")
                val originText = bodyEditor?.text.toString()
                if (!TextUtils.isEmpty(originText)) {
                    bodyEditor?.setText("$originText\n商品问题：")
                } else {
                    bodyEditor?.setText("商品问题：")
                }
                bodyEditor?.setSelection(bodyEditor?.text.toString().length)
            }
            R.id.txt_problem -> {
                CircleTrackUtil.trackClick("bbs_post_subtitle", "故障描述")
                val originText = bodyEditor?.text.toString()
                if (!TextUtils.isEmpty(originText)) {
                    bodyEditor?.setText("$originText\n故障描述：")
                } else {
                    bodyEditor?.setText("故障描述：")
                }
                bodyEditor?.setSelection(bodyEditor?.text.toString().length)
            }
            R.id.txt_suggestion -> {
                CircleTrackUtil.trackClick("bbs_post_subtitle", "意见征集")
                val originText = bodyEditor?.text.toString()
                if (!TextUtils.isEmpty(originText)) {
                    bodyEditor?.setText("$originText\n意见征集：")
                } else {
                    bodyEditor?.setText("意见征集：")
                }
                bodyEditor?.setSelection(bodyEditor?.text.toString().length)
            }
            R.id.img_dismiss -> {
                // Hides the title card and the keyboard but leaves keyboardVisible unchanged, so
                // the card can reappear on the next keyboard show while the body still has focus.
                titleCard?.visibility = View.GONE
                KeyboardUtil.hideKeyboard(bodyEditor)
            }
        }
    }
}
