/*
 * Builds the Android views for a DSL-described layout and maps that layout's string style values
 * onto Yoga layout nodes. A caller creates containers and leaf views here, asks getYogaNode for a
 * child's YogaNode under its parent, and passes that node to bindViewModel, attachChild and
 * applyStyle. Yoga handling applies only when the parent is a DSLYogaLayout and a node is present;
 * otherwise children go through plain ViewGroup add and remove calls and no style is applied.
 * applyStyle reads each BaseStyleModel property through StyleValueResolver.transformValue and
 * turns the result into an enum, a unitless float, a percentage or a dp length converted with
 * ConvertUtil.dpToPx. The factory keeps no state of its own, since everything it changes lives in
 * the views and nodes passed in.
 */
package app.dsl.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.json3.ConvertUtil
import kotlin.Function1 as IndexCallback
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaNode
import com.facebook.yoga.YogaPositionType
import com.facebook.yoga.YogaWrap
import dsl.parser.model.BaseStyleModel
import dsl.parser.model.BaseViewModel
import dsl.view.BorderImageView
import dsl.view.BorderTextView
import dsl.view.DSLYogaLayout

/**
 * Has no fields, so one instance can be shared: every method acts only on its arguments.
 */
class YogaLayoutViewFactory : DslViewBridge {
    /**
     * The yoga-specific branches in getYogaNode, attachChild and detachChild test for
     * DSLYogaLayout, so only containers made here, or other DSLYogaLayout instances, get
     * node-based handling.
     */
    override fun createContainer(context: Context): ViewGroup {
        return DSLYogaLayout(context)
    }

    override fun createTextView(context: Context): TextView {
        return BorderTextView(context)
    }

    override fun createImageView(context: Context): ImageView {
        return BorderImageView(context)
    }

    /**
     * The safe cast makes any other ViewGroup yield null rather than throw, and that null later
     * sends attachChild to plain addView and turns applyStyle into a no-op for the child.
     */
    override fun getYogaNode(parent: ViewGroup, child: View): YogaNode? {
        return (parent as? DSLYogaLayout)?.getOrCreateYogaNode(child)
    }

    /**
     * The model and node are not read here; the only effect is to give a view that has no layout
     * params a WRAP_CONTENT pair in both directions, while params a view already carries are kept
     * as they are.
     */
    override fun bindViewModel(view: View, model: BaseViewModel<*>?, node: YogaNode?) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Needs both a DSLYogaLayout parent and a non-null node to use the node-aware insert; if
     * either is missing the child is added by index alone through insertChild, with no YogaNode
     * attached by this method.
     */
    override fun attachChild(parent: ViewGroup, child: View, index: Int, node: YogaNode?) {
        if (parent is DSLYogaLayout && node != null) {
            parent.addChildWithNodeAt(child, node, index)
        } else {
            insertChild(parent, child, index)
        }
    }

    /**
     * ViewGroup.addView treats an index of -1 as append, so callers that do not track positions
     * can pass -1.
     */
    override fun insertChild(parent: ViewGroup, child: View, index: Int) {
        parent.addView(child, index)
    }

    /**
     * With a yoga parent and a node, the child is removed from the yoga layout together with its
     * node.
     */
    override fun detachChild(parent: ViewGroup, child: View, node: YogaNode?) {
        // Both branches end in ViewGroup.removeView on the parent: the yoga branch calls it
        // directly and the other goes through removeView below; the node only picks the branch and
        // is not passed on.
        if (parent is DSLYogaLayout && node != null) {
            parent.removeView(child)
        } else {
            // removeView below removes the child from the parent.
            removeView(parent, child)
        }
    }

    // 移除子 View
    override fun removeView(parent: ViewGroup, child: View) {
        // Removes the child from the parent; callers such as detachChild rely on that behaviour.
        parent.removeView(child)
    }

    /**
     * Gives -1 when the child is not a direct child of the parent, as ViewGroup.indexOfChild does.
     */
    override fun indexOfChild(parent: ViewGroup, child: View): Int {
        return parent.indexOfChild(child)
    }

