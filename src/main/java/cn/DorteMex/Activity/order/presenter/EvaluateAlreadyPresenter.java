/*
 * Fetches the list of orders that already carry an evaluation and hands it to a comment view. The
 * constructor pairs the view with a new CommentListRepository. execute subscribes to that
 * repository's Observable with a BaseLoadProductObserver, which routes the response, failure
 * message and loading state back to the view. Every callback checks view for null first. Nothing
 * happens when the repository gives back no observable.
 */
package cn.DorteMex.Activity.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.order.action.OrderActions;
import cn.DorteMex.Activity.order.service.CommentListRepository;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * 描述：已评价的订单列表
 */
public class EvaluateAlreadyPresenter extends OrderActions.CommentActionBase {

    public EvaluateAlreadyPresenter(OrderActions.CommentView view) {
        this.view = view;
        this.model = new CommentListRepository();
    }

    @Override
    public void execute(BaseRxActivity mActivity, final OrderRequest request) {
        // Both collaborators must be present. Otherwise the request is never issued and the view
        // hears nothing.
        if (view != null && model != null) {
            Observable<EvaluateAlreadyData> observable = model.loadCommentList(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<EvaluateAlreadyData>(mActivity, true, true) {

                    @Override
                    protected void onResponse(EvaluateAlreadyData response) {
                        if (view != null) {
                            view.onLoadEvaluateAlready(response);
                        }
                    }

                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        if (view != null) {
                            // Failures show their message through showFailed. The banner load
                            // instead delivers a null result.
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        // The indicator appears only for requests flagged isShow. cancelLoading is
                        // forwarded either way, so the view must accept a cancel with no preceding
                        // show.
                        if (view != null && request.isShow) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }
}
