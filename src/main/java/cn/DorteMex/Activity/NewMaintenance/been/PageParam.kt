package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 维保列表页的页面参数（接口 pageParams 字段）：来源、列表样式、来源路径、页面标记、坑位 id。
 * Field names follow the keys MaintRequest puts into pageParams by hand.
 */
data class PageParam(
    @SerializedName("source")
    val sourceElement: String? = null,
    val listStyle: String? = null,
    val sourcePath: String? = null,
    val pageTag: String? = null,
    val elementId: String? = null
) : Serializable
