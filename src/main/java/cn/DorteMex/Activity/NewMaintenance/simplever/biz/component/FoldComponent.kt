package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.CommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.FoldBizFactory
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.FoldCommandBiz
import org.json.JSONException

/**
 * Delegates folding to the biz, ignoring its result and invoking no callback.
 */
class FoldComponent : BaseComponent() {

    private val foldCommandBiz by lazy {
        FoldBizFactory().create(FoldCommandBiz::class.java)
    }

    /**
     * JSONException from the biz propagates to the caller.
     */
    @Throws(JSONException::class)
    override fun handle(param: CommandParam) {
        foldCommandBiz.doCommand(param)
    }
}
