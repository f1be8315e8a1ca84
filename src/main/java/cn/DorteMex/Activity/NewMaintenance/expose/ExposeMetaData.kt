package cn.DorteMex.Activity.NewMaintenance.expose

import java.io.Serializable

/**
 * Two records that differ only in position are equal and hash alike, so a set or map keyed by this
 * class holds one entry for the same package shown at different positions.
 */
data class ExposeMetaData(
        val packageType: String,
        val defaultExpand: Boolean,
        val currentExpand: Boolean,
        val baoyangType: String? = "",
        val pid: String? = "",
        val finalPrice: String? = "",
        var position: Int = -1,
) : Serializable {

    // position is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, not instanceof, keeps equality symmetric if a subclass ever appears.
        if (javaClass != other?.javaClass) return false

        other as ExposeMetaData

        if (packageType != other.packageType) return false
        if (defaultExpand != other.defaultExpand) return false
        if (currentExpand != other.currentExpand) return false
        if (baoyangType != other.baoyangType) return false
        if (pid != other.pid) return false
        if (finalPrice != other.finalPrice) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageType.hashCode()
        result = 31 * result + defaultExpand.hashCode()
        result = 31 * result + currentExpand.hashCode()
        // A null field hashes as 0, so null and a missing value never throw here.
        result = 31 * result + (baoyangType?.hashCode() ?: 0)
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + (finalPrice?.hashCode() ?: 0)
        return result
    }
}
