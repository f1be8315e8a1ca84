package cn.DorteMex.Activity.NewMaintenance.been

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * PackageType defaults to empty but stays nullable.
 */
data class PackageBean(
    @SerializedName("PackageType")
    var packageType: String? = "",
    // 1 = the main package of a recombination scene
    @SerializedName("MainPackage")
    var mainPackage: Int? = 0,
    // Shown with the enhanced (header and split line) display. Wire key not in the tree: PascalCase
    // of the field, as its neighbours.
    @SerializedName("EnhancedDisplay")
    var enhancedDisplay: Boolean = false,
    // Package checked by default in its scene. Wire key not in the tree: PascalCase of the field,
    // as its neighbours.
    @SerializedName("IsCheck")
    var isCheck: Boolean = false,
    // Row style of the package in its scene ("subProjectStyle": one compact sub-item row). Wire key
    // not in the tree: PascalCase of the field, as its neighbours.
    @SerializedName("ShowStyle")
    var showStyle: String? = null
) : Serializable
