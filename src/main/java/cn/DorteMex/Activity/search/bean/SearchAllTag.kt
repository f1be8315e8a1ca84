/*
 * Serializable holder for six separate nullable lists of Label, one per tag level from one to six,
 * so the whole set can travel inside a Bundle or Intent.
 */
package cn.DorteMex.Activity.search.bean

import cn.DorteMex.domain.draderex.Label
import java.io.Serializable

data class SearchAllTag(var tagOneLevelList: List<Label>?,
                        var tagTwoLevelList: List<Label>?,
                        var tagThreeLevelList: List<Label>?,
                        var tagFourLevelList: List<Label>?,
                        var tagFiveLevelList: List<Label>?,
                        var tagSixLevelList: List<Label>?) : Serializable
