/*
 * A tab title for a pager indicator that shows one centered, single-line label, cut off with an
 * ellipsis at the end. It recolors itself as the indicator reports state. Selection and
 * deselection snap to the stored colors, while entering and leaving blend between them by the
 * swipe fraction. The reported content bounds are the view's own edges.
 */
package cn.DorteMex.Activity.NewMaintenance.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import cn.DorteMex.widget.TuhuMediumTextView
import cn.DorteMex.util.tabIndicator.listener.IMeasurablePagerTitleView
import cn.DorteMex.util.graphics.color.ColorEvaluatorUtil

/**
 * 保养 标签TextView
 */
class MaintenanceTabIndicatorTextView : TuhuMediumTextView, IMeasurablePagerTitleView {

    /**
     * -0x1 marks a color that has not been set. onSelected and onDeselected skip setTextColor
     * while a color still holds it, but onLeave and onEnter still blend with the value.
     */
    private var normalColor = -0x1
    private var selectColor = -0x1

    constructor(context: Context) : super(context) {
        includeFontPadding = false
        gravity = Gravity.CENTER
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Both constructors apply the same text setup, so a change to one must be copied to the other.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        includeFontPadding = false
        gravity = Gravity.CENTER
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setNormalColor(mNormalColor: Int) {
        normalColor = mNormalColor
    }

    fun setSelectColor(mSelectedColor: Int) {
        selectColor = mSelectedColor
    }

    override fun onSelected(index: Int, totalCount: Int) {
        if (selectColor != -0x1) {
            setTextColor(selectColor)
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        if (normalColor != -0x1) {
            setTextColor(normalColor)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // The two colors are passed in the reverse order from onEnter, so the leaving tab and the
        // entering tab move between the colors in opposite directions.
        setTextColor(ColorEvaluatorUtil.evaluate(leavePercent, selectColor, normalColor))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ColorEvaluatorUtil.evaluate(enterPercent, normalColor, selectColor))
    }

    /**
     * These are the view's layout edges in parent coordinates, not the extent of the text, so the
     * indicator measures against the whole view.
     */
    override fun getContentLeft(): Int = left

    override fun getContentTop(): Int = top

    override fun getContentRight(): Int = right

    override fun getContentBottom(): Int = bottom

}
