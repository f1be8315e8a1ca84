/*
 * Binds a service-order card to an inflated layout that holds two alternative card bodies.
 * setServiceCardData fills the first body from the order's status code: it picks a status label,
 * icon glyph, Lottie animation, button text and a styled detail line, then plays the animation.
 * setServiceCardDataVer2 fills the second body from server-supplied texts, a status image or
 * live-stream frame and three tappable rows, and hands two statuses back to the first method. Both
 * methods hide and collapse the card when given null, and both reset shared views first, because
 * one instance can be rebound with another order. The nested WifiDialog builder shows the shop's
 * network name and password in a fixed-width dialog.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.home.cms.cell.HomeServiceInShopCell
import cn.DorteMex.Activity.home.entity.HomeInShopServiceResponse
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.router.RouterUtil
import cn.DorteMex.view.dialog.DialogBase
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

import com.airbnb.lottie.LottieAnimationView
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

import org.json.JSONException
import org.json.JSONObject

/**
 * A FrameLayout whose three constructors all call initView. Every instance therefore holds both
 * card bodies and all the view ids used below, however it is created.
 */
class HomeServiceInShopView : FrameLayout {

    companion object {

        /**
         * A log tag kept in the companion, so all instances share it.
         */
        var TAG: String? = "HomeServiceInShopView"
    }

