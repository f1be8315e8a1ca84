/*
 * Drives the order-list screen: each public method checks that a view and model are present, asks
 * the OrderInfoPressProduct model for an RxJava observable, and subscribes a
 * BaseLoadProductObserver whose hooks forward the reply, the error text and the loading state to
 * the view. No state is kept besides the inherited view and model fields, so the methods need no
 * particular call order. Several methods call a differently named model method (loadOrderStates
 * fetches loadOrderInfoStatus, loadOrders fetches the model's loadOrderStates, loadOrderVersion
 * fetches loadOrders). A change to one model method therefore affects the presenter method mapped
 * to it. Replies for delete, cancel and recommendations are reduced to flags or nulls before they
 * reach the view.
 */
package cn.DorteMex.Activity.OrderCenterCore.presnter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.OrderCenterCore.bean.RecommendProductData;
import cn.DorteMex.Activity.OrderCenterCore.contract.OrderListContract;
import cn.DorteMex.Activity.OrderCenterCore.model.OrderInfoPressProduct;
import cn.DorteMex.Activity.OrderCenterCore.view.OrderInfoPressView;

import io.reactivex.Observable;

import cn.DorteMex.Activity.OrderSubmit.bean.ConfirmOrderBase;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

/**
 * 订单列表业务交互
 */
public class BaseOrderListPresenter extends OrderListContract.Presenter {

    /**
     * The view and model go into fields inherited from OrderListContract.Presenter; every method
     * below returns early if either is null.
     */
    public BaseOrderListPresenter(OrderListContract.View view) {
        this.view = view;
        this.model = new OrderInfoPressProduct();
    }

