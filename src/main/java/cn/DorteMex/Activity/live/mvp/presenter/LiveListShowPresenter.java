package cn.DorteMex.Activity.live.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.live.entity.BaseObjectCommonJson;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;
import cn.DorteMex.domain.cms.CMSListData;

import com.dortemex.arch.mvp.BasePresenter;

import contract.ListShowContract;

import repository.CmsRepository;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import okhttp3.RequestBody;

/**
 * Presenter for the live list page: loads CMS content and paged live room lists.
 */
public class LiveListShowPresenter extends BasePresenter<ListShowContract.ListShowView> implements ListShowContract.ListShowPresenter {

    private CmsRepository cmsRepository;

    public LiveListShowPresenter(CommonLifecycleProvider<CommonViewEvent> provider) {
        cmsRepository = new CmsRepository(provider);
    }

    @Override
    public void loadCmsList(RequestBody body) {
        cmsRepository.getCmsList(body, new BaseCustomMaybeObserver<BaseBBSJava<CMSListData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava<CMSListData> data, String message) {
                // The server message is passed to the view even when data is missing, so the view
                // can show it.
                if (data!=null && data.getData()!=null){
                    view.showCmsList(data.getData(),message);
                }else {
                    view.showCmsList(null,message);
                }
            }
        });
    }

    @Override
    public void loadLiveRooms(int page) {
        cmsRepository.getLiveRooms(page, new BaseCustomMaybeObserver<BaseObjectCommonJson<LiveRoomInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseObjectCommonJson<LiveRoomInfo> data, String message) {
                // Here the success flag in the body is also checked; on any failure the view
                // receives null.
                if (data!=null && data.isSuccess() && data.getData()!=null && data.getData().getList()!=null){
                    view.showLiveRooms(data.getData().getList());
                }else {
                    view.showLiveRooms(null);
                }
            }
        });
    }
}
