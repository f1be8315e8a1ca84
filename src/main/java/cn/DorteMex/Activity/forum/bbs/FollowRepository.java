/*
 * Handles followed tabs, follow and unfollow, personal feeds, personal posts and user info for the
 * forum. All calls use RetrofitManager instance 13, but they differ in threading and lifecycle
 * handling. Most go through ObservableTransformers.bindLifecycle with the stored binder.
 * fetchFeeds uses RxSchedulerUtils.applySchedulers plus bindUntilEvent(DESTROY), and followCar
 * sets io and main-thread schedulers itself with no lifecycle binding. Request bodies are built as
 * JSON from model objects, either by JsonUtil or by JsonUtils.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.NewMaintenance.rx.RxSchedulerUtils;
import cn.DorteMex.Activity.forum.model.BBSFeedReqData;
import cn.DorteMex.Activity.forum.model.BBSFeedResponseData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPersonPostModel;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;
import com.android.tuhukefu.utils.JsonUtils;

public class FollowRepository {

    /**
     * Used by every method except followCar.
     */
    private LifecycleBinder<CommonViewEvent> provider;

    public FollowRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * The three tab fetchers differ only in the service method they call; each sends just the
     * token.
     */
    public void fetchFollowCarTabs(String token, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        RetrofitManager.getInstance(13).createService(BBSService.class).getFollowCarTabs(token).compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

    public void fetchFollowTopicTabs(String token, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        RetrofitManager.getInstance(13).createService(BBSService.class).getFollowTopicTabs(token).compose(ObservableTransformers.bindLifecycle(provider))
                .subscribe(observer);
    }

    public void fetchFollowUserTabs(String token, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        RetrofitManager.getInstance(13).createService(BBSService.class).getFollowUserTabs(token).compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

    /**
     * 关注取消关注车系
     *
     * @param action 关注或取消关注
     * @param id     车系id
     */
    public void followCar(String action, String id, String status, BaseObserver observer) {
        // action, obj_id and follow_type are sent as given. The result is not passed through the
        // lifecycle binder, and safeSubscribe is used instead of subscribe.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("action", action);
        //车系id
        treeMap.put("obj_id", id);
        treeMap.put("follow_type", status);
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getAttentionCar(treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer);
    }


    /**
     * Page size is fixed at 20; token goes into the source field and uid into userId. The body is
     * built by JsonUtils.toRequestBody, not by the JsonUtil plus RequestBody.create used elsewhere
     * in this class.
     */
    public void fetchFeeds(String uid, String token, int type, int pageNum, int searchType, BaseObserver<Response<BBSFeedResponseData>> observer) {
        BBSFeedReqData reqData = new BBSFeedReqData();
        reqData.setPageSize(20);
        reqData.setPageNum(pageNum);
        reqData.setSource(token);
        reqData.setPersonalSearchType(searchType);
        reqData.setType(type);
        reqData.setUserId(uid);
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSFeedsData(JsonUtils.toRequestBody(reqData))
                .compose(RxSchedulerUtils.applySchedulers())
                .compose(provider.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);

    }

    /**
     * 10 per page. page_num takes page, type takes id, and status takes num.
     */
    public void fetchPersonalPosts(String page, String token, String id, int postType, String num, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        BBSPersonPostModel model = new BBSPersonPostModel();
        model.setPer_page("10");
        //页数
        model.setPage_num(page);
        // token fills source, as in fetchFeeds.
        model.setSource(token);
        model.setStatus(num);
        model.setType(id);
        // Serialized with JsonUtil into a UTF-8 JSON body, so page and num go out as the strings
        // passed in.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
        Maybe<BaseBBST<BBSFeedTopicData>> source = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getBBSPersonalList(body);
        source.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

    //BBS  个人中心用户信息接口
    public void fetchUserInfo(String token, BaseCustomMaybeObserver<BaseBBST<BBSPersonalInfo>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The token is sent under the key id, as the only query parameter.
        treeMap.put("id", token);
        Maybe<BaseBBST<BBSPersonalInfo>> os = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getBBSUserInfo(treeMap);
        os.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


}
