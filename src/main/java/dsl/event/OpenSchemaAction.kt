/*
 * Opens an in-app route from the schema field, optionally passing megaData primitives as a Bundle.
 * When needResult is set and the view's context is a FragmentActivity, it launches through
 * ActivityResultRouter and waits for the result. It then stores resultCode, extras and data URI on
 * the ActionCallback via setSchemaParams, and only after that completes. applyFieldsParser must
 * run before execute, since execute reads only the cached schema, needResult and megaData.
 */
package dsl.event

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.DorteMex.util.router.AppRouter
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dsl.monitor.DSLPerfMonitor
import kotlin.Function1
import app.json3.JsonWrapper
import app.router2.ActivityResultInfo
import app.router2.ActivityResultRouter

/**
 * 应用内路由动作：根据 schema 路由到页面；needResult=true 时订阅页面结果并写入回调参数。
 *
 * - needResult=false：直接路由
 * - needResult=true：通过 FragmentActivity 发起路由并订阅结果；非 FragmentActivity 场景降级为直接路由
 */
class OpenSchemaAction : Action2() {
    /**
     * Cached by applyFieldsParser; a null or empty value makes execute fail with
     * ACTION_PARAM_ERROR.
     */
    private var schema: String? = null
    private var needResult: Boolean = false
    private var megaData: JsonObject? = null

    override fun applyFieldsParser(fieldsParser: JsonWrapper) {
        super.applyFieldsParser(fieldsParser)
        schema = fieldsParser.getString(KEY_SCHEMA)
        needResult = fieldsParser.getBooleanOrDefault(KEY_NEED_RESULT, false)
        megaData = fieldsParser.getJsonObject(KEY_MEGA_DATA)
    }

    @SuppressLint("CheckResult")
    override fun execute(
        view: View,
        callback: ActionCallback?,
        onComplete: Function1<in ActionExecutionOutcome, Unit>
    ) {
        val schemaValue = schema
        if (schemaValue.isNullOrEmpty()) {
            onComplete.invoke(
                ActionExecutionOutcome.failure(
                    "openSchema schema empty",
                    actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_PARAM_ERROR
                )
            )
            return
        }

        // Without needResult, completion is reported right after the navigation call, not after
        // the page returns.
        if (!needResult) {
            // ── 普通路由（无需 resultCode）─────────────────────────────────
            navigate(view, schemaValue)
            onComplete.invoke(ActionExecutionOutcome.DEFAULT)
        } else {
            // ── 结果回调路由 ───────────────────────────────────────────
            val activity = view.context as? FragmentActivity
            // A context that is not a FragmentActivity falls back to plain navigation and reports
            // success, so no result parameters reach the callback.
            if (activity == null) {
                // 非 FragmentActivity 场景降级为不要求结果的普通路由。
                navigate(view, schemaValue)
                onComplete.invoke(ActionExecutionOutcome.DEFAULT)
                return
            }
            try {
                // Errors from the subscription and exceptions thrown while starting both become
                // ACTION_RUNTIME_ERROR failures that leave isBreakNext false.
                ActivityResultRouter.ResultBuilder(activity)
                    .launchWith(null, schemaValue)
                    .subscribe({ result ->
                        deliverResult(result, callback)
                        // The result parameters are written to the callback before completion is
                        // signalled.
                        onComplete.invoke(ActionExecutionOutcome.DEFAULT)
                    }, { throwable ->
                        onComplete.invoke(
                            ActionExecutionOutcome.failure(
                                throwable.message ?: "openSchema callback error",
                                throwable,
                                actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                            )
                        )
                    })
            } catch (throwable: Throwable) {
                onComplete.invoke(
                    ActionExecutionOutcome.failure(
                        throwable.message ?: "openSchema start failed",
                        throwable,
                        actionErrorType = DSLPerfMonitor.ActionErrorType.ACTION_RUNTIME_ERROR
                    )
                )
            }
        }
    }

    /**
     * 将 ActivityResultInfo 写入回调参数：
     * - resultCode：ActivityResultInfo 的原始 resultCode
     * - data：Intent.getExtras() 的所有键值（非空时）
     * - resultUri：Intent 的 dataString
     */
    private fun deliverResult(result: ActivityResultInfo?, callback: ActionCallback?) {
        val intent = result?.intent
        val callbackParam = buildMap<String, Any> {
            // A missing result is reported as RESULT_CANCELED; data and resultUri appear only when
            // the intent has non-empty extras or a data string.
            put("resultCode", result?.resultCode ?: Activity.RESULT_CANCELED)
            if (intent != null) {
                val bundleMap = bundleToMap(intent.extras)
                if (bundleMap.isNotEmpty()) put("data", bundleMap)
                intent.dataString?.let { put("resultUri", it) }
            }
        }
        callback?.setSchemaParams(callbackParam)
    }

    /** Bundle → Map */
    private fun bundleToMap(bundle: Bundle?): Map<String, Any?> {
        // Returns an empty map for a null or empty bundle, which keeps the data key out of the
        // callback parameters.
        if (bundle == null || bundle.isEmpty) return emptyMap()
        return buildMap { for (key in bundle.keySet()) put(key, bundle.get(key)) }
    }

    private fun navigate(view: View, schemaValue: String) {
        val megaDataValue = megaData
        // With megaData the route is opened through openUrlWithTargetBundle with 0 as its third
        // argument; otherwise it goes through openUrl.
        if (megaDataValue != null) {
            val bundle = Bundle()
            putMegaData(bundle, megaDataValue)
            AppRouter.openUrlWithTargetBundle(view.context, schemaValue, 0, bundle)
        } else {
            AppRouter.openUrl(view.context, schemaValue)
        }
    }

    private fun putMegaData(bundle: Bundle, megaDataValue: JsonObject) {
        // Only primitive entries are copied; nested objects, arrays and JSON nulls are skipped by
        // putValue.
        megaDataValue.entrySet().forEach { (key, value) ->
            putValue(bundle, key, value)
        }
    }

    private fun putValue(bundle: Bundle, key: String, element: JsonElement?) {
        if (element == null || element.isJsonNull) return
        if (!element.isJsonPrimitive) return
        val primitive = element.asJsonPrimitive
        // Booleans use putBoolean, numbers are split below, and strings fall through to putString.
        when {
            primitive.isBoolean -> bundle.putBoolean(key, primitive.asBoolean)
            primitive.isNumber -> {
                val n = primitive.asNumber
                // The choice rests on the number's text form. For example, 3 becomes putInt, 3.0
                // or 1e3 becomes putDouble, and 3000000000 becomes putLong because it is outside
                // Int range.
                val longValue = n.toString()
                if (longValue.contains(".") || longValue.contains("e", ignoreCase = true)) {
                    bundle.putDouble(key, n.toDouble())
                } else {
                    val longVal = n.toLong()
                    if (longVal in Int.MIN_VALUE..Int.MAX_VALUE) bundle.putInt(key, longVal.toInt())
                    else bundle.putLong(key, longVal)
                }
            }
            else -> bundle.putString(key, primitive.asString)
        }
    }

    /**
     * Keys read from the fields object in applyFieldsParser.
     */
    companion object {
        private const val KEY_SCHEMA = "schema"
        private const val KEY_NEED_RESULT = "needResult"
        private const val KEY_MEGA_DATA = "megaData"
    }
}
