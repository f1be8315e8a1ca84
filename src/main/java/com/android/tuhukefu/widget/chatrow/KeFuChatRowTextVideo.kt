/*
 * Renders a chat row that shows a message's text above a thumbnail image, with optional link
 * buttons below. onInflateView adds the received-side layout, and onFindViewById caches its views
 * and sizes the image as a square. Both must run before onSetUpView, which uses those views.
 * onSetUpView renders the content in one of three ways: as markdown through RichTextLoader, as
 * HTML through HtmlSpanner, or as plain text. It then loads the thumbnail from the message's
 * "messageAttachUrl" attribute. For HTML, links pulled out of the content can go to
 * setUrlLinksBtn, which turns at most the first two into buttons.
 */
package com.android.tuhukefu.widget.chatrow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.tuhukefu.KeFuManager
import com.android.tuhukefu.bean.KeFuMessage
import com.android.tuhukefu.bean.UrlLinkBean
import com.dortemex.kefu.R
import html.HtmlSpanner
import markdown.RichTextLoader
import app.util.ScreenUtils
import cn.DorteMex.BitmapTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.CameraScreenHelper
import app.util2.GlideUtils
import app.util2.KeFuUtils
import app.util2.LinkClickMovement
import app.util.ClickThrottle

/**
 * 文件：文本视频
 */
class KeFuChatRowTextVideo constructor(context: Context?, message: KeFuMessage?, position: Int, adapter: BaseAdapter?) : KeFuChatRowFile(context, message, position, adapter) {

    var isReceived = false

    private var tvText: TextView? = null
    private var mImageView: ImageView? = null
    private var flImage: ViewGroup? = null
    private var sizeView: TextView? = null
    private var timeLengthView: TextView? = null
    private var playView: ImageView? = null

    private var btnOne: TextView? = null
    private var btnTwo: TextView? = null
    private var ll_links_btn: LinearLayout? = null

    /**
     * Both buttons are hidden first, so a row that is set up again shows only the buttons for its
     * current links. The bar is shown for any non-empty list. With one link only btnOne shows;
     * with three or more links only the first two get buttons and the rest are ignored. An empty
     * list hides the whole bar.
     */
    private fun setUrlLinksBtn(urlLinks: List<UrlLinkBean>) {
        if (urlLinks.isNotEmpty()) {
            btnOne?.visibility = GONE
            btnTwo?.visibility = GONE
            ll_links_btn?.visibility = VISIBLE
            if (urlLinks.size == 1) {
                //只有一个跳转链接
                if (btnOne != null) {
                    val urlLink = urlLinks[0]
                    btnOne?.visibility = VISIBLE
                    btnOne?.text = urlLink.content
                    btnOne?.setOnClickListener {
                        // When ClickThrottle reports a click within 500 ms, the tap is dropped, so
                        // a quick double tap opens the URL only once.
                        if (ClickThrottle.isFastClickWithin(500L)) {
                            return@setOnClickListener
                        }
                        itemClickListener?.onUrlOpen(urlLink.url)
                    }
                }
            } else if (urlLinks.size >= 2) {
                //有两个跳转链接
                if (btnOne != null) {
                    val urlLink = urlLinks[0]
                    btnOne?.visibility = VISIBLE
                    btnOne?.text = urlLink.content
                    btnOne?.setOnClickListener {
                        if (ClickThrottle.isFastClickWithin(500L)) {
                            return@setOnClickListener
                        }
                        itemClickListener?.onUrlOpen(urlLink.url)
                    }
                }
                if (btnTwo != null) {
                    val urlLink = urlLinks[1]
                    btnTwo?.visibility = VISIBLE
                    btnTwo?.text = urlLink.content
                    btnTwo?.setOnClickListener {
                        if (ClickThrottle.isFastClickWithin(500L)) {
                            return@setOnClickListener
                        }
                        itemClickListener?.onUrlOpen(urlLink.url)
                    }
                }
            } else {
                btnOne?.visibility = GONE
                btnTwo?.visibility = GONE
            }
        } else {
            ll_links_btn?.visibility = GONE
        }
    }

