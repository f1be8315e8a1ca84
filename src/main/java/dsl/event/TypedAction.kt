package dsl.event

/**
 * ActionRunner 的便捷基类。
 *
 * 子 Action 只需声明 actionType 并实现 handle 逻辑。
 */
internal abstract class TypedAction(
    val actionType: String
) : ActionRunner
