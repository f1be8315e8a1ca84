/*
 * String keys for text alignment, the same values the applyTextAlign methods match.
 */
package app.dsl.widget

/**
 * 文本对齐方式常量
 */
object TextAlign {
    const val LEFT = "left"
    const val RIGHT = "right"
    const val JUSTIFY = "justify"
    const val TOP = "top"
    const val BOTTOM = "bottom"
    const val MIDDLE = "middle"
    const val CENTER = "center"
}
