/*
 * Renders one recommendation card in one of three layouts, chosen by the card content type of the
 * bound RecommendCardsBean. Type 1 shows a post with a title, text, author, counts and an optional
 * thumbnail. Type 2 shows a published review with up to two indicator rows. Every other type shows
 * a prompt to write a review. Views are looked up once in initView during construction, and
 * cellInitialized fills them on each bind. The post title starts with a label that is drawn
 * off-screen into a bitmap and placed over the first characters as a CenteredImageSpan.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan
import cn.DorteMex.Activity.JaldaTia.bean.RecommendCardsBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaContentCardsCell
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class JaldaTiaContentCardsView(context: Context) : FrameLayout(context), CellView {
    private var contentCard: RelativeLayout? = null
    private var buttonContainer: LinearLayout? = null
    private var contentTitle: THDesignTextView? = null
    private var contentInfo: TextView? = null
    private var userLogo: ImageView? = null
    private var userName: TextView? = null
    private var messageNumber: TextView? = null
    private var thumbNumber: TextView? = null
    private var imageContainer: RelativeLayout? = null
    private var contentImage: ImageView? = null
    private var videoPlayer: ImageView? = null
    private var contentImageNum: TextView? = null
    /**
     * Holds the bean from the most recent bind and is replaced on every cellInitialized call that
     * has data.
     */
    private var allContentResp: RecommendCardsBean? = null
    private var publishedComment: LinearLayout? = null
    private var circlePublishedName: TextView? = null
    private var circlePublishedLetters: TextView? = null
    private var circleDefinition: TextView? = null
    private var moreComment: TextView? = null
    private var circleScore: TextView? = null
    private var firstContainer: LinearLayout? = null
    private var firstTag: TextView? = null
    private var firstDesc: TextView? = null
    private var secondContainer: LinearLayout? = null
    private var secondTag: TextView? = null
    private var secondDesc: TextView? = null
    private var unpublishedComment: RelativeLayout? = null
    private var circleName: TextView? = null
    private var commentLetters: TextView? = null
    private var commentGuideLetters: TextView? = null
    private var commentButton: TextView? = null

    init {
        // Inflation must come before initView, because findViewById only finds the children this
        // call attaches.
        inflate(context, R.layout.layout_love_car_bbs_content_recommend, this)
        initView()
    }

    @SuppressLint("SetTextI18n")
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // Cells of another class, or cells with null data, change nothing, so the views keep
        // whatever the previous bind set.
        if (cell is JaldaTiaContentCardsCell) {
            if (cell.t != null) {
                allContentResp = cell.getT() as RecommendCardsBean
                if (allContentResp != null) {
                    // Every branch sets the visibility of all three containers, so a reused view
                    // never shows two layouts at once. For example, type 2 leaves only
                    // publishedComment visible.
                    when (allContentResp!!.getCardContentType()) {
                        1 -> {
                            contentCard?.visibility=VISIBLE
                            publishedComment?.visibility= GONE
                            unpublishedComment?.visibility= GONE
                                val  contentResp = allContentResp!!.jaldaTiaContentResp
                            if (contentResp != null) {
                                setTitle(contentResp.getTitle(),  contentResp.getTopicTypeContent())
                                // Null content becomes an empty string, so text from a previously
                                // bound card is cleared rather than kept.
                                contentInfo?.text = if (contentResp.getShowContent() == null) "" else contentResp.getShowContent()
                                // Without a user the loader gets a null URL, and the 7 is passed
                                // to it as the corner radius.
                                GlideImageLoader.withContext(context).loadWithRadius(if (contentResp.getUserForCircleFeed() == null) null else  contentResp.getUserForCircleFeed().getAvatar(), userLogo , 7)
                                userName?.text = if (contentResp.getUserForCircleFeed() == null) null else contentResp.getUserForCircleFeed().getName()
                                messageNumber?.text= contentResp.getReplyCount().toString()
                                thumbNumber?.text = contentResp.getVoteCount().toString()
                                // The thumbnail area appears only when isImage or isVideo equals
                                // exactly 1. With isImage=0 and isVideo=2 it stays GONE.
                                if ( contentResp.getIsImage()!=1&&contentResp.getIsVideo()!=1){
                                    imageContainer?.visibility= GONE
                                }else{
                                        imageContainer?.visibility= VISIBLE
                                    if ( contentResp.getImageUrls()!=null&& contentResp.getImageUrls().size>0){
                                        // Only the first entry is used. Type 1 hides the play
                                        // overlay, and any other type shows it.
                                        if (contentResp.getImageUrls().get(0).getType()==1){
                                            videoPlayer?.visibility= GONE
                                        }else{
                                            videoPlayer?.visibility= VISIBLE
                                        }
                                        GlideImageLoader.createForContext(context).loadRoundedNoPlaceholder(
                                            contentResp.getImageUrls().get(0).getUrl(),contentImage,4,GlideRoundTransform.CornerType.ALL)
                                    }else{
                                        // Clearing the drawable stops a thumbnail from an earlier
                                        // bound card from staying on screen.
                                        videoPlayer?.visibility= GONE
                                        contentImage?.setImageDrawable(null)
                                    }
                                    // The badge shows the count with a plus sign: an imageCount of
                                    // 3 gives "+3". A count of zero or less hides it.
                                    if (contentResp.getImageCount()>0){
                                        contentImageNum?.visibility= VISIBLE
                                        contentImageNum?.text="+${contentResp.getImageCount()}"
                                    }else{
                                        contentImageNum?.visibility= GONE
                                    }
                                }
                            }
                        }
                        2 -> {
                            contentCard?.visibility= GONE
                            publishedComment?.visibility= VISIBLE
                            unpublishedComment?.visibility= GONE
                            // This branch reads the review data without a null check, so a type-2
                            // bean is expected to carry it.
                            val jaldaTiaReviewDataResp =allContentResp!!.jaldaTiaReviewDataResp
                            circlePublishedName?.text = jaldaTiaReviewDataResp.getCircleName()
                            circlePublishedLetters?.text = jaldaTiaReviewDataResp.getReviewTitle()
                            circleDefinition?.text = jaldaTiaReviewDataResp.getDefinition()
                            circleScore?.text = jaldaTiaReviewDataResp.getScore()
                            moreComment?.text = jaldaTiaReviewDataResp.getTotalCount()
                            // Only indexes 0 and 1 are shown, and any later indicators are
                            // ignored. Each row joins its strings with no separator: tag content
                            // plus name, and score plus score content.
                            if(jaldaTiaReviewDataResp.getReviewIndicators()!=null&&jaldaTiaReviewDataResp.getReviewIndicators().size>0){
                                firstContainer?.visibility= VISIBLE
                                if (jaldaTiaReviewDataResp.getReviewIndicators().size>=2){
                                    secondContainer?.visibility= VISIBLE
                                    secondTag?.text = jaldaTiaReviewDataResp.getReviewIndicators()[1].getReviewTagContent()+jaldaTiaReviewDataResp.getReviewIndicators()[1].getName()
                                    secondDesc?.text= jaldaTiaReviewDataResp.getReviewIndicators()[1].getScore()+jaldaTiaReviewDataResp.getReviewIndicators()[1].getReviewScoreContent()

                                }else{
                                    // With a single indicator the second row is hidden.
                                    secondContainer?.visibility= GONE
                                }
                                firstTag?.text = jaldaTiaReviewDataResp.getReviewIndicators()[0].getReviewTagContent()+jaldaTiaReviewDataResp.getReviewIndicators()[0].getName()
                                firstDesc?.text= jaldaTiaReviewDataResp.getReviewIndicators()[0].getScore()+jaldaTiaReviewDataResp.getReviewIndicators()[0].getReviewScoreContent()
                            }else{
                                // With an empty or null list, both rows are hidden.
                                firstContainer?.visibility= GONE
                                secondContainer?.visibility= GONE
                            }
                        }
                        else -> {
                            contentCard?.visibility= GONE
                            publishedComment?.visibility= GONE
                            unpublishedComment?.visibility= VISIBLE
                            // This branch handles every type other than 1 and 2, for example 0 or
                            // 3.
                            val jaldaTiaReviewCardResp =allContentResp!!.jaldaTiaReviewCardResp
                            circleName?.text = jaldaTiaReviewCardResp.getCircleName()
                            commentLetters?.text = jaldaTiaReviewCardResp.getReviewTitle()
                            commentGuideLetters?.text = jaldaTiaReviewCardResp.getReviewGuideContent()
                            commentButton?.text = jaldaTiaReviewCardResp.getReviewTipsContent()
                        }
                    }

                }
            }
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {}
    /**
     * Measuring both axes as UNSPECIFIED lets the view take its natural wrap size, and layout puts
     * it at the origin at that size. The bitmap is read from the drawing cache, so the caller must
     * have enabled it. setTitle does this before the call.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.getDrawingCache(false)
    }
    /**
     * Caches every child view that cellInitialized writes to, so it must run once, after
     * inflation, before the first bind.
     */
    fun initView() {
        contentCard = findViewById(R.id.banner_content_card_container)
        contentTitle = findViewById(R.id.content_card_title)
        contentInfo = findViewById(R.id.content_card_info)
        userLogo = findViewById(R.id.user_logo_like_face)
        userName = findViewById(R.id.user_name)
        messageNumber = findViewById(R.id.message_number)
        thumbNumber = findViewById(R.id.thumb_up_number)
        imageContainer = findViewById(R.id.the_right_image_container)
        contentImage = findViewById(R.id.content_card_image_or_video)
        videoPlayer = findViewById(R.id.btn_video_player)
        contentImageNum = findViewById(R.id.content_card_image_num)
        publishedComment = findViewById(R.id.banner_published_comment_container)
        circlePublishedName = findViewById(R.id.car_circle_published_name)
        circlePublishedLetters = findViewById(R.id.car_circle_published_letters)
        circleDefinition = findViewById(R.id.car_circle_published_definition)
        moreComment = findViewById(R.id.car_more_real_owner_review)
        circleScore = findViewById(R.id.car_circle_comment_score)
        firstContainer = findViewById(R.id.car_circle_review_top_first)
        firstTag = findViewById(R.id.car_circle_review_tag_first)
        firstDesc = findViewById(R.id.car_circle_review_desc_first)
        secondContainer = findViewById(R.id.car_circle_review_top_second)
        secondTag = findViewById(R.id.car_circle_review_tag_second)
        secondDesc = findViewById(R.id.car_circle_review_desc_second)
        unpublishedComment = findViewById(R.id.banner_unpublished_comment_container)
        circleName = findViewById(R.id.car_circle_name)
        commentLetters = findViewById(R.id.car_circle_comment_letters)
        commentGuideLetters = findViewById(R.id.car_circle_comment_guide_letters)
        commentButton = findViewById(R.id.car_circle_comment_tips_button)
        buttonContainer = findViewById(R.id.the_right_button_container)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
    /**
     * Styles a TextView as a small tag. Its size and margins decide how wide the bitmap from
     * setTitle will be.
     */
    fun setGenerateTextLabel(context: Context, tvLabel: TextView) {
        //标签背景
        tvLabel.setBackgroundResource(R.drawable.bg_red6_line_solid_write_radius2)
        //标签高度
        val margin = 14f
        val labelHeight = DisplayUtil.dpToPxStatic(margin)
        //标签宽度
        val labelWidth = ViewGroup.MarginLayoutParams.WRAP_CONTENT
        val labelMargin = ViewGroup.MarginLayoutParams(labelWidth, labelHeight)
        // The 4dp right margin is kept when the label is added to the FrameLayout in setTitle. It
        // becomes part of the measured width, which leaves a gap between the label image and the
        // title text.
        labelMargin.setMargins(0, 0, DisplayUtil.dpToPxStatic(4f), 0)
        tvLabel.layoutParams = labelMargin
        //padding值设置
        val padding = 2f
        tvLabel.setPadding(
            DisplayUtil.dpToPxStatic(padding),
            0,
            DisplayUtil.dpToPxStatic(padding),
            0
        )
        tvLabel.gravity = Gravity.CENTER
        tvLabel.includeFontPadding = true
        val msp = 9f
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, msp)
        // textview中字体颜色
        val color = "#FF270A"
        val paintColor = ColorUtil.parseColor(color, 0)
        tvLabel.setTextColor(paintColor)
    }

    /**
     * setTitle 带标签的title
     */
    fun setTitle(title: String?, label: String?) {
        // The FrameLayout is a throwaway container that is never attached. It exists only to be
        // measured and captured as a bitmap.
        val layout = FrameLayout(context)
        val labelTextView = TextView(context)
        // This must be enabled before convertViewToBitmap, because that method reads
        // getDrawingCache.
        layout.isDrawingCacheEnabled = true
        setGenerateTextLabel(context, labelTextView)
        labelTextView.text = label
        layout.addView(labelTextView)
        val bitmap: Bitmap? = convertViewToBitmap(layout)
        val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
        // The bounds match the measured container, label plus margin, so the span takes up exactly
        // that width in the title line.
        drawable.setBounds(0, 0, layout.measuredWidth, layout.measuredHeight)
        val imageSpan = CenteredImageSpan(drawable)
        // The label characters come first in the string so the image span can cover them.
        var content = labelTextView.text.toString()
        // A null title is appended as an empty string.
        content += title ?: ""
        val spannableString = SpannableStringBuilder(content)
        // The span runs from 0 to the label length, so those characters are drawn as the bitmap.
        // For example, label "AB" and title "Hello" give "ABHello", with indexes 0–2 shown as the
        // image and "Hello" as text.
        spannableString.setSpan(
            imageSpan, 0, labelTextView.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        contentTitle?.text = spannableString
    }

}
