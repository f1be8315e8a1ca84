/*
 * Cell that binds EvaluateShareInfoModuleBean to EvaluateSuccessShareView and turns its two clicks
 * into the module events "checkDetail" and "shareClick".
 */
package cn.DorteMex.Activity.evaluation.module;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.evaluation.model.EvaluateShareInfoModuleBean;
import cn.DorteMex.Activity.evaluation.view.EvaluateSuccessShareView;

import com.dortemex.ui.component.cell.BaseCell;

public class EvaluateSuccessShareCell extends BaseCell<EvaluateShareInfoModuleBean, EvaluateSuccessShareView> {

    public void onCheckDetailClick(){
        // The key must match the string observed in EvaluateShareModule.initModule; if either side
        // is renamed, the detail page no longer opens.
        postEventData("checkDetail", Boolean.class,true);
    }
    public void onShareClick(){
        postEventData("shareClick", Boolean.class,true);
    }

    @Override
    public void bindView(@NonNull EvaluateSuccessShareView view) {
        super.bindView(view);
        // Hands this cell's data object to the view after the base binding.
        view.bindView(getT());
    }
}
