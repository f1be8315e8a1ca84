/*
 * Resolves `{{expr}}` placeholders in a Gson JSON tree by building a fresh copy of it. In the
 * copy, each string that is wholly one placeholder is replaced by its evaluated result converted
 * back to JSON, and every other value passes through unchanged. Expressions are lexed and parsed
 * by the bantam Parser into Expression objects. These are kept in an access-ordered LRU map that
 * evaluateExpression, compileCached, precompileExpression and the cache accessors all guard with
 * the single lock. Evaluation runs against the data context's merged map plus any custom functions
 * from DSLConfig, and reports timings, cache hits and errors to DSLPerfMonitor under the context's
 * templatePerf.
 */
package dsl.core

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import dsl.monitor.DSLPerfMonitor
import dsl.monitor.DSLPerfMonitor.FluidErrorType
import app.expr.Expression
import app.expr.LiteralExpression
import java.util.regex.Pattern
import dsl.bantam.Parser
import dsl.bantam.Lexer

/**
 * 表达式引擎。
 *
 * 解析 JSON 树中的 `{{expr}}` 占位并对其中的 bantam 表达式求值；编译结果按 LRU 缓存。
 */
class ExpressionEngine(private val maxCacheSize: Int = DEFAULT_CACHE_SIZE) {

    private val gson = Gson()
    private val lock = Any()
    /**
     * The third constructor argument turns on access order, so each get moves an entry to the tail
     * and removeEldestEntry drops the least recently used one. With the default size of 256, the
     * 257th insert evicts the oldest entry. Because even reads reorder the map, it must only be
     * touched under lock.
     */
    private val cache = object : LinkedHashMap<String, Expression>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Expression>?): Boolean =
            size > maxCacheSize
    }

    fun resolveRoot(root: JsonObject, dataContext: DataContext?, dslConfig: DSLConfig?): JsonObject {
        // With no data context, the same root object is returned rather than a copy.
        if (dataContext == null) return root
        return resolveObject(root, dataContext, dslConfig)
    }

    private fun resolveElement(element: JsonElement, dataContext: DataContext, dslConfig: DSLConfig?): JsonElement =
        when {
            element.isJsonNull -> element
            element.isJsonObject -> resolveObject(element.asJsonObject, dataContext, dslConfig)
            // Arrays are rebuilt element by element, so the input tree is never mutated.
            element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(resolveElement(it, dataContext, dslConfig)) } }
            element.isJsonPrimitive -> {
                val primitive = element.asJsonPrimitive
                // The "{{" test is only a quick filter. A string such as "a {{b}}" contains it but
                // is not wholly a placeholder, so resolveString keeps the original text.
                if (primitive.isString && primitive.asString.contains("{{")) resolveString(primitive.asString, dataContext, dslConfig) else element
            }
            else -> element
        }

    private fun resolveObject(obj: JsonObject, dataContext: DataContext, dslConfig: DSLConfig?): JsonObject =
        JsonObject().apply { obj.entrySet().forEach { (k, v) -> add(k, resolveElement(v, dataContext, dslConfig)) } }

    private fun resolveString(raw: String, dataContext: DataContext, dslConfig: DSLConfig?): JsonElement =
        tryResolveExpression(raw, dataContext, dslConfig) ?: JsonPrimitive(raw)

    // ---------- 通用表达式求值 ----------

    /**
     * 若 [raw] 恰好是 `{{expr}}` 则求值其中表达式；否则原样返回。
     *
     * 语义：
     * - 空 / 空白字符串：原样返回；
     * - 无 dataContext：原样返回；
     * - 正则全串匹配 `{{ ... }}` 失败 → 原样返回（非表达式字符串）；
     * - 匹配成功但内部为空：返回空串；
     * - 求值异常：返回空串；
     * - 否则返回求值结果本身（Bantam 可能是 String/Number/Boolean/JsonElement 等）。
     */
    internal fun evaluateTemplateString(raw: String?, dataContext: DataContext?, dslConfig: DSLConfig?): Any? {
        if (raw.isNullOrEmpty()) return raw
        val context = dataContext ?: return raw
        val match = placeholderPattern.matcher(raw)
        // The match must cover the whole string, and the group excludes braces. So "{{a}} {{b}}"
        // fails and comes back unchanged.
        if (!match.matches()) return raw
        val expression = match.group(1)?.trim().orEmpty()
        // "{{ }}" matches, but its group is only whitespace and trims to empty, so it yields "".
        if (expression.isEmpty()) return ""
        return try {
            evaluateExpression(expression, context, dslConfig)
        } catch (_: Exception) {
            ""
        }
    }

    fun getCacheSize(): Int = synchronized(lock) { cache.size }

    fun clearCache() {
        synchronized(lock) { cache.clear() }
    }

    // ---------- 表达式求值 ----------

    fun evaluateExpression(expression: String, dataContext: DataContext?, dslConfig: DSLConfig?): Any? {
        val startTime = System.currentTimeMillis()
        val contextForEval = dataContext ?: DataContext()
        try {
            // dataContext is passed through as nullable only so errors are attributed to its
            // templatePerf.
            val (expr, fromCache) = compileCached(expression, dataContext)
            if (fromCache) DSLPerfMonitor.incrementExprCacheCount(dataContext?.templatePerf)
            return expr.evaluate(withCustomFunctions(contextForEval.getMergedMap(), dslConfig))
        } catch (t: Throwable) {
            val exception = if (t is Exception) t else RuntimeException(t)
            DSLPerfMonitor.reportFluidError(FluidErrorType.FLUID_EXPRESS, exception, dataContext?.templatePerf, mapOf("expression" to expression))
            // The error is reported here and then rethrown. evaluateTemplateString and
            // tryResolveExpression turn any Exception into "", but Errors still propagate through
            // them.
            throw t
        } finally {
            // Elapsed time is recorded whether evaluation returned or threw.
            DSLPerfMonitor.addExprTime(dataContext?.templatePerf, System.currentTimeMillis() - startTime)
        }
    }

    private fun compileCached(expression: String, dataContext: DataContext?): Pair<Expression, Boolean> = synchronized(lock) {
        // A hit returns from inside the synchronized block and also refreshes the entry's recency.
        cache[expression]?.let { return Pair(it, true) }
        val compiled = try {
            // Compiling happens while holding the lock, so concurrent first uses of different
            // expressions run one at a time.
            compileExpression(expression)
        } catch (t: Throwable) {
            val exception = if (t is Exception) t else RuntimeException(t)
            DSLPerfMonitor.reportFluidError(FluidErrorType.FLUID_EXPRESS, exception, dataContext?.templatePerf, mapOf("expression" to expression))
            // A failed compile is cached as a null literal, so the same bad expression
            // is reported once and later calls reuse that value instead of recompiling.
            LiteralExpression(null)
        }
        cache[expression] = compiled
        return Pair(compiled, false)
    }

    private fun compileExpression(expression: String): Expression {
        val localExpression = Lexer(expression)
        return Parser(localExpression).parseExpression()
    }

    internal fun precompileExpression(raw: String?) {
        if (raw.isNullOrBlank()) return
        if (!raw.contains("{{")) return
        val matcher = placeholderPattern.matcher(raw)
        if (!matcher.matches()) return
        val expression = matcher.group(1)?.trim() ?: return
        if (expression.isEmpty()) return
        synchronized(lock) {
            // Unlike compileCached, a failure here is neither reported nor cached. A later
            // evaluateExpression compiles the expression again and reports the error then.
            if (cache[expression] != null) return
            try {
                val compiled = compileExpression(expression)
                cache[expression] = compiled
            } catch (_: Throwable) {
            }
        }
    }

    private fun tryResolveExpression(raw: String, dataContext: DataContext, dslConfig: DSLConfig?): JsonElement? {
        val matcher = placeholderPattern.matcher(raw)
        if (!matcher.matches()) return null
        val expression = matcher.group(1)?.trim().orEmpty()
        if (expression.isEmpty()) return JsonPrimitive("")
        return try {
            toJsonElement(evaluateExpression(expression, dataContext, dslConfig))
        } catch (_: Exception) {
            JsonPrimitive("")
        }
    }

    private fun toJsonElement(value: Any?): JsonElement =
        when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value.deepCopy()
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Char -> JsonPrimitive(value.toString())
            else -> {
                try {
                    // Other types are serialized through Gson reflection. If that throws, the
                    // value's toString is used instead.
                    gson.toJsonTree(value) ?: JsonNull.INSTANCE
                } catch (_: Exception) {
                    JsonPrimitive(value.toString())
                }
            }
        }

    private fun withCustomFunctions(base: Map<String, Any?>, dslConfig: DSLConfig?): Map<String, Any?> {
        val functionMap = dslConfig?.customFunctions
        if (functionMap.isNullOrEmpty()) return base
        // The base map is copied, not modified, and the function map is added under a fixed key
        // beside the data entries.
        return HashMap<String, Any?>(base.size + 2).apply {
            putAll(base)
            put("__bantam_custom_functions__", functionMap)
        }
    }

    companion object {
        private const val TAG = "DSl:ExpressionEngine"
        private const val DEFAULT_CACHE_SIZE = 256
        /**
         * A lazily created shared engine with the default cache size of 256.
         */
        val instance: ExpressionEngine by lazy { ExpressionEngine() }
        // 整串形如 `{{ expr }}`，分组 1 为其中的表达式
        private val placeholderPattern: Pattern = Pattern.compile("^\\s*\\{\\{\\s*([^{}]+?)\\s*\\}\\}\\s*$")
    }
}
