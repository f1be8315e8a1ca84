/*
 * Callbacks a screen implements to receive comment results, one per payload type.
 * CommentRepositoryImpl calls the matching method on success, and both product and shop submits
 * arrive in onSubmitComments. The onStart and onFailed calls that the repository also makes are
 * inherited through StoreBaseDataView.
 */
package cn.DorteMex.Activity.evaluation.view2;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

public interface CommentListView extends StoreBaseDataView {
    /* ---------------------- 提交评价返回---------------------------*/
    void onSubmitComments(SubmitEvaluationResponseInfo info);

    void onSelectOrderComments(SelectOrderCommentsModelData info);

    void onSelectShopComments(SelectShopCommentsModelData info);

    void onSelectProductComments(SelectProductCommentsModelData info);

    void onSubmitTechnicianComments(BaseBean info);

    void onSelectShopNewComments(SelectShopNewCommentsModelData info);

    void onAdditionCommentLabels(ShopAdditionCommentLabelBean commentLabelBean);
}
