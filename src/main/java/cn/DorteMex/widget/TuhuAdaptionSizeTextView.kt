package cn.DorteMex.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewTreeObserver

class TuhuAdaptionSizeTextView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TuhuRegularTextView(context, attrs, defStyleAttr), ViewTreeObserver.OnGlobalLayoutListener {

    init {
        // The listener is registered while the view is attached, so every layout pass of its
        // window runs the check below.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }

    // 文字超过一行时逐步缩小字号
    override fun onGlobalLayout() {
        // Each layout pass with more than one line drops the size by 1px and triggers another
        // layout, so the text shrinks step by step until it fits on one line; nothing stops it at
        // a minimum size.
        if (getLineCount() > 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1)
        }
    }
}
