/*
 * Forwards two home-screen loads from the repository to the view. Each request runs through an
 * observer bound to this presenter, and each result is reduced to either data or null before the
 * view sees it. CMS results also carry the response message.
 */
package cn.DorteMex.Activity.live.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.live.entity.BaseObjectCommonJson;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.domain.cms.CMSListData;

import com.dortemex.arch.mvp.BasePresenter;

import cn.DorteMex.Activity.live.contract.LiveListContract;

import cn.DorteMex.Activity.live.repository.LiveHomeRepository;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import okhttp3.RequestBody;

public class LiveListShowPresenter extends BasePresenter<LiveListContract.View2> implements LiveListContract.Presenter {

    /**
     * Despite the field name, it is a LiveHomeRepository serving both the CMS and live room calls.
     */
    private LiveHomeRepository cmsRepository;

    public LiveListShowPresenter(LifecycleBinder<CommonViewEvent> provider) {
        cmsRepository = new LiveHomeRepository(provider);
    }

    @Override
    public void loadCmsData(RequestBody body) {
        // The body is passed to the repository as given.
        cmsRepository.loadCmsList(body, new BaseCustomMaybeObserver<BaseBBSJava<CMSListData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava<CMSListData> data, String message) {
                // The decision rests only on the returned body, not on the isSuccess flag, and the
                // message is forwarded in both cases so the view can show it when data is null.
                if (data!=null && data.getData()!=null){
                    view.getCmsData(data.getData(),message);
                }else {
                    view.getCmsData(null,message);
                }
            }
        });
    }

    @Override
    public void loadLiveRooms(int page) {
        cmsRepository.loadLiveList(page, new BaseCustomMaybeObserver<BaseObjectCommonJson<LiveRoomInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseObjectCommonJson<LiveRoomInfo> data, String message) {
                // A room list is delivered only when the body's own isSuccess is true and data and
                // list are non-null. An empty but non-null list is passed through as is, while
                // every other case becomes null.
                if (data!=null && data.isSuccess() && data.getData()!=null && data.getData().getList()!=null){
                    view.getLiveListData(data.getData().getList());
                }else {
                    view.getLiveListData(null);
                }
            }
        });
    }
}
