/*
 * Declares the comment-list contracts: a view type and a data source type that add nothing to the
 * imported contracts they extend, and an abstract presenter typed on both whose single execute
 * method takes the activity and order request.
 */
package cn.DorteMex.Activity.order.action;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.base.BasePresenter2;
import cn.DorteMex.Activity.order.service.CommentListLoader;
import cn.DorteMex.Activity.order.callback2.CommentViewContract;

public interface OrderActions {

    interface CommentView extends CommentViewContract {
    }

    interface CommentListDataSource extends CommentListLoader {
    }

    abstract class CommentActionBase extends BasePresenter2<CommentView, CommentListDataSource> {
        public abstract void execute(BaseRxActivity activity, OrderRequest request);
    }
}
