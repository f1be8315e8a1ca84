/*
 * Presenter that turns cart screen actions into repository calls and hands results back to the
 * attached view. Each cart request gets a BaseMaybeObserver built with this presenter, and each
 * callback returns early once the view is no longer attached. Several flows chain into one
 * another: moving items to favorites deletes them from the cart on success, a successful batch
 * edit reloads the cart list, and a passed checkout check claims the chosen coupon before telling
 * the view it may submit. Most methods do nothing unless the user is logged in or an access token
 * is given. The recommendation feed uses its own repository and registers its subscription through
 * addDisposable.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.repository.UserFeedsRepository;
import cn.DorteMex.Activity.cart.contract.ShoppingCartContract;
import cn.DorteMex.Activity.cart.contract.UnifyCartContract;
import cn.DorteMex.Activity.shoppingcart.remote.UnifyCartRepository;
import cn.DorteMex.Activity.shoppingcart.remote.UnifyCartRepositoryImpl;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.LimitItem;
import cn.DorteMex.Activity.shoppingcar.bean.MoveToCollectEntity;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartData;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

/**
 * 购物车相关接口
 */
public class UnifyShoppingCartPresenterImpl extends BasePresenter<UnifyCartContract.UnifyCartView> implements ShoppingCartContract.Presenter {
    private static final String cartNetTag = "cart_net";
    /**
     * Built once in the constructor from the screen's event provider; every cart request below
     * goes through this single instance.
     */
    private UnifyCartRepository cartRepository;

    public UnifyShoppingCartPresenterImpl(LifecycleBinder<CommonViewEvent> eventProvider) {
        cartRepository = new UnifyCartRepositoryImpl(eventProvider);
    }

