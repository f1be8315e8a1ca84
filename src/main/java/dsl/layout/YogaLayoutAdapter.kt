/*
 * Turns the string-valued fields of a BaseStyleModel into settings on a Yoga node, and builds the
 * views that carry those nodes. Containers are DSLYogaLayout instances and leaf views are
 * BorderTextView or BorderImageView. A child is attached together with its Yoga node only when the
 * parent is a DSLYogaLayout and a node is supplied; otherwise the plain ViewGroup add calls are
 * used. A caller gets a child's node, usually through findYogaNode, then hands the view, style and
 * node to applyStyle, which runs applyStyleModel and, inside it, the margin, padding and position
 * helpers. The class has no fields, so each call depends only on its arguments and on the node it
 * changes.
 */
package dsl.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.json3.ConvertUtil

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
 * Yoga 布局适配器
 * 使用 Yoga 引擎实现布局
 */
class YogaLayoutAdapter : LayoutAdapter {
    
    override fun createContainer(context: Context): ViewGroup {
        // The container is a DSLYogaLayout, so later add calls that pass a Yoga node take the
        // node-aware branch when this container is the parent.
        return DSLYogaLayout(context)
    }
    
    /**
     * Falls back to a plain addView when the parent is some other ViewGroup or no node is given;
     * in that case any supplied node is not used by this call.
     */
    override fun addChildWithNode(parent: ViewGroup, child: View, yogaNode: YogaNode?) {
        if (parent is DSLYogaLayout && yogaNode != null) {
            parent.addChildWithNode(child, yogaNode)
        } else {
            addChildView(parent, child)
        }
    }
    
    /**
     * Splits the same way as addChildWithNode and passes the index through unchecked on both
     * branches, so its valid range is whatever addChildWithNodeAt or ViewGroup.addView accept.
     */
    override fun addChildAtWithNode(parent: ViewGroup, child: View, index: Int, yogaNode: YogaNode?) {
        if (parent is DSLYogaLayout && yogaNode != null) {
            parent.addChildWithNodeAt(child, yogaNode, index)
        } else {
            addChildAt(parent, child, index)
        }
    }
    
    override fun createTextView(context: Context): TextView {
        return BorderTextView(context)
    }
    
    override fun createImageView(context: Context): ImageView {
        return BorderImageView(context)
    }
    
    /**
     * Returns null for any parent that is not a DSLYogaLayout, and that null makes applyStyle do
     * nothing for the child; for a DSLYogaLayout parent the lookup is left entirely to
     * getOrCreateYogaNode.
     */
    override fun findYogaNode(parent: ViewGroup, child: View): YogaNode? {
        return if (parent is DSLYogaLayout) {
            parent.getOrCreateYogaNode(child)
        } else {
            null
        }
    }
    
    /**
     * Applies nothing and raises no error if either the style or the node is null, so a child of a
     * non-Yoga parent gets no style through this path.
     */
    override fun applyStyle(view: View, style: BaseStyleModel?, yogaNode: YogaNode?) {
        if (style != null && yogaNode != null) {
            applyStyleModel(view, style, yogaNode)
        }
    }
    
