/*
 * Binds one ProductComments entry into a comment row: head image, name, car, star rating and
 * numeric score, text, install shop, order time, and the first attached photo with a photo count.
 * Views are found once in init. For a non-null entry, bind sets the visibility of each optional
 * view on every pass and registers clicks on the photo and on the whole row with the BaseCell. A
 * null entry leaves the row as previously bound.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.DorteMex.Activity.home.view.StarBar
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductComments

import com.dortemex.ui.component.cell.BaseCell

class CommentItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val divider: View
    private val headImage: ImageView
    private val nameText: TextView
    private val carText: TextView
    private val plusIcon: ImageView
    private val contentText: TextView
    private val addressText: TextView
    private val shopText: TextView
    private val bugTimeText: TextView
    private val timeText: TextView
    private val imgNumText: TextView
    private val publishIcon: ImageView
    private val ratingText: TextView
    private val starBar: StarBar

    init {
        divider = getView(R.id.line_tire_comment_top)
        headImage = getView(R.id.iv_tire_comment_head) as ImageView
        nameText = getView(R.id.tv_tire_comment_name) as TextView
        carText = getView(R.id.tv_tire_comment_car) as TextView
        plusIcon = getView(R.id.iv_tire_comment_card) as ImageView
        contentText = getView(R.id.tv_tire_comment_content) as TextView
        addressText = getView(R.id.tv_tire_comment_address) as TextView
        shopText = getView(R.id.tv_tire_comment_shop) as TextView
        bugTimeText = getView(R.id.tv_tire_comment_bug_time) as TextView
        timeText = getView(R.id.tv_tire_comment_time) as TextView
        imgNumText = getView(R.id.tv_tire_comment_img_num) as TextView
        publishIcon = getView(R.id.iv_tire_comment_publish) as ImageView
        ratingText = getView(R.id.tv_tire_comment_rating) as TextView
        starBar = getView(R.id.star_tire_comment_red) as StarBar
    }

    fun bind(comments: ProductComments?, baseCell: BaseCell<*, *>) {
        if (comments != null) {
            // positionExcludeHeaderAndFooter counts from the first content row, so the top divider
            // is hidden only above the first comment.
            val position = baseCell.positionExcludeHeaderAndFooter
            divider.visibility =
                if (position == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            loadGuessImage(
                headImage,
                comments.headImage
            )
            nameText.text = comments.userName
            plusIcon.visibility =
                if (comments.isPlus) View.VISIBLE else View.GONE
            carText.text = comments.carTypeDes
            // The same commentRate value drives both the star bar, as a float, and the score text.
            starBar.setRating(comments.commentRate.toFloat())
            ratingText.text = "" + comments.commentRate
            contentText.text = comments.commentContent
            // A blank installShop hides addressText, but shopText still receives the value, blank
            // or not.
            addressText.visibility =
                if (comments.installShop.isNullOrBlank()) View.GONE else View.VISIBLE
            shopText.text = comments.installShop
            bugTimeText.visibility =
                if (comments.orderTime.isNullOrBlank()) View.GONE else View.VISIBLE
            timeText.text = comments.orderTime
            // Only the first image is shown, rounded with radius 8, while the count below reports
            // all of them: three images show one thumbnail and "3张实拍".
            if (comments.commentImages != null && comments.commentImages.size > 0) {
                publishIcon.visibility = View.VISIBLE
                loadImageRounded(
                    publishIcon,
                    comments.commentImages.get(0), 8
                )
            } else {
                publishIcon.visibility = View.GONE
            }
            if (comments.commentImages != null && comments.commentImages.size > 0) {
                imgNumText.visibility = View.VISIBLE
                imgNumText.text = comments.commentImages.size.toString() + "张实拍"
            } else {
                imgNumText.visibility = View.GONE
            }
            // The photo and the whole row are registered under different ids, 4 and 3.
            baseCell.setOnClickListener(publishIcon, 4)
            baseCell.setOnClickListener(itemView, 3)
        }
    }
}
