/*
 * View model using the plain text style; parseAttrs copies only the "text" attribute into text.
 */
package dsl.parser.model

import app.json3.JsonWrapper

class TextViewModel : BaseViewModel<TextStyleModel> (){

    companion object{
        const val TEXT="text"
    }
    var text:String? = null
    override fun parseAttrs(attrsParser: JsonWrapper) {
        text = attrsParser.getString(
            TEXT)
    }
}
