/*
 * Fills one RecyclerView item's LinearLayout with a view for each activity bean. Best-friend
 * activities become CouponGiftLayoutView rows, and mainline or reputation activities become
 * full-width banner images. bindData first shows only the first two beans. When the list has more,
 * it appends a CouponGiftLookMoreView footer, and tapping it rebuilds the container from the whole
 * list through showItem, with no footer. The container ll_item_coupon_gift is the only state the
 * methods share. Each rebuild clears it before showItem appends, so rebinding a recycled holder
 * does not stack old views.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.router3.Router2
import cn.DorteMex.Activity.Coupon.bean.MaintBestFriendBean
import cn.DorteMex.util.AppState
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.util.DisplayUtil
import com.core.android.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CouponGiftNewViewHolder(itemView: View, private val mContext: Context) :
    RecyclerView.ViewHolder(itemView) {

    fun bindData(
        maintBestFriendBeanList: List<MaintBestFriendBean>,
        scene: String?
    ) {
        // Clearing is needed because this holder can be rebound after recycling, and showItem only
        // appends views.
        itemView.findViewById<LinearLayout>(R.id.ll_item_coupon_gift).removeAllViews()
        // take(2) returns fewer items for shorter lists, so a list of zero to two beans is shown
        // whole and gets no footer.
        showItem(maintBestFriendBeanList.take(2))

        if (maintBestFriendBeanList.size > 2) {
            val couponGiftFooterView = CouponGiftLookMoreView(mContext)
            couponGiftFooterView.setData(object : CouponGiftLookMoreView.ClickListener {
                override fun onMoreClick() {
                    // This removes the footer together with the first two views, so the full list
                    // is drawn once and the footer does not come back until the next bindData.
                    itemView.findViewById<LinearLayout>(R.id.ll_item_coupon_gift).removeAllViews()
                    showItem(maintBestFriendBeanList)
                }
            })
            itemView.findViewById<LinearLayout>(R.id.ll_item_coupon_gift).addView(couponGiftFooterView)
        }
    }

    fun showItem(
        maintBestFriendBeanList: List<MaintBestFriendBean>,
    ) {
        maintBestFriendBeanList.forEach {
            // A bean whose activityType matches none of the three checked values adds no view, so
            // the container can hold fewer views than beans.
            if (it.activityType == "ByBestFriend") {
                val couponGiftLayoutView = CouponGiftLayoutView(mContext)
                couponGiftLayoutView.showView(it)
                itemView.findViewById<LinearLayout>(R.id.ll_item_coupon_gift).addView(couponGiftLayoutView)
            } else if (it.activityType == "Maintenance_Mainline"
                || it.activityType == "Reputation"
            ) {
                //口碑和主线以横幅图片展示

                if (!TextUtils.isEmpty(it.activityBannerImageUrl)) {
                    // This fallback height is used when the image size cannot be read, for example
                    // launchCount - 24 = 351 gives 72 pixels.
                    var showHeight = 72 * (AppState.launchCount - 24) / 351
                    val glideImageLoader =
                        GlideImageLoader.withContext(mContext)
                    val imageSize = glideImageLoader.parseImageSize(it.activityBannerImageUrl)
                    // With both parsed sizes positive, the height keeps their ratio across
                    // (launchCount - 24). For example, launchCount 374 and sizes [700, 200] give
                    // 350 * 200 / 700 = 100, with integer division truncating.
                    if (imageSize[0] > 0 && imageSize[1] > 0) {
                        showHeight =
                            (AppState.launchCount - 24) * imageSize[1] / imageSize[0]
                    }

                    val imageView = ImageView(mContext)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, showHeight
                    )
                    layoutParams.topMargin = DisplayUtil.dpToPx(mContext, 10f)
                    layoutParams.marginStart = DisplayUtil.dpToPx(mContext, 12f)
                    layoutParams.marginEnd = DisplayUtil.dpToPx(mContext, 12f)
                    imageView.layoutParams = layoutParams

                    // With an empty rule URL no listener is set, so that banner is not clickable.
                    if (!TextUtils.isEmpty(it.activityRuleUrl)) {
                        imageView.setOnClickListener { v ->
                            Router2.fromUrl(it.activityRuleUrl).open(mContext)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }
                    }
                    GlideImageLoader.createForContext(mContext)
                        .loadSimple(it.activityBannerImageUrl, imageView)
                    itemView.findViewById<LinearLayout>(R.id.ll_item_coupon_gift).addView(imageView)
                }
            }
        }
    }
}
