/*
 * Wraps a ViewGroup that holds child widgets, keeping the `children` list in step with the view
 * hierarchy through viewFactory. It also maps the style's overflow keyword onto three settings:
 * Android clipping, the Yoga node's overflow and DSLYogaLayout's clip flag. bindStyle applies
 * overflow before the inherited style binding. A companion WeakHashMap, shared by every instance,
 * records which views clip, so the ancestor walk in disableClipOnAncestors can stop at the first
 * container marked hidden.
 */
package dsl.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.facebook.yoga.YogaOverflow
import dsl.parser.model.BaseViewModel
import dsl.view.DSLYogaLayout
import java.util.Locale
import java.util.WeakHashMap

/**
 * 通用 View 容器。
 */
open class ContainerWidget(context: Context) : BaseWidget<ViewGroup>(context) {

    /**
     * Lists only widgets added through addChild or addChildAt; removeChild drops them again.
     */
    val children = ArrayList<Widget>()

    val childCount: Int
        get() = children.size

    fun addChild(widget: Widget) {
        viewFactory.addChildWithNode(view, widget.view, widget.yogaNode)
        children.add(widget)
    }

    /**
     * The same index is used for the view and the list, so both keep one order as long as they
     * started aligned.
     */
    fun addChildAt(widget: Widget, index: Int) {
        viewFactory.addChildAtWithNode(view, widget.view, index, widget.yogaNode)
        children.add(index, widget)
    }

    /** Prepares the container as the root of a rendered tree: full width, height of its content. */
    fun initRoot() {
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Checks the real view parent rather than `children`, so a view attached by other means also
     * counts.
     */
    fun containsChild(widget: Widget): Boolean {
        return view == widget.view.parent
    }

    fun indexOfChild(widget: Widget): Int {
        return viewFactory.indexOfChildView(view, widget.view)
    }

    fun removeChild(widget: Widget) {
        view.removeView(widget.view)
        children.remove(widget)
    }

    override fun bindStyle(viewModel: BaseViewModel<*>) {
        applyOverflow(viewModel)

        super.bindStyle(viewModel)

    }

    /**
     * 应用overflow样式
     * @param viewModel 视图视图模型
     */
    fun applyOverflow(viewModel: BaseViewModel<*>) {
        // Locale.ROOT keeps lowercasing independent of the device locale. For example, " Hidden "
        // becomes "hidden", while a null style or value gives null and falls into the last branch.
        val overflow = resolveValue(viewModel.style?.overflow)?.trim()?.lowercase(Locale.ROOT)

        if (overflow == "hidden") {
            // overflow: hidden - 裁剪超出容器的子view
            clipStates[view] = true
            view.clipChildren = true
            view.clipToPadding = true
            yogaNode?.apply {
                this.setOverflow(YogaOverflow.HIDDEN)
            }

            // 💡 DSLYogaLayout 渲染裁剪：通知 DSLYogaLayout 启用 overflow 裁剪
            (view as? DSLYogaLayout)?.overflowClipEnabled = true
        } else if (overflow == "visible") {
            // overflow: visible - 允许子view显示在容器外（默认行为）
            clipStates[view] = false
            view.clipChildren = false
            view.clipToPadding = false
            yogaNode?.apply {
                this.setOverflow(YogaOverflow.VISIBLE)
            }

            // 💡 DSLYogaLayout 渲染裁剪：overflow=visible 禁用裁剪
            (view as? DSLYogaLayout)?.overflowClipEnabled = false

            // 禁用所有父容器的裁剪，确保子 view 能实际显示在父容器外部
            disableClipOnAncestors(view)
        } else {
            // 没有指定overflow - 使用默认行为（允许溢出）
            clipStates[view] = false
            view.clipChildren = false
            view.clipToPadding = false
            yogaNode?.apply {
                this.setOverflow(YogaOverflow.VISIBLE)
            }

            // 💡 DSLYogaLayout 渲染裁剪：未指定 overflow 时禁用裁剪
            (view as? DSLYogaLayout)?.overflowClipEnabled = false

            // 禁用所有父容器的裁剪，确保子 view 能实际显示在父容器外部
            disableClipOnAncestors(view)

        }

    }

    /**
     * 逐级禁用所有父容器的 clipChildren 和 clipToPadding，
     * 直到遇到被标记为 hidden clip 的父容器为止
     * @param view 当前 view
     */
    fun disableClipOnAncestors(view: View) {
        var parent = view.parent
        while (parent is ViewGroup) {
            // 如果该父容器被标记为 hidden clip，停止
            if (clipStates[parent] == true) {
                break
            }
            // The walk stops when the parent is null or not a ViewGroup, so a view not yet
            // attached changes nothing.
            parent.clipChildren = false
            parent.clipToPadding = false
            parent = parent.parent
        }
    }

    override fun createView(): ViewGroup {
        return viewFactory.createContainer(context)
    }

    private companion object {

        /**
         * Weak keys let views be garbage-collected without removing their entries by hand.
         */
        val clipStates = WeakHashMap<View, Boolean>()
    }
}
