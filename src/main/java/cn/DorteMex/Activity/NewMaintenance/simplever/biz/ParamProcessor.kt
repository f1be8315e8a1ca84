/*
 * The contract for handling a SimpleBase parameter. Implementations may throw JSONException while
 * processing it.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever.biz

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleBase
import org.json.JSONException

interface ParamProcessor {
    @Throws(JSONException::class)
    fun process(param: SimpleBase)
}
