/*
 * Serializable holder for a topic's title and reply count, both nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TopicProfileVo(val title: String?, val replyCount: Int?) : Serializable
