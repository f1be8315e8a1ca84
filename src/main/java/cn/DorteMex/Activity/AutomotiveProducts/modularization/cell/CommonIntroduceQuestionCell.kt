/*
 * Pairs TireFaqData with any View V, adding nothing to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.domain.tireInfo.TireFaqData

import com.dortemex.ui.component.cell.BaseCell

class CommonIntroduceQuestionCell<V : View> : BaseCell<TireFaqData, V>()
