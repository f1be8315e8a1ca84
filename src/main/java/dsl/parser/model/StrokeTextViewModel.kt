/*
 * View model using the stroke text style; parseAttrs reads only the "text" attribute into text.
 */
package dsl.parser.model

import app.json3.JsonWrapper

class StrokeTextViewModel : BaseViewModel<StrokeTextStyleModel> (){

    companion object{
        const val TEXT="text"
    }
    var text:String? = null
    override fun parseAttrs(attrsParser: JsonWrapper) {
        text = attrsParser.getString(
            TEXT)
    }
}
