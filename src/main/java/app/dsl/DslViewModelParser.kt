/*
 * Builds a tree of view models from template JSON. The "type" value picks the model class, "View"
 * nodes recurse into their "elements", and the "attr" object of each node is then handed to that
 * model's parseAttrs. Only a root that ends up as a LayoutViewModel is returned to DslModel.
 */
package app.dsl

import app.json3.JsonWrapper
import cn.dortemex.baseutility.util.JsonUtil
import com.google.gson.JsonObject
import dsl.parser.model.BaseViewModel
import dsl.parser.model.CustomViewModel
import dsl.parser.model.ImageViewModel
import dsl.parser.model.LayoutViewModel
import dsl.parser.model.StrokeTextViewModel
import dsl.parser.model.TextViewModel

object DslViewModelParser {

    private const val TYPE_KEY = "type"
    private const val ATTR_KEY = "attr"
    private const val ELEMENTS_KEY = "elements"

    /**
     * Returns null unless the root parses as a LayoutViewModel, which the "View" branch produces.
     */
    fun parseLayout(json: JsonObject?): LayoutViewModel? {
        val model = parseModel(json)
        return if (model is LayoutViewModel) {
            model
        } else null
    }

    /**
     * Returns null when the JSON is null or has no "type" key; in that case "attr" is also
     * skipped.
     */
    private fun parseModel(json: JsonObject?): BaseViewModel<*>? {
        var viewModel: BaseViewModel<*>? = null
        if (json == null) {
            return null
        }
        val wrapper = JsonWrapper(json)
        if (wrapper.hasKey(TYPE_KEY)) {
            when (wrapper.getString(TYPE_KEY)) {
                "Text" -> {
                    viewModel = JsonUtil.fromJson(json.toString(), TextViewModel::class.java)
                }
                "StrokeText" -> {
                    viewModel = JsonUtil.fromJson(json.toString(), StrokeTextViewModel::class.java)
                }
                "Image" -> {
                    viewModel = JsonUtil.fromJson(json.toString(), ImageViewModel::class.java)
                }
                "View" -> {
                    viewModel = JsonUtil.fromJson(json.toString(), LayoutViewModel::class.java)
                    // Elements that are not objects, or that parse to null, are dropped. For
                    // example, [{"type":"Text"},5,{"attr":{}}] leaves one child: the number is not
                    // an object and the last entry has no type.
                    if(viewModel != null && wrapper.hasKey(ELEMENTS_KEY)) {
                        val elements = wrapper.getJsonArray(ELEMENTS_KEY)
                        val children = mutableListOf<BaseViewModel<*>>()
                        elements?.forEach {
                            if(it.isJsonObject) {
                                val child = parseModel(it.asJsonObject)
                                if(child != null) children.add(child)
                            }
                        }
                        (viewModel as LayoutViewModel).setChildren(children)
                    }
                }
                else -> {
                    // Any unrecognised type, including one absent from the cases above, is
                    // deserialized as a CustomViewModel rather than rejected.
                    viewModel = JsonUtil.fromJson(json.toString(), CustomViewModel::class.java)
                }
            }
        }
        // Attributes are applied after the type-specific deserialization, and for "View" after the
        // children have been set.
        if (viewModel != null && wrapper.hasKey(ATTR_KEY)) {
            val attrJson = wrapper.getJsonObject(ATTR_KEY)
            @Suppress("NAME_SHADOWING")
            val wrapper = JsonWrapper(attrJson!!)
            viewModel.parseAttrs(wrapper)
        }
        return viewModel
    }

}
