/*
 * Fills a detail-tab card. bind picks a title and label from the tab type, then bindDescribeList
 * rebuilds the card's container from description entries: a TextView for text, a Glide-loaded
 * ImageView for images, and the holder's single video player for videos. The container is cleared
 * on each call, so views do not pile up across rebinds. The one player instance is moved rather
 * than recreated, and releaseVideo lets the owner stop it.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailTabContentData
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.VideoPlayerUtil
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

class DetailTabViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val iconText: TextView = getView(R.id.tv_content_icon) as TextView
    private val contentText: TextView = getView(R.id.tv_content) as TextView
    private val detailContainer: LinearLayout = getView(R.id.ll_tire_detail) as LinearLayout
    /**
     * The player is built in code rather than taken from the layout, and every bind reuses it, so
     * a card can show at most one video.
     */
    private val videoView: JCVideoPlayerStandard = JCVideoPlayerStandard(context)

    fun bindDescribeList(describeList: List<MobileDescribeData>?) {
        // Clearing first also detaches the player and any earlier views, so each bind starts from
        // an empty container.
        detailContainer.removeAllViews()
        describeList?.apply {
            forEach {
                when (it.type) {
                    0 -> {
                        detailContainer.addView(TextView(context).apply { text = it.content })
                        return@forEach
                    }

                    1 -> {
                        detailContainer.addView(ImageView(context).also { imageView ->
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                            imageView.adjustViewBounds = true
                            // Returning here ends this forEach step before addView runs, so an
                            // entry without a URL adds no empty image.
                            if (it.content == null) {
                                return@forEach
                            }
                            GlideImageLoader.with(context)
                                .setLowQuality(true)
                                .loadImage(it.content, imageView)
                        })
                        return@forEach
                    }

                    2 -> {
                        if (it.content == null) {
                            return@forEach
                        }
                        videoView.release()
                        // A view can have only one parent, so the player is removed before it is
                        // added again. With several video entries it ends up where the last one
                        // falls, and release drops what an earlier entry set up.
                        detailContainer.removeView(videoView)
                        // The height is 9/16 of the screen width in integer math; for example, a
                        // width of 1080 px gives 1080 * 9 / 16 = 607 px.
                        videoView.layoutParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConfig.screenWidth * 9 / 16)
                        videoView.setUp(it.content, 1, "")
                        if (!it.poster.isNullOrBlank()) {
                            GlideImageLoader.with(context)
                                .setLowQuality(true)
                                .loadImage(it.poster, videoView.thumbImageView)
                        }
                        VideoPlayerUtil.bindPlayerStateListener(videoView)
                        detailContainer.addView(videoView)
                    }
                }
            }
        }
    }

    fun bind(contentData: DetailTabContentData?) {
        contentData?.apply {
            when (type) {
                0 -> {
                    contentText.text = context.getString(R.string.tire_detail)
                    iconText.text = context.getString(R.string.tire_tab_detail)
                    bindDescribeList(tireDetail)
                }
                1 -> {
                    contentText.text = context.getString(R.string.service_detail)
                    iconText.text = context.getString(R.string.tire_tab_service)
                    bindDescribeList(serviceDetail)
                }
                2 -> {
                    contentText.text = context.getString(R.string.tire_question)
                    iconText.text = context.getString(R.string.tire_tab_faq)
                    // The FAQ tab shows no description entries, so its container is only emptied.
                    // A type outside 0 to 2, or null data, leaves every view untouched.
                    detailContainer.removeAllViews()
                }
            }
        }


    }

    fun releaseVideo() {
        videoView.release()
    }
}
