package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The second-page (upgrade) suggestion: its category list, scenes and the id of the request that
 * produced it. The categories are read from the same JSON as a NewMaintenanceCategory list.
 */
class SecondPageSuggestPackage : Serializable {

    // JSON keys not in the tree: PascalCase of the field, as MaintenanceSceneDataBean's neighbours.
    @SerializedName("NewCategoryList")
    var newCategoryList: List<MaintenanceAbstractCategory>? = null

    @SerializedName("MaintSceneData")
    var maintSceneData: MaintenanceSceneDataBean? = null

    @SerializedName("RequestId")
    var requestId: String? = null
}
