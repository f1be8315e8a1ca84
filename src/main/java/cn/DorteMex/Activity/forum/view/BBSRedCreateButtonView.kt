/*
 * Draws the forum's red "create post" button and two kinds of hint bubbles above it, and routes
 * taps to login, a publish dialog or a publish page. The host picks a source type with
 * setCommentBubbleSource or setActivityBubbleSource. That type decides which bubble config is read
 * and which tracking element ids are sent. The comment bubble is built from a JSON list cached in
 * SharedPreferences under "bubble_entity". The activity bubble comes from the view model's
 * getValidRule request, and only one of the two can show for a user: the comment bubble is shown
 * only outside the ABTestCode.bbsActivityBubble group, the activity bubble only inside it.
 * Process-wide state in AppConfig and time stamps in SpUtil limit how often each bubble appears.
 */
package cn.DorteMex.Activity.forum.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import config.AppConfig

import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.forum.dialog.BBSPublishContentDialog
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import cn.DorteMex.Activity.forum.model.BBSActivityOperationBean
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BBSInformCmsData
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.viewmodel.BBSRedCreateButtonViewModel
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util

import com.dortemex.ab.ABTuhuManager
import com.youth.banner.util.LogUtils

import app.router3.Router2
import app.bbs.helper.trackCreateBubbleClick
import app.bbs.helper.trackCreateBubbleShow
import app.bbs.helper.trackCreateContentClick

import java.util.Date

import net.tsz.afinal.common.observable.BaseObserver

class BBSRedCreateButtonView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), View.OnClickListener {
    private lateinit var ivCreateButton: ImageView
    private lateinit var llBubbleGroup: LinearLayout
    private lateinit var ivBubble: ImageView
    private lateinit var tvBubble: THDesignTextView
    private lateinit var icBubbleClose: IconFontTextView
    private var mBBSEventBusInfo: BBSEventBusInfo? = null
    /**
     * One dialog instance is kept for the view's lifetime and reused on every open; its arguments
     * are replaced before each show.
     */
    private lateinit var bbsPublishContentDialog: BBSPublishContentDialog
    private lateinit var rlActivityBubbleGroup: RelativeLayout
    private lateinit var ivActivityBubble: ImageView
    private lateinit var tvActivityMainTitle: THDesignTextView
    private lateinit var tvArrow: THDesignIconFontTextView
    private lateinit var tvActivitySubTitle: THDesignTextView
    private lateinit var iconActivityClose: THDesignIconFontTextView
    private lateinit var rlCreateTopicButton: RelativeLayout
    /**
     * Last rule returned by getValidRule; the bubble click handler reads its id, jumpLink,
     * guideCopy and publishType.
     */
    private var mBBSActivityBubbleInfo: BBSActivityOperationBean? = null
    private lateinit var tvCommentDurableBubble: THDesignTextView
    /**
     * Set by changeButtonType; on a create-button tap, true sends the user to the evaluation
     * publish URL and false opens the publish dialog.
     */
    private var isCommentCreateButton = false
    /**
     * Stores the last value passed to setCommentBubbleSource or setActivityBubbleSource, and the
     * bubble show and click tracking branches key on it; values with no branch send no tracking
     * event.
     */
    private var bubbleSourceType = 0

    /**
     * Passed to the publish dialog as "backToCircleTab", with 0 when it was never set.
     */
    var backToCircleTab: Int? = null
    /**
     * A fresh AnimationSet is created for every fade-out and holds a single AlphaAnimation, so
     * repeated dismissals each play the same fade.
     */
    private var animationSet = AnimationSet(true)
    private var mCreateButtonInfo: BBSTabBar? = null
    /**
     * Bound to the main looper so the delayed 30-second dismissal touches views on the UI thread;
     * its queue is cleared in onDetachedFromWindow.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from the start to the end of a fade-out, so disMissActivityBubble does not start a
     * second fade on a bubble that is already fading.
     */
    private var isAnimationPlaying = false
    /**
     * Assigned only when the view is created inside a FragmentActivity. setActivityBubbleSource
     * reaches getValidRule through this property, so it needs that kind of host.
     */
    private lateinit var bbsRedCreateButtonViewModel: BBSRedCreateButtonViewModel

