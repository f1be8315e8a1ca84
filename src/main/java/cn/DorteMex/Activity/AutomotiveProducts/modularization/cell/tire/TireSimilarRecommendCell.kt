/*
 * Makes a BaseCell whose data is SimilarRecommendModule, with the View type V left to the user; it
 * adds no members.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SimilarRecommendModule
import com.dortemex.ui.component.cell.BaseCell

class TireSimilarRecommendCell<V : View> : BaseCell<SimilarRecommendModule, V>()
