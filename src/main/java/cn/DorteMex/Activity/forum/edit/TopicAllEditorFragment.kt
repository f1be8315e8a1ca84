/*
 * A fragment that runs a forum topic editor in two modes, question mode (mEditorType 2) and
 * picture-and-text mode (any other value, 4 by default), and builds its editing modules into a
 * container. initArguments reads the fragment arguments and creates the presenter, and initView2
 * only binds the fixed views. loadData then either asks the presenter for a draft, in which case
 * setDraftData builds the modules, or builds them at once and requests circles, hot themes,
 * subjects and product info. The modules report typing, keyboard and subject events back through
 * TopicAllEditProcessListener, and typing "#" opens a filtered subject list. Save and publish
 * assemble a BBSPostTopicModel for create or update, and the presenter callbacks show the outcome
 * and post mRunnable to leave the page.
 */
package cn.DorteMex.Activity.forum.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.bbs.helper.trackTopicCreateSave
import app.bbs.helper.trackTopicPublishClick
import app.location.LocationPrefs
import org.greenrobot.eventbus.EventBus
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.forum.TopicVideoTag
import cn.DorteMex.Activity.forum.dialog.BBSCreateTopicTagPopWindow
import cn.DorteMex.Activity.forum.edit.component.TopicEditContentComponent
import cn.DorteMex.Activity.forum.edit.component.TopicEditOtherComponent
import cn.DorteMex.Activity.forum.edit.component.TopicEditSearchSubjectComponent
import cn.DorteMex.Activity.forum.edit.component.TopicEditTitleComponent
import cn.DorteMex.Activity.forum.edit.component.TopicSelectMediaComponent
import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel
import cn.DorteMex.Activity.forum.model.BBSSubjectData
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.BodyOriginal
import cn.DorteMex.Activity.forum.model.ProductInfoAll
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.model.TopicImgTag
import cn.DorteMex.Activity.forum.mvp.presenter.TopicCarPresenter
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.tools.KeyboardHeightObserver
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.CircleInfoBodyData
import cn.DorteMex.domain.H5MagEvent
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.AreaInfo3
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.LoadingDialogs
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import com.core.android.widget.iconfont.IconFontTextView
import listener.TopicAllEditProcessListener
import contract3.TopicCarContract
import org.json.JSONException
import org.json.JSONObject

/**
 * 类描述：All_编辑器
 */
