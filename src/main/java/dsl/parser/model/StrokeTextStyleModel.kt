/*
 * Adds stroke and shadow settings to the text style, all kept as nullable strings.
 */
package dsl.parser.model

class StrokeTextStyleModel : TextStyleModel(){
    var strokeColor: String? = null
    var strokeWidth: String? = null
    var shadowColor: String? = null
    var shadowDx: String? = null
    var shadowDy: String? = null
}
