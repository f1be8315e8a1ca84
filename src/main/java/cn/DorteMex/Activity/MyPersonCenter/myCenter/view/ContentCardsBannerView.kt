/*
 * Renders one banner cell that switches among three card layouts from a single inflated XML. The
 * first is an article card with title, text, author avatar, counts and an optional cover image.
 * The second shows a satisfaction score with up to two highlight rows, and the third invites the
 * user to comment. The constructor inflates the layout and looks up the child views once;
 * cellInitialized then reads the bean from a ContentCardsBannerCell, picks the layout by cardType
 * and fills it. For articles, setTitle draws the tag as a small label into an offscreen bitmap and
 * puts that image in front of the title text as a span.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ContentCardsBannerCell
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.ContentCardsBean
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * Acts as a cell's view through the lifecycle listener interface; only cellInitialized does work,
 * and the two post-bind hooks are empty.
 */
class ContentCardsBannerView(context: Context) : FrameLayout(context), CellView {
    private lateinit var contentCard: RelativeLayout
    private lateinit var contentTitle: THDesignTextView
    private lateinit var contentInfo: THDesignTextView
    private lateinit var userLogo: ImageView
    private lateinit var userName: THDesignTextView
    private lateinit var messageNumber: THDesignTextView
    private lateinit var thumbNumber: THDesignTextView
    private lateinit var imageContainer: RelativeLayout
    private lateinit var contentImage: ImageView
    private lateinit var videoPlayer: ImageView
    private lateinit var contentImageNum: THDesignTextView
    private lateinit var publishedComment: LinearLayout
    private lateinit var ivTitlePublish: ImageView
    private lateinit var circleDefinition: THDesignTextView
    private lateinit var circleScore: THDesignTextView
    private lateinit var moreComment: THDesignTextView
    private lateinit var firstContainer: LinearLayout
    private lateinit var firstTag: THDesignTextView
    private lateinit var firstDesc: THDesignTextView
    private lateinit var secondContainer: LinearLayout
    private lateinit var secondTag: THDesignTextView
    private lateinit var secondDesc: THDesignTextView
    private lateinit var unpublishedComment: RelativeLayout
    private lateinit var ivTitleWillPublish: ImageView
    private lateinit var commentGuideLetters: THDesignTextView
    private lateinit var commentButton: THDesignTextView
    private lateinit var buttonContainer: LinearLayout
    /**
     * Holds the bean from the latest cellInitialized call whose cell carried one; a later bind
     * replaces it, and nothing here clears it.
     */
    private var allContentResp: ContentCardsBean? = null

    /**
     * Inflation must come before initView, because every lateinit field is looked up among the
     * children that inflate attaches to this frame.
     */
    init {
        inflate(context, R.layout.item_cell_love_car_bbs_content_cards, this)
        initView()
    }

