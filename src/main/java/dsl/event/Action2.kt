/*
 * Base for event actions: a parser fills type, fields and next actions, then execute runs the
 * action and reports one ActionExecutionOutcome through onComplete.
 */
package dsl.event

import android.view.View
import kotlin.Function1
import app.json3.JsonWrapper

/**
 * 事件 Action 基类：承载 type/fields/nextActions，执行逻辑由子类实现。
 */
abstract class Action2 {
    var type: String? = null
    var fieldsParser: JsonWrapper? = null

    /**
     * Follow-up actions grouped by branch key, such as success or failed, each holding a non-empty
     * list.
     */
    var nextActions: Map<String, List<Action2>>? = null

    var actionType: String = ""

    open fun applyFieldsParser(fieldsParser: JsonWrapper) {
        this.fieldsParser = fieldsParser
    }

    /** 执行本 Action，结束后通过 onComplete 回传结果。 */
    abstract fun execute(
        view: View,
        callback: ActionCallback?,
        onComplete: Function1<in ActionExecutionOutcome, Unit>
    )
}
