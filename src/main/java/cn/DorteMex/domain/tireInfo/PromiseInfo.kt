/*
 * Serializable holder for a promise entry's texts, icon links and router.
 */
package cn.DorteMex.domain.tireInfo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromiseInfo(
    @SerializedName(value = "router", alternate = ["jumpUrl"])
    var router: String?,
    var description: String ?,
    var iconUrl: String ?,
    var selectedIconUrl: String ?,
    var subTitle: String ?,
    var title: String ?,
    var iconUrlPage: String ?
): Serializable
