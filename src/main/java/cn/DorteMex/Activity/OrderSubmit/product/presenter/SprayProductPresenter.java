/*
 * Drives the spray order screen with the same pattern as the maintenance presenter. Each of the
 * four methods gets one Observable from the model for a CreateOrderRequest, subscribes a
 * BaseLoadProductObserver, and forwards loading, error and result to the view. Both fields are set
 * in the constructor and checked before each request and again in every callback. Each method
 * reports errors through its own view method, so the view can tell which request failed from which
 * method is called.
 */
package cn.DorteMex.Activity.OrderSubmit.product.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderCreateOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayPromotionData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayServiceChargeData;
import cn.DorteMex.Activity.OrderSubmit.product.contract.SprayContract;
import cn.DorteMex.Activity.OrderSubmit.product.model.SprayModelProduct;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

/**
 * 喷漆presenter
 *
 */
public class SprayProductPresenter extends SprayContract.Presenter {

    /**
     * Keeps the given view and creates a fresh SprayModelProduct. All four load methods need both
     * to be non-null before they make a request.
     */
    public SprayProductPresenter(SprayContract.View view) {
        this.view = view;
        this.model = new SprayModelProduct();
    }

    /**
     * Creates the order through createSprayOrder. The result goes to showCreateOrderData, and an
     * error message goes to onLoadCreateFailed.
     */
    @Override
    public void loadData(BaseRxActivity activity, CreateOrderRequest params) {
        if (view != null && model != null) {
            Observable<OrderCreateOrderData> observable = model.createSprayOrder(activity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<OrderCreateOrderData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.onLoadCreateFailed(msg);
                        }
                    }

                    @Override
                    protected void onResponse(OrderCreateOrderData resultObject) {
                        if (view != null) {
                            view.showCreateOrderData(resultObject);
                        }

                    }
                });
            }
        }
    }

    /**
     * Loads promotion data through loadSprayPromotion. Success goes to showPromotion; on error the
     * message goes to showTip and the promotion display is not updated.
     */
    @Override
    public void loadPrice(BaseRxActivity activity, CreateOrderRequest params) {
        if (this.view != null && this.model != null) {
            Observable<SprayPromotionData> observable = model.loadSprayPromotion(activity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<SprayPromotionData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showTip(msg);
                        }
                    }

                    @Override
                    protected void onResponse(SprayPromotionData resultObject) {
                        if (view != null) {
                            view.showPromotion(resultObject);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads the default shop through loadSprayDefaultShop, despite the method name. The data goes
     * to showDefaultShop; a failure passes its message to showNotice.
     */
    @Override
    public void loadCoupons(BaseRxActivity activity, CreateOrderRequest params) {
        if (this.view != null && this.model != null) {
            Observable<SprayDefaultShopData> observable = model.loadSprayDefaultShop(activity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<SprayDefaultShopData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }

                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }

                    }

                    // No empty shop object is sent on error, so whatever shop the view already
                    // shows stays in place.
                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showNotice(msg);
                        }

                    }

                    @Override
                    protected void onResponse(SprayDefaultShopData resultObject) {
                        if (view != null) {
                            view.showDefaultShop(resultObject);
                        }

                    }
                });
            }
        }
    }

    /**
     * Loads the service charge through loadSprayServiceCharge. The result goes to
     * showServiceCharge.
     */
    @Override
    public void loadServices(BaseRxActivity activity, CreateOrderRequest params) {
        if (this.view != null && this.model != null) {
            Observable<SprayServiceChargeData> observable = model.loadSprayServiceCharge(activity, params);
            if (observable != null) {
                observable.subscribe(new BaseLoadProductObserver<SprayServiceChargeData>(activity, true, false) {
                    @Override
                    protected void cancelLoading() {
                        if (view != null) {
                            view.cancelLoading();
                        }
                    }

                    @Override
                    protected void showLoading(boolean[] params) {
                        if (view != null) {
                            view.showLoading(params);
                        }
                    }

                    // Errors from this request go to showInfo, a different view method from the
                    // other three requests, and no charge data is sent.
                    @Override
                    protected void onError(String msg) {
                        if (view != null) {
                            view.showInfo(msg);
                        }

                    }

                    @Override
                    protected void onResponse(SprayServiceChargeData resultObject) {
                        if (view != null) {
                            view.showServiceCharge(resultObject);
                        }
                    }
                });
            }
        }
    }

}
