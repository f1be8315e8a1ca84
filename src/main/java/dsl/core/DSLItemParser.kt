package dsl.core

import app.dsl.DslViewModelParser
import com.google.gson.JsonObject

/**
 * Turns one DSL list item into a [CachedTemplate]: the item's "content" and "events" objects and
 * the layout model of its template. The template is looked up in [DslTemplateManager] by the
 * container of the item's module (its code) and by the "templateType" of the item's "features".
 */
object DSLItemParser {

    const val KEY_CONTENT = "content"
    const val KEY_EVENTS = "events"
    const val KEY_FEATURES = "features"
    const val KEY_TEMPLATE_TYPE = "templateType"

    /**
     * [preload] is true when the parse runs ahead of binding on a background thread; the result is
     * the same either way. Returns null when the item names no template or the container does not
     * hold it.
     */
    @JvmStatic
    fun parse(item: JsonObject, dataContext: DataContext?, preload: Boolean): CachedTemplate? {
        val startTime = System.currentTimeMillis()
        val templatePerf = dataContext?.templatePerf ?: DslTemplateInstancePerf()
        // Items either wrap their data in "content" or carry it at the top level.
        val content = item.get(KEY_CONTENT)?.takeIf { it.isJsonObject }?.asJsonObject ?: item
        val events = item.get(KEY_EVENTS)?.takeIf { it.isJsonObject }?.asJsonObject
        val features = (content.get(KEY_FEATURES) ?: item.get(KEY_FEATURES))
            ?.takeIf { it.isJsonObject }?.asJsonObject
        val templateType = features?.get(KEY_TEMPLATE_TYPE)
            ?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val containerName = dataContext?.dslPageModule?.code.orEmpty()
        val template = DslTemplateManager.getTemplate(containerName, templateType, templatePerf) ?: return null
        val layoutModel = DslViewModelParser.parseLayout(template) ?: return null
        templatePerf.modelBuildTime = System.currentTimeMillis() - startTime
        return CachedTemplate(item.hashCode(), templateType, events, content, layoutModel, templatePerf)
    }
}
