/*
 * Presenter for the beauty store screen that passes each load request to a
 * BeautyStoresActionModelImpl and sends the results to the attached BeautyStoresActionView. Most
 * calls give the model a BaseMaybeObserver bound to this presenter. Coupon loading instead uses a
 * hand-written MaybeObserver that registers its subscription through addDisposable and calls
 * onRequestFinished itself. Annual-card loading runs in two steps: the model first reports a
 * member growth flag, and that flag decides which of two model calls carries the same arguments
 * and observer.
 */
package cn.DorteMex.Activity.beauty.mvp;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCardBean;
import cn.DorteMex.Activity.beauty.entity.BeautyConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyIndexModuleConfig;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.BeautyUserEnterpriseInfo;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

public class BeautyStoresActionPresenterImpl extends BasePresenter<BeautyStoresActionView> implements BeautyStoresActionPresenter {

    /**
     * Created once in the constructor and used by every load method; the presenter keeps no other
     * request state.
     */
    private BeautyStoresActionModel model;

    public BeautyStoresActionPresenterImpl(BaseCommonActivity activity) {
        // The same activity is passed for both model constructor parameters.
        model = new BeautyStoresActionModelImpl(activity, activity);

    }

    @Override
    public void loadBeautyIndexModuleConfig() {
        model.fetchIndexModuleConfig(new BaseMaybeObserver<BeautyIndexModuleConfig>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyIndexModuleConfig t) {
                view.onBeautyIndexModuleConfig(t);
            }
        });
    }

    @Override
    public void loadUserEnterpriseInfo(Activity activity) {
        model.fetchUserEnterpriseInfo(activity, new BaseMaybeObserver<BeautyUserEnterpriseInfo>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyUserEnterpriseInfo t) {
                view.onBeautyUserEnterpriseInfo(t);
            }
        });
    }

    @Override
    public void loadCouponData(final Activity activity, final String key, final StoreBeautify beautify) {
        // key and beautify are final because the callbacks below capture them and echo key and the
        // product pid back to the view, so it can match each response to its request.
        model.fetchCoupon(activity, key, beautify, new MaybeObserver<StoreCouponData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(StoreCouponData storeCouponData) {
                // The last argument is true for any strategy type other than exactly "Default",
                // including a null type; e.g. "SalesPromotion" gives true. onRequestFinished runs
                // whether or not the view is still attached.
                if (isViewAttached())
                    view.onCouponData(storeCouponData, key, beautify.getPid(),
                            !TextUtils.equals(beautify.getSalesStrategyType(), "Default"));
                onRequestFinished();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view still gets a callback, with null data but the same key, pid
                // and flag, so it can end its loading state for that product.
                if (isViewAttached()) view.onCouponData(null, key, beautify.getPid(),
                        !TextUtils.equals(beautify.getSalesStrategyType(), "Default"));
                onRequestFinished();
            }

            // An empty completion without a value calls neither the view nor onRequestFinished.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadBeautyConfig() {
        model.fetchBeautyConfig(new BaseMaybeObserver<BeautyConfig>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyConfig t) {
                // Failed network responses are dropped, so the view only receives configs from a
                // successful call.
                if (isNetSuccess)
                    view.getBeautyConfig(t);
            }
        });

    }

    @Override
    public void loadAnnualCard(final Activity activity, final String shopId, final String pid, final List<String> beautyShopId, final StoreCouponData storeBeautify) {
        // The observer is built before the flag lookup so that whichever annual-card request is
        // chosen reports to the same handler.
        BaseObserver<BeautyAnnualCardBean> observer = new BaseObserver<BeautyAnnualCardBean>() {
            @Override
            protected void onResponse(boolean isNetSuccess, BeautyAnnualCardBean t) {
                if (isViewAttached()) {
                    // Only the first element of the data list is shown. A failed call, a null
                    // body, or a null or empty list all become a null card, and storeBeautify is
                    // passed back unchanged in both cases.
                    if (isNetSuccess && t != null && t.getData() != null && !t.getData().isEmpty())
                        view.onBeautyAnnualCard(t.getData().get(0), storeBeautify);
                    else
                        view.onBeautyAnnualCard(null, storeBeautify);
                }
            }
        };

        // The model reports the flag through this lambda, and only then is the annual-card request
        // sent.
        model.fetchMemberGrowthFlag(needPermission -> dispatchCouponRequest(activity, shopId, pid, beautyShopId, storeBeautify, observer,needPermission));
    }

    private void dispatchCouponRequest(Activity activity, String shopId, String pid, List<String> beautyCategIds, StoreCouponData storeBeautify, BaseObserver<BeautyAnnualCardBean> observer,Boolean needPermission) {
        // needPermission is unboxed here, so the model must report a non-null flag; true selects
        // fetchAnnualCard, false selects submitAnnualCard.
        if (needPermission) {
            model.fetchAnnualCard(activity, shopId, pid, beautyCategIds, storeBeautify, observer);
        } else {
            model.submitAnnualCard(activity, shopId, pid, beautyCategIds, storeBeautify, observer);
        }
    }

    @Override
    public void commitOrder(BeautyHomeActivity mActivity, BeautyStores.ShopsEntity.ShopEntity shopEntity, final StoreCoupon mStoreCoupon, final StoreBeautify beautify) {
        model.commitOrder2(mActivity, shopEntity, mStoreCoupon, beautify, new BaseMaybeObserver<StoreOrderData>(this) {
            @Override
            protected void onResponse(boolean isNetSuccess, StoreOrderData t) {
                // The view receives the product price from beautify along with the coupon,
                // whatever isNetSuccess says.
                view.onCommitOrder(t, beautify.getPrice(), mStoreCoupon);
            }

            @Override
            protected void onErrorMessage(String message) {
                // Error messages go to an error dialog instead of onCommitOrder.
                view.onShowErrorDialog(message);
            }
        });

    }
}
