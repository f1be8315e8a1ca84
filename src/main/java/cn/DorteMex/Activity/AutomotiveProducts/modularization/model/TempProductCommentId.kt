/*
 * Serializable wrapper that holds one nullable string.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TempProductCommentId(
    val `$integer`: String? //商品评价的integer
): Serializable
