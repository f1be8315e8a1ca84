/*
 * Each method builds SceneService from RetrofitManager.getInstance(13), turns the request into a
 * JSON body, applies a transformer and subscribes the given callback. previewScheme, receiveAward2
 * and sendCoupon2 are tied to lifecycleOwner through AutoDispose, so their subscriptions are
 * disposed by the owner's lifecycle. reportAction, showScheme and querySceneInfo2 are not tied to
 * it and keep running after the owner ends.
 */
package scene;

import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.SceneCouponReg;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import cn.DorteMex.marketing.model.SceneService;
import cn.DorteMex.util.RxTransformers;

import cn.dortemex.baseutility.util.JsonUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.observable.RetryWhenNetworkException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.util2.GsonUtils2;

import retrofit2.Response;

import schedulers.RxSchedulers;

public class SceneApiImpl implements SceneApi {

    /**
     * AutoDispose reads it only for the lifecycle-bound calls; it is not null-checked here.
     */
    public LifecycleOwner lifecycleOwner;

    public SceneApiImpl(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void reportAction(UserReportDataInfo body, final MaybeObserver<Response<ResponseBody>> callback) {
        // Not lifecycle-bound, so the report is still delivered even if the screen closes while it
        // is in flight.
        RetrofitManager.getInstance(13)
                .createService(SceneService.class)
                .reportSceneAction(GsonUtils2.toRequestBody(body))
                .compose(RxTransformers::scheduleOnly)
                .subscribe(callback);
    }

    @Override
    public void previewScheme(ShowSchemePreviewReg body, final MaybeObserver<cn.DorteMex.domain.Response<ShowSchemeData>> callback) {
        // Parsed responses go through defaultTransform, while the raw-body calls use scheduleOnly.
        RetrofitManager.getInstance(13)
                .createService(SceneService.class).preViewScheme(GsonUtils2.toRequestBody(body))
                .compose(RxTransformers::defaultTransform)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(callback);
    }

    /**
     * 领取奖励
     *
     * @param body     请求实体
     * @param callback 回调
     */
    @Override
    public void receiveAward2(SceneAwardReg body, final MaybeObserver<Response<ResponseBody>> callback) {
        // This is the one raw-body call that is also disposed with the lifecycle.
        RetrofitManager.getInstance(13)
                .createService(SceneService.class).receiveAward(GsonUtils2.toRequestBody(body))
                .compose(RxTransformers::scheduleOnly)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(callback);
    }

    /**
     * 发放优惠券
     *
     * @param body     请求实体
     * @param callback 回调
     */
    @Override
    public void sendCoupon2(SceneCouponReg body, final MaybeObserver<cn.DorteMex.domain.Response<Boolean>> callback) {
        RetrofitManager.getInstance(13)
                .createService(SceneService.class).sendCoupon(GsonUtils2.toRequestBody(body))
                .compose(RxTransformers::defaultTransform)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(callback);
    }

    /**
     * 展示场景
     *
     * @param body     请求实体
     * @param callback 回调
     */
    @Override
    public void showScheme(Map<String, Object> body, final MaybeObserver<Response<ResponseBody>> callback) {
        // A Map body is serialized with JsonUtil and built by hand here, instead of going through
        // GsonUtils2 like the other methods.
        MediaType contentType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.b(JsonUtil.toJson(body), contentType);
        RetrofitManager.getInstance(13)
                .createService(SceneService.class).showScheme2(requestBody)
                .compose(RxTransformers::scheduleOnly)
                .subscribe(callback);
    }

    /**
     * 查询场景信息
     */
    @Override
    public void querySceneInfo2(Observer<cn.DorteMex.domain.Response<List<ScenePageInfo>>> callback) {
        // It subscribes and observes on the background scheduler, so the callback runs off the
        // main thread. RetryWhenNetworkException, given 3, decides when to resubscribe after an
        // error.
        RetrofitManager.getInstance(13)
                .createService(SceneService.class).querySceneInfo()
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.background())
                .retryWhen(new RetryWhenNetworkException(3))
                .subscribe(callback);
    }
}