    @SuppressLint("SetTextI18n")
    override fun cellInitialized(cell: BaseCell<*, *>?) {
       (cell as? ContentCardsBannerCell)?.let {
           if(it.t!=null) {
               allContentResp = it.t

               allContentResp?.let { t ->
                   when(t.cardType) {
                       // Each branch sets all three containers, so exactly one is visible; any
                       // cardType other than 1 or 2 falls to the else branch.
                       1 -> {//文章
                           contentCard.visibility = View.VISIBLE
                           publishedComment.visibility = View.GONE
                           unpublishedComment.visibility = View.GONE

                           t.articleCard?.let { articleCard ->
                               setTitle(articleCard.title, articleCard.tag)

                               contentInfo.text = articleCard.content ?: ""
                               GlideImageLoader
                                   .withContext(context)
                                   .loadWithRadius(articleCard.avatar, userLogo,
                                       7)

                               userName.text = articleCard.name ?: ""
                               messageNumber.text = articleCard.replyCount ?: ""
                               thumbNumber.text = articleCard.voteCount ?: ""

                               // mediaType 2 shows the cover image only, and 3 also shows the play
                               // icon over it; any other value hides the whole image container.
                               if(articleCard.mediaType == 2 || articleCard.mediaType == 3) {
                                   imageContainer.visibility = View.VISIBLE

                                   GlideImageLoader
                                       .createForContext(context)
                                       .loadRoundedNoPlaceholder(
                                           articleCard.coverImageUrl,
                                           contentImage, 4, GlideRoundTransform.CornerType.ALL)

                                   if(articleCard.mediaType == 3) videoPlayer.visibility = View.VISIBLE
                                   else videoPlayer.visibility = View.GONE

                                   // A positive count is shown with a plus sign, so 5 displays as
                                   // +5; zero or less hides the badge.
                                   if(articleCard.imageCount>0) {
                                       contentImageNum.visibility = View.VISIBLE
                                       contentImageNum.text = "+${articleCard.imageCount}"
                                   } else {
                                       contentImageNum.visibility = View.GONE
                                   }
                               } else {
                                   imageContainer.visibility = View.GONE
                               }
                           }
                       }
                       // Only the published container stays visible; if bigDataCard is null, its
                       // child views keep their earlier text.
                       2 -> {//评论
                           contentCard.visibility = View.GONE
                           publishedComment.visibility = View.VISIBLE
                           unpublishedComment.visibility = View.GONE
                           val bigDataCard = t.bigDataCard
                           bigDataCard?.let { card ->
                               GlideImageLoader
                                   .withContext(context)
                                   .loadSimple(card.imageUrl, ivTitlePublish)

                               circleDefinition.text = card.satisfactionScoreTitle ?: ""
                               circleScore.text = card.satisfactionScore ?: ""
                               moreComment.text = card.total ?: ""
                               // Only the first two highlights are read. With one entry the second
                               // row is hidden and only the first row is filled. With an empty or
                               // null list, neither row's text nor visibility is touched.
                               if(card.highlights!=null && card.highlights.size > 0) {
                                   if(card.highlights.size >= 2) {
                                       secondContainer.visibility = View.VISIBLE
                                       secondTag.text = card.highlights[1]?.reviewTitle ?: ""
                                       secondDesc.text = card.highlights[1]?.reviewScoreContent ?: ""
                                   } else {
                                       secondContainer.visibility = View.GONE
                                   }

                                   firstTag.text = card.highlights[0]?.reviewTitle ?: ""
                                   firstDesc.text = card.highlights[0]?.reviewScoreContent ?: ""
                               }
                           }

                       }
                       else -> {//未有评论
                           // A null commentCard leaves the invite image and texts as they were,
                           // though the container is still shown.
                           contentCard.visibility = View.GONE
                           publishedComment.visibility = View.GONE
                           unpublishedComment.visibility = View.VISIBLE
                           val commentCard = t.commentCard
                           commentCard?.let { card ->
                               GlideImageLoader
                                   .withContext(context)
                                   .loadSimple(card.titleImageUrl, ivTitleWillPublish)
                               commentGuideLetters.text = card.reviewTipsContent ?: ""
                               commentButton.text = card.btnGuideContent ?: ""
                           }
                       }
                   }
               }

           }
        }
    }

    /**
     * Renders a view that is not attached to any window. Measuring with UNSPECIFIED specs lets it
     * take its own wanted size, laying it out at the origin gives it that size, and the drawing
     * cache then yields its pixels. The caller must enable the drawing cache on the view first, as
     * setTitle does.
     */
    fun convertViewToBitmap(view: View): Bitmap? {
        view.measure(View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED))
        view.layout(
            0,
            0,
            view.measuredWidth,
            view.measuredHeight)
        // Passing false asks for the cache without auto-scaling, so the bitmap matches the
        // measured pixel size.
        return view.getDrawingCache(false)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {}

    override fun postUnBindView(cell: BaseCell<*, *>?) {}

