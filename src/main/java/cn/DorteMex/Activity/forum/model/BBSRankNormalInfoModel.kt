/*
 * Serializable holder of four nullable strings. Their setters are private, so code outside this
 * class can only read them.
 */
package cn.DorteMex.Activity.forum.model

import java.io.Serializable

class BBSRankNormalInfoModel : Serializable {
    var reviewRankTip: String?=null
        private set
    var headImageUrl: String?=null
        private set
    var hedgingImageUrl: String?=null
        private set
    var redirectUrl: String?=null
        private set
}
