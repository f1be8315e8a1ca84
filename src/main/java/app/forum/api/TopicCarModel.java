package app.forum.api;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSActivitySettingBean;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.Activity.forum.model.BBSGetCommonSwitchResult;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel;
import cn.DorteMex.Activity.forum.model.BBSSubjectData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.ProductInfoAll;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.common.service.BBSService2;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Requests of the topic editor (drafts, publish and update, circles, themes, subjects, product,
 * user info, settings, car relevance), on the forum host, each bound to the editor fragment until
 * it is destroyed.
 */
public class TopicCarModel {

    private final LifecycleProvider<FragmentEvent> provider;
    private final BaseRxActivity activity;

    public TopicCarModel(LifecycleProvider<FragmentEvent> provider, BaseRxActivity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    public BaseRxActivity getActivity() {
        return activity;
    }

    private BBSService service() {
        return RetrofitManager.getInstance(13).createService(BBSService.class);
    }

    private static RequestBody json(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
    }

    public void getActivitySetting(BaseObserver<Response<BBSActivitySettingBean>> observer) {
        RetrofitManager.getInstance(13).createService(BBSService2.class)
                .getActivitySetting()
                .subscribeOn(Schedulers.io())
                .compose(provider.<Response<BBSActivitySettingBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getBBSCommonSwitch(BaseObserver<BaseBBST<BBSGetCommonSwitchResult>> observer) {
        service().getBBSCommonSwitch()
                .subscribeOn(Schedulers.io())
                .compose(provider.<BaseBBST<BBSGetCommonSwitchResult>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The circles the user follows and the circles of the user's default car. */
    public void getCirclesData(BaseCustomMaybeObserver<Response<CircleInfoBodyData>> observer) {
        service().searchUserRelationCircle()
                .subscribeOn(Schedulers.io())
                .compose(provider.<Response<CircleInfoBodyData>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The draft with this id, with its user and board, as the editors request it. */
    public void getDraft(String id, BaseObserver<BaseBBSJava<TopicDetailInfo>> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("fields", "user,board");
        params.put("id", id);
        service().getDraftByID(params)
                .subscribeOn(Schedulers.io())
                .compose(provider.<BaseBBSJava<TopicDetailInfo>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getProductInfo(String pid, BaseObserver<ProductInfoAll> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pid", pid);
        service().getProductInfoByPid(params)
                .subscribeOn(Schedulers.io())
                .compose(provider.<ProductInfoAll>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The forum profile of the user with this id ("me" for the signed-in user). */
    public void getUserInfo(String id, BaseObserver<BaseBBST<BBSPersonalInfo>> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        service().getBBSUserInfoEditor(params)
                .subscribeOn(Schedulers.io())
                .compose(provider.<BaseBBST<BBSPersonalInfo>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postCreateArticle(BBSPostTopicModel model, BaseObserver<Response<BodyOriginal>> observer) {
        service().postTopicNew(json(model))
                .subscribeOn(Schedulers.io())
                .compose(provider.<Response<BodyOriginal>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void postUpdateArticle(BBSPostTopicModel model, BaseObserver<Response> observer) {
        service().updateTopicNew(json(model))
                .subscribeOn(Schedulers.io())
                .compose(provider.<Response>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Circles (themes) found by a tag, of the given type. */
    public void reqThemeList(String tag, int type, BaseObserver<BaseBBST<List<BBSCircleDetailData>>> observer) {
        service().searchCircleList(tag, type)
                .subscribeOn(Schedulers.io())
                .compose(provider.<BaseBBST<List<BBSCircleDetailData>>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void searchSubjects(BaseObserver<BaseBBST<BBSSubjectData>> observer) {
        service().searchSubjects()
                .subscribeOn(Schedulers.io())
                .compose(provider.<BaseBBST<BBSSubjectData>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Whether the user follows the object (obj_type/obj_id), e.g. the car of the draft. */
    public void getAttentionCarStatus(int objType, String objId, BaseCustomMaybeObserver<BBSAttentionCarStatusData> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("obj_type", objType + "");
        params.put("obj_id", objId);
        service().getAttentionCarStatus(params)
                .subscribeOn(Schedulers.io())
                .compose(provider.<BBSAttentionCarStatusData>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
