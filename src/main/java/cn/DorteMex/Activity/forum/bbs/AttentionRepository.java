/*
 * Sends two forum requests: a paged board feed and an attention status lookup. Each method packs
 * its arguments into a TreeMap of strings and gets a BBSService from a RetrofitManager instance.
 * It then passes the Maybe through ObservableTransformers.bindLifecycle with the binder stored at
 * construction and subscribes the caller's observer, so results come back only through that
 * observer.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class AttentionRepository {

    /**
     * Shared by both methods and handed to bindLifecycle on every call.
     */
    private LifecycleBinder<CommonViewEvent> provider;

    public AttentionRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * Page size is fixed at 15. The + "" turns a null boardId or vehicleLineId into the text
     * "null", while a null filter is stored as null. A pageNum of 3 is sent as "3".
     */
    public void fetchBoardFeeds(String boardId, String vehicleLineId, String filter, int pageNum, BaseBBSMaybeObserver<List<TopicDetailInfo>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        //版块ID
        treeMap.put("board_ids", boardId + "");
        //车系ID
        treeMap.put("vehicle_line_ids", vehicleLineId + "");
        treeMap.put("filter", filter);
        treeMap.put("page", pageNum + "");
        treeMap.put("per_page", "15");
        // The board feed goes through RetrofitManager instance 7, while the status lookup below
        // uses instance 13.
        RetrofitManager.getInstance(7)
                .createService(BBSService.class).getBoardFeeds(treeMap).compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


    /**
     * objType is sent as decimal text, so 2 becomes "2"; objId is stored as given, null included.
     */
    public void fetchAttentionCarStatus(int objType, String objId, BaseCustomMaybeObserver<BBSAttentionCarStatusData> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("obj_type", String.valueOf(objType));
        treeMap.put("obj_id", objId);
        Maybe<BBSAttentionCarStatusData> source = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getAttentionCarStatus(treeMap);
        source.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);

    }

}
