package cn.DorteMex.marketing.model;

import androidx.lifecycle.q;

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
import com.uber.autodispose.x;

import io.reactivex.t;

import java.util.List;

import net.tsz.afinal.http.RetrofitManager;

/**
 * lifecycleOwner may be null, and ScenePageLoader passes null. It is read only by the methods that
 * go through autoDisposeWithLifecycle. loadScenePages and reportAction never use it, so they
 * behave the same with a null owner.
 */
public class SceneDataSourceImpl implements SceneDataSource {

    private q lifecycleOwner;

    public SceneDataSourceImpl(q lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void loadScenePages(t<Response<List<ScenePageInfo>>> callback) {
        // Like every method here, this builds a new SceneService per call from RetrofitManager
        // instance 13. If one index changes, change them all together.
        RetrofitManager.getInstance(13).createService(SceneService.class)
                .querySceneInfo()
                .m(RxTransformers.applyDefaultSchedulers())
                .a(callback);
    }

    @Override
    public void reportAction(UserReportDataInfo data, t<Response<Boolean>> callback) {
        RetrofitManager.getInstance(13).createService(SceneService.class)
                .reportSceneAction(JsonUtils.toRequestBody(data))
                .m(RxTransformers.applyDefaultSchedulers())
                .a(callback);
    }

    @Override
    public void sendCoupon2(SceneCouponReg data, t<Response<Boolean>> callback) {
        io.reactivex.q<Response<Boolean>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .sendCoupon(JsonUtils.toRequestBody(data))
                .m(RxTransformers.applyDefaultSchedulers());
        ((x) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).a(callback);
    }

    @Override
    public void receiveAward2(SceneAwardReg awardReg, t<Response<Boolean>> callback) {
        io.reactivex.q<Response<Boolean>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .receiveAward(JsonUtils.toRequestBody(awardReg))
                .m(RxTransformers.applyDefaultSchedulers());
        ((x) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).a(callback);
    }

    @Override
    public void showScheme2(ShowSchemeReg reg, t<Response<ShowSchemeData>> callback) {
        // This is the only call using applyFilteredSchedulers(false); the others use
        // applyDefaultSchedulers.
        io.reactivex.q<Response<ShowSchemeData>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .showScheme(JsonUtils.toRequestBody(reg))
                .m(RxTransformers.applyFilteredSchedulers(false));
        ((x) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).a(callback);
    }

    @Override
    public void previewScheme(ShowSchemePreviewReg reg, t<Response<ShowSchemeData>> callback) {
        io.reactivex.q<Response<ShowSchemeData>> observable = RetrofitManager.getInstance(13).createService(SceneService.class)
                .preViewScheme(JsonUtils.toRequestBody(reg))
                .m(RxTransformers.applyDefaultSchedulers());
        ((x) StringUtils.autoDisposeWithLifecycle(lifecycleOwner, observable)).a(callback);
    }
}
