/*
 * Binds one car circle record to a card row in a list. The constructor looks up every child view
 * once, and bind() then fills them from a BBSCircleDetailData item. It sets the name, the vehicle
 * image, the two count rows and their visibility, and the styled enter button. It also sets a
 * click on the info area that logs the entry and opens the circle detail screen. The count rows
 * are first reset to visible and then hidden case by case, so the result depends only on the
 * current item even after the holder is recycled.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder
import cn.DorteMex.Activity.forum.ext.trackRiderCircleEnter
import cn.DorteMex.Activity.forum.ext.isEmptyOrZero
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

class ForumCarCircleViewHolder(itemView: View) : BaseViewHolder(itemView) {

    lateinit var nameView: TextView //车圈名称
    lateinit var certificationCountView: TextView //认证车主数量
    lateinit var actCountView: TextView //帖子参与数量
    lateinit var addIcon: TextView //加加号
    lateinit var addText: TextView //加入车圈文案
    lateinit var carImage: ImageView //车圈图片
    lateinit var infoLayout: LinearLayout //车圈信息展示布局
    lateinit var addLayout: LinearLayout //加入车圈布局
    lateinit var groupLayout: LinearLayout //车圈文案布局
    lateinit var ownerView: TextView //认证车主title
    lateinit var actView: TextView //帖子参与title
    lateinit var infoContainer: ConstraintLayout //车圈信息布局

    /**
     * Looks each view up once per holder so that bind() does no view searches. The layout must
     * contain all these ids, or the lateinit fields will fail when bind() reads them.
     */
    init {
        nameView = itemView.findViewById(R.id.tv_car_circle_name)
        certificationCountView = itemView.findViewById(R.id.tv_car_circle_certification_num)
        actCountView = itemView.findViewById(R.id.tv_car_circle_act_num)
        addIcon = itemView.findViewById(R.id.icon_car_circle_add)
        addText = itemView.findViewById(R.id.tv_car_circle_add)
        carImage = itemView.findViewById(R.id.img_car_circle)
        infoLayout = itemView.findViewById(R.id.item_circle_info)
        addLayout = itemView.findViewById(R.id.layout_car_circle_add)
        groupLayout = itemView.findViewById(R.id.layout_car_circle_group)
        ownerView = itemView.findViewById(R.id.tv_car_circle_certification_owner)
        actView = itemView.findViewById(R.id.tv_car_circle_act)
        infoContainer = itemView.findViewById(R.id.layout_circle_info)
    }

    /**
     * A null item returns at once and leaves whatever a previous bind put in the views.
     */
    fun bind(item: BBSCircleDetailData?) {
        val data = item ?: return
        // Items flagged isOnlyShowLine hide the whole info container, but the rest of the method
        // still binds the hidden views.
        infoContainer?.visibility = if (data.isOnlyShowLine) View.GONE else View.VISIBLE
        //判断车圈文案布局是否需要展示
        if (data.isReqFail) {
            groupLayout?.visibility = View.GONE
        } else {
            groupLayout?.visibility = View.VISIBLE
        }

        // The leading space separates the name from the suffix, so name "X" becomes "X " followed
        // by the suffix string.
        val circle = " ${context.resources.getString(R.string.bbs_circle)}"
        // A null or blank name shows empty text rather than the suffix on its own.
        nameView.text = when {
            data.circleName.isNullOrBlank() -> ""
            else -> "${data?.circleName}$circle"
        }

        // A null or blank URL sets the default drawable directly, without Glide; otherwise Glide
        // falls back to the same drawable if loading fails.
        if (data.vehicleImageUrl == null || data.vehicleImageUrl?.isBlank() == true){
            carImage.setImageResource(R.drawable.icon_circle_default_car)
        }else{
            GlideImageLoader.getInstance(context).loadWithError(R.drawable.icon_circle_default_car, data.vehicleImageUrl, carImage)
        }

        // A null count shows "0".
        certificationCountView.text = data?.certifiedCountTrans ?: "0"
        // The group follows the earlier isReqFail branch, so a failed request keeps it hidden; the
        // count check below can hide it too.
        groupLayout?.visibility = if (data.isReqFail) View.GONE else View.VISIBLE
        // Resets both titles and counts to visible, because a recycled holder may still have them
        // hidden from an earlier item.
        ownerView.visibility = View.VISIBLE
        certificationCountView.visibility = View.VISIBLE
        actView.visibility = View.VISIBLE
        actCountView.visibility = View.VISIBLE
        // When isEmptyOrZero holds for both counts, the whole group is hidden whatever isReqFail
        // was. When it holds for one count, only that title and count pair is hidden. For example,
        // certified "0" with follow "12" hides the owner pair and keeps the activity pair.
        if (isEmptyOrZero(data.certifiedCountTrans) && isEmptyOrZero(data.fakeFollowCountTrans)) {
            groupLayout?.visibility = View.GONE
        } else if (isEmptyOrZero(data.certifiedCountTrans)) {
            ownerView.visibility = View.GONE
            certificationCountView.visibility = View.GONE
        } else if (isEmptyOrZero(data.fakeFollowCountTrans)) {
            actView.visibility = View.GONE
            actCountView.visibility = View.GONE
        }
        actCountView.text = data?.fakeFollowCountTrans ?: "0"
        // Builds a new rounded pill background on every bind, with a corner radius of 24dp
        // converted to pixels.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = DensityUtil2.dp2px(context, 24f).toFloat()
        // The add icon is always hidden and the label is fixed, so every card shows the same enter
        // button whatever the item holds.
        addIcon.visibility = View.GONE
        addText.text = "进圈"
        addText.setTextColor(ContextCompat.getColor(context, com.dortemex.ui.R.color.white))
        addText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT //设置方向是靠左靠右
        // Uses three left-to-right stops; the first two are the same color, so that color holds
        // across the first half before blending into the last one.
        gradientDrawable.colors = intArrayOf(Color.parseColor("#FF270A"), Color.parseColor("#FF270A"), Color.parseColor("#FF5500"))
        addLayout.background = gradientDrawable

        // Logs the entry with the circle and topic ids, then opens the detail screen; a null
        // circleId is passed as 0.
        infoLayout?.setOnClickListener {
            trackRiderCircleEnter(data.circleId, data.topicId)

            val bundle = Bundle()
            bundle.putInt("circleId", data.circleId ?: 0)
            val intent = RouterNavigator.build(FilterRouterAtivityEnums.CarCirclesDetailActivity.format).setExtras(bundle)
            intent.setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .navigate(context)
        }
    }
}
