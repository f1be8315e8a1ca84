/*
 * Builds a fixed share card for a car-owner circle from two optional data objects. The circle
 * details fill the title, the member and certified-owner counts, the car image and a QR code of
 * the redirect URL. The comment data fills the satisfaction score, the praise and complaint tag
 * rows, and the ranking line. The constructor inflates the layout and stores every child view in
 * fields, and initData then only changes text, visibility and images on those stored views. Tag
 * rows are filled by initTagView after resetTags flattens the indicator groups into one list.
 */
package cn.DorteMex.Activity.forum.view.share

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.tools.QrCodeUtils
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

class BBSCirclesInfoShareView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so this is the one place every view field is
     * assigned. The inflate must run before the lookups, because findViewById searches the
     * children it attaches to this frame.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.bbs_circle_info_share_dialog, this)
        tv_car_name = findViewById(com.dortemex.android.bbs.R.id.tv_car_name)
        ll_car_num_group = findViewById(R.id.ll_car_num_group)
        tv_car_friend = findViewById(R.id.tv_car_friend)
        tv_car_friend_num = findViewById(R.id.tv_car_friend_num)
        tv_car_identify = findViewById(R.id.tv_car_identify)
        tv_car_identify_num = findViewById(R.id.tv_car_identify_num)

        tv_car_friend_unit = findViewById(R.id.tv_car_friend_unit)
        tv_car_identify_unit = findViewById(R.id.tv_car_identify_unit)


        tv_percent = findViewById(R.id.tv_percent)
        tv_percent_desc = findViewById(R.id.tv_percent_desc)
        tv_symbol = findViewById(R.id.tv_symbol)
        ll_car_share_up = findViewById(R.id.ll_car_share_up)
        icon_share_up = findViewById(R.id.icon_share_up)
        icon_share_desc = findViewById(R.id.icon_share_desc)
        ll_car_share_down = findViewById(R.id.ll_car_share_down)
        icon_share_down = findViewById(R.id.icon_share_down)
        icon_share_desc_down = findViewById(R.id.icon_share_desc_down)


        tv_car_comment_tips = findViewById(R.id.tv_car_comment_tips)
        tv_car_comment_tips_num = findViewById(R.id.tv_car_comment_tips_num)


        iv_car = findViewById(R.id.iv_car)
        img_code = findViewById(R.id.img_code)
    }

    private var tv_car_name: THDesignTextView
    private var ll_car_num_group: LinearLayout
    private var tv_car_friend: THDesignTextView
    private var tv_car_friend_num: THDesignTextView
    private var tv_car_friend_unit: THDesignTextView


    private var tv_car_identify: THDesignTextView
    private var tv_car_identify_num: THDesignTextView
    private var tv_car_identify_unit: THDesignTextView
    private var tv_percent: THDesignTextView
    private var tv_percent_desc: THDesignTextView
    private var tv_symbol: THDesignTextView

    private var ll_car_share_up: LinearLayout
    private var icon_share_up: THDesignIconFontTextView
    private var icon_share_desc: THDesignTextView
    private var ll_car_share_down: LinearLayout
    private var icon_share_down: THDesignIconFontTextView
    private var icon_share_desc_down: THDesignTextView

    private var tv_car_comment_tips: THDesignTextView
    private var tv_car_comment_tips_num: THDesignTextView

    private var iv_car: ImageView
    private var img_code: ImageView

    /**
     * Appends tag chips to a row after its icon and description, and stops at the first chip that
     * would pass the room left in a 307dp-wide card. Only whole chips are added, and once one
     * overflows the later chips are not tried, even shorter ones. Chips go after whatever the row
     * already holds, since nothing is removed first.
     */
    private fun initTagView(
        isPraise: Boolean, layout: LinearLayout, tags: List<CarCommentInfoData.ReviewsIndicatorTag>, icon: THDesignIconFontTextView, text: THDesignTextView
    ) {
        if (tags.isEmpty()) return
        // An AT_MOST spec with the largest size the 30-bit size field can hold lets each view
        // measure at its natural width, as if unconstrained.
        val w = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1, View.MeasureSpec.AT_MOST
        )
        val h = View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1, View.MeasureSpec.AT_MOST
        )
        icon.measure(w, h)
        val icon_width = icon.measuredWidth
        text.measure(w, h)
        val text_width = text.measuredWidth
        val margin = DisplayUtil.dpToPx(context, 2f)
        val padding = DisplayUtil.dpToPx(context, 24f)
        // Worked at density 2: 614 px minus 48 padding, a 40 px icon, 4 margin and a 100 px
        // description leaves 422 px for tags.
        val real_width = DisplayUtil.dpToPx(context, 307f);
        // width left for the tags after the icon and its description
        val final_width = real_width - padding - icon_width - margin - text_width;
        // Running total of chip widths plus their left margins, which are 8dp for the first chip
        // and 4dp after it. With 422 px, chips of 200 and 190 px use 216 + 198 = 414 px, so any
        // third chip overflows.
        var now_width = 0f;
        for (index in tags.indices) {
            val data = tags[index]
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DisplayUtil.dpToPx(context, if (index == 0) 8f else 4f)
            val textView = THDesignTextView(context)
            textView.setPadding(
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 2f),
                DisplayUtil.dpToPx(context, 2f)
            )
            textView.background = context.resources.getDrawable(
                if (isPraise) R.drawable.bbs_shape_red1_radius_2 else R.drawable.bbs_shape_blackblue2_radius_2
            )
            textView.layoutParams = layoutParams
            textView.text = data.tagName ?: ""
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 10f
            )
            textView.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue7))
            textView.setLineHeightDp(10)
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            // Measured with the same unbounded spec, so the width includes the 2dp padding and the
            // single-line text. The chip is added to the total before the check, so the total
            // includes the chip that overflowed.
            textView.measure(w, h)
            now_width += textView.measuredWidth + layoutParams.leftMargin
            if (now_width > final_width) {
                break
            }
            layout.addView(textView)
        }
    }

    /**
     * Flattens every indicator group's tags into one new list, keeping group order and duplicates.
     * A null or empty list adds nothing, and neither does a group whose tags are null or empty.
     */
    private fun resetTags(list: List<CarCommentInfoData.ReviewsIndicatorDTO>?): List<CarCommentInfoData.ReviewsIndicatorTag> {
        val result = ArrayList<CarCommentInfoData.ReviewsIndicatorTag>()
        if (list == null || list.isEmpty()) return result
        list.forEach {
            if (!it.tags.isNullOrEmpty()) {
                result.addAll(it.tags)
            }
        }
        return result
    }

    /**
     * True for null or 0, and used on the numeric counts to decide which count views to hide.
     */
    private fun strIsNullOrZero(s: Int?): Boolean {
        return s == null || s == 0
    }

    /**
     * Either argument may be null, and a null one leaves its part of the card as inflated. The
     * count labels show the preformatted strings, while the decision to hide them uses the numeric
     * counts.
     */
    fun initData(data: BBSCircleDetailData?, carCommentData: CarCommentInfoData?) {
        if (data != null) {
            if (data.circleName.isNullOrBlank()) {
                tv_car_name.text = ""
            } else {
                tv_car_name.text = "${data.circleName}车友圈"
            }
            // A missing string shows as 0. A value ending in 万, such as 1.2万, shows 1.2 with the
            // separate unit label visible, and any other value shows as is with the unit hidden.
            val mCount = data.certifiedCountTrans ?: "0"
            if (mCount.endsWith("万")) {
                tv_car_identify_num.text = mCount.dropLast(1)
                tv_car_identify_unit.visibility = View.VISIBLE
            } else {
                tv_car_identify_num.text = mCount
                tv_car_identify_unit.visibility = View.GONE
            }
            val mFakeCount = data.fakeFollowCountTrans ?: "0"
            if (mFakeCount.endsWith("万")) {
                tv_car_friend_num.text = mFakeCount.dropLast(1)
                tv_car_friend_unit.visibility = View.VISIBLE
            } else {
                tv_car_friend_num.text = mFakeCount
                tv_car_friend_unit.visibility = View.GONE
            }
            // Runs after the unit labels are set above, so it can override them. If both counts
            // are null or zero the whole group hides; otherwise only the zero side's label, number
            // and unit hide. A count of 0 hides its side even when its string is nonzero.
            if (strIsNullOrZero(data.certifiedCount) && strIsNullOrZero(
                    data.fakeFollowCount?.toInt()
                )
            ) {
                ll_car_num_group.visibility = View.GONE
            } else {
                if (strIsNullOrZero(data.certifiedCount)) {
                    tv_car_identify.visibility = View.GONE
                    tv_car_identify_num.visibility = View.GONE
                    tv_car_identify_unit.visibility = View.GONE
                } else if (strIsNullOrZero(data.fakeFollowCount?.toInt())) {
                    tv_car_friend.visibility = View.GONE
                    tv_car_friend_num.visibility = View.GONE
                    tv_car_friend_unit.visibility = View.GONE
                }
            }
            // A blank URL gets the default car image directly; otherwise Glide loads the URL with
            // that same image as placeholder.
            if (data.vehicleImageUrl.isNullOrBlank()) {
                iv_car.setImageResource(R.drawable.icon_bbs_circle_head_default_car)
            } else {
                GlideImageLoader.createForContext(context)
                    .loadWithPlaceholderRes(
                        R.drawable.icon_bbs_circle_head_default_car, data.vehicleImageUrl, iv_car
                    )
            }
            // The dimension is in pixels and is truncated to Int for both QR sides. A blank URL or
            // a null bitmap leaves img_code as inflated.
            val codeSizePx =
                context.resources.getDimension(R.dimen.bbs_share_code_width)
            if (!data.redirectUrl.isNullOrBlank()) {
                QrCodeUtils.createQrCode(
                    data.redirectUrl, codeSizePx.toInt(), codeSizePx.toInt()
                )?.let {
                    img_code.setImageBitmap(it)
                }
            }
        }
        if (carCommentData != null) {
            // There is no score when the review count is null, blank or the string 0. In that case
            // the score and its symbol hide and the description switches to the no-reviews
            // message.
            if (carCommentData.reviewsIndicator?.count.isNullOrBlank() || carCommentData.reviewsIndicator?.count == "0") {
                tv_percent.visibility = View.GONE
                tv_symbol.visibility = View.GONE
                tv_percent_desc.text = "还没有车友点评过这辆车"
                // Each branch sets the text, top padding, size and weight, so the description's
                // look depends only on the branch taken.
                tv_percent_desc.setPadding(
                    0, DisplayUtil.dpToPx(context, 6f), 0, 0
                )
                tv_percent_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                tv_percent_desc.setFontWeight(0)
            } else {
                tv_percent.visibility = View.VISIBLE
                tv_symbol.visibility = View.VISIBLE
                tv_percent.text = carCommentData.reviewsIndicator?.reviewScoreBigDeci ?: ""
                tv_percent_desc.text = "认证车主满意度"
                tv_percent_desc.setPadding(
                    0, DisplayUtil.dpToPx(context, 7f), 0, 0
                )
                tv_percent_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tv_percent_desc.setFontWeight(0)
            }

            //点赞
            val praiseTags = resetTags(carCommentData.praiseIndicators)
            // A row is shown only when its flattened list has tags, and initTagView then adds as
            // many chips as fit. Praise chips use the red background and complaint chips the
            // blackblue one.
            if (praiseTags.isNotEmpty()) {
                ll_car_share_up.visibility = View.VISIBLE
                initTagView(
                    true, ll_car_share_up, praiseTags, icon_share_up, icon_share_desc
                )
            } else {
                ll_car_share_up.visibility = View.GONE
            }

            //否定
            val belittleTags = resetTags(carCommentData.belittleIndicators)
            // Same rule as the praise row, but the complaint row's own icon and description are
            // measured to find the room left.
            if (belittleTags.isNotEmpty()) {
                ll_car_share_down.visibility = View.VISIBLE
                initTagView(
                    false, ll_car_share_down, belittleTags, icon_share_down, icon_share_desc_down
                )
            } else {
                ll_car_share_down.visibility = View.GONE
            }

            // 排名信息
            if (!carCommentData.reviewsRank.isNullOrBlank() && carCommentData.reviewsRank != "0") {
                // A rank other than null, blank or 0 shows as NO. followed by the rank, so 3 gives
                // NO.3. The tip joins the two tip strings, with null read as empty.
                tv_car_comment_tips_num.visibility = View.VISIBLE
                tv_car_comment_tips_num.setText(
                    "NO.${carCommentData.reviewsRank}"
                )
                tv_car_comment_tips.setText(
                    (carCommentData.rankCompareValueTip ?: "") + (carCommentData.reviewRankOnListTip ?: "")
                )
            } else {
                // Otherwise the rank number hides and the fixed not-ranked message is shown.
                tv_car_comment_tips_num.visibility = View.GONE
                tv_car_comment_tips.setText("点评人数不足，暂未上榜")
            }
        }
    }
}
