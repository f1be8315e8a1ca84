/*
 * Fetches person-center data through Retrofit services and delivers each result to an ApiCallback.
 * Two chain styles are used. Most queries run on the io scheduler, pass through replay(new
 * CustomFunction<>(activity)), are bound to the fragment's DESTROY event, observe on the main
 * thread and end in a BaseObserver. The floating, birthday and page-config queries instead use
 * BaseObserverSchedulers.applySchedulers with a BaseProductObserver whose onError is mapped to a
 * default value. Every callback call made here is onSuccess, with null or false standing for a
 * failure, so callers' onFailure is not reached from this class.
 */
package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherData;
import cn.DorteMex.Activity.MyPersonCenter.domain.BeautyWeatherModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.BirthdayPopupImage;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterConfigs;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterFloatings;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterQuantityBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterUserGrade;
import cn.DorteMex.Activity.MyPersonCenter.domain.Vip;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;

import com.android.tuhukefu.callback.ApiCallback;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.MemberCenterService;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.http.RetrofitManager;

import cn.DorteMex.util.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonCenterModelImpl implements PersonCenterModel {

    /**
     * Supplies the activity for CustomFunction and the observers, and the lifecycle for
     * bindUntilEvent; getActivity() is read when each request is built, not when it answers.
     */
    private BaseRxFragment fragment;

    /**
     * Package-private, so only code in this package, such as PersonCenterPresenterImpl, creates
     * it.
     */
    PersonCenterModelImpl(BaseRxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestPlusInfo(ApiCallback<MemberPlusInfo> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class).getPlusInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberPlusInfo>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, MemberPlusInfo memberPlusInfo) {
                        // isSuccessful is not checked; the caller receives the body as the
                        // observer delivers it and has to cope with a null or failed answer.
                        callback.onSuccess(memberPlusInfo);
                    }
                });
    }

    @Override
    public void requestVipInfo(ApiCallback<Boolean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MemberCenterService.class).getVipInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Vip>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, Vip vip) {
                        // A failed call or a missing body is reported as false rather than through
                        // onFailure, so the caller sees it as "not VIP".
                        if (isSuccessful && vip != null) {
                            callback.onSuccess(vip.isVip());
                        } else {
                            callback.onSuccess(false);
                        }
                    }
                });
    }

    @Override
    public void requestQuantityBean(ApiCallback<PersonCenterQuantityBean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class).getQuantityBean()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PersonCenterQuantityBean>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, PersonCenterQuantityBean personCenterQuantityBean) {
                        // Forwarded without checking isSuccessful, as in requestPlusInfo.
                        callback.onSuccess(personCenterQuantityBean);
                    }
                });
    }

    @Override
    public void requestUserFeeds(UserFeedsReq req, ApiCallback<UserFeedsData> callback) {
        // Sends the request as a JSON body built from req.toString(); bound to the fragment's
        // DESTROY event, so no callback fires after the fragment is destroyed.
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        // req must be non-null. Its toString() is sent as the raw JSON body, so that method
        // determines what goes over the wire.
        RequestBody body = RequestBody.create(parse, req.toString());
        // Uses getInstance(13) rather than 1, and leaves out the replay(CustomFunction) step that
        // the other BaseObserver chains include.
        RetrofitManager.getInstance(13)
                .createService(HomeService.class)
                .getGuessULikeFeeds(body)
                .subscribeOn(Schedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, UserFeedsData result) {
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void dislikeRecommendProduct(String productId, String abtestId) {
        // There is no callback: the answer is parsed into a RecommendProductList and dropped, and
        // this chain has no bindUntilEvent step.
        RetrofitManager.getInstance(1)
                .createService(RecommendProductService.class)
                .dislikeRecommendProduct(productId, abtestId)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(fragment.getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RecommendProductList>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, RecommendProductList data) {
                        // do nothing
                    }
                });
    }

    @Override
    public void requestFloatings(String floatPosition, ApiCallback<PersonCenterFloatings> callback) {
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class)
                .getPersonCenterFloating(floatPosition)
                .compose(BaseObserverSchedulers.applySchedulers(fragment.getActivity()))
                .subscribe(new BaseProductObserver<PersonCenterFloatings>(fragment.getActivity(), false) {
                    @Override
                    protected void onResponse(PersonCenterFloatings floatings) {
                        callback.onSuccess(floatings);
                    }

                    @Override
                    protected void onError(String message) {
                        // An error is delivered as onSuccess(null), the same value as an empty
                        // answer, and the presenter treats it as "no floating".
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void requestBirthdayReward(ApiCallback<Boolean> callback) {
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class)
                .getBirthdayReward("5")
                .compose(BaseObserverSchedulers.applySchedulers(fragment.getActivity()))
                .subscribe(new BaseProductObserver<BaseBean>(fragment.getActivity(), false) {
                    @Override
                    protected void onResponse(BaseBean baseBean) {
                        // The caller receives only the BaseBean's success flag; an error becomes
                        // false in onError below.
                        callback.onSuccess(baseBean.isSuccessful());
                    }

                    @Override
                    protected void onError(String message) {
                        callback.onSuccess(false);
                    }
                });
    }

    @Override
    public void requestUserData(ApiCallback<UserData> callback) {
    }

    @Override
    public void requestBirthdayPopup(ApiCallback<BirthdayPopupImage> callback) {
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class).getBirthdayPopup()
                .compose(BaseObserverSchedulers.applySchedulers(fragment.getActivity()))
                .subscribe(new BaseProductObserver<BirthdayPopupImage>(fragment.getActivity(), false) {
                    @Override
                    protected void onResponse(BirthdayPopupImage birthdayPopupImage) {
                        callback.onSuccess(birthdayPopupImage);
                    }

                    @Override
                    protected void onError(String message) {
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void requestPageConfigs(ApiCallback<PersonCenterConfigs> callback) {
        // Sends the fixed arguments "Android" and "member" on every call. Unlike the other
        // BaseProductObserver calls here, this one passes true as the observer's second argument.
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class).getPageConfigs("Android", "member")
                .compose(BaseObserverSchedulers.applySchedulers(fragment.getActivity()))
                .subscribe(new BaseProductObserver<PersonCenterConfigs>(fragment.getActivity(), true) {
                    @Override
                    protected void onResponse(PersonCenterConfigs response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    protected void onError(String message) {
                        // An error maps to null, which the presenter handles the same way as an
                        // unsuccessful answer.
                        callback.onSuccess(null);
                    }
                });
    }

    @Override
    public void requestUserGrade(ApiCallback<PersonCenterUserGrade> callback) {
        RetrofitManager.getInstance(1)
                .createService(MyCenterService.class).getUserGradeInfo()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PersonCenterUserGrade>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, PersonCenterUserGrade grade) {
                        callback.onSuccess(grade);
                    }
                });
    }

    @Override
    public void requestBeautyWeather(String cityName,
                                     String provinceName,
                                     ApiCallback<BeautyWeatherModule> callback) {
        // Builds the body {"apiVersion": "6.13.5", "channel": "Android", "postData": {"cityName":
        // ..., "provinceName": ...}}, so the two names passed in are nested under postData and the
        // fixed version and channel sit at the top level.
        HashMap<String, Object> body = StringUtils.hashMapOf(
                "apiVersion", "6.13.5",
                "channel", "Android");
        HashMap<String, Object> postData = StringUtils.hashMapOf(
                "cityName", cityName,
                "provinceName", provinceName);
        body.put("postData", postData);
        RequestBody requestBody = StringUtils.createRequestBody(body,
                MediaType.parse("application/json; charset=utf-8"));
        // Uses getInstance(9), keeps the replay step and has no bindUntilEvent step.
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class).getBeautyModule(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(fragment.getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BeautyWeatherData>() {

                    @Override
                    protected void onResponse(boolean isSuccessful, BeautyWeatherData weatherData) {
                        // Only the inner getData() is delivered; a null wrapper or null data
                        // becomes onSuccess(null).
                        if (weatherData != null && weatherData.getData() != null) {
                            callback.onSuccess(weatherData.getData());
                        } else {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSuccess(null);
                    }
                });
    }

}
