/*
 * Posts a request body built by the caller to the board endpoint, using a BBSService from
 * RetrofitManager instance 13. The Maybe goes through ObservableTransformers.bindLifecycle with
 * the stored binder before the caller's observer is subscribed.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

//贴子板块  获取接口的数据

public class BoardRepository {
    /**
     * Set once by the constructor and handed to bindLifecycle on each request.
     */
    private LifecycleBinder<CommonViewEvent> provider;

    public BoardRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * The body is sent unchanged; the caller is responsible for its JSON.
     */
    public void fetchBoard(RequestBody body, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        Maybe<BaseBBST<BBSFeedTopicData>> source = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getBoard(body);
        source.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }
}
