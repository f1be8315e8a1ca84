/*
 * Wraps live room requests made through a LiveRepository built from the view lifecycle provider.
 * Each call is handed an observer bound to this presenter. Only loadRoomInfo reports back to the
 * view. Event reporting, room entry and IM signature fetching complete without passing any result
 * on.
 */
package cn.DorteMex.Activity.live.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.live.entity.IMUserSignData;
import cn.DorteMex.Activity.live.entity.LiveRoomInfo;

import com.dortemex.arch.mvp.BasePresenter;

import contract.ModelsContract;

import repository.LiveRepository;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class LiveModelsPresenter extends BasePresenter<ModelsContract.ModelsView> implements ModelsContract.ModelsPresenter {

    /**
     * Created once in the constructor and used by every request in this presenter.
     */
    private LiveRepository liveRepository;

    public LiveModelsPresenter(CommonLifecycleProvider<CommonViewEvent> provider) {
        liveRepository = new LiveRepository(provider);
    }

    @Override
    public void reportLiveEvent(String roomId, int type) {
        // The room id and numeric event type are passed to the repository unchanged, and the
        // response does not reach the view.
        liveRepository.reportLiveEvent(roomId, type, new BaseCustomMaybeObserver<BaseBBSJava>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava data, String message) {
                if (data != null) {
                    String msg = data.getMessage();
                }
            }
        });
    }

    @Override
    public void enterRoom(String userId, String id) {
        // Fire-and-forget: the observer body is empty, so a failure to enter the room is not
        // surfaced here.
        liveRepository.enterRoom(userId, id, new BaseCustomMaybeObserver<BaseBBSJava>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava data, String message) {
            }
        });
    }

    @Override
    public void fetchImUserSign(String userId) {
        // Uses the plain BaseMaybeObserver with onResponse rather than the custom observer, and
        // the signature data is discarded.
        liveRepository.getImUserSign(userId, new BaseMaybeObserver<IMUserSignData>(this) {
            @Override
            protected void onResponse(boolean isSuccess, IMUserSignData data) {

            }
        });
    }

    @Override
    public void loadRoomInfo(String id) {
        // Unlike the other calls, this one relies on the observer's isSuccess flag, not on
        // checking the body.
        liveRepository.getRoomInfo(id, new BaseCustomMaybeObserver<BaseBBST<LiveRoomInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<LiveRoomInfo> data, String message) {
                // The view gets exactly one of the two: the data with a null message on success,
                // or null data with the message on failure.
                if (isSuccess){
                    view.showRoomInfo(data, null);
                }else {
                    view.showRoomInfo(null, message);
                }
            }
        });
    }
}
