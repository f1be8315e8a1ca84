/*
 * Contract for loading already-posted comment data as an Observable from the activity and an
 * OrderRequest; CommentListRepository implements it.
 */
package cn.DorteMex.Activity.order.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.EvaluateAlreadyData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;

import io.reactivex.Observable;

public interface CommentListLoader {

    Observable<EvaluateAlreadyData> loadCommentList(BaseRxActivity activity, OrderRequest request);

}