    override fun onFindViewById() {
        mImageView = findViewById(R.id.image)
        flImage = findViewById(R.id.fl_image)
        tvText = findViewById(R.id.tv_text)
        sizeView = findViewById(R.id.chatting_size_iv)
        timeLengthView = findViewById(R.id.chatting_length_iv)
        playView = findViewById(R.id.chatting_status_btn)
        percentageView = findViewById(R.id.percentage)
        // The image becomes a square of half the screen width minus 28dp, and only when its params
        // are RelativeLayout ones. For example, on a 1080 px wide screen at density 3 this is 540
        // − 84 = 456 px per side.
        val layoutParams = mImageView?.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.width = CameraScreenHelper.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 28f)
            layoutParams.height = CameraScreenHelper.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 28f)
        }
        btnOne = findViewById(R.id.btn_one)
        btnTwo = findViewById(R.id.btn_two)
        ll_links_btn = findViewById(R.id.ll_links_btn)
    }

    override fun onInflateView() {
        // The received-side layout is inflated whatever the value of isReceived.
        inflater.inflate(R.layout.kefu_row_received_text_video, this)
    }

    override fun onSetUpView() {
        // Markdown rendering is used when the message is flagged as markdown, when "streamOutput"
        // is "true", or when "textFormat" is "markdown". Links stay inline here, so autoLinkMask
        // is cleared and the button bar is hidden.
        if (message.isMarkDown || TextUtils.equals("true", KeFuUtils.getStringAttribute(message, "streamOutput")) || TextUtils.equals("markdown", KeFuUtils.getStringAttribute(message, "textFormat"))) {
            tvText?.apply {
                autoLinkMask = 0
                RichTextLoader.with(this@KeFuChatRowTextVideo.context).load(this, message.content)
                visibility = VISIBLE
                ll_links_btn?.visibility = GONE
            }
        } else {
            if (!TextUtils.isEmpty(message.content) && KeFuUtils.isHtml(message.content)) {
                var content = message.content
                // When the chat option isHtmlP2Br is set, the raw content goes through
                // KeFuUtils.formatMessage before parsing.
                if (KeFuManager.getInstance().chatParams?.isHtmlP2Br == true) {
                    content = KeFuUtils.formatMessage(message.content)
                }
                // When "showLinkFlag" is "true", links stay inline in the text and the empty list
                // hides the bar. Otherwise fromHtml fills urlLinks, and those links become
                // buttons.
                val span: Spannable = if ("true" == KeFuUtils.getStringAttribute(message, "showLinkFlag")) {
                    val span = HtmlSpanner(message).fromHtml(content)
                    setUrlLinksBtn(ArrayList())
                    span
                } else {
                    val urlLinks: MutableList<UrlLinkBean> = ArrayList()
                    val spanner = HtmlSpanner(message)
                    val span = spanner.fromHtml(content, urlLinks)
                    setUrlLinksBtn(urlLinks)
                    // Clearing is harmless: each click lambda has already captured its own
                    // UrlLinkBean, not the list.
                    urlLinks.clear()
                    span
                }
                // If the parsed span has no visible text, the raw content is shown instead.
                if (!TextUtils.isEmpty(span.toString())) {
                    tvText?.autoLinkMask = 0
                    tvText?.text = span
                } else {
                    tvText?.text = message.content
                }
            } else {
                ll_links_btn?.visibility = GONE
                tvText?.text = message.content
            }

        }

        // This is set in every branch, so link taps in any render mode go to LinkClickMovement
        // with the listener and the message.
        tvText?.movementMethod = LinkClickMovement(itemClickListener, message)

        // A null or empty URL gets the default drawable and no network load.
        val attachUrl: String? = KeFuUtils.getStringAttribute(message, "messageAttachUrl")
        if (TextUtils.isEmpty(attachUrl)) {
            mImageView?.setImageResource(R.drawable.kefu_default_image)
        } else {
            // The bitmap is first fetched only to learn its size. The container is then resized
            // with GlideUtils.scaleSize, and the same URL is loaded again as a rounded image with
            // a 4f corner radius at exactly that size.
            GlideUtils.loadBitmap(context, mImageView, R.drawable.kefu_default_image, R.drawable.kefu_err_image, attachUrl, object : BitmapTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                    var layoutParams = flImage?.layoutParams
                    layoutParams = layoutParams as RelativeLayout.LayoutParams
                    val size = GlideUtils.scaleSize(context, resource.width, resource.height)
                    layoutParams.width = size[0]
                    layoutParams.height = size[1]
                    GlideUtils.loadRoundImageWithPlaceholder(
                            context,
                            mImageView,
                            R.drawable.kefu_default_image,
                            R.drawable.kefu_err_image,
                            attachUrl,
                            4f,
                            layoutParams.width,
                            layoutParams.height
                    )
                }

                // Both callbacks are empty, so on clear or failure the container keeps its current
                // size.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(placeholder: Drawable?) {}
            })
        }
    }
}