    @Override
    public void loadOrderInfoStatus(BaseRxActivity rxActivity, final OrderRequest request) {
        // This guard is shared by every loader here: a missing view or model turns the call into a
        // no-op, and so does a null observable from the model.
        if (null == view || null == model) {
            return;
        }

        Observable<OrderInfoStatus> dataObservable = model.loadOrderInfoStatus(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(rxActivity, true, true) {
                @Override
                protected void onResponse(OrderInfoStatus data) {
                    if (null != view) {
                        // The status object goes to the view as received; interpreting it is left
                        // to showOrderInfoStatus.
                        view.showOrderInfoStatus(data);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.showFailed(errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    // Unlike the list loaders, this hook ignores request.isShow, so a status query
                    // shows loading whenever the observer calls it.
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    @Override
    public void loadOrderStates(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // The model has no pressOrder; its one other status-by-request call is loadOrderInfoStatus.
        Observable<OrderInfoStatus> dataObservable = model.loadOrderInfoStatus(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(rxActivity, true, true) {
                @Override
                protected void onResponse(OrderInfoStatus status) {
                    // request is checked here because its orderId and position identify which row
                    // the result belongs to; with a null request the reply is dropped.
                    if (null != view && null != request) {
                        // This assignment compiles without a cast, so the view field's declared
                        // type is an OrderInfoPressView, and showPressResultWithCode is reached
                        // through that interface.
                        OrderInfoPressView pressView = view;
                        pressView.showPressResultWithCode(request.orderId, request.position, status);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.showFailed(errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    @Override
    public void confirmReceipt(BaseRxActivity rxActivity, OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // Receipt confirmation reuses OrderInfoStatus as its reply type and hands it to
        // onConfirmReceiptStatus as received.
        Observable<OrderInfoStatus> dataObservable = model.confirmReceipt(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(rxActivity, true, true) {

                @Override
                protected void onResponse(OrderInfoStatus data) {
                    if (null != view) {
                        view.onConfirmReceiptStatus(data);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.showFailed(errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    @Override
    public void loadOrderDetail(BaseRxActivity rxActivity, OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // The detail load fetches recommended products through loadRecommendProducts and shows
        // them with showRecommendProducts.
        Observable<RecommendProductData> dataObservable = model.loadRecommendProducts(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<RecommendProductData>(rxActivity, true, true) {

                @Override
                protected void onResponse(RecommendProductData data) {
                    if (null != view) {
                        view.showRecommendProducts(data);
                    }
                }

                // A failure sends nothing to the view, so this load reports no error message.
                @Override
                protected void onError(String errorMsg) {

                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    @Override
    public void loadOrderVersion(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // Uses the model's loadOrders and shows the result with showOrderSimpleList, the same view
        // method that loadOrders below uses; the two differ only in the model call.
        Observable<OrderSimpleListData> dataObservable = model.loadOrders(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<OrderSimpleListData>(rxActivity, true, true) {
                @Override
                protected void onResponse(OrderSimpleListData data) {
                    if (null != view) {
                        view.showOrderSimpleList(data);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.showFailed(errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    // With isShow false, the list reloads without the loading indicator; request
                    // must not be null because isShow is read directly.
                    if (null != view && request.isShow) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    @Override
    public void loadOrders(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // Fetches through the model's loadOrderStates, which also yields an OrderSimpleListData.
        Observable<OrderSimpleListData> dataObservable = model.loadOrderStates(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<OrderSimpleListData>(rxActivity, true, true) {
                @Override
                protected void onResponse(OrderSimpleListData data) {
                    if (null != view) {
                        view.showOrderSimpleList(data);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.showFailed(errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view && request.isShow) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    /**
     * Deletes the order and reports the result against the row's id and position.
     */
    @Override
    public void deleteOrder(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        Observable<OrderInfoStatus> dataObservable = model.deleteOrder(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(rxActivity, true, true) {
                @Override
                protected void onResponse(OrderInfoStatus data) {
                    if (null != view) {
                        // The reply is reduced to one flag: null data or a status whose
                        // isSuccessful() is false both give false, so the view only learns whether
                        // the delete for request.orderId at request.position worked.
                        view.onOrderDeleteStatus(request.orderId, request.position, data != null && data.isSuccessful());
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        // An error is reported as the same false flag, and the error text is
                        // dropped.
                        view.onOrderDeleteStatus(request.orderId, request.position, false);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    /**
     * Cancels the order; the view gets the outcome and the server's message.
     */
    @Override
    public void cancelOrder(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // This is the only call here whose reply is wrapped in Response, which is why the result
        // is unpacked at two levels below.
        Observable<Response<ConfirmOrderBase>> dataObservable = model.cancelOrder(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<Response<ConfirmOrderBase>>(rxActivity, true, true) {
                @Override
                protected void onResponse(Response<ConfirmOrderBase> data) {
                    if (null != view) {
                        // Success needs both the outer response and the inner ConfirmOrderBase to
                        // succeed; for example, isSuccessful() true with getData() null gives
                        // false.
                        boolean success = data != null && data.isSuccessful() && data.getData() != null && data.getData().isSuccess();
                        // The message prefers the inner result's text and falls back to the outer
                        // response's message when there is no inner data; a null response gives a
                        // null message.
                        String message = data == null ? null : (data.getData() != null ? data.getData().getMessage() : data.getMessage());
                        view.onOrderCancelStatus(request.orderId, success, message);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        // On error, the observer's error text takes the place of the server
                        // message, with success false.
                        view.onOrderCancelStatus(request.orderId, false, errorMsg);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }

    /**
     * Loads the recommendation feed; a failed or empty reply reaches the view as null.
     */
    @Override
    public void loadRecommendOrders(BaseRxActivity rxActivity, final OrderRequest request) {
        if (null == view || null == model) {
            return;
        }

        // UserFeedsData carries both a success flag and the feed, and only the feed is forwarded.
        Observable<UserFeedsData> dataObservable = model.loadRecommendOrders(rxActivity, request);
        if (null != dataObservable) {
            dataObservable.subscribe(new BaseLoadProductObserver<UserFeedsData>(rxActivity, true, true) {
                @Override
                protected void onResponse(UserFeedsData data) {
                    if (null != view) {
                        // Only a successful reply passes its feed on; a reply whose isSuccessful()
                        // is false reaches the view as null, the same value onError sends, so
                        // onRecommendLoaded must treat null as nothing to show.
                        view.onRecommendLoaded(data != null && data.isSuccessful() ? data.getUserRecommendFeed() : null);
                    }
                }

                @Override
                protected void onError(String errorMsg) {
                    if (null != view) {
                        view.onRecommendLoaded(null);
                    }
                }

                @Override
                protected void cancelLoading() {
                    if (null != view) {
                        view.cancelLoading();
                    }
                }

                @Override
                protected void showLoading(boolean[] isUseCache) {
                    if (null != view) {
                        view.showLoading(isUseCache);
                    }
                }
            });
        }
    }
}
