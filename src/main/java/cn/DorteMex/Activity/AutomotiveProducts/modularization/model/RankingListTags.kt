/*
 * Pairs a list id with its tag, and both may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class RankingListTags(val listId: String?, val rankingListTag: TypeOne?) : Serializable {
}
