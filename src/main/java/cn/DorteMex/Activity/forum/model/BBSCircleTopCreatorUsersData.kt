/*
 * Serializable record of one creator user. All four fields are nullable and default to null.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSCircleTopCreatorUsersData : Serializable {
  var userId: String? = null
  var avatar: String? = null
  var name: String? = null
  var consecutiveValue: Int? = null  // 周期内发帖活跃天数(7天), 展示时 > 9 时展示 9+
}
