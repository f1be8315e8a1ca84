/*
 * Callback contract for a screen that receives the order comments it requests.
 */
package cn.DorteMex.Activity.evaluation.view;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;

public interface EvaluateListView extends StoreBaseDataView {
    void onSelectOrderComments(SelectOrderCommentsModelData data);
}
