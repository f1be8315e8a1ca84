package dsl.parser.model

import app.json3.JsonWrapper

/**
 * A node of a type the parser does not know: a custom widget. Its attributes are kept whole in
 * [attrsParser], for the custom widget to read.
 */
class CustomViewModel : BaseViewModel<LayoutStyleModel>() {

    @Transient
    var attrsParser: JsonWrapper? = null

    override fun parseAttrs(attrsParser: JsonWrapper) {
        this.attrsParser = attrsParser
    }
}
