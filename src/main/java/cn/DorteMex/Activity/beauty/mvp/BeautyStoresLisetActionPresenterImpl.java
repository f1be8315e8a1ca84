/*
 * Presenter for the beauty store list fragment that asks its model for categories, hot categories,
 * areas, dialog data, store pages and coupon prices, and passes each result to the attached
 * BeautyStoresListView. Every request reports through a BaseMaybeObserver bound to this presenter,
 * and each callback checks isViewAttached before touching the view. Store list loading first
 * queries a switch from the model, and the boolean it reports picks between two list requests.
 * Coupon prices come back as one list and are regrouped into a map keyed by shop id before they
 * reach the view.
 */
package cn.DorteMex.Activity.beauty.mvp;

import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.entity.ShopProductsRequestData;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class BeautyStoresLisetActionPresenterImpl extends BasePresenter<BeautyStoresListView> implements BeautyStoresLisetActionPresenter {

    private BeautyStoresListActionActionModel model;

    public BeautyStoresLisetActionPresenterImpl(BaseCommonFragment fragment) {
        // The model gets the fragment and its context, and getContext is read only once, when the
        // presenter is constructed.
        model = new BeautyStoresListActionActionModelImpl(fragment, fragment.getContext());
    }

    @Override
    public void loadCategories() {

        model.loadCategories(new BaseMaybeObserver<BeautyCategories>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyCategories t) {
                // Failed responses are ignored, which leaves whatever categories the view already
                // shows.
                if (isNetSuccess && isViewAttached())
                    view.onCategoriesLoaded(t);

            }
        });

    }

    @Override
    public void loadDialogData(String shopClass, String note) {
        model.loadDialogData(shopClass, note, new BaseMaybeObserver<BeautyDialogData>(this) {
            // A null result is forwarded as null. isNetSuccess is not checked, so any non-null
            // object reaches the view as data.
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyDialogData t) {
                // With a detached view neither branch calls the view.
                if (t != null && isViewAttached())
                    view.onDialogData(t);
                else if (isViewAttached())
                    view.onDialogData(null);

            }
        });
    }

    @Override
    public void getHotBeautyCategories() {
        model.loadHotCategories(new BaseMaybeObserver<BeautyHotCategories>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyHotCategories t) {
                // As with categories, hot categories are forwarded only on success.
                if (isNetSuccess && isViewAttached())
                    view.onHotCategoriesLoaded(t);

            }
        });
    }

    @Override
    public void loadArea() {
        model.loadArea(new BaseMaybeObserver<BeautyArea>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyArea t) {
                // Area data goes to onAreaSelected, and only for a successful response.
                if (isNetSuccess && isViewAttached())
                    view.onAreaSelected(t);

            }
        });
    }

    @Override
    public void loadStoreList(String sid, String categories, List<FilterData> mFilterDatas, int currentIndex) {

        // Typed as a plain MaybeObserver so it can be handed to whichever list request
        // dispatchStoreList picks.
        MaybeObserver<BeautyStoreListDataBean> observer = new BaseMaybeObserver<BeautyStoreListDataBean>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyStoreListDataBean t) {
                if (isViewAttached())
                    view.onStoreListLoaded(t);
                // onRequestFinished runs even when the view has gone, so the presenter's request
                // bookkeeping still finishes.
                onRequestFinished();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

        };


        // The list request is sent only after the model reports the switch through this lambda.
        model.queryBeautySwitch(needPermission -> dispatchStoreList(sid, categories, mFilterDatas, currentIndex, observer,needPermission));


    }

    private void dispatchStoreList(String sid, String categories, List<FilterData> mFilterDatas, int currentIndex, MaybeObserver<BeautyStoreListDataBean> observer,Boolean needPermission) {
        // needPermission is unboxed, so a null switch value would throw. true requests through
        // loadMoreStoreList, false through loadStoreListData, with the same arguments.
        if (needPermission) {
            model.loadMoreStoreList(sid, categories, mFilterDatas, currentIndex, observer);
        } else {
            model.loadStoreListData(sid, categories, mFilterDatas, currentIndex, observer);
        }
    }

    @Override
    public void loadCouponPrices(ShopProductsRequestData data, final int[] positions) {
        model.loadCouponPrice(data, new BaseMaybeObserver<BeautyCouponPrice>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyCouponPrice t) {
                if (isViewAttached()) {
                    if (isNetSuccess) {
                        List<BeautyCouponPrice.BeautyCouponPriceEntity> result = t.getBeautyCouponPrice();
                        if (result != null && !result.isEmpty()) {
                            // Each shop id maps to its products list. If two entries share a shop
                            // id, e.g. two entries for shop 7, the later entry's products replace
                            // the earlier ones.
                            HashMap<Integer, List<BeautyCouponPrice.BeautyCouponPriceEntity.ProductsEntity>> priceHashMap = new HashMap<>();
                            for (BeautyCouponPrice.BeautyCouponPriceEntity item : result) {
                                priceHashMap.put(item.getShopId(), item.getProducts());
                            }
                            view.onCouponPrices(priceHashMap, positions);
                        } else {
                            // A null or empty list and a failed call both reach the view as a null
                            // map.
                            view.onCouponPrices(null, positions);
                        }
                    } else {
                        view.onCouponPrices(null, positions);
                    }
                }
            }
        });
    }
}