    /**
     * Binds each lateinit field to a child of the inflated layout and runs once, from init. Two
     * ids come from the app's own R class and the rest from cn.dortemex.kf.R, so both must resolve
     * against the same inflated layout.
     */
    fun initView() {
        contentCard = findViewById(cn.dortemex.kf.R.id.banner_content_card_container)
        contentTitle = findViewById(cn.dortemex.kf.R.id.content_card_title)
        contentInfo = findViewById(cn.dortemex.kf.R.id.content_card_info)
        userLogo = findViewById(cn.dortemex.kf.R.id.user_logo_like_face)
        userName = findViewById(cn.dortemex.kf.R.id.user_name)
        messageNumber = findViewById(cn.dortemex.kf.R.id.message_number)
        thumbNumber = findViewById(cn.dortemex.kf.R.id.thumb_up_number)
        imageContainer = findViewById(cn.dortemex.kf.R.id.the_right_image_container)
        contentImage = findViewById(cn.dortemex.kf.R.id.content_card_image_or_video)
        videoPlayer = findViewById(cn.dortemex.kf.R.id.btn_video_player)
        contentImageNum = findViewById(cn.dortemex.kf.R.id.content_card_image_num)
        publishedComment = findViewById(cn.dortemex.kf.R.id.banner_published_comment_container)
        ivTitlePublish = findViewById(R.id.img_title_comments)
        circleDefinition = findViewById(cn.dortemex.kf.R.id.car_circle_published_definition)
        moreComment = findViewById(cn.dortemex.kf.R.id.car_more_real_owner_review)
        circleScore = findViewById(cn.dortemex.kf.R.id.car_circle_comment_score)
        firstContainer = findViewById(cn.dortemex.kf.R.id.car_circle_review_top_first)
        firstTag = findViewById(cn.dortemex.kf.R.id.car_circle_review_tag_first)
        firstDesc = findViewById(cn.dortemex.kf.R.id.car_circle_review_desc_first)
        secondContainer = findViewById(cn.dortemex.kf.R.id.car_circle_review_top_second)
        secondTag = findViewById(cn.dortemex.kf.R.id.car_circle_review_tag_second)
        secondDesc = findViewById(cn.dortemex.kf.R.id.car_circle_review_desc_second)
        unpublishedComment = findViewById(cn.dortemex.kf.R.id.banner_unpublished_comment_container)
        ivTitleWillPublish = findViewById(R.id.iv_car_circle_name)
        commentGuideLetters = findViewById(cn.dortemex.kf.R.id.car_circle_comment_guide_letters)
        commentButton = findViewById(cn.dortemex.kf.R.id.car_circle_comment_tips_button)
        buttonContainer = findViewById(cn.dortemex.kf.R.id.the_right_button_container)
    }

    /**
     * Styles a TextView as a compact tag: 14dp high with a 4dp gap on its right, 2dp side padding,
     * and centred 9sp text in a fixed colour on a drawable background.
     */
    fun setGenerateTextLabel(context: Context, tvLabel: TextView) {
        tvLabel.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_red6_line_default_solid_radius2)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            DisplayUtil.dpToPxStatic(14f))
        params.setMargins(0, 0, DisplayUtil.dpToPxStatic(4f), 0)
        tvLabel.layoutParams = params
        tvLabel.setPadding(DisplayUtil.dpToPxStatic(2f), 0, DisplayUtil.dpToPxStatic(2f), 0)
        tvLabel.gravity = Gravity.CENTER
        tvLabel.includeFontPadding = true
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        tvLabel.setTextColor(ColorUtil.parseColor("#FF270A", 0))
    }

    /**
     * Builds the article title as a tag image followed by the title text. The tag label is laid
     * out inside a throwaway FrameLayout with its drawing cache on and captured as a bitmap. The
     * drawable bounds are then set to the frame's measured size, so the span draws the image at
     * its natural size.
     */
    fun setTitle(title: String?, tag: String?) {
        val layout = FrameLayout(context)
        val textView = TextView(context)
        layout.isDrawingCacheEnabled = true
        setGenerateTextLabel(context, textView)
        textView.text = tag
        layout.addView(textView)
        val bitmap = convertViewToBitmap(layout)
        val drawable =
            BitmapDrawable(context.resources, bitmap)
        drawable.setBounds(0, 0, layout.measuredWidth, layout.measuredHeight)
        val span = CenteredImageSpan(drawable)
        // The tag text is kept at the start of the string so the span has characters to replace.
        // For example, tag HOT and title Review give HOTReview, with the image covering indices 0
        // to 3 and only Review drawn as text.
        var content = "${textView.text}${title ?: ""}"
        val ssb = SpannableStringBuilder(content)
        ssb.setSpan(span, 0,
            textView.text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTitle.text = ssb
    }

}
