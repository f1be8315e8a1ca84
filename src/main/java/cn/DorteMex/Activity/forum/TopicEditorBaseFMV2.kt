/*
 * Base fragment for a forum post editor. It binds the title bar, the circle (board) picker, the
 * subject tag row and the goods/store tag row, and it sends create and update requests for posts
 * as JSON. Subclasses supply the close, save, submit and status behaviour. The editor's state
 * lives in eventBusInfo, which is written by sticky EventBus events, by a circle handed over
 * through HomeState in onResume, by taps on the circle list and by setCirclesData. bindViews must
 * run first, because bindClickListeners, initCircleAdapter and the layout updates only reach views
 * that have been found; initCircleAdapter then calls updateEditorState, which asks the presenter
 * for circle data.
 */
package cn.DorteMex.Activity.forum

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter
import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract
import cn.DorteMex.Activity.forum.interface4bbs.EwUrlGlobalConfig
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.mvp.presenter.TopicCarPresenter
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.tools.BBSEditorCache
import app.bbs.helper.trackTopicPublishBottomClick
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView
import cn.DorteMex.android.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.CircleInfoBodyData
import cn.DorteMex.domain.CircleInfoData
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.HomeState
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.DialogHelper
import app.util.ClickThrottle
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtils
import cn.dortemex.util.Util
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.newapi.RouterNavigator

import com.core.android.widget.iconfont.IconFontTextView
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

/**
 * 帖子编辑器
 */
abstract class TopicEditorBaseFMV2 : BaseBBSViewPagerFM(), View.OnClickListener, TopicEditorContract.View {

    /**
     * json 请求
     */
    val JSON = "application/json; charset=utf-8"


    /**
     * Holds the board id and name, subject name and car relation that the editor works on. Most UI
     * methods act only when it is non-null, but eventBusChangeBoardIDAndName dereferences it with
     * !!, so it must be assigned before a sticky event is delivered.
     */
    var eventBusInfo: BBSEventBusInfo? = null
    /**
     * Horizontal list of the user's circles. It is created in initCircleAdapter and filled only by
     * setCirclesData.
     */
    var circleAdapter: BBSTopicCircleAdapter? = null
    /**
     * Bottom sheet opened from the goods tag row; its callback writes selectedTag.
     */
    var tagListFragment: BBSZhongCaoTagListFM? = null
    var topicDetail: TopicDetailInfo? = null
    var presenter: TopicEditorContract.Presenter? = null
    /**
     * Set by the tag picker callback and cleared by the delete icon; showSelectedTag keeps the
     * store row in step with it.
     */
    var selectedTag: TagInfo? = null
    //帖子状态
    var editorStatus = 0
    /**
     * Sent back to the caller as the "isSaveOrPublishSuccess" extra by finishWithResult.
     */
    var isSaveOrPublishSuccess = false

    //帖子类型
    var contentType = 0
    /**
     * Written only through setSourceKind in this class.
     */
    var sourceType = 0

    //0-问答; 1-图文;
    var qaContentType = 0
        /**
         * The setter is private, so other classes can compare contentType against this value but
         * cannot change it.
         */
        private set
    val imageTextContentType = 1

    /**
     * Maps contentType to the label used in tracking calls: 0 gives "问答", 1 gives "图文", and any
     * other value gives an empty string.
     */
    val contentTypeName: String
        get() {
            if (contentType == qaContentType) {
                return "问答"
            } else if (contentType == imageTextContentType) {
                return "图文"
            }
            return ""
        }

    /**
     * The three dialogs are created on first use and then reused.
     */
    private var saveDraftDialog: CommonAlertDialog? = null
    private var relateCircleDialog: CommonAlertDialog? = null
    private var loadingDialog: Dialog? = null

    // 自定义Title
    var closeButton: IconFontTextView? = null
    var leftTitleView: TextView? = null
    var saveButton: TextView? = null
    var submitButton: TextView? = null

    // 头部-已关联车友圈
    var circleGroup: LinearLayout? = null
    var circleRecycler: RecyclerView? = null
    var circleNameView: TextView? = null
    var deleteCircleGroup: LinearLayout? = null
    var circleArrowView: IconFontTextView? = null
    var circleDivider: View? = null

    // 主题标签
    var subjectTagView: BBSPublishEditorItemView? = null

