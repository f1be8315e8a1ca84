/*
 * Wraps one full-width DSL layout that loads the bound cell's DSL model, and it may pre-render a
 * template named in a sub-type view tag.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import android.widget.FrameLayout
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.ui.FeedRenderFlags
import cn.dortemex.kf.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import dsl.core.DSLItemLayout
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class GulDSLView(context: Context) : FrameLayout(context), CellView {

    val dslItemLayout by lazy {
        DSLItemLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    init {
        addView(dslItemLayout)
    }

    /**
     * Only DradeRexCell instances load DSL; any other cell leaves the layout and the render flag
     * untouched.
     */
    override fun postBindView(cell: BaseCell<*, *>) {
        if (cell is DradeRexCell) {
            val dsl = cell.obtainDslItemModel()
            val position = cell.positionInParent
            val key = cell.dslConfig
            val context = cell.dataContext
            FeedRenderFlags.dslCardRendered = true
            dslItemLayout.loadDSL(dsl, key, context, position)
        }
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {}

    override fun postUnBindView(cell: BaseCell<*, *>?) {}

    /**
     * The tag is always stored through super first; only the TAG_VIEW_SUB_TYPE key goes on to
     * parse it as JSON.
     */
    override fun setTag(key: Int, tag: Any?) {
        super.setTag(key, tag)
        if (key != R.id.TAG_VIEW_SUB_TYPE) {
            return
        }
        tag.toString()
        // Non-string tags, including null, stop here.
        val tagStr = if (tag is String) tag else null ?: return
        try {
            // The catch below swallows errors from parsing and pre-rendering, so setTag returns
            // normally on malformed text.
            val json = Gson().fromJson(tagStr, JsonObject::class.java) ?: return
            val containerName = json.get("containerName")?.asString.orEmpty()
            val templateType = json.get("templateType")?.asString.orEmpty()
            // A missing key becomes an empty string through orEmpty, so both fields must be
            // present and non-blank to pre-render.
            if (containerName.isNotBlank() && templateType.isNotBlank()) {
                dslItemLayout.preRenderTemplate(containerName, templateType)
            }
        } catch (_: Exception) {}
    }
}
