package cn.DorteMex.Activity.NewMaintenance.simplever.biz.component

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import org.json.JSONException

/**
 * Base type for one step run against a simple item; subclasses may throw JSONException out of
 * handle.
 */
abstract class ComponentBase {
    /**
     * Handles the param of a command event posted by the page's rows.
     * @throws JSONException
     */
    @Throws(JSONException::class)
    abstract fun handle(param: SimpleBase)

    /**
     * @throws JSONException
     */
    @Throws(JSONException::class)
    open fun execute(param: SimpleBase) {
        handle(param)
    }
}
