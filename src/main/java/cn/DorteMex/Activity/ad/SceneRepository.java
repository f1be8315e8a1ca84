/*
 * Sends scene requests to a remote service through Retrofit and hands each single result to a
 * caller-supplied observer. Both methods build SceneService from the RetrofitManager instance
 * keyed by 13. Each one serializes its argument into a request body with GsonUtils2 and applies
 * RxTransformers.filterOnly(false). The subscription is then bound to the stored lifecycle owner
 * through AutoDispose, so it is disposed when that lifecycle reaches its matching end event and
 * the observer is not called afterwards.
 */
package cn.DorteMex.Activity.ad;

import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.SceneCheckData;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.marketing.model.SceneService;
import cn.DorteMex.util.RxTransformers;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import app.util2.GsonUtils2;

import net.tsz.afinal.http.RetrofitManager;

public class SceneRepository implements SceneRequestApi {

    /**
     * Read again on every request, so replacing it affects only requests made after the change.
     */
    public LifecycleOwner lifecycleOwner;

    public SceneRepository(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void requestShowScheme(ShowSchemeReg reg,
                                  CommonMaybeObserver<Response<ShowSchemeData>> response) {
        // The ShowSchemeReg object becomes the JSON body, and the wrapped ShowSchemeData result or
        // error goes to the given observer.
        RetrofitManager.getInstance(13)
                .createService(SceneService.class)
                .showScheme(GsonUtils2.toRequestBody(reg))
                .compose(RxTransformers.filterOnly(false))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(response);
    }

    @Override
    public void requestSceneCheck(HashMap<String, List<String>> params,
                                  CommonMaybeObserver<Response<SceneCheckData>> apiCallback) {
        // Same chain as requestShowScheme: the map of string lists is serialized as the JSON body,
        // and the result reaches apiCallback.
        RetrofitManager.getInstance(13)
                .createService(SceneService.class)
                .sceneCheck(GsonUtils2.toRequestBody(params))
                .compose(RxTransformers.filterOnly(false))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(apiCallback);
    }
}
