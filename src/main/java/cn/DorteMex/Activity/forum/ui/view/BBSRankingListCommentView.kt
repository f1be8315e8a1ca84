/*
 * Inflates a ranking row layout into this frame and fills it from a BBSRankListModel through
 * setData. Ranks up to 3 show a badge image, and higher ranks show the number as text. The vehicle
 * image, circle name, review count and ratio value fill the rest of the row. setData writes only
 * to the child references that init looked up or that the setters later replaced.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.bbs.R

/**
 * des: 口碑榜
 **/
class BBSRankingListCommentView @JvmOverloads constructor(context: Context) : FrameLayout(context) {
    private var iv_rank_num: ImageView? = null
    private var tv_rank_num: THDesignTextView? = null
    private var iv_rank_car: ImageView? = null
    private var tv_rank_comment_name: THDesignTextView? = null
    private var tv_rank_comment_circle: THDesignTextView? = null
    private var tv_rank_comment_satis_num: THDesignTextView? = null

    fun getIv_rank_car(): ImageView? {
        return iv_rank_car
    }

    fun getIv_rank_num(): ImageView? {
        return iv_rank_num
    }

    fun getTv_rank_comment_circle(): THDesignTextView? {
        return tv_rank_comment_circle
    }

    fun getTv_rank_comment_name(): THDesignTextView? {
        return tv_rank_comment_name
    }

    fun getTv_rank_comment_satis_num(): THDesignTextView? {
        return tv_rank_comment_satis_num
    }

    fun getTv_rank_num(): THDesignTextView? {
        return tv_rank_num
    }

    /**
     * A null model returns before any view changes. A null rank skips the whole badge block, so
     * both rank views keep the visibility and content they already had.
     */
    fun setData(model: BBSRankListModel?) {
        if (model == null) return
        if (null != model.rank) {
            // The !! cannot throw here because the enclosing check has already seen rank as
            // non-null. Rank 2 shows the image with the second drawable, while rank 7 hides the
            // image and shows "7" as text. A rank of 0 or below also takes this branch and gets
            // the third drawable through else.
            if (model.rank!! <= 3) {
                iv_rank_num?.visibility = View.VISIBLE
                tv_rank_num?.visibility = View.GONE
                val resourceId: Int = when (model.rank) {
                    1 -> R.drawable.bbs_icon_rank_level_1
                    2 -> R.drawable.bbs_icon_rank_level_2
                    else -> R.drawable.bbs_icon_rank_level_3
                }
                iv_rank_num?.setImageResource(resourceId)
            } else {
                iv_rank_num?.visibility = View.GONE
                tv_rank_num?.visibility = View.VISIBLE
                tv_rank_num?.text = "${model.rank}"
            }
        }

        ImageLoader.getInstance(context).loadImage(model.vehicleImageUrl, iv_rank_car)
        //圈子名字
        tv_rank_comment_name?.text = model.circleName ?: ""
        tv_rank_comment_circle?.text = "${model.reviewsCount}人点评"
        tv_rank_comment_satis_num?.text = model.rankRatioValue ?: ""
    }

    /**
     * Replacing a reference only redirects later setData writes; the new view is not added to this
     * layout.
     */
    fun setIv_rank_car(iv_rank_car: ImageView?) {
        this.iv_rank_car = iv_rank_car
    }

    fun setIv_rank_num(iv_rank_num: ImageView?) {
        this.iv_rank_num = iv_rank_num
    }

    fun setTv_rank_comment_circle(tv_rank_comment_circle: THDesignTextView?) {
        this.tv_rank_comment_circle = tv_rank_comment_circle
    }

    fun setTv_rank_comment_name(tv_rank_comment_name: THDesignTextView?) {
        this.tv_rank_comment_name = tv_rank_comment_name
    }

    fun setTv_rank_comment_satis_num(tv_rank_comment_satis_num: THDesignTextView?) {
        this.tv_rank_comment_satis_num = tv_rank_comment_satis_num
    }

    fun setTv_rank_num(tv_rank_num: THDesignTextView?) {
        this.tv_rank_num = tv_rank_num
    }

    /**
     * This block runs after the field initializers above have set every reference to null, so the
     * lookups stick. If the block were moved above those declarations, the nulls would overwrite
     * the found views, and setData's safe calls would then do nothing.
     */
    init {
        View.inflate(context, R.layout.item_bbs_rank_comment_layout, this)
        iv_rank_num = findViewById(R.id.iv_rank_num)
        tv_rank_num = findViewById(R.id.tv_rank_num)
        iv_rank_car = findViewById(R.id.iv_rank_car)
        tv_rank_comment_name = findViewById(R.id.tv_rank_comment_name)
        tv_rank_comment_circle = findViewById(R.id.tv_rank_comment_circle)
        tv_rank_comment_satis_num = findViewById(R.id.tv_rank_comment_satis_num)
    }

}
