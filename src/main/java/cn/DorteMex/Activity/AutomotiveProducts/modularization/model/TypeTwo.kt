package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * des:介绍配置信息
 */
data class TypeTwo(
  val jumpUrl: String?,
  val imageUrl: String?,
  val desc: String?,
  val content: String?,
  val title: String?,
  val type: Int?
) : Serializable
