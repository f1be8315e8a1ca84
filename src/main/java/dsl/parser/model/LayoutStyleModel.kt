package dsl.parser.model

/**
 * Style of a visible DSL node: the layout values of [BaseStyleModel] plus background, border,
 * opacity and overflow, which the widgets apply to their views.
 */
open class LayoutStyleModel : BaseStyleModel() {
    // 背景颜色
    var backgroundColor: String? = null

    // 透明度 0~1
    var opacity: String? = null

    // 边框
    var borderWidth: String? = null
    var borderColor: String? = null
    var borderRadius: String? = null
    var borderTopLeftRadius: String? = null
    var borderTopRightRadius: String? = null
    var borderBottomLeftRadius: String? = null
    var borderBottomRightRadius: String? = null
}
