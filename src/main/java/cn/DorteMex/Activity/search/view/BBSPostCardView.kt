/*
 * Renders one forum post in search results as a card: cellInitialized keeps the SearchBBSCell's
 * feed bean, and postBindView later reads it to fill the type tag, title, body, image area, author
 * and counters. The image area takes one of three forms, chosen from bbsType and the number of
 * headPicUrls: a single cover with a play icon for video posts, a single large image, or a row of
 * two or three tiles. All images are loaded through ImageLoader, either directly or through the
 * base class helper.
 */
package cn.DorteMex.Activity.search.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import cn.DorteMex.Activity.search.bean.SearchBBSItemModel
import cn.DorteMex.Activity.search.cell.SearchBBSCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class BBSPostCardView(context: Context) : BaseSearchBBSView(context), CellLifecycleListener {
    /**
     * Set only in cellInitialized, so until a SearchBBSCell has been seen it stays null and every
     * read in postBindView gets null.
     */
    private var itemInfo: SearchBBSItemModel? = null

    /**
     * Unlike loadImg in the base class, an empty URL hides the view with INVISIBLE, so the tile
     * keeps its space and the other tiles in the row do not shift.
     */
    private fun loadImgOrInvisible(imageView: ImageView?, imgUrl: String?) {
        if (imgUrl.isNullOrEmpty()) {
            imageView?.visibility = INVISIBLE
        } else {
            imageView?.visibility = View.VISIBLE
            ImageLoader.getInstance(context).loadImage(imgUrl, imageView)
        }
    }

    /**
     * Reads itemInfo, so it relies on cellInitialized having run for this cell first; views are
     * looked up by id on each bind rather than cached.
     */
    override fun postBindView(cell: BaseCell<*, *>) {
        cell.setOnClickListener(this, 0)
        // The tag sits in front of the title, so the title starts with matching blank space
        val titlePrefix = findViewById<TextView>(R.id.tv_title_tag).run {
            // Each branch styles the tag view and yields the HTML spacer for the title: eight
            // non-breaking spaces for the text tags, six for type 2 whose tag is only a 16dp icon,
            // and eight for any other type, where the tag view itself is left untouched.
            when (itemInfo?.bbsType) {
                1 -> {
                    text = "图文"
                    setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.home_red))
                    background = ContextCompat.getDrawable(context, R.drawable.search_shape_stroke_radius2_red3)
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                }
                3 -> {
                    text = "点评"
                    setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_orange6))
                    background = ContextCompat.getDrawable(context, R.drawable.search_shape_stroke_radius2_orange3)
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                }
                2 -> {
                    text = ""
                    val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_topic_qa)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to 16dp square first; without this the icon would have no size.
                    drawable?.setBounds(0, 0, DensityUtil.dip2px(context, 16.0f), DensityUtil.dip2px(context, 16.0f))
                    setCompoundDrawables(null, null, drawable, null)
                    setPadding(0, 0, 0, 0)
                    setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.transparent))
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                }
                4 -> {
                    text = "视频"
                    setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue8))
                    background = ContextCompat.getDrawable(context, R.drawable.search_shape_stroke_radius2_black5)
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                }
                else -> "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
            }
        }

        findViewById<THDesignTextView>(R.id.tv_title).apply {
            // Prefix and title are parsed together as HTML, so the entities become real
            // non-breaking spaces and any markup in the title is rendered; a type 1 post's title
            // therefore starts eight space widths in.
            text = HtmlCompat.fromHtml(
                StringUtil.toNonNullString(titlePrefix + itemInfo?.title),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        // An empty body removes the view from layout; otherwise it is parsed as HTML like the
        // title.
        if (StringUtil.isEmpty(itemInfo?.contentText)) {
            findViewById<THDesignTextView>(R.id.tv_body).visibility = View.GONE
        } else {
            findViewById<THDesignTextView>(R.id.tv_body).apply {
                visibility = View.VISIBLE
                text = HtmlCompat.fromHtml(
                    StringUtil.toNonNullString(itemInfo?.contentText),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }

        val imgs: Array<String?>? = itemInfo?.headPicUrls

        // Video posts ignore headPicUrls: the tile row is always hidden, and the single frame
        // shows headVideo with the play icon, or is hidden when headVideo is missing.
        if (itemInfo?.bbsType == 4) {
            // 处理视频帖样式
            findViewById<ConstraintLayout>(R.id.layout_img).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_icon_play).visibility = View.GONE
            if (itemInfo?.headVideo.isNullOrEmpty()) {
                findViewById<FrameLayout>(R.id.clt_image_one).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.clt_image_one).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_icon_play).visibility = View.VISIBLE
                findViewById<ShapeableImageView>(R.id.iv_show_one).apply {
                    // headVideo is handed to the image loader as the cover URL.
                    loadImg(this, itemInfo?.headVideo)
                }
            }
        } else {
            findViewById<ImageView>(R.id.iv_icon_play).visibility = View.GONE
            if (imgs.isNullOrEmpty()) {
                findViewById<FrameLayout>(R.id.clt_image_one).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layout_img).visibility = View.GONE
            } else {
                val length = imgs.size
                // Two or more URLs use the tile row and exactly one uses the large frame; at most
                // three URLs are shown, so five URLs give three tiles.
                if (length > 1) {
                    findViewById<FrameLayout>(R.id.clt_image_one).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_img).visibility = View.VISIBLE
                    // With two URLs iv_2 is the last tile and gets 4dp rounded right corners; with
                    // three it is a middle tile and is reset to square corners, undoing rounding
                    // from any earlier two-image bind.
                    val shapeAppearanceModel =
                        if (length == 2) ShapeAppearanceModel().toBuilder()
                            .setBottomRightCorner(CornerFamily.ROUNDED, DensityUtil.dip2px(context, 4.0f).toFloat())
                            .setTopRightCorner(CornerFamily.ROUNDED, DensityUtil.dip2px(context, 4.0f).toFloat())
                            .build()
                        else ShapeAppearanceModel().toBuilder()
                            .setAllCorners(CornerFamily.ROUNDED, 0.0f)
                            .build()
                    findViewById<ShapeableImageView>(R.id.iv_2).apply {
                        this.shapeAppearanceModel = shapeAppearanceModel
                    }
                    // iv_3 is loaded only for three or more URLs, since index 2 does not exist
                    // otherwise.
                    if (length > 2) {
                        loadImgOrInvisible(findViewById(R.id.iv_3), imgs[2])
                    }
                    loadImgOrInvisible(findViewById(R.id.iv_1), imgs[0])
                    loadImgOrInvisible(findViewById(R.id.iv_2), imgs[1])
                } else {
                    findViewById<FrameLayout>(R.id.clt_image_one).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_img).visibility = View.GONE
                    findViewById<ShapeableImageView>(R.id.iv_show_one).apply {
                        loadImg(this, imgs[0])
                    }
                }
            }

        }
        // Uses loadImg, so a missing avatar URL removes the view instead of leaving a blank space.
        findViewById<ShapeableImageView>(R.id.iv_user_head).apply {
            loadImg(this, itemInfo?.bbsUserHeader)
        }
        findViewById<TextView>(R.id.tv_user_name).apply {
            text = StringUtil.toNonNullString(itemInfo?.bbsUserName)
        }
        findViewById<TextView>(R.id.tv_reply_num).apply {
            // A missing count or "0" shows the plain label instead, so "0" gives the label while
            // "12" is shown as is.
            text =
                if (itemInfo?.commentDesc.isNullOrEmpty() || itemInfo?.commentDesc == "0") "评论"
                else itemInfo?.commentDesc
        }
        findViewById<TextView>(R.id.tv_vote_count).apply {
            // Same rule as the reply count, applied to likes.
            text =
                if (itemInfo?.likesDesc.isNullOrEmpty() || itemInfo?.likesDesc == "0") "点赞"
                else itemInfo?.likesDesc
        }
    }

    /**
     * Nothing is released here; itemInfo and the view contents are overwritten on the next
     * cellInitialized and postBindView.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

    override fun getLayoutID(): Int {
        // The inflated layout must contain every id postBindView looks up, or that lookup yields
        // null and the access on it throws.
        return R.layout.item_bbs_search_topic
    }

    override fun initView() {
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // Cells of any other type leave itemInfo unchanged.
        if (cell !is SearchBBSCell) return
        itemInfo = cell.feedBean
    }
}
