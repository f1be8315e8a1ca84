/*
 * Builds a DslModel from a string and reports the outcome through a listener, synchronously and on
 * the calling thread.
 */
package app.dsl

import android.text.TextUtils

/**
 * DSL 模版解析
 */
object DslModelParser {

    private val TAG = "DSLModelParser"

    fun parse(dslStr: String?, listener: ParseListener?) {
        // With no listener, nothing is parsed.
        if (listener == null) {
            return
        }
        if (TextUtils.isEmpty(dslStr)) {
            listener.onFailure("DSL数据为空")
            return
        }
        val model = DslModel(dslStr!!)
        try {
            model.parse()
            if (model.isValid) {
                listener.onSuccess(model)
            } else {
                listener.onFailure("ViewModel 解析失败")
            }
        } catch (ex: Exception) {
            // Exceptions thrown by parse, including JSON syntax errors, become a failure message;
            // Errors are not caught here.
            listener.onFailure("DSL解析异常: ${ex.message}")
        }
    }

    interface ParseListener {
        fun onSuccess(model: DslModel)

        fun onFailure(error: String?)
    }
}
