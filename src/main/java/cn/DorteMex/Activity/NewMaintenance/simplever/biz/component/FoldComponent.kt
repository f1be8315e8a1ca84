/*
 * Hands every param to a lazily created FoldCommandBiz and ignores its result; the declared
 * JSONException comes from doCommand and is passed on to callers.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.FoldCommandBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.FoldCommandBiz
import org.json.JSONException

class FoldComponent : ComponentBase() {

    private val foldCommandBiz by lazy {
        FoldCommandBizFactory().create(FoldCommandBiz::class.java)
    }

    @Throws(JSONException::class)
    override fun handle(param: SimpleBase) {
        foldCommandBiz.doCommand(param)
    }
}
