/*
 * Shows a template inside a frame container: initViews must run first to find the root, then each
 * bindTemplate reads templateInfo, compares its JSON text with the previous bind's, and rebuilds
 * children through LayoutLoader only when that text changed.
 */
package app.template

import android.content.Context
import android.widget.FrameLayout
import app.json3.JsonWrapper
import cn.dortemex.util.Util
import com.core.android.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import dsl.widget.CustomWidget
import layout.LayoutLoader

/**
 * 模板容器控件。
 *
 * 将解析出来的模板信息交给 [LayoutLoader] 渲染。
 */
class PsorWidget : CustomWidget() {

    /** 容器根 View。 */
    @JvmField
    var rootView: FrameLayout? = null

    /** 上一次模板信息。 */
    @JvmField
    var lastTemplate: String? = null

    override fun getLayoutId(): Int {
        return R.layout.widget_psor
    }

    override fun initViews(context: Context?) {
        rootView = contentView.findViewById(R.id.psor_root)
    }

    override fun bindTemplate(model: JsonWrapper?) {
        // Returns before updating lastTemplate, so the next valid bind still compares against the
        // older template.
        if (Util.isContextInvalid(context)) {
            return
        }
        // A null rootView, as before initViews runs, also skips the bind.
        val root = rootView ?: return
        val templateInfo = parseTemplateInfo(model)
        val template = templateInfo?.toString()
        if (templateInfo == null) {
            // Clears only if a previous bind had a template; null after null leaves the container
            // as is.
            if (lastTemplate != null) {
                root.removeAllViews()
            }
            root.visibility = android.view.View.GONE
            setLoadingState(false)
        } else {
            setLoadingState(true)
            root.visibility = android.view.View.VISIBLE
            // Identical JSON text keeps the existing inflated views.
            if (template != lastTemplate) {
                root.removeAllViews()
                LayoutLoader.inflateTemplate(root, true, templateInfo)
            }
        }
        lastTemplate = template
    }

    /** 解析 templateInfo 数据：优先取对象，否则将字符串解析为 JSON。 */
    fun parseTemplateInfo(model: JsonWrapper?): JsonObject? {
        if (model == null) {
            return null
        }
        val jsonObject = model.getJsonObject("templateInfo")
        if (jsonObject != null) {
            return jsonObject
        }
        // A string value is parsed as JSON; missing, blank or unparsable strings yield null, which
        // hides the widget.
        val jsonString = model.getString("templateInfo") ?: return null
        if (jsonString.isBlank()) {
            return null
        }
        return try {
            Gson().fromJson(jsonString, JsonObject::class.java)
        } catch (ignored: Exception) {
            null
        }
    }
}
