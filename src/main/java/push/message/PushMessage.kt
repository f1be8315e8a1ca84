/*
 * Serializable data holder for one push notification, where only msgId and type can be reassigned.
 */
package push.message

import java.io.Serializable

data class PushMessage(
    val content:String?,
    val iconUrl:String?,
    val title:String?,
    val url:String?,
    val templateId:String?,
    var msgId:String? = null,
    var type:String?
) : Serializable
