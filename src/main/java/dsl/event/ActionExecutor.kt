package dsl.event

import android.view.View
import kotlin.Function3
import app.json3.JsonWrapper

/**
 * 抽象接口：DSL 事件 Action 的实际执行能力。
 *
 * @param view 点击发生的 View（用于获取 Activity 上下文）
 * @param fieldsParser fields 数据
 * @param callback Action 回调
 * @param actionCallback 执行结束回调
 */
fun interface ActionExecutor {
    /**
     * actionCallback receives a nullable Boolean flag, a String and a parameter map once execution
     * has finished.
     */
    fun execute(view: View, fieldsParser: JsonWrapper, callback: ActionCallback, actionCallback: Function3<in Boolean, in String?, in Map<String, Any?>?, Unit?>)
}
