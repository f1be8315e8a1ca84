/*
 * Callback contract for the evaluation form screen. Each method hands one result to the
 * implementing screen: existing order, product and shop comments, extra comment labels, and the
 * outcome of submitting order comments or technician comments.
 */
package cn.DorteMex.Activity.evaluation.view;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

public interface EvaluateView extends StoreBaseDataView {

    void onSelectOrderComments(SelectOrderCommentsModelData data);

    void onSelectProductComments(SelectProductCommentsModelData data);

    /**
     * Shop comments come in two model types, an older and a newer one, each with its own callback.
     */
    void onSelectShopComments(SelectShopCommentsModelData data);
    void onSelectShopNewComments(SelectShopNewCommentsModelData data);

    void onAdditionCommentLabels(ShopAdditionCommentLabelBean data);

    /**
     * Order submission returns a SubmitEvaluationResponseInfo, while technician submission below
     * returns only a BaseBean.
     */
    void onSubmitComments(SubmitEvaluationResponseInfo data);

    void onSubmitTechnicianComments(BaseBean data);

}
