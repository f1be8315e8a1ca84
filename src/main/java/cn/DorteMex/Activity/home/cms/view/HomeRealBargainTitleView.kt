/*
 * Draws the title column of the real-bargain block: a looping Lottie background, a main title
 * shown as an image or as wrapped text, and a rotating sub-title banner. bindData is the only
 * public entry point. It sizes the column from the screen width, starts the background animation
 * and then fills the sub-title. The main title is filled only when there is no background URL or
 * the animation fails to load. Image and animation URLs are kept as view tags, so binding again
 * with the same URL skips reloading.
 */
package cn.DorteMex.Activity.home.cms.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.DorteMex.widget.DrawableTarget
import cn.DorteMex.android.R
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R as KfR
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.request.transition.Transition

import kotlin.math.max
import kotlin.math.min

class HomeRealBargainTitleView constructor(context: Context) : FrameLayout(context) {
    init {
        View.inflate(context, R.layout.view_cms_real_bargain_title, this)

    }

    /**
     * 主标题
     * textV 主标题  imageUrl 标题图片
     */
    @SuppressLint("SetTextI18n")
    private fun setTitle(imageUrl: String?, textV: String?) {
        // Without text the title is a fixed two-line default. Longer text is broken into lines of
        // three characters, but a break never goes before the last character: ABCDEFG gives ABC
        // over DEFG, ABCDEF gives ABC over DEF, and four characters stay on one line.
        val stringBuilder = StringBuilder()
        if (textV.isNullOrEmpty()) {
            stringBuilder.append("途虎").append("\n").append("真低价")
        } else {
            if (textV.length > 3) {
                var i = 0
                for (c in textV.toCharArray()) {
                    if ((i != 0) && (i != textV.length - 1) && (i % 3 == 0)) {
                        stringBuilder.append("\n")
                        stringBuilder.append(c)
                    } else {
                        stringBuilder.append(c)
                    }
                    i++
                }
            } else {
                stringBuilder.append(textV)
            }
        }
        // With no image URL the text title shows, and the URL tag is cleared so a later bind with
        // an image will load it.
        if (imageUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_title).visibility = GONE
            findViewById<ImageView>(R.id.iv_title).setTag(KfR.id.image_tag_id, null)
            findViewById<THDesignTextView>(R.id.tv_title).visibility = VISIBLE
            findViewById<THDesignTextView>(R.id.tv_title).text = stringBuilder
        } else {
            val tag = findViewById<ImageView>(R.id.iv_title).getTag(KfR.id.image_tag_id)
            // The tag holds the URL last loaded into iv_title; when it matches, the request is
            // skipped and both views keep their current visibility.
            if (tag !is String || !TextUtils.equals(tag, imageUrl)) {
                ImageLoader.with(context)
                    .setOption(true)
                    .loadDrawable(imageUrl, object : DrawableTarget<Drawable>() {
                        // Only a successful load records the URL in the tag and swaps the text
                        // title for the image.
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            findViewById<ImageView>(R.id.iv_title).visibility =
                                VISIBLE
                            findViewById<THDesignTextView>(R.id.tv_title).visibility =
                                GONE
                            findViewById<ImageView>(R.id.iv_title)
                                .setTag(KfR.id.image_tag_id, imageUrl)
                            findViewById<ImageView>(R.id.iv_title)
                                .setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        // A failed image falls back to the wrapped text and clears the tag, so the
                        // next bind tries again.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            findViewById<ImageView>(R.id.iv_title).visibility =
                                GONE
                            findViewById<ImageView>(R.id.iv_title)
                                .setTag(KfR.id.image_tag_id, null)
                            findViewById<THDesignTextView>(R.id.tv_title).visibility =
                                VISIBLE
                            findViewById<THDesignTextView>(R.id.tv_title).text =
                                stringBuilder
                        }
                    })
            }
        }
    }


    /**
     * 标题文字不超过4个字，多段文案以#分隔
     */
    @SuppressLint("SetTextI18n")
    private fun setSubTitle(spot: String?, textV: String?) {
        // Each '#'-separated segment is cut to four characters, while maxLength counts the uncut
        // length and is capped at 4 below. Text without '#' becomes a single item at full length,
        // and empty text uses a fixed four-character default.
        val spotList: MutableList<String> = ArrayList()
        var maxLength = 0
        if (!textV.isNullOrEmpty()) {
            if (textV.contains("#")) {
                val split = textV.split("#")
                if (!split.isNullOrEmpty()) {
                    split.forEach {
                        val fourLetters = if (it.length > 4) {
                            it.substring(0, 4)
                        } else {
                            it
                        }
                        spotList.add(fourLetters)
                        maxLength = max(maxLength, it.length)
                    }
                }
            } else {
                spotList.add(textV)
                maxLength = textV.length
            }
        } else {
            maxLength = "超值爆款".length
            spotList.add("超值爆款")
        }
        maxLength = min(4, maxLength)
        // The banner width is 9 dp per character plus 1 px: AB#CDEFG gives the items AB and CDEF,
        // maxLength min(4, 5) = 4, so 36 dp + 1 px, which is 109 px at density 3.
        findViewById<NewsHotBanner>(R.id.switcherView_sub_title).layoutParams.width = maxLength * DensityUtil.dp2px(context, 9f) + 1
        // A new adapter, coloured from spot with white as the fallback, is built on every bind.
        val adapter = SubTitleAdapter(context)
        adapter.textColor = (
            ColorUtil.parseColor(
                spot,
                Color.WHITE
            )
        )
        adapter.setData(spotList)
        findViewById<NewsHotBanner>(R.id.switcherView_sub_title).InitData(adapter)

    }

    fun bindData(
        bg: String?,
        image: String?,
        title: String?,
        subBg: String?,
        subTitle: String?
    ) {
        // All offsets are fractions of the screen width; on a 1080 px screen the column is 299 px
        // high, the title sits 80 px down and the sub-title 190 px down.
        findViewById<RelativeLayout>(R.id.title_root).layoutParams.height = (ScreenUtil.screenWidth * 0.27733332f).toInt()
        (findViewById<THDesignTextView>(R.id.tv_title).layoutParams as ViewGroup.MarginLayoutParams).topMargin = (ScreenUtil.screenWidth * 0.074666664f).toInt()
        (findViewById<LinearLayout>(R.id.ll_sub_title).layoutParams as ViewGroup.MarginLayoutParams).topMargin = (ScreenUtil.screenWidth * 0.176f).toInt()
        if (!bg.isNullOrEmpty()) {
            // The ae_tag_id tag holds the animation URL already playing; the same URL skips this
            // whole block, including setTitle.
            val tag = findViewById<LottieAnimationView>(R.id.bg_ae).getTag(R.id.ae_tag_id)
            if (tag !is String || !TextUtils.equals(tag, bg)) {
                findViewById<LottieAnimationView>(R.id.bg_ae).repeatCount = LottieDrawable.INFINITE
                // Both failure paths hide the animation, clear its tag so the next bind retries,
                // fall back to setTitle and report the URL through TrackUtil, with the error class
                // and message when there is one.
                LottieCompositionFactory.fromUrl(
                    TuHuApplication.getInstance(),
                    bg
                ).addFailureListener { error ->
                    findViewById<LottieAnimationView>(R.id.bg_ae).visibility = GONE
                    findViewById<LottieAnimationView>(R.id.bg_ae).setTag(R.id.ae_tag_id, null)
                    setTitle(image, title)
                    TrackUtil.reportKeyNodeResult(
                        "首页真低价模块AE资源获取失败",
                        "",
                        bg,
                        "${error.javaClass.name}:${error.message}"
                    )
                }.addListener { composition ->
                    if (composition != null) {
                        // A successful load plays the looping animation but does not call
                        // setTitle, so the title views keep what an earlier bind set.
                        findViewById<LottieAnimationView>(R.id.bg_ae).visibility = VISIBLE
                        findViewById<LottieAnimationView>(R.id.bg_ae).setTag(R.id.ae_tag_id, bg)
                        findViewById<LottieAnimationView>(R.id.bg_ae).setComposition(composition)
                        findViewById<LottieAnimationView>(R.id.bg_ae).playAnimation()
                    } else {
                        findViewById<LottieAnimationView>(R.id.bg_ae).visibility = GONE
                        findViewById<LottieAnimationView>(R.id.bg_ae).setTag(R.id.ae_tag_id, null)
                        setTitle(image, title)
                        TrackUtil.reportKeyNodeResult(
                            "首页真低价模块AE资源获取失败",
                            "",
                            bg,
                            ""
                        )
                    }
                }
            }
        } else {
            // Without a background URL the animation is hidden and the title is filled directly.
            findViewById<LottieAnimationView>(R.id.bg_ae).visibility = GONE
            findViewById<LottieAnimationView>(R.id.bg_ae).setTag(R.id.ae_tag_id, null)
            setTitle(image, title)
        }
        // The sub-title is set on every bind, whatever happens to the background.
        setSubTitle(subBg, subTitle)
    }

}
