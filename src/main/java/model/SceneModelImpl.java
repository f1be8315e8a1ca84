package model;

import androidx.lifecycle.LifecycleOwner;
import app.common.util.StringUtils;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneAwardReg;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import cn.DorteMex.marketing.model.SceneService;
import cn.DorteMex.util.RxTransformers;
import com.android.tuhukefu.utils.JsonUtils;
import io.reactivex.Maybe;
import java.util.Map;
import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.ResponseBody;

/**
 * Sends the scene requests through SceneService (RetrofitManager instance 13, as the other scene
 * data sources do); each subscription is disposed with the owner's lifecycle.
 */
public class SceneModelImpl implements SceneModel {

    private final LifecycleOwner lifecycleOwner;

    public SceneModelImpl(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    private SceneService service() {
        return RetrofitManager.getInstance(13).createService(SceneService.class);
    }

    @Override
    public void requestSchemeData(Map<String, Object> params, BaseMaybeObserverWithRequestId<Response<ShowSchemeData>> observer) {
        Maybe<retrofit2.Response<ResponseBody>> maybe = service()
                .showScheme2(JsonUtils.toRequestBody(params))
                .compose(RxTransformers.filterOnly(false));
        StringUtils.autoDisposeWithLifecycle(lifecycleOwner, maybe).subscribe(observer);
    }

    @Override
    public void requestShowSchemePreview(ShowSchemePreviewReg request, CommonMaybeObserver<Response<ShowSchemeData>> observer) {
        Maybe<Response<ShowSchemeData>> maybe = service()
                .preViewScheme(JsonUtils.toRequestBody(request))
                .compose(RxTransformers.defaultTransformer());
        StringUtils.autoDisposeWithLifecycle(lifecycleOwner, maybe).subscribe(observer);
    }

    @Override
    public void receiveAward(SceneAwardReg awardReg, BaseMaybeObserverWithRequestId<Response<Boolean>> observer) {
        Maybe<retrofit2.Response<ResponseBody>> maybe = service()
                .receiveAward(JsonUtils.toRequestBody(awardReg))
                .compose(RxTransformers.defaultTransformer());
        StringUtils.autoDisposeWithLifecycle(lifecycleOwner, maybe).subscribe(observer);
    }

    @Override
    public void reportData(UserReportDataInfo reportDataInfo, BaseMaybeObserverWithRequestId<Response<Boolean>> observer) {
        Maybe<retrofit2.Response<ResponseBody>> maybe = service()
                .reportSceneAction(JsonUtils.toRequestBody(reportDataInfo))
                .compose(RxTransformers.defaultTransformer());
        StringUtils.autoDisposeWithLifecycle(lifecycleOwner, maybe).subscribe(observer);
    }
}