    /**
     * Nothing is applied unless both the model and the node exist, so a child whose parent is not
     * a DSLYogaLayout, for which getYogaNode gives null, keeps its default layout. The view is
     * only used for its context when converting dp lengths.
     */
    override fun applyStyle(view: View, model: BaseStyleModel?, node: YogaNode?, transform: IndexCallback<in String?, String?>?) {
        if (model != null && node != null) {
            applyLayoutStyles(view, model, node, transform)
        }
    }

    /**
     * Every property passes through StyleValueResolver.transformValue; a null result skips that
     * property and leaves the node's current value, so applying a second model only overrides what
     * it sets. Because transformValue calls a non-null transform even for a null value, a
     * transform that answers non-null for null input will set properties the model left empty.
     * Order runs flex, then size, then margin, padding and position.
     */
    fun applyLayoutStyles(view: View, model: BaseStyleModel, node: YogaNode, transform: IndexCallback<in String?, String?>?) {
        // flex相关
        StyleValueResolver.transformValue(model.flexDirection, transform)?.let { transformed ->
            node.setFlexDirection(toFlexDirection(transformed))
        }
        // alignItems, alignContent and alignSelf all share toYogaAlign below, so each accepts the
        // same words and any unknown word becomes STRETCH, while justify has its own mapping.
        StyleValueResolver.transformValue(model.justifyContent, transform)?.let { transformed ->
            node.setJustifyContent(toYogaJustify(transformed))
        }
        StyleValueResolver.transformValue(model.alignItems, transform)?.let { transformed ->
            node.setAlignItems(toYogaAlign(transformed))
        }
        StyleValueResolver.transformValue(model.alignContent, transform)?.let { transformed ->
            node.setAlignContent(toYogaAlign(transformed))
        }
        StyleValueResolver.transformValue(model.alignSelf, transform)?.let { transformed ->
            node.setAlignSelf(toYogaAlign(transformed))
        }
        StyleValueResolver.transformValue(model.flexWrap, transform)?.let { transformed ->
            node.setWrap(toYogaWrap(transformed))
        }
        // flex, flexGrow and flexShrink are unitless weights in Yoga, so the parsed number is
        // passed as is, without the dp conversion used for lengths.
        StyleValueResolver.transformValue(model.flex, transform)?.let { transformed ->
            node.setFlex(ConvertUtil.parseFloat(transformed))
        }
        StyleValueResolver.transformValue(model.flexGrow, transform)?.let { transformed ->
            node.setFlexGrow(ConvertUtil.parseFloat(transformed))
        }
        StyleValueResolver.transformValue(model.flexShrink, transform)?.let { transformed ->
            node.setFlexShrink(ConvertUtil.parseFloat(transformed))
        }
        // A trailing "%" sends the value to the percent setter; anything else is read as a dp
        // length and converted to pixels for the current display.
        StyleValueResolver.transformValue(model.flexBasis, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setFlexBasisPercent(ConvertUtil.parseFloat(transformed))
            } else {
                node.setFlexBasis(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        // 尺寸相关
        StyleValueResolver.transformValue(model.width, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setWidthPercent(transformed.parsePercent())
            } else {
                // Keywords are matched only when there is no trailing "%". For example "50%" gives
                // setWidthPercent(50f), "fill" or "match_parent" gives 100 percent, "auto" or
                // "wrap_content" gives auto width, and "120" gives setWidth with dpToPx(context,
                // 120f).
                when (transformed) {
                    "fill", "match_parent" -> node.setWidthPercent(100f)
                    "wrap_content", "auto" -> node.setWidthAuto()
                    else -> node.setWidth(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
                }
            }
        }
        // Height uses the same rules and keywords as width above.
        StyleValueResolver.transformValue(model.height, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setHeightPercent(transformed.parsePercent())
            } else {
                when (transformed) {
                    "fill", "match_parent" -> node.setHeightPercent(100f)
                    "wrap_content", "auto" -> node.setHeightAuto()
                    else -> node.setHeight(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
                }
            }
        }
        // Taken as a plain ratio, width divided by height in Yoga, with no dp conversion.
        StyleValueResolver.transformValue(model.aspectRatio, transform)?.let { transformed ->
            node.setAspectRatio(ConvertUtil.parseFloat(transformed))
        }
        // Max and min sizes accept only a percentage or a dp number; width's keywords such as
        // "auto" or "fill" are not recognised here and go to ConvertUtil.parseFloat like any other
        // number.
        StyleValueResolver.transformValue(model.maxWidth, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMaxWidthPercent(transformed.parsePercent())
            } else {
                node.setMaxWidth(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.maxHeight, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMaxHeightPercent(transformed.parsePercent())
            } else {
                node.setMaxHeight(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.minWidth, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMinWidthPercent(transformed.parsePercent())
            } else {
                node.setMinWidth(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.minHeight, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMinHeightPercent(transformed.parsePercent())
            } else {
                node.setMinHeight(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        // margin相关
        applyMarginStyles(view, model, node, transform)

        // padding相关
        applyPaddingStyles(view, model, node, transform)

        // position相关
        applyPositionStyles(view, model, node, transform)
    }

    /**
     * Sets ALL first, then HORIZONTAL and VERTICAL, then single edges. Yoga keeps each edge value
     * separately and resolves the more specific edge first, so margin "8" with marginTop "16"
     * gives 16 on top and 8 on the other sides.
     */
    fun applyMarginStyles(view: View, model: BaseStyleModel, node: YogaNode, transform: IndexCallback<in String?, String?>?) {
        // 通用margin
        StyleValueResolver.transformValue(model.margin, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.ALL, transformed.parsePercent())
            } else {
                // For example margin "8" becomes setMargin(ALL, dpToPx(context, 8f)), while "10%"
                // becomes setMarginPercent(ALL, 10f).
                node.setMargin(YogaEdge.ALL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        StyleValueResolver.transformValue(model.marginHorizontal, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.HORIZONTAL, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.HORIZONTAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        StyleValueResolver.transformValue(model.marginVertical, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.VERTICAL, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.VERTICAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        StyleValueResolver.transformValue(model.marginTop, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.TOP, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.TOP, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.marginBottom, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.BOTTOM, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.BOTTOM, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.marginLeft, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.LEFT, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.LEFT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.marginRight, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.RIGHT, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.RIGHT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.marginStart, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.START, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.START, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.marginEnd, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setMarginPercent(YogaEdge.END, transformed.parsePercent())
            } else {
                node.setMargin(YogaEdge.END, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
    }

    /**
     * Mirrors applyMarginStyles edge for edge, with the same percent and dp rules and the same set
     * order from ALL down to single edges.
     */
    fun applyPaddingStyles(view: View, model: BaseStyleModel, node: YogaNode, transform: IndexCallback<in String?, String?>?) {
        // 通用padding
        StyleValueResolver.transformValue(model.padding, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.ALL, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.ALL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        StyleValueResolver.transformValue(model.paddingHorizontal, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.HORIZONTAL, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.HORIZONTAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        StyleValueResolver.transformValue(model.paddingVertical, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.VERTICAL, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.VERTICAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }

        StyleValueResolver.transformValue(model.paddingTop, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.TOP, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.TOP, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.paddingBottom, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.BOTTOM, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.BOTTOM, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.paddingLeft, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.LEFT, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.LEFT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.paddingRight, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.RIGHT, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.RIGHT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.paddingStart, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.START, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.START, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.paddingEnd, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPaddingPercent(YogaEdge.END, transformed.parsePercent())
            } else {
                node.setPadding(YogaEdge.END, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
    }

    /**
     * The position type is set before the offsets, but the offsets are written whether or not a
     * type was given, so with the default relative type they shift the node from where it would
     * otherwise sit.
     */
    fun applyPositionStyles(view: View, model: BaseStyleModel, node: YogaNode, transform: IndexCallback<in String?, String?>?) {
        StyleValueResolver.transformValue(model.position, transform)?.let { transformed ->
            node.setPositionType(toPositionType(transformed))
        }
        // Each offset uses the same percent or dp rule as margins; LEFT and RIGHT are fixed sides,
        // while START and END below depend on layout direction.
        StyleValueResolver.transformValue(model.left, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPositionPercent(YogaEdge.LEFT, transformed.parsePercent())
            } else {
                node.setPosition(YogaEdge.LEFT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.top, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPositionPercent(YogaEdge.TOP, transformed.parsePercent())
            } else {
                node.setPosition(YogaEdge.TOP, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.right, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPositionPercent(YogaEdge.RIGHT, transformed.parsePercent())
            } else {
                node.setPosition(YogaEdge.RIGHT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.bottom, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPositionPercent(YogaEdge.BOTTOM, transformed.parsePercent())
            } else {
                node.setPosition(YogaEdge.BOTTOM, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.start, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPositionPercent(YogaEdge.START, transformed.parsePercent())
            } else {
                node.setPosition(YogaEdge.START, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
        StyleValueResolver.transformValue(model.end, transform)?.let { transformed ->
            if (transformed.isPercent()) {
                node.setPositionPercent(YogaEdge.END, transformed.parsePercent())
            } else {
                node.setPosition(YogaEdge.END, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(transformed)).toFloat())
            }
        }
    }

    // 辅助函数
    fun String.parsePercent(): Float {
        // Drops the final "%" and parses the rest, falling back to 0f when that fails. For example
        // "25%" gives 25f, "%" or "abc%" gives 0f, and text without "%" gives 0f. Being a member
        // extension, it is only in scope inside this class.
        return if (this.endsWith("%")) {
            this.substring(0, this.length - 1).toFloatOrNull() ?: 0f
        } else {
            0f
        }
    }

    /**
     * Checks only the last character, so "50%" and "x%" both count as percent and leave parsing to
     * parsePercent.
     */
    fun String.isPercent(): Boolean {
        return this.endsWith("%")
    }

    /**
     * Matching is exact and case-sensitive, so "Center" or "start" falls to STRETCH. The same
     * table serves items, content and self alignment.
     */
    fun toYogaAlign(value: String): YogaAlign {
        return when (value) {
            "flex-start" -> YogaAlign.FLEX_START
            "center" -> YogaAlign.CENTER
            "flex-end" -> YogaAlign.FLEX_END
            "stretch" -> YogaAlign.STRETCH
            "baseline" -> YogaAlign.BASELINE
            "space-between" -> YogaAlign.SPACE_BETWEEN
            "space-around" -> YogaAlign.SPACE_AROUND
            "auto" -> YogaAlign.AUTO
            else -> YogaAlign.STRETCH
        }
    }

    /**
     * Any unknown word, including an empty string, gives COLUMN.
     */
    fun toFlexDirection(value: String): YogaFlexDirection {
        return when (value) {
            "column" -> YogaFlexDirection.COLUMN
            "column-reverse" -> YogaFlexDirection.COLUMN_REVERSE
            "row" -> YogaFlexDirection.ROW
            "row-reverse" -> YogaFlexDirection.ROW_REVERSE
            else -> YogaFlexDirection.COLUMN
        }
    }

    /**
     * Any unknown word gives NO_WRAP.
     */
    fun toYogaWrap(value: String): YogaWrap {
        return when (value) {
            "nowrap" -> YogaWrap.NO_WRAP
            "wrap" -> YogaWrap.WRAP
            "wrap-reverse" -> YogaWrap.WRAP_REVERSE
            else -> YogaWrap.NO_WRAP
        }
    }

    /**
     * Unlike toYogaAlign, this accepts "space-evenly" and has no "stretch"; unknown words give
     * FLEX_START.
     */
    fun toYogaJustify(value: String): YogaJustify {
        return when (value) {
            "flex-start" -> YogaJustify.FLEX_START
            "center" -> YogaJustify.CENTER
            "flex-end" -> YogaJustify.FLEX_END
            "space-between" -> YogaJustify.SPACE_BETWEEN
            "space-around" -> YogaJustify.SPACE_AROUND
            "space-evenly" -> YogaJustify.SPACE_EVENLY
            else -> YogaJustify.FLEX_START
        }
    }

    /**
     * Only the exact word "absolute" makes a node absolute; every other value gives RELATIVE.
     */
    fun toPositionType(value: String): YogaPositionType {
        return when (value) {
            "absolute" -> YogaPositionType.ABSOLUTE
            "relative" -> YogaPositionType.RELATIVE
            else -> YogaPositionType.RELATIVE
        }
    }
}
