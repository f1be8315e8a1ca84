/*
 * Pairs a nullable tag string with a nullable match flag.
 */
package cn.DorteMex.domain.tireList

/**
 * Neither property has a default, so callers must pass both, even as null.
 */
data class TireDetailAdapterData(
    var tag: String?,
    var isMatch: Boolean?
)
