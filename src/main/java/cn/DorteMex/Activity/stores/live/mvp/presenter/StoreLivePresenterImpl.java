/*
 * Presents store live data. Each method starts one request through LiveRemoteApi and turns the
 * observer's callbacks into view calls, but only while a view is attached. The channel list and
 * channel data loads show the loading state from subscription and hide it after success or error.
 * The play-address and heartbeat requests only register their Disposable with the base presenter,
 * so they run without a loading state. A failed or empty answer reaches the view as null, so every
 * view callback here must accept null.
 */
package cn.DorteMex.Activity.stores.live.mvp.presenter;

import cn.DorteMex.Activity.stores.live.remote.LiveRemoteApi;
import cn.DorteMex.Activity.stores.live.remote.LiveRemoteApiImpl;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;
import cn.DorteMex.domain.live.LiveUrl;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import live.contract.LiveContract;

public class StoreLivePresenterImpl extends BasePresenter<LiveContract.LiveView> implements LiveContract.LivePresenter {

    /**
     * One remote API instance serves all the requests of this presenter.
     */
    private LiveRemoteApi remoteApi = new LiveRemoteApiImpl();


    @Override
    public void GetShopChannels(int shopId) {
        remoteApi.getShopChannels2(shopId, new MaybeObserver<Response<ShopChannelData>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Shows the loading state as soon as the request is subscribed, and hideLoading in
                // success or error ends it.
                show_loading(disposable);
            }

            @Override
            public void onSuccess(Response<ShopChannelData> data) {
                if (isViewAttached()) {
                    // A null Response and a Response with null data both reach the view as null.
                    view.getShopChannelsSuccess(data==null?null:data.getData());
                }

                // Runs after the view callback, so the loading state lasts until the view has the
                // data.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // An error also reports null through the success callback, so the view handles
                    // failure and empty results in one place.
                    view.getShopChannelsSuccess(null);
                }
                e.printStackTrace();
                hideLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void GetDramerioLiveData(int shopId, String code) {
        remoteApi.getDramerioLiveData2(shopId, code, new MaybeObserver<Response<DramerioLiveData>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                show_loading(disposable);
            }

            @Override
            public void onSuccess(Response<DramerioLiveData> data) {
                if (isViewAttached()) {
                    view.getDramerioLiveDataSuccess(data==null?null:data.getData());
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    // Same null-on-error rule as the channel list.
                    view.getDramerioLiveDataSuccess(null);
                }
                throwable.printStackTrace();

                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getLiveUrl(int shopId, String channel) {
        remoteApi.getLiveUrl2(shopId, channel, new MaybeObserver<Response<LiveUrl>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // No loading state here; the address request only registers its Disposable with
                // the base presenter.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Response<LiveUrl> data) {
                // Same null-for-failure rule as the other loads.
                if (isViewAttached()) {
                    view.getLiveUrlSuccess(data == null ? null : data.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (isViewAttached()) {
                    view.getLiveUrlSuccess(null);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The heartbeat has no answer for the view; a failed one is only logged, and the screen sends
     * the next one on its own timer.
     */
    @Override
    public void refresh(String videoType, String deviceSource) {
        remoteApi.refreshLive2(videoType, deviceSource, new MaybeObserver<Response<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registered the same way as the address request, with no loading state and no
                // view call.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Response<String> data) {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