    init {
        // Views are bound first so every lateinit view field is set before any public setter can
        // be called.
        initView(context)
        if (context is FragmentActivity) {
            bbsRedCreateButtonViewModel =
                ViewModelProviders.of(context).get(BBSRedCreateButtonViewModel::class.java)
        }
    }

    private fun disMissCommentBubble() {
        llBubbleGroup.visibility = GONE
    }

    /**
     * sourceType is the rule position taken from setActivityBubbleSource (1, 2 or 3), not the
     * bubble source type itself.
     */
    private fun getActivityOperationBubbleInfo(sourceType: Int) {
        //运营气泡投放 测试实验
        if (!isCommentTest() || !UserUtil.getInstance().isLoggedIn) {
            disMissActivityBubble()
            return
        }
        // Two process-wide guards: once any non-like activity bubble has been shown, none is
        // requested again; and a position is requested only once after it succeeds. For example,
        // sources 1 and 4 both map to position 2, so after position 2 succeeds for one of them,
        // the other makes no request.
        if (AppConfig.activityBubbleShown || AppConfig.rulePositionId.contains(sourceType)) {
            disMissActivityBubble()
            return
        }
        bbsRedCreateButtonViewModel.getValidRule(sourceType)
            .subscribe(object :
                BaseObserver<Response<BBSActivityOperationBean>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    data: Response<BBSActivityOperationBean>?
                ) {
                    // The position is cached only on a successful, non-empty response, so a failed
                    // or empty reply lets a later call retry the same position.
                    if (isSuccess && null != data && data.isSuccessful && null != data.data) {
                        mBBSActivityBubbleInfo = data.data
                        setActivityOperationBubble(data.data)
                        //已请求规则缓存
                        AppConfig.rulePositionId
                            .add(sourceType)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.e("getValidRule请求失败")
                }
            })
    }

    //传递发帖内容信息
    private fun getPublishTopicInfo(bbsEventBusInfo: BBSEventBusInfo?): Bundle {
        // With a null info only "backToCircleTab" and the string keys (holding null values) are
        // written; the int keys are left out, so readers get their own defaults for them.
        val sourcesBundle = Bundle()
        if (bbsEventBusInfo != null) {
            sourcesBundle.putInt("sourceType", bbsEventBusInfo.sourceType)
        }
        if (bbsEventBusInfo != null) {
            sourcesBundle.putInt("boardId", bbsEventBusInfo.boardId)
        }
        sourcesBundle.putString("boardName", bbsEventBusInfo?.boardName)
        if (bbsEventBusInfo != null) {
            sourcesBundle.putInt("carRelevantID", bbsEventBusInfo.carRelevantID)
        }
        sourcesBundle.putString("carRelevantName", bbsEventBusInfo?.carRelevantName)
        sourcesBundle.putString("sourceElement", bbsEventBusInfo?.sourceElement)
        sourcesBundle.putSerializable("themeData", bbsEventBusInfo?.themeData)
        if (bbsEventBusInfo != null) {
            sourcesBundle.putInt("subjectId", bbsEventBusInfo.subjectID)
        }
        sourcesBundle.putString("subjectName", bbsEventBusInfo?.subjectName)
        sourcesBundle.putInt("backToCircleTab", backToCircleTab ?: 0)
        return sourcesBundle
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.layout_bbs_red_create_topic_button, this)
        ivCreateButton = findViewById(R.id.iv_create_topic)
        llBubbleGroup = findViewById(R.id.ll_bubble_group)
        ivBubble = findViewById(R.id.iv_bubble)
        tvBubble = findViewById(R.id.tv_bubble)
        icBubbleClose = findViewById(R.id.icon_bubble_close)
        rlActivityBubbleGroup = findViewById(R.id.rl_activity_operation_bubble_group)
        ivActivityBubble = findViewById(R.id.iv_activity_operation)
        tvActivityMainTitle = findViewById(R.id.tv_activity_operation_main_title)
        tvArrow = findViewById(R.id.tv_arrow)
        tvActivitySubTitle = findViewById(R.id.tv_activity_operation_sub_title)
        iconActivityClose = findViewById(R.id.icon_activity_operation_close)
        rlCreateTopicButton = findViewById(R.id.rl_create_topic_button)
        tvCommentDurableBubble = findViewById(R.id.tv_comment_durable_bubble)
        bbsPublishContentDialog = BBSPublishContentDialog()
        //添加点击事件
        rlActivityBubbleGroup.setOnClickListener(this)
        iconActivityClose.setOnClickListener(this)
        ivCreateButton.setOnClickListener(this)
        icBubbleClose.setOnClickListener(this)
    }

    /**
     * 是否为气泡投放测试
     */
    private fun isCommentTest(): Boolean {
        return ABTuhuManager.getInstance().isInGroup(ABTestCode.bbsActivityBubble)
    }

    //打开发帖弹窗
    private fun openPublishContentDialog() {
        bbsPublishContentDialog.arguments = getPublishTopicInfo(mBBSEventBusInfo)
        val tag = bbsPublishContentDialog.javaClass.name
        val activity: FragmentActivity? = context as? FragmentActivity
        val manager = activity?.getSupportFragmentManager() ?: return
        var isAdded = false

        if (bbsPublishContentDialog.isAdded) {
            isAdded = true
        } else if (bbsPublishContentDialog.isVisible) {
            isAdded = true
        } else if (bbsPublishContentDialog.isRemoving) {
            isAdded = true
        } else if (manager.findFragmentByTag(tag) != null) {
            isAdded = true
        } else {
            bbsPublishContentDialog.show(manager, tag)
        }
        if (isAdded) {
            manager.beginTransaction().remove(bbsPublishContentDialog).commitAllowingStateLoss()
        }
    }

    /**
     * Undoes setCommentDurableBubble: hides the reward label and sets the button's right margin
     * back from 4dp to 12dp.
     */
    private fun resetCommentBubble() {
        tvCommentDurableBubble.visibility = GONE
        var layoutParams =
            rlCreateTopicButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = DisplayUtil.dp2px(
            getContext(), 12f
        )
        rlCreateTopicButton.layoutParams = layoutParams
    }

    //运营气泡设置
    private fun setActivityOperationBubble(operationBean: BBSActivityOperationBean) {
        // The bean's refuseShowBackup check can veto the bubble before any throttling stamp is
        // written.
        if (operationBean.refuseShowBackup()) {
            disMissActivityBubble()
            return
        }
        //点赞气泡7天展示一次
        if (operationBean.getPublishType() == 3) {
            // For publish type 3, the first showing stores the current time. Later ones show only
            // when TextUtil.daysBetweenDates from that stamp is greater than 7, and then store the
            // time again. With a stamp 5 days old the bubble is dismissed; with one 8 days old it
            // shows and the stamp moves to now.
            if (SpUtil.getLong(
                    getContext(),
                    "bubble_activity_operation_show_time",
                    0
                ) == 0L
            ) {
                SpUtil.putLong(context, "bubble_activity_operation_show_time", System.currentTimeMillis())
            } else {
                val itemDate =
                    SpUtil.getLong(
                        context,
                        "bubble_activity_operation_show_time",
                        0
                    )
                if (TextUtil.daysBetweenDates(
                        Date(itemDate),
                        Date(System.currentTimeMillis())
                    ) > 7
                ) {
                    SpUtil.putLong(context, "bubble_activity_operation_show_time", System.currentTimeMillis())
                } else {
                    disMissActivityBubble()

                    return
                }
            }
        }
        // An empty or null picture URL falls back to the gray placeholder drawable, which is also
        // the placeholder Glide uses while the URL loads.
        if (operationBean.getPic().isNullOrEmpty()) {
            ivActivityBubble.setImageResource(cn.dortemex.kf.R.drawable.ued_place_holder_gray_size40)
        } else {
            GlideImageLoader.with(
                context
            )
                .loadWithPlaceholder(
                    cn.dortemex.kf.R.drawable.ued_place_holder_gray_size40,
                    operationBean.getPic(),
                    ivActivityBubble
                )
        }
        // The like bubble uses fixed text plus the like count. Arrow and subtitle visibility are
        // changed only in the other branch, so for type 3 they keep whatever state they had
        // before.
        if (operationBean.getPublishType() == 3) {
            tvActivityMainTitle.text = "期待您的新帖"
            tvActivitySubTitle.text = StringBuilder("新获得了")
                .append(operationBean.getLikeCount())
                .append("个赞")
                .toString()
        } else {
            // The title goes through TextUtil.truncate with a limit of 14.
            tvActivityMainTitle.text = TextUtil.truncate(operationBean.getTitle(), 14)
            //有标题显示箭头，有副标题显示副标题
            tvArrow.visibility = if (operationBean.getTitle().isNullOrEmpty()) GONE else VISIBLE
            tvActivitySubTitle.text = operationBean.getSubTitle()
            tvActivitySubTitle.visibility =
                if (operationBean.getSubTitle().isNullOrEmpty()) GONE else VISIBLE
        }
        var layoutParams =
            rlActivityBubbleGroup.layoutParams
        // The bubble gets a fixed 207dp width, and the button is moved up by a -24dp top margin;
        // the fade-out's end handler puts that margin back to 0.
        layoutParams.width = DisplayUtil.dp2px(getContext(), 207f)
        rlActivityBubbleGroup.layoutParams = layoutParams
        val layoutParams1 =
            rlCreateTopicButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams1.topMargin = DisplayUtil.dp2px(getContext(), -24f)
        rlCreateTopicButton.layoutParams = layoutParams1
        rlActivityBubbleGroup.visibility = VISIBLE
        // Only non-like bubbles set the process-wide shown flag, so a type 3 like bubble does not
        // block a later activity bubble.
        if (operationBean.getPublishType() != 3) {
            AppConfig.activityBubbleShown = true
        }
        // Like bubbles are tracked with id "-1"; the click tracking in onClick uses the same rule.
        var id = "-1"
        if (operationBean.getPublishType() != 3) {
            id = operationBean.getId().toString()
        }
        // Sources 4 and 6 share one element id and are told apart by the third argument, "1" or
        // "2"; other source types send no show event.
        when (bubbleSourceType) {
            0 -> trackCreateBubbleShow("a1.b269.c234.d147.showElement", id, null)

            1 -> trackCreateBubbleShow("a1.b435.c967.showElement", id, null)

            4 -> trackCreateBubbleShow("a1.b436.c966.showElement", id, "1")

            6 -> trackCreateBubbleShow("a1.b436.c966.showElement", id, "2")
        }
        //气泡展示30s后自动隐藏气泡
        handler.postDelayed({ disMissActivityBubble() }, (30 * 1000).toLong())
    }

    /**
     * 显示发布按钮上方的气泡
     */
    private fun setBubbleInfoCms(position: String) {
        val isLogin = UserUtil.getInstance().isLoggedIn
        // Hidden when logged out or when the user is in the activity-bubble test group, the
        // opposite condition from getActivityOperationBubbleInfo, so only one bubble kind can
        // appear for a user.
        if (!isLogin || isCommentTest()) {
            llBubbleGroup.visibility = GONE
            return
        }
        // An empty or missing cached string leaves the list null, and the bubble is then hidden
        // below.
        val bbsInformCmsDataListStr = SpUtil.getString(
            context,
            "bubble_entity",
            ""
        )
        var informCmsDataList: List<BBSInformCmsData>? = null
        if (!TextUtil.isEmpty(bbsInformCmsDataListStr)) {
            informCmsDataList = JsonUtil.parseList(
                bbsInformCmsDataListStr,
                BBSInformCmsData::class.java
            )
        }
        var informCmsDataBubble: BBSInformCmsData? = null
        //按数据展示位置查找气泡配置
        if (informCmsDataList != null && informCmsDataList.size > 0) {
            // Only the first entry whose position matches is used; later duplicates for the same
            // position are ignored.
            for (informCmsData in informCmsDataList) {
                if (position == informCmsData.position) {
                    informCmsDataBubble = informCmsData
                    break
                }
            }
        }
        if (informCmsDataBubble == null || informCmsDataBubble.content == null || informCmsDataBubble.content!!.isEmpty()) {
            llBubbleGroup.visibility = GONE
            return
        }
        //气泡显示时间判断
        if (SpUtil.getLong(
                context,
                "bubble_show_time",
                0
            ) == 0L
        ) {
            SpUtil.putLong(context, "bubble_show_time", System.currentTimeMillis())
        } else {
            val maxShowDay = informCmsDataBubble.pushIntervalDay
            val itemDate = SpUtil.getLong(
                context,
                "bubble_show_time",
                0
            )
            if (TextUtil.daysBetweenDates(
                    Date(itemDate),
                    Date(System.currentTimeMillis())
                ) <= maxShowDay &&
                maxShowDay > 0
            ) {
                llBubbleGroup.visibility = GONE
                return
            } else {
                SpUtil.putLong(context, "bubble_show_time", System.currentTimeMillis())
            }
        }
        val contents = informCmsDataBubble.content!!
        // An "image" entry loads into the bubble icon and a "string" entry is rendered as HTML
        // into the text. When several entries share a type the last one wins, and entries of any
        // other type are ignored.
        for (content in contents) {
            if ("image" == content.type) {
                GlideImageLoader.with(context)
                    .load(content.content, ivBubble)
            } else if ("string" == content.type) {
                tvBubble.text = Html
                    .fromHtml(if (TextUtil.isEmpty(content.content)) {
                        ""
                    } else {
                        content.content
                    })
            }
        }
        llBubbleGroup.visibility = VISIBLE
        //气泡展示埋点
        when (bubbleSourceType) {
            0 -> trackCreateBubbleShow(
                "a1.b269.c234.d147.showElement",
                null, null
            )

            1 -> trackCreateBubbleShow(
                "a1.b435.c967.showElement",
                null, null
            )

            2 -> trackCreateBubbleShow(
                "a1.b435.c972.showElement",
                null, null
            )

            4 -> trackCreateBubbleShow(
                "a1.b436.c966.showElement",
                null, null
            )

            5 -> trackCreateBubbleShow(
                "a1.b436.c971.showElement",
                null, null
            )

            6 -> trackCreateBubbleShow(
                "a1.b436.c969.showElement",
                null, null
            )
        }
    }

    /**
     * Shows a "领N元" reward label beside the button for the matching CMS entry, without the login
     * check or time throttling used by setBubbleInfoCms. For an amount of 5 the text is "领5元". A
     * missing entry or an amount of 0 or less resets the label and margin instead.
     */
    private fun setCommentDurableBubble(position: String) {
        val bbsInformCmsDataListStr = SpUtil.getString(
            context,
            "bubble_entity",
            ""
        )
        var informCmsDataList: List<BBSInformCmsData>? = null
        if (!TextUtil.isEmpty(bbsInformCmsDataListStr)) {
            informCmsDataList = JsonUtil.parseList(
                bbsInformCmsDataListStr,
                BBSInformCmsData::class.java
            )
        }
        var informCmsDataBubble: BBSInformCmsData? = null
        //按数据展示位置查找气泡配置
        if (informCmsDataList != null && informCmsDataList.size > 0) {
            for (informCmsData in informCmsDataList) {
                if (position == informCmsData.position) {
                    informCmsDataBubble = informCmsData
                    break
                }
            }
        }
        if (informCmsDataBubble == null || informCmsDataBubble.amount <= 0) {
            resetCommentBubble()
            return
        }
        val content = StringBuilder()
        content.append("领").append(informCmsDataBubble.amount).append("元")
        tvCommentDurableBubble.text = content.toString()
        tvCommentDurableBubble.visibility = VISIBLE
        val layoutParams =
            rlCreateTopicButton.layoutParams as ViewGroup.MarginLayoutParams
        // The 4dp right margin makes room for the label; resetCommentBubble sets it back to 12dp.
        layoutParams.rightMargin = DisplayUtil.dp2px(getContext(), 4f)
        rlCreateTopicButton.layoutParams = layoutParams
    }

    /**
     * Besides swapping the icon, this flag decides where a tap on the create button goes in
     * onClick.
     */
    fun changeButtonType(isCommentCreateButton: Boolean) {
        this.isCommentCreateButton = isCommentCreateButton
        if (isCommentCreateButton) {
            ivCreateButton.setImageResource(R.drawable.ic_create_comment_topic)
        } else {
            ivCreateButton.setImageResource(R.drawable.ic_create_topic)
        }
    }

    /**
     * 计算消失动画
     */
    fun disMissActivityBubble() {
        // Does nothing when the bubble is already gone or a fade is running, so the 30-second
        // timer, the close icon, a bubble click and a create-button tap can all call it without
        // conflict.
        if ((rlActivityBubbleGroup.visibility != GONE) && !isAnimationPlaying) {
            val hiddenAnimation = AlphaAnimation(1.0f, 0.0f)
            animationSet = AnimationSet(true)
            animationSet.duration = 1000
            animationSet.fillBefore = true
            animationSet.addAnimation(hiddenAnimation)
            rlActivityBubbleGroup.startAnimation(animationSet)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    isAnimationPlaying = true
                }

                // Once the 1000 ms fade ends, the bubble is set to GONE and the -24dp top margin
                // set in setActivityOperationBubble goes back to 0, letting the button drop back
                // into place.
                override fun onAnimationEnd(animation: Animation?) {
                    rlActivityBubbleGroup.visibility = GONE
                    isAnimationPlaying = false
                    val layoutParams =
                        rlCreateTopicButton.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 0f)
                    rlCreateTopicButton.layoutParams = layoutParams
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rl_activity_operation_bubble_group -> {
                val bun = Bundle()
                // When no rule has been stored, "activityId" becomes the string "null", because
                // toString on a null receiver returns that text.
                bun.putString("activityText", mBBSActivityBubbleInfo?.guideCopy)
                bun.putString("sourceElement", "17a")
                bun.putString("activityId", mBBSActivityBubbleInfo?.id.toString())
                //有跳转链接直接跳转，没有则按发布类型跳转
                if (mBBSActivityBubbleInfo?.jumpLink.isNullOrEmpty()) {
                    when (mBBSActivityBubbleInfo?.publishType) {
                        1 -> Router2.fromUrl("tuhu:///bbs/topic/create?type=4")
                            .putExtras(bun)
                            .navigate(context)

                        0 ->                                     //评测
                            Router2.fromUrl(EwOrNaUrlGlobalConfig.communityEvaluatePublish.url)
                                .putExtras(bun)
                                .navigate(context)

                        2 ->
                            Router2.fromUrl("tuhu:///bbs/topic/create?type=2")
                                .putExtras(bun)
                                .navigate(context)

                        else -> openPublishContentDialog()
                    }
                } else {
                    Router2.fromUrl(mBBSActivityBubbleInfo?.jumpLink)
                        .putExtras(bun)
                        .navigate(context)
                }
                //气泡点击埋点
                when (bubbleSourceType) {
                    0 -> trackCreateBubbleClick(
                        "a1.b269.c234.d147.clickElement",
                        if (mBBSActivityBubbleInfo?.publishType != 3) mBBSActivityBubbleInfo?.id
                            .toString() + "" else "-1", null
                    )

                    1 -> trackCreateBubbleClick(
                        "a1.b435.c967.clickElement",
                        if (mBBSActivityBubbleInfo?.publishType != 3) mBBSActivityBubbleInfo?.id
                            .toString() + "" else "-1", null
                    )

                    4 -> trackCreateBubbleClick(
                        "a1.b436.c966.clickElement",
                        if (mBBSActivityBubbleInfo?.publishType != 3) mBBSActivityBubbleInfo?.id
                            .toString() + "" else "-1", "1"
                    )

                    6 -> trackCreateBubbleClick(
                        "a1.b436.c966.clickElement",
                        if (mBBSActivityBubbleInfo?.publishType != 3) mBBSActivityBubbleInfo?.id
                            .toString() + "" else "-1", "2"
                    )
                }
                // The bubble fades out after navigating and tracking, so a bubble that was tapped
                // is not left on screen.
                disMissActivityBubble()
            }

            R.id.iv_create_topic -> {
                // Taps are dropped when the context is no longer usable or when ClickUtil reports
                // a fast repeat click.
                if (Util.isContextInvalid(
                        getContext()
                    ) || ClickUtil.isFastClick()
                ) {
                    return
                }
                val tipClickContent: String
                val tipContent: String
                // The tracking text is the comment bubble's text only when that bubble is visible
                // at the moment of the tap; otherwise an empty string is sent with the "空" label.
                if (llBubbleGroup.visibility == VISIBLE) {
                    tipContent = this.tvBubble.text.toString()
                    tipClickContent = "活动引导"
                } else {
                    tipContent = ""
                    tipClickContent = "空"
                }
                trackCreateContentClick(tipContent, tipClickContent)
                // Both bubbles are dismissed before the login check, so they go away even when the
                // tap leads to the login screen.
                disMissCommentBubble()
                disMissActivityBubble()

                //点击发帖触发登陆
                if (!UserUtil.getInstance().isLoggedIn ||
                    TextUtil
                        .isEmpty(
                            MyCenterUtil
                                .getForumUserId()
                        )
                ) {
                    getContext().startActivity(
                        Intent(
                            getContext(),
                            LoginActivity::class.java
                        )
                    )
                    ActivityAnimUtil
                        .overrideTransition(
                            cn.dortemex.kf.R.anim.push_left_in,
                            cn.dortemex.kf.R.anim.push_left_out
                        )
                    return
                }
                if (isCommentCreateButton) {
                    //点击评测按钮
                    val url = EwOrNaUrlGlobalConfig.communityEvaluatePublish.url
                    //直接跳转至评测发布页
                    if (!TextUtils.isEmpty(url)) {
                        // Query parameters are added to the configured evaluation URL. Source 2
                        // adds sourceElement=2f and source 5 adds 3f. circleId is always added and
                        // reads "null" when setCreateButtonInfo was never called. circleName is
                        // added only when not empty. An empty configured URL makes the tap do
                        // nothing.
                        val builder = Uri.parse(url)?.buildUpon()
                        if (builder != null) {
                            if (bubbleSourceType == 2) {
                                builder.appendQueryParameter(
                                    "sourceElement",
                                    "2f"
                                )
                            } else if (bubbleSourceType == 5) {
                                builder.appendQueryParameter(
                                    "sourceElement",
                                    "3f"
                                )
                            }
                            builder.appendQueryParameter(
                                "circleId",
                                mCreateButtonInfo?.circleId.toString()
                            )
                            if (!TextUtils.isEmpty(mCreateButtonInfo?.circleName)) {
                                builder.appendQueryParameter(
                                    "circleName",
                                    mCreateButtonInfo?.circleName
                                )
                            }
                            Router2.fromUrl(builder.build().toString())
                                .navigate(context)
                        }
                    }
                    // 点击话题按钮 弹出发帖弹框
                } else {
                    openPublishContentDialog()
                }
            }

            R.id.icon_activity_operation_close ->                 //气泡点关闭击
            {
                disMissActivityBubble()
            }

            R.id.icon_bubble_close ->                 //点击关闭气泡
            {
                disMissCommentBubble()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes pending 30-second dismissals so they cannot run against a view that has left the
        // window.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Maps the source type to a rule position: 0 to 1, 1 and 4 to 2, and 6 to 3. Any other value
     * is stored for tracking but makes no request.
     */
    fun setActivityBubbleSource(bubbleSourceType: Int) {
        this.bubbleSourceType = bubbleSourceType
        when (bubbleSourceType) {
            0 -> getActivityOperationBubbleInfo(1)

            1 ->
                getActivityOperationBubbleInfo(2)

            4 ->
                getActivityOperationBubbleInfo(2)

            6 ->
                getActivityOperationBubbleInfo(3)
        }
    }

    fun setBBSEventBusInfo(bbsEventBusInfo: BBSEventBusInfo) {
        mBBSEventBusInfo = bbsEventBusInfo
    }

    /**
     * Position keys are chosen by source: 0 reads "GroundPublishEntrance" and 1, 4, 6 read
     * "CirclePublishEntrance", each followed by a reset of the reward label. Source 3 only resets.
     * Sources 2 and 5 read "ReviewsPublishPage" and show the reward label inside the test group,
     * or the CMS bubble outside it.
     */
    fun setCommentBubbleSource(bubbleSourceType: Int) {
        this.bubbleSourceType = bubbleSourceType
        when (bubbleSourceType) {
            0 ->
            {
                setBubbleInfoCms("GroundPublishEntrance")
                resetCommentBubble()
            }

            1, 4,
            6 -> {
                setBubbleInfoCms("CirclePublishEntrance")
                resetCommentBubble()
            }

            3 ->
                resetCommentBubble()

            2,
            5 ->
            {
                //气泡实验
                if (isCommentTest()) {
                    setCommentDurableBubble("ReviewsPublishPage")
                } else {
                    setBubbleInfoCms("ReviewsPublishPage")
                }
            }
        }
    }

    /**
     * Stores the tab info read later for the evaluation URL's circleId and circleName; this call
     * does not change the view.
     */
    fun setCreateButtonInfo(createButtonInfo: BBSTabBar) {
        mCreateButtonInfo = createButtonInfo
    }
}
