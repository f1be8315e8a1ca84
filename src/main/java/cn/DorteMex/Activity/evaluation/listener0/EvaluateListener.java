/*
 * Callbacks for evaluation requests on top of OnResponseListener: one for the result of submitting
 * comments, three for loaded shop, product and order comment data, and one for the result of a
 * technician comment submission.
 */
package cn.DorteMex.Activity.evaluation.listener0;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.stores.base.listener.OnResponseListener;
import cn.DorteMex.domain.BaseBean;

public interface EvaluateListener extends OnResponseListener {

    void onSubmitComments(SubmitEvaluationResponseInfo responseInfo);

    void onSelectShopComments(SelectShopCommentsModelData data);

    void onSelectProductComments(SelectProductCommentsModelData data);

    void onSelectOrderComments(SelectOrderCommentsModelData data);

    void onSubmitTechnicianComments(BaseBean baseBeam);
}
