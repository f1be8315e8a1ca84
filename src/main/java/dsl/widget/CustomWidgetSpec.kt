package dsl.widget

import android.content.Context
import android.view.View
import app.json3.JsonWrapper

/**
 * A custom widget type registered in DSLConfig.customWidgets: it builds the view hosted by a
 * [ConfiguredWidget] and receives the node's attributes (string values already resolved) on every
 * bind. Implementations need a no-argument constructor.
 */
interface CustomWidgetSpec {

    /** Builds the view for a node of [type]; null leaves the container empty. */
    fun buildView(context: Context, widget: ConfiguredWidget, type: String): View?

    /** Applies the node's attributes; null when the node has none. */
    fun applyAttrs(attrs: JsonWrapper?)
}
