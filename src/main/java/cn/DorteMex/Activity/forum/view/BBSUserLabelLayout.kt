/*
 * Shows a compact badge row with a title label and a vehicle-owner identity chip, styled by a
 * numeric view type. The constructor inflates the layout and binds the child views. setData then
 * drops circleTopAuthor titles and shows the first remaining title, truncated to a per-type width.
 * It fills the owner chip next. Last, it sets the divider, the chip's left margin and the whole
 * view's visibility from the two parts, so those steps must stay after both parts are set.
 */
package cn.DorteMex.Activity.forum.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.forum.model.BBSVehicleOwnerBean
import cn.DorteMex.Activity.forum.model.UserTitleData
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.dortemex.util.DisplayUtil

import com.dortemex.android.bbs.R

class BBSUserLabelLayout : FrameLayout {

    private lateinit var llUserLabelGroup: LinearLayout
    private lateinit var tvCircleOwn: TextView
    private lateinit var llCarIdentityGroup: LinearLayout
    private lateinit var imgCarIdentity: ImageView
    private lateinit var tvCarIdentity: TextView
    private lateinit var line: View

    /**
     * Only a constructor taking an AttributeSet is declared, so code that builds this view must
     * pass one.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.layout_bbs_user_label, this)

        llUserLabelGroup = findViewById(R.id.ll_user_label_group)
        tvCircleOwn = findViewById(R.id.tv_circle_own)
        llCarIdentityGroup = findViewById(R.id.ll_car_identity_group)
        imgCarIdentity = findViewById(R.id.img_car_identity)
        tvCarIdentity = findViewById(R.id.tv_car_identity)
        line = findViewById(R.id.line)
    }

    fun setData(
        viewType: Int,
        titleDataList: List<UserTitleData>?,
        mBBSVehicleOwnerBean: BBSVehicleOwnerBean?,
        isShortTopic: Int
    ) {
        // viewType 4 gets white title text and translucent white owner text; every other value
        // gets the ued_blackblue colours.
        if (viewType == 4) {
            tvCircleOwn.setTextColor(context.resources.getColor(R.color.white))
            tvCarIdentity.setTextColor(Color.parseColor("#B3FFFFFF"))
        } else {
            tvCircleOwn.setTextColor(context.resources.getColor(R.color.ued_blackblue7))
            tvCarIdentity.setTextColor(context.resources.getColor(R.color.ued_blackblue5))
        }
        // This stays null when titleDataList is null, so null input and a list holding only
        // circleTopAuthor entries both reach the empty branch below.
        var titleDataList2: ArrayList<UserTitleData>? = null
        if (titleDataList != null) {
            titleDataList2 = ArrayList()
            for (data in titleDataList) {
                // 直接去掉
                if (TextUtils.equals(data.titleCode, "circleTopAuthor")) {
                    continue
                }
                titleDataList2.add(data)
            }
        }
        // With no title, text, background and padding are all cleared, so nothing from an earlier
        // setData call stays shown.
        if (titleDataList2 == null || titleDataList2.isEmpty()) {
            tvCircleOwn.text = ""
            tvCircleOwn.visibility = View.GONE
            llUserLabelGroup.setBackgroundResource(0)
            llUserLabelGroup.setPadding(0, 0, 0, 0)
        } else {
            // Only the first kept title is shown; a null titleName becomes an empty string.
            val titleName = if (titleDataList2[0].titleName != null) titleDataList2[0].titleName else ""
            var length: Int
            // Sets the limit passed to TextUtil.truncateByWidth: 0 gives 16, 1 gives 12, 2 gives
            // 30, 3 gives 24, and any other value, 4 included, gives 8.
            when (viewType) {
                0 -> {
                    length = 16
                }
                1 -> {
                    length = 12
                }
                2 -> {
                    length = 30
                }
                3 -> {
                    length = 24
                }
                else -> {
                    length = 8
                }
            }
            tvCircleOwn.text = TextUtil.truncateByWidth(titleName, length)
            tvCircleOwn.visibility = View.VISIBLE
            // Only an isShortTopic of exactly 1 picks the white background; any other value gets
            // the yellow one.
            llUserLabelGroup.setBackgroundResource(if (isShortTopic == 1) R.drawable.bg_bbs_vehicle_owner_video_status_white else R.drawable.bg_bbs_vehicle_owner_video_status_yellow)
            llUserLabelGroup.setPadding(DisplayUtil.dpToPx(context, 4f), 0, 0, 0)
        }
        if (mBBSVehicleOwnerBean != null) {
            val vehicleOwnerFullName = mBBSVehicleOwnerBean.vehicleOwnerFullName
            // A null or empty full name hides the whole chip group, whatever certificateStatus
            // does to the image below.
            if (!TextUtils.isEmpty(vehicleOwnerFullName)) {
                llCarIdentityGroup.visibility = View.VISIBLE
                tvCarIdentity.visibility = View.VISIBLE
            } else {
                llCarIdentityGroup.visibility = View.GONE
                tvCarIdentity.text = ""
            }
            val certificateStatus = mBBSVehicleOwnerBean.certificateStatus
            // Only a certificateStatus of 1 shows the image and loads brandLogo into it; in both
            // branches the text is the full name, or empty when that is null.
            if (certificateStatus != null && certificateStatus == 1) {
                tvCarIdentity.text = vehicleOwnerFullName ?: ""
                imgCarIdentity.visibility = View.VISIBLE
                GlideImageLoader.withContext(context)
                    .loadSimple(mBBSVehicleOwnerBean.brandLogo, imgCarIdentity)
            } else {
                tvCarIdentity.text = vehicleOwnerFullName ?: ""
                imgCarIdentity.visibility = View.GONE
            }
        } else {
            llCarIdentityGroup.visibility = View.GONE
            imgCarIdentity.visibility = View.GONE
        }
        // 有车主蒙层&有标签
        line.visibility =
            if (llCarIdentityGroup.visibility == View.VISIBLE) if (tvCircleOwn.visibility == View.VISIBLE) View.VISIBLE else View.GONE else View.GONE
        // When a title shows, the chip sits flush at margin 0 after the group's 4dp padding; with
        // no title, the chip takes the 4dp itself.
        if (tvCircleOwn.visibility == View.VISIBLE) {
            (llCarIdentityGroup.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
        } else {
            (llCarIdentityGroup.layoutParams as LinearLayout.LayoutParams).leftMargin =
                DisplayUtil.dpToPx(context, 4f)
        }
        // The whole layout is GONE only when both parts are GONE; for example, a null title list
        // and a null owner bean give GONE.
        visibility =
            if (llCarIdentityGroup.visibility == View.GONE && tvCircleOwn.visibility == View.GONE) View.GONE else View.VISIBLE
    }

}
