/*
 * Makes a BaseCell whose data is QuestionnaireModule, with the View type V left to the user; it
 * adds no members.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.QuestionnaireModule
import com.dortemex.ui.component.cell.BaseCell

class TireQuestionnarioCell<V : View> : BaseCell<QuestionnaireModule, V>()
