package cn.DorteMex.location.request

import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.AppState

import java.io.Serializable

class UserInfoRequest : Serializable {
    /**
     * Values are captured once, when the instance is created, not when it is sent.
     */
    var timestamp: Long? = System.currentTimeMillis()
    var sourcePage: String? = TuHuStateManager.sourcePage
    var sessionId: String? = AppState.sessionId
}
