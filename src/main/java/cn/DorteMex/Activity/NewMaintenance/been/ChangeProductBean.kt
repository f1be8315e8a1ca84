package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * Serializable pair of a toast text and a NewProduct, both nullable.
 */
data class ChangeProductBean(var ShowToast: String?, var Product: NewProduct?) : Serializable
