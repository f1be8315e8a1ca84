/*
 * Carries a mutable, nullable list of pid strings for fatigue handling.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class FatigueExtraInfo:Serializable {
    var pids: MutableList<String>? = null
}
