/*
 * Captures context at construction: the clock, the state manager's current URL and the session id
 * are each read once per instance.
 */
package cn.DorteMex.location.request

import cn.DorteMex.ui.TuHuStateManager
import app.core.support.AppContextHolder

import java.io.Serializable

class UserInfoRequest : Serializable {
    var timestamp: Long? = System.currentTimeMillis()
    var sourcePage: String? = TuHuStateManager.currentUrl
    var sessionId: String? = AppContextHolder.getSessionId()
}
