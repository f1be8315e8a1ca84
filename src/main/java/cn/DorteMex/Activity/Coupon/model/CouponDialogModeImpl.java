/*
 * Fetches coupon data through Retrofit services and reports it through ResultCallback, with every
 * request tied to the hosting dialog fragment. Each method builds a CouponService call on a
 * RetrofitManager instance chosen by an integer. It subscribes on the io scheduler, ends the
 * stream when the fragment reaches DESTROY, and observes on the Android main thread. The five list
 * methods also route the stream through replay with a CustomFunction built from the fragment's
 * activity, and report through BaseObserver. The two single-result methods use a plain Observer
 * that forwards errors. A null fragment makes any method return before a request is made.
 */
package cn.DorteMex.Activity.Coupon.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.ui.TuHuStateManager;

import com.android.tuhukefu.callback.ResultCallback;
import com.android.tuhukefu.utils.JsonUtils;
import com.core.android.CoreApplication;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

public class CouponDialogModeImpl implements CouponDialogModel {

    /**
     * Holds the battery host flag copied from TuHuStateManager on each loadBatteryCoupons call. It
     * is written and read only there, and each call overwrites it.
     */
    int hostType;

    @Override
    public void loadCouponListByRequest(BaseRxV4DialogFragment fragment, CouponListRequestBean bean, final ResultCallback<List<CouponBean>> resultCallback) {
        // Without a fragment there is no lifecycle to bind to and no activity for CustomFunction,
        // so the call returns and resultCallback is never invoked.
        if (fragment == null) return;
        // The request bean is turned into a body by JsonUtils.toRequestBody. Because subscribeOn
        // comes first and observeOn last, the network call runs on io and the callback runs on the
        // main thread. The DESTROY binding ends the stream, so no callback follows a destroyed
        // fragment.
        RetrofitManager.getInstance(1).createService(CouponService.class)
                .getCouponListByPids(JsonUtils.toRequestBody(bean))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CouponListResponseBean bean) {
                        // Only a successful, non-null response reaches onSuccess with its coupon
                        // list; any other outcome calls neither method of resultCallback here.
                        if (isSuccess && bean != null) {
                            resultCallback.onSuccess(bean.getCoupons());
                        }
                    }
                });

    }

    @Override
    public void loadMaintenanceCouponList(BaseRxV4DialogFragment fragment, String packageType, final ResultCallback<List<CouponBean>> resultCallback) {
        if (fragment == null) return;
        // The query map carries packageType plus the current userId, read with the application
        // context rather than the fragment's.
        Map<String, String> map = ApiHelper.newMap("packageType", packageType);
        map.put("userId", UserUtil.getInstance().getUserId(CoreApplication.application));
        // This list comes from RetrofitManager instance 8, while the other list calls use instance
        // 1 or 10.
        RetrofitManager.getInstance(8)
                .<CouponService>createService(CouponService.class)
                .getMaintenanceCouponListFormNewHost(map)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CouponListResponseBean bean) {
                        // As in the other list calls, a failed or empty response leaves the caller
                        // with no callback at all.
                        if (isSuccess && bean != null) {
                            resultCallback.onSuccess(bean.getCoupons());
                        }
                    }
                });
    }


    @Override
    public void loadMaintenanceCoupon(BaseRxV4DialogFragment fragment, String ruleId, final ResultCallback<BaseBean> resultCallback) {
        if (fragment == null) return;
        // The ruleId is sent under the key getRuleId. Unlike loadCouponByRuleGuid, this request
        // also carries userId.
        Map<String, String> map = ApiHelper.newMap("getRuleId", ruleId);
        map.put("userId", UserUtil.getInstance().getUserId(CoreApplication.application));
        // The same map object goes to ApiHelper.putAndCreateService, together with a
        // channel/Android pair and instance 8, and then to the request itself. Any entry the
        // helper adds is therefore sent too.
        ApiHelper.putAndCreateService(map, "channel", "Android", 8, CouponService.class)
                .getMaintenanceCouponFormNewHost(map)
                .subscribeOn(Schedulers.io())
                .compose(fragment.<BaseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // Only non-null beans reach onSuccess; errors reach onError.
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null) {
                            resultCallback.onSuccess(baseBean);
                        }
                    }

                    // The Disposable is not kept; the DESTROY binding is what ends the
                    // subscription.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable becomes the cause of a new Exception because
                        // ResultCallback.onError accepts only Exception.
                        resultCallback.onError(new Exception(e));
                    }

                    // Nothing happens on completion. A stream cut short by the DESTROY binding
                    // also ends here, without any result being delivered.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends no parameters; like the other list calls, it reports coupons only on a successful,
     * non-null response.
     */
    @Override
    public void loadShoppingCartCoupons(BaseRxV4DialogFragment fragment, final ResultCallback<List<CouponBean>> resultCallback) {
        if (fragment == null) return;
        RetrofitManager.getInstance(1).createService(CouponService.class)
                .getShoppingCartCouponList()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CouponListResponseBean bean) {
                        if (isSuccess && bean != null) {
                            resultCallback.onSuccess(bean.getCoupons());
                        }
                    }
                });
    }

    @Override
    public void loadBatteryCoupons(BaseRxV4DialogFragment fragment, PostJasonData data, final ResultCallback<List<CouponBean>> resultCallback) {
        if (fragment == null) return;
        // The flag is read again on every call, so a change since the last request takes effect.
        // With batteryHostType 1 the request goes to instance 10; with 0 or any other value it
        // goes to instance 1.
        hostType = TuHuStateManager.batteryHostType;
        // The state flag selects which host serves battery coupons
        RetrofitManager.getInstance(hostType == 1 ? 10 : 1)
                .createService(CouponService.class)
                .getBatteryCouponList(JsonUtils.toRequestBody(data))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CouponListResponseBean bean) {
                        if (isSuccess && bean != null) {
                            resultCallback.onSuccess(bean.getCoupons());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadBatteryCoupons, but always uses instance 1, and the
     * PostJasonData is serialized by JsonUtils.toRequestBody.
     */
    @Override
    public void loadGlassCoupons(BaseRxV4DialogFragment fragment, PostJasonData data, final ResultCallback<List<CouponBean>> resultCallback) {
        if (fragment == null) return;
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getGlassCouponList(JsonUtils.toRequestBody(data))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CouponListResponseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CouponListResponseBean bean) {
                        if (isSuccess && bean != null) {
                            resultCallback.onSuccess(bean.getCoupons());
                        }
                    }
                });
    }


    @Override
    public void loadCouponByRuleGuid(BaseRxV4DialogFragment fragment, String ruleGuid, final ResultCallback<BaseBean> resultCallback) {
        if (fragment == null) return;
        // The rule GUID is sent under the key GetRuleGUID, with no userId entry.
        HashMap<String, String> map = ApiHelper.newMap("GetRuleGUID", ruleGuid);
        // No replay step and no BaseObserver are used here, so the raw BaseBean is delivered
        // without a success check.
        RetrofitManager.getInstance(1)
                .createService(CouponService.class)
                .getCoupon(map)
                .subscribeOn(Schedulers.io())
                .compose(fragment.<BaseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    // Errors are passed on, so the caller hears when the claim fails.
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null) {
                            resultCallback.onSuccess(baseBean);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Wrapping keeps the original Throwable as the cause, so the caller can
                        // inspect it.
                        resultCallback.onError(new Exception(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
