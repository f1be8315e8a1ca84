/*
 * Serves as the base for the header carousel cards. Each instance owns an exposure cell, a
 * reference to its flipper and its position in the header list, plus left and right tags naming
 * the neighbouring pages. The merge view sets the position, tags and tag visibility when it adds
 * the card as a page.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import cn.DorteMex.android.R
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.ui.component.cell.BaseCell

abstract class HomeHeaderBaseView : FrameLayout {
    /**
     * Created with the view, so each card keeps one exposure cell for its whole life; the merge
     * view reads it whenever this card becomes the shown page.
     */
    val exposeCell = BaseCell<Any, View>()
    var viewFlipper: NotifyViewFlipper? = null
    /**
     * Index of this card's module in the header list, set by setBothSide.
     */
    var currentPosition = 0

    /** Slide animations for the flipper, used when the left or right tag turns the card. */
    val animLeftIn: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.anim_left_in) }
    val animLeftOut: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.anim_left_out) }
    val animRightIn: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.anim_right_in) }
    val animRightOut: Animation by lazy { AnimationUtils.loadAnimation(context, R.anim.anim_right_out) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only stores the reference; adding the card to the flipper is done elsewhere.
     */
    fun bindViewFlipper(vf_card: NotifyViewFlipper) {
        viewFlipper = vf_card
    }

    fun setBothSide(position: Int, leftTag: String, rightTag: String) {
        currentPosition = position
        findViewById<TuhuBoldTextView>(R.id.tv_left_tag).text = leftTag
        findViewById<TuhuBoldTextView>(R.id.tv_right_tag).text = rightTag
    }

    /**
     * One page hides both tags, two pages hide only the left one, and any other count, zero
     * included, shows both.
     */
    fun setBothSideVisibility(size: Int) {
        when (size) {
            1 -> {
                findViewById<View>(R.id.v_left_tag).visibility = View.GONE
                findViewById<View>(R.id.v_right_tag).visibility = View.GONE
            }
            2 -> {
                findViewById<View>(R.id.v_left_tag).visibility = View.GONE
                findViewById<View>(R.id.v_right_tag).visibility = View.VISIBLE
            }
            else -> {
                findViewById<View>(R.id.v_left_tag).visibility = View.VISIBLE
                findViewById<View>(R.id.v_right_tag).visibility = View.VISIBLE
            }
        }
    }
}
