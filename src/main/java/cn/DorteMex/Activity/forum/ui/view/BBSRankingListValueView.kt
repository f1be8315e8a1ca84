/*
 * Builds one row of a second ranking list from a BBSRankListModel, using its own layout and child
 * ids. The badge logic matches the other ranking row: ranks up to 3 get an image, and larger ranks
 * get text. Two text views both show the circle name, and the third shows the ratio value. Child
 * references come from init and can be swapped through the setters before setData runs.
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
 * des: 超值榜
 **/
class BBSRankingListValueView @JvmOverloads constructor(context: Context) : FrameLayout(context) {
    private var iv_rank_num: ImageView? = null
    private var tv_rank_num: THDesignTextView? = null
    private var iv_rank_car: ImageView? = null
    private var tv_rank_value_name: THDesignTextView? = null
    private var tv_rank_value_circle: THDesignTextView? = null
    private var tv_rank_comment_ratio_num: THDesignTextView? = null

    fun getIv_rank_car(): ImageView? {
        return iv_rank_car
    }

    fun getIv_rank_num(): ImageView? {
        return iv_rank_num
    }

    fun getTv_rank_comment_ratio_num(): THDesignTextView? {
        return tv_rank_comment_ratio_num
    }

    fun getTv_rank_num(): THDesignTextView? {
        return tv_rank_num
    }

    fun getTv_rank_value_circle(): THDesignTextView? {
        return tv_rank_value_circle
    }

    fun getTv_rank_value_name(): THDesignTextView? {
        return tv_rank_value_name
    }

    /**
     * A null model changes nothing. Even when rank is null, the image load and the three text
     * fields below still run.
     */
    fun setData(model: BBSRankListModel?) {
        if (model == null) return
        if (null != model.rank) {
            // The !! is safe after the null check above. Rank 1 shows the first drawable and hides
            // the number text, while rank 12 hides the image and shows "12". Any rank of 3 or less
            // other than 1 or 2, including 0, uses the third drawable.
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
        tv_rank_value_name?.text = model.circleName ?: ""
        // Both this view and the name view show circleName. Only their null fallbacks differ: the
        // name view shows empty text, and this view shows a fixed label.
        tv_rank_value_circle?.text = model.circleName ?: "车友圈"
        tv_rank_comment_ratio_num?.text = model.rankRatioValue ?: ""
    }

    /**
     * Only the stored reference changes; later setData calls write to the new view.
     */
    fun setIv_rank_car(iv_rank_car: ImageView?) {
        this.iv_rank_car = iv_rank_car
    }

    fun setIv_rank_num(iv_rank_num: ImageView?) {
        this.iv_rank_num = iv_rank_num
    }

    fun setTv_rank_comment_ratio_num(tv_rank_comment_ratio_num: THDesignTextView?) {
        this.tv_rank_comment_ratio_num = tv_rank_comment_ratio_num
    }

    fun setTv_rank_num(tv_rank_num: THDesignTextView?) {
        this.tv_rank_num = tv_rank_num
    }

    fun setTv_rank_value_circle(tv_rank_value_circle: THDesignTextView?) {
        this.tv_rank_value_circle = tv_rank_value_circle
    }

    fun setTv_rank_value_name(tv_rank_value_name: THDesignTextView?) {
        this.tv_rank_value_name = tv_rank_value_name
    }

    /**
     * The field declarations above run first and assign null, and this block then fills the
     * references, so the lookups survive.
     */
    init {
        View.inflate(context, R.layout.item_bbs_rank_value_layout, this)
        iv_rank_num = findViewById(R.id.iv_rank_num)
        tv_rank_num = findViewById(R.id.tv_rank_num)
        iv_rank_car = findViewById(R.id.iv_rank_car)
        tv_rank_value_name = findViewById(R.id.tv_rank_value_name)
        tv_rank_value_circle = findViewById(R.id.tv_rank_value_circle)
        tv_rank_comment_ratio_num = findViewById(R.id.tv_rank_comment_ratio_num)
    }

}
