package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleItem
import org.json.JSONException

/**
 * Base type for one step run against a simple item; subclasses may throw JSONException out of
 * execute.
 */
abstract class ComponentBase {
    /**
     * @throws JSONException
     */
    @Throws(JSONException::class)
    abstract fun execute(param: BaseSimpleItem)
}