    /**
     * The model and node arguments are not read. A view without LayoutParams gets WRAP_CONTENT in
     * both directions, and a view that already has LayoutParams keeps them unchanged.
     */
    override fun setDefaultLayoutParams(view: View, model: BaseViewModel<*>?, yogaNode: YogaNode?) {
        // 设置默认的 LayoutParams
        if (view.layoutParams == null) {
            view.layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    
    /**
     * A plain ViewGroup lookup that gives -1 when child is not a direct child of parent.
     */
    override fun indexOfChildView(parent: ViewGroup, child: View): Int {
        return parent.indexOfChild(child)
    }
    
    override fun addChildView(parent: ViewGroup, child: View) {
        parent.addView(child)
    }
    
    override fun addChildAt(parent: ViewGroup, child: View, index: Int) {
        parent.addView(child, index)
    }
    
    /**
     * 应用样式模型到 YogaNode
     */
    fun applyStyleModel(view: View, style: BaseStyleModel, yogaNode: YogaNode) {
        // 布局方向
        style.flexDirection?.let { flexDirection ->
            yogaNode.setFlexDirection(parseFlexDirection(flexDirection))
        }
        // Each field is applied only when it is non-null, so a missing field leaves the node's
        // earlier or default value in place; a second style applied to the same node layers over
        // the first instead of resetting it.
        style.justifyContent?.let { justifyContent ->
            yogaNode.setJustifyContent(parseJustify(justifyContent))
        }
        style.alignItems?.let { alignItems ->
            yogaNode.setAlignItems(parseAlign(alignItems))
        }
        // alignItems, alignContent and alignSelf all go through parseAlign, so an unknown word in
        // any of them becomes STRETCH.
        style.alignContent?.let { alignContent ->
            yogaNode.setAlignContent(parseAlign(alignContent))
        }
        style.alignSelf?.let { alignSelf ->
            yogaNode.setAlignSelf(parseAlign(alignSelf))
        }
        // Only "wrap" and "wrap-reverse" turn wrapping on; every other string, including a
        // misspelling, gives NO_WRAP.
        style.flexWrap?.let { flexWrap ->
            yogaNode.setWrap(parseWrap(flexWrap))
        }
        
        // Flex 相关
        style.flex?.let { flex ->
            yogaNode.setFlex(ConvertUtil.parseFloat(flex))
        }
        // flex, flexGrow and flexShrink are unitless factors, so the parsed number goes straight
        // to Yoga with no dp conversion.
        style.flexGrow?.let { flexGrow ->
            yogaNode.setFlexGrow(ConvertUtil.parseFloat(flexGrow))
        }
        style.flexShrink?.let { flexShrink ->
            yogaNode.setFlexShrink(ConvertUtil.parseFloat(flexShrink))
        }
        style.flexBasis?.let { flexBasis ->
            if (isPercentValue(flexBasis)) {
                yogaNode.setFlexBasisPercent(ConvertUtil.parseFloat(flexBasis))
            } else {
                // A non-percent flexBasis is read as a dp length, converted to pixels and passed
                // as a float, the same way a numeric width is.
                yogaNode.setFlexBasis(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(flexBasis)).toFloat())
            }
        }
        
        // 尺寸
        style.width?.let { width ->
            when {
                // The cases are tried in order, so a percent string is caught before the keywords.
                // "50%" sets 50 percent, "wrap_content" sets auto, "fill" or "match_parent" sets
                // 100 percent, and anything else, such as "120", is read as dp and converted to
                // pixels.
                isPercentValue(width) -> {
                    yogaNode.setWidthPercent(parsePercentValue(width))
                }
                "wrap_content" == width -> {
                    // Auto width leaves the size to Yoga's own measurement of the content and the
                    // flex rules.
                    yogaNode.setWidthAuto()
                }
                "fill" == width || "match_parent" == width -> {
                    // Both keywords become 100 percent, which Yoga resolves against the parent's
                    // width.
                    yogaNode.setWidthPercent(100f)
                }
                else -> {
                    yogaNode.setWidth(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(width)).toFloat())
                }
            }
        }
        
        // Height follows the same branch order as width, and percentages here resolve against the
        // parent's height.
        style.height?.let { height ->
            when {
                isPercentValue(height) -> {
                    yogaNode.setHeightPercent(parsePercentValue(height))
                }
                "wrap_content" == height -> {
                    yogaNode.setHeightAuto()
                }
                "fill" == height || "match_parent" == height -> {
                    yogaNode.setHeightPercent(100f)
                }
                else -> {
                    yogaNode.setHeight(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(height)).toFloat())
                }
            }
        }
        
        // Yoga's aspect ratio is width divided by height, with no dp conversion; for example "1.5"
        // on a node 300 px wide with no height set lets Yoga derive a height of 200 px.
        style.aspectRatio?.let { ratio ->
            yogaNode.setAspectRatio(ConvertUtil.parseFloat(ratio))
        }
        
