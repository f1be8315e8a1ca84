package app.expr

/** `condition ? thenArm : elseArm`; only the chosen arm is evaluated. */
class ConditionalExpression(
    val mCondition: Expression,
    val mThenArm: Expression,
    val mElseArm: Expression,
) : Expression {

    override fun evaluate(context: Map<String, Any?>): Any? =
        if (Truthiness.isTruthy(mCondition.evaluate(context))) mThenArm.evaluate(context)
        else mElseArm.evaluate(context)

    override fun appendTo(builder: StringBuilder) {
        builder.append("(")
        mCondition.appendTo(builder)
        builder.append(" ? ")
        mThenArm.appendTo(builder)
        builder.append(" : ")
        mElseArm.appendTo(builder)
        builder.append(")")
    }
}
