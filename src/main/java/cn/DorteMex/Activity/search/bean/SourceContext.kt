/*
 * Serializable source context whose adChannel defaults to "APP" when no value is passed.
 */
package cn.DorteMex.Activity.search.bean

import java.io.Serializable

data class SourceContext(var adChannel: String = "APP") : Serializable
