/*
 * Shows one questionnaire card on the home screen and reports when it is seen and tapped. initData
 * picks the card's form from the QuestionnaireInfo: a gas-station or used-car card when other is
 * set, and otherwise initQuestionnaire lays out an ad, a yes/no row or a three-option row. Every
 * listed tap goes through onClick to options, which tracks the action and hides the card through
 * showView, and showView also stores a flag for the questionnaire id in SpUtil.
 * questionnaireExposeCell holds the exposure state and URLs, which are cleared when the card is
 * hidden. The view lookups work only after initView has inflated the layout, which both
 * constructors do first.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper
import cn.DorteMex.android.R
import cn.DorteMex.annotation.QuestionnaireInfoType
import cn.DorteMex.domain.home.QuestionnaireInfo
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.ScreenInfo
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.LogUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.home.cms.view.HomeAdvertiseView
import cn.DorteMex.Activity.home.cms.view.HomeGasStationView
import cn.DorteMex.Activity.home.cms.view.HomeUsedCarView
import com.airbnb.lottie.LottieAnimationView

class HomeQuestionnaireView : FrameLayout, View.OnClickListener {

    /**
     * Each getter calls findViewById on every access, so these views resolve only after initView
     * has inflated view_questionnaire into this frame.
     */
    private val v_home_head_root: RelativeLayout
        get() = findViewById<RelativeLayout>(R.id.v_home_head_root)

    private val ae_tuhu_logo: LottieAnimationView
        get() = findViewById<LottieAnimationView>(R.id.ae_tuhu_logo)

    private val close_questionnaire: ImageView
        get() = findViewById<ImageView>(R.id.close_questionnaire)

    private val iv_head_quotes: ImageView
        get() = findViewById<ImageView>(R.id.iv_head_quotes)

    private val iv_tuhu_bg: ImageView
        get() = findViewById<ImageView>(R.id.iv_tuhu_bg)

    private val iv_tuhu_logo: ImageView
        get() = findViewById<ImageView>(R.id.iv_tuhu_logo)

    private val ll_multi_option: LinearLayout
        get() = findViewById<LinearLayout>(R.id.ll_multi_option)

    private val ll_yes_no: LinearLayout
        get() = findViewById<LinearLayout>(R.id.ll_yes_no)

    private val tv_0: TextView
        get() = findViewById<TextView>(R.id.tv_0)

    private val tv_1: TextView
        get() = findViewById<TextView>(R.id.tv_1)

    private val tv_2: TextView
        get() = findViewById<TextView>(R.id.tv_2)

    private val tv_title: TextView
        get() = findViewById<TextView>(R.id.tv_title)

    private val v_ad: HomeAdvertiseView
        get() = findViewById<HomeAdvertiseView>(R.id.v_ad)

    private val v_gas_station: HomeGasStationView
        get() = findViewById<HomeGasStationView>(R.id.v_gas_station)

    private val v_no: ImageView
        get() = findViewById<ImageView>(R.id.v_no)

    private val v_used_car: HomeUsedCarView
        get() = findViewById<HomeUsedCarView>(R.id.v_used_car)

    private val v_yes: ImageView
        get() = findViewById<ImageView>(R.id.v_yes)

    companion object {
        var TAG: String = HomeQuestionnaireView::class.java.simpleName
    }

    /**
     * Id of the current questionnaire, or 0 when initData got null or an info without an id. It
     * forms part of the SpUtil key and is sent as a string with every tracking call.
     */
    private var questionnaireId = 0

    /**
     * Set only by a non-null initData call and never cleared, so onClick and options read whatever
     * info was passed last.
     */
    private var questionnaireInfo: QuestionnaireInfo? = null

    private val DURATION_TIME = 300

    var width_X = ScreenInfo.screenWidth

    /**
     * Exposure record for this card. initView starts it unexposed, initData marks it exposed and
     * fills uri and clickUrl, and showView(GONE) blanks those URLs again.
     */
    val questionnaireExposeCell: BaseCell<Any, View> = BaseCell()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initQuestionnaire(info: QuestionnaireInfo) {
        // Reads the questionnaireInfo field, which initData has already set to this same info
        // before calling here.
        HomeTrackHelper.trackQuestionnaireExpose(
            questionnaireInfo?.type,
            questionnaireId.toString(),
            questionnaireInfo?.text,
            questionnaireInfo?.jumpUrl
        )
        // An ad-type questionnaire shows only the ad view and leaves the logo, title and answer
        // rows untouched.
        if (info.type == QuestionnaireInfoType.Companion.adType()) {
            v_ad.initData(info)
            v_ad.visibility = VISIBLE
        } else {
            v_ad.visibility = GONE
            // A null or blank aeUrl falls back to the static image. Otherwise the Lottie animation
            // loads from aeUrl, and a failure is only logged.
            if (info.aeUrl.isNullOrBlank()) {
                ImageLoader.with(context).displayImage(info.imageUrl, iv_tuhu_logo)
                iv_tuhu_logo.visibility = VISIBLE
                ae_tuhu_logo.visibility = GONE
            } else {
                iv_tuhu_logo.visibility = GONE
                ae_tuhu_logo.visibility = VISIBLE
                ae_tuhu_logo.setFailureListener {
                    LogUtil.d("LottieCompositionFactory失败回调", it)
                }
                ae_tuhu_logo.setAnimationFromUrl(info.aeUrl)
            }
            tv_title.text = StringUtil.getStrNotNull(info.text)
            // Types other than yes/no and multi-option keep the row visibility and title settings
            // that an earlier call left.
            if (info.type == QuestionnaireInfoType.Companion.yesNoType()) {
                iv_head_quotes.visibility = GONE
                tv_title.setPadding(DensityUtil.dp2px(context, 6f), 0, 0, 0)
                ll_yes_no.visibility = VISIBLE
                ll_multi_option.visibility = GONE
                tv_title.maxLines = 1

            } else if (info.type == QuestionnaireInfoType.Companion.multiOptionType()) {
                iv_head_quotes.visibility = GONE
                tv_title.setPadding(DensityUtil.dp2px(context, 6f), 0, 0, 0)
                ll_yes_no.visibility = GONE
                ll_multi_option.visibility = VISIBLE
                // Each of the three option slots falls back to an empty string when options is
                // null or has no entry for that slot.
                tv_0.text = info.options?.getOrNull(0) ?: ""
                tv_1.text = info.options?.getOrNull(1) ?: ""
                tv_2.text = info.options?.getOrNull(2) ?: ""
                tv_title.maxLines = 1
            }
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_questionnaire, this)
        tv_0.setOnClickListener(this)
        tv_1.setOnClickListener(this)
        tv_2.setOnClickListener(this)
        v_yes.setOnClickListener(this)
        v_no.setOnClickListener(this)
        close_questionnaire.setOnClickListener(this)
        v_home_head_root.setOnClickListener(this)
        v_gas_station.setOnClickListener(this)
        v_used_car.setOnClickListener(this)
        v_ad.setOnClickListener(this)
        // A click on the frame itself only reports to Sensors. It does not go through onClick, so
        // it neither tracks a questionnaire action nor hides the card.
        setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Installs a no-op failure listener at creation. initQuestionnaire replaces it with a
        // logging one before it loads an animation URL.
        ae_tuhu_logo.setFailureListener {

        }
        questionnaireExposeCell.isExpose = false
    }

    /**
     * Shared end of every listed click. It sends the action and content together with the current
     * type, id and jumpUrl, then hides the card. showToast is true only for answer taps.
     */
    private fun options(action: String, content: String?, showToast: Boolean) {
        HomeTrackHelper.trackQuestionnaireClick(
            action,
            questionnaireInfo?.type, questionnaireId.toString(), content, questionnaireInfo?.jumpUrl
        )
        showView(GONE)
        if (showToast)
            NotifyMsgHelper.showMessage(context, "感谢反馈，我们将持续为您提供优质服务。")
    }

    /**
     * The flag is written for any visibility value passed in, not only GONE, and is keyed by id.
     * For example, id 42 gives HOME_QUESTIONNAIRE_TAG42, and every info without an id shares the
     * key for 0.
     */
    internal fun showView(visible: Int) {
        visibility = visible
        if (visibility == View.GONE) {
            questionnaireExposeCell.uri = ""
            questionnaireExposeCell.clickUrl = ""
        }
        SpUtil.putBoolean(
            "HOME_QUESTIONNAIRE_TAG$questionnaireId",
            true
        )//已经显示过的问卷也当做点了关闭 不再显示了
    }

    /**
     * 倒计时timeMillis毫秒后，关闭此问卷
     */
    fun delayFlow(timeMillis: Long) {
        // Runs on the main thread because showView changes visibility. A new scope is created on
        // each call, so calling this again starts a second timer.
        CoroutineScope(Dispatchers.Main).launch {
            delay(timeMillis)
            showView(GONE)
        }
    }

    fun initData(qInfo: QuestionnaireInfo?) {
        questionnaireExposeCell.isExpose = true
        questionnaireExposeCell.stringType = "77"
        // The id is reset even when qInfo is null, while questionnaireInfo keeps its earlier
        // value.
        questionnaireId = qInfo?.id ?: 0
        if (qInfo != null) {
            questionnaireInfo = qInfo
            questionnaireExposeCell.uri = qInfo.uri ?: ""
            questionnaireExposeCell.clickUrl = qInfo.jumpUrl ?: ""
            if (qInfo.hasClose == true) {
                close_questionnaire.visibility = VISIBLE
            } else {
                close_questionnaire.visibility = GONE
            }
            // showTime counts seconds. A missing showTime counts as 1, so the card closes after
            // 1000 ms, and a showTime of 5 gives 5000 ms.
            if (qInfo.autoClose == true) {
                delayFlow(
                    (qInfo.showTime ?: 1L) * 1000L
                )
            }

            // Both content cards are hidden first, so a reused view shows at most the one that
            // matches the new type.
            v_gas_station.visibility = GONE
            v_used_car.visibility = GONE
            // When other is set but the type is neither gas station nor used car, no card is
            // shown, yet an exposure is still tracked with an empty URL.
            if (qInfo.other != null) {
                var trackUrl = ""
                when {
                    qInfo.type == QuestionnaireInfoType.Companion.gasStationType() -> {
                        v_gas_station.visibility = VISIBLE
                        v_gas_station.initData(qInfo.other)
                        trackUrl = qInfo.other?.stationDetailUrl ?: ""
                    }
                    qInfo.type == QuestionnaireInfoType.Companion.usedCarType() -> {
                        v_used_car.visibility = VISIBLE
                        v_used_car.initData(qInfo.other)
                        trackUrl = qInfo.other?.url ?: ""
                    }
                }
                HomeTrackHelper.trackQuestionnaireExpose(
                    qInfo.type,
                    questionnaireId.toString(),
                    "",
                    trackUrl
                )
            } else {
                // Without other, the exposure is tracked inside initQuestionnaire instead, using
                // the info's text and jumpUrl.
                initQuestionnaire(qInfo)
            }

        } else {
            questionnaireExposeCell.uri = ""
            questionnaireExposeCell.clickUrl = ""
        }

        // The background image loads on every call, including when the info is null.
        ImageLoader.with(context)
            .loadImage("https://img3.cdn.example/orgrimmar/6618/txCSbNsmJ3Wxctjbyzvunw_w656_h136.png", iv_tuhu_bg)

    }

    override fun onClick(v: View) {
        when (v.id) {
            // An option tap sends the label currently shown in that slot, so tapping an empty slot
            // sends an empty string.
            R.id.tv_0 -> {
                options("点击", tv_0.text.toString(), true)
            }
            R.id.tv_1 -> {
                options("点击", tv_1.text.toString(), true)
            }
            R.id.tv_2 -> {
                options("点击", tv_2.text.toString(), true)
            }
            R.id.v_no -> {
                options("点击", "否", true)
            }
            R.id.v_yes -> {
                options("点击", "是", true)

            }
            // Closing tracks a different action with empty content and shows no thank-you message.
            R.id.close_questionnaire -> {
                options("关闭", "", false)
            }

            // Taps on the content cards or the header count as a click on the questionnaire text.
            // They then jump using the current uri and localTrackId, plus a URL chosen by type:
            // jumpUrl for ads, stationDetailUrl for gas stations, url for used cars, and empty for
            // any other type.
            R.id.v_ad,
            R.id.v_home_head_root,
            R.id.v_gas_station,
            R.id.v_used_car -> {
                options("点击", StringUtil.getStrNotNull(questionnaireInfo?.text), false)
                var trackUrl = ""
                when (questionnaireInfo?.type) {
                    QuestionnaireInfoType.Companion.adType() -> {
                        trackUrl = StringUtil.getStrNotNull(questionnaireInfo?.jumpUrl)
                    }
                    QuestionnaireInfoType.Companion.gasStationType() -> {
                        trackUrl = StringUtil.getStrNotNull(questionnaireInfo?.other?.stationDetailUrl)
                    }
                    QuestionnaireInfoType.Companion.usedCarType() -> {
                        trackUrl = StringUtil.getStrNotNull(questionnaireInfo?.other?.url)
                    }
                }
                // The cast requires the view's context to be an Activity. Any other context makes
                // it throw ClassCastException.
                ActivityJumpHelper.getInstance().trackAndJump(
                    context as Activity,
                    HomeTrackInfo(
                        StringUtil.getStrNotNull(questionnaireInfo?.uri),
                        trackUrl,
                        StringUtil.getStrNotNull(questionnaireInfo?.localTrackId)
                    )
                )
            }
        }
        // Runs after every branch, including for view ids not listed above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
