/*
 * Presenter for the shopping-cart screen. Each public method sends one request through a
 * CartRepositoryImpl and hands the reply to the CartView. The calls that return a cart (load all,
 * by shop type, by item list, update and refresh by ids) share one rule: a successful reply with
 * data goes to processCartListData, and anything else passes null. Some calls chain: checkOut may
 * go on to loadCartCoupons, and both move-to-favorites methods end in refreshCartByIds to redraw
 * the cart. Login is checked only in loadCart, loadCartCoupons and checkOut.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.LimitItem;
import cn.DorteMex.Activity.shoppingcar.bean.MoveToCollectEntity;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartRefreshItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartUpdateItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.Activity.shoppingcart.remote.ThreeCartApi;
import cn.DorteMex.Activity.shoppingcart.remote.CartRepositoryImpl;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StringUtil;

import com.dortemex.arch.mvp.BasePresenter;

import cn.DorteMex.Activity.cart.contract.CartContract.CartPresenter;
import cn.DorteMex.Activity.cart.contract.CartContract.CartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.DorteMex.util.ResultCallback2;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

import cn.dortemex.baseutility.util.GsonUtil;
import cn.DorteMex.Activity.home.repository.UserFeedsRepository;

public class ThreeShoppingCartPresenterImpl extends BasePresenter<CartView> implements CartPresenter {

    private static final String CART_NET_TAG = "cart_net";
    private ThreeCartApi model;

    public ThreeShoppingCartPresenterImpl(LifecycleBinder<CommonViewEvent> eventSource) {
        // The repository is created once and reused by every request. It receives the lifecycle
        // source passed to this constructor.
        model = new CartRepositoryImpl(eventSource);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadCart() {
        // A logged-out user gets no request and no callback at all. A failed request, by contrast,
        // still calls processCartListData(null).
        if (!UserUtil.getInstance().isLoggedIn()) return;
        model.getAllThreeCartData(new BaseMaybeObserver<Response<ThreeCartDataBean>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ThreeCartDataBean> data) {
                // A detached view, a null reply, an unsuccessful reply or missing data each lead
                // to processCartListData(null).
                if (isViewAttached() && data != null && data.isSuccessful() && data.getData() != null) {
                    view.processCartListData(data.getData());
                } else {
                    view.processCartListData(null);
                }
            }
        });
    }

    @Override
    public void loadCartPage(int shopType) {
        // Same reply handling as loadCart, but limited to one shop type and with no login check.
        model.getThreeCartDataByType(shopType, new BaseMaybeObserver<Response<ThreeCartDataBean>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ThreeCartDataBean> data) {
                if (isViewAttached() && data != null && data.isSuccessful() && data.getData() != null) {
                    view.processCartListData(data.getData());
                } else {
                    view.processCartListData(null);
                }
            }
        });
    }

    @Override
    public void loadCartList(List<ThreeCartItemsReq> items, int shopType) {
        // Asks for cart data for the given items within one shop type. Reply handling matches
        // loadCart.
        model.getThreeCartData(items, shopType, new BaseMaybeObserver<Response<ThreeCartDataBean>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ThreeCartDataBean> data) {
                if (isViewAttached() && data != null && data.isSuccessful() && data.getData() != null) {
                    view.processCartListData(data.getData());
                } else {
                    view.processCartListData(null);
                }
            }
        });
    }

    @Override
    public void loadCartCoupons(String cartId, List<ThreeItemsBean> itemList) {
        if (!UserUtil.getInstance().isLoggedIn()) return;
        // This custom observer's onResult passes the reply to processCouponResponse without
        // checking it, so that method receives failed or null replies as they come.
        model.getCartCoupons(cartId, itemList, new BaseCustomMaybeObserver<Response<CartCouponResponse>>(this) {
            @Override
            protected void onResult(boolean isSuccess, Response<CartCouponResponse> data, String message) {
                view.processCouponResponse(data);
            }
        });
    }

    @Override
    public void updateCartItems(List<ThreeCartUpdateItemsReq> items) {
        // The update reply carries the whole new cart, which goes to processCartListData like any
        // other cart load.
        model.updateThreeCartItems(items, new BaseMaybeObserver<Response<ThreeCartDataBean>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ThreeCartDataBean> data) {
                if (isViewAttached() && data != null && data.isSuccessful() && data.getData() != null) {
                    view.processCartListData(data.getData());
                } else {
                    view.processCartListData(null);
                }
            }
        });
    }

    @Override
    public void loadProductDetail(String cartId, String productId, int productType, boolean showDetails) {
        model.getCarAdProduct(cartId, productId, productType, new BaseMaybeObserver<Response<CarAdProduct>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<CarAdProduct> data) {
                // Only a successful reply that includes a product entity reaches
                // processProductDetailSuccess. Any other reply ends silently. The flash sale and
                // price module are passed as received, and showDetails is passed through
                // unchanged.
                if (!isViewAttached()) return;
                if (data != null && data.isSuccessful() && data.getData() != null) {
                    CarAdProductEntity productEntity = data.getData().getProductEntity();
                    if (productEntity == null) return;


                    view.processProductDetailSuccess(productEntity, data.getData().getFlashSale(), data.getData().getPriceModule(), showDetails);

                }
            }
        });
    }

    @Override
    public void loadDradeRex(UserFeedsReq req) {
        // A null request is ignored and triggers no callback.
        if (req == null) return;
        // This request is subscribed directly rather than through the model. For that reason
        // onSubscribe hands the Disposable to addDisposable after the base class has run.
        new UserFeedsRepository(TuHuApplication.getInstance()).getUserFeeds(req)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    protected void onResponse(boolean isSuccess, UserFeedsData data) {
                        // Here the view is checked for null rather than with isViewAttached.
                        // Failed replies and stream errors both end in processDradeRexError.
                        if (view != null) {
                            if (data != null && data.isSuccessful()) {
                                view.processDradeRexSuccess(data.getUserRecommendFeed());
                            } else {
                                view.processDradeRexError();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.processDradeRexError();
                        }
                    }
                });
    }

    @Override
    public void getCouponList() {
        model.getCouponList(new BaseMaybeObserver<Response<ArrayList<ThreeCouponBean>>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ArrayList<ThreeCouponBean>> data) {
                // A null coupon list is passed for every kind of failure.
                if (isViewAttached() && data != null && data.isSuccessful() && data.getData() != null) {
                    view.processCouponList(data.getData());
                } else {
                    view.processCouponList(null);
                }
            }
        });
    }

    @Override
    public void moveItemToFavorites(String cartId, String productId, String flashSaleId, String sourceId, long itemId) {
        // An empty cart id stops here, with no request sent.
        if (TextUtils.isEmpty(cartId)) return;
        model.updateCartItemInfo(cartId, productId, flashSaleId, sourceId, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response data) {
                if (!isViewAttached()) return;
                // On success a toast is shown and the moved item's id goes to refreshCartByIds,
                // which redraws the cart from its own reply. A failed reply does nothing.
                if (data != null && data.isSuccessful()) {
                    view.showToast("移入成功");
                    ArrayList<Long> idList = new ArrayList<>();
                    idList.add(itemId);
                    refreshCartByIds(idList);
                }
            }
        });
    }

    @Override
    public void refreshCartItems(List<ThreeCartRefreshItemsReq> items) {
        model.refreshCartItems(items, new BaseMaybeObserver<Response<Boolean>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<Boolean> data) {
                if (!isViewAttached()) return;
                if (data != null && data.isSuccessful()) {
                    data.getData();
                }
            }
        });
    }

    @Override
    public void refreshCartByIds(List<Long> ids) {
        // Sends the ids to the model's removeThreeCartItems and renders the cart it returns, in
        // the same way as loadCart.
        model.removeThreeCartItems(ids, new BaseMaybeObserver<Response<ThreeCartDataBean>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ThreeCartDataBean> data) {
                if (isViewAttached() && data != null && data.isSuccessful() && data.getData() != null) {
                    view.processCartListData(data.getData());
                } else {
                    view.processCartListData(null);
                }
            }
        });
    }

    @Override
    public void checkOut(List<ThreeItemsBean> itemList, String source) {
        // A logged-out user or a detached view stops here, before the busy state is switched on.
        // That state is cleared first thing in onResponse.
        if (!UserUtil.getInstance().isLoggedIn() || !isViewAttached())
            return;

        view.processCheckingAccount(true);

        model.checkCartData(itemList, new BaseMaybeObserver<Response<CheckCartData>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, Response<CheckCartData> data) {
                view.processCheckingAccount(false);
                if (data != null && data.isSuccessful() && data.getData() != null) {
                    // If the check passes and there is no source, the view may submit. With a
                    // source, the coupons for these same items are loaded, using source as the
                    // cart id.
                    if (data.getData().isSuccess()) {
                        if (StringUtil.isNullOrEmpty(source)) {
                            view.canSubmit();
                        } else {
                            loadCartCoupons(source, itemList);
                        }
                    } else if (data.getData().getLimitItem() != null) {
                        LimitItem limitItem = data.getData().getLimitItem();
                        view.showUnifyTipDialog(limitItem.getLimitInfo(), true);
                    }
                    // The prompt is shown whether or not the check passed, but only when there is
                    // no limit item. The limit dialog and the prompt therefore never both come
                    // from one reply.
                    if (data.getData().getLimitItem() == null && !TextUtils.isEmpty(data.getData().getPromptText())) {
                        view.showPromptText(data.getData().getPromptText());
                    }
                }
            }
        });
    }

    @Override
    public void loadColorSize(String itemId, final String colorIds) {
        model.getColorSizeData(itemId, colorIds, new BaseMaybeObserver<Response<ColorSizeData>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ColorSizeData> data) {
                if (!isViewAttached()) return;
                // A failed reply shows a fixed toast. A successful reply passes its data on even
                // if that data is null.
                if (data != null && data.isSuccessful()) {
                    view.processColorSizeSuccess(data.getData());
                } else {
                    view.showToast("网络不给力, 请稍后重试!");
                }
            }
        });
    }


    @Override
    public void moveChosenToFavorites(String source) {
        // Needs a non-empty source and an attached view. The items come from the view's current
        // selection, and an empty selection sends nothing.
        if (TextUtils.isEmpty(source)) return;
        if (!isViewAttached())
            return;
        List<ThreeItemsBean> chosenList = view.getChosenList();
        if (chosenList == null || chosenList.isEmpty()) return;
        final List<Long> ids = new ArrayList<>();
        List<MoveToCollectEntity> detailList = new ArrayList<>();
        // For each chosen item, its item id is added to ids for the later refresh. A
        // MoveToCollectEntity is also built with "1", the sku id as product id and the activity id
        // as flash-sale id, with nulls turned into empty strings.
        for (ThreeItemsBean itemsBean : chosenList) {
            ids.add(itemsBean.getItemId());
            itemsBean.getItemId();
            MoveToCollectEntity moveToCollectEntity = new MoveToCollectEntity("1");
            moveToCollectEntity.setProductId(StringUtil.nullToEmpty(itemsBean.getSkuId()));
            moveToCollectEntity.setFlashSaleId(StringUtil.nullToEmpty(itemsBean.getActivityId()));
            detailList.add(moveToCollectEntity);
        }
        // All entities go in one removeCartItem call as JSON shaped like {"addDetailList":[...]}.
        // Two chosen items therefore make one request with a two-entry list, followed by one
        // refresh of both ids.
        Map<String, List<MoveToCollectEntity>> map = new HashMap<>();
        map.put("addDetailList", detailList);

        model.removeCartItem(GsonUtil.toJson(map), new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response data) {
                if (!isViewAttached()) return;
                if (data != null && data.isSuccessful()) {
                    view.showToast("移入成功");
                    refreshCartByIds(ids);
                }
            }
        });
    }

    @Override
    public void loadRecommendBottom(AutoProductRequest productRequest, ResultCallback2<AutoBottomBean> callback) {
        model.getRecommendBottom(productRequest, new BaseMaybeObserver<Response<AutoBottomBean>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<AutoBottomBean> data) {
                // The callback gets the data whenever the reply and the callback are both
                // non-null, even if the reply was unsuccessful. onRequestFinished runs after every
                // reply, whether or not the callback ran.
                if (isViewAttached() && callback != null && data != null) {
                    callback.onResult(data.getData());
                }
                onRequestFinished();
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                addDisposable(d);
            }
        });
    }
}
