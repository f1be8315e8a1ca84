package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * The five fields of a PreferentialMoney line that the preferential detail RN view reads (name,
 * value, type, icon url, subtitle); serialized under these names.
 */
data class PreferentialMoneyLetter(
    val name: String?,
    val value: Double?,
    val type: Int?,
    val imgUrl: String?,
    val subtitle: String?
) : Serializable
