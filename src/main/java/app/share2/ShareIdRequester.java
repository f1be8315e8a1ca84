/*
 * Requests a share id over the network: builds a request with its activity type set, serializes it
 * with GsonUtils2, posts it through PopupService, applies the default transformer, and hands the
 * outcome to the caller's observer, with AutoDispose binding the subscription to the owner's
 * lifecycle.
 */
package app.share2;

import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.ShareIdReg;
import cn.DorteMex.popup.model.PopupService;
import cn.DorteMex.util.RxTransformers;

import io.reactivex.MaybeObserver;

import app.util2.GsonUtils2;

import net.tsz.afinal.http.RetrofitManager;

/**
 * ShareId requester.
 */
public class ShareIdRequester implements ShareIdApi {

    /**
     * Lifecycle that bounds the request; once its matching end event passes, the subscription is
     * disposed and the callback may receive nothing.
     */
    public LifecycleOwner owner;

    public ShareIdRequester(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void requestShareId(MaybeObserver<Response<String>> callback) {
        ShareIdReg reg = new ShareIdReg();
        reg.setActivityType("1");
        RetrofitManager.getInstance(13)
                .createService(PopupService.class)
                .postShareId(GsonUtils2.toRequestBody(reg))
                .compose(RxTransformers.defaultTransformer())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(callback);
    }
}
