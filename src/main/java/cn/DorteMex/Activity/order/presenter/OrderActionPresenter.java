/*
 * Drives order operations for an order-list view: confirming receipt, deleting an order, fetching
 * order version data, loading recommended feeds, and listing orders in full or by state. Each
 * method checks that view and the OrderRepository built in the constructor exist, then takes an
 * RxJava Observable from the matching repository method. It subscribes a BaseLoadProductObserver
 * whose callbacks forward the result, failure message and loading state to the view, and every
 * callback checks view for null again. The methods differ in which view callback receives the
 * result, whether the loading indicator depends on request.isShow, and how failures are reported.
 */
package cn.DorteMex.Activity.order.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderInfoStatus;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderRequest;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleListData;
import cn.DorteMex.Activity.order.action.OrderOperationActions;
import cn.DorteMex.Activity.order.service.OrderRepository;
import cn.DorteMex.domain.home.UserFeedsData;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

import okhttp3.ResponseBody;

public class OrderActionPresenter extends OrderOperationActions.OrderOperationActionBase {

    /**
     * Every operation below goes through this one OrderRepository instance.
     */
    public OrderActionPresenter(OrderOperationActions.OrderOperationView view) {
        this.view = view;
        this.model = new OrderRepository();
    }

    @Override
    public void confirmReceipt(BaseRxActivity mActivity, OrderRequest request) {
        // No request is issued and no callback fires when the view or model is missing. The same
        // holds when the repository returns a null observable.
        if (view != null && model != null) {

            Observable<OrderInfoStatus> observable = model.confirmReceipt(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(mActivity, true, true) {

                    @Override
                    protected void onResponse(OrderInfoStatus response) {
                        if (view != null) {
                            view.onConfirmReceiptStatus(response);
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
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        // This shows the indicator for every confirmation. The two list loads
                        // below consult request.isShow instead.
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void deleteOrder(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {

            Observable<OrderInfoStatus> observable = model.deleteOrder(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderInfoStatus>(mActivity, true, true) {

                    @Override
                    protected void onResponse(OrderInfoStatus response) {
                        // The status is passed along with the request's orderId and position, so
                        // the view can match the result to the row it removed. If request is null,
                        // the response is dropped without any callback.
                        if (view != null && request != null) {
                            view.onOrderDeleteStatus(request.orderId, request.position, response);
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
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void fetchOrderVersion(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {

            // The result stays an unparsed OkHttp ResponseBody, so reading its content is left to
            // onLoadFetchOrderVersion.
            Observable<ResponseBody> observable = model.fetchOrderVersion(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<ResponseBody>(mActivity, true, true) {

                    @Override
                    protected void onResponse(ResponseBody response) {
                        if (view != null) {
                            view.onLoadFetchOrderVersion(response);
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
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }

    /**
     * 刷新推荐位
     */
    @Override
    public void loadGuessULikeFeeds(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {
            Observable<UserFeedsData> observable = model.loadGuessULikeFeeds(mActivity, request);
            if (observable != null) {
                // Both observer flags are false here, while every other subscription in this class
                // passes true, true.
                observable.subscribe(new BaseLoadProductObserver<UserFeedsData>(mActivity, false, false) {

                    @Override
                    protected void onResponse(UserFeedsData response) {
                        if (view != null) {
                            // A null or unsuccessful response becomes a null feed, so the view
                            // gets exactly one onLoadRecommendFeed call either way. For example, a
                            // response whose isSuccessful() is false yields
                            // onLoadRecommendFeed(null).
                            if (null != response && response.isSuccessful()) {
                                view.onLoadRecommendFeed(response.getUserRecommendFeed());
                            } else {
                                view.onLoadRecommendFeed(null);
                            }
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
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void selectOrders(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {
            // selectOrders and selectOrdersByState report through the same onLoadSimpleOrders
            // callback, so that callback alone does not tell the view which query produced the
            // list.
            Observable<OrderSimpleListData> observable = model.selectOrders(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderSimpleListData>(mActivity, true, true) {

                    @Override
                    protected void onResponse(OrderSimpleListData response) {
                        if (view != null) {
                            view.onLoadSimpleOrders(response);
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
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        // request is dereferenced here without a null check, so callers of both
                        // list loads must pass a non-null request. Setting isShow false suppresses
                        // the indicator for a reload.
                        if (view != null && request.isShow) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void selectOrdersByState(BaseRxActivity mActivity, OrderRequest request) {
        if (view != null && model != null) {
            // This differs from selectOrders only in the repository method it calls. Result, error
            // and loading handling are the same.
            Observable<OrderSimpleListData> observable = model.selectOrdersByState(mActivity, request);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderSimpleListData>(mActivity, true, true) {

                    @Override
                    protected void onResponse(OrderSimpleListData response) {
                        if (view != null) {
                            view.onLoadSimpleOrders(response);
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
                            view.showFailed(message);
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] stepArray) {
                        if (view != null && request.isShow) {
                            view.showLoading(stepArray);
                        }
                    }
                });
            }

        }
    }
}
