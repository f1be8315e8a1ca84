/*
 * Immutable topic entry: cover image URL, integer id, route and title, each nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Topic(val coverImageUrl:String?,val id:Int?,val route:String?,val title:String?): Serializable
