package dsl.action

import android.text.TextUtils
import android.view.View
import app.json3.JsonWrapper
import cn.DorteMex.ui.EventTracker
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * When executed, sends a tracking event named by "eventName" with the "params" object from the
 * fields.
 */
class TrackerAction: Action2() {

    var eventName: String? = null
    var params: JsonObject? = null
    override fun bindFields(fieldsParser: JsonWrapper) {
        eventName = fieldsParser.getString("eventName")
        params = fieldsParser.getJsonObject("params")
    }

    override fun execute(view: View) {
        // Both are required, so a name without params sends nothing.
        if (TextUtils.isEmpty(eventName).not() && params != null) {
            try {
                // The Gson object is reserialized into an org.json JSONObject for track2. A parse
                // failure is printed and swallowed.
                val param = JSONObject(params.toString())
                EventTracker.getInstance().track2(eventName, param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