    /**
     * The text colours tv_status has in the layout, read once after inflation. Each bind reapplies
     * them, so a colour set for one status does not carry over to the next order shown.
     */
    private var statusTextColors: ColorStateList? = null
    /**
     * The same snapshot for the status glyph view iftv_status, restored on each bind of the first
     * body.
     */
    private var statusIconColors: ColorStateList? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Inflates with this view as parent and attaches the result, so every id below resolves
     * through findViewById on this view. The colour snapshots must be taken here, before any bind
     * changes the colours.
     */
    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.item_home_service_in_shop, this)
        statusTextColors = findViewById<THDesignTextView>(R.id.tv_status).textColors
        statusIconColors = findViewById<IconFontTextView>(R.id.iftv_status).textColors
    }

    /**
     * Shows the optional shop-number badge image in either card body. An empty or null url hides
     * the badge and clears its cached-url tag, so a later non-empty url always starts a fresh load
     * instead of matching a stale tag.
     */
    private fun showShopNumberLabel(
        shopNumberLabel: ImageView,
        shopNumberLabelUrl: String?
    ) {
        if (TextUtils.isEmpty(shopNumberLabelUrl)) {
            shopNumberLabel.visibility = View.GONE
            shopNumberLabel.setTag(cn.dortemex.kf.R.id.image_tag_id, null)
        } else {
            // the tag holds the url already shown, so the same image is not loaded again
            if ((shopNumberLabel.getTag(cn.dortemex.kf.R.id.image_tag_id) !== null) && (shopNumberLabel.getTag(
                    cn.dortemex.kf.R.id.image_tag_id
                ) is String) && TextUtils.equals(
                    (shopNumberLabel.getTag(cn.dortemex.kf.R.id.image_tag_id) as String?),
                    shopNumberLabelUrl
                )
            ) {
                // The url already matches the tag, so only visibility is restored. This is needed
                // because both binders hide the badge before calling here.
                shopNumberLabel.visibility = View.VISIBLE
            } else {
                // Otherwise a low-quality-mode load is started, with the view and the url passed
                // to ImageLoadTarget, which receives the result.
                ImageLoader2.createForContext(context).setLowQualityMode(true).loadDrawableCallback(shopNumberLabelUrl,
                        ImageLoadTarget(shopNumberLabel,shopNumberLabelUrl)

                )
            }
        }
    }

    /**
     * Fills the first card body. A null response hides the card and sets its height to 0;
     * otherwise the height goes back to WRAP_CONTENT. Assigning layoutParams to itself makes the
     * view apply the changed height, because editing the params object alone does not request a
     * new layout.
     */
    fun setServiceCardData(homeInShopServiceResponse: HomeInShopServiceResponse?) {
        if (homeInShopServiceResponse == null) {
            visibility = GONE
            layoutParams.height = 0
            layoutParams = layoutParams
            return
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = layoutParams
        visibility = VISIBLE
        // Each bind starts from the same baseline: first body shown, second hidden, static glyph
        // hidden, animation shown, badge hidden and the original colours back. The status branches
        // below then set only what differs from this.
        findViewById<RelativeLayout>(R.id.rl_card_ver1).visibility = VISIBLE
        findViewById<RelativeLayout>(R.id.rl_card_ver2).visibility = GONE
        findViewById<IconFontTextView>(R.id.iftv_status).visibility = View.INVISIBLE
        findViewById<LottieAnimationView>(R.id.ae_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_shop_number_label).visibility = View.GONE
        statusTextColors?.let { findViewById<THDesignTextView>(R.id.tv_status).setTextColor(it) }
        statusIconColors?.let { findViewById<IconFontTextView>(R.id.iftv_status).setTextColor(it) }
        val status = homeInShopServiceResponse.status
        findViewById<THDesignTextView>(R.id.tv_store_info).text =
            homeInShopServiceResponse.shopName ?: ""
        // The shop name is capped at 221/375 of the screen width. On a 1080-pixel-wide screen that
        // is 1080 * 221 / 375 = 636.48, truncated to 636 pixels.
        findViewById<THDesignTextView>(R.id.tv_store_info).maxWidth =
            (AppState.screenWidth * 221.0f / 375).toInt()
        findViewById<THDesignTextView>(R.id.tv_desc).text =
            homeInShopServiceResponse.promptDocument ?: ""
        // The detail line under the status. A status with no branch below leaves it empty, while
        // its label, glyph, animation and button keep whatever an earlier bind set.
        var tv_queue: SpannableStringBuilder? = SpannableStringBuilder("")

        // The exception summary is built before the status switch, though only FINISH_CHECK and
        // FINISH_QUALITY append it to the detail line. A null count leaves it empty, 0 gives the
        // no-exception text, and a positive count puts the number between a two-character prefix
        // and a suffix.
        var tv_status: SpannableStringBuilder = SpannableStringBuilder("")
        if (homeInShopServiceResponse.checkExceptionNum != null) {
            if (homeInShopServiceResponse.checkExceptionNum == 0) {
                    tv_status.append("未发现异常")
            } else if ((homeInShopServiceResponse.checkExceptionNum ?: 0) > 0) {
                tv_status.append(
                    "发现" + homeInShopServiceResponse.checkExceptionNum + "项"
                )
                // The spans cover only the digits. The prefix is two characters, so for a count of
                // 12 the range runs from 2 to 2 + 2 = 4. The size span below uses the same range
                // at 15, with the true flag meaning dip units.
                tv_status.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ff270a")),
                    2,
                    2 + (homeInShopServiceResponse.checkExceptionNum.toString() + "").length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_status.setSpan(
                    AbsoluteSizeSpan(15, true),
                    2,
                    2 + (homeInShopServiceResponse.checkExceptionNum.toString() + "").length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // FINISH_QUALITY gets a different suffix from every other status. This check sits
                // inside the positive-count branch, so a zero count gives every status the same
                // text.
                if ("FINISH_QUALITY" == status) {
                    tv_status.append("安全隐患未解决")
                } else {
                    tv_status.append("异常")
                }
            }
        }
        // Status codes are compared as exact strings, and a null or unknown status matches no
        // branch. Every branch sets the label, a glyph string and the button text. All but
        // SUSPEND_CONSTRUCTION also set an animation asset. The clock asset always pairs with
        // icon_bbs_time, and the check asset with address_list_select_action.
        when (status) {
            "WAIT_RESERVE" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "预约到店"
                // The glyph is set even though iftv_status stays invisible from the baseline; only
                // SUSPEND_CONSTRUCTION makes it visible.
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                // setAnimation takes the asset name stored in a string resource. Playback starts
                // only after the switch, once the final visibility is known.
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_clock_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("去预约")
                // The detail line is the server's describeDocument, with null shown as empty.
                // WAIT_CHECK, QUOTATION_TO_CONFIRME, CHECK_QUALIFIED and UNDER_CHECK fill it the
                // same way.
                tv_queue = SpannableStringBuilder(homeInShopServiceResponse.describeDocument ?: "")
            }
            "WAIT_CHECK" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "待验收"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_clock_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看进度")
                tv_queue = SpannableStringBuilder(homeInShopServiceResponse.describeDocument ?: "")
            }
            "QUOTATION_TO_CONFIRME" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "报价单待确认"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_clock_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("去确认")
                tv_queue = SpannableStringBuilder(homeInShopServiceResponse.describeDocument ?: "")
            }
            "CHECK_QUALIFIED" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "验收通过"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.address_list_select_action)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_check_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看进度")
                tv_queue = SpannableStringBuilder(homeInShopServiceResponse.describeDocument ?: "")
            }
            "IN_QUEUE" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "等待施工"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_clock_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看详情")
                // IN_QUEUE shows the queue number and service name joined by a hyphen. For
                // example, queueNumber 7 with serviceName Wash gives 7-Wash.
                val strBuilder =
                    SpannableStringBuilder(
                        homeInShopServiceResponse.queueNumber.toString() + "-" + homeInShopServiceResponse.serviceName
                    )
                // The colour span is placed on strBuilder before it is appended, so the span is
                // carried with the text into the new builder.
                tv_queue = SpannableStringBuilder("").apply {
                    strBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#101C28")),
                        0,
                        strBuilder.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(strBuilder)
                }

                //编号
                val shopNumberLabel: ImageView = findViewById(R.id.iv_shop_number_label)
                // IN_QUEUE is the only status in this body that shows the badge, which the
                // baseline hid at the start of the bind.
                showShopNumberLabel(
                    shopNumberLabel,
                    homeInShopServiceResponse.shopNumberLabelUrl
                )
            }
            "UNDER_CONSTRUCTION" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "施工中"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_clock_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看详情")
                // Project names are joined with the enumeration comma, so a list [A, B] gives A、B.
                // A null or empty list gives an empty line.
                tv_queue = if ((homeInShopServiceResponse.constructionProjectList?.size?:0) > 0) {
                    SpannableStringBuilder("" + homeInShopServiceResponse.constructionProjectList?.joinToString("、"))
                } else {
                    SpannableStringBuilder("")
                }
            }
            "SUSPEND_CONSTRUCTION" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "暂停施工"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_pause_circle_solid)
                // Only this status swaps the animation for a static pause icon and colours both
                // status views orange; the resets above undo this on the next bind.
                findViewById<IconFontTextView>(R.id.iftv_status).visibility = View.VISIBLE
                // Because the animation is hidden here, the visibility check after the switch
                // skips playing it.
                findViewById<LottieAnimationView>(R.id.ae_icon).visibility = View.GONE
                findViewById<THDesignTextView>(R.id.tv_status).setTextColor(
                    ContextCompat.getColor(
                        context,
                        cn.dortemex.kf.R.color.ued_orange6
                    )
                )
                findViewById<IconFontTextView>(R.id.iftv_status).setTextColor(
                    ContextCompat.getColor(
                        context,
                        cn.dortemex.kf.R.color.ued_orange6
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看详情")
                // A null reason shows as empty text.
                tv_queue = SpannableStringBuilder(homeInShopServiceResponse.stopConstructionReason ?: "")
            }
            "UNDER_CHECK" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "检测中"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.icon_bbs_time)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_clock_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看详情")
                tv_queue = SpannableStringBuilder(homeInShopServiceResponse.describeDocument ?: "")
            }
            "COMPLETION_AND_DELIVERY" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "完工交车"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.address_list_select_action)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_check_assert
                    )
                )

                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("车况报告")
                // The line is built fresh. A positive count of unrepaired exception items shows
                // that count in the highlight colour followed by a suffix. A null or 0 count shows
                // the good-condition text instead.
                tv_queue = SpannableStringBuilder()
                if (homeInShopServiceResponse.exceptionNotRepairProjectNameNum != null &&
                    homeInShopServiceResponse.exceptionNotRepairProjectNameNum!! > 0
                ) {
                    val strBuilder: SpannableStringBuilder = SpannableStringBuilder(
                        "" + homeInShopServiceResponse.exceptionNotRepairProjectNameNum
                    )
                    strBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff270a")),
                        0,
                        strBuilder.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The suffix is appended outside the coloured builder, so only the number
                    // carries the colour span.
                    tv_queue.append(strBuilder).append("项异常")
                } else {
                    tv_queue.append("本次服务完成，车况良好")
                }
            }
            "AFTER_LEAVE_SHOP" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "完工交车"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.address_list_select_action)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_check_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("车况报告")
                // AFTER_LEAVE_SHOP repeats COMPLETION_AND_DELIVERY exactly, label included. A
                // change to one branch needs the same change in the other.
                tv_queue = SpannableStringBuilder()
                if (homeInShopServiceResponse.exceptionNotRepairProjectNameNum != null &&
                    homeInShopServiceResponse.exceptionNotRepairProjectNameNum!! > 0
                ) {
                    val strBuilder: SpannableStringBuilder = SpannableStringBuilder(
                        "" + homeInShopServiceResponse.exceptionNotRepairProjectNameNum
                    )
                    strBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff270a")),
                        0,
                        strBuilder.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tv_queue.append(strBuilder).append("项异常")
                } else {
                    tv_queue.append("本次服务完成，车况良好")
                }
            }
            "FINISH_CHECK" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "检测完成"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.address_list_select_action)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_check_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("检测报告")
                // A null or non-positive checkNum drops the count part. Otherwise the count text
                // gets a comma separator only when the exception summary is non-empty. With
                // checkNum 20 and a null exception count the line is just the count text; with
                // checkNum 0 it is only the summary, or empty.
                if ((homeInShopServiceResponse.checkNum ?: 0) <= 0) {
                    tv_queue = SpannableStringBuilder("")
                } else {
                    tv_queue = SpannableStringBuilder("共检查" + homeInShopServiceResponse.checkNum + "项")
                    if (tv_status.toString().isNotEmpty()) {
                        tv_queue.append("，")
                    }
                }
                // The summary built before the switch goes last, after the count and any
                // separator.
                tv_queue.append(tv_status)
            }
            "FINISH_QUALITY" -> {
                findViewById<THDesignTextView>(R.id.tv_status).text = "质检完成"
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    context.getString(cn.dortemex.kf.R.string.address_list_select_action)
                findViewById<LottieAnimationView>(R.id.ae_icon).setAnimation(
                    context.getString(
                        cn.dortemex.kf.R.string.home_ae_fw_check_assert
                    )
                )
                findViewById<THDesignButtonView>(R.id.btn_sis_pink).setText("查看详情")
                // The assembly matches FINISH_CHECK. The only differences are the label, the
                // button text and the suffix chosen for the summary before the switch.
                if ((homeInShopServiceResponse.checkNum ?: 0) <= 0) {
                    tv_queue = SpannableStringBuilder("")
                } else {
                    tv_queue = SpannableStringBuilder("共检查" + homeInShopServiceResponse.checkNum + "项")
                    if (tv_status.toString().isNotEmpty()) {
                        tv_queue.append("，")
                    }
                }
                tv_queue.append(tv_status)
            }
        }
        // The detail line is assigned once after the switch, so each branch only has to build
        // tv_queue.
        findViewById<THDesignTextView>(R.id.tv_queue).text = tv_queue
        // The animation plays only while it is still visible, so it stays stopped for
        // SUSPEND_CONSTRUCTION, which hid it.
        if (findViewById<LottieAnimationView>(R.id.ae_icon).visibility == View.VISIBLE) {
            findViewById<LottieAnimationView>(R.id.ae_icon).playAnimation()
        }
    }

    /**
     * Fills the second card body. Null collapses the card just as in the first method.
     * AFTER_LEAVE_SHOP and WAIT_RESERVE go to setServiceCardData, which shows the first body
     * instead. For other statuses the label and button text come straight from statusName and
     * buttonText, not from a mapping by code.
     */
    fun setServiceCardDataVer2(
        cell: HomeServiceInShopCell,
        homeInShopServiceResponse: HomeInShopServiceResponse?
    ) {
        if (homeInShopServiceResponse == null) {
            visibility = GONE
            layoutParams.height = 0
            layoutParams = layoutParams
            return
        }

        val status = homeInShopServiceResponse.status
        //AFTER_LEAVE_SHOP-完工交车之后 WAIT_RESERVE-待预约 返回原样式
        if ("AFTER_LEAVE_SHOP" == status || "WAIT_RESERVE" == status) {
            setServiceCardData(
                homeInShopServiceResponse
            )
            return
        }

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = layoutParams
        visibility = VISIBLE
        // Shows the second body and hides the first. The badge is hidden here so that only the
        // IN_QUEUE branch shows it again.
        findViewById<RelativeLayout>(R.id.rl_card_ver1).visibility = GONE
        findViewById<RelativeLayout>(R.id.rl_card_ver2).visibility = VISIBLE
        findViewById<ImageView>(R.id.iv_shop_number_label_ver2).visibility =
            GONE

            findViewById<THDesignTextView>(R.id.tv_store_info_ver2).text =
                homeInShopServiceResponse.shopName ?: ""
            findViewById<THDesignTextView>(R.id.tv_status_ver2).text =
                homeInShopServiceResponse.statusName ?: ""
            findViewById<THDesignButtonView>(R.id.btn_sis_ver2).setText(
                homeInShopServiceResponse.buttonText ?: "")
            val liveUrl = homeInShopServiceResponse.liveUrl
            val liveImageUrl = homeInShopServiceResponse.liveImageUrl
            // A live stream needs both liveUrl and liveImageUrl to be non-empty. The status image
            // appears only when imageLink is set and there is no live stream; the live frame
            // appears only when there is one.
            val isLive = !TextUtils.isEmpty(liveUrl) && !TextUtils.isEmpty(liveImageUrl)
            val imageLink = homeInShopServiceResponse.imageLink
            if (!TextUtils.isEmpty(imageLink) && !isLive) {
                // This uses the same url-tag cache as the badge. A tag is stored only together
                // with a visible image, and every path that hides this view also clears the tag. A
                // match therefore means the image is already showing, and no request is made.
                if (findViewById<ImageView>(R.id.img_status).getTag(cn.dortemex.kf.R.id.image_tag_id) !== null &&
                    (findViewById<ImageView>(R.id.img_status).getTag(cn.dortemex.kf.R.id.image_tag_id) is String) &&
                    TextUtils.equals(
                        (findViewById<ImageView>(R.id.img_status).getTag(cn.dortemex.kf.R.id.image_tag_id) as String),
                        imageLink
                    )
                ) {
                } else {
                    ImageLoader2.createForContext(context).setLowQualityMode(true)
                        .loadDrawableCallback(imageLink,object : ImageTarget<Drawable>() {
                            // On failure the view is hidden but keeps its layout space. The tag is
                            // cleared so the next bind tries the load again.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                findViewById<ImageView>(R.id.img_status).visibility = INVISIBLE
                                findViewById<ImageView>(R.id.img_status).setTag(
                                    cn.dortemex.kf.R.id.image_tag_id,
                                    null
                                )
                            }

                            // The tag is written only after a successful load, so a failed load
                            // does not block a retry. The drawable is set directly, not through
                            // the loader.
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                if (!isLive) {
                                    findViewById<ImageView>(R.id.img_status).visibility = VISIBLE
                                }
                                findViewById<ImageView>(R.id.img_status).setTag(
                                    cn.dortemex.kf.R.id.image_tag_id,
                                    imageLink
                                )
                                findViewById<ImageView>(R.id.img_status).setImageDrawable(resource)
                            }


                            // Nothing happens here, so a cleared request leaves the view and its
                            // tag as they were.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            } else {
                findViewById<ImageView>(R.id.img_status).visibility = INVISIBLE
                findViewById<ImageView>(R.id.img_status).setTag(
                    cn.dortemex.kf.R.id.image_tag_id,
                    null
                )
            }
            // The live frame shows the loaded preview as its background, not in an image view, and
            // caches the url in its own tag in the same way.
            if (isLive) {
                findViewById<FrameLayout>(R.id.fl_live_stream).visibility = VISIBLE
                if (!TextUtils.isEmpty(liveImageUrl)) {
                    if (findViewById<FrameLayout>(R.id.fl_live_stream).getTag(cn.dortemex.kf.R.id.image_tag_id) !== null &&
                        (findViewById<FrameLayout>(R.id.fl_live_stream).getTag(cn.dortemex.kf.R.id.image_tag_id) is String) &&
                        TextUtils.equals(
                            (findViewById<FrameLayout>(R.id.fl_live_stream).getTag(cn.dortemex.kf.R.id.image_tag_id) as String),
                            liveImageUrl
                        )
                    ) {
                    } else {
                        // Unlike the status image, this load does not set low-quality mode.
                        ImageLoader2.createForContext(context)
                            .loadDrawableCallback(liveImageUrl,object : ImageTarget<Drawable>() {
                                // Failure clears both the tag and the background, so no earlier
                                // preview stays and the next bind reloads.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    findViewById<FrameLayout>(R.id.fl_live_stream).setTag(
                                        cn.dortemex.kf.R.id.image_tag_id,
                                        null
                                    )
                                    findViewById<FrameLayout>(R.id.fl_live_stream).background =
                                        null
                                }

                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    findViewById<FrameLayout>(R.id.fl_live_stream).setTag(
                                        cn.dortemex.kf.R.id.image_tag_id,
                                        liveImageUrl
                                    )
                                    findViewById<FrameLayout>(R.id.fl_live_stream).background =
                                        resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                } else {
                    findViewById<FrameLayout>(R.id.fl_live_stream).setTag(cn.dortemex.kf.R.id.image_tag_id, null)
                    findViewById<FrameLayout>(R.id.fl_live_stream).background = null
                }
                // The animated overlay is requested on every bind, with no tag check. An empty url
                // clears the drawable so that an earlier order's overlay does not remain.
                val liveGifUrl = homeInShopServiceResponse.liveGifUrl
                if (!TextUtils.isEmpty(liveGifUrl)) {
                    ImageLoader2.createForContext(context).loadSimple(
                        liveGifUrl,
                        findViewById<ImageView>(R.id.img_live_stream_gif)
                    )
                } else {
                    findViewById<ImageView>(R.id.img_live_stream_gif).setImageDrawable(null)
                }
                cell.setOnClickListener(findViewById(R.id.fl_live_stream), 2)
            } else {
                // Without a live stream the frame is hidden and its tag and background cleared, so
                // a later live order always reloads the preview.
                findViewById<FrameLayout>(R.id.fl_live_stream).visibility = GONE
                findViewById<FrameLayout>(R.id.fl_live_stream).setTag(cn.dortemex.kf.R.id.image_tag_id, null)
                findViewById<FrameLayout>(R.id.fl_live_stream).background = null
            }
            // The three row listeners are set again on every bind, replacing the old ones. Each
            // lambda captures this response and status, so taps act on the order bound last. Each
            // reports a tracking event with the status (empty if null) and a fixed id. A
            // JSONException is reported and printed, and the row's action still runs.
            findViewById<LinearLayout>(R.id.ll_service_status).setOnClickListener(
                OnClickListener { v ->
                    try {
                        val propertys = JSONObject()
                        propertys.put("status",status?:"")
                        propertys.put("track_id", "a1.b5.c553.d546.clickElement")
                        TrackUtil.reportClickElementObject("onlineService_fwjd_click", propertys)
                    } catch (e: JSONException) {
                        DTReportAPI.reportException(e, null)
                        e.printStackTrace()
                    }
                    // The tracking call runs first; then the tap is passed to the cell with this
                    // whole view as the clicked view.
                    cell.onClick(this@HomeServiceInShopView)
                    SensorsDataAutoTrackHelper.trackViewOnClick(
                        v
                    )
                })
            // The WeChat row and its divider appear only when weChatNewResponse is present. The
            // url is read through a safe call at tap time and passed to RouterUtil.open as it is.
            if (null != homeInShopServiceResponse.weChatNewResponse) {
                findViewById<View>(R.id.divide_wechat).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.ll_wechat).visibility =
                    VISIBLE
                findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(
                    OnClickListener { v ->
                        try {
                            val propertys = JSONObject()
                            propertys.put("status",status?:"")
                            propertys.put("track_id", "a1.b5.c553.d547.clickElement")
                            TrackUtil.reportClickElementObject("onlineService_mdwx_click", propertys)
                        } catch (e: JSONException) {
                            DTReportAPI.reportException(e, null)
                            e.printStackTrace()
                        }
                        RouterUtil.open(
                            context,
                            homeInShopServiceResponse.weChatNewResponse?.url
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(
                            v
                        )
                    })
            } else {
                findViewById<View>(R.id.divide_wechat).visibility = GONE
                findViewById<LinearLayout>(R.id.ll_wechat).visibility =
                    GONE
            }
            // The Wi-Fi row is tappable in every status. With no wifiInfo it shows a failure
            // message instead of the dialog, and a missing name or password appears as empty text.
            findViewById<LinearLayout>(R.id.ll_wifi).setOnClickListener(
                OnClickListener { v ->
                    try {
                        val propertys = JSONObject()
                        propertys.put("status",status?:"")
                        propertys.put("track_id", "a1.b5.c553.d548.clickElement")
                        TrackUtil.reportClickElementObject("onlineService_mfwf_click", propertys)
                    } catch (e: JSONException) {
                        DTReportAPI.reportException(e, null)
                        e.printStackTrace()
                    }
                    if (null != homeInShopServiceResponse.wifiInfo) {
                        WifiDialog.WifiDialogBuilder(
                            context,
                            homeInShopServiceResponse.wifiInfo?.name?:"",
                            homeInShopServiceResponse.wifiInfo?.password?:""
                        ).createDialog().show()
                    } else {
                        NotifyMsgHelper.showMessage(context, "WIFI获取失败")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(
                        v
                    )
                })
            // The exception summary for the second body. Unlike the first body's summary it has no
            // size span and always uses the same suffix. Only FINISH_CHECK and FINISH_QUALITY
            // display it.
            val shopStatusDetail = SpannableStringBuilder("")
            if (homeInShopServiceResponse.checkExceptionNum != null) {
                if (homeInShopServiceResponse.checkExceptionNum == 0) {
                    shopStatusDetail.append("未发现异常")
                } else if ((homeInShopServiceResponse.checkExceptionNum ?: 0) > 0) {
                    shopStatusDetail.append(
                        "发现" + homeInShopServiceResponse.checkExceptionNum + "项"
                    )
                    // The colour covers the digits after the two-character prefix. For example, a
                    // count of 5 gives the range 2 to 3.
                    shopStatusDetail.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff270a")),
                        2,
                        2 + (homeInShopServiceResponse.checkExceptionNum.toString() + "").length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    shopStatusDetail.append("异常")
                }
            }
            // Every branch fills both detail texts. Most of them copy copyWritingOne and
            // copyWritingTwo directly, and the else branch does the same for any other or null
            // status, so a null copy text clears the view.
            when (status) {
                "QUOTATION_TO_CONFIRME" -> {//报价单待确认
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        homeInShopServiceResponse.copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                "UNDER_CONSTRUCTION" -> {//施工中
                    // The joined project names replace the first text, while copyWritingTwo still
                    // supplies the second.
                    var shopStatusDetailstr = ""
                    if ((homeInShopServiceResponse.constructionProjectList?.size?:0) > 0) {
                        shopStatusDetailstr =
                            "" + homeInShopServiceResponse.constructionProjectList?.joinToString("、")
                    }
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        shopStatusDetailstr
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                "SUSPEND_CONSTRUCTION" -> {//暂停施工
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        homeInShopServiceResponse.copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                "IN_QUEUE" -> {//排队中
                    val copyWritingOne: SpannableStringBuilder
                    val copyWritingTwo: String
                    copyWritingOne = SpannableStringBuilder("")
                    // A null waitNum shows the plain queueing text. Otherwise the prefix is five
                    // characters, so the span from 5 to the end colours only the number: waitNum
                    // 12 gives a length of 7 and a span of 5 to 7.
                    if (homeInShopServiceResponse.waitNum == null) {
                            copyWritingOne.append("排队中")
                    } else {
                        copyWritingOne.append(
                            "还需等待：" + homeInShopServiceResponse.waitNum
                        )
                        copyWritingOne.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff270a")),
                            5,
                            copyWritingOne.toString().length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The queue number and service name are joined by a hyphen, as in the first
                    // body, but here the text sits in the second detail view, with no colour span.
                    copyWritingTwo =
                        "" + homeInShopServiceResponse.queueNumber + "-" + homeInShopServiceResponse.serviceName
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        copyWritingTwo

                    //编号
                    val shopNumberLabel: ImageView =
                        findViewById(R.id.iv_shop_number_label_ver2)
                    // The badge goes through the same helper as in the first body, but on the
                    // second body's image view.
                    showShopNumberLabel(
                        shopNumberLabel,
                        homeInShopServiceResponse.shopNumberLabelUrl
                    )
                }
                "FINISH_CHECK" -> {//检测完成
                    // The exception summary goes in the first text and the count in the second. A
                    // null or zero checkNum leaves the second text empty, and a null exception
                    // count leaves the first empty.
                    val checkNumText = if ((homeInShopServiceResponse.checkNum ?: 0) > 0) {
                        "共检测" + homeInShopServiceResponse.checkNum + "项"
                    } else {
                        ""
                    }
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        shopStatusDetail
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        checkNumText
                }
                "FINISH_QUALITY" -> {//质检完成
                    // This matches FINISH_CHECK; the status label itself comes from statusName.
                    val checkNumText = if ((homeInShopServiceResponse.checkNum ?: 0) > 0) {
                        "共检测" + homeInShopServiceResponse.checkNum + "项"
                    } else {
                        ""
                    }
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        shopStatusDetail
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        checkNumText
                }
                "CHECK_QUALIFIED" -> {//验收通过
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        homeInShopServiceResponse.copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                "COMPLETION_AND_DELIVERY" -> {//完工交车
                    // A two-character prefix is followed by the count, coloured from index 2, so a
                    // count of 4 gives the range 2 to 3. A null or 0 count gives the
                    // good-condition text, and copyWritingTwo still fills the second view.
                    val shopStatusCarReport: SpannableStringBuilder
                    shopStatusCarReport = SpannableStringBuilder()
                    if (homeInShopServiceResponse.exceptionNotRepairProjectNameNum != null && homeInShopServiceResponse.exceptionNotRepairProjectNameNum!! > 0) {
                        val strBuilder: SpannableStringBuilder = SpannableStringBuilder(
                            "剩余" + homeInShopServiceResponse.exceptionNotRepairProjectNameNum
                        )
                        strBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff270a")),
                            2,
                            strBuilder.toString().length,
                            SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        shopStatusCarReport.append(strBuilder).append("项异常")
                    } else {
                        shopStatusCarReport.append("车况良好")
                    }
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        shopStatusCarReport
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                "UNDER_CHECK" -> {//检测中
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        homeInShopServiceResponse.copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                "WAIT_CHECK" -> {//待验收
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        homeInShopServiceResponse.copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
                else -> {
                    findViewById<THDesignTextView>(R.id.tv_status_detail_ver2).text =
                        homeInShopServiceResponse.copyWritingOne
                    findViewById<THDesignTextView>(R.id.tv_status_detail_desc_ver2).text =
                        homeInShopServiceResponse.copyWritingTwo
                }
            }
    }

    /**
     * A dialog subclass with no behaviour of its own. WifiDialogBuilder does all the setup on the
     * view returned by DialogBase.getView.
     */
    class WifiDialog(
        context: Context?, layoutId: Int
    ) : DialogBase(context, layoutId) {
        /**
         * Holds the context and the two strings. Each createDialog call builds a new dialog
         * without showing it, so the caller must call show, as the Wi-Fi row does.
         */
        class WifiDialogBuilder(
            val context: Context,
            val wifiName: String,
            val wifiPassword: String
        ) {
            fun createDialog(): WifiDialog {
                val dialog =
                    WifiDialog(context, R.layout.dialog_home_shop_in_service_wifi)
                // The window width is set to 270 dp, converted to pixels. If the dialog has no
                // window, the width is left as the layout gives it.
                val window = dialog.window
                if (window != null) {
                    val lp = window.attributes
                    lp.width = DisplayUtil.dp2px(
                        context,
                        270f
                    )
                    window.attributes = lp
                }
                // Outside touches do not cancel the dialog. The close view and the confirm button
                // both dismiss it.
                dialog.setCanceledOnTouchOutside(false)
                // The name and password appear on two lines, each after a fixed label. Empty
                // values show only the label.
                val tip = "WIFI账号：" + wifiName + "\nWIFI密码：" + wifiPassword
                // tv_tips and tv_close come from the cn.dortemex.kf resource class, while btn_know
                // and the layout come from this app's R. The inflated layout must contain all
                // three ids for these lookups to find views.
                dialog.getView().findViewById<THDesignTextView>(cn.dortemex.kf.R.id.tv_tips).text = tip
                dialog.getView().findViewById<View>(cn.dortemex.kf.R.id.tv_close).setOnClickListener {
                    onCloseClick(
                        dialog,
                        it
                    )
                }
                dialog.getView().findViewById<View>(R.id.btn_know)
                    .setOnClickListener { onKnowClick(dialog, it) }
                return dialog
            }

            /**
             * Both handlers dismiss the dialog and then pass the tapped view to the auto-track
             * helper, in that order.
             */
            companion object {
                private fun onCloseClick(dialog: WifiDialog, view: View) {
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(
                        view
                    )
                }
                private fun onKnowClick(dialog: WifiDialog, view: View) {
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(
                        view
                    )
                }
            }
        }
    }
}