    /**
     * 移入成功后从购物车删除对应商品
     */
    @Override
    public void moveToCart(String accessToken, String pid, String amount, String aid, final String itemId) {
        // An empty token ends the call with no request and no feedback to the view.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        cartRepository.addCollectionProducts(accessToken, pid, amount, aid, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean success, Response baseBean) {
                if (!isViewAttached() || baseBean == null) {
                    return;
                }
                // Only a successful add removes the item. The single item id is wrapped in a list
                // and deleted with fromMove false, so the view later gets
                // processDeleteCartSuccess(1, false).
                if (baseBean.isSuccessful()) {
                    view.showToast("移入成功");
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(itemId);
                    deleteCartItems(ids, false);
                }
            }
        });

    }

    /**
     * 颜色尺寸列表
     */
    @Override
    public void loadColorSize(String pid, String activityId) {
        cartRepository.getColorSize(pid, activityId, new BaseMaybeObserver<Response<ColorSizeData>>(this) {
            @Override
            protected void onResponse(boolean success, Response<ColorSizeData> colorSizeData) {
                if (!isViewAttached()) {
                    return;
                }

                // A null or failed response falls through to the network toast, and so does
                // success with null data passed on as-is.
                if (colorSizeData != null && colorSizeData.isSuccessful()) {
                    view.processColorSizeSuccess(colorSizeData.getData());
                    return;
                }

                view.showToast("网络不给力, 请稍后重试!");
            }
        });
    }

    /**
     * 删除购物车商品
     */
    @Override
    public void deleteCartItems(List<String> itemIds, boolean fromMove) {
        // When logged out, the call returns without any callback, so the view gets no delete
        // result.
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        cartRepository.deleteCartItems2(itemIds, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean success, Response baseBean) {
                if (!isViewAttached() || baseBean == null) {
                    return;
                }
                if (baseBean.isSuccessful()) {
                    // The count reported is the size of the requested list, not a count confirmed
                    // by the server; deleting three ids gives processDeleteCartSuccess(3,
                    // fromMove). moveToCart passes false for fromMove and moveChosenToCollect
                    // passes true.
                    view.processDeleteCartSuccess(itemIds.size(), fromMove);
                }
            }
        });
    }

    /**
     * 批量修改购物车商品
     */
    @Override
    public void modifyCartGoods(List<UnifyCartEntity> goodsList) {
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        cartRepository.modifyCartItemInfo2(goodsList, new BaseMaybeObserver<Response<BaseResponseBean>>(this) {
            @Override
            protected void onErrorMessage(String msg) {
                // Error messages from the observer go straight to the tip dialog, with the same
                // false flag as a business failure.
                view.showUnifyTipDialog(msg, false);
            }

            @Override
            protected void onResponse(boolean success, Response<BaseResponseBean> modifyCartBean) {
                if (!isViewAttached() || modifyCartBean == null) {
                    return;
                }
                // Success has two levels: the transport response and the business flag in the
                // data. If the business flag fails, the dialog shows the server message, or an
                // empty string when data or message is null. If the transport fails, nothing is
                // shown.
                if (modifyCartBean.isSuccessful()) {
                    if (modifyCartBean.getData() != null && modifyCartBean.getData().isSuccess()) {
                        view.unifyModifySuccess();
                        // Reloads the whole cart with the loading indicator turned on, so the list
                        // shows the edited quantities and specs.
                        loadCartList(true);
                    } else {
                        view.showUnifyTipDialog(modifyCartBean.getData() != null
                                ? StringUtils.nullToEmpty(modifyCartBean.getData().getMessage()) : "", false);
                    }
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    @Override
    public void receiveCoupon(String ruleGuId, List<UnifyCartEntity> goodsList) {
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        // Only a failed claim reaches the user, as a toast; a successful claim is silent.
        cartRepository.receiveCoupon(ruleGuId, goodsList, new BaseMaybeObserver<Response<CartCouponResponse>>(this, true) {
            @Override
            protected void onResponse(boolean isSuccessful, Response<CartCouponResponse> response) {
                if (!isViewAttached() || response == null) {
                    return;
                }
                if (response.isSuccessful() && response.getData() != null) {
                    CartCouponResponse cartCouponResponse = response.getData();
                    if (!cartCouponResponse.isSuccess()) {
                        view.showToast(StringUtils.nullToEmpty(cartCouponResponse.getReceiveMessage()));
                    }
                }
            }
        });
    }

    /**
     * 猜你喜欢
     */
    @Override
    public void loadDradeRex(UserFeedsReq userFeedsReq) {
        if (userFeedsReq == null) {
            return;
        }
        // A new feed repository is built on each call, and its stream is subscribed here, not
        // through the cart repository.
        new UserFeedsRepository(TuHuApplication.getInstance())
                .getUserFeeds(userFeedsReq).subscribe(new BaseObserver<UserFeedsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is handed to the presenter through addDisposable.
                addDisposable(d);
            }

            @Override
            protected void onResponse(boolean success, UserFeedsData userFeedsData) {
                // This observer is not created with the presenter. It checks only that the view
                // reference is non-null, not that it is attached.
                if (view == null) {
                    return;
                }
                // Null or unsuccessful feed data goes to processDradeRexError, so the view always
                // gets one of the two callbacks.
                if (userFeedsData != null && userFeedsData.isSuccessful()) {
                    view.processDradeRexSuccess(userFeedsData.getUserRecommendFeed());
                } else {
                    view.processDradeRexError();
                }
            }
        });
    }

    /**
     * 移入收藏
     */
    @Override
    public void moveChosenToCollect(String accessToken) {
        // The view must be attached because the items to move come from its chosen list.
        if (TextUtils.isEmpty(accessToken) || !isViewAttached()) {
            return;
        }
        List<UnifyCartEntity> goodsList = view.getChosenList();
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        StringBuilder productIds = new StringBuilder();
        //移入收藏后从购物车删除
        final List<String> ids = new ArrayList<>();
        List<MoveToCollectEntity> collectEntities = new ArrayList<>();
        for (UnifyCartEntity unifyCartEntity : goodsList) {
            ids.add(unifyCartEntity.getItemId());
            productIds.append(unifyCartEntity.getItemId()).append(",");

            // Each chosen item becomes one entry built with "1". A null pid or activity id is sent
            // as an empty string, not as null.
            MoveToCollectEntity collectEntity = new MoveToCollectEntity("1");
            collectEntity.setProductId(StringUtils.nullToEmpty(unifyCartEntity.getPid()));
            collectEntity.setFlashSaleId(StringUtils.nullToEmpty(unifyCartEntity.getActivityId()));
            collectEntities.add(collectEntity);
        }
        Map<String, Object> resultMap = new HashMap<>();
        // The request body is a JSON object whose only key, "addDetailList", holds the array of
        // entries.
        resultMap.put("addDetailList", collectEntities);
        cartRepository.moveToCollection(JsonUtil.toJson(resultMap), new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean success, Response baseBean) {
                if (!isViewAttached() || baseBean == null) {
                    return;
                }
                if (baseBean.isSuccessful()) {
                    view.showToast("移入成功");
                    // fromMove true tells the view that this delete follows a move to favorites.
                    deleteCartItems(ids, true);
                }
            }
        });
    }

    /**
     * 购物车列表数据
     */
    @Override
    public void loadCartList(boolean toggleLoading) {
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }

        // toggleLoading is passed to the observer; modifyCartGoods reloads with true.
        cartRepository.getCartListData2(new BaseMaybeObserver<Response<ShoppingCartData>>(this, toggleLoading) {

            @Override
            protected void onResponse(boolean success, Response<ShoppingCartData> cartDetailBean) {
                if (!isViewAttached()) {
                    return;
                }
                // A failed or null response is ignored, so the view keeps showing the previous
                // list.
                if (cartDetailBean != null && cartDetailBean.isSuccessful()) {
                    view.processCartListData(cartDetailBean.getData());
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 单个商品详情
     */
    @Override
    public void loadAdProductDetail(String itemId, String aid, int amount, boolean isRequestModule) {

        // This call needs no login. isRequestModule is not sent to the server; it is only passed
        // back to the view with the result.
        cartRepository.getProductDetail(itemId, aid, amount, new BaseMaybeObserver<Response<CarAdProduct>>(this) {
            @Override
            protected void onResponse(boolean success, Response<CarAdProduct> carAdProductResponse) {

                if (!isViewAttached() || carAdProductResponse == null) {
                    return;
                }

                if (carAdProductResponse.isSuccessful() && carAdProductResponse.getData() != null) {
                    CarAdProductEntity productEntity = carAdProductResponse.getData().getProductEntity();
                    // A response without a product entity is dropped silently, with no error
                    // callback.
                    if (productEntity == null) {
                        return;
                    }
                    view.processProductDetailSuccess(productEntity, carAdProductResponse.getData().getFlashSale(), carAdProductResponse.getData().getPriceModule(), isRequestModule);
                }
            }
        });

    }

    /**
     * 跳转结算
     */
    @Override
    public void checkCartAccount(final List<UnifyCartEntity> goodsList, final String couponRuleGuId) {
        if (!UserUtil.getInstance().isLoggedIn() || !isViewAttached()) {
            return;
        }
        // Marks checkout as in progress before the request; the first line of the callback clears
        // it whatever the result.
        this.view.processCheckingAccount(true);
        cartRepository.checkCartBeforeSubmit2(goodsList, new BaseMaybeObserver<Response<CheckCartData>>(this, true) {
            @Override
            protected void onResponse(boolean success, Response<CheckCartData> checkCartAccountBean) {
                view.processCheckingAccount(false);
                if (checkCartAccountBean != null && checkCartAccountBean.isSuccessful() && checkCartAccountBean.getData() != null) {
                    if (checkCartAccountBean.getData().isSuccess()) {
                        // The coupon claim is started but not awaited, and canSubmit fires right
                        // after it. A failed claim appears later only as a toast from
                        // receiveCoupon.
                        if (!StringUtils.isEmpty(couponRuleGuId)) {
                            receiveCoupon(couponRuleGuId, goodsList);
                        }
                        view.canSubmit();
                    } else if (checkCartAccountBean.getData().getLimitItem() != null) {
                        LimitItem limitItem = checkCartAccountBean.getData().getLimitItem();
                        view.showUnifyTipDialog(limitItem.getLimitInfo(), true);
                    }
                }
            }
        });
    }

    /**
     * 选中商品列表数据
     */
    @Override
    public void loadSelectedCartList(List<UnifyCartEntity> goodsList) {
        if (!UserUtil.getInstance().isLoggedIn()) {
            return;
        }
        cartRepository.getSelectedCartListData2(goodsList, new BaseMaybeObserver<Response<ShoppingCartData>>(this, true) {
            @Override
            protected void onResponse(boolean success, Response<ShoppingCartData> shoppingCartDataResponse) {
                if (!isViewAttached() || shoppingCartDataResponse == null) {
                    return;
                }
                // Success with null data is passed through to the view unchanged.
                if (shoppingCartDataResponse.isSuccessful()) {
                    view.processSelectedCartListData(shoppingCartDataResponse.getData());
                }
            }
        });
    }
}
