/*
 * Expression node contract: evaluate against a variable map, or render text.
 */
package app.expr

interface Expression {
    fun evaluate(context: Map<String, Any?>): Any?
    fun appendTo(builder: StringBuilder)
}
