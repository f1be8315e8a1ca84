/*
 * Serializable report configuration whose content list holds nested text and type entries. The
 * counts default to 0 and the strings to null.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

//举报cms配置信息
class BBSInformCmsData : Serializable {
  var amount = 0
  var pushIntervalDay = 0
  var informCode: String? = null
  var content: List<BBSInformCmsContent>? = null
  var position: String? = null

  class BBSInformCmsContent : Serializable {
    var content: String? = null
    var type: String? = null
  }

}
