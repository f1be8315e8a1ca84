package cn.DorteMex.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil

/**
 * Draws a rounded horizontal bar split into three zones at 20% and 40% of its width, labels each
 * zone underneath, and overlays a filled part whose length is progressRatio times the width.
 */
class JaldaTiaProgressStatusView : View {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val backgroundRect = RectF()
    private val progressRect = RectF()
    private var barHeight = DensityUtil.dp(10F)
    /**
     * Fraction of the width that is filled. It starts at 1, so the bar draws full until
     * startAnimation changes it.
     */
    private var progressRatio = 1f
    private var width = 0
    private var firstDividerX = 0f
    private var secondDividerX = 0f

    private var animator: ValueAnimator? = null

    /**
     * Labels for the three zones, left to right: 0–20%, 20–40% and 40–100% of the width.
     */
    enum class ProgressValue(val value: String) {
        MUST_CHANGE("及时更换"),
        NOTICE_CHECK("注意检查"),
        HEALTHY("健康")
    }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }


    private fun initPaints() {
        backgroundPaint.color = resources.getColor(R.color.colorF5F5F5)
        progressPaint.color = resources.getColor(R.color.color89BC42)
        dividerPaint.color = resources.getColor(com.dortemex.ui.R.color.white)
        dividerPaint.strokeWidth = DensityUtil.dp(2f).toFloat()
        textPaint.color = resources.getColor(R.color.color999999)
        textPaint.textSize = DensityUtil.dp(12f).toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The divider positions and background rect come from the measured width. For example, a
        // width of 500 puts the dividers at x=100 and x=200.
        width = MeasureSpec.getSize(widthMeasureSpec)
        firstDividerX = width * 0.2f
        secondDividerX = width * 0.4f


        backgroundRect.set(0f, 0f, width.toFloat(), barHeight.toFloat())
    }

    private fun drawLabel(canvas: Canvas?, progressValue: ProgressValue) {
        val text = progressValue.value
        val textWidth = textPaint.measureText(text)
        // Each label is centred in its zone as (zoneWidth - textWidth) / 2 + zoneStart. For
        // HEALTHY at width 500 with 48px of text, that is (300 - 48) / 2 + 200 = 326.
        val startX: Float = when (progressValue) {
            ProgressValue.MUST_CHANGE -> (width * 0.2f - textWidth) / 2
            ProgressValue.NOTICE_CHECK -> (width * 0.2f - textWidth) / 2 + width * 0.2f
            ProgressValue.HEALTHY -> (width * 0.6f - textWidth) / 2 + width * 0.4f
        }
        // The baseline sits 16dp below the bar's bottom edge, so the labels hang under the bar.
        canvas?.drawText(
            text,
            startX,
            (barHeight + DensityUtil.dp(16F)).toFloat(),
            textPaint
        )

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Drawing order matters: the background, dividers and labels go first, and the progress
        // fill is painted last, so it covers the dividers wherever it reaches.
        canvas?.drawRoundRect(backgroundRect, 15.0f, 15.0f, backgroundPaint)
        canvas?.drawLine(firstDividerX, 0f, firstDividerX, barHeight.toFloat(), dividerPaint)
        canvas?.drawLine(secondDividerX, 0f, secondDividerX, barHeight.toFloat(), dividerPaint)

        drawLabel(canvas, ProgressValue.MUST_CHANGE)
        drawLabel(canvas, ProgressValue.NOTICE_CHECK)
        drawLabel(canvas, ProgressValue.HEALTHY)


        progressRect.set(0f, 0f, width * progressRatio, barHeight.toFloat())
        canvas?.drawRoundRect(progressRect, 15.0f, 15.0f, progressPaint)
    }

    /**
     * 开始动画，不同区域颜色不一样
     */
    fun startAnimation(progress: Float) {
        // Cancelling the earlier animator stops two animators from writing progressRatio at the
        // same time.
        animator?.cancel()
        // The animation runs from a full bar (1) to the requested ratio over two seconds.
        animator = ValueAnimator.ofFloat(1f, progress)
        animator?.duration = 2000L
        animator?.start()
        animator?.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            progressRatio = animatedValue

            // The colour follows the zone the current ratio falls in, using the divider fractions
            // as thresholds. A ratio of 0.3, for example, takes the colorFFBC00 branch.
            if (progressRatio >= 0.4f) {
                progressPaint.color = resources.getColor(R.color.color89BC42)
            } else if (progressRatio >= 0.2f) {
                progressPaint.color = resources.getColor(R.color.colorFFBC00)
            } else {
                progressPaint.color = resources.getColor(R.color.tuhu_red)
            }

            // Each update requests a redraw, so onDraw repaints with the new ratio and colour.
            invalidate()
        }
    }


    fun reset() {
    }

}
