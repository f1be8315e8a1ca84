/*
 * When executed, opens the "schema" string from the fields through AppRouter. An empty or missing
 * schema does nothing.
 */
package dsl.action

import android.text.TextUtils
import android.view.View
import app.json3.JsonWrapper
import cn.DorteMex.util.router.AppRouter

class OpenSchemaAction: Action2() {

    var schema: String? = null

    override fun bindFields(fieldsParser: JsonWrapper) {
        schema = fieldsParser.getString("schema")
    }

    override fun execute(view: View) {
        if (TextUtils.isEmpty(schema).not()) {
            AppRouter.openUrl(view.context, schema)
        }
    }
}
