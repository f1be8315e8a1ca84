package cn.DorteMex.mediaComponent.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 拍视频按钮外圈的录制进度环：startCountdown 按最长时长走满一圈，走满时回调 onFinish；
 * 录制中不断回调进度（比例 0~1，或已录制的毫秒数）。
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 以毫秒回调已录制时长 */
    interface OnProgressListener {
        fun onProgress(time: Long)
    }

    private val strokeWidth = 4f * resources.displayMetrics.density
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF270A")
    }
    private val oval = RectF()

    private var progress = 0f
    private var animator: ValueAnimator? = null
    private var onFinish: (() -> Unit)? = null
    private var onProgressUpdate: ((Float) -> Unit)? = null
    private var onProgressListener: OnProgressListener? = null

    fun setOnFinish(block: () -> Unit) {
        onFinish = block
    }

    fun setOnProgressUpdate(block: (Float) -> Unit) {
        onProgressUpdate = block
    }

    fun setOnProgressUpdate(listener: OnProgressListener) {
        onProgressListener = listener
    }

    /** 开始倒计时，seconds 为最长录制秒数 */
    fun startCountdown(seconds: Int) {
        animator?.cancel()
        val duration = seconds * 1000L
        visibility = VISIBLE
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                onProgressUpdate?.invoke(progress)
                onProgressListener?.onProgress((progress * duration).toLong())
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false
                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) onFinish?.invoke()
                }
            })
            start()
        }
    }

    /** 停止走圈（录制已结束），停在当前进度，不再回调 onFinish */
    fun finish() {
        animator?.cancel()
        animator = null
    }

    /** 停止并清空进度 */
    fun reset() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress <= 0f) return
        val half = strokeWidth / 2
        val size = minOf(width, height).toFloat()
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawArc(oval, -90f, 360f * progress, false, progressPaint)
    }
}
