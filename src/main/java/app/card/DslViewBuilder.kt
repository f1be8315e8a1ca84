/*
 * Contract for building a DslView tree from a LayoutViewModel and JSON data, either fresh or by
 * reusing an existing node.
 */
package app.card

import app.dsl.MainThreadPoster

import com.google.gson.JsonObject

import dsl.parser.model.LayoutViewModel



interface DslViewBuilder {
    val renderer: DslRenderer

    fun setContext(context: MainThreadPoster)

    /**
     * 根据现有节点和模型构建新的 VNode
     */
    fun bindNode(vNode: DslView, viewModel: LayoutViewModel, data: JsonObject?): DslView

    fun createNode(viewModel: LayoutViewModel, data: JsonObject?): DslView
}
