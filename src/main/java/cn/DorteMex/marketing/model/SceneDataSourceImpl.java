/*
 * Implements SceneDataSource by creating a SceneService from RetrofitManager.getInstance(13) on
 * each call, turning request objects into bodies with JsonUtils.toRequestBody and subscribing the
 * caller's MaybeObserver to the resulting Maybe. loadScenePages and reportAction subscribe
 * directly, while the other four subscribe through the MaybeSubscribeProxy that
 * StringUtils.autoDisposeWithLifecycle returns for the stored lifecycleOwner. The owner is the
 * only state kept, so one instance can serve many calls.
 */
package cn.DorteMex.marketing.model;

import androidx.lifecycle.LifecycleOwner;

import app.common.util.StringUtils;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.SceneCouponReg;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import cn.DorteMex.util.RxTransformers;

import com.android.tuhukefu.utils.JsonUtils;
import com.uber.autodispose.MaybeSubscribeProxy;

import io.reactivex.MaybeObserver;

import java.util.List;

import net.tsz.afinal.http.RetrofitManager;

public class SceneDataSourceImpl implements SceneDataSource {

    /**
     * Read only by the four lifecycle-bound calls; loadScenePages and reportAction never use it,
     * which is why ScenePageLoader can pass null for page loading.
     */
    private LifecycleOwner lifecycleOwner;

    public SceneDataSourceImpl(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void loadScenePages(MaybeObserver<Response<List<ScenePageInfo>>> callback) {
        // singleElement reduces the query to at most one emission so it fits a MaybeObserver; if
        // the source emits more than one element RxJava signals an error instead.
        RetrofitManager.getInstance(13).createService(SceneService.class)
                .querySceneInfo().singleElement()
                .compose(RxTransformers.defaultTransformer())
                .subscribe(callback);
    }

    @Override
    public void reportAction(UserReportDataInfo data, MaybeObserver<retrofit2.Response<okhttp3.ResponseBody>> callback) {
        // This request does not go through autoDisposeWithLifecycle, so its subscription is not
        // tied to lifecycleOwner here.
        RetrofitManager.getInstance(13).createService(SceneService.class)
                .reportSceneAction(JsonUtils.toRequestBody(data))
                .compose(RxTransformers.defaultTransformer())
                .subscribe(callback);
    }

    @Override
    public void sendCoupon2(SceneCouponReg data, MaybeObserver<Response<Boolean>> callback) {
        io.reactivex.Maybe<Response<Boolean>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .sendCoupon(JsonUtils.toRequestBody(data))
                .compose(RxTransformers.defaultTransformer());
        ((MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).subscribe(callback);
    }

    @Override
    public void receiveAward2(SceneAwardReg awardReg, MaybeObserver<retrofit2.Response<okhttp3.ResponseBody>> callback) {
        io.reactivex.Maybe<retrofit2.Response<okhttp3.ResponseBody>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .receiveAward(JsonUtils.toRequestBody(awardReg))
                .compose(RxTransformers.defaultTransformer());
        ((MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).subscribe(callback);
    }

    @Override
    public void showScheme2(ShowSchemeReg reg, MaybeObserver<Response<ShowSchemeData>> callback) {
        io.reactivex.Maybe<Response<ShowSchemeData>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .showScheme(JsonUtils.toRequestBody(reg))
                .compose(RxTransformers.filterOnly(false));
        ((MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).subscribe(callback);
    }

    @Override
    public void previewScheme(ShowSchemePreviewReg reg, MaybeObserver<Response<ShowSchemeData>> callback) {
        io.reactivex.Maybe<Response<ShowSchemeData>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .preViewScheme(JsonUtils.toRequestBody(reg))
                .compose(RxTransformers.defaultTransformer());
        ((MaybeSubscribeProxy) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).subscribe(callback);
    }
}