        // 最大/最小尺寸
        style.maxWidth?.let { maxWidth ->
            if (isPercentValue(maxWidth)) {
                // Min and max limits accept a percent string, turned into a number by
                // parsePercentValue (so "80%" becomes 80), or a dp length converted to pixels.
                yogaNode.setMaxWidthPercent(parsePercentValue(maxWidth))
            } else {
                yogaNode.setMaxWidth(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(maxWidth)).toFloat())
            }
        }
        style.maxHeight?.let { maxHeight ->
            if (isPercentValue(maxHeight)) {
                yogaNode.setMaxHeightPercent(parsePercentValue(maxHeight))
            } else {
                yogaNode.setMaxHeight(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(maxHeight)).toFloat())
            }
        }
        style.minWidth?.let { minWidth ->
            if (isPercentValue(minWidth)) {
                yogaNode.setMinWidthPercent(parsePercentValue(minWidth))
            } else {
                yogaNode.setMinWidth(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(minWidth)).toFloat())
            }
        }
        style.minHeight?.let { minHeight ->
            if (isPercentValue(minHeight)) {
                yogaNode.setMinHeightPercent(parsePercentValue(minHeight))
            } else {
                yogaNode.setMinHeight(ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(minHeight)).toFloat())
            }
        }
        
        // 外边距
        applyMargins(view, style, yogaNode)
        
        // 内边距
        applyPaddings(view, style, yogaNode)
        
        // 位置（绝对定位）
        applyPositions(view, style, yogaNode)
    }
    
    /**
     * 应用外边距
     */
    fun applyMargins(view: View, style: BaseStyleModel, yogaNode: YogaNode) {
        // margin sets all edges first, and the axis and single-edge fields below can then override
        // parts of it. Yoga resolves a single edge before HORIZONTAL or VERTICAL, and those before
        // ALL, so margin "8" with marginTop "0" gives 8 dp on the left, right and bottom and 0 on
        // top.
        style.margin?.let { margin ->
            if (isPercentValue(margin)) {
                yogaNode.setMarginPercent(YogaEdge.ALL, parsePercentValue(margin))
            } else {
                yogaNode.setMargin(YogaEdge.ALL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(margin)).toFloat())
            }
        }
        
        // 分别设置各个方向的 margin
        style.marginHorizontal?.let { marginHorizontal ->
            if (isPercentValue(marginHorizontal)) {
                // HORIZONTAL covers the left and right edges and VERTICAL covers top and bottom,
                // each one beneath any single-edge value set below.
                yogaNode.setMarginPercent(YogaEdge.HORIZONTAL, parsePercentValue(marginHorizontal))
            } else {
                yogaNode.setMargin(YogaEdge.HORIZONTAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginHorizontal)).toFloat())
            }
        }
        style.marginVertical?.let { marginVertical ->
            if (isPercentValue(marginVertical)) {
                yogaNode.setMarginPercent(YogaEdge.VERTICAL, parsePercentValue(marginVertical))
            } else {
                yogaNode.setMargin(YogaEdge.VERTICAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginVertical)).toFloat())
            }
        }
        
        // Yoga resolves percentage margins against the parent's width, even for the top and bottom
        // edges.
        style.marginTop?.let { marginTop ->
            if (isPercentValue(marginTop)) {
                yogaNode.setMarginPercent(YogaEdge.TOP, parsePercentValue(marginTop))
            } else {
                yogaNode.setMargin(YogaEdge.TOP, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginTop)).toFloat())
            }
        }
        style.marginBottom?.let { marginBottom ->
            if (isPercentValue(marginBottom)) {
                yogaNode.setMarginPercent(YogaEdge.BOTTOM, parsePercentValue(marginBottom))
            } else {
                yogaNode.setMargin(YogaEdge.BOTTOM, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginBottom)).toFloat())
            }
        }
        style.marginLeft?.let { marginLeft ->
            if (isPercentValue(marginLeft)) {
                yogaNode.setMarginPercent(YogaEdge.LEFT, parsePercentValue(marginLeft))
            } else {
                yogaNode.setMargin(YogaEdge.LEFT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginLeft)).toFloat())
            }
        }
        style.marginRight?.let { marginRight ->
            if (isPercentValue(marginRight)) {
                yogaNode.setMarginPercent(YogaEdge.RIGHT, parsePercentValue(marginRight))
            } else {
                yogaNode.setMargin(YogaEdge.RIGHT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginRight)).toFloat())
            }
        }
        // START and END follow the layout direction, so under right-to-left they land on the right
        // and left sides. How they combine with LEFT and RIGHT when both are set is decided by
        // Yoga, not by the order of these calls.
        style.marginStart?.let { marginStart ->
            if (isPercentValue(marginStart)) {
                yogaNode.setMarginPercent(YogaEdge.START, parsePercentValue(marginStart))
            } else {
                yogaNode.setMargin(YogaEdge.START, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginStart)).toFloat())
            }
        }
        style.marginEnd?.let { marginEnd ->
            if (isPercentValue(marginEnd)) {
                yogaNode.setMarginPercent(YogaEdge.END, parsePercentValue(marginEnd))
            } else {
                yogaNode.setMargin(YogaEdge.END, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(marginEnd)).toFloat())
            }
        }
    }
    
    /**
     * 应用内边距
     */
    fun applyPaddings(view: View, style: BaseStyleModel, yogaNode: YogaNode) {
        // Padding uses the same layering as margins: ALL first, then HORIZONTAL and VERTICAL, then
        // single edges. Each value is either a percentage or a dp length converted to pixels.
        style.padding?.let { padding ->
            if (isPercentValue(padding)) {
                yogaNode.setPaddingPercent(YogaEdge.ALL, parsePercentValue(padding))
            } else {
                yogaNode.setPadding(YogaEdge.ALL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(padding)).toFloat())
            }
        }
        
        // 分别设置各个方向的 padding
        style.paddingHorizontal?.let { paddingHorizontal ->
            if (isPercentValue(paddingHorizontal)) {
                yogaNode.setPaddingPercent(YogaEdge.HORIZONTAL, parsePercentValue(paddingHorizontal))
            } else {
                yogaNode.setPadding(YogaEdge.HORIZONTAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingHorizontal)).toFloat())
            }
        }
        style.paddingVertical?.let { paddingVertical ->
            if (isPercentValue(paddingVertical)) {
                yogaNode.setPaddingPercent(YogaEdge.VERTICAL, parsePercentValue(paddingVertical))
            } else {
                yogaNode.setPadding(YogaEdge.VERTICAL, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingVertical)).toFloat())
            }
        }
        
        style.paddingTop?.let { paddingTop ->
            if (isPercentValue(paddingTop)) {
                yogaNode.setPaddingPercent(YogaEdge.TOP, parsePercentValue(paddingTop))
            } else {
                yogaNode.setPadding(YogaEdge.TOP, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingTop)).toFloat())
            }
        }
        style.paddingBottom?.let { paddingBottom ->
            if (isPercentValue(paddingBottom)) {
                yogaNode.setPaddingPercent(YogaEdge.BOTTOM, parsePercentValue(paddingBottom))
            } else {
                yogaNode.setPadding(YogaEdge.BOTTOM, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingBottom)).toFloat())
            }
        }
        style.paddingLeft?.let { paddingLeft ->
            if (isPercentValue(paddingLeft)) {
                yogaNode.setPaddingPercent(YogaEdge.LEFT, parsePercentValue(paddingLeft))
            } else {
                yogaNode.setPadding(YogaEdge.LEFT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingLeft)).toFloat())
            }
        }
        style.paddingRight?.let { paddingRight ->
            if (isPercentValue(paddingRight)) {
                yogaNode.setPaddingPercent(YogaEdge.RIGHT, parsePercentValue(paddingRight))
            } else {
                yogaNode.setPadding(YogaEdge.RIGHT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingRight)).toFloat())
            }
        }
        style.paddingStart?.let { paddingStart ->
            if (isPercentValue(paddingStart)) {
                yogaNode.setPaddingPercent(YogaEdge.START, parsePercentValue(paddingStart))
            } else {
                yogaNode.setPadding(YogaEdge.START, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingStart)).toFloat())
            }
        }
        style.paddingEnd?.let { paddingEnd ->
            if (isPercentValue(paddingEnd)) {
                yogaNode.setPaddingPercent(YogaEdge.END, parsePercentValue(paddingEnd))
            } else {
                yogaNode.setPadding(YogaEdge.END, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(paddingEnd)).toFloat())
            }
        }
    }
    
    /**
     * 应用位置（绝对定位）
     */
    fun applyPositions(view: View, style: BaseStyleModel, yogaNode: YogaNode) {
        // Only "absolute" takes the node out of normal flow; any other value, including a typo,
        // gives RELATIVE.
        style.position?.let { position ->
            yogaNode.setPositionType(parsePositionType(position))
        }
        
        // Offsets are applied whether or not position was set. On a relative node, Yoga shifts the
        // box from where the flow would place it; on an absolute node, the offsets place the box
        // against the parent's edges.
        style.left?.let { left ->
            if (isPercentValue(left)) {
                yogaNode.setPositionPercent(YogaEdge.LEFT, parsePercentValue(left))
            } else {
                yogaNode.setPosition(YogaEdge.LEFT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(left)).toFloat())
            }
        }
        style.top?.let { top ->
            if (isPercentValue(top)) {
                yogaNode.setPositionPercent(YogaEdge.TOP, parsePercentValue(top))
            } else {
                yogaNode.setPosition(YogaEdge.TOP, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(top)).toFloat())
            }
        }
        style.right?.let { right ->
            if (isPercentValue(right)) {
                yogaNode.setPositionPercent(YogaEdge.RIGHT, parsePercentValue(right))
            } else {
                yogaNode.setPosition(YogaEdge.RIGHT, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(right)).toFloat())
            }
        }
        style.bottom?.let { bottom ->
            if (isPercentValue(bottom)) {
                yogaNode.setPositionPercent(YogaEdge.BOTTOM, parsePercentValue(bottom))
            } else {
                yogaNode.setPosition(YogaEdge.BOTTOM, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(bottom)).toFloat())
            }
        }
        style.start?.let { start ->
            if (isPercentValue(start)) {
                yogaNode.setPositionPercent(YogaEdge.START, parsePercentValue(start))
            } else {
                yogaNode.setPosition(YogaEdge.START, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(start)).toFloat())
            }
        }
        style.end?.let { end ->
            if (isPercentValue(end)) {
                yogaNode.setPositionPercent(YogaEdge.END, parsePercentValue(end))
            } else {
                yogaNode.setPosition(YogaEdge.END, ConvertUtil.dpToPx(view.context, ConvertUtil.parseFloat(end)).toFloat())
            }
        }
    }
    
    // 工具方法
    
    fun parsePercentValue(value: String): Float {
        // Gives 0f when the string lacks "%" or when the text before it is not a number. So
        // "33.5%" gives 33.5f, "abc%" gives 0f and "40" gives 0f; the callers here check
        // isPercentValue first, so they never reach the last case.
        return if (value.endsWith("%")) {
            value.substring(0, value.length - 1).toFloatOrNull() ?: 0f
        } else {
            0f
        }
    }
    
    /**
     * Only the trailing "%" is checked, so "abc%" counts as a percent and then becomes 0 in
     * parsePercentValue.
     */
    fun isPercentValue(value: String): Boolean {
        return value.endsWith("%")
    }
    
    /**
     * Matching is exact and case-sensitive, so any other string, such as "Center", falls back to
     * STRETCH.
     */
    fun parseAlign(align: String): YogaAlign {
        return when (align) {
            "stretch" -> YogaAlign.STRETCH
            "baseline" -> YogaAlign.BASELINE
            "center" -> YogaAlign.CENTER
            "flex-start" -> YogaAlign.FLEX_START
            "flex-end" -> YogaAlign.FLEX_END
            "auto" -> YogaAlign.AUTO
            "space-between" -> YogaAlign.SPACE_BETWEEN
            "space-around" -> YogaAlign.SPACE_AROUND
            else -> YogaAlign.STRETCH
        }
    }
    
    /**
     * An unknown direction string gives COLUMN, so "Row" with a capital letter lays children out
     * vertically.
     */
    fun parseFlexDirection(flexDirection: String): YogaFlexDirection {
        return when (flexDirection) {
            "row" -> YogaFlexDirection.ROW
            "column" -> YogaFlexDirection.COLUMN
            "row-reverse" -> YogaFlexDirection.ROW_REVERSE
            "column-reverse" -> YogaFlexDirection.COLUMN_REVERSE
            else -> YogaFlexDirection.COLUMN
        }
    }
    
    /**
     * Only the three listed words are recognised, and any other string falls back to NO_WRAP.
     */
    fun parseWrap(wrap: String): YogaWrap {
        return when (wrap) {
            "nowrap" -> YogaWrap.NO_WRAP
            "wrap-reverse" -> YogaWrap.WRAP_REVERSE
            "wrap" -> YogaWrap.WRAP
            else -> YogaWrap.NO_WRAP
        }
    }
    
    /**
     * An unknown justify string gives FLEX_START, which packs children at the start of the main
     * axis.
     */
    fun parseJustify(justify: String): YogaJustify {
        return when (justify) {
            "center" -> YogaJustify.CENTER
            "flex-start" -> YogaJustify.FLEX_START
            "flex-end" -> YogaJustify.FLEX_END
            "space-between" -> YogaJustify.SPACE_BETWEEN
            "space-around" -> YogaJustify.SPACE_AROUND
            "space-evenly" -> YogaJustify.SPACE_EVENLY
            else -> YogaJustify.FLEX_START
        }
    }
    
    /**
     * The two recognised words map directly, and every other string falls back to RELATIVE, the
     * same result as "relative".
     */
    fun parsePositionType(position: String): YogaPositionType {
        return when (position) {
            "absolute" -> YogaPositionType.ABSOLUTE
            "relative" -> YogaPositionType.RELATIVE
            else -> YogaPositionType.RELATIVE
        }
    }
}
