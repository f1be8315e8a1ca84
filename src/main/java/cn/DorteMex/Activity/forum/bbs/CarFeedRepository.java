/*
 * Fetches car-related forum content: a paged board feed from a query map, a car feed posted as a
 * JSON body, and an attention status lookup. Each method builds its parameters and gets a
 * BBSService from a RetrofitManager instance: 7 for the board feed and 13 for the other two. The
 * Maybe is routed through ObservableTransformers.bindLifecycle with the stored binder, and then
 * the caller's observer is subscribed.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSCarPostModel;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import cn.dortemex.baseutility.util.JsonUtil;

public class CarFeedRepository {
    private LifecycleBinder<CommonViewEvent> provider;

    public CarFeedRepository(LifecycleBinder<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * Same query as AttentionRepository.fetchBoardFeeds. There are 15 items per page, and a null
     * boardId or vehicleLineId becomes the text "null" through + "".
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
        RetrofitManager.getInstance(7)
                .createService(BBSService.class).getBoardFeeds(treeMap)
                .compose(ObservableTransformers.bindLifecycle(provider))
                .subscribe(observer);
    }


    /**
     * brand fills vehicle_line_id and mode fills vehicle_id. A type of 2 sets the topic type to
     * "QA" and 3 sets it to "ZHONGCAO". Any other value, such as 1, leaves the topic type unset on
     * the model.
     */
    public void fetchCarFeeds(String mode, String brand, int type, String order, int pageNum, BaseCustomMaybeObserver<BaseBBSJava<BBSFeedTopicData>> observer) {
        BBSCarPostModel model = new BBSCarPostModel();
        model.setVehicle_line_id(brand);
        model.setVehicle_id(mode);
        if (type == 2) {
            model.setTopic_type("QA");
        } else if (type == 3) {
            model.setTopic_type("ZHONGCAO");
        }
        model.setOrder(order);
        model.setPage_num(pageNum + "");
        model.setPer_page("15");
        // The model is serialized by JsonUtil and sent as a UTF-8 JSON body. A pageNum of 2 goes
        // out as the string "2", and per_page goes out as "15".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
        Maybe<BaseBBSJava<BBSFeedTopicData>> source = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getCarFeeds(body);
        source.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }


    //关注车系  与  车系社区 数据
    public void fetchAttentionCarStatus(int objType, String objId,
                                        BaseCustomMaybeObserver<BBSAttentionCarStatusData> observer) {
        // objType is sent as decimal text and objId as given.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("obj_type", objType + "");
        treeMap.put("obj_id", objId);
        Maybe<BBSAttentionCarStatusData> source = RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getAttentionCarStatus(treeMap);
        source.compose(ObservableTransformers.bindLifecycle(provider)).subscribe(observer);
    }

}
