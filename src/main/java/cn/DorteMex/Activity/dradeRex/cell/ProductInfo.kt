package cn.DorteMex.Activity.dradeRex.cell

import java.io.Serializable

/**
 * Product of a DSL topic card's content, as the feed tracker reports it (pid and category).
 */
data class ProductInfo(
    val pid: String?,
    val categoryCode: String?
) : Serializable
