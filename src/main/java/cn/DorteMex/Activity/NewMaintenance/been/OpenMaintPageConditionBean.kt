package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How the maintenance page opens: the page's UI style (for example "ProjectOptimization") and
 * whether the RN page is used.
 */
class OpenMaintPageConditionBean : Serializable {

    // JSON keys not in the tree: PascalCase of the field, as PackageBean's neighbours.
    @SerializedName("UiStyle")
    var uiStyle: String? = null

    @SerializedName("Rn")
    var rn: Boolean = false
}
