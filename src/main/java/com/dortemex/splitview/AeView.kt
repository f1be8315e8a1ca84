/*
 * Shows a Lottie animation that loops forever, starts playing when attached to a window and stops
 * when detached. Setting aeUrl first halts a running animation and drops its composition-loaded
 * listeners. A draw error is caught in onDraw, reported once per view along with the module name,
 * and stops the animation.
 */
package com.dortemex.splitview

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import cn.DorteMex.util.AnalyticsReporter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode

class AeView : LottieAnimationView {
    private var mContext: Context? = null
    var aeUrl: String? = ""
        set(value) {
            // The check reads the old aeUrl, before field is set, so only a playing animation with
            // a non-empty previous URL is stopped; the setter itself loads nothing.
            if (!TextUtils.isEmpty(aeUrl) && isAnimating) {
                pauseAnimation()
                cancelAnimation()
                removeAllLottieOnCompositionLoadedListener()
            }
            field = value
        }
    /** 模块key */
    private var moduleName = ""

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        isClickable = false
        mContext = context
        setRenderMode(RenderMode.AUTOMATIC)
        // With an infinite repeat count, every started animation loops until it is paused or
        // cancelled.
        repeatCount = LottieDrawable.INFINITE
    }

    fun setModuleName(moduleName: String) {
        this.moduleName = moduleName
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps a reattach from restarting an animation that is already playing.
        if (!isAnimating) {
            playAnimation()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseAnimation()
        cancelAnimation()
    }

    private var sensorTracked = false

    /** 增加ae崩溃的见识埋点 */
    public override fun onDraw(canvas: android.graphics.Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
            // sensorTracked is never reset, so only the first draw failure of this view is
            // reported; later ones are just printed.
            if (!sensorTracked) {
                sensorTracked = true
                AnalyticsReporter.trackAeException(aeUrl, moduleName)
            }
            // The animation is stopped after every draw failure, whether or not it was reported.
            pauseAnimation()
            cancelAnimation()
        }
    }
}
