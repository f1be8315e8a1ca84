/*
 * Sends an HTTP request described by the action's fields and reports the response through
 * onComplete. applyFieldsParser stores the URL, header, query, body and config, so it must run
 * before execute. execute checks those values, turns them into a JSApiNetReqEntity with
 * buildRequestEntity, serializes the entity with Gson and hands it to WebModuleHelper, picking the
 * helper method from the entity's flag. The JBCallback built in execute turns the helper's reply
 * into a result map. On success it passes that map to ActionCallback.setRequestParams and then
 * reports success; otherwise it reports a failure with whatever request id, code and message it
 * could read.
 */
package dsl.event

import android.view.View
import cn.DorteMex.bridge.jsbridge.entity.JSApiNetReqEntity
import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity
import cn.DorteMex.bridge.jsbridge.module.JBCallback
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper
import app.json3.JsonConverter
import app.json3.JsonWrapper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dsl.monitor.DSLPerfMonitor
import com.google.gson.reflect.TypeToken
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class RequestAction : Action2() {

    private var url: String? = null
    /**
     * Header, query and body stay null when the field is absent; every helper below treats a null
     * object and an empty one the same way.
     */
    private var headerParams: JsonObject? = null
    private var queryParams: JsonObject? = null
    private var bodyParams: JsonObject? = null
    private var paramError: String? = null
    private val gson = Gson()

    /**
     * These defaults apply until a config object is parsed; applyFieldsParser also resets them
     * when config is missing, so a reused action does not keep an earlier config.
     */
    private var method: String = "POST"
    private var dataFormat: String = "json"

    override fun applyFieldsParser(fieldsParser: JsonWrapper) {
        super.applyFieldsParser(fieldsParser)
        url = fieldsParser.getString("url")
        headerParams = fieldsParser.getJsonObject("header")
        queryParams = fieldsParser.getJsonObject("query")
        bodyParams = fieldsParser.getJsonObject("body")

        val config = fieldsParser.getJsonObject("config")
        if (config != null) {
            val configParser = JsonWrapper(config)
            // When config is present, both values come straight from it, with no fallback to the
            // defaults for a missing key.
            method = configParser.getString("method")
            dataFormat = configParser.getString("data_format")
        } else {
            method = "POST"
            dataFormat = "json"
        }
    }

    /**
     * Every path ends in exactly one onComplete call: a parameter failure, a serialization or
     * dispatch failure, or the outcome the callback wrapper builds from the helper's reply.
     */
    override fun execute(
        view: View,
        callback: ActionCallback?,
        onComplete: (ActionExecutionOutcome) -> Unit
    ) {
        if (paramError != null) {
            onComplete(
                ActionExecutionOutcome.failure(
                    message = paramError,
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_PARAM_ERROR
                )
            )
            return
        }
        // Copied to a local so the null check smart-casts it and the callback reports the same URL
        // even if the field changes later.
        val requestUrl = url
        if (requestUrl.isNullOrBlank()) {
            onComplete(
                ActionExecutionOutcome.failure(
                    message = "request url empty",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_PARAM_ERROR
                )
            )
            return
        }

        val reqEntity = buildRequestEntity(requestUrl)
        val resEntity = JSApiResEntity()
        val helper = WebModuleHelper.getInstance()
        val callbackWrapper = object : JBCallback {
            override fun apply(vararg args: Any) {
                // These are declared outside the try so the catch block can still report a request
                // id read before a later step threw.
                var responseRequestId = ""
                var responseCode: String? = null
                var responseMessage: String? = null
                try {
                    val entity = parseCallbackArgs(args)
                        ?: run {
                            onComplete(
                                ActionExecutionOutcome.failure(
                                    message = "request callback empty",
                                    apiUrl = requestUrl,
                                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                                )
                            )
                            return
                        }
                    // Only the header key spelled exactly "requestid" is read; when it is missing
                    // the id is an empty string.
                    responseRequestId = entity.headers?.get("requestid").orEmpty()
                    val resultMap = toResultMap(entity.result)
                    responseCode = resultMap["code"]?.toString()
                    responseMessage = resultMap["message"]?.toString()
                    // A failure message is taken from the result map's "message" first, then from
                    // entity.errorMessage, and last from the fixed "request failed".
                    if (!entity.success) {
                        onComplete(
                            ActionExecutionOutcome.failure(
                                message = responseMessage ?: entity.errorMessage ?: "request failed",
                                requestId = responseRequestId,
                                code = responseCode,
                                apiUrl = requestUrl,
                                actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                            )
                        )
                        return
                    }

                    // The result map reaches the caller only on success, and before onComplete, so
                    // the caller's params are set by the time completion runs.
                    callback?.setRequestParams(resultMap)
                    onComplete(
                        ActionExecutionOutcome.success(
                            requestId = responseRequestId,
                            code = responseCode,
                            message = responseMessage.orEmpty(),
                            apiUrl = requestUrl
                        )
                    )
                } catch (t: Throwable) {
                    onComplete(
                        ActionExecutionOutcome.failure(
                            message = t.message ?: "request_callback_parse_failed",
                            cause = t,
                            requestId = responseRequestId,
                            apiUrl = requestUrl,
                            actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                        )
                    )
                }
            }
        }

        // If serialization throws, the method returns before any dispatch, so the callback wrapper
        // never runs and this is the only completion.
        val entityTransfer = try {
            gson.toJson(reqEntity)
        } catch (t: Throwable) {
            onComplete(
                ActionExecutionOutcome.failure(
                    message = t.message ?: "request_dispatch_failed",
                    cause = t,
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                )
            )
            return
        }
        val module = "dsl_request_action"
        val targetUrl = reqEntity.url
        val isValidUrl = !targetUrl.isNullOrBlank()
        try {
            // Flag 2 goes to apiNetworkRequestFormJson and flag 1 to apiNetworkRequest; any other
            // case passes a null request and a res entity holding only an error message.
            when {
                !isValidUrl || reqEntity.flag == -1 -> {
                    resEntity.errorMessage = "参数异常"
                    helper.setNetworkRequestCallback(entityTransfer, module, null, resEntity, callbackWrapper)
                }

                reqEntity.flag == 2 -> {
                    helper.apiNetworkRequestFormJson(
                        entityTransfer,
                        module,
                        reqEntity,
                        resEntity,
                        callbackWrapper
                    )
                }

                reqEntity.flag == 1 -> {
                    helper.apiNetworkRequest(entityTransfer, module, reqEntity, resEntity, callbackWrapper)
                }

                else -> {
                    resEntity.errorMessage = "参数异常"
                    helper.setNetworkRequestCallback(entityTransfer, module, null, resEntity, callbackWrapper)
                }
            }
        } catch (t: Throwable) {
            onComplete(
                ActionExecutionOutcome.failure(
                    message = t.message ?: "request_dispatch_failed",
                    cause = t,
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                )
            )
        }
    }

    private fun buildRequestEntity(targetUrl: String): JSApiNetReqEntity {
        // Upper-casing makes "get" and "Get" take the same GET path below.
        val normalizedMethod = method.uppercase(Locale.US)
        // For GET the body fields move into the URL. Body {a:1} and query {b:2} give ?a=1&b=2, and
        // on a duplicate key the query value wins because it is merged second.
        val finalQuery = if (normalizedMethod == "GET") {
            mergeParams(bodyParams, queryParams)
        } else {
            queryParams
        }
        val finalBody = bodyParams

        val entity = JSApiNetReqEntity().apply {
            url = appendQuery(targetUrl, finalQuery)
            method = normalizedMethod
            headers = toHeaderMap(headerParams)
            // flag 2 sends a JSON body, flag 1 sends form parameters
            flag = if (normalizedMethod == "POST" && isJsonFormat(dataFormat)) 2 else 1
            // Only POST with a json data format gets flag 2; PUT with json gets flag 1 and sends
            // its body as form params. GET sends neither a body nor params.
            if (normalizedMethod == "GET") {
                requestParams = null
            } else if (flag == 2) {
                // A missing body is still sent as "{}", so a JSON POST always carries a body.
                requestBody = gson.toJson(finalBody ?: JsonObject())
            } else {
                requestParams = toParamMap(finalBody)
            }
        }
        return entity
    }

    /**
     * Returns the base URL unchanged when there is nothing to add or when OkHttp cannot parse it
     * (for example, no scheme). In that case the query is dropped, and JSON-null values are
     * skipped.
     */
    private fun appendQuery(baseUrl: String, queryObject: JsonObject?): String {
        if (queryObject == null || queryObject.entrySet().isEmpty()) {
            return baseUrl
        }
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: return baseUrl
        val builder = httpUrl.newBuilder()
        queryObject.entrySet().forEach { entry ->
            val value = entry.value
            if (!value.isJsonNull) {
                builder.addQueryParameter(entry.key, stringValue(value))
            }
        }
        return builder.build().toString()
    }

    /**
     * This is an exact, case-sensitive match, so "JSON" counts as a form format and leads to flag
     * 1.
     */
    private fun isJsonFormat(format: String): Boolean {
        return format == "json" || format == "application/json"
    }

    /**
     * Gson converts into a plain map using its default mapping for Object, so nested objects
     * become maps; an empty body gives null rather than an empty map.
     */
    private fun toParamMap(jsonObject: JsonObject?): HashMap<String, Any>? {
        if (jsonObject == null || jsonObject.entrySet().isEmpty()) {
            return null
        }
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        return gson.fromJson(jsonObject, type)
    }

    /**
     * Returns null instead of an empty map when every value is JSON null.
     */
    private fun toHeaderMap(headerObject: JsonObject?): HashMap<String, String>? {
        if (headerObject == null || headerObject.entrySet().isEmpty()) {
            return null
        }
        val headers = HashMap<String, String>()
        headerObject.entrySet().forEach { entry ->
            val value = entry.value
            if (!value.isJsonNull) {
                headers[entry.key] = stringValue(value)
            }
        }
        return headers.takeIf { it.isNotEmpty() }
    }

    /**
     * JsonObject.add replaces an existing key, so on duplicates the second argument wins. Values
     * are deep-copied so the merged object does not share elements with the stored fields.
     */
    private fun mergeParams(first: JsonObject?, second: JsonObject?): JsonObject? {
        if ((first == null || first.entrySet().isEmpty()) && (second == null || second.entrySet().isEmpty())) {
            return null
        }
        val merged = JsonObject()
        first?.entrySet()?.forEach { merged.add(it.key, it.value.deepCopy()) }
        second?.entrySet()?.forEach { merged.add(it.key, it.value.deepCopy()) }
        return merged
    }

    /**
     * Only the first callback argument is read. It may be the entity itself, a JSON string, or any
     * object that Gson can re-serialize. Any parse error gives null, which execute reports as
     * "request callback empty".
     */
    private fun parseCallbackArgs(args: Array<out Any>): JSApiResEntity? {
        val first = args.firstOrNull() ?: return null
        return try {
            when (first) {
                is JSApiResEntity -> first
                is String -> gson.fromJson(first, JSApiResEntity::class.java)
                else -> gson.fromJson(gson.toJson(first), JSApiResEntity::class.java)
            }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * A primitive gives its bare text, so "abc" has no quotes and 5 gives "5". Arrays and objects
     * give their JSON text.
     */
    private fun stringValue(value: JsonElement): String {
        return if (value.isJsonPrimitive) value.asString else value.toString()
    }

    /**
     * Accepts a JsonObject, a Map, a JSON string or any serializable object. A Map entry with a
     * null key is dropped and other keys become strings. A non-object result or any parse error
     * gives an empty map, which leaves code and message null.
     */
    private fun toResultMap(result: Any?): Map<String, Any?> {
        return try {
            when (result) {
                null -> emptyMap()
                is JsonObject -> JsonConverter.convertObject(result) ?: emptyMap()
                is Map<*, *> -> result.entries.mapNotNull { entry ->
                    val key = entry.key ?: return@mapNotNull null
                    key.toString() to entry.value
                }.toMap()

                is String -> {
                    val jsonElement = JsonParser.parseString(result)
                    if (jsonElement.isJsonObject) {
                        JsonConverter.convertObject(jsonElement.asJsonObject) ?: emptyMap()
                    } else {
                        emptyMap()
                    }
                }

                else -> {
                    val jsonElement = JsonParser.parseString(gson.toJson(result))
                    if (jsonElement.isJsonObject) {
                        JsonConverter.convertObject(jsonElement.asJsonObject) ?: emptyMap()
                    } else {
                        emptyMap()
                    }
                }
            }
        } catch (t: Throwable) {
            emptyMap()
        }
    }

    private companion object {
        const val logTag = "DSL_RequestAction"
    }
}
