/*
 * Sends an analytics event through EventTracker, built from the "eventName" and "params" fields
 * read in applyFieldsParser. execute checks both fields, converts the Gson params into an org.json
 * object, may record a track id on the chain, and then reports success or failure.
 */
package dsl.event

import android.text.TextUtils
import android.view.View
import app.json3.JsonWrapper
import cn.DorteMex.ui.EventTracker
import com.google.gson.JsonObject
import dsl.monitor.DSLPerfMonitor
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * Action: 打点
 *
 */
class TrackEventAction : Action2() {

    var eventName: String? = null
    var params: JsonObject? = null

    override fun applyFieldsParser(fieldsParser: JsonWrapper) {
        super.applyFieldsParser(fieldsParser)
        this.eventName = fieldsParser.getString("eventName")
        this.params = fieldsParser.getJsonObject("params")
    }

    override fun execute(
        view: View,
        chain: ActionCallback?,
        onComplete: (ActionExecutionOutcome) -> Unit,
    ) {
        // Fails when eventName is null or empty or when "params" gave no object.
        if (TextUtils.isEmpty(eventName) || params == null) {
            onComplete.invoke(
                ActionExecutionOutcome.failure(
                    message = " 参数异常 eventName:$eventName params:$params",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_PARAM_ERROR
                )
            )
            return
        }
        try {
            // The Gson object is turned into JSON text and parsed again, because track2 is given
            // an org.json JSONObject.
            val paramsMap = JSONObject(this.params.toString())
            val trackId = chain?.trackId
            // The first track_id wins: if the chain already holds "a1", a "b2" in params does not
            // replace it. With a null chain, the event is still tracked.
            if(trackId.isNullOrEmpty()){
                if (paramsMap.has("track_id")) {
                    chain?.trackId = paramsMap.getString("track_id")
                }
            }
            EventTracker.getInstance().track2(eventName, paramsMap)
            onComplete.invoke(ActionExecutionOutcome.success())
        } catch (e: JSONException) {
            onComplete.invoke(
                ActionExecutionOutcome.failure(
                    message = e.message,
                    cause = e,
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                )
            )
        }
    }
}
