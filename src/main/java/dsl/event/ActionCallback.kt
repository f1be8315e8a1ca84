/*
 * Holds the shared state of one action chain: the data context and config it runs against, timing
 * and tracking fields, per-action records, and three groups of parameters. Request and schema
 * parameters are replaced as a whole, while extra parameters build up by name as actions call
 * setExtraParam. All three setters change their maps inside the same lock. getParams merges the
 * three groups into one map, and toDataContext attaches that map as action data.
 */
package dsl.event

import com.google.gson.JsonElement
import dsl.core.DSLConfig
import dsl.core.DataContext
import java.util.Collections
import java.util.Locale
import java.util.UUID

class ActionCallback(
    val dataContext: DataContext?,
    val config: DSLConfig? = null,
) {

    /**
     * 参数分为三类：
     * 1.__request: 请求参数
     * 2.__schema: 映射参数
     * 3.其余: 各 action 通过 setExtraParam 写入的参数
     */
    companion object {
        const val REQUEST_KEY = "__request"
        const val SCHEMA_KEY = "__schema"

        fun generateId(): String {
            // A 36-character UUID string minus its four dashes gives a 32-character id, and
            // Locale.ROOT keeps the lowercasing the same on every device locale.
            return UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ROOT)
        }
    }

    val lock = Any()
    var startTimeMs: Long = 0
    var endTimeMs: Long = 0
    var trackId: String? = null
    // Tag of the element whose action chain this is; reported by DSLPerfMonitor.reportActionChain.
    var tagName: String? = null
    var jsonData: JsonElement? = null
    private var requestParams = linkedMapOf<String, Any?>()
    private var schemaParams = linkedMapOf<String, Any?>()
    private var extraParams = linkedMapOf<String, Any?>()
    val records: MutableList<ActionChainEventRecord> = Collections.synchronizedList(mutableListOf())

    //合并后的全部参数
    fun getParams(): MutableMap<String, Any?> {
        // Request and schema maps are copied and nested under the reserved keys, and extras are
        // added at the top level afterwards, so an extra named "__request" would replace the
        // nested request map.
        val result = mutableMapOf<String, Any?>()
        result.put(REQUEST_KEY, requestParams.toMutableMap())
        result.put(SCHEMA_KEY, schemaParams.toMutableMap())
        result.putAll(extraParams)
        return result
    }

    fun toDataContext(): DataContext {
        // With no data context, a new DataContext() gets the action data.
        return (dataContext ?: DataContext()).withActionData(getParams())
    }

    fun setExtraParam(name: String, objectMap: Map<String, Any?>?) {
        synchronized(lock) {
            // A second call with the same name overwrites the earlier entry, and a null map is
            // stored as a null value under that name.
            extraParams[name] = objectMap
        }
    }

    fun setRequestParams(objectMap: Map<String, Any?>?) {
        synchronized(lock) {
            // A new map is built on each call, so null input yields an empty map and the caller's
            // map is not kept.
            requestParams = linkedMapOf<String, Any?>().apply { putAll(objectMap ?: emptyMap()) }
        }
    }

    fun setSchemaParams(objectMap: Map<String, Any?>?) {
        synchronized(lock) {
            schemaParams = linkedMapOf<String, Any?>().apply { putAll(objectMap ?: emptyMap()) }
        }
    }

}
