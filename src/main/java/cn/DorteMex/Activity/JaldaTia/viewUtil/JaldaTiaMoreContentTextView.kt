/*
 * Forces its width to an EXACTLY spec computed from AppState.launchCount, ignoring the width the
 * parent offers; the height spec is passed through unchanged.
 */
package cn.DorteMex.Activity.JaldaTia.viewUtil

import android.content.Context
import android.util.AttributeSet

import cn.DorteMex.util.AppState
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

/**
 * Text view that always measures itself with a fixed width.
 */
class JaldaTiaMoreContentTextView : THDesignTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: a launchCount of 3000 gives 0.1 * 3000 = 300px, minus 8dp.
        val widthSpec = MeasureSpec.makeMeasureSpec(
            (WIDTH_SCALE * AppState.launchCount).toInt() - DisplayUtil.dpToPx(context, 8f),
            MeasureSpec.EXACTLY
        )

        super.onMeasure(widthSpec, heightMeasureSpec)
    }

    companion object {
        private val WIDTH_SCALE = 0.1
    }
}
