/*
 * One label style entry: labelCount is a nullable Int and the other fields are nullable Strings.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class KeepCommentData : Serializable {
    //字体颜色
    var fontColor: String? = null

    //图标
    var iconUrl: String? = null

    //标签的数量
    var labelCount: Int? = null

    //标签的名称
    var labelName: String? = null
}
