package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of MaintenanceSceneDataBean.PrimaryDataList: a primary-recommended scene or package.
 * [type] holds a [PrimaryDataType] value, [primaryId] the scene id or package type it points at.
 */
data class PrimaryRecommendData(
    @SerializedName("Type")
    var type: String? = null,
    @SerializedName("PrimaryId")
    var primaryId: String? = null
) : Serializable
