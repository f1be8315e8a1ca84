package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A package of MaintenanceSceneDataBean.PackagePartners with the sub-packages bound to it. */
data class PackagePartnerBean(
    @SerializedName("PackageType")
    var packageType: String? = null,
    @SerializedName("SubPackages")
    var subPackages: List<PackagePartnerBean>? = null
) : Serializable
