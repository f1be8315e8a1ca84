/*
 * Fetches the home page skin and the tire jump route through Retrofit's HomeService and delivers
 * each result to a MaybeObserver supplied by the caller. For the skin, location values are packed
 * into an AreaInfo inside the request. The response is then compared with the cached skin by id
 * plus update time, and either the cached copy or the result of a MyHomeCache or MyHomeCacheVer1
 * call is emitted on the Android main thread. The fragment given to the constructor is passed,
 * cast to LifecycleProvider, into the compose step of the skin request.
 */
package cn.DorteMex.Activity.home.mvp.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.home.util.MyHomeCache;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.domain.home.AreaInfo;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.DorteMex.domain.home.HomePageSkinReq;
import cn.DorteMex.domain.home.TireJumpRouterData;
import cn.DorteMex.domain.home.TireJumpRouterReq;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.RxSchedulersUtil;

import com.android.tuhukefu.utils.JsonUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * <p/>
 * 首页Model
 * mvp：model
 */

public class HomeModel implements IHomeModel {
    /**
     * Read only by fetchHomePageSkin; it is null when the no-argument constructor built this
     * model.
     */
    private BaseRxFragment activity;

    public HomeModel(BaseRxFragment activity) {
        this.activity = activity;
    }

    @Override
    public void fetchHomePageSkin(int type, String skinId, int skinVersion, MaybeObserver<HomePageSkinBean> observer) {
        // The three TuhuLocationSenario results, each called with the application instance and an
        // empty string, become the AreaInfo sent in the skin request.
        String province = TuhuLocationSenario.g(TuHuApplication.getInstance(), "");
        String city = TuhuLocationSenario.a(TuHuApplication.getInstance(), "");
        String district = TuhuLocationSenario.b(TuHuApplication.getInstance(), "");
        final AreaInfo areaInfo = new AreaInfo(province, city, district);
        HomePageSkinReq homePageSkinReq = new HomePageSkinReq(type, skinId, skinVersion, areaInfo);
        // The request body is the HomePageSkinReq serialized by JsonUtils.
        // observeOn(Schedulers.io()) places the cache comparison below on a background scheduler,
        // and the later observeOn switches back to the main thread for the observer.
        RetrofitManager.getInstance(1).createService(HomeService.class).getHomePageSkin(JsonUtils.a(homePageSkinReq))
                .compose(RxSchedulersUtil.a((LifecycleProvider) activity))
                .observeOn(Schedulers.io())
                .j(new Function<HomePageSkinBean, HomePageSkinBean>() {
                    @Override
                    public HomePageSkinBean apply(HomePageSkinBean requestHomePageSkin) throws Exception {
                        // A null response yields null without touching either cache class.
                        if (requestHomePageSkin == null) return null;
                        HomePageSkinBean cachedHomePageSkin = MyHomeCache.e();
                        if (cachedHomePageSkin != null) {
                            // Skins are matched on id concatenated with updateTime as strings. For
                            // example, a cached skin with id 7 and updateTime "t1" and a response
                            // with the same pair both give "7t1", so the cached skin is returned
                            // and the network copy is not stored.
                            if (TextUtils.equals(cachedHomePageSkin.getId() + cachedHomePageSkin.getUpdateTime(), requestHomePageSkin.getId() + requestHomePageSkin.getUpdateTime())) {
                                return cachedHomePageSkin;
                            } else {
                                // When the cached skin does not match, TuHuStateManager.a()
                                // decides which cache class receives the new skin, and that call's
                                // return value is emitted. This branch is identical to the
                                // no-cache branch below.
                                if (TuHuStateManager.a()) {
                                    return MyHomeCache.b(requestHomePageSkin);
                                } else {
                                    return MyHomeCacheVer1.a(requestHomePageSkin);
                                }
                            }
                        } else {
                            if (TuHuStateManager.a()) {
                                return MyHomeCache.b(requestHomePageSkin);
                            } else {
                                return MyHomeCacheVer1.a(requestHomePageSkin);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Leaves activity null; fetchTireJumpRouter does not read it.
     */
    public HomeModel() {
    }

    @Override
    public void fetchTireJumpRouter(TireJumpRouterReq body, MaybeObserver<TireJumpRouterData> observer) {
        // Posts the JSON-serialized request and applies RxSchedulers.a() in place of the
        // transformer built from the fragment for the skin request.
        RetrofitManager.getInstance(1).createService(HomeService.class).postTireJumpRouter(JsonUtils.a(body))
                .compose(RxSchedulers.a())
                .subscribe(observer);
    }

}
