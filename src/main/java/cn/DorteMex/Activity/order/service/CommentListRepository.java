/*
 * Loads one page of the comment list over Retrofit, posting to the URL carried in the request
 * rather than to a fixed path.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.order.action.OrderActions;

import io.reactivex.Observable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

public class CommentListRepository implements OrderActions.CommentListDataSource {

    @Override
    public Observable<EvaluateAlreadyData> loadCommentList(BaseRxActivity activity, OrderRequest request) {
        if (activity != null && request != null) {
            HashMap map = new HashMap<>(0);
            // The page number is request.index sent as a string, so index 2 becomes "2"; it is the
            // only form field.
            map.put("pageIndex", request.index + "");
            return RetrofitManager.getInstance(1).createService(CommentSuccessService.class)
                    .postSelectCommentList(request.httpUrl, map)
                    .compose(BaseObserverSchedulers.<EvaluateAlreadyData>applySchedulers(activity));
        }
        // A null activity or request returns null, not an empty Observable, so callers must check
        // before subscribing.
        return null;
    }


}
