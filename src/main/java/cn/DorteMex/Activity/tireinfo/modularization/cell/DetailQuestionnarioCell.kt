/*
 * Declares an empty BaseCell subclass whose data type is TireQuestionnaireData, with V bounded by
 * View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData
import com.dortemex.ui.component.cell.BaseCell

class DetailQuestionnarioCell<V : View> : BaseCell<TireQuestionnaireData, V>()
