/*
 * Carries an education block with a head image, a tip, and a button's title and link.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class MaintEduModule(
    val buttonLinkUrl: String?,
    val buttonTitle: String?,
    val eduTips: String?,
    val headImage: String?,
) : Serializable