class TopicAllEditorFragment :
    BaseBBSViewPagerFM(),
    TopicAllEditProcessListener,
    TopicCarContract.TopicEditorView {
    // 编辑器类型：2 问答，4 图文
    var mEditorType = 4
    /**
     * Product id; a blank value makes reqProductInfo clear the shop/goods card, and it is passed
     * on to the post-publish route.
     */
    var pid: String? = null
    /**
     * When this is 1 and a publish succeeds, mRunnable routes to the topics-on-product page
     * instead of returning a result.
     */
    var needJumpToAskListPage = -1
    /**
     * Passed through unchanged in the bundle for the post-publish route.
     */
    var askABType = -1
    /**
     * A positive integer here makes loadData open a draft, and a non-blank value at submit time
     * sends an update instead of a create; a successful create overwrites it with the new id.
     */
    var topicId: String? = null
    var source: String? = null
    /**
     * Read by getArticlePostData: values other than 0 and 5 take category_id from boardId, and 6
     * also adds the subject extension.
     */
    var sourceType = 0
    var sourceElement: String? = null
    /**
     * Circle id to preselect as a subject; setSubjectData falls back to the theme circleId when
     * this is -1 or lower. getInt gives 0 when the key is absent.
     */
    var interestsId = -1
    var interestsName: String? = null
    var subjectType = -1
    /**
     * Handed to the content module when it is constructed.
     */
    var activityText: String? = null
    /**
     * Only used for publish-click tracking.
     */
    var activityId: String? = null

    // 是否在编辑草稿
    var isEditDraftTopic = false

    // 存储#搜索出来的subject
    private var subjectList: MutableList<BBSCircleDetailData>? = null
    /**
     * Reward subjects (subjectType 2) from the last search; used to reset hasSelectRewardSubject
     * when one is deleted from the body.
     */
    private var rewardList: MutableList<BBSCircleDetailData>? = null
    /**
     * Enforces at most one reward subject in the body. It is set on selection, on preselection and
     * from draft data, and cleared only by onProcessDeleteSubjectContent.
     */
    private var hasSelectRewardSubject = false
    var bbsEventBusInfo: BBSEventBusInfo? = null
    /**
     * Holds the status of the request in flight, PUBLISH_SUBMIT or PUBLISH_SAVE, or "" for a null
     * status; the result callbacks and mRunnable branch on it.
     */
    private var publishType = ""
        private set
    var mSelectShopOrGoods: BBSZhongCaoTagListFM? = null
    var mCardInfo: TagInfo? = null
    var isEditBodyFocus = false
    /**
     * Loading dialog, created lazily on the first showLoadingDialog call.
     */
    private var mDialog: Dialog? = null

    private lateinit var mKeyBoardGroupView: RelativeLayout
    private lateinit var mKeyBoardSubjectView: LinearLayout
    private lateinit var mKeyBoardEnsureView: THDesignTextView
    private lateinit var mTopTip: THDesignTextView
    /**
     * Draft detail kept from setDraftData.
     */
    var mTopicInfoDataOld: TopicDetailInfo? = null

    /** Tag Pop  */
    var mTitleTagPopWindow: BBSCreateTopicTagPopWindow? = null
    private lateinit var mLeftTitle: THDesignTextView
    private lateinit var mSave: THDesignTextView
    private lateinit var mSubmit: THDesignButtonView
    private lateinit var mSubmitView: View
    private var circleDialog: CommonAlertDialog? = null

    /** 弹窗返回  */
    private var commonAlertDialog: CommonAlertDialog? = null
    private val MAX_IMAGE_NUM = 32
    private val MAX_FILE_NUM = 9
    /**
     * Key for locally kept body text, deleted after any successful save or publish; for a forum
     * user id "123" it is "1232".
     */
    var bbsUIDAndTopicType: String? = null
    /**
     * Sent back in the result intent so the caller can tell whether anything was stored.
     */
    private var isSaveOrPublishSuccess = false // 保存或者发布成功判断
    private lateinit var iconBack: IconFontTextView
    private lateinit var mTitleGroup: ConstraintLayout
    var isTitleInnerClick = false
    private lateinit var mContainerContent: LinearLayout
    /**
     * Posts mRunnable one second after success; onDestroyView clears every pending message, so
     * leaving the view within that second cancels the navigation.
     */
    val mHandler = Handler()
    /**
     * Runs after a successful save or publish. A publish with needJumpToAskListPage 1 opens the
     * product topics route. A publish from a draft or from the community tab opens the topic
     * detail. Anything else sets RESULT_OK with an intent. For example, saving a new article with
     * no draft always reaches the last branch with isSaveOrPublishSuccess true and no topicId.
     */
    val mRunnable = Runnable {
        if (Util.isContextInvalid(activity)) return@Runnable
        // Evaluated before the branches because both the second branch and the intent extras
        // depend on the launching intent.
        val isSaveTopicNeedBackToCircle =
            BBSTools.isBackToCircleTab(activity, activity!!.intent.extras)
        // 发布问答且需要跳转到问车友列表
        if (TextUtils.equals(
                PUBLISH_SUBMIT,
                publishType
            ) && needJumpToAskListPage == 1
        ) {
            val arguments = Bundle()
            arguments.putInt("askABType", askABType)
            arguments.putString("pid", pid)
            arguments.putString("topicId", topicId)
            RouteFactory.buildRoute(
                FilterRouterAtivityEnums.bbsTopicsOnProduct,
                arguments
            ).start(activity)
        } else if (TextUtils.equals(
                PUBLISH_SUBMIT,
                publishType
            ) && (isEditDraftTopic || isSaveTopicNeedBackToCircle)
        ) {
            // 发布草稿或从社区tab发布，打开帖子详情
            BBSTools.openCommunityTopic(activity, topicId)
        } else {
            // Default path: return the outcome to the caller; topicId and circleId are added only
            // for a publish.
            val data = Intent()
            data.putExtra("isSaveOrPublishSuccess", isSaveOrPublishSuccess)
            if (TextUtils.equals(PUBLISH_SUBMIT, publishType)) {
                data.putExtra("topicId", topicId)
                data.putExtra(
                    "circleId",
                    (bbsEventBusInfo?.themeData?.circleId ?: 0).toString()
                )
            }
            activity!!.setResult(Activity.RESULT_OK, data)
        }
        // The activity is finished after every branch, including after starting the new route.
        activity!!.finish()
    }
    private var presenter: TopicCarContract.Presenter? = null

    private var mTopicEditTitleComponent: TopicEditTitleComponent? = null

    private var mTopicEditContentComponent: TopicEditContentComponent? = null
    private var mTopicEditOtherComponent: TopicEditOtherComponent? = null
    private var mTopicSelectMediaComponent: TopicSelectMediaComponent? = null
    private var mTopicEditSearchSubjectComponent: TopicEditSearchSubjectComponent? = null
    /**
     * Pending delayed action that switches the page to the subject list; it is cancelled before a
     * new one is posted and whenever the list is hidden.
     */
    var runnableSubject: Runnable? = null
    /**
     * Every subject placed in the body, from search selection, from the interests preselection and
     * from draft circle data; only its emptiness and its reward entries are read.
     */
    private var subjectSelectedList: MutableList<BBSCircleDetailData> = ArrayList()
    var showGoodsOrShopTab = 0
    /**
     * When this is 1, a successful publish-update posts TOPIC_COMMIT_SUCCESS and finishes at once,
     * skipping the toast and mRunnable.
     */
    private var reEditPublishedTopic = 0 // 1：编辑已发布的帖子



    /**
     * Reads the fragment's own arguments rather than the bundle parameter. When arguments exist,
     * bbsEventBusInfo is guaranteed non-null afterwards, which the later !! uses in the post
     * builders depend on.
     */
    override fun initArguments(bundle: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            val infoData = arguments.getSerializable("BBSEventBusInfo")
            if (infoData != null) {
                bbsEventBusInfo = infoData as BBSEventBusInfo
            }
            if (bbsEventBusInfo == null) {
                bbsEventBusInfo = BBSEventBusInfo()
            }
            // newInstance stores a null type as -1, and -1 is not 2, so such a page runs in
            // picture-and-text mode: forbidFunction is false and getEditorType returns the article
            // label.
            mEditorType = arguments.getInt("topicType", 4)
            pid = arguments.getString("pid")
            topicId = arguments.getString("topicId")
            source = arguments.getString("source")
            sourceType = arguments.getInt("sourceType")
            sourceElement = arguments.getString("sourceElement")
            interestsId = arguments.getInt("interestsId")
            interestsName = arguments.getString("interestsName", "")
            subjectType = arguments.getInt("subjectType", -1)
            activityText = arguments.getString("activityText")
            activityId = arguments.getString("activityId")
            askABType = arguments.getInt("askABType", -1)
            needJumpToAskListPage = arguments.getInt("needJumpToAskListPage", -1)
            reEditPublishedTopic = arguments.getInt("reEditPublishedTopic",0)
            // The "2" suffix is appended to the forum user id string to form the local body key.
            bbsUIDAndTopicType = MyCenterUtil.getForumUserId() + "2"
        }
        // The presenter is created only after the arguments are read; createPresenter casts the
        // host activity to BaseRxActivity, so the host must be one.
        presenter = createPresenter()
        presenter?.let {
            it.bindLifecycle(lifecycle)
            it.attachView(this)
        }
    }

    /**
     * Binds only the views declared in the layout; the title, content, media and other modules are
     * constructed later by loadViewByEditType, while the subject search module comes from the
     * layout.
     */
    override fun initView2(bundle: Bundle?, contentView: View) {
        mContainerContent = contentView.findViewById(R.id.container_content)
        //标题部分的
        mTitleGroup = contentView.findViewById(R.id.bbs_editor_title_bar_group)
        iconBack = contentView.findViewById(R.id.bbs_editor_close)
        mLeftTitle = contentView.findViewById(R.id.bbs_editor_left_title)
        mSave = contentView.findViewById(R.id.bbs_editor_save)
        mSubmit = contentView.findViewById(R.id.bbs_editor_submit)
        mSubmitView = contentView.findViewById(R.id.bbs_editor_submit_View)
        mTopTip = contentView.findViewById(R.id.tv_edit_tip)
        //键盘部分的
        mKeyBoardGroupView = contentView.findViewById(R.id.rlt_keyboard_group)
        mKeyBoardSubjectView = contentView.findViewById(R.id.ll_qa_keyboard_subject)
        mKeyBoardEnsureView = contentView.findViewById(R.id.tv_qa_keyboard_ensure)
        //搜索话题部分的布局
        mTopicEditSearchSubjectComponent =
            contentView.findViewById(R.id.ll_editor_subject_group)
        // Clicks on these five views are told apart by id in onWidgetClick.
        iconBack.setOnClickListener(this)
        mSave.setOnClickListener(this)
        mSubmitView.setOnClickListener(this)
        mKeyBoardSubjectView.setOnClickListener(this)
        mKeyBoardEnsureView.setOnClickListener(this)
        initListener()
    }

    /**
     * view的监听事件
     */
    private fun initListener() {
        //搜索话题回调
        mTopicEditSearchSubjectComponent?.mTopicAllEditProcessListener = this
        // A keyboard show displays the keyboard bar and sizes the subject list once. A keyboard
        // hide removes the bar, drops focus from both editors and closes the subject list.
        KeyboardHeightObserver.listen(activity,
            object : KeyboardHeightObserver.KeyboardListener {
                override fun onKeyboardHidden(keyboardHeight: Int) {
                    onProcessKeyBoardStatus(false)
                }

                override fun onKeyboardShown(keyboardHeight: Int) {
                    onProcessKeyBoardStatus(true)
                    getSearchSubjectHeight()
                }
            })
    }

    /**
     * Becomes true only once layout params were actually applied, so sizing is retried on later
     * keyboard shows until it succeeds.
     */
    private var hasMeasureSearchComponentHeight = false
    /**
     * Sizes the subject list to fill the gap between the content module and the keyboard. For
     * example, with screen 2400, visible bottom 1500 and a 40dp title of 120px, keyboardHeight is
     * 1020. With content 600, status bar 90 and a 12dp margin of 36, the height is
     * 2400-600-90-1020-36 = 654.
     */
    private fun getSearchSubjectHeight() {
        if (!hasMeasureSearchComponentHeight && !Util.isContextInvalid(context)) {
            val screenHeight = AppState.screenHeight
            val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
            val titleHeight = DisplayUtil.dpToPx(context, 40f)
            val r = Rect()
            val v = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
            v?.getWindowVisibleDisplayFrame(r)
            // 可见区域以下超过200像素时视为键盘高度
            var keyboardHeight = screenHeight - r.bottom + titleHeight
            // A value of 200px or less is not treated as a keyboard; -1 then makes the final
            // subtraction add one pixel.
            if (keyboardHeight <= 200) {
                keyboardHeight = -1
            }
            val marginBottom = DisplayUtil.dpToPx(context, 12f)
            // Posted to the content module so its getHeight reflects a finished layout; nothing
            // runs if the module has not been built yet.
            mTopicEditContentComponent?.post(Runnable {
                val height =
                    screenHeight - mTopicEditContentComponent!!.getHeight() - statusBarHeight - keyboardHeight - marginBottom
                val layoutParams = mTopicEditSearchSubjectComponent?.layoutParams
                layoutParams?.height = height
                if (layoutParams != null) {
                    mTopicEditSearchSubjectComponent?.layoutParams = layoutParams
                    mTopicEditSearchSubjectComponent?.requestLayout()
                    hasMeasureSearchComponentHeight = true
                }
            })
        }
    }

    /**
     * 点击键盘栏的话题按钮：插入#并展示话题列表
     */
    override fun onProcessClickSubjectButton(hasClick: Boolean?) {
        // Question mode has no subjects. Otherwise this inserts "#" and reopens the keyboard, and
        // the "#" keyword makes setSearchSubjectData list every non-reward subject.
        if (forbidFunction()) return
        mTopicEditContentComponent?.setContent(false, false, "#")
        mTopicEditContentComponent?.showKeyBoard()
        showSubjectTabView(true, "#")
    }

    /**
     * 根据输入内容展示或刷新话题搜索列表
     */
    override fun onProcessSearchContent(
        content: String?,
        isInserted: Boolean,
        hasFocus: Boolean
    ) {
        // Three cases. An inserted subject or a focused editor closes the list. Text ending in "#"
        // refreshes the list if it is open and otherwise opens it after the delay. Any other text
        // only refreshes an open list, so "abc#de" filters by "de" without opening anything.
        if (forbidFunction()) return
        //如果是话题插入 或者是服标题编辑框回调
        if (isInserted
            || hasFocus
        ) {
            showSubjectTabView(false, null)
        } else if (TextUtil.nullToEmpty(content)
                .endsWith("#")
        ) {
            val isVisible = mTopicEditSearchSubjectComponent?.getVisibility()
            if (isVisible == View.VISIBLE) {
                setSearchSubjectData(content)
            } else {
                showSubjectTabView(true, content)
            }
        } else {
            val isVisible = mTopicEditSearchSubjectComponent?.getVisibility()
            if (isVisible == View.VISIBLE) {
                setSearchSubjectData(content)
            }
        }
    }

    /**
     * 删除的话题是有奖话题时，重置有奖话题标记
     */
    override fun onProcessDeleteSubjectContent(circleId: Int) {
        // Only the reward flag is reset; the subject stays in subjectSelectedList.
        if (rewardList == null) return
        for (subject in rewardList!!) {
            if (subject?.circleId == circleId) {
                hasSelectRewardSubject = false
                break
            }
        }
    }

    /**
     * 删除#后收起话题列表
     */
    override fun onProcessDeleteSharp() {
        showSubjectTabView(false, null)
    }

    /**
     * Any edit re-evaluates the submit button state without showing toasts.
     */
    override fun onProcessEditStatus() {
        watchSubmitStatus()
    }

    /**
     * Fast repeated taps and null data are ignored. A second subject of type 2 is refused with a
     * toast while a reward subject is present, and otherwise the subject is inserted as a
     * hyperlink and the list closes.
     */
    override fun onProcessSelectSubjectResult(fromSearch: Boolean, data: BBSCircleDetailData?) {
        if (!ClickUtil.isFastClick() && data != null) {
            // 最多只能插入一个有奖话题
            if (hasSelectRewardSubject && data.subjectType == 2) {
                NotifyMsgHelper.showToast(context, "最多可插入1个有奖话题")
                return
            }
            // Only ever switches the flag on, so a normal subject chosen later cannot clear it.
            if (!hasSelectRewardSubject) {
                hasSelectRewardSubject = data.subjectType == 2
            }
            subjectSelectedList.add(data)
            mTopicEditContentComponent?.setContent(true, fromSearch, data.hyperlink)
            showSubjectTabView(false, null)
        }
    }

    /**
     * Opening waits 300ms and then hides the title bar, tip, title, media and other modules in
     * favour of the list. Closing acts at once and cancels a pending open, so a close within 300ms
     * wins.
     */
    private fun showSubjectTabView(
        isShowSubjectTab: Boolean,
        searchKeywords: String?
    ) {
        if (isShowSubjectTab) {
            // Cancelling first means a quick second "#" replaces the earlier pending open and its
            // keywords.
            if (runnableSubject != null) {
                mContainerContent.removeCallbacks(runnableSubject)
                runnableSubject = null
            }
            runnableSubject = object : Runnable {
                override fun run() {
                    mTitleGroup.setVisibility(View.GONE)
                    mTopTip.setVisibility(View.GONE)
                    mTopicEditTitleComponent?.setVisibility(View.GONE)
                    mTopicSelectMediaComponent?.setVisibility(View.GONE)
                    mTopicEditOtherComponent?.setVisibility(View.GONE)
                    mTopicEditSearchSubjectComponent?.setVisibility(View.VISIBLE)
                    setSearchSubjectData(searchKeywords)
                }
            }
            mContainerContent.postDelayed(runnableSubject, 300)
        } else {
            if (runnableSubject != null) {
                mContainerContent.removeCallbacks(runnableSubject)
                runnableSubject = null
            }
            // Restores every module that the open step hid; null modules are skipped by the safe
            // calls.
            mTopicEditSearchSubjectComponent?.setVisibility(View.GONE)
            mTitleGroup.setVisibility(View.VISIBLE)
            mTopTip.setVisibility(View.VISIBLE)
            mTopicEditTitleComponent?.setVisibility(View.VISIBLE)
            mTopicSelectMediaComponent?.setVisibility(View.VISIBLE)
            mTopicEditOtherComponent?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * 问答模式下禁用话题功能
     */
    private fun forbidFunction(): Boolean {
        // Subject insertion and search are disabled in question mode.
        return mEditorType == 2
    }

    /**
     * Activity results are only passed to the media module.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mTopicSelectMediaComponent?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * @param isOpen true:键盘弹起  false:键盘收起
     */
    override fun onProcessKeyBoardStatus(isOpen: Boolean) {
        // Called by the keyboard observer, the bar's confirm button and list scrolling. Closing
        // also dismisses both editors' keyboards and the subject list.
        if (isOpen) {
            mKeyBoardGroupView.setVisibility(View.VISIBLE)
        } else {
            mKeyBoardGroupView.setVisibility(View.GONE)
            mTopicEditTitleComponent?.hideKeyboard()
            mTopicEditContentComponent?.hideKeyboard()
            showSubjectTabView(false, null)
        }
    }

    /**
     * Disabled when a request starts and re-enabled only on failure, so a success leaves both
     * buttons inert until the page closes.
     */
    fun setSubmitOrSaveClick(boolean: Boolean) {
        mSubmitView.setClickable(boolean)
        mSave.setClickable(boolean)
    }

    /**
     * Not sent in question mode; the loading dialog shown here is dismissed in setSubjectData.
     */
    fun reqSearchSubjects() {
        if (mEditorType == 2) {
            return
        }
        showLoadingDialog(true)
        presenter?.searchSubjects()
    }

    /**
     * isSuccess is not consulted; a failed response simply leaves both lists null. The preselected
     * circle comes from interestsId or, when that is -1 or lower, from the theme. For example,
     * interestsId -1 with theme circleId 57 inserts subject 57, unless a draft is being edited,
     * whose body already holds it.
     */
    override fun setSubjectData(isSuccess: Boolean, searchSubData: BaseBBST<BBSSubjectData?>?) {
        rewardList = searchSubData?.data?.rewardSubjects
        subjectList = searchSubData?.data?.subjects
        mTopicEditOtherComponent?.setSubjectTheme(searchSubData?.getData())
        val interestsId = if (this.interestsId <= -1) {
            bbsEventBusInfo?.themeData?.circleId ?: -1
        } else {
            this.interestsId
        }
        if (interestsId > -1) {
            val subject = subjectList?.find { it?.circleId == interestsId }
            if (subject != null) {
                if (!hasSelectRewardSubject)
                    hasSelectRewardSubject = subject.subjectType == 2
                subjectSelectedList.add(subject)
                if (!isEditDraftTopic)
                    mTopicEditContentComponent?.setContent(true, false, subject.hyperlink)
            }
            // Opens the subject area of the other module whenever any subject is present,
            // including ones restored from a draft.
            if (!subjectSelectedList.isEmpty())
                mTopicEditOtherComponent?.setInitViewVisible(true, false)
        }
        showLoadingDialog(false)
    }

    override fun setThemeData(isSuccess: Boolean, themeHotData: BaseBBST<List<BBSCircleDetailData>?>?) {
        mTopicEditOtherComponent?.setThemeData(isSuccess, themeHotData)
    }

    override fun setCirclesData(circleInfoBodyData: CircleInfoBodyData?) {
        mTopicEditOtherComponent?.setCirclesData(circleInfoBodyData)
    }

    override fun setProductInfo(rsp: ProductInfoAll.ProductInfo?) {
        mTopicEditOtherComponent?.initShopOrGoodsInfo(
            rsp?.pid,
            rsp?.displayName,
            rsp?.image
        )
    }

    /**
     * A draft counts only if the response succeeded and has a non-zero id; otherwise the page is
     * built as a new topic using the type from the arguments. The draft path never calls
     * reqProductInfo, while the fallback clears the shop/goods card instead.
     */
    override fun setDraftData(java: BaseBBSJava<TopicDetailInfo?>?) {
        if (Util.isContextInvalid(activity)) return
        if (java != null && java.isSuccessful && java.data != null && java.data?.id != 0) {
            mTopicInfoDataOld = java.data
            val bbsTopicDetailInfo = java.data
            // The draft's type overrides the argument type, so a type-2 draft always opens in
            // question mode.
            mEditorType = if (bbsTopicDetailInfo?.type == 2) 2 else 4
            // On the draft path the modules are built in this method, after the type is known,
            // because `loadData` skips `loadViewByEditType` when a draft id is present.
            loadViewByEditType()
            if (!TextUtils.isEmpty(bbsTopicDetailInfo?.source)) {
                source = bbsTopicDetailInfo?.source
            }
            mTopicEditTitleComponent?.setDraftData(bbsTopicDetailInfo)
            mTopicEditContentComponent?.setDraftData(bbsTopicDetailInfo)
            mTopicEditOtherComponent?.aISwitch = bbsTopicDetailInfo?.ai_generate == 1
            val circleIsList = bbsTopicDetailInfo?.circle_is
            if (circleIsList != null) {
                subjectSelectedList.addAll(circleIsList)
            }
            // The reward flag is derived from the restored subjects so that a second reward
            // subject is refused.
            if (!hasSelectRewardSubject) {
                val select = subjectSelectedList.find {
                    it.subjectType == 2
                }
                if (select != null) {
                    hasSelectRewardSubject = true
                }
            }
            mTopicSelectMediaComponent?.setDraftData(bbsTopicDetailInfo)
            mTopicEditOtherComponent?.setDraftData(bbsTopicDetailInfo)
            getFollowCirclesData()
            reqThemeHotList()
            reqSearchSubjects()
        } else {
            loadViewByEditType()
            mTopicEditOtherComponent?.initShopOrGoodsInfo(null, null, null)
            getFollowCirclesData()
            reqThemeHotList()
            reqSearchSubjects()
        }
    }

    fun reqThemeHotList() {
        presenter?.reqThemeList("1", 2)
    }

    /**
     * Only asks the server when pid has content; otherwise the shop/goods card is cleared.
     */
    fun reqProductInfo() {
        if (pid.isNullOrBlank()) {
            mTopicEditOtherComponent?.initShopOrGoodsInfo(null, null, null)
        } else {
            presenter?.getProductInfo(pid)
        }
    }

    /**
     * Handles the result of an update; isSuccess and e are not read, only rsp. On success the
     * local body is deleted, and a republish of a published topic exits at once. Any other success
     * shows a toast and leaves after one second. On failure the buttons come back and the server
     * message is shown, or a default text when the message is blank.
     */
    override fun setUpdateArticleData(isSuccess: Boolean, rsp: Response<*>?, e: Throwable?) {
        if (Util.isContextInvalid(activity)) return
        showLoadingDialog(false)
        if (rsp != null && rsp.isSuccessful) {
            isSaveOrPublishSuccess = true
            BodyOriginal.deleteTopicBodyByBBSUid(bbsUIDAndTopicType)
            if (TextUtils.equals(PUBLISH_SUBMIT, publishType)) {
                if (reEditPublishedTopic == 1) {
                    postTopicCommitSuccessEvent()
                    activity?.finish()
                    return
                }
                NotifyMsgHelper.showMessage(
                    activity,
                    "发布成功",
                    true,
                    Gravity.CENTER
                )
            } else {
                NotifyMsgHelper.showMessage(
                    activity,
                    "保存成功",
                    true,
                    Gravity.CENTER
                )
            }
            mHandler.postDelayed(mRunnable, 1000)
        } else {
            setSubmitOrSaveClick(true)
            var submitText = "发布失败"
            if (!TextUtils.equals(PUBLISH_SUBMIT, publishType)) submitText = "保存失败"
            var ErrorMsg = submitText
            if (rsp != null && !TextUtil.isBlankText(rsp.message)) ErrorMsg = rsp.message
            NotifyMsgHelper.showMessage(activity, ErrorMsg, true, Gravity.CENTER)
        }
    }

    /**
     * Handles the result of a create. With isSuccess and a successful rsp it mirrors the update
     * path, and it also stores the new id for mRunnable, "0" if the body has none. With isSuccess
     * false, only an HttpCodeException with code 422 shows its error body; other errors just
     * re-enable the buttons silently.
     */
    override fun setCreateArticleData(isSuccess: Boolean, rsp: Response<BodyOriginal?>?, e: Throwable?) {
        if (Util.isContextInvalid(activity)) return
        showLoadingDialog(false)
        if (isSuccess) {
            if (rsp != null && rsp.isSuccessful) {
                isSaveOrPublishSuccess = true
                BodyOriginal.deleteTopicBodyByBBSUid(bbsUIDAndTopicType)
                if (TextUtils.equals(PUBLISH_SUBMIT, publishType)) {
                    NotifyMsgHelper.showMessage(
                        activity,
                        "发布成功",
                        true,
                        Gravity.CENTER
                    )
                } else {
                    NotifyMsgHelper.showMessage(
                        activity,
                        "保存成功",
                        true,
                        Gravity.CENTER
                    )
                }
                topicId = (rsp.data?.id ?: 0).toString()
                mHandler.postDelayed(mRunnable, 1000)
            } else {
                setSubmitOrSaveClick(true)
                var submitText = "发布失败"
                if (!TextUtils.equals(PUBLISH_SUBMIT, publishType)) {
                    submitText = "保存失败"
                }
                var ErrorMsg = submitText
                if (rsp != null && !TextUtil.isBlankText(rsp.message)) {
                    ErrorMsg = rsp.message
                }
                NotifyMsgHelper.showMessage(activity, ErrorMsg, true, Gravity.CENTER)
            }
        } else {
            setSubmitOrSaveClick(true)
            if (e is BBSHttpCodeInterceptor.HttpCodeException) {
                if (e.errorCode == 422) {
                    NotifyMsgHelper.showMessage(context, e.errorBody, false, Gravity.CENTER)
                }
            }
        }
    }

    /**
     * The remaining view callbacks of the contract do nothing in this editor.
     */
    override fun setUserInfo(rsp: BaseBBST<BBSPersonalInfo?>?) {}
    override fun getRelevantCarInfo(
        originalModel: PriviRaDetailModel?,
        bbsAttentionCarInfo: BBSAttentionCarStatusData.CategoryInfo?
    ) {
    }

    override fun setBBSCommonSwitch(bbsCommonSwitch: Int) {}
    override fun setActivitySetting(rsp: BBSActivitySettingBean?) {}
    override fun showDialog(isShow: Boolean) {}

    /**
     * Permission results are passed to the media module after the default handling.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mTopicSelectMediaComponent?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        mTopicEditOtherComponent?.onResume()
    }

    /* ################## 发贴的部分逻辑 ##################  */
    override fun onWidgetClick(view: View) {
        when (view.id) {
            R.id.bbs_editor_close -> {
                if (ClickUtil.isFastClick()) return
                onClickBack()
            }
            R.id.bbs_editor_save -> {
                if (ClickUtil.isFastClick()) return
                onClickSave()
            }
            R.id.bbs_editor_submit_View -> {
                if (ClickUtil.isFastClick()) return
                onClickSubmit()
            }
            R.id.ll_qa_keyboard_subject -> onProcessClickSubjectButton(true)
            R.id.tv_qa_keyboard_ensure -> onProcessKeyBoardStatus(false)
            else -> {
            }
        }
    }

    /**
     * With no body, media or title there is nothing worth keeping, so the page closes; otherwise
     * the retain dialog offers to save first.
     */
    fun onClickBack() {
        if (!checkCanSave()) {
            activity?.finish()
        } else {
            showRetainDialog { dialog ->
                onClickSave()
                dialog.dismiss()
            }
        }
    }

    /**
     * 保存草稿
     */
    fun onClickSave() {
        // Tracking fires before the check, so a click with nothing to save is still recorded.
        trackTopicCreateSave(getEditorType())
        if (!checkCanSave()) return
        showCircleDialogAndSubmit(PUBLISH_SAVE)
    }

    /**
     * Used by the hardware back path; this gates on checkCanSubmit rather than checkCanSave before
     * saving.
     */
    fun quitDialog() {
        if (!checkCanSubmit(true)) return
        showCircleDialogAndSubmit(PUBLISH_SAVE)
    }

    fun onClickSubmit() {
        trackTopicPublishClick(getEditorType(), bbsEventBusInfo, sourceElement, activityId)
        if (checkCanSubmit(true)) {
            showCircleDialogAndSubmit(PUBLISH_SUBMIT)
        }
    }

    /**
     * A publish with a non-empty boardName goes straight through. Without one, the circle prompt
     * appears, and its cancel button publishes anyway while its confirm button only dismisses. A
     * save never prompts.
     */
    fun showCircleDialogAndSubmit(status: String?) {
        if (TextUtils.equals(status, PUBLISH_SUBMIT)) {
            if (bbsEventBusInfo != null) {
                if (!TextUtils.isEmpty(bbsEventBusInfo!!.boardName)) {
                    submitEditorAfterUploadImg(status)
                    return
                }
            }
            showAddCircleDialog(CommonAlertDialog.CancelListener { submitEditorAfterUploadImg(status) })
        } else {
            submitEditorAfterUploadImg(status)
        }
    }

    /**
     * 检查是否可以提交
     */
    private fun checkCanSubmit(isShowToast: Boolean): Boolean {
        // In question mode the body check runs with its second argument true, then the media
        // check. In article mode a title over the maximum fails. A title under the minimum defers
        // to the body check, or passes when there is no content module. Any other title passes, so
        // for example a title meeting the minimum passes with an empty body.
        if (mEditorType == 2) {
            if (mTopicEditContentComponent?.checkStatus(isShowToast,true) == false) {
                return false
            } else return mTopicSelectMediaComponent?.checkStatus(isShowToast) != false
        } else {
            return if (mTopicEditTitleComponent?.checkMaxTitleLength(isShowToast) == false) {
                false
            } else if (mTopicEditTitleComponent?.checkMinTitleLength() == false) {
                mTopicEditContentComponent?.checkStatus(isShowToast,false) ?: true
            } else
                true
        }
    }

    /**
     * 是否已填写标题或正文
     */
    fun checkCanShow(): Boolean {
        // Decides whether back should ask about keeping the work: in question mode the body must
        // have content, and in article mode either the title or the body.
        if (mEditorType == 2) {
            return if (mTopicEditContentComponent?.checkCanShow() == true) {
                true
            } else
            false
        } else {
            return if (mTopicEditTitleComponent?.checkCanShow() == true) {
                true
            } else if (mTopicEditContentComponent?.checkCanShow() == true)
                true
            else
                false
        }
    }

    /**
     * Body or media content is enough in both modes; the title counts only in article mode.
     */
    private fun checkCanSave(): Boolean {
        return if (mTopicEditContentComponent?.checkCanShow() == true
        ) {
            true
        } else if (mTopicSelectMediaComponent?.checkCanShow() == true) {
            true
        } else if (mEditorType == 2) {
            false
        } else {
            mTopicEditTitleComponent?.checkCanShow() == true
        }
    }

    /**
     * The back key can cancel the loading dialog, but an outside touch cannot. Show and dismiss
     * are skipped once the activity is gone.
     */
    fun showLoadingDialog(isShow: Boolean) {
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(activity)
            if (mDialog != null) {
                mDialog?.setCanceledOnTouchOutside(false)
                mDialog?.setCancelable(true)
            }
        }
        if (mDialog != null && !Util.isContextInvalid(activity)) {
            if (isShow) {
                if (!mDialog!!.isShowing) {
                    mDialog?.show()
                }
            } else {
                if (mDialog!!.isShowing) mDialog?.dismiss()
            }
        }
    }

    /**
     * Runs the submit checks with toasts off so that typing does not show messages.
     */
    fun watchSubmitStatus() {
        setSubmitBtnStatus(checkCanSubmit(false))
    }

    fun setSubmitBtnStatus(canSubmit: Boolean) {
        if (canSubmit) {
            // State 0 is used when the content passes checkCanSubmit and state 1 otherwise.
            mSubmit.setState(0)
        } else {
            mSubmit.setState(1)
        }
    }

    /**
     * The returned labels are passed to tracking and to the module constructors.
     */
    fun getEditorType(): String {
        return if (mEditorType == 2) "问答" else "图文"
    }

    /**
     * The dialog is built once and cached, so the confirm listener given on the first call is the
     * one kept for every later call. The "不保存" choice dismisses it and calls closePage.
     */
    fun showRetainDialog(listener: CommonAlertDialog.ConfirmListener?) {
        if (Util.isContextInvalid(activity)) return
        if (commonAlertDialog == null) {
            val builder = CommonAlertDialog.Builder(activity!!)
            builder.contentTextSize = 14f
            builder.hintColor = "#050912"
            builder.content = "是否需要保存至草稿？"
            builder.buttonTextSize = 16f
            commonAlertDialog = builder
                .setCancelText("不保存")
                .setCancelColor("#050912")
                .setCancelListener { dialog ->
                    dialog.dismiss()
                    closePage()
                }
                .setConfirmText("保存")
                .setConfirmColor("#FF270A")
                .setConfirmListener(listener)
                .create()
        }
        if (!commonAlertDialog!!.isShowing) commonAlertDialog!!.show()
    }

    // 用于输入话题的过滤
    fun fuzzyMatch(search: String, candidates: List<BBSCircleDetailData>?): MutableList<BBSCircleDetailData>? {
        if (candidates == null) return null
        val list = mutableListOf<BBSCircleDetailData>()
        for (obj in candidates) {
            var isMatch = true
            var index = -1
            // 模糊匹配：按顺序逐字查找
            for (i in search.indices) {
                val c = search[i]
                val newIndex = obj?.circleName?.indexOf(c, index + 1) ?: -1
                // indexOf from index+1 returns either a later position or -1, and -1 is never
                // greater than index, so this rejects both a missing and an out-of-order
                // character.
                if (newIndex > index) {
                    index = newIndex
                } else {
                    isMatch = false
                    break
                }
            }
            if (isMatch) {
                list.add(obj)
            }
        }
        return list
    }

    // 刷新话题搜索列表
    fun setSearchSubjectData(searchKeywords: String?) {
        if (searchKeywords != null && searchKeywords.endsWith("#")) {
            // 以#结尾时展示全部非有奖话题
            val mList: MutableList<BBSCircleDetailData?>? =
                subjectList?.filterTo(mutableListOf<BBSCircleDetailData?>()) { it?.subjectType != 2 }
            mTopicEditSearchSubjectComponent?.initData(this, mList, rewardList, searchKeywords)
        } else {
            if (searchKeywords != null) {
                val strList = searchKeywords.split("#")
                if (strList.size > 1) {
                    var subject = strList[strList.size - 1]
                    val list = fuzzyMatch(subject, subjectList)
                    mTopicEditSearchSubjectComponent?.initData(this, list, rewardList, subject)
                }
            }
        }
    }

    /** 滚动话题列表时按需收起键盘 */
    override fun onProcessScrollSubjectTab(needClose: Boolean?) {
        // Scrolling the list closes the keyboard bar only when the module asks for it.
        if (needClose == true) onProcessKeyBoardStatus(false)
    }

    /**
     * Built once and cached like the retain dialog, so the first cancel listener passed is kept
     * for every later call.
     */
    fun showAddCircleDialog(listener: CommonAlertDialog.CancelListener?) {
        if (Util.isContextInvalid(activity)) return
        if (circleDialog == null) {
            val builder = CommonAlertDialog.Builder(activity!!)
            builder.contentTextSize = 14f
            builder.hintColor = "#050912"
            builder.content = """
            您的发布内容还未关联车友圈
            关联后让更多的人看到您发布的内容
            """.trimIndent()
            builder.buttonTextSize = 16f
            circleDialog = builder
                .setCancelText("取消")
                .setCancelColor("#050912")
                .setCancelListener(listener)
                .setConfirmText("去关联")
                .setConfirmColor("#FF270A")
                .setConfirmListener { dialog -> dialog.dismiss() }
                .create()
        }
        if (!circleDialog!!.isShowing) circleDialog?.show()
    }

    /**
     * Pending mRunnable and the delayed subject open are cancelled together with the view, and
     * media teardown is passed to the media module.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mHandler.removeCallbacksAndMessages(null)
        if (runnableSubject != null) {
            mContainerContent.removeCallbacks(runnableSubject)
            runnableSubject = null
        }
        mTopicSelectMediaComponent?.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bbs_editor_topic_all
    }

    /**
     * Hardware back uses checkCanShow instead of checkCanSave, so media alone does not trigger the
     * dialog here. Its confirm path saves through quitDialog.
     */
    override fun onKeyDownChild(keyCode: Int) {
        super.onKeyDownChild(keyCode)
        if (!checkCanShow()) {
            activity?.finish()
        } else {
            showRetainDialog { dialog ->
                quitDialog()
                dialog.dismiss()
            }
        }
    }

    // 图文帖的提交参数
    private fun getArticlePostData(postTopicModel: BBSPostTopicModel, extensionsModel: BBSPostTopicExtensionsModel, subjectIdList: List<Long>?): BBSPostTopicModel {
        if (sourceType != 0 && sourceType != 5) {
            postTopicModel.category_id = bbsEventBusInfo!!.boardId
        }
        if (postTopicModel.category_id < 0) {
            postTopicModel.category_id = 0
        }
        if (sourceType == 6) {
            if (bbsEventBusInfo!!.subjectID == 0) {
                if (bbsEventBusInfo!!.subjectID != -1) {
                    extensionsModel.setSubject(listOf(bbsEventBusInfo!!.subjectID))
                }
            } else {
                extensionsModel.setSubject(listOf(bbsEventBusInfo!!.subjectID))
            }
        }
        // 车友圈的主题
        extensionsModel.circle = ArrayList()
        extensionsModel.circle.add(bbsEventBusInfo!!.boardId.toLong())
        // 添加正文中的话题
        if (!(subjectIdList == null || subjectIdList.isEmpty()))
            extensionsModel.circle.addAll(subjectIdList)
        postTopicModel.extensions = extensionsModel
        postTopicModel.referer = sourceElement
        return postTopicModel
    }

    /**
     * 问答帖的提交参数
     */
    private fun getQAPostData(postTopicModel: BBSPostTopicModel, extensionsModel: BBSPostTopicExtensionsModel): BBSPostTopicModel {
        if (bbsEventBusInfo != null) {
            if (bbsEventBusInfo!!.subjectID != 0 &&
                bbsEventBusInfo!!.subjectID != -1
            ) extensionsModel.setSubject(listOf(bbsEventBusInfo!!.subjectID))
        }
        postTopicModel.extensions = extensionsModel
        if (!TextUtils.isEmpty(source)) {
            postTopicModel.source = source
        }
        return postTopicModel
    }

    /**
     * After a publish launched from the community tab, this opens the community and returns
     * without setting a result or finishing. Every other case sets RESULT_OK with no intent and
     * finishes.
     */
    fun closePage() {
        if (Util.isContextInvalid(activity)) return
        if (TextUtils.equals(publishType, PUBLISH_SUBMIT)) {
            // 从社区tab发布时返回社区
            if (BBSTools.isBackToCircleTab(activity, activity!!.intent.extras)) {
                BBSTools.openCommunity(activity)
                return
            }
        }
        activity?.setResult(Activity.RESULT_OK)
        if (activity is BaseActivity) {
            (activity as? BaseActivity)?.finish()
        } else {
            activity?.finish()
        }
    }

    /**
     * "12" gives true; "0", "-3" and blank give false; "abc" reports the parse error and gives
     * false.
     */
    fun isTopicIdValid(topicId: String?): Boolean {
        return if (topicId.isNullOrBlank()) false else try {
            topicId.toInt() > 0
        } catch (e: NumberFormatException) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
            false
        }
    }

    /**
     * Posts an H5MagEvent whose payload is a JSON object holding topicId; nothing is posted when
     * topicId is null.
     */
    private fun postTopicCommitSuccessEvent() {
        val topicId = topicId ?: return
        try {
            val jsonStr = JSONObject()
            jsonStr.put("topicId", topicId)
            EventBus.getDefault().post(H5MagEvent("TOPIC_COMMIT_SUCCESS", jsonStr.toString(), "", "autoHome"))
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
        }
    }

    //关联车友圈和板块 的数组(包含主题)
    fun submitEditorAfterUploadImg(status: String?) {
        setSubmitOrSaveClick(false)
        showLoadingDialog(true)
        val javaBean = BBSPostTopicModel()
        publishType = if (status == null) "" else status
        javaBean.ai_generate = if (mTopicEditOtherComponent != null && mTopicEditOtherComponent!!.aISwitch) 1 else 0
        //标题
        javaBean.title = mTopicEditTitleComponent?.getContent() ?: ""
        // 正文内容及其中的话题id
        val subjectIdList: ArrayList<Long> = ArrayList()
        mTopicEditContentComponent?.getContent(TopicBodyTagsCallback(javaBean, subjectIdList))
        javaBean.status = status
        val extensionsModel = BBSPostTopicExtensionsModel()
        // No shop or product is attached when the card route is blank; a card of type 2 goes in as
        // a shop and any other type as a product.
        if (mTopicEditOtherComponent?.mCardInfo?.route.isNullOrBlank()) {
            // 未关联门店或商品
        } else {
            val cardInfo = mTopicEditOtherComponent?.mCardInfo
            if (cardInfo?.type == 2) {
                // 门店
                extensionsModel.setShop(listOf(TextUtil.nullToEmpty(cardInfo.route ?: "")))
            } else {
                // 商品
                extensionsModel.setProduct(ArrayList(listOf(TextUtil.nullToEmpty(cardInfo?.route))))
            }
        }
        // Starts with boardId, 0 when there is no event info, plus the theme circleId when a theme
        // exists; article mode later replaces this list.
        extensionsModel.circle = ArrayList()
        extensionsModel.circle.add((bbsEventBusInfo?.boardId ?: 0).toLong())
        if (bbsEventBusInfo != null) {
            val themeData = bbsEventBusInfo!!.themeData
            if (themeData != null) {
                extensionsModel.circle.add((themeData.circleId ?: 0).toLong())
            }
        }
        // Editor mode 2 is sent as post type 2 and every other mode as post type 1. The helpers
        // change javaBean and extensionsModel in place, so their return values are not needed.
        if (mEditorType == 2) {
            javaBean.setType(2)
            //问答
            getQAPostData(javaBean, extensionsModel)
        } else {
            javaBean.setType(1)
            //图文
            getArticlePostData(javaBean, extensionsModel, subjectIdList)
        }
        // Splits media by imageType: 2 becomes a video, 1 an image, and anything else is dropped.
        // A video's order is its index in the combined list, and only the first video is sent. For
        // [image, video, image], two images are sent and the video goes with order 1.
        val images: MutableList<TopicImgTag> = ArrayList()
        val videos: MutableList<TopicVideoTag> = ArrayList()
        val list: List<TopicImgTag?>? = mTopicSelectMediaComponent?.getMediaResources()
        if (list != null && !list.isEmpty()) {
            for (i in list.indices) {
                val imgTag = list[i]
                // 2 视频，1 图片
                if (imgTag != null && imgTag.imageType == 2) {
                    val videoTag = TopicVideoTag()
                    videoTag.content = imgTag.image_url
                    videoTag.coverImageUrl = imgTag.coverUrl
                    videoTag.order = i
                    videos.add(videoTag)
                } else if (imgTag != null && imgTag.imageType == 1) {
                    images.add(imgTag)
                }
            }
        }
        javaBean.setImage_tags(images)
        if (!videos.isEmpty()) {
            val videoTag = videos[0]
            javaBean.order = videoTag.order
            javaBean.video_urls = videoTag
        }
        javaBean.area_info = areaInfo
        // A blank topicId creates a new topic; otherwise the id goes into the model and the
        // existing topic is updated.
        if (topicId.isNullOrBlank()) {
            presenter?.postCreateArticle(javaBean)
        } else {
            javaBean.id = topicId
            presenter?.postUpdateArticle(javaBean)
        }
    }

    /**
     * The cast throws if the host activity is not a BaseRxActivity.
     */
    fun createPresenter(): TopicCarContract.Presenter {
        return TopicCarPresenter(this, activity as BaseRxActivity)
    }

    /**
     * With a valid topicId the modules wait for setDraftData, which also triggers the circle,
     * theme and subject requests. Otherwise the modules are built at once and all four requests go
     * out, product info included.
     */
    override fun loadData() {
        mSubmitView.visibility = View.VISIBLE
        if (isTopicIdValid(topicId)) {
            isEditDraftTopic = true
            presenter?.getDraft(topicId)
        } else {
            isEditDraftTopic = false
            loadViewByEditType()
            getFollowCirclesData()
            reqThemeHotList()
            reqSearchSubjects()
            reqProductInfo()
        }
    }

    fun getFollowCirclesData() {
        presenter?.getCirclesData()
    }

    /**
     * Reads the stored province, city and district afresh on each access, using "" for missing
     * values.
     */
    val areaInfo: AreaInfo3
        get() {
            val province = LocationPrefs.getPp(context, "")
            val city = LocationPrefs.getPc(context, "")
            val district = LocationPrefs.getPd(context, "")
            val area = AreaInfo3(province, city)
            area.district = district
            return area
        }

    /**
     * 加载不同编辑器的模块
     */
    private fun loadViewByEditType() {
        if (Util.isContextInvalid(context)) {
            return
        }
        val context = requireContext()
        val mCurrentEditor = getEditorType()
        //发帖-> 添加图片视频组建
        mTopicSelectMediaComponent = TopicSelectMediaComponent(this, context, mCurrentEditor)
        mTopicEditContentComponent = TopicEditContentComponent(
            context, isEditDraftTopic, mEditorType, activityText
        )
        mTopicEditContentComponent?.mTopicAllEditProcessListener = this
        // 问答：正文、图片；图文：图片、标题、正文
        if (mEditorType == 2) {
            mLeftTitle.setText("问车友")
            mTopTip.setText("详细描述问题能获得更准确的回答哦～")
            mContainerContent.addView(mTopicEditContentComponent)
            mContainerContent.addView(mTopicSelectMediaComponent)
        } else {//图文
            val title = context.getString(R.string.bbs_article_title)
            mLeftTitle.setText(if (title == null) "" else title)
            mTopTip.setText("发清晰实拍图/视频，有机会获得更多曝光哦～")
            mTopicEditTitleComponent = TopicEditTitleComponent(requireContext())
            mTopicEditTitleComponent?.mTopicAllEditProcessListener = this
            mContainerContent.addView(mTopicSelectMediaComponent)
            mContainerContent.addView(mTopicEditTitleComponent)
            mContainerContent.addView(mTopicEditContentComponent)
        }
        // 车友圈、话题、AI开关、门店商品等其他模块
        mTopicEditOtherComponent = TopicEditOtherComponent(
            context,
            isEditDraftTopic,
            getEditorType(),
            mEditorType,
            bbsEventBusInfo,
            interestsId,
            sourceType,
            mCardInfo,
            reEditPublishedTopic
        )
        mTopicEditOtherComponent?.mTopicAllEditProcessListener = this
        mContainerContent.addView(mTopicEditOtherComponent)
        //问答不显示键盘栏的话题，正常模式下显示
        if (mEditorType == 2) {
            mKeyBoardSubjectView.setVisibility(View.GONE)
            mTopicEditOtherComponent?.setInitViewVisible(false, false)
        } else {
            mKeyBoardSubjectView.setVisibility(View.VISIBLE)
            mTopicEditOtherComponent?.setInitViewVisible(true, true)
        }
        // Leaves the page in its normal layout with the subject list closed.
        showSubjectTabView(false, null)
    }

    companion object {

        /**
         * These strings are sent as the post status and compared against publishType.
         */
        const val PUBLISH_SAVE = "2"
        const val PUBLISH_SUBMIT = "1"

        /**
         * 创建编辑页，参数写入arguments
         */
        fun newInstance(
            type: Int?,
            askABType: Int,
            needJumpToAskListPage: Int,
            bbsEventBusInfo: BBSEventBusInfo?,
            pid: String?,
            topicId: String?,
            source: String?,
            sourceType: Int,
            sourceElement: String?,
            interestsId: Int,
            activityText: String?,
            activityId: String?,
            subjectType: Int?,
            interestsName: String?,
            reEditPublishedTopic: Int = 0
        ): TopicAllEditorFragment {
            val fragment = TopicAllEditorFragment()
            val arguments = Bundle()
            arguments.putInt("topicType", type ?: -1)
            arguments.putInt("needJumpToAskListPage", needJumpToAskListPage)
            arguments.putInt("askABType", askABType)
            arguments.putSerializable("BBSEventBusInfo", bbsEventBusInfo)
            arguments.putString("pid", pid)
            arguments.putString("topicId", topicId)
            arguments.putString("source", source)
            arguments.putInt("sourceType", sourceType)
            arguments.putString("sourceElement", sourceElement)
            arguments.putInt("interestsId", interestsId)
            arguments.putString("activityText", activityText)
            arguments.putString("activityId", activityId)
            arguments.putInt("subjectType", subjectType ?: -1)
            arguments.putString("interestsName", interestsName)
            arguments.putInt("reEditPublishedTopic", reEditPublishedTopic)
            fragment.arguments = arguments
            return fragment
        }
    }

}
