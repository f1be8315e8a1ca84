/*
 * Wraps a nullable list of TagInfos, so a null list and an empty list stay distinct.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ArrivedTag(val tagInfos: List<TagInfos>?) : Serializable
