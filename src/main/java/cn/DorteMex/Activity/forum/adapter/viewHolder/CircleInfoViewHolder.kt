/*
 * Binds one forum circle's detail data into a list row. The row shows the circle name, a vehicle
 * image, an update badge, up to three follower avatars with an active-count line, a configurable
 * chat hint and a gradient join button. All views are looked up once when the holder is built and
 * are reused on every bind. bindData is the entry point: it calls setHotChatImgList, then reads
 * the avatar list again to choose the count margin and whether the group shows. Tapping the row
 * hides the badge, sends a tracking call and routes to the circle detail screen.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorUtil
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil

import cn.DorteMex.Activity.forum.ext.isEmptyOrZero
import cn.DorteMex.Activity.forum.ext.trackRiderCircleEnter

import config.AppConfigHolder

import kotlin.math.min

/**
 * Each view field is cast straight from findViewById at construction, so the inflated layout must
 * contain every one of these ids for the holder to be built.
 */
class CircleInfoViewHolder(itemView: View) :
    BaseViewHolder(itemView) {
    var tv_car_circle_name: TextView =
        itemView.findViewById<View?>(R.id.tv_car_circle_name) as TextView
    var tv_car_circle_certification_num: TextView =
        itemView.findViewById<View?>(R.id.tv_car_circle_certification_num) as TextView
    var tv_car_circle_act_num: TextView =
        itemView.findViewById<View?>(R.id.tv_car_circle_act_num) as TextView
    var icon_car_circle_add: TextView =
        itemView.findViewById<View?>(R.id.icon_car_circle_add) as TextView
    /**
     * This id comes from the bbs module's R class, while every other view here resolves through
     * the app's own R.
     */
    var tv_car_circle_add: TextView =
        itemView.findViewById<View?>(com.dortemex.android.bbs.R.id.tv_car_circle_add) as TextView
    var img_car_circle: ImageView =
        itemView.findViewById<View?>(R.id.img_car_circle) as ImageView
    var item_circle_info: LinearLayout =
        itemView.findViewById<View?>(R.id.item_circle_info) as LinearLayout
    var layout_car_circle_add: LinearLayout =
        itemView.findViewById<View?>(R.id.layout_car_circle_add) as LinearLayout
    var layout_car_circle_group: LinearLayout =
        itemView.findViewById<View?>(R.id.layout_car_circle_group) as LinearLayout
    var tv_car_circle_certification_owner: TextView =
        itemView.findViewById<View?>(R.id.tv_car_circle_certification_owner) as TextView
    var tv_car_circle_act: TextView =
        itemView.findViewById<View?>(R.id.tv_car_circle_act) as TextView
    var layout_circle_info: ConstraintLayout =
        itemView.findViewById<View?>(R.id.layout_circle_info) as ConstraintLayout
    var tv_car_circle_update: TextView =
        itemView.findViewById<View?>(R.id.tv_car_circle_update) as TextView
    var img_hot_chat_one: ImageView =
        itemView.findViewById<View?>(R.id.img_hot_chat_one) as ImageView
    var img_hot_chat_two: ImageView =
        itemView.findViewById<View?>(R.id.img_hot_chat_two) as ImageView
    var img_hot_chat_three: ImageView =
        itemView.findViewById<View?>(R.id.img_hot_chat_three) as ImageView
    var tv_hot_chat_num: TextView =
        itemView.findViewById<View?>(R.id.tv_hot_chat_num) as TextView
    var layout_hot_chat_group: LinearLayout =
        itemView.findViewById<View?>(R.id.layout_hot_chat_group) as LinearLayout
    var tv_circle_chat_more: TextView =
        itemView.findViewById<View?>(R.id.tv_circle_chat_more) as TextView

    /**
     * Null data returns at once, leaving every view as the previous bind set it.
     */
    fun bindData(data: BBSCircleDetailData?) {
        if (data == null) {
            return
        }

        var content = data.circleName
        if (content.isNullOrBlank()) {
            tv_car_circle_name?.text = ""
        } else {
            // The name is truncated through TextUtil.truncateByWidth with 12 as its limit, and a
            // blank name clears the text so a recycled row shows no stale name.
            content = TextUtil.truncateByWidth(data.circleName, 12)
            tv_car_circle_name?.text = content
        }

        // Only the badge's outline is built here: a rectangle with a 0.5dp stroke and 2dp corners.
        // Whether the badge shows is decided by beenUpdated below.
        tv_car_circle_update.visibility = View.VISIBLE
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.setStroke(
            DisplayUtil.dpToPx(context, 0.5f),
            "#FF270A".toColorInt()
        )
        background.cornerRadius = DisplayUtil.dpToPx(context, 2f).toFloat()
        tv_car_circle_update.background = background

        // A blank URL sets the default car drawable directly. Otherwise that same drawable is
        // passed as both fallback arguments to the Glide loader.
        if (data.vehicleImageUrl.isNullOrBlank()) {
            img_car_circle.setImageResource(R.drawable.icon_circle_default_car)
        } else {
            GlideImageLoader.createForContext(context).loadWithErrorAndSize(
                R.drawable.icon_circle_default_car,
                R.drawable.icon_circle_default_car,
                data.vehicleImageUrl,
                img_car_circle
            )
        }

        tv_car_circle_update.isVisible =
            data.beenUpdated

        setHotChatImgList(data.userFollowCircleAvatar)
        // The count line is hidden whenever isEmptyOrZero holds for the follow count text.
        if (isEmptyOrZero(data.fakeFollowCountTrans)) {
            tv_hot_chat_num.visibility = View.GONE
        } else {
            tv_hot_chat_num.visibility = View.VISIBLE
            val spannableString =
                SpannableString(data.fakeFollowCountTrans + "名车友活跃中")
            val colorSpan = ForegroundColorSpan("#FF270A".toColorInt())
            // The colour span covers only the count prefix. For "128" followed by the suffix,
            // characters 0 to 3 are coloured and the suffix keeps the default colour.
            spannableString.setSpan(
                colorSpan,
                0,
                data.fakeFollowCountTrans!!.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_hot_chat_num.text = spannableString
            // With at least one avatar, the count gets a 4dp start margin to separate it from the
            // images. Without avatars the margin is 0, so a recycled row never keeps an old gap.
            val hasImg = null != data.userFollowCircleAvatar && data.userFollowCircleAvatar!!.size > 0
            val layoutParams = tv_hot_chat_num.layoutParams as LinearLayout.LayoutParams
            if (hasImg) {
                layoutParams.marginStart =
                    DisplayUtil.dpToPx(context, 4f)
            } else {
                layoutParams.marginStart =
                    DisplayUtil.dpToPx(context, 0f)
            }
            tv_hot_chat_num.layoutParams = layoutParams
        }

        // The string resource is the default hint. A non-blank configured tip replaces it, and the
        // configuration is read a second time to assign it.
        var text = context.getString(R.string.bbs_circle_hot_chat_more)
        val customText: String? = AppConfigHolder.configure.getCircleModuleChatTips(context)
        if (!customText.isNullOrBlank()) {
            text = AppConfigHolder.configure.getCircleModuleChatTips(context)
        }
        tv_circle_chat_more.text = text

        // The avatar group shows when there are avatars or a non-empty count. When neither exists,
        // the group is hidden and the hint switches to the darker text colour.
        if (data.userFollowCircleAvatar != null && data.userFollowCircleAvatar!!.size > 0) {
            layout_hot_chat_group.visibility = View.VISIBLE
            tv_circle_chat_more.setTextColor("#9398A3".toColorInt())
        } else {
            if (isEmptyOrZero(data.fakeFollowCountTrans)) {
                layout_hot_chat_group.visibility = View.GONE
                tv_circle_chat_more.setTextColor("#4B5466".toColorInt())
            } else {
                layout_hot_chat_group.visibility = View.VISIBLE
                tv_circle_chat_more.setTextColor("#9398A3".toColorInt())
            }
        }

        // The join button is a pill with 24dp corners and a left-to-right gradient of three stops.
        // The first two stops are equal, so the colour stays flat across the first half and only
        // blends in the second half.
        val addBackground = GradientDrawable()
        addBackground.shape = GradientDrawable.RECTANGLE
        addBackground.cornerRadius = DisplayUtil.dpToPx(context, 24f).toFloat()
        icon_car_circle_add.visibility = View.GONE
        addBackground.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val colors = intArrayOf(
            "#FF270A".toColorInt(),
            "#FF270A".toColorInt(),
            "#FF5500".toColorInt()
        )
        addBackground.colors = colors
        // Text, colour and size are reset on every bind, so a recycled row always shows the same
        // join label.
        tv_car_circle_add.setText("进圈")
        TextColorUtil.setTextColorRes(context, cn.dortemex.kf.R.color.white, tv_car_circle_add)
        tv_car_circle_add.setTextSize(COMPLEX_UNIT_SP, 12f)
        layout_car_circle_add.background = addBackground
        // Each bind replaces the row's click listener, so a tap always acts on the data from the
        // latest bind.
        itemView.setOnClickListener { v: View? ->
            tv_car_circle_update.visibility = View.GONE
            trackRiderCircleEnter(data.circleId, data.topicId)
            val bundle = Bundle()
            // A null circleId is sent as 0. The circle type is passed unchanged.
            bundle.putInt("circleId", data.circleId ?: 0)
            bundle.putInt("circleType", data.type)
            RouteFactory.buildRoute(FilterRouterAtivityEnums.CarCirclesDetailActivity, bundle)
                .withTransition(
                    BaseActivity.ANIMATION_LEFT_IN,
                    BaseActivity.ANIMATION_LEFT_OUT
                ).navigate(context)
        }
    }

    /**
     * Fills the three avatar slots from the URL list. All slots are hidden first, so a shorter
     * list leaves the unused slots hidden: one URL shows only the first slot, five URLs show
     * three, and a null list shows none.
     */
    fun setHotChatImgList(list: List<String>?) {
        img_hot_chat_one.visibility = View.GONE
        img_hot_chat_two.visibility = View.GONE
        img_hot_chat_three.visibility = View.GONE
        val imgList = ArrayList<ImageView>()
        imgList.add(img_hot_chat_one)
        imgList.add(img_hot_chat_two)
        imgList.add(img_hot_chat_three)
        if (list != null) {
            // At most three avatars are shown
            for (i in 0..<min(list.size, 3)) {
                val img = imgList[i]
                img.visibility = View.VISIBLE
                val url = list[i]
                // A blank entry shows the default portrait instead of starting a load. Other URLs
                // load through the circular image loader with that portrait as fallback.
                if (url.isNullOrBlank()) {
                    img.setImageResource(R.drawable.portrait)
                } else {
                    GlideImageLoader.createForContext(context)
                        .loadCircleImage(
                            R.drawable.portrait,
                            url,
                            img
                        )
                }
            }
        }
    }

}
