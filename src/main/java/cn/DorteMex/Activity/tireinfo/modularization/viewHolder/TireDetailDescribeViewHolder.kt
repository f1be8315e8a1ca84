/*
 * Binds one describe entry into a row that holds a text view, an image view and a MyVideoPlayer.
 * It shows whichever view matches the entry's type and hides the others. A loaded image is stored
 * back on the entry as cachedDrawable, so rebinding the same entry reuses the drawable instead of
 * loading again. A video gets its height from its poster's size when the poster is portrait, and
 * 16:9 of the screen width otherwise. releaseVideo releases the single player this holder owns.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.VideoPlayerUtil
import cn.DorteMex.ImageTarget

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.transition.Transition

import cn.DorteMex.Activity.forum.MyVideoPlayer
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

class TireDetailDescribeViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val tvContent: TextView = getView(R.id.tv_content)
    private val imgContent: ImageView = getView(R.id.img_content)
    /**
     * A single player is reused across binds, and each type 2 bind with content calls setUp on it
     * again.
     */
    private val jcVideoContent: MyVideoPlayer = getView(R.id.jc_video_content)

    fun releaseVideo() {
        jcVideoContent.release()
    }

    /**
     * A null entry returns before any visibility change, so the row keeps what the previous bind
     * showed.
     */
    fun bindDescribe(e: MobileDescribeData?) {
        e ?: return
        when (e.type) {
            0 -> {
                tvContent.text = e.content
                tvContent.visibility = View.VISIBLE

                imgContent.visibility = View.GONE
                jcVideoContent.visibility = View.GONE
            }
            1 -> {
                tvContent.visibility = View.GONE

                jcVideoContent.visibility = View.GONE
                imgContent.visibility = View.VISIBLE

                // The cached drawable takes priority over content. A cached GifDrawable is started
                // again after being set, since a stopped GIF does not animate.
                if (e.cachedDrawable != null) {

                    if (e.cachedDrawable is GifDrawable) {

                        imgContent.setImageDrawable(e.cachedDrawable)
                        (e.cachedDrawable as GifDrawable).start()

                    } else {
                        imgContent.setImageDrawable(e.cachedDrawable)
                    }
                } else {


                    // With null content nothing is loaded, and the image view stays visible with
                    // whatever it last showed.
                    e.content?.let {
                        // Two targets are passed, one typed for Drawable and one for GifDrawable.
                        // Both store the result on e, so the next bind of this entry takes the
                        // cached branch.
                        GlideImageLoader.with(context)
                                .setLowQuality(true)
                                .loadWithSizeAndCallback(R.drawable.activity_default_bg
                                        , R.drawable.activity_default_bg
                                        , it
                                        , imgContent
                                        , 0
                                        , 0, object : ImageTarget<Drawable>() {
                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        // The cache lives on the data entry, not on the holder, so
                                        // it follows the entry when this holder is recycled for
                                        // another one.
                                        e.cachedDrawable = resource
                                        imgContent.setImageDrawable(resource)
                                        imgContent.visibility = View.VISIBLE
                                        // Animated drawables that are not GifDrawable are started
                                        // here too.
                                        if (resource is Animatable) {
                                            (resource as Animatable).start()
                                        }
                                    }

                                    // On failure the image view is hidden, so the row collapses
                                    // rather than leaving an empty box.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        imgContent.visibility = View.GONE
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }
                                }, object : ImageTarget<GifDrawable>() {
                                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                                        e.cachedDrawable = resource
                                        imgContent.visibility = View.VISIBLE
                                        imgContent.setImageDrawable(resource)
                                        resource.start()
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        imgContent.visibility = View.GONE
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }
                                })
                    }
                }
            }
            2 -> {
                tvContent.visibility = View.GONE
                imgContent.visibility = View.GONE

                e.content?.let {
                    // The default is 16:9 at screen width; for example, a 1080 px width gives 607
                    // px.
                    var videoHeight = AppConfig.screenWidth * 9 /16
                    // When there is no poster or no size, both values become -1. That fails the >
                    // 0 checks below and keeps the default height.
                    val size = e.poster?.let { poster -> GlideImageLoader.with(context).getImageSize(poster) }
                    val videoWidth = size?.get(0) ?: -1
                    val posterHeight = size?.get(1) ?: -1
                    // Portrait poster: follow its aspect ratio instead of 16:9
                    if (videoWidth > 0 && posterHeight > 0 && videoWidth < posterHeight) {
                        // Worked example: a 1080 px screen and a 720x1280 poster give 1080 * 1280
                        // / 720 = 1920 px.
                        videoHeight = (AppConfig.screenWidth * posterHeight / videoWidth)
                        jcVideoContent.setOrientation(2)
                    }

                    // The layout params are rewritten on every bind, so a landscape entry after a
                    // portrait one goes back to the 16:9 height.
                    jcVideoContent.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight)
                    jcVideoContent.setUp(it, 1, "")
                    e.poster?.let { poster ->
                        if (poster.isNotBlank()) {
                            GlideImageLoader.with(context)
                                    .setLowQuality(true)
                                    .loadImage(poster, jcVideoContent.thumbImageView)
                        }
                    }
                    VideoPlayerUtil.bindPlayerStateListener(jcVideoContent)
                }
                // The player is shown whether or not content is present; with null content, no
                // setUp happens on this bind.
                jcVideoContent.visibility = View.VISIBLE
            }
            // Type 3 and any unknown type hide all three views, so the row shows none of its own
            // content.
            3 -> {
                tvContent.visibility = View.GONE
                imgContent.visibility = View.GONE
                jcVideoContent.visibility = View.GONE
            }
            else -> {
                tvContent.visibility = View.GONE
                imgContent.visibility = View.GONE
                jcVideoContent.visibility = View.GONE
            }
        }
    }


}
