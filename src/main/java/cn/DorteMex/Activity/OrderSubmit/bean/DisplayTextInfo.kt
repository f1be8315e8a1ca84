/*
 * Text item shown to the user, with optional image, jump link, title and description; every field
 * nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class DisplayTextInfo : Serializable {
    var type: Int? = null //类型，1-纯文字; 2-文字+图片
    var content: String? = null //提示文字内容
    var imageUrl: String? = null //type为2时，图标url
    var jumpUrl: String? = null //跳转url
    var title: String? = null
    var desc: String? = null
}
