/*
 * Holds lowercase alignment keywords that applyGravity compares against a lowercased textAlign
 * value.
 */
package dsl.widget

object WidgetAlign {
    //水平方向
    const val LEFT = "left"
    const val RIGHT = "right"
    const val JUSTIFY = "justify"
    //垂直方向
    const val TOP = "top"
    const val BOTTOM = "bottom"
    //通用
    const val MIDDLE = "middle"
    const val CENTER = "center"
}
