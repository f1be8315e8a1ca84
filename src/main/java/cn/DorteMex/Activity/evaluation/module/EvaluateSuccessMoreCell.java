/*
 * Cell that binds EvaluateAlreadyData to EvaluateSuccessMoreView. setModuleGone posts the
 * NO_CHILD_ITEM event, which makes EvaluateMoreModule hide itself.
 */
package cn.DorteMex.Activity.evaluation.module;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.evaluation.view.EvaluateSuccessMoreView;

import com.dortemex.ui.component.cell.BaseCell;

public class EvaluateSuccessMoreCell extends BaseCell<EvaluateAlreadyData, EvaluateSuccessMoreView> {

    //评价列表为空时隐藏最外层模块
    public void setModuleGone(){
        // The value true is posted, but the observer ignores it; posting the event alone is what
        // hides the module.
        postEventData(EvaluateMoreModule.NO_CHILD_ITEM, Boolean.class,true);
    }

    @Override
    public void bindView(@NonNull EvaluateSuccessMoreView view) {
        super.bindView(view);
        // After the base binding, the view receives this cell's data object through getT().
        view.bindView(getT());
    }
}
