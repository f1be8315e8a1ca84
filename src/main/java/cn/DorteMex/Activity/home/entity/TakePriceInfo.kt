/*
 * Pairs an amount string with its monetary unit; both fields are nullable.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class TakePriceInfo(
    val amount: String?,
    val monetaryUnit: String?
) : Serializable
