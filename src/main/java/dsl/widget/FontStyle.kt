/*
 * Names the normal, italic and bold font style strings as constants.
 */
package dsl.widget

object FontStyle {
    const val styleNormal = "normal"
    const val styleItalic = "italic"
    const val styleBold = "bold"
}
