/*
 * Pairs a nullable title code and name with a nullable AutoMobileDescribeData list.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PictureTextIntroduceModuleList(val titleCode: String?, val titleName: String?, val pictureTextIntroduceVoList: List<AutoMobileDescribeData>?) : Serializable
