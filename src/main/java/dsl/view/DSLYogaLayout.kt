/*
 * A Yoga layout that can take children with a YogaNode built elsewhere. It keeps leaf nodes
 * measurable when their views relayout, gives GONE children no space, and can clip children to its
 * own bounds. addChildWithNodeAt writes the view-to-node pair into YogaLayout's private map by
 * reflection before adding the view, then inserts the node into its own Yoga tree.
 * getOrCreateYogaNode prepares a node for a child but does not attach it. onMeasure fixes its size
 * when its only child is another YogaLayout.
 */
package dsl.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.yoga.YogaDisplay
import com.facebook.yoga.YogaNode
import com.facebook.yoga.YogaNodeJNIFinalizer
import com.facebook.yoga.android.YogaLayout
import java.lang.reflect.Field
import java.lang.reflect.Method

open class DSLYogaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BorderYogaLayout(context, attrs, defStyleAttr), ChildLayoutListener {

    /**
     * Affects both onLayout, through the clip bounds, and dispatchDraw. Setting the current value
     * again does nothing.
     */
    var overflowClipEnabled = false
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
            invalidate()
        }

    // YogaLayout's private view-to-node map, reached by reflection
    private val mYogaNodesField: Field by lazy {
        // Looked up lazily on first use. If the field does not exist, the failure surfaces inside
        // addChildWithNodeAt's try block and is caught there.
        YogaLayout::class.java.getDeclaredField("a").also { it.isAccessible = true }
    }

    private val mMapPutMethod: Method by lazy {
        // Lets a value read from the field as Any be written to without a typed cast.
        Map::class.java.getMethod("put", Any::class.java, Any::class.java).also {
            it.isAccessible = true
        }
    }

    /**
     * Called by children such as CustomWidgetContainerLayout. A leaf node with no measure function
     * gets ViewMeasureFunction, so Yoga measures the view's new content. Nodes with children are
     * left alone, because Yoga does not allow a measure function on them.
     */
    override fun onChildRequestLayout(child: View) {
        getYogaNodeForView(child)?.let { childNode ->
            if (!childNode.isMeasureDefined && childNode.childCount == 0) {
                childNode.setMeasureFunction(YogaLayout.ViewMeasureFunction())
            }
            invalidate(child)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        // Only the visibility at the time of adding is mirrored here; a child hidden later is not
        // handled by this method.
        if (child?.visibility == View.GONE) {
            getYogaNodeForView(child)?.setDisplay(YogaDisplay.NONE)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!overflowClipEnabled) {
            super.dispatchDraw(canvas)
            return
        }
        // Saving and then restoring to the checkpoint keeps the clip from reaching anything drawn
        // after this view.
        val checkpoint = canvas.save()
        canvas.clipRect(0, 0, width, height)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(checkpoint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs after super so width and height already hold the new size. A null bound removes the
        // clip.
        if (overflowClipEnabled) {
            setClipBounds(Rect(0, 0, width, height))
        } else {
            setClipBounds(null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The adjustment applies only when this layout is not nested in a YogaLayout and has
        // exactly one child view and one Yoga child node, with that child being a YogaLayout. In
        // every other case the plain Yoga measurement stands.
        if (parent is YogaLayout || childCount != 1 || yogaNode.childCount != 1 || getChildAt(
                0
            ) !is YogaLayout
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childView: View = getChildAt(0)
        // If any measured size is zero or less, super's result is kept.
        if (measuredWidth <= 0 || measuredHeight <= 0 || childView.measuredWidth <= 0 || childView.measuredHeight <= 0) {
            return
        }
        // Example: this view measures 300x200 and the child 280x180, so the differences are 20 and
        // 20. With a child node layout of 250x150, the size becomes 270x170, which resolveSize
        // then limits by each spec.
        val dif_width: Float = (measuredWidth - childView.measuredWidth).toFloat()
        val dif_height: Float = (measuredHeight - childView.measuredHeight).toFloat()
        val v_width: Float = yogaNode.getChildAt(0).getLayoutWidth() + dif_width
        val v_height: Float = yogaNode.getChildAt(0).getLayoutHeight() + dif_height
        setMeasuredDimension(
            View.resolveSize(v_width.toInt(), widthMeasureSpec),
            View.resolveSize(v_height.toInt(), heightMeasureSpec)
        )
    }

    fun addChildWithNode(child: View, childNode: YogaNode) {
        addView(child, childNode)
        // The node is always appended at the end of the Yoga tree.
        yogaNode.addChildAt(childNode, yogaNode.childCount)
    }

    fun addChildWithNodeAt(child: View, childNode: YogaNode, index: Int) {
        try {
            // The map entry is written before addView, so the view is already mapped to the
            // supplied node when addView and its GONE check run.
            val yogaNodes = mYogaNodesField.get(this)
            mMapPutMethod.invoke(yogaNodes, child, childNode)
            addView(child, index)
            // An index past the end appends. With 2 nodes and index 5, the node goes in at
            // position 2.
            if (index >= yogaNode.childCount) {
                yogaNode.addChildAt(childNode, yogaNode.childCount)
            } else {
                yogaNode.addChildAt(childNode, index)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Returns a node configured from the child's layout params; the caller attaches it, for
     * example with addChildWithNode.
     */
    fun getOrCreateYogaNode(child: View): YogaNode {
        // Gives the child WRAP_CONTENT YogaLayout params when it lacks them, so applyLayoutParams
        // always receives the type it casts to.
        if (child.getLayoutParams() !is YogaLayout.LayoutParams) {
            child.layoutParams =
                YogaLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val childNode: YogaNode
        // A nested YogaLayout supplies its own root node, which keeps its subtree attached.
        if (child is YogaLayout) {
            childNode = child.yogaNode
        } else {
            // Reuses a node already mapped to this view, or creates one. setData links the node
            // back to the view, which ViewMeasureFunction reads.
            childNode = getYogaNodeForView(child) ?: YogaNodeJNIFinalizer()
            childNode.setData(child)
        }
        applyLayoutParams(child.getLayoutParams() as YogaLayout.LayoutParams, childNode, child)
        // Only leaf nodes get a measure function.
        if (childNode.childCount == 0 && !childNode.isMeasureDefined) {
            childNode.setMeasureFunction(YogaLayout.ViewMeasureFunction())
        }
        if (child is TextView) {
            if (!childNode.isBaselineDefined) {
                // Uses the TextView's baseline when it is known. Otherwise, when getBaseline
                // returns -1, it falls back to the node height, so the bottom edge serves as the
                // baseline.
                childNode.setBaselineFunction { _: YogaNode?, _: Float, height: Float ->
                    val baseline: Int = (child as TextView).getBaseline()
                    if (baseline >= 0) baseline.toFloat() else height
                }
            }
        }
        return childNode
    }
}
