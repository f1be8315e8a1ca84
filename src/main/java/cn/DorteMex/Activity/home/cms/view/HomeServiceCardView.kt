/*
 * Renders a home-page card for a car-service order and reports clicks on it. It switches between a
 * queue layout and a working layout based on the status string of the first card entry.
 * Construction inflates the layout, wires click handlers and sets the exposure fields.
 * setServiceCardData then stores the response and link, sets the empty state and hands off to
 * setQueueInfo or setWorkingInfo. onClick reads the serviceInfo, link and trackId left by the last
 * bind, and because views are reused, each branch resets the visibility, color and bold state it
 * depends on.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.entity.BaseCardDTO
import cn.DorteMex.Activity.home.entity.HomeToShopServiceResponse
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.google.android.material.imageview.ShapeableImageView
import org.json.JSONException
import org.json.JSONObject

/**
 * exposeCell, viewFlipper and currentPosition come from HomeHeaderBaseView; this view registers
 * itself as the click listener for the card root and both tag views.
 */
class HomeServiceCardView : HomeHeaderBaseView, View.OnClickListener {
    /**
     * Replaced on every bind, including with null; onClick reads the status and receiveId from it.
     */
    var serviceInfo: HomeToShopServiceResponse? = null
    /**
     * Copied from the response on each bind and used both as the jump target and as the reported
     * clickUrl.
     */
    var link: String? = null

    /**
     * Assigned from outside this class; it is passed to the jump and, when non-empty, suffixed in
     * the click report.
     */
    var trackId: String? = null

