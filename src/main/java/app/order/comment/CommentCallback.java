/*
 * View contract for order and shop comment screens. It extends BaseCommentView with one method per
 * kind of loaded result: order, product, shop and new-style shop comments, shop addition labels,
 * evaluation detail, submit result and a generic base result. Each result arrives as its own typed
 * object, so one screen can render any mix of them.
 */
package app.order.comment;

import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateDetailInfoBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;

import progress.BaseCommentView;

public interface CommentCallback extends BaseCommentView {
    void showOrderComments(SelectOrderCommentsModelData service);

    void showShopAdditionLabels(ShopAdditionCommentLabelBean data);

    void showProductComments(SelectProductCommentsModelData data);

    void showSubmitResult(SubmitEvaluationResponseInfo responseInfo);

    void onSelectOrderComments(EvaluateDetailInfoBean data);

    void showBaseResult(BaseBean baseBean);

    void showShopComments(SelectShopCommentsModelData data);

    void showShopNewComments(SelectShopNewCommentsModelData data);
}
