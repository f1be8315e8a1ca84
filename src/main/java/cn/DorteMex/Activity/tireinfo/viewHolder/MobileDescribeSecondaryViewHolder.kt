/*
 * Binds one description entry into a layout holding a text view, an image view and a video player,
 * showing only the one that matches the entry's type. Visibility is decided first from type and
 * content, and then the matching view is filled. Text is set directly, an image URL goes through
 * Glide at low quality, and a video URL is set on the player, whose thumbnail comes from the
 * poster.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.GlideImageLoader
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

class MobileDescribeSecondaryViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val contentText: TextView = getView(R.id.tv_content) as TextView
    private val contentImage: ImageView = getView(R.id.img_content) as ImageView
    private val videoView: JCVideoPlayerStandard = getView(R.id.jc_video) as JCVideoPlayerStandard

    /**
     * 描述类型：0 文本|1 图片|2 视频
     */
    fun bind(describeData: MobileDescribeData?) {
        describeData?.apply {
            // A view shows only when its type matches and its content is not blank; for example,
            // type 1 with blank content hides all three views.
            contentText.visibility =
                    if (type == 0 && !content.isNullOrBlank()) View.VISIBLE else View.GONE
            contentImage.visibility =
                    if (type == 1 && !content.isNullOrBlank()) View.VISIBLE else View.GONE
            videoView.visibility =
                    if (type == 2 && !content.isNullOrBlank()) View.VISIBLE else View.GONE
            when (type) {
                0 -> contentText.text = content
                1 -> content?.apply {
                    GlideImageLoader.with(context)
                        .setLowQuality(true)
                        .loadImage(content, contentImage)
                }
                else -> {
                    content?.apply {
                        videoView.layoutParams =
                                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConfig.screenWidth * 9 / 16)
                        videoView.setUp(content, 1, "")
                    }
                    // Setting the visibility in both directions keeps a thumbnail from an earlier
                    // bind of this holder from staying on screen.
                    if (poster.isNullOrBlank()) {
                        videoView.thumbImageView.visibility = View.GONE
                    } else {
                        GlideImageLoader.with(context)
                            .setLowQuality(true)
                            .loadImage(poster, videoView.thumbImageView)
                        videoView.thumbImageView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