    /**
     * Each constructor runs initView before initData so the layout is inflated before any view is
     * looked up.
     */
    constructor(context: Context) : super(context) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
        initData()
    }

    companion object {
        var TAG: String = HomeServiceCardView::class.java.simpleName
    }

    /**
     * Builds a JSON property object and sends it under the event name home_in_store_service_card.
     * A JSONException is only printed, so the report still goes out with whatever keys were added
     * before the failure.
     */
    private fun exposeClickElement(
        modelType: String,
        position: Int,
        status: String,
        itemIdStr: String,
        clickUrl: String
    ) {
        val property = JSONObject()
        try {
            property.put("modelType", modelType)
            property.put("position", position)
            property.put("status", status)
            property.put("itemIdStr", itemIdStr)
            property.put("clickUrl", clickUrl)
            // For example a trackId of abc is sent as abc.clickElement; a null or empty trackId
            // leaves the key out.
            if (StringUtil.isEmpty(trackId).not()) property.put("track_id", "${trackId}.clickElement")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        TrackUtil.reportClickElementObject("home_in_store_service_card", property)
    }

    private fun initData() {
        // The same type string 79 is also sent as modelType in exposeClickElement.
        exposeCell.stringType = "79"
        exposeCell.uri = HomeTracker.serviceLabel
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_home_to_store_service, this)
        findViewById<RelativeLayout>(R.id.v_card_root).setOnClickListener(this)
        // Tag clicks go to onClick, where they page the inherited viewFlipper.
        findViewById<View>(R.id.v_left_tag).setOnClickListener(this)
        findViewById<View>(R.id.v_right_tag).setOnClickListener(this)

        // The empty state starts visible and stays so until setServiceCardData receives a non-null
        // response.
        findViewById<FrameLayout>(R.id.v_empty_state).visibility = VISIBLE
    }

    private fun setQueueInfo(cardDescInfo: BaseCardDTO?) {
        // img_cover is shown again by setWorkingInfo, so the queue layout hides it explicitly on
        // each call.
        findViewById<ShapeableImageView>(R.id.img_cover).visibility = GONE
        findViewById<TextView>(R.id.tv_service_item).text = cardDescInfo?.serviceName
        findViewById<TuhuBoldTextView>(R.id.tv_service_queue_up_num).text =
            cardDescInfo?.queueNumber
        findViewById<TextView>(R.id.tv_service_intro).text = cardDescInfo?.processDescription
        // The waiting-car row shows only for a non-empty value other than the literal 0车; for
        // example 3车 shows it, while null, an empty string or 0车 hides it.
        if (cardDescInfo?.waitNum?.isNotEmpty() == true && cardDescInfo?.waitNum != "0车") {
            findViewById<LinearLayout>(R.id.ll_service_queue_up_car).visibility = VISIBLE
            findViewById<TuhuBoldTextView>(R.id.tv_service_queue_up_car).text =
                cardDescInfo?.waitNum.toString()
        } else {
            findViewById<LinearLayout>(R.id.ll_service_queue_up_car).visibility = GONE
        }
    }

    private fun setWorkingInfo(serviceCardInfo: HomeToShopServiceResponse?) {
        findViewById<ShapeableImageView>(R.id.img_cover).visibility = VISIBLE
        // Only the first cardInfo entry is used; getOrNull returns null for an empty list, so
        // every later read falls back to null instead of throwing.
        val cardInfoDTO = serviceCardInfo?.cardInfo?.getOrNull(0)
        val cardSpecificInfo = cardInfoDTO?.cardSpecificInfo
        val employInfo = cardInfoDTO?.employeeInfo
        val status = cardSpecificInfo?.status

        findViewById<TuhuBoldTextView>(R.id.tv_service_name).text =
            cardSpecificInfo?.processDescription
        ImageLoader.with(context).loadWithPlaceholder(
            R.drawable.lable_zhanwei_guess,
            R.drawable.lable_zhanwei_guess,
            cardSpecificInfo?.processImg,
            findViewById<ShapeableImageView>(R.id.img_cover)
        )

        // 技师信息
        if (employInfo != null) {
            // The divider and the four technician views are toggled together, so a card without
            // employee info shows none of them.
            findViewById<View>(R.id.v_divider).visibility = VISIBLE
            findViewById<ShapeableImageView>(R.id.img_technician_head).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_technician_name).visibility = VISIBLE
            findViewById<IconFontTextView>(R.id.iftv_technician_star_img).visibility = VISIBLE
            findViewById<TuhuMediumTextView>(R.id.tv_technician_star_num).visibility = VISIBLE

            ImageLoader.with(context).loadImage(
                employInfo.employeeHeadImg, findViewById<ShapeableImageView>(R.id.img_technician_head)
            )
            findViewById<TextView>(R.id.tv_technician_name).text = employInfo.employeeName
            findViewById<TuhuMediumTextView>(R.id.tv_technician_star_num).text =
                employInfo.employeeScore
        } else {
            findViewById<View>(R.id.v_divider).visibility = GONE
            findViewById<ShapeableImageView>(R.id.img_technician_head).visibility = GONE
            findViewById<TextView>(R.id.tv_technician_name).visibility = GONE
            findViewById<IconFontTextView>(R.id.iftv_technician_star_img).visibility = GONE
            findViewById<TuhuMediumTextView>(R.id.tv_technician_star_num).visibility = GONE
        }

        // The shop name is the default bottom text; the 5Pause, 6Nondelivery and 9Finished
        // branches overwrite it below.
        findViewById<TextView>(R.id.tv_bottom).text = serviceCardInfo?.shopName
        // Both status views are made visible on every call because the 6Nondelivery/9Finished
        // branch may have hidden them during an earlier bind of this reused view.
        findViewById<IconFontTextView>(R.id.iftv_status).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_status).visibility = VISIBLE

        // A null or unlisted status leaves the status row, technician row and status styling as
        // the previous bind left them.
        when (status) {
            "1preFinish", "2onlineFinish", "3qualityFinish" -> {
                findViewById<LinearLayout>(R.id.ll_status_info).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.v_technician).visibility = VISIBLE
                // A null errorCount counts as zero and takes the green branch; any positive count
                // selects the red error styling.
                if ((cardSpecificInfo?.errorCount ?:0)>0) {
                    findViewById<IconFontTextView>(R.id.iftv_status).setTextColor(
                        resources.getColor(
                            R.color.home_red
                        )
                    )
                    findViewById<TextView>(R.id.tv_status).setTextColor(
                        resources.getColor(
                            R.color.home_red
                        )
                    )
                    // The bold setting lives on the shared Paint, so every branch that styles
                    // tv_status sets it or inherits an earlier setting. The green "无异常" branch
                    // resets it, so bold does not carry over from a previous red bind.
                    findViewById<TextView>(R.id.tv_status).getPaint().setFakeBoldText(true)
                    findViewById<IconFontTextView>(R.id.iftv_status).text =
                        resources.getText(R.string.icon_error)
                    val count = if ((cardSpecificInfo?.errorCount) ?: 0 > 9) {
                        "9+项异常"
                    } else {
                        "${cardSpecificInfo?.errorCount}项异常"
                    }
                    findViewById<TextView>(R.id.tv_status).text = count
                } else {
                    findViewById<IconFontTextView>(R.id.iftv_status).setTextColor(
                        resources.getColor(
                            R.color.color00CC74
                        )
                    )
                    findViewById<TextView>(R.id.tv_status).setTextColor(
                        resources.getColor(
                            R.color.color00CC74
                        )
                    )
                    findViewById<TextView>(R.id.tv_status).getPaint().setFakeBoldText(false)
                    findViewById<IconFontTextView>(R.id.iftv_status).text =
                        resources.getText(R.string.circle_line_true)
                    findViewById<TextView>(R.id.tv_status).text = "无异常"
                }
            }
            "4Working" -> {
                findViewById<LinearLayout>(R.id.ll_status_info).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.v_technician).visibility = VISIBLE
                findViewById<IconFontTextView>(R.id.iftv_status).setTextColor(
                    resources.getColor(
                        R.color.color1088EB
                    )
                )
                findViewById<TextView>(R.id.tv_status).setTextColor(
                    resources.getColor(
                        R.color.color1088EB
                    )
                )
                findViewById<TextView>(R.id.tv_status).getPaint().setFakeBoldText(true)
                findViewById<IconFontTextView>(R.id.iftv_status).text =
                    resources.getText(R.string.validity_period)
                findViewById<TextView>(R.id.tv_status).text = "施工中"
            }
            "5Pause" -> {
                // Pause hides the status and technician rows and shows the suspend reason at the
                // bottom instead of the shop name.
                findViewById<LinearLayout>(R.id.ll_status_info).visibility = GONE
                findViewById<LinearLayout>(R.id.v_technician).visibility = GONE
                findViewById<TextView>(R.id.tv_bottom).text = cardSpecificInfo?.suspendReason
            }
            "6Nondelivery", "9Finished" -> {
                findViewById<LinearLayout>(R.id.ll_status_info).visibility = VISIBLE
                // For these statuses the status row stays visible but the technician row is
                // hidden.
                findViewById<LinearLayout>(R.id.v_technician).visibility = GONE
                findViewById<IconFontTextView>(R.id.iftv_status).setTextColor(
                    resources.getColor(
                        R.color.color00CC74
                    )
                )
                findViewById<TextView>(R.id.tv_status).setTextColor(
                    resources.getColor(
                        R.color.color00CC74
                    )
                )
                findViewById<TextView>(R.id.tv_status).getPaint().setFakeBoldText(false)
                // Without check item titles the icon and text are hidden; otherwise the titles are
                // joined with spaces, so [A, B] shows as A B.
                if (cardSpecificInfo?.checkItemTitleList.isNullOrEmpty()) {
                    findViewById<IconFontTextView>(R.id.iftv_status).visibility = GONE
                    findViewById<TextView>(R.id.tv_status).visibility = GONE
                } else {
                    findViewById<IconFontTextView>(R.id.iftv_status).visibility = VISIBLE
                    findViewById<TextView>(R.id.tv_status).visibility = VISIBLE
                    findViewById<IconFontTextView>(R.id.iftv_status).text =
                        resources.getText(R.string.circle_line_true)
                    findViewById<TextView>(R.id.tv_status).text =
                        cardSpecificInfo?.checkItemTitleList?.joinToString(" ")
                }

                // When there are abnormal items, they are joined with 、 after a fixed prefix;
                // otherwise a fixed reminder replaces the shop name.
                if (cardSpecificInfo?.abnormalItemList.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_bottom).text = "请关注车辆保养周期哦"
                } else {
                    findViewById<TextView>(R.id.tv_bottom).text =
                        "发现异常项目,请尽快处理:${cardSpecificInfo?.abnormalItemList?.joinToString("、")}"
                }
            }
        }
    }


    override fun onClick(v: View?) {
        // Clicks are matched on the view id; a null view or any other id does nothing.
        when (v?.id) {
            R.id.v_right_tag -> {
                // The animation is set before paging so the flip uses it; with a null viewFlipper
                // the tap has no effect.
                viewFlipper?.setAnimLeftIn()
                viewFlipper?.showNext()
            }
            R.id.v_left_tag -> {
                viewFlipper?.setAnimRightIn()
                viewFlipper?.showPrevious()
            }
            R.id.v_card_root -> {
                // The view's context must be an Activity, because the cast throws a
                // ClassCastException otherwise.
                ActivityJumpHelper.getInstance()
                    .trackAndJump(context as Activity, HomeTrackInfo(HomeTracker.serviceLabel, link,trackId))
                // The status falls back to an empty string, while a null receiveId becomes the
                // text null, since toString on a nullable value gives that string.
                exposeClickElement(
                    "79",
                    currentPosition,
                    serviceInfo?.cardInfo?.getOrNull(0)?.cardSpecificInfo?.status ?: "",
                    (serviceInfo?.receiveId ?: null).toString(),
                    link ?: ""
                )
            }
        }
    }

    /**
     * Stores the response and its link, sets the empty-state visibility and updates the exposure
     * click URL. For known statuses it then shows exactly one of the queue or working containers.
     */
    fun setServiceCardData(serviceCardInfo: HomeToShopServiceResponse?) {
        serviceInfo = serviceCardInfo
        if (serviceCardInfo == null) {
            findViewById<FrameLayout>(R.id.v_empty_state).visibility = VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.v_empty_state).visibility = GONE
        }

        // The link is set before the status check, so clicks use the latest link even when the
        // status is unrecognized.
        link = serviceCardInfo?.link
        exposeCell.clickUrl = link
        val cardInfoDTO = serviceCardInfo?.cardInfo?.getOrNull(0)
        val cardSpecificInfo = cardInfoDTO?.cardSpecificInfo
        val status = cardSpecificInfo?.status
        // An unknown or null status changes neither container, so whichever one was visible before
        // stays visible.
        when (status) {
            "0New" -> {
                findViewById<RelativeLayout>(R.id.v_queue_up).visibility = VISIBLE
                findViewById<LinearLayout>(R.id.v_working).visibility = GONE
                setQueueInfo(cardSpecificInfo)
            }
            "1preFinish",
            "2onlineFinish",
            "3qualityFinish",
            "4Working",
            "6Nondelivery",
            "9Finished",
            "5Pause" -> {
                // All non-queue statuses share the working container; setWorkingInfo then chooses
                // the styling for each status.
                findViewById<RelativeLayout>(R.id.v_queue_up).visibility = GONE
                findViewById<LinearLayout>(R.id.v_working).visibility = VISIBLE
                setWorkingInfo(serviceCardInfo)
            }


        }

    }

    /**
     * Swaps the backgrounds of both tag labels and the card root between the tr40 drawables and
     * the plain ones, independent of the bound data.
     */
    fun setEvCarStyle(evCarStyle: Boolean) {
        if (evCarStyle){
            findViewById<TuhuBoldTextView>(R.id.tv_left_tag).setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_right_tr40)
            findViewById<TuhuBoldTextView>(R.id.tv_right_tag).setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_left_tr40)
            findViewById<RelativeLayout>(R.id.v_card_root).setBackgroundResource(R.drawable.bg_shape_radius_8_white_tr40)
        }else {
            findViewById<TuhuBoldTextView>(R.id.tv_left_tag).setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_right)
            findViewById<TuhuBoldTextView>(R.id.tv_right_tag).setBackgroundResource(R.drawable.bg_shape_radius_8_white_d9_left)
            findViewById<RelativeLayout>(R.id.v_card_root).setBackgroundResource(R.drawable.bg_shape_radius_8_white)
        }
    }

}
