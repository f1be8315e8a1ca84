/*
 * Binds an ImageViewModel to an ImageView: it resolves the source, hides the view when the source
 * is blank, maps resizeMode to a scale type and loads the image. When exactly one of width and
 * height is set and no aspect ratio is given, a pre-draw listener waits for the drawable. It then
 * sets the missing yoga dimension from the drawable's intrinsic ratio and posts a relayout.
 * cacheKey and laidOut limit that sizing to one pass per distinct source and size combination, and
 * rebinding resets them only when the key changes.
 */
package dsl.widget

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import cn.DorteMex.util.GlideImageLoader
import dsl.parser.model.BaseViewModel
import dsl.parser.model.ImageViewModel
import dsl.view.BorderImageView
import kotlin.math.abs

class ImageWidget(context: Context) : BaseWidget<ImageView>(context) {

    /**
     * The single listener currently registered on the tree observer, kept so it can be removed
     * before a replacement is added.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var cacheKey: String? = null
    /**
     * Becomes true after one sizing pass for the current cacheKey; updateCacheKey clears it when
     * the key changes.
     */
    private var laidOut = false
    
    /**
     * Size differences of 1 px or less do not update the yoga node, so rounding alone never
     * triggers a relayout.
     */
    private val tolerance = 1f

    override fun createView(): ImageView {
        return viewFactory.createImageView(context)
    }

    override fun onBindModel(baseViewModel: BaseViewModel<*>) {
        super.onBindModel(baseViewModel)

        val imageViewModel = baseViewModel as? ImageViewModel ?: return
        val singleDimension = isSingleDimensionSized(imageViewModel)
        val src = resolveText(imageViewModel.src)
        // Uses the same non-blank test as isSingleDimensionSized; the flags only feed the cache
        // key.
        val hasWidth = !evaluate(imageViewModel.style?.width).orEmpty().trim().isEmpty()
        val hasHeight = !evaluate(imageViewModel.style?.height).orEmpty().trim().isEmpty()
        updateCacheKey(src, hasWidth, hasHeight)
        if (src.isBlank()) {
            // INVISIBLE keeps the view's space in layout, and any pending sizing listener is
            // dropped.
            view.visibility = View.INVISIBLE
            removePreDrawListener()
            return
        }
        view.visibility = View.VISIBLE

        val resizeMode = evaluate(imageViewModel.style?.resizeMode) ?: ""
        // An empty or unknown resizeMode gets FIT_CENTER, the same as contain.
        when (resizeMode) {
            ScaleModes.modeStretch -> view.scaleType = ImageView.ScaleType.FIT_XY
            ScaleModes.modeCenter -> view.scaleType = ImageView.ScaleType.CENTER
            ScaleModes.modeRepeat -> view.scaleType = ImageView.ScaleType.FIT_START
            ScaleModes.modeCover -> view.scaleType = ImageView.ScaleType.CENTER_CROP
            ScaleModes.modeContain -> view.scaleType = ImageView.ScaleType.FIT_CENTER
            else -> view.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        view.adjustViewBounds = singleDimension

        // BorderImageView loads its own URL; any other ImageView goes through GlideImageLoader
        // with no transformation.
        if (view is BorderImageView) {
            (view as BorderImageView).loadUrl(src)
        } else {
            GlideImageLoader.withContext(context).loadWithTransformation(
                null,
                src,
                view
            )
        }

        if (singleDimension) {
            addPreDrawListener(imageViewModel)
        } else {
            removePreDrawListener()
        }
    }

    private fun removePreDrawListener() {
        val listener = preDrawListener ?: return
        // Removing a listener from a dead ViewTreeObserver throws, so removal is skipped then, but
        // the field is still cleared.
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        preDrawListener = null
    }

    private fun postRelayout() {
        // Posted so the layout request runs after the current pre-draw pass instead of inside it.
        view.post {
            view.requestLayout()
            recycle()
        }
    }

    /**
     * For example, width "100", height "" and aspectRatio "" give true, while setting both sizes
     * or adding an aspect ratio gives false.
     */
    private fun isSingleDimensionSized(imageViewModel: ImageViewModel): Boolean {
        val w = evaluate(imageViewModel.style?.width).orEmpty().trim()
        val h = evaluate(imageViewModel.style?.height).orEmpty().trim()
        val aspectRatio = evaluate(imageViewModel.style?.aspectRatio).orEmpty().trim()

        val hasWidth = w.isNotEmpty()
        val hasHeight = h.isNotEmpty()

        val oneKnownSize = hasWidth xor hasHeight

        return oneKnownSize && aspectRatio.isEmpty()
    }

    private fun addPreDrawListener(imageViewModel: ImageViewModel) {
        // Clears any earlier listener so at most one stays registered.
        removePreDrawListener()

        val hasWidth = !evaluate(imageViewModel.style?.width).orEmpty().trim().isEmpty()
        val hasHeight = !evaluate(imageViewModel.style?.height).orEmpty().trim().isEmpty()

        val localImageView = view

        preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (laidOut) {
                    removePreDrawListener()
                    return true
                }

                // Returning true without setting laidOut keeps the listener, so the check repeats
                // on the next frame until a drawable with positive size exists.
                val drawable = localImageView.drawable ?: return true

                val bw = drawable.intrinsicWidth
                val bh = drawable.intrinsicHeight

                if (bw <= 0 || bh <= 0) return true

                val node = yogaNode

                var changed = false
                if (node != null) {
                    when {
                        // case 1: 只有宽度 → 按比例更新高度
                        hasWidth && !hasHeight -> {
                            // Prefers the yoga layout size and falls back to the view's pixel size
                            // before the node has been laid out.
                            val width = node.layoutWidth.takeIf { it > 0 } ?: localImageView.width.toFloat()

                            if (width > 0) {
                                // For a 200x100 drawable at width 300, newHeight is 300*100/200 =
                                // 150; an old height of 148 differs by 2, so the node's height is
                                // set.
                                val newHeight = width * bh / bw
                                val oldHeight = node.layoutHeight.takeIf { it > 0 } ?: localImageView.height.toFloat()

                                if (abs(newHeight - oldHeight) > tolerance) {
                                    node.setHeight(newHeight)
                                    changed = true
                                }
                            }
                        }

                        // case 2: 只有高度 → 按比例更新宽度
                        !hasWidth && hasHeight -> {
                            val height = node.layoutHeight.takeIf { it > 0 } ?: localImageView.height.toFloat()

                            if (height > 0) {
                                val newWidth = height * bw / bh
                                val oldWidth = node.layoutWidth.takeIf { it > 0 } ?: localImageView.width.toFloat()

                                if (abs(newWidth - oldWidth) > tolerance) {
                                    node.setWidth(newWidth)
                                    changed = true
                                }
                            }
                        }
                    }
                }

                // The pass counts as done even when the node is null or nothing changed.
                laidOut = true
                removePreDrawListener()

                // 只有真的变化才触发重新布局
                if (changed) {
                    postRelayout()
                }

                // 相当于 CONTINUE_DRAWING
                return true
            }
        }

        localImageView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }


    private fun updateCacheKey(src: String, hasWidth: Boolean, hasHeight: Boolean) {
        // For example, "a.png|true|false"; binding the same source and sizes again leaves laidOut
        // untouched.
        val key = "$src|$hasWidth|$hasHeight"
        if (cacheKey != key) {
            cacheKey = key
            laidOut = false
        }
    }
}