    // 关联商品
    var goodsTagView: BBSPublishEditorItemView? = null
    var storeGroup: RelativeLayout? = null
    var storeImage: ImageView? = null
    var storeLayout: LinearLayout? = null
    var storeTitleView: TextView? = null
    var storeAddressView: TextView? = null
    var deleteTagButton: IconFontTextView? = null

    /**
     * A tag of type 2 shows a one-line store title plus an address. Every other type, including 1,
     * shows a two-line title and hides the address line.
     */
    val typeShop = 2
    val typeDefault = 1

    /**
     * Request code passed to the circle selection route.
     */
    val requestCode = 3

    /**
     * Codes compared with submitSource; only "1" makes finishWithResult open the personal center
     * before closing.
     */
    val qaTypeCode = "2"
    val imageTextTypeCode = "1"

    var submitSource: String = ""

    abstract fun onCloseClick()

    abstract fun onSaveClick()

    abstract fun onSubmitClick()

    abstract fun onStatusChanged(status: String?)

    /**
     * Returns at once if the activity is no longer valid. The dialog is built only on the first
     * call, so the cancel listener from that first call stays in place for later calls. "去关联" only
     * dismisses the dialog.
     */
    fun showRelateCircleDialog(onLeftCancelListener: CommonAlertDialog.CancelListener?) {
        if (Util.isActivityInvalid(activity)) {
            return
        }
        if (null == relateCircleDialog) {
            relateCircleDialog = CommonAlertDialog.Builder(activity!!)
                .setContentTextSize(14f)
                .setContentTextColor("#050912")
                .setContent("您的发布内容还未关联车友圈\n关联后让更多的人看到您发布的内容")
                .setButtonTextSize(16f)
                .setCancelText("取消")
                .setCancelColor("#050912")
                .setCancelListener(onLeftCancelListener)
                .setConfirmText("去关联")
                .setConfirmColor("#FF270A")
                .setConfirmListener(CommonAlertDialog.ConfirmListener { obj -> obj.dismiss() })
                .create()
        }
        // The isShowing check stops a second show on a dialog that is already visible.
        if (!relateCircleDialog!!.isShowing) {
            relateCircleDialog?.show()
        }
    }

