package dsl.parser.model

import app.json3.JsonWrapper

/** An "Image" node: its "src" attribute (URL or expression) and image style. */
class ImageViewModel : BaseViewModel<ImageStyleModel>() {

    companion object {
        const val SRC = "src"
    }

    var src: String? = null

    override fun parseAttrs(attrsParser: JsonWrapper) {
        src = attrsParser.getString(SRC)
    }
}
