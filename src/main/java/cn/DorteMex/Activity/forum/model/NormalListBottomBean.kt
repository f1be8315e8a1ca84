/*
 * Serializable bean whose constructor requires title, type and color, each of which may be null.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class NormalListBottomBean (var title:String?,var type:String?,var color:Int? ):Serializable