    /**
     * Call this after bindViews, because the layout manager and adapter are attached to
     * circleRecycler. Tapping a circle records the tracking event and then calls setBoard, which
     * stores the circle and switches the header to its selected state.
     */
    fun initCircleAdapter() {
        circleAdapter = BBSTopicCircleAdapter()
        circleAdapter!!.setOnItemClickListener { position: Int, data: BBSCircleDetailData ->
            //点击车友圈事件追踪
            trackTopicPublishBottomClick(contentTypeName, "快捷选车圈")
            setBoard(data.circleId, data.circleName)
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        circleRecycler?.layoutManager = manager
        circleRecycler?.adapter = circleAdapter
        tagListFragment = BBSZhongCaoTagListFM.newInstance(
            50,
            50,
            1, 0
        )?.apply {
            // The tap coordinates are ignored. The picked tag is stored and shown at once, and the
            // callback always reports that no tag limit is reached.
            setDataFromTagFM(object : BBSZhongCaoTagListFM.AddTagCallback {
                override fun onTagSelected(cardTagInfo: TagInfo, coordX: Int, coordY: Int) {
                    selectedTag = cardTagInfo
                    showSelectedTag(cardTagInfo)
                }

                override fun isTagLimitReached(): Boolean {
                    return false
                }
            })
        }

        // Ends by asking the presenter for circle data, so presenter must already be assigned if
        // circles are to load on this call.
        updateEditorState()
    }

    /**
     * The dialog is created on first use and cannot be closed by touching outside it or pressing
     * back, so only a call with show=false hides it. Both show and dismiss are skipped when the
     * activity is invalid, and isShowing prevents a double show or a double dismiss.
     */
    fun showLoadingDialog(show: Boolean) {
        if (null == loadingDialog) {
            loadingDialog = DialogHelper.createLoadingDialog(activity)
            loadingDialog?.let { loadingDialog ->
                loadingDialog.setCanceledOnTouchOutside(false)
                loadingDialog.setCancelable(false)
            }
        }
        if (null != loadingDialog && !Util.isActivityInvalid(activity)) {
            if (show) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog?.show()
                }
            } else {
                if (loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * "不保存" dismisses the dialog and finishes the activity through onDraftDismiss, while "保存" runs
     * the caller's listener. Because the dialog is cached, the confirm listener from the first
     * call is the one that stays.
     */
    fun showSaveDraftDialog(onRightConfirmListener: CommonAlertDialog.ConfirmListener?) {
        if (Util.isActivityInvalid(activity)) {
            return
        }
        if (null == saveDraftDialog) {
            saveDraftDialog = CommonAlertDialog.Builder(activity!!)
                .setContentTextSize(14f)
                .setContentTextColor("#050912")
                .setContent("是否需要保存草稿？")
                .setButtonTextSize(16f)
                .setCancelText("不保存")
                .setCancelColor("#050912")
                .setCancelListener(CommonAlertDialog.CancelListener { obj -> onDraftDismiss(obj) })
                .setConfirmText("保存")
                .setConfirmColor("#FF270A")
                .setConfirmListener(onRightConfirmListener)
                .create()
        }
        if (!saveDraftDialog!!.isShowing) {
            saveDraftDialog!!.show()
        }
    }

    /**
     * Every listener is this fragment, and the ids handled in onWidgetClick match these views.
     * Call this after bindViews; before that the fields are null and the safe calls do nothing.
     */
    fun bindClickListeners() {
        closeButton?.setOnClickListener(this)
        saveButton?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
        deleteTagButton?.setOnClickListener(this)
        goodsTagView?.setOnClickListener(this)
        circleGroup?.setOnClickListener(this)
        deleteCircleGroup?.setOnClickListener(this)
    }


    /**
     * Fills the nullable view fields from the inflated layout. Until this has run, every ?. call
     * on these views is a no-op.
     */
    fun bindViews(view: View) {
        // 自定义Title
        closeButton = view.findViewById(R.id.bbs_editor_close)
        leftTitleView = view.findViewById(R.id.bbs_editor_left_title)
        saveButton = view.findViewById(R.id.bbs_editor_save)
        submitButton = view.findViewById(R.id.bbs_editor_submit)

        // 关联门店
        storeGroup = view.findViewById(R.id.layout_store_group)
        storeImage = view.findViewById(R.id.iv_editor_store_image)
        storeTitleView = view.findViewById(R.id.tv_editor_store_title)
        storeAddressView = view.findViewById(R.id.tv_editor_store_address)
        storeLayout = view.findViewById(R.id.layout_editor_store)
        deleteTagButton = view.findViewById(R.id.icon_delete)

        // 关联商品
        goodsTagView = view.findViewById<BBSPublishEditorItemView>(R.id.ll_goods_tag)

        // 具体的车友圈
        circleGroup = view.findViewById(R.id.layout_circle_group)
        circleRecycler = view.findViewById(R.id.recycler_topic_circle)
        circleNameView = view.findViewById(R.id.tv_editor_circle)
        deleteCircleGroup = view.findViewById(R.id.delete_editor_circle_group)
        circleArrowView = view.findViewById(R.id.arrow_editor_circle)
        circleDivider = view.findViewById(R.id.line_editor_circle)

        // 主题标签
        subjectTagView = view.findViewById<BBSPublishEditorItemView>(R.id.ll_subject_tag)
    }


    /**
     * Builds a JSON request body and subscribes on the IO scheduler, with results delivered on the
     * main thread. The subscription is bound to FragmentEvent.DESTROY, so the observer gets no
     * callbacks after the fragment is destroyed.
     */
    @SuppressLint("AutoDispose")
    fun updateTopic(
        baseObserver: BaseObserver<Response<Any>>,
        json: String
    ) {
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .updateTopicNew(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * Because the subscription is sticky, the last posted BBSEventBusInfo arrives as soon as the
     * fragment registers. An event equal to the current info is ignored. When boardOrTag is 1,
     * only the car relation id and name are copied; any other value copies the board id and name.
     * The layout is not refreshed here.
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun eventBusChangeBoardIDAndName(config: BBSEventBusInfo?) {
        if (config != null && config != eventBusInfo) {
            if (config.boardOrTag == 1) {
                eventBusInfo!!.carRelevantID = config.carRelevantID
                eventBusInfo!!.carRelevantName = config.carRelevantName
            } else {
                eventBusInfo!!.boardId = config.boardId
                eventBusInfo!!.boardName = config.boardName
            }
        }
    }

    /**
     * Does nothing when the activity is invalid; otherwise both branches simply finish the host
     * activity.
     */
    fun finishActivity() {
        if (Util.isActivityInvalid(activity)) {
            return
        }
        if (activity is BaseActivity) {
            val baseActivity = requireActivity() as BaseActivity
            baseActivity.finish()
        } else if (activity != null) {
            requireActivity().finish()
        }
    }

    /**
     * finishRunnable runs finishWithResult. onDestroy removes it from the handler so that a
     * delayed finish cannot fire after the fragment is gone.
     */
    val handler = Handler()
    val finishRunnable = Runnable { finishWithResult() }

    /**
     * Casts the host to BaseRxActivity, so any other host activity throws a ClassCastException
     * here.
     */
    fun createPresenter(): TopicEditorContract.Presenter {
        return TopicCarPresenter(this, activity as BaseRxActivity)
    }

    /**
     * Uses the same request pipeline as updateTopic, but calls the post endpoint and expects a
     * BaseBBSJava<TopicDetailInfo> response.
     */
    @SuppressLint("AutoDispose")
    fun postTopicQA(
        baseObserver: BaseObserver<BaseBBSJava<TopicDetailInfo>>, json: String
    ) {
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .postTopicQANew(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver)
    }

    /**
     * Clears the shared editor cache and removes the sticky BBSEventBusInfo so that the next
     * editor does not receive this one's board. It then unregisters from EventBus and cancels any
     * pending finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        BBSEditorCache.instance = null
        EventBus.getDefault().removeStickyEvent(BBSEventBusInfo::class.java)
        EventBus.getDefault().unregister(this)
        handler.removeCallbacks(finishRunnable)
    }

    /**
     * A circle chosen elsewhere is handed over through HomeState.circleInfo. It is cleared before
     * it is applied, so it is used only once, and it is dropped if eventBusInfo is null.
     */
    override fun onResume() {
        super.onResume()
        val pickedCircle = HomeState.circleInfo
        if (pickedCircle != null) {
            HomeState.circleInfo = null
            if (eventBusInfo != null) {
                circleRecycler?.visibility = View.GONE
                eventBusInfo!!.boardId = pickedCircle.circleId
                eventBusInfo!!.boardName = pickedCircle.circleName
                updateCircleLayout()
            }
        }

    }


    /**
     * Close, save and submit are throttled against fast repeat taps; the other actions run on
     * every tap.
     */
    override fun onWidgetClick(view: View) {
        when (view.id) {
            R.id.bbs_editor_close -> {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                onCloseClick()
            }

            R.id.bbs_editor_save -> {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                onSaveClick()
            }

            R.id.bbs_editor_submit -> {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                onSubmitClick()
            }

            R.id.delete_editor_circle_group -> {
                //点击车友圈事件追踪
                trackTopicPublishBottomClick(contentTypeName, "删车圈")
                // An empty name makes updateCircleLayout fall back to the "关联车友圈" placeholder and
                // show the circle list again, with the board id set to -1.
                setBoard(-1, "")
            }

            // Clears both the stored tag and its row, which hides the store group.
            R.id.icon_delete -> {
                selectedTag = null
                showSelectedTag(null)
            }

            R.id.layout_circle_group -> {
                //点击车友圈事件追踪
                trackTopicPublishBottomClick(contentTypeName, "选车圈")
                // Opens circle selection with requestCode 3 and a left-slide transition.
                RouterNavigator.build(EwUrlGlobalConfig.selectCircle.url)
                    .setRequestCode(requestCode)
                    .setTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .navigate(context)
            }

            R.id.ll_goods_tag -> {
                tagListFragment?.show(fragmentManager)
            }

        }
    }

    /**
     * Applies view visibility for the current editorStatus and then requests circle data.
     */
    fun updateEditorState() {

        // Both branches set the circle group to VISIBLE, so every status shows it. This matters
        // because setCirclesData acts only while the group is visible.
        if (editorStatus == 4 || editorStatus == 1) {
            circleGroup?.visibility = View.VISIBLE
        } else {
            circleGroup?.visibility = View.VISIBLE
        }
        // Status 6 shows the subject tag without a delete option and shows the divider; every
        // other status hides the divider.
        if (editorStatus == 6) {
            //主题模板
            subjectTagView?.visibility = View.VISIBLE
            subjectTagView?.setEnableDelete(false)
            circleDivider?.visibility = View.VISIBLE
        } else {
            circleDivider?.visibility = View.GONE
        }
        // Asks the presenter for circle data. setCirclesData, the contract's view method, is where
        // circle data is applied.
        if (presenter != null) {
            presenter!!.getCirclesData()
        }
    }

    fun setLeftTitle(title: String?) {
        leftTitleView?.text = StringUtils.safeString(title)
    }

    /**
     * 改变车圈布局
     */
    fun updateCircleLayout() {
        // Two layouts are possible. With a board name, the header shows the name, the arrow fills
        // the row aligned to the end with a 20dp end margin, the delete button shows and the
        // circle list hides. With no board, the header shows the placeholder text, the arrow wraps
        // its content, the delete button hides and the list shows.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)) {
            //显示车圈
            circleNameView?.text = eventBusInfo?.boardName
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.marginEnd = DensityUtil.dp2px(context, 20f)
            circleArrowView?.layoutParams = params
            circleArrowView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            deleteCircleGroup?.visibility = View.VISIBLE
            circleRecycler?.visibility = View.GONE
        } else {
            circleNameView?.text = "关联车友圈"
            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            params.marginEnd = 0
            circleArrowView?.layoutParams = params
            circleArrowView?.gravity = Gravity.CENTER_VERTICAL
            deleteCircleGroup?.visibility = View.GONE
            circleRecycler?.visibility = View.VISIBLE
        }
    }

    /**
     * A null id is stored as 0. If eventBusInfo is null nothing is stored, but the layout is still
     * refreshed from its empty state.
     */
    fun setBoard(boardId: Int?, boardName: String?) {
        eventBusInfo?.boardId = boardId ?: 0
        eventBusInfo?.boardName = boardName
        updateCircleLayout()
    }

    fun refreshSubjectTag() {
        // A subject name shows the row selected and without a delete option; otherwise the row is
        // hidden and reset to unselected.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.subjectName)) {
            //显示主题标签
            subjectTagView?.visibility = View.VISIBLE
            subjectTagView?.setEnableDelete(false)
            subjectTagView?.setItemSelectStatus(true, eventBusInfo!!.subjectName)
        } else {
            subjectTagView?.visibility = View.GONE
            subjectTagView?.setItemSelectStatus(false, "")
        }
    }

    fun showSelectedTag(cardTagInfo: TagInfo?) {
        // goodsTagView is dereferenced with !!, so bindViews must have run before this. With a
        // tag, the row changes to "更换" and the store group shows with a rounded image of radius 8.
        if (cardTagInfo != null) {
            goodsTagView!!.setItemSelectStatusNoContent(true, "更换")
            storeGroup?.visibility = View.VISIBLE
            ImageLoader.getInstance(context).loadRoundImage(
                cardTagInfo.tagImg
                    .toString() + "",
                storeImage, 8
            )
            // Shop tags show a one-line name and a visible gray address. Other tags get a two-line
            // name, and their direction is written into the address view, which stays hidden.
            if (cardTagInfo.type == typeShop) {
                storeTitleView?.maxLines = 1
                storeTitleView?.text = if (TextUtils.isEmpty(cardTagInfo.name)) "" else cardTagInfo.name
                storeTitleView?.setTextColor(resources.getColor(com.dortemex.kefu.R.color.gray33))
                storeAddressView?.visibility = View.VISIBLE
                storeAddressView?.text = if (TextUtils.isEmpty(cardTagInfo.shopAddress)) "" else cardTagInfo.shopAddress
                storeAddressView?.setTextColor(resources.getColor(com.dortemex.kefu.R.color.gray99))
            } else {
                storeTitleView?.maxLines = 2
                storeTitleView?.text = if (TextUtils.isEmpty(cardTagInfo.name)) "" else cardTagInfo.name
                storeTitleView?.setTextColor(resources.getColor(com.dortemex.kefu.R.color.gray33))
                storeAddressView?.visibility = View.GONE
                storeAddressView?.text = if (TextUtils.isEmpty(cardTagInfo.direction)) "" else cardTagInfo.direction
                storeAddressView?.setTextColor(resources.getColor(com.dortemex.kefu.R.color.gray33))
            }
        } else {
            // INVISIBLE hides the store group but keeps its space in the layout.
            storeGroup?.visibility = View.INVISIBLE
            goodsTagView!!.setItemSelectStatusNoContent(false, "")
        }
    }

    /**
     * Left empty, so presenter requests to show a dialog have no effect here.
     */
    override fun showDialog(show: Boolean) {}
    override fun setCirclesData(circleInfoBody: CircleInfoBodyData?) {
        // Runs only while the circle group is visible. A null body is treated as empty.
        if (circleGroup != null) {
            if (circleGroup!!.visibility == View.VISIBLE) {
                //显示车圈
                val bodyData = circleInfoBody ?: CircleInfoBodyData()
                // condition1 means a board is already chosen. If that board is not among the
                // followed circles, it is put first in the list. For example, board 7 with
                // followed circles [3, 5] gives [7, 3, 5]. If the board is already followed, the
                // order stays as it is.
                val condition1 = eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)
                if (condition1) {
                    if (bodyData.userFollowCircles == null) {
                        bodyData.userFollowCircles = ArrayList()
                    }
                    val data = BBSCircleDetailData(eventBusInfo!!.boardId, eventBusInfo!!.boardName)
                    var isHasFollow = false
                    for (data1 in bodyData.userFollowCircles) {
                        if (data1.circleId == data.circleId) {
                            isHasFollow = true
                            break
                        }
                    }
                    val arrayList = ArrayList<BBSCircleDetailData>()
                    if (!isHasFollow) {
                        //新增的关注车圈
                        arrayList.add(data)
                        for (data1 in bodyData.userFollowCircles) {
                            if (data1.circleId != data.circleId) {
                                arrayList.add(data1)
                            }
                        }
                        bodyData.userFollowCircles = arrayList
                    }

                    //隐藏关注的列表
                    circleRecycler?.visibility = View.GONE

                } else {
                    //显示关注的列表
                    circleRecycler?.visibility = View.VISIBLE
                }
                // The adapter is updated only when the list has items, so an empty result leaves
                // the earlier items in place.
                if (bodyData.userFollowCircles != null && bodyData.userFollowCircles.size > 0) {
                    circleAdapter?.setData(bodyData.userFollowCircles)
                }

                val condition2 = editorStatus == 8
                // When a board is already chosen, or editorStatus is 8, the layout is refreshed
                // and the method returns, so the default-car circle below never replaces that
                // choice.
                if (condition1 || condition2) {
                    updateCircleLayout()
                    return
                }

                // Otherwise the circle of the first default car is selected automatically and the
                // circle list is hidden.
                if (bodyData.userDefaultCar != null && bodyData.userDefaultCar.size > 0) {
                    //车圈命中
                    val data = bodyData.userDefaultCar[0]
                    setBoard(data.circleId, data.circleName)

                    //隐藏需要车友圈列表
                    circleRecycler?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the background changes; the click listener stays in place in both states.
     */
    fun updateSubmitButton(isCanSubmit: Boolean) {
        if (isCanSubmit) {
            submitButton?.setBackgroundResource(R.drawable.shape_rect_gradient_ff270a_to_toff5500_radius20)
        } else {
            submitButton?.setBackgroundResource(R.drawable.bg_rectangle_orange_radius_90)
        }
    }

    /**
     * Does nothing when the activity is invalid. When submitSource is "1" it opens the personal
     * center first. It always returns RESULT_OK with the success flag and then finishes.
     */
    private fun finishWithResult() {
        if (Util.isActivityInvalid(activity)) {
            return
        }
        if (TextUtils.equals(imageTextTypeCode, submitSource)) {
            BBSTools.openPersonalCenter(activity, "me", "9a")
        }
        val intent = Intent()
        intent.putExtra("isSaveOrPublishSuccess", isSaveOrPublishSuccess)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }

    /**
     * Used by the "不保存" button, which closes the editor without saving.
     */
    private fun onDraftDismiss(obj: DialogInterface) {
        obj.dismiss()
        finishActivity()
    }

    fun setSourceKind(type: Int) {
        sourceType = type
    }
}
