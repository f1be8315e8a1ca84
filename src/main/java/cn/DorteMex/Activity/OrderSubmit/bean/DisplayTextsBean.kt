/*
 * A titled list of content entries; both the list and the title may be null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable
import java.util.ArrayList

class DisplayTextsBean : Serializable {
    var contentInfos: ArrayList<ContentInfosBean>? = null
    var title: String? = null
}
