/*
 * Serializable holder pairing a nullable route with a nullable list of creator users.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSCircleTopCreatorData : Serializable {
  var route: String? = null
  var userInfos: List<BBSCircleTopCreatorUsersData>? = null
}
