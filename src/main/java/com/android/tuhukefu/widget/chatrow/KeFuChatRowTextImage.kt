/*
 * Renders a chat row that combines an image, loaded from the message's "messageAttachUrl"
 * attribute, with text shown in one of three ways. Markdown content goes through RichTextLoader,
 * and plain or empty content is set directly. HTML is converted by HtmlSpanner, whose extracted
 * links can become up to two buttons below the text. The image slot starts as a square placeholder
 * and is resized to the scaled bitmap size once loading finishes. The progress indicators are set
 * from the message's direction and status, and onViewUpdate hides them once sending has succeeded
 * or failed.
 */
package com.android.tuhukefu.widget.chatrow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextUtils
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.tuhukefu.KeFuManager
import com.android.tuhukefu.bean.KeFuMessage
import com.android.tuhukefu.bean.UrlLinkBean
import com.dortemex.kefu.R
import app.util.ScreenUtils
import html.HtmlSpanner
import cn.DorteMex.BitmapTarget
import markdown.RichTextLoader
import com.bumptech.glide.request.transition.Transition
import app.util2.CameraScreenHelper
import app.util2.GlideUtils
import app.util2.KeFuUtils
import app.util2.LinkClickMovement
import app.util.ClickThrottle

/**
 * 图文消息
 */
