/*
 * Serializable value of six nullable strings; data class equality and copy cover all six.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class PictureTextIntroduceVo(val content: String?, val handle: String?, val jumpUrl: String?, val poster: String?, val specialVal: String?, val type: String?) : Serializable
