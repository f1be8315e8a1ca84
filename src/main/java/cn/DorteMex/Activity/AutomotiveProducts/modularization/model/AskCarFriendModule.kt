/*
 * Pairs a nullable TopicProfileVo list with a nullable integer topicType in a data class marked
 * Serializable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class AskCarFriendModule(val topicProfileVos: List<TopicProfileVo>?, val topicType: Int?) : Serializable