class KeFuChatRowTextImage(context: Context?, message: KeFuMessage?, position: Int, adapter: BaseAdapter?) :
    KeFuChatRowFile(context, message, position, adapter) {
    private var btnOne: TextView? = null
    private var btnTwo: TextView? = null
    private var ll_links_btn: LinearLayout? = null
    var imageView: ImageView? = null
    var tvText: TextView? = null

    override fun onFindViewById() {
        percentageView = findViewById(R.id.percentage)
        imageView = findViewById(R.id.image)
        tvText = findViewById(R.id.tv_text)
        // Presizing happens only when the image sits in a RelativeLayout. For example, on a 1080
        // px wide screen at density 3, the side is 540 − 84 = 456 px.
        if (imageView?.layoutParams is RelativeLayout.LayoutParams) {
            val params = imageView?.layoutParams as RelativeLayout.LayoutParams
            params.width = CameraScreenHelper.getScreenWidth(context) / 2 -
                    ScreenUtils.dp2px(context, 28f)
            params.height = CameraScreenHelper.getScreenWidth(context) / 2 -
                    ScreenUtils.dp2px(context, 28f)
            // A rounded default image fills the square until the real bitmap arrives.
            GlideUtils.loadRoundImage(
                context, imageView, R.drawable.kefu_default_image, 4f, params.width,
                params.height
            )
        }
        btnOne = findViewById(R.id.btn_one)
        btnTwo = findViewById(R.id.btn_two)
        ll_links_btn = findViewById(R.id.ll_links_btn)

    }

    override fun onInflateView() {
        inflater.inflate(R.layout.kefu_row_received_text_image, this)
    }

    override fun onSetUpView() {
        showImageView()
        // Any one of the three flags selects markdown rendering, which skips the HTML link buttons
        // entirely.
        if(message.isMarkDown
            || TextUtils.equals("true", KeFuUtils.getStringAttribute(message, "streamOutput"))
            || TextUtils.equals("markdown", KeFuUtils.getStringAttribute(message, "textFormat"))){
            tvText?.let { textView ->
                textView.autoLinkMask = 0
                val loader = RichTextLoader.with(context)
                loader.load(textView, message.content)
                textView.visibility = View.VISIBLE
                ll_links_btn?.visibility = View.GONE
            }
        }else{
            // Content that is empty or not HTML is shown as raw text, without link buttons.
            if (TextUtils.isEmpty(message.content) || !KeFuUtils.isHtml(message.content)) {
                ll_links_btn?.visibility = View.GONE
                tvText?.text = message.content
            } else {
                var html = message.content
                // If chatParams is null, the safe-call comparison yields false and the HTML is
                // left unformatted.
                if (KeFuManager.getInstance().chatParams?.isHtmlP2Br == true) {
                    html = KeFuUtils.formatMessage(message.content)
                }
                val spannable: Spannable

                // With showLinkFlag set to "true", links stay inline in the text, and the empty
                // list hides the button row.
                if ("true" == KeFuUtils.getStringAttribute(message, "showLinkFlag")) {
                    spannable = HtmlSpanner(message).fromHtml(html)
                    setUrlLinksBtn(ArrayList())
                } else {
                    val mLinkList: MutableList<UrlLinkBean> = ArrayList()
                    spannable = HtmlSpanner(message).fromHtml(html, mLinkList)
                    setUrlLinksBtn(mLinkList)
                    // Clearing the list does not affect the buttons, because each click handler
                    // already holds its own UrlLinkBean.
                    mLinkList.clear()
                }
                // If the conversion produced no visible text, the original content is shown
                // instead.
                if (!TextUtils.isEmpty(spannable.toString())) {
                    tvText?.autoLinkMask = 0
                    tvText?.text = spannable
                } else {
                    tvText?.text = message.content
                }
            }

        }

        // The movement method is set on every branch, so link taps inside the text go to
        // LinkClickMovement with this message.
        tvText?.movementMethod = LinkClickMovement(itemClickListener, message)
        onViewUpdate(message)
    }

    /**
     * For any other status, the indicators stay as showImageView left them.
     */
    override fun onViewUpdate(msg: KeFuMessage) {
        if (msg.status == KeFuMessage.Status.SUCCESS || msg.status == KeFuMessage.Status.FAIL) {
            progressBar.visibility = View.INVISIBLE
            percentageView.visibility = View.INVISIBLE
        }
    }

    /**
     * At most the first two links become buttons. For example, with three links, btnOne shows link
     * 0, btnTwo shows link 1, and the third is not shown.
     */
    private fun setUrlLinksBtn(mLinkList: List<UrlLinkBean>) {
        if (mLinkList.isNotEmpty()) {
            // Both buttons are hidden first, so a recycled row does not keep a button from an
            // earlier message.
            btnOne?.visibility = View.GONE
            btnTwo?.visibility = View.GONE
            ll_links_btn?.visibility = View.VISIBLE
            if (mLinkList.size == 1) {
                if (btnOne != null) {
                    val mBtn = mLinkList[0]
                    btnOne?.visibility = View.VISIBLE
                    btnOne?.text = mBtn.content
                    btnOne?.setOnClickListener { v ->
                        // Ignore repeated taps within 500 ms
                        if (ClickThrottle.isFastClickWithin(500)) {
                            return@setOnClickListener
                        }
                        itemClickListener?.onUrlOpen(mBtn.url)
                    }
                }
            } else if (mLinkList.size >= 2) {
                if (btnOne != null) {
                    val mBtn = mLinkList[0]
                    btnOne?.visibility = View.VISIBLE
                    btnOne?.text = mBtn.content
                    btnOne?.setOnClickListener { v ->
                        if (ClickThrottle.isFastClickWithin(500)) {
                            return@setOnClickListener
                        }
                        itemClickListener?.onUrlOpen(mBtn.url)
                    }
                }

                if (btnTwo != null) {
                    val mBtn = mLinkList[1]
                    btnTwo?.visibility = View.VISIBLE
                    btnTwo?.text = mBtn.content
                    btnTwo?.setOnClickListener { v ->
                        if (ClickThrottle.isFastClickWithin(500)) {
                            return@setOnClickListener
                        }
                        itemClickListener?.onUrlOpen(mBtn.url)
                    }
                }
            } else {
                btnOne?.visibility = View.GONE
                btnTwo?.visibility = View.GONE
            }

        } else {
            ll_links_btn?.visibility = View.GONE
        }
    }

    /**
     * A received row never shows progress. A sent row shows the progress bar only while its status
     * is CREATE or INPROGRESS. The percentage view stays hidden in every case.
     */
    private fun showImageView() {
        if (message.direct == KeFuMessage.Direct.RECEIVE) {
            progressBar.visibility = View.INVISIBLE
            percentageView.visibility = View.INVISIBLE
        } else {
            if (message.status == KeFuMessage.Status.CREATE || message.status == KeFuMessage.Status.INPROGRESS) {
                progressBar.visibility = View.VISIBLE
                percentageView.visibility = View.INVISIBLE
            } else {
                progressBar.visibility = View.INVISIBLE
                percentageView.visibility = View.INVISIBLE
            }
        }
        val e = KeFuUtils.getStringAttribute(message, "messageAttachUrl")
        GlideUtils.loadBitmap(
            context, imageView, R.drawable.kefu_default_image, R.drawable.kefu_err_image,
            e, object : BitmapTarget<Bitmap>() {
                // The view is resized to the bitmap's scaled dimensions, and the same URL is
                // loaded again with 4-pixel rounded corners at that size.
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val params = imageView?.layoutParams as RelativeLayout.LayoutParams
                    val size = GlideUtils.scaleSize(context, bitmap.width, bitmap.height)
                    params.width = size[0]
                    params.height = size[1]
                    GlideUtils.loadRoundImageWithPlaceholder(
                        context, imageView, R.drawable.kefu_default_image, R.drawable.kefu_err_image,
                        e, 4f, params.width, params.height
                    )
                }

                // Failures and clears are ignored, so the view keeps whatever loadBitmap put into
                // it.
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
