/*
 * Fetches sticky and followed forum boards over the BBSService from RetrofitManager.getInstance(4)
 * and hands the results to a BBSBoardView. Both methods take the same path: build an empty sorted
 * parameter map, pass it to ForumShareUtil.signRequestParams, run the call on the io scheduler,
 * bind it to the fragment until DESTROY so no callback fires after that, and deliver on the main
 * thread. A successful non-empty list goes to the matching success callback. A failure, a null or
 * an empty list goes to onBoardLoadError with the caller's category, so the view can tell which
 * stage failed.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSBoardView;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import app.core.support.AppContextHolder;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BBSFunction;
import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSBoardModelImpl implements BBSBoardModel {


    @Override
    public void loadStickyBoards(BaseRxFragment fragment, int category, BBSBoardView view) {
        TreeMap<String, String> parameters = new TreeMap<>();

        BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);

        ForumShareUtil.signRequestParams(parameters);

        service.getStickyBoards(parameters)
                .subscribeOn(Schedulers.io())
                .replay(new BBSFunction<>())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBBSObserver<List<BBSPlate>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, List<BBSPlate> result) {
                        // An empty list counts as failure, so the success callback is reached only
                        // with at least one board.
                        if (isSuccess && result != null && !result.isEmpty()) {
                            view.onStickyBoardsLoaded(result);
                        } else {
                            view.onBoardLoadError(category);
                        }
                    }
                });
    }

    @Override
    public void loadFollowList(BaseRxFragment fragment, int boardId, int category, BBSBoardView view) {
        PriviRaDetailModel carInfo = AppContextHolder.getPriviRa();
        // Optional path segment: "/" plus the vehicle ID when a vehicle is present, otherwise
        // empty; for example, ID 12 gives "/12".
        String priviRaJson = carInfo != null ? "/" + carInfo.getVehicleID() : "";
        TreeMap<String, String> parameters = new TreeMap<>();

        BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);

        String userId = MyCenterUtil.getForumUserId();
        // The board id becomes a path segment, so boardId 0 gives "/0".
        String placeHolder = "/" + boardId;


        ForumShareUtil.signRequestParams(parameters);

        service.getFollowList(userId, priviRaJson, placeHolder, parameters)
                .subscribeOn(Schedulers.io())
                .replay(new BBSFunction<>())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBBSObserver<List<BBSPlate>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, List<BBSPlate> result) {
                        if (isSuccess && result != null && !result.isEmpty()) {
                            view.onFollowListLoaded(result);
                        } else {
                            view.onBoardLoadError(category);
                        }
                    }
                });
    }

}
