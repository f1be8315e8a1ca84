/*
 * Groups the hit events, a scene code and a FatigueExtraInfo config. Any of these may be null, so
 * check each one before use.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class KeepFatigueData : Serializable {
    //（Array）命中的事件
    var events: List<String>? = null

    //（Object）疲劳度配置，具体查看FatigueExtraInfo类
    var fatigueExtraInfo: FatigueExtraInfo? = null

    //(String) 场景代码
    var sceneCode: String? = null
}
