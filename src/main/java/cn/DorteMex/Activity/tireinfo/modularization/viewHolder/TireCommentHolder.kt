/*
 * Binds one review row: avatar, name, car, rating, text, install shop, order time, and the first
 * photo with a photo count. bind clears the cell's exposure tags before the null check, so a null
 * review leaves none registered. Otherwise it tags the row and fills views that are reused across
 * rows.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.DorteMex.Activity.home.view.StarBar
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.Comments

import com.dortemex.ui.component.cell.BaseCell

class TireCommentHolder(itemView: View) : BaseViewHolder(itemView) {

    private val lineTop: View = getView(R.id.line_tire_comment_top)
    private val headImage: ImageView = getView(R.id.iv_tire_comment_head)
    private val nameText: TextView = getView(R.id.tv_tire_comment_name)
    private val carText: TextView = getView(R.id.tv_tire_comment_car)
    private val cardImage: ImageView = getView(R.id.iv_tire_comment_card)
    private val contentText: TextView = getView(R.id.tv_tire_comment_content)
    private val addressText: TextView = getView(R.id.tv_tire_comment_address)
    private val shopText: TextView = getView(R.id.tv_tire_comment_shop)
    private val bugTimeText: TextView = getView(R.id.tv_tire_comment_bug_time)
    private val timeText: TextView = getView(R.id.tv_tire_comment_time)
    private val imgNumText: TextView = getView(R.id.tv_tire_comment_img_num)
    private val publishImage: ImageView = getView(R.id.iv_tire_comment_publish)
    private val ratingText: TextView = getView(R.id.tv_tire_comment_rating)
    private val starBar: StarBar = getView(R.id.star_tire_comment_red)


    fun bind(comments: Comments?, cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        comments ?: return
        cell.addExposeUri("商品评价")
        val positionExcludeHeaderAndFooter = cell.positionExcludeHeaderAndFooter
        // The divider above is hidden only for the first row, counted without header and footer.
        lineTop.visibility = if (positionExcludeHeaderAndFooter == 0) View.GONE else View.VISIBLE
        loadHeadImage(headImage, comments.headImage)
        nameText.text = comments.userName
        cardImage.visibility = if (comments.isPlus) View.VISIBLE else View.GONE
        carText.text = comments.carTypeDes
        // The same rate drives the star bar as a float and the number beside it.
        starBar.setRating(comments.commentRate.toFloat())
        ratingText.text = comments.commentRate.toString()
        contentText.text = comments.commentContent

        // Visibility depends on whether the value is blank, while the text is set either way.
        addressText.visibility = if (comments.installShop.isNullOrBlank()) View.GONE else View.VISIBLE
        shopText.text = comments.installShop
        bugTimeText.visibility = if (comments.orderTime.isNullOrBlank()) View.GONE else View.VISIBLE
        timeText.text = comments.orderTime
        // With photos, only the first is shown as a thumbnail and the total count is shown, so 3
        // photos give "3张实拍"; without photos, both views hide.
        if (comments.commentImages != null && comments.commentImages.size > 0) {
            publishImage.visibility = View.VISIBLE
            loadThumbnail(publishImage, comments.commentImages[0], 8)
        } else {
            publishImage.visibility = View.GONE
        }
        if (comments.commentImages != null && comments.commentImages.size > 0) {
            imgNumText.visibility = View.VISIBLE
            imgNumText.text = (comments.commentImages.size.toString() + ("张实拍"))
        } else {
            imgNumText.visibility = View.GONE
        }

        // The whole row is registered with the cell under click id 2.
        cell.setOnClickListener(itemView, 2)

    }
}
