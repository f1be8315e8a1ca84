/*
 * Runs an action on a view with its fields and sub-actions.
 */
package dsl.action

import android.view.View
import app.json3.JsonWrapper

interface ActionExecutor {

    fun execute(
        view: View,
        fieldsParser: JsonWrapper,
        subActions: Map<String, List<Action2>>?
    )

}
