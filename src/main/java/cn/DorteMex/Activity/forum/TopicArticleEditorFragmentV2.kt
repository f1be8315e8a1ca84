/*
 * Edits an image-and-text forum post: a title field above a vertical list of text and image body
 * items held by EditorArticleAdapter. readArguments reads the starting tag, topic id and editor
 * status, onViewCreated wires the presenter and views, and initView either seeds one empty text
 * item or asks the presenter for an existing topic, which onTopicDetailLoaded rebuilds into the
 * list. The adapter reports focus and caret moves back through EditorListener into focusPosition
 * and cursorOffset, and uploadSelectedImages uses both to splice uploaded images into the list.
 * Publishing and draft saving recount the text, validate it, and go through submitPost to
 * onStatusChanged, which builds a BBSPostTopicModel for the presenter's create or update call; the
 * outcome arrives in onSaveComplete or onSubmitComplete.
 */
package cn.DorteMex.Activity.forum

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.app.upload.callback.UploadCallback
import base.app.upload.helper.ImageUploader
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.forum.adapter.EditorArticleAdapter
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.BodyOriginal
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.model.TopicImgTag
import cn.DorteMex.Activity.forum.tools.KeyboardHelper
import cn.DorteMex.Activity.forum.track.EditorTracker
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen
import cn.DorteMex.PhotoCamera.PhotoActivity
import cn.DorteMex.android.R
import cn.DorteMex.authoriztion.bean.AuthorPathLinks
import cn.DorteMex.authoriztion.parameters.UploadParameters
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor
import cn.DorteMex.util.ActivityUtil
import cn.dortemex.util.Logger
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtils
import cn.dortemex.util.Util
import com.sollavel.wmzx.customcardview.library.CardView
import java.util.ArrayList

/**
 * Registers itself with the adapter in initView, so focus, caret, delete, preview and refresh
 * events from body rows come back through the override methods below.
 */
