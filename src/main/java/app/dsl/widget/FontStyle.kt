package app.dsl.widget

/**
 * 字体style
 */
object FontStyle {
    /**
     * 正常
     */
    const val NORMAL: String = "normal"

    /**
     * 斜体
     */
    const val ITALIC: String = "italic"

    /**
     * 粗体
     */
    const val BOLD: String = "bold"
}
