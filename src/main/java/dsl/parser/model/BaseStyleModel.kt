package dsl.parser.model

/**
 * Layout style of a DSL node, as the template's "style" object carries it: flexbox and box values
 * read by the layout adapters (dsl.layout.YogaLayoutAdapter, app.dsl.view.YogaLayoutViewFactory).
 * Every value is kept as the template's string; expressions are resolved when applied.
 */
open class BaseStyleModel {
    // 布局方向与对齐
    var flexDirection: String? = null
    var justifyContent: String? = null
    var alignItems: String? = null
    var alignContent: String? = null
    var alignSelf: String? = null
    var flexWrap: String? = null

    // Flex
    var flex: String? = null
    var flexGrow: String? = null
    var flexShrink: String? = null
    var flexBasis: String? = null

    // 尺寸
    var width: String? = null
    var height: String? = null
    var aspectRatio: String? = null
    var maxWidth: String? = null
    var maxHeight: String? = null
    var minWidth: String? = null
    var minHeight: String? = null

    // 外边距
    var margin: String? = null
    var marginHorizontal: String? = null
    var marginVertical: String? = null
    var marginTop: String? = null
    var marginBottom: String? = null
    var marginLeft: String? = null
    var marginRight: String? = null
    var marginStart: String? = null
    var marginEnd: String? = null

    // 内边距
    var padding: String? = null
    var paddingHorizontal: String? = null
    var paddingVertical: String? = null
    var paddingTop: String? = null
    var paddingBottom: String? = null
    var paddingLeft: String? = null
    var paddingRight: String? = null
    var paddingStart: String? = null
    var paddingEnd: String? = null

    // 子 View 溢出: visible / hidden
    var overflow: String? = null

    // 定位
    var position: String? = null
    var left: String? = null
    var top: String? = null
    var right: String? = null
    var bottom: String? = null
    var start: String? = null
    var end: String? = null
}