class TopicArticleEditorFragmentV2 : TopicEditorBaseFMV2(),
    EditorArticleAdapter.EditorListener {
    var textNum: TextView? = null
    var contentRecycler: RecyclerView? = null
    var titleCard: CardView? = null
    var addPicText: TextView? = null
    var addPicIcon: TextView? = null
    var dismissView: TextView? = null
    var addPicGroup: LinearLayout? = null
    var bottomBar: View? = null
    var toolbar: View? = null
    var selectImgGroup: LinearLayout? = null
    var titleEdit: EditText? = null
    var titleCount: TextView? = null
    var adapter: EditorArticleAdapter? = null
    /**
     * Gets one TopicImgTag with an empty tag list per uploaded image URL in uploadSelectedImages;
     * initView replaces it with a new empty list.
     */
    var imgTags: ArrayList<TopicImgTag>? = null // 图片标签

    // 正文 item
    val bodyItems = ArrayList<BodyOriginal>()

    /**
     * Set in readArguments to the user id with "1" appended, and used as the key for
     * BodyOriginal.deleteTopicBodyByBBSUid after a successful save or publish.
     */
    var bbsUid: String? = null

    /**
     * Written by the title focus listener and by onItemFocusChanged; when true, a keyboard hide
     * recounts the body text and a keyboard show may hide the bottom bar.
     */
    var isEditingText = false // 是否处于文字编辑状态

    // 键盘是否显示
    var isKeyShow = false
    var pid: String? = null // 发帖页面，上个页面传递过来的商品pid
    var pName: String? = null // 发帖页面，上个页面传递过来的商品名称
    var pUrl: String? = null // 发帖页面，上个页面传递过来的商品图片
    var topicId: String? = null // 编辑的帖子id
    var extra: String? = null

    /**
     * Only refreshTextCount writes this, so validateContent and hasContent see the count as of the
     * last refresh; callers refresh first.
     */
    var textLength = 0 // 正文字数
    /**
     * Sent as the request code and as the picker's "resultCode" extra, and matched again in
     * onActivityResult.
     */
    val requestCodeImg = 1
    /**
     * Paths from the picker wait here until uploadSelectedImages runs; both upload outcomes clear
     * the list.
     */
    val selectedPaths = ArrayList<String>()
    /**
     * Stays -1 until the adapter reports a caret through onCursorMoved; the split path in
     * uploadSelectedImages clamps it into the text's range.
     */
    var cursorOffset = -1 // 光标位置偏移
    /**
     * -1 means no row is focused; uploadSelectedImages falls back to 0 when the value is out of
     * range, and hasContent treats any value above 0 as content.
     */
    var focusPosition = -1 // 焦点所在条目位置

    /**
     * Builds the request from the trimmed title and the non-empty body items, then creates or
     * updates the topic depending on topicId; status is the draft or publish code passed from
     * submitPost.
     */
    override fun onStatusChanged(status: String?) {
        showLoadingDialog(true)
        //标题去除空格
        val titleEditStr = titleEdit?.text.toString().trim { it <= ' ' }
        //获取正文列表
        val list = collectNonEmptyBody()
        // A null status is stored as an empty string, while the model itself gets the raw status
        // below.
        postStatus = status ?: ""
        val bbsPostTopicModel = BBSPostTopicModel()
        bbsPostTopicModel.title = titleEditStr
        bbsPostTopicModel.body_original = list
        // category_id is taken from the board only when editorStatus is neither 0 nor 5; in those
        // two cases the model keeps its own default.
        if (editorStatus != 0 && editorStatus != 5) {
            bbsPostTopicModel.category_id = bbsEventBusInfo!!.boardId
        }
        // Negative board ids are clamped, so a boardId of -1 is sent as 0.
        if (bbsPostTopicModel.category_id < 0) {
            bbsPostTopicModel.category_id = 0
        }

        bbsPostTopicModel.type = 1
        bbsPostTopicModel.status = status
        val bbsPostTopicExtensionsModel =
            BBSPostTopicExtensionsModel()
        // A tag counts only when its route is non-empty; type 2 sends the parsed route as a shop
        // id, any other type as a product id, each as a one-element list.
        if (selectedTag != null && !TextUtils.isEmpty(
                selectedTag?.route
            )
        ) {
            if (selectedTag != null && selectedTag?.type == 2) {
                bbsPostTopicExtensionsModel.shop =
                    listOf(StringUtils.parseInt(if (selectedTag != null) selectedTag?.route else null))
            } else {
                val pidList = listOf(StringUtils.parseInt(if (selectedTag != null) selectedTag?.route else null))
                bbsPostTopicExtensionsModel.product = ArrayList(
                    pidList
                )
            }
        }
        // A subject is attached only when editorStatus is 6 and subjectID is neither 0 nor -1.
        if (editorStatus == 6) {
            if (bbsEventBusInfo!!.subjectID != 0 && bbsEventBusInfo!!.subjectID != -1) {
                bbsPostTopicExtensionsModel.subject = listOf(bbsEventBusInfo!!.subjectID)
            }
        }
        // The circle list always holds exactly the board id, widened to Long, whatever
        // editorStatus is.
        bbsPostTopicExtensionsModel.circle = listOf(bbsEventBusInfo!!.boardId.toLong())
        bbsPostTopicModel.extensions = bbsPostTopicExtensionsModel
        // A null or blank topicId creates a new topic; otherwise the id is copied into the model
        // and the existing topic is updated.
        if (topicId == null || topicId!!.isBlank()) {
            presenter?.createTopic(bbsPostTopicModel)
        } else {
            //编辑状态，设置帖子Id
            bbsPostTopicModel.id = topicId
            presenter?.updateTopic(bbsPostTopicModel)
        }
    }

    /**
     * Nothing happens until initView has built the adapter. The count is refreshed first because
     * validateContent reads textLength rather than the adapter rows.
     */
    override fun onSubmitClick() {
        if (adapter == null) return
        EditorTracker.trackPublish("图文")
        //更新文本长度
        refreshTextCount()
        val canSubmit = validateContent(true)
        if (canSubmit){
            submitPost(imageTextTypeCode)
        }
    }

    /**
     * position is an adapter index and has to be turned into an index within the image-only list.
     * For example, with rows [text, image, text, image] and position 3, imgList holds two URLs and
     * pos becomes 1. A position that is not an image row leaves pos at 0.
     */
    override fun onImagePreview(position: Int) {
        val imgList = ArrayList<String>()
        val imgListTips = ArrayList<String>()
        if (adapter != null) {
            val subList = adapter!!.data
            var pos = 0
            for (i in subList.indices) {
                val body = subList[i]
                if (TextUtils.equals("image", body.type)) {
                    val picUrl = body.content
                    imgList.add(picUrl)
                    //获取图片描述
                    val text = body.annotation
                    // Captions are added in step with the URLs, so openPicturePreview can read
                    // both lists with the same index.
                    imgListTips.add(text)
                    if (i == position) {
                        pos = imgList.size - 1
                    }
                }
            }
            openPicturePreview(imgList, imgListTips, pos)
        }
    }

    override fun deleteItem(position: Int) {
        // focusPosition is set to the removed index before the removal, so later inserts aim at
        // the row that moves into that slot.
        focusPosition = position
        adapter?.remove(position)
    }

    /**
     * The title loses focus whenever a body row reports a change. On a gain, the row that held
     * focus before has its isHasFocus reset, and the new row decides whether text is being edited.
     */
    override fun onItemFocusChanged(v: View, isFocus: Boolean, position: Int) {
        Logger.log("--------发布帖子--图文-----内容是否有焦点--isFocus:$isFocus position:$position")
        titleEdit?.clearFocus()
        if (isFocus) { // 保存焦点
            if (adapter != null) {
                // An out-of-range previous holder is skipped by this check.
                if (focusPosition >= 0 && focusPosition != position && focusPosition < adapter!!.data.size) {
                    val body = adapter!!.data[focusPosition]
                    body.isHasFocus = false
                }
                focusPosition = position
                // An out-of-range position is treated as text editing, and an image row as not
                // editing text.
                if (focusPosition >= 0 && focusPosition < adapter!!.data.size) {
                    val body = adapter!!.data[focusPosition]
                    isEditingText =
                        !TextUtils.equals(
                            "image",
                            body.type
                        )
                } else {
                    isEditingText = true
                }
            }
            // With the keyboard up, the toolbar stays hidden, and the title card is shown again
            // only while a text row is being edited.
            if (isKeyShow) {
                if (toolbar != null) {
                    toolbar!!.visibility = View.GONE
                }
                if (isEditingText) {
                    if (titleCard != null) {
                        titleCard!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCursorMoved(offsetPosition: Int) {
        // Only stored here; uploadSelectedImages reads it to decide whether images go before,
        // after, or in the middle of the focused text.
        this.cursorOffset = offsetPosition
        Logger.log("--------发布帖子--图文-----光标偏移位置--offsetPosition:$offsetPosition")
    }

    override fun onEditorRefresh(position: Int) {
        // The position is ignored; any row edit recounts the body and re-validates silently to
        // enable or disable the submit button.
        refreshSubmitState()
    }

    override fun onWidgetClick(widget: View) {
        super.onWidgetClick(widget)
        val id = widget.id
        // Both add-picture controls open the same picker. The dismiss control hides the keyboard
        // using its own window token.
        if (id == R.id.btn_select_img_group || id == R.id.img_add_pic_group) {
            EditorTracker.trackAddImage("图文")
            choosePicture()
        } else if (id == R.id.img_dismiss) {
            hideKeyboard(widget)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the image request with data is handled, and resultCode is not checked. Non-blank
        // Uri.path values from the "pathList" extra are appended to selectedPaths, then the whole
        // batch is uploaded.
        if (requestCode == requestCodeImg && data != null) {
            val uriList = data.extras!!.getParcelableArrayList<Uri>("pathList")!!
            for (i in 0 until uriList.size) {
                val path = uriList[i].path
                if (path != null && path.isNotBlank()) {
                    selectedPaths.add(path)
                }
            }
            uploadSelectedImages()
        }
    }

    /**
     * Fills the form from an existing topic. A missing body or an id of 0 only refreshes the
     * submit state, and a failed response skips straight to that refresh.
     */
    override fun onTopicDetailLoaded(data: BaseBBSJava<TopicDetailInfo>?) {
        if (Util.isActivityInvalid(activity)) return
        if (data == null) return
        if (data.isSuccessful) {
            if (data.data == null || data.data.id == 0) {
                refreshSubmitStateAlias()
                return
            }
            val details = data.data
            // The circle is selected only when both its id and its name are present.
            if (details.circle_id != null && !TextUtils.isEmpty(details.circle_name)) {
                selectCircle(details.circle_id, details.circle_name)
            }
            // A shop tag is applied first. If product info is also present it replaces the shop
            // tag. The shop tag is stored with type 2 and the product tag with type 1.
            if (details.shop_info != null && details.shop_info.size > 0) {
                val tagInfo = TagInfo()
                tagInfo.type = 2
                tagInfo.route = "" + details.shop_info[0].shop_id
                tagInfo.shopAddress = details.shop_info[0].shop_address
                tagInfo.name = details.shop_info[0].shop_name
                tagInfo.setTagImg(details.shop_info[0].shop_image_url)
                selectedTag = tagInfo
                showSelectedTag(selectedTag)
            }
            if (details.product_info != null && details.product_info.size > 0) {
                val tagInfo = TagInfo()
                tagInfo.type = 1
                tagInfo.route = details.product_info[0].pid + ""
                tagInfo.shopAddress = details.product_info[0].desc
                tagInfo.name = details.product_info[0].display_name
                tagInfo.setTagImg(details.product_info[0].image)
                selectedTag = tagInfo
                showSelectedTag(selectedTag)
            }
            //如果帖子存在话题信息，则进行匹配展示
            if (details.subjects != null && details.subjects.size > 0) {
                bbsEventBusInfo!!.subjectID = details.subjects[0].id
                bbsEventBusInfo!!.subjectName = details.subjects[0].name
                refreshSubjectTag()
            }
            if (!StringUtils.isEmpty(details.title)) {
                titleEdit?.setText(details.title)

                // The caret is placed at the end of the loaded title.
                titleEdit?.setSelection(details.title.length)
            }
            bodyItems.clear()
            //获取文本长度
            textLength = 0
            // Rebuilds the rows so that an empty text row comes before an image that would
            // otherwise be first or follow another image, and after a trailing image. For example,
            // [image A, "hi", image B] becomes ["", A, "hi", B, ""] and [A, B] becomes ["", A, "",
            // B, ""]. Only text rows add to textLength, so the first example counts 2 and shows
            // "2/3000".
            for (i in 0 until details.body_original.size) {
                if (TextUtils.equals(
                        "image",
                        details.body_original[i].type
                    )
                ) {
                    if (bodyItems.size == 0 || (bodyItems.size > 0
                                && TextUtils.equals(
                            "image",
                            bodyItems[bodyItems.size - 1].type
                        ))
                    ) {
                        val body = BodyOriginal()
                        body.type = "string"
                        body.content = ""
                        bodyItems.add(body)
                    }
                } else {
                    if (TextUtils.equals(
                            "string",
                            details.body_original[i].type
                        )
                    ) {
                        textLength += details.body_original[i].content.length
                    }
                }
                bodyItems.add(details.body_original[i])
                if (i == details.body_original.size - 1) {
                    if (TextUtils.equals("image", details.body_original[i].type)) {
                        val body = BodyOriginal()
                        body.type = "string"
                        body.content = ""
                        bodyItems.add(body)
                    }
                }
            }
            textNum?.text = StringBuilder().apply {
                append(textLength)
                append("/3000")
            }
            // Replaces whatever initView put in the adapter; focusPosition is not changed here.
            adapter?.setData(bodyItems)
        }
        //刷新发布按钮
        refreshSubmitStateAlias()
    }

    override fun onPersonalInfoLoaded(data: BaseBBST<BBSPersonalInfo>?) {
        if (Util.isActivityInvalid(activity)) return
        if (data == null || data.data == null) return
        // A title value of 21, 22 or 23 shows the goods tag and keeps the store group's space as
        // INVISIBLE; any other value removes both from the layout.
        if (data.data.title == 21 || data.data.title == 22 || data.data.title == 23) {
            storeGroup?.setVisibility(View.INVISIBLE)
            goodsTagView?.setVisibility(View.VISIBLE)
        } else {
            storeGroup?.setVisibility(View.GONE)
            goodsTagView?.setVisibility(View.GONE)
        }
    }

    /**
     * Only the response decides the outcome; success and error are not read. The button that
     * submitPost disabled is made clickable again before the result is shown.
     */
    override fun onSaveComplete(success: Boolean, response: Response<*>?, error: Throwable?) {
        if (Util.isActivityInvalid(activity)) return
        showLoadingDialog(false)
        getSubmitButton()?.isClickable = true
        if (response != null && response.isSuccessful) {
            isSaveOrPublishSuccess = true
            // After a success the locally stored body for bbsUid is deleted, the message depends
            // on whether submitSource is "1", and finishRunnable runs 1000 ms later.
            BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
            if (TextUtils.equals("1", submitSource)) {
                NotifyMsgHelper.show(activity, "发布成功", true, 17)
            } else {
                NotifyMsgHelper.show(activity, "保存成功", true, 17)
            }
            handler.postDelayed(finishRunnable, 1000)
        } else {
            var msg: String? = if (TextUtils.equals("1", submitSource)) {
                "发布失败"
            } else {
                "保存失败"
            }

            // A non-empty server message replaces the default failure text.
            if (response != null && !StringUtils.isEmpty(response.message)) {
                msg = response.message
            }
            NotifyMsgHelper.show(activity, msg, true, 17)
        }
    }

    /**
     * Same success path as onSaveComplete. An HTTP 422 HttpCodeException shows its error body as
     * is. Other transport failures show the default failure text.
     */
    override fun onSubmitComplete(success: Boolean, response: Response<*>?, error: Throwable?) {
        // activity 不存在 return
        if (Util.isActivityInvalid(activity)) return
        showLoadingDialog(false)

        // Re-enables the submit button that submitPost made unclickable, whatever the outcome.
        getSubmitButton()?.isClickable = true
        if (success) {
            if (response != null && response.isSuccessful) {

                isSaveOrPublishSuccess = true
                BodyOriginal.deleteTopicBodyByBBSUid(bbsUid)
                if (TextUtils.equals("1", submitSource)) {
                    NotifyMsgHelper.show(activity, "发布成功", true, 17)
                } else {
                    NotifyMsgHelper.show(activity, "保存成功", true, 17)
                }
                handler.postDelayed(finishRunnable, 1000)
            } else {
                var msg = if (TextUtils.equals("1", submitSource)) {
                    "发布失败"
                } else {
                    "保存失败"
                }
                if (response != null && !StringUtils.isEmpty(response.message)) {
                    msg = response.message
                }
                NotifyMsgHelper.show(activity, msg, true, 17)
            }
        } else if (error != null && error is BBSHttpCodeInterceptor.HttpCodeException) {
            val httpCodeException = error
            if (httpCodeException.errorCode == 422) {
                //根据http返回码进行文本展示
                NotifyMsgHelper.show(
                    context, httpCodeException.errorBody,
                    false, 17
                )
            } else {
                showSubmitFailed()
            }
        } else {
            showSubmitFailed()
        }
    }

    /**
     * Picks the failure text by submitSource, in the same way as the two completion callbacks.
     */
    private fun showSubmitFailed() {
        val msg = if (TextUtils.equals("1", submitSource)) "发布失败" else "保存失败"
        NotifyMsgHelper.show(activity, msg, true, 17)
    }

    override fun onCarInfoLoaded(
        priviRaDetailModel: PriviRaDetailModel?,
        categoryInfo: BBSAttentionCarStatusData.CategoryInfo?
    ) {
    }

    /**
     * Runs on the views found in onViewCreated. When editorStatus is 8 the body stays empty until
     * onTopicDetailLoaded; otherwise the form starts with one empty, focused text row and a
     * "0/3000" counter.
     */
    override fun initView() {
        titleText = "发图文"
        contentType = typeImageText
        imgTags = ArrayList()
        adapter = EditorArticleAdapter(activity)
        val mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mLinearLayoutManager.stackFromEnd = false
        contentRecycler?.layoutManager = mLinearLayoutManager
        contentRecycler?.adapter = adapter
        adapter?.setEditorListener(this)
        // Lets the title take focus on touch; focusTitleEdit in initListener is what requests the
        // initial focus.
        titleEdit?.isFocusableInTouchMode = true
        // 加载已有帖子内容
        if (editorStatus == 8) {
            presenter?.loadTopicDetail(topicId)
        } else {
            val body = BodyOriginal()
            body.type = "string"
            body.content = ""
            bodyItems.add(body)
            focusPosition = 0
            adapter?.setData(bodyItems)
            //更新圈子和话题
            updateCircleLayout()
            refreshSubjectTag()
            textLength = 0
            textNum?.text = StringBuilder().apply {
                append(textLength)
                append("/3000")
            }
            //获取标签
            val tagInfo = selectedTag
            // readArguments always builds a tag, so the non-blank name check decides whether a
            // product passed in from the previous page is shown.
            if (tagInfo != null) {
                val tagName = tagInfo.name
                if (tagName != null && tagName.isNotBlank()) {
                    showSelectedTag(selectedTag)
                }
            }
            refreshSubmitState()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bbs_editor_article_v2
    }

    /**
     * The presenter is created, bound to the lifecycle and attached before any view is wired,
     * because presenter callbacks arrive in this fragment. The title and body views are found
     * before initListener, which registers listeners on them.
     */
    override fun onViewCreated(savedInstanceState: Bundle?, view: View) {
        ActivityUtil.init(this)
        presenter = createPresenter()
        presenter!!.bindLifecycle(lifecycle)
        presenter!!.attachView(this)
        bindViews(view)
        bindClickListeners()
        initCircleAdapter()

        titleEdit = view.findViewById(R.id.et_topic_title)
        titleCount = view.findViewById(R.id.tv_title_sum)
        textNum = view.findViewById(R.id.text_num)
        contentRecycler = view.findViewById(R.id.recycler_content)
        titleCard = view.findViewById(R.id.rlt_title)
        addPicText = view.findViewById(R.id.txt_img_add_pic)
        addPicIcon = view.findViewById(R.id.img_add_pic_icon)
        bottomBar = view.findViewById(R.id.text_bottom_group)
        toolbar = view.findViewById(R.id.tool_bar_group_bottom)
        dismissView = view.findViewById(R.id.img_dismiss)
        selectImgGroup = view.findViewById(R.id.btn_select_img_group)
        addPicGroup = view.findViewById(R.id.img_add_pic_group)
        initListener()

        refreshSubmitState()
        // The answer arrives in onPersonalInfoLoaded and decides whether the store and goods tag
        // views are shown.
        presenter?.loadPersonalInfo()
    }

    /** 读取页面参数 */
    override fun readArguments(bundle: Bundle?) {
        // A null bundle leaves every argument field unchanged.
        if (bundle == null) return
        val eventModel = bundle.getSerializable("BBSEventBusInfo")
        if (eventModel != null) {
            bbsEventBusInfo = eventModel as BBSEventBusInfo
        }
        // bbsEventBusInfo is never null after this point, and onStatusChanged and
        // onTopicDetailLoaded dereference it with !!.
        if (bbsEventBusInfo == null) {
            bbsEventBusInfo = BBSEventBusInfo()
        }
        pid = bundle.getString("pid")
        pName = bundle.getString("pName")
        pUrl = bundle.getString("pUrl")
        topicId = bundle.getString("topicId")
        // The "sourceType" value becomes editorStatus; initView and onStatusChanged branch on it.
        editorStatus = bundle.getInt("sourceType")
        // A fresh product-type tag (type 1) is always created from pid, pName and pUrl, even when
        // they are null; onStatusChanged sends it only if route is non-empty.
        selectedTag = TagInfo()
        selectedTag!!.name = pName
        selectedTag!!.setTagImg(pUrl)
        selectedTag!!.route = pid
        selectedTag!!.type = 1
        bbsUid = MyCenterUtil.getUserId() + "1"
    }

    /**
     * An empty form closes the activity at once. Otherwise the confirm dialog's action tries to
     * save a draft and then dismisses the dialog, even when validation stops the save.
     */
    override fun onBackPressed(result: Int) {
        super.onBackPressed(result)
        // 判断是否内容为空
        if (!hasContent()) {
            activity!!.finish()
        } else {
            onLeaveConfirmed { di ->
                //保存草稿
                trySaveDraft()
                di.dismiss()
            }
        }
    }

    /** 保存草稿 */
    override fun onSaveClick() {
        // Takes the same path as leaving with content: recount, validate with messages, then
        // submit with draftStatusCode.
        EditorTracker.trackSave("图文")
        //保存草稿
        trySaveDraft()
    }

    /** 关闭按钮 */
    override fun onCloseClick() {
        // Uses the same rule as onBackPressed: finish when hasContent is false, otherwise confirm
        // and try to save a draft.
        if (!hasContent()) {
            activity!!.finish()
        } else {
            onLeaveConfirmed { di ->
                //保存草稿
                trySaveDraft()
                di.dismiss()
            }
        }
    }

    /**
     * Wires the picker and dismiss clicks, the keyboard show and hide listener, and the title's
     * focus and text listeners, then focuses the title.
     */
    fun initListener() {
        dismissView?.setOnClickListener(this)
        selectImgGroup?.setOnClickListener(this)
        addPicGroup?.setOnClickListener(this)
        // 监听键盘的显示和隐藏
        KeyboardHelper.observe(
            activity,
            object : KeyboardHelper.KeyboardListener {
                // The toolbar hides and the title card shows. The bottom bar is also hidden when
                // text is being edited in the last row.
                override fun onKeyboardShow(keyboardHeight: Int) {
                    isKeyShow = true
                    Logger.log("--------发布帖子--图文-----键盘显示--isKeyShow：$isKeyShow")
                    toolbar?.visibility = View.GONE
                    titleCard?.visibility = View.VISIBLE
                    if (this@TopicArticleEditorFragmentV2.isEditingText) {
                        if (adapter != null) {
                            // 如果最后一行获取焦点
                            if (focusPosition == adapter!!.data.size - 1) {
                                bottomBar?.visibility = View.GONE
                            }
                        }
                    }
                }

                override fun onKeyboardHide(keyboardHeight: Int) {
                    Logger.log("--------发布帖子--图文-----键盘隐藏--height:$keyboardHeight")
                    // The body count is refreshed only when a text row or the title had focus;
                    // typing in rows does not recount by itself.
                    if (this@TopicArticleEditorFragmentV2.isEditingText) {
                        //更新文本长度
                        refreshTextCount()
                    }
                    isKeyShow = false
                    titleCard?.visibility = View.GONE
                    bottomBar?.visibility = View.GONE
                    // The toolbar returns 100 ms after the keyboard hides, through a new Handler
                    // created on each hide.
                    val handler = Handler()
                    handler.postDelayed({ toolbar?.visibility = View.VISIBLE }, 100)
                }
            })
        // Title focus sets isEditingText directly. On a gain the toolbar is hidden first and then
        // shown only when the keyboard is down.
        titleEdit?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            isEditingText = hasFocus
            if (hasFocus) {
                if (titleCard != null) {
                    titleCard!!.visibility = View.VISIBLE
                }
                focusTitleEdit()
                toolbar?.visibility = View.GONE
                if (isKeyShow) {
                    if (toolbar != null) {
                        toolbar!!.visibility = View.GONE
                    }
                } else {
                    if (toolbar != null) {
                        toolbar!!.visibility = View.VISIBLE
                    }
                }
            }
        }
        titleEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (titleCount != null) {
                    // Counts raw characters, spaces included, so "  abc" shows "5/20", while
                    // validateContent trims before checking the 5-character minimum.
                    val titleCountStr = s.toString().length.toString() + "/20"
                    titleCount!!.text = titleCountStr
                }
                //刷新发布按钮状态
                refreshSubmitState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        focusTitleEdit()
    }

    //焦点跳到标题编辑框
    fun focusTitleEdit() {
        titleEdit?.isFocusable = true
        titleEdit?.isFocusableInTouchMode = true
        titleEdit?.requestFocus()
        titleEdit?.findFocus()
        setAdjustResizeMode()
    }

    //隐藏键盘
    private fun hideKeyboard(view: View?) {
        val context = activity
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides only when the input method is active and the view is attached to a window, that
        // is, has a window token.
        if (imm.isActive && view != null && view.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    // 调用图片选择器
    private fun choosePicture() {
        // Opens the picker with the camera enabled and at most 9 images; the chosen URIs come back
        // to onActivityResult under requestCodeImg.
        val intent2 = Intent(activity, PhotoActivity::class.java)
        intent2.putExtra("Camera", true)
        intent2.putExtra("maxNum", 9)
        intent2.putExtra("resultCode", requestCodeImg)
        intent2.putExtra("SAF", 2)
        startActivityForResult(intent2, requestCodeImg)
    }

    // 预览帖子图片
    private fun openPicturePreview(
        imgList: List<String>?,
        imgListTips: List<String>,
        position: Int
    ) {
        // imgListTips must be at least as long as imgList; onImagePreview fills both lists in
        // pairs. The preview opens with deleting turned off.
        if (imgList == null || imgList.isEmpty()) {
            return
        }
        val pictureList = ArrayList<CommentPictureBeen>()
        for (i in imgList.indices) {
            val commentPictureBeen = CommentPictureBeen()
            commentPictureBeen.picture = imgList[i]
            commentPictureBeen.pictureTips = imgListTips[i]
            pictureList.add(commentPictureBeen)
        }
        val intent = Intent(activity, CheckAndDeletePicturesActivity::class.java)
        intent.putExtra("pictureList", pictureList)
        intent.putExtra("position", position)
        intent.putExtra("imageNum", pictureList.size)
        intent.putExtra("intotype", "FOUND")
        intent.putExtra("canDeleteOrNot", false)
        intent.putExtra("from", "forum")
        startActivity(intent)
    }

    // 上传选中的图片并插入正文
    private fun uploadSelectedImages() {
        // An empty batch does nothing. Otherwise every path is uploaded under field id "forum"
        // without a progress display.
        val pathList = selectedPaths
        if (pathList.isEmpty()) {
            return
        }
        val imageUploadHelper = ImageUploader()
        imageUploadHelper.setShowProgress(false)
        val uploadParameters = UploadParameters()
        uploadParameters.setFieldId("forum")
        imageUploadHelper
            .upload(
                activity,
                selectedPaths,
                uploadParameters,
                true,
                object : UploadCallback {
                    // Each returned link becomes an image row followed by an empty text row, with
                    // focus on the last text row. For example, two links give [imgA, "", imgB,
                    // ""], and the last "" has focus. If the adapter is empty, nothing is
                    // inserted.
                    override fun onSuccess(pathList: ArrayList<AuthorPathLinks>) {
                        val myItems = ArrayList<BodyOriginal>()
                        if (adapter != null) {
                            //判断界面焦点如果不在，指向第一个
                            if (adapter!!.data.size <= focusPosition
                                || focusPosition < 0
                            ) {
                                focusPosition = 0
                            }
                            val myDataItem: Any?
                            if (adapter!!.data != null && adapter!!.data.size > 0) {
                                myDataItem = adapter!!.data[focusPosition]
                                for (i in pathList.indices) {
                                    imgTags?.add(
                                        TopicImgTag(
                                            pathList[i].imgVideoUrl,
                                            ArrayList()
                                        )
                                    )
                                    val myBodyImageLR = BodyOriginal()
                                    myBodyImageLR.type = "image"
                                    myBodyImageLR.content = pathList[i].imgVideoUrl
                                    myBodyImageLR.annotation = ""
                                    myItems.add(myBodyImageLR)
                                    val myBodyStringLR = BodyOriginal()
                                    myBodyStringLR.type = "string"
                                    if (i == pathList.size - 1) {
                                        myBodyStringLR.isHasFocus = true
                                    }
                                    myBodyStringLR.content = ""
                                    myItems.add(myBodyStringLR)
                                }
                                // 添加到第一行
                                if (focusPosition < 0) {
                                    adapter?.addData(0, myItems)
                                } else {
                                    // 作为下一行
                                    val wbo = myDataItem as BodyOriginal
                                    var focusString = wbo.content
                                    if (focusString == null) {
                                        focusString = ""
                                    }
                                    // The item is inserted before the focused item when that item
                                    // is empty text, is an image, or the caret is at 0. Kotlin
                                    // binds && before ||, so cursorOffset == 0 alone also
                                    // triggers this.
                                    if (TextUtils.equals(
                                            "string",
                                            wbo.type
                                        ) && focusString.isEmpty() || cursorOffset == 0 || TextUtils.equals("image", wbo.type)
                                    ) {
                                        // An empty text row is added in front when the focused row
                                        // is first, or when the row before it (index 1 or later)
                                        // is an image, so the new image is not first or right
                                        // after another image.
                                        val preFat = focusPosition - 1
                                        if (preFat < 0 || preFat > 0 && adapter!!
                                                .data.size > preFat
                                            && TextUtils.equals(
                                                "image",
                                                (adapter!!
                                                    .data[preFat] as BodyOriginal).type
                                            )
                                        ) {
                                            val body = BodyOriginal()
                                            body.type = "string"
                                            body.content = ""
                                            myItems.add(0, body)
                                        }
                                        // When the focused row is text, it follows the images, so
                                        // the trailing empty row is dropped and focus moves to it.
                                        // For example, rows [""] with focus 0 and one link give
                                        // ["", img] inserted at 0, and focusPosition becomes 2,
                                        // the original text row.
                                        if (TextUtils.equals(
                                                "string",
                                                wbo.type
                                            )
                                        ) {
                                            myItems.removeAt(myItems.size - 1)
                                            val bodyOriginal = adapter!!.data[focusPosition] as BodyOriginal
                                            bodyOriginal.isHasFocus = true
                                        }
                                        adapter?.addData(focusPosition, myItems)
                                        focusPosition += myItems.size
                                    } else if (TextUtils.equals(
                                            "string",
                                            wbo.type
                                        )
                                    ) {
                                        // When the caret is at the end of the text and the next
                                        // row is also text, the trailing empty row is dropped and
                                        // focus moves to that next row. For example, with focus at
                                        // 2 and one link, [img] goes in at 3, and focusPosition
                                        // becomes 4, the old next row.
                                        if (cursorOffset == focusString.length) {
                                            if (adapter!!.data.size > focusPosition + 1
                                                && TextUtils.equals(
                                                    "string",
                                                    (adapter!!
                                                        .data[focusPosition + 1] as BodyOriginal).type
                                                )
                                            ) {
                                                myItems.removeAt(myItems.size - 1)
                                                val wbo2 = myDataItem as BodyOriginal
                                                wbo2.isHasFocus = false
                                                val wboN = adapter!!.data[focusPosition + 1] as BodyOriginal
                                                wboN.isHasFocus = true
                                                adapter?.addData(focusPosition + 1, myItems)
                                                focusPosition = focusPosition + 1 + myItems.size
                                            } else {
                                                // Otherwise the images and their trailing empty row
                                                // go right after the focused text, and focusPosition
                                                // lands on that new empty row.
                                                val wbo2 = myDataItem as BodyOriginal
                                                wbo2.isHasFocus = false
                                                adapter?.addData(focusPosition + 1, myItems)
                                                focusPosition += myItems.size
                                            }
                                        } else {
                                            // A caret inside the text splits the focused row
                                            // around the images. For example, "hello" with caret 2
                                            // becomes ["he", img, "llo"], and focus moves to
                                            // "llo". coerceIn keeps the substring bounds valid if
                                            // the stored offset is stale, so -1 is treated as 0.
                                            myItems.removeAt(myItems.size - 1)
                                            val firstBody = BodyOriginal()
                                            firstBody.isHasFocus = false
                                            firstBody.type = "string"
                                            val splitOffset = cursorOffset.coerceIn(0, focusString.length)
                                            firstBody.content = focusString.substring(
                                                0, splitOffset
                                            )
                                            val lastBody = BodyOriginal()
                                            lastBody.isHasFocus = true
                                            lastBody.type = "string"
                                            lastBody.content = focusString.substring(
                                                splitOffset, focusString.length
                                            )
                                            myItems.add(0, firstBody)
                                            myItems.add(lastBody)
                                            // A single-row list is rebuilt with setData; otherwise
                                            // the focused row is removed and the split rows are
                                            // inserted in its place.
                                            if (adapter!!.data.size == 1) {
                                                adapter!!.data.clear()
                                                adapter?.setData(myItems)
                                            } else {
                                                adapter?.remove(focusPosition)
                                                adapter!!.addData(
                                                    focusPosition,
                                                    myItems
                                                )
                                            }
                                            // After removing one row and inserting n rows at
                                            // focusPosition, adding n - 1 points at the last
                                            // inserted row, the "llo" part in the example above.
                                            focusPosition += myItems.size - 1
                                        }
                                    }
                                }
                            }
                        }
                        // Clearing here lets the next picker result start a new batch.
                        selectedPaths.clear()
                    }

                    override fun onFailure(error: String) {
                        // Failed paths are dropped too, so they are not uploaded again with the
                        // next batch.
                        selectedPaths.clear()
                        NotifyMsgHelper.show(activity, "图片上传失败", false, 17)
                    }
                    override fun onUploadProcess(progress: Int) {}
                    override fun onStart() {}
                    override fun onFinish() {}
                })
            .start()
    }

    // 提交，发布时未选圈子先弹窗提示
    private fun submitPost(status: String) {
        // Only when publishing with imageTextTypeCode, and only while the circle row is visible
        // with no board name, the circle dialog is shown first; its callback disables the button
        // and submits. In every other case the button is disabled and the submit goes ahead at
        // once.
        if (TextUtils.equals(status, imageTextTypeCode)
            && circleLayout?.visibility == View.VISIBLE
            && (bbsEventBusInfo == null || TextUtils.isEmpty(bbsEventBusInfo!!.boardName))
        ) {
            showSelectCircleDialog { _ ->
                getSubmitButton()?.isClickable = false
                onStatusChanged(status)
            }
            return
        }
        getSubmitButton()?.isClickable = false
        onStatusChanged(status)
    }

    // 校验通过后保存草稿
    private fun trySaveDraft() {
        // Drafts follow the same title and body limits as publishing, with messages shown, before
        // draftStatusCode is submitted.
        refreshTextCount()
        if (!validateContent(true)) {
            return
        }
        submitPost(draftStatusCode)
    }

    //更新发布条件
    fun refreshSubmitState() {
        //刷新文字长度
        refreshTextCount()
        // Validates without messages, so the button state tracks the content silently.
        val b = validateContent(false)
        updateSubmitButton(b)
    }

    /**
     * Same as refreshSubmitState; onTopicDetailLoaded calls it on every exit path.
     */
    fun refreshSubmitStateAlias() {
        refreshSubmitState()
    }

    /**
     * Sums the lengths of the text rows only; image captions do not count. For example, ["ab",
     * image, "cde"] gives 5 and shows "5/3000". With no adapter the count is reset to 0 but the
     * label is not updated.
     */
    fun refreshTextCount() {
        textLength = 0
        if (adapter == null) return
        if (adapter!!.data.size > 0) {
            val subList: List<*> = adapter!!.data
            for (i in subList.indices) {
                val body = subList[i] as BodyOriginal
                if (TextUtils.equals("string", body.type)) {
                    textLength += body.content.length
                }
            }
        }
        textNum?.text=StringBuilder().apply {
            append(textLength)
            append("/3000")
        }
    }

    // 判断是否有内容
    fun hasContent(): Boolean {
        // The loop trims characters at or below ' ' from both ends, as trim does in
        // validateContent. For example, "  hi " leaves "hi", and an all-space title ends with
        // start past end, giving an empty title.
        val charSequence = titleEdit?.let { it.text }.toString()
        var start = 0
        var end = charSequence.length - 1
        var startSign = false
        while (start <= end) {
            val b: Boolean = charSequence[if (!startSign) start else end] <= ' '
            if (!startSign) {
                if (!b) {
                    startSign = true
                } else {
                    start++
                }
            } else {
                if (!b) {
                    break
                } else {
                    end--
                }
            }
        }
        val title = charSequence.subSequence(start, end + 1).toString()
        // A focus beyond the first row counts as content even when every row is empty, and
        // textLength is the value from the last refresh.
        return title.isNotEmpty() || textLength > 0 || focusPosition > 0
    }

    /**
     * Checks the rules in order and stops at the first failure: a trimmed title of at least 5
     * characters, then textLength from 5 to 3000 inclusive. For example, the title "abcd" fails
     * before the body is checked. Messages appear only when isShowToast is true.
     */
    private fun validateContent(
        isShowToast: Boolean
    ): Boolean {
        //去除标题前后空格
        val title = titleEdit?.text.toString().trim { it <= ' ' }
        if (title.length < 5) {
            if (isShowToast) {
                NotifyMsgHelper.show(
                    activity,
                    "标题不少于5个字噢～",
                    false,
                    17
                )
            }

            return false
        }

        if (textLength < 5) {
            if (isShowToast) {
                NotifyMsgHelper.show(
                    activity,
                    "正文不少于5个字哦",
                    false,
                    17
                )
            }

            return false
        }
        if (textLength > 3000) {
            if (isShowToast) {
                NotifyMsgHelper.show(
                    activity,
                    "正文不超过3000个字哦",
                    false,
                    17
                )
            }

            return false
        }

        return true
    }

    // 收集非空正文
    fun collectNonEmptyBody(): List<BodyOriginal> {
        // Keeps the rows in order but drops any row with empty content, such as the empty text
        // separators. For example, ["", img, "hi", ""] gives [img, "hi"].
        val out = ArrayList<BodyOriginal>()
        val currentData = adapter?.data
        if (currentData != null) {
            for (i in currentData.indices) {
                if (!TextUtils.isEmpty(currentData[i].content)) {
                    out.add(currentData[i])
                }
            }
        }
        return out
    }

    /**
     * Despite its name, this sets SOFT_INPUT_STATE_ALWAYS_VISIBLE on the host window, and only
     * while the fragment has an activity with a window.
     */
    fun setAdjustResizeMode() {
        if (activity != null && activity!!.window != null) {
            activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * Toggles the add-picture group's clickability and switches the label and icon between the
     * light-black and gray text colors.
     */
    fun setAddPicEnabled(clickable: Boolean) {
        if (clickable) {
            addPicGroup?.isClickable = true
            if (addPicText != null) {
                addPicText!!.setTextColor(context!!.resources
                    .getColor(R.color.text_default_black_light_color))
            }
            if (addPicIcon != null) {
                addPicIcon!!.setTextColor(context!!.resources
                    .getColor(R.color.text_default_black_light_color))
            }
        } else {
            addPicGroup?.isClickable = false
            if (addPicText != null) {
                addPicText!!.setTextColor(context!!.resources
                    .getColor(R.color.text_default_gray_color))
            }
            if (addPicIcon != null) {
                addPicIcon!!.setTextColor(context!!.resources
                    .getColor(R.color.text_default_gray_color))
            }
        }
    }

    companion object {
        /**
         * The bundle keys match those read in readArguments, and sourceType becomes editorStatus
         * there.
         */
        fun createInstance(
            bbsEventBusInfo: BBSEventBusInfo?,
            pid: String?,
            pName: String?,
            pUrl: String?,
            topicId: String?,
            sourceType: Int
        ): TopicArticleEditorFragmentV2 {
            val fragment = TopicArticleEditorFragmentV2()
            val bundle = Bundle()
            bundle.putSerializable("BBSEventBusInfo", bbsEventBusInfo)
            bundle.putString("pid", pid)
            bundle.putString("pName", pName)
            bundle.putString("pUrl", pUrl)
            bundle.putString("topicId", topicId)
            bundle.putInt("sourceType", sourceType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
