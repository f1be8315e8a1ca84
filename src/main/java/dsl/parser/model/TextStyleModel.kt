package dsl.parser.model

/**
 * 文本样式模型
 */
open class TextStyleModel : LayoutStyleModel() {

    // 字体大小
    var fontSize: String? = null

    // 字体颜色
    var color: String? = null

    // 字重
    var fontWeight: String? = null

    // 字体样式
    var fontStyle: String? = null

    // 对齐方式
    var textAlign: String? = null

    // 行高
    var lineHeight: String? = null

    // 最大行数
    var maxLines: String? = null

    // 字体族
    var fontFamily: String? = null

    // 省略模式
    var ellipsizeMode: String? = null

    // 行数
    var numberOfLines: String? = null

    // 字间距
    var letterSpacing: String? = null
}
