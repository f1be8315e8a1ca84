/*
 * Pairs TalentAssessmentModule data with any View V; all behavior comes from BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TalentAssessmentModule

import com.dortemex.ui.component.cell.BaseCell

class TalentAssessmentCell<V : View> : BaseCell<TalentAssessmentModule, V>()
