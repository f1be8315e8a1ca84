package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * PackageType defaults to empty but stays nullable.
 */
data class PackageBean(
    var PackageType: String? = ""
) : Serializable
