/*
 * Presenter for a shopping-cart screen. Each public method checks its preconditions (login,
 * non-empty uid, attached view or a non-empty selection), sends one request through the cart API
 * built in the constructor, and its callback re-checks the view before pushing the result into it.
 * Some flows chain into others: moving the chosen items to favorites ends by deleting the same
 * items from the cart by their joined ids, and any cart modification reloads the cart detail in
 * refresh mode. Observers are built with this presenter, or register their Disposable through
 * addDisposable, so each subscription is tied to it. vehicleId and tid remember the last car seen.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.cart.contract.ShoppingCartContract.ShoppingCartPresenter;
import cn.DorteMex.Activity.cart.contract.ShoppingCartContract.ShoppingCartView;
import cn.DorteMex.Activity.shoppingcart.remote.ShoppingCartApi;
import cn.DorteMex.Activity.shoppingcart.remote.ShoppingCartApiImpl;
import cn.DorteMex.Activity.home.repository.UserFeedsRepository;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailBean;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartAccountBean;
import cn.DorteMex.Activity.shoppingcar.bean.ModifyCartBean;
import cn.DorteMex.Activity.shoppingcar.bean.MoveToCollectEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ShoppingCartPresenterImpl extends BasePresenter<ShoppingCartView>
    implements ShoppingCartPresenter {

    /**
     * Starts at a non-empty marker so that the first refreshVehicle call with no car or no login
     * reports a change.
     */
    private String vehicleId = "-100";
    private String tid = "-100";
    private boolean hasLoaded = false;
    /**
     * The single API instance, created once in the constructor from the lifecycle provider; every
     * cart request in this class goes through it.
     */
    private ShoppingCartApi cartRepository;

    public ShoppingCartPresenterImpl(LifecycleBinder<CommonViewEvent> lifecycleProvider) {
        cartRepository = new ShoppingCartApiImpl(lifecycleProvider);
    }

    /**
     * Records the identity of the current car and returns whether it differs from the last
     * recorded one. When logged out or with no car, both fields are cleared to null, and a change
     * is reported only if either held a non-empty value. Example: first call while logged out,
     * where "-100" is not empty, returns true and nulls both fields; the next such call returns
     * false.
     */
    private boolean refreshVehicle() {
        boolean isLogin = UserUtil.getInstance().isLogin();
        if (!isLogin) {
            boolean diff = !TextUtils.isEmpty(vehicleId) || !TextUtils.isEmpty(tid);
            vehicleId = null;
            tid = null;
            return diff;
        }
        boolean diff = true;
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar() != null
            ? ModelsManager.getInstance().getCurrentCar()
            : ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            // With a car present, a change in either id counts; stored "-100" against a car whose
            // vehicle id is "123" gives true.
            diff = !TextUtils.equals(vehicleId, car.getVehicleID()) || !TextUtils.equals(tid, car.getTID());
            vehicleId = car.getVehicleID();
            tid = car.getTID();
        } else {
            diff = !TextUtils.isEmpty(vehicleId) || !TextUtils.isEmpty(tid);
            vehicleId = null;
            tid = null;
        }
        return diff;
    }

    @Override
    public void checkoutCart() {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        List<CartDetailsEntity> chosenList = view.getChosenList();
        if (chosenList == null || chosenList.isEmpty()) {
            return;
        }
        // Each chosen item id is followed by a comma, so ids 11 and 12 build "11,12,".
        StringBuilder sb = new StringBuilder();
        for (CartDetailsEntity entity : chosenList) {
            sb.append(entity.getItemId()).append(",");
        }
        String itemIds = sb.toString();
        // the result is not used, so the ids are sent with their trailing comma
        itemIds.substring(0, itemIds.length() - 1);
        view.processCheckingAccount(true);
        cartRepository.checkCartAccount2(itemIds, new BaseMaybeObserver<CheckCartAccountBean>(
            this, true) {
            @Override
            protected void onResponse(boolean success, CheckCartAccountBean data) {
                // The checking indicator is turned off first, before the null and success checks,
                // so it is cleared for any response that reaches this callback.
                view.processCheckingAccount(false);
                if (data == null || !data.isSuccessful()) {
                    return;
                }
                // Passing verification lets the view proceed; otherwise the server's limit text is
                // shown in a tip dialog.
                if (data.isVerifyPass()) {
                    view.processAccountVerifyPass();
                } else {
                    view.showTipDialog(data.getLimitInfo());
                }
            }
        });
    }

    @Override
    public void moveItemToFavorites(String uid, String pid, String vid, String activityId,
        String itemId) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        cartRepository.takeCollectionProducts2(uid, pid, vid, activityId, new BaseMaybeObserver<
            Response>(this) {
            @Override
            protected void onResponse(boolean success, Response data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data != null && data.isSuccessful()) {
                    view.showToast("移入成功");
                }
            }
        });
    }

    @Override
    public void loadCartDetail(final boolean refresh, final boolean showDialog) {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        cartRepository.getCartDetail(new BaseMaybeObserver<CartDetailBean>(this, showDialog) {

            @Override
            protected void onResponse(boolean success, CartDetailBean data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    return;
                }
                if (refresh) {
                    view.processShoppingCartRefresh(data.getCartDetail());
                } else {
                    view.processShoppingCartInit(data.getCartDetail());
                }
            }
        });
    }

    @Override
    public void cleanShoppingCart(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        cartRepository.cleanShoppingCart2(uid, new BaseMaybeObserver<BaseBean>(this) {
            @Override
            protected void onResponse(boolean success, BaseBean data) {

            }
        });
    }

    @Override
    public void loadUserFeeds(UserFeedsReq param) {
        if (param == null) {
            return;
        }
        UserFeedsRepository userFeedsApi = new UserFeedsRepository(TuHuApplication.getInstance());
        userFeedsApi.getUserFeeds(param).subscribe(new BaseObserver<UserFeedsData>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            protected void onResponse(boolean success, UserFeedsData data) {
                if (view == null) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    view.processRecommendError();
                    return;
                }
                view.processRecommendSuccess(data.getUserRecommendFeed());
            }
        });
    }

    @Override
    public void loadColorSize(String pid, String aid) {
        cartRepository.getColorSize2(pid, aid, new BaseMaybeObserver<ColorSizeData>(this) {
            @Override
            protected void onResponse(boolean success, ColorSizeData data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    view.showToast("网络不给力, 请稍后重试!");
                    return;
                }
                view.processColorSizeSuccess(data);
            }
        });
    }

    @Override
    public void moveChosenToFavorites(String uid) {
        if (TextUtils.isEmpty(uid) || !isViewAttached()) {
            return;
        }
        List<CartDetailsEntity> chosenList = view.getChosenList();
        if (chosenList == null || chosenList.isEmpty()) {
            return;
        }
        // Declared final because the success callback below reads it to delete the same items.
        final StringBuilder sb = new StringBuilder();
        List<MoveToCollectEntity> addDetailList = new ArrayList<>();
        for (CartDetailsEntity entity : chosenList) {
            sb.append(entity.getItemId()).append(",");
            MoveToCollectEntity collectEntity = new MoveToCollectEntity("1");
            // safeString guards null parts, and the product id combines pid and vid with a pipe,
            // for example pid "P1" and vid "V2" give "P1|V2".
            collectEntity.setProductId(StringUtils.safeString(entity.getPid()) + "|"
                + StringUtils.safeString(entity.getVid()));
            collectEntity.setFlashSaleId(StringUtils.safeString(entity.getActivityId()));
            addDetailList.add(collectEntity);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("addDetailList", addDetailList);
        // The request body has the form {"addDetailList":[...]}.
        String json = JsonUtil.toJson(map);
        cartRepository.moveListToCollection2(json, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean success, Response data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    return;
                }
                view.showToast("移入成功");
                // Removal runs only after a successful move and passes selected=true, so the view
                // treats the deleted items as the chosen ones.
                removeFromCart(sb.toString(), true);
            }
        });
    }

    @Override
    public void removeFromCart(String itemIds, final boolean selected) {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        cartRepository.deleteShoppingCart2(itemIds, new BaseMaybeObserver<BaseBean>(this) {
            @Override
            protected void onResponse(boolean success, BaseBean data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    return;
                }
                view.processDeleteCartSuccess(selected);
            }
        });
    }

    @Override
    public void modifyShoppingCart(String params) {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        cartRepository.modifyCartItems(params, new BaseMaybeObserver<ModifyCartBean>(
            this) {

            @Override
            protected void onResponse(boolean success, ModifyCartBean data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    loadCartDetail(true, false);
                    return;
                }
                view.showToast("修改成功");
                loadCartDetail(true, true);
            }

            @Override
            protected void onErrorMessage(String errorMessage) {
                view.showTipDialog(errorMessage);
            }
        });
    }

    @Override
    public void loadCarAdProduct(String pid, String vid, final boolean badCartProduct) {
        cartRepository.getProductDetail2(pid, vid, new BaseMaybeObserver<CarAdProduct>(this) {
            @Override
            protected void onResponse(boolean success, CarAdProduct data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data == null || !data.isSuccessful()) {
                    return;
                }
                CarAdProductEntity productEntity = data.getProductEntity();
                if (productEntity == null) {
                    return;
                }
                view.processProductDetailSuccess(productEntity, data.getFlashSale(), badCartProduct);
            }
        });
    }

    @Override
    public void loadDeliveryFee(String province, String city, String district,
        List<String> pids) {
        cartRepository.getGradeDeliveryFee2(province, city, district, pids, new BaseObserver<
            ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onResponse(boolean success, ResponseBody responseBody) {
                if (responseBody == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                try {
                    // string() reads the whole body, which OkHttp allows only once.
                    String string = responseBody.string();
                    JSONObject json = new JSONObject(string);
                    if (json.has("Data")) {
                        JSONObject dataObject = json.getJSONObject("Data");
                        if (!dataObject.has("DeliveryFeeInfo")
                            || dataObject.isNull("DeliveryFeeInfo")) {
                            return;
                        }
                        JSONObject deliveryFeeInfo = dataObject.getJSONObject("DeliveryFeeInfo");
                        // Price is read as a string and then parsed; if the key is missing,
                        // getString throws a JSONException, which the catch below prints.
                        double deliveryFee = StringUtils.parseDouble(deliveryFeeInfo.getString("Price"));
                        // The free-shipping pids come from Data itself, not from DeliveryFeeInfo.
                        List<String> freeShippingPids = JsonWrapper.getStringList(dataObject, "FreeShippingPids");
                        view.processPostageFreePrice(deliveryFee, freeShippingPids);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
