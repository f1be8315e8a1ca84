/*
 * Draws a centered horizontal row of text-glyph dots for a banner, one child per page, and
 * recolors them to mark the current page. initIndicator builds the children and stores the two
 * colour strings. setSelectedPosition walks the existing children and recolors each one, so it
 * relies on initIndicator having run first. The selected index is kept in a field and reused the
 * next time the row is rebuilt.
 */
package cn.DorteMex.Activity.stores.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.util.ColorUtil
import cn.DorteMex.view.textview.IconFontTextView
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil

class StoreBannerIndicator : LinearLayout {
    private var indicatorNum = 0
    private var selectedPosition = 0
    lateinit var selectedColor: String
    lateinit var unSelectedColor: String

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }


    fun initIndicator(
        indicatorNum: Int,
        selectedColor: String = "#ffdf3348",
        unSelectedColor: String = "#A6ffffff"
    ) {
        this.indicatorNum = indicatorNum
        removeAllViews()
        // With zero or one page no dots are drawn and the colours are not stored. The empty row
        // also makes setSelectedPosition return at once, so the uninitialised colour fields are
        // never read.
        if (this.indicatorNum <= 1) {
            return
        }
        this.selectedColor = selectedColor
        this.unSelectedColor = unSelectedColor
        for (i in 0 until this.indicatorNum) {
            val itemTextView = IconFontTextView(context)
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DisplayUtil.dpToPx(context, 4f)
            layoutParams.rightMargin = DisplayUtil.dpToPx(context, 4f)
            itemTextView.layoutParams = layoutParams
            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            itemTextView.setText(R.string.rhombus_indicator)
            // selectedPosition is not reset here, so a rebuild keeps the old selection; if it is
            // past the new count, e.g. 5 with 3 pages, no dot is highlighted.
            if (i == selectedPosition) {
                itemTextView.setTextColor(ColorUtil.parseColor(selectedColor, 0))
            } else {
                itemTextView.setTextColor(ColorUtil.parseColor(unSelectedColor, 0))
            }
            addView(itemTextView)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        // A call made before any dots exist is dropped entirely, including the index, so it is not
        // remembered for a later initIndicator.
        if (childCount <= 0) {
            return
        }

        this.selectedPosition = selectedPosition

        for (position in 0 until childCount) {
            val itemTextView = getChildAt(position) as TextView
            if (position == selectedPosition) {
                itemTextView.setTextColor(
                    ColorUtil.parseColor(selectedColor, 0)
                )
            } else {
                itemTextView.setTextColor(ColorUtil.parseColor(unSelectedColor, 0))
            }
        }
    }
}
