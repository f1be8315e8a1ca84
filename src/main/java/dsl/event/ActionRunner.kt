package dsl.event

import android.view.View
import app.json3.JsonWrapper

/**
 * Action 执行抽象：接收 fields 数据与后续 nextActions。
 */
internal interface ActionRunner {
    /**
     * nextActions may be null when no follow-up actions are configured.
     */
    fun handle(view: View, fieldsParser: JsonWrapper, nextActions: Map<String, List<Action2>>?)
}
