/*
 * Builds request parameters for the comment endpoints, runs each call through one shared Rx chain
 * and reports the outcome to the caller's listener. scopeType picks which ids go out: 2 sends
 * shopId and pid, 3 sends pid under the key employeeId, and 1 sends shopId except for tag loads,
 * where it sends nothing. Each request runs on the io scheduler, is delivered on the Android main
 * thread and is disposed when the fragment reaches DESTROY, so callbacks may touch UI directly and
 * none arrive after destruction.
 */
package cn.DorteMex.Activity.stores.comment.model;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.listener.CommentListListener;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreOtherCommentData;
import cn.DorteMex.domain.store.StoreQualityCommentData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentListModelImpl implements CommentListModel {
    /**
     * Sent as pageSize with every loadComments call; callers move through pages only by changing
     * pageIndex.
     */
    private static final int PAGE_SIZE = 10;

    public CommentListModelImpl() {
    }

    @Override
    public void loadTechnicianTags(BaseRxFragment fragment, final int requestCode, int scopeType, String shopId, String pid, final CommentListListener listener) {
        // onStart fires before the request is built, so the view can show progress even if the
        // call then fails.
        listener.onStart(requestCode);
        HashMap<String, String> parameterMap = new HashMap<>();
        // Scope 1 and unknown scopes leave the map empty, which serializes to an empty JSON object
        // body.
        if (2 == scopeType) {
            parameterMap.put("shopId", shopId);
            parameterMap.put("pid", pid);
        } else if (3 == scopeType) {
            parameterMap.put("employeeId", pid);
        }
        // Unlike the other loads, parameters go out as a JSON request body. The call runs on the
        // io scheduler, is tied to the fragment so it is disposed at DESTROY, and switches to the
        // main thread before the observer runs.
        RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getProductTechnicianStatics(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(parameterMap)))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopCommentTag>() {
                    @Override
                    protected void onResponse(boolean success, ShopCommentTag data) {
                        // A successful response with null data calls neither onTagSuccess nor
                        // onFailed, so the view sees only onStart for that request.
                        if(success){
                            if(data!=null){
                                listener.onTagSuccess(data);
                            }
                        }else {
                            // Only the request code reaches the listener; no error detail is
                            // passed on.
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadQualityCommentsByType(BaseRxFragment fragment, final int requestCode, int scopeType, String shopId, String pid, int commentType, final CommentListListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> parameterMap = new HashMap<>();
        // Only the shop-wide scope sends a comment type; product (2) and employee (3) scopes fetch
        // quality comments without one.
        if (1 == scopeType) {
            parameterMap.put("shopId", shopId);
            parameterMap.put("type", toCommentType(commentType));
        } else if (2 == scopeType) {
            parameterMap.put("shopId", shopId);
            parameterMap.put("pid", pid);
        } else if (3 == scopeType) {
            parameterMap.put("employeeId", pid);
        }
        // The map is handed to the service method as is, not wrapped in a JSON body as in
        // loadTechnicianTags.
        RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getQualityCommentList(parameterMap)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreQualityCommentData>() {
                    @Override
                    protected void onResponse(boolean success, StoreQualityCommentData data) {
                        if(success){
                            if(data!=null){
                                // The response wrapper is unwrapped here, so the listener receives
                                // only the comment list; null data is dropped silently as with
                                // tags.
                                listener.onQualityCommentSuccess(data.getStoreCommentList());
                            }
                        }else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }


    @Override
    public void loadComments(BaseRxFragment fragment, final int requestCode, int scopeType, String shopId, String pid, String pageIndex, int type, boolean isHideNullContent, String tagId, final CommentListListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> parameterMap = new HashMap<>();
        if (1 == scopeType) {
            parameterMap.put("shopId", shopId);
        } else if (2 == scopeType) {
            parameterMap.put("shopId", shopId);
            parameterMap.put("pid", pid);
        } else if (3 == scopeType) {
            parameterMap.put("employeeId", pid);
        }
        // Paging and filter keys are added for every scope after the scope keys; for example
        // pageIndex "2", type 7 and hiding on give pageIndex=2, pageSize=10, type=3,
        // hideEmptyComment=1.
        parameterMap.put("pageIndex", String.valueOf(pageIndex));
        parameterMap.put("pageSize", String.valueOf(PAGE_SIZE));
        parameterMap.put("type", toCommentType(type));
        parameterMap.put("hideEmptyComment",isHideNullContent?"1":"0");
        // tagId is stored even when null, as HashMap permits null values.
        parameterMap.put("tagId",tagId);
        RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getCommentList(parameterMap)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCommentData>() {
                    @Override
                    protected void onResponse(boolean success, StoreCommentData data) {
                        if(success){
                            // Unlike the tag and quality loads, success is forwarded even when
                            // data is null, so onCommentSuccess must cope with null.
                            listener.onCommentSuccess(data);
                        }else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadOtherComments(BaseRxFragment fragment, final int requestCode, List<Integer> ids, final OtherCommentListListener listener) {
        // This load sends no onStart, so the view gets no start callback before the result or
        // failure.
        JSONObject requestBody = new JSONObject();
        // The id list is serialized and reparsed into a fastjson array so it nests as a real JSON
        // array; for example ids [3, 5] produce {"commentIds":[3,5]}.
        requestBody.put("commentIds", JSON.parseArray(JSON.toJSONString(ids)));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getProductCommentInfoByIds(body)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreOtherCommentData>() {
                    @Override
                    protected void onResponse(boolean success, StoreOtherCommentData data) {
                        if(success){
                            // Success is forwarded without a null check, as in loadComments.
                            listener.onOtherCommentSuccess(data);
                        }else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }


    // Maps the local filter type to the server's type code
    private String toCommentType(int type) {
        // Local type 7 becomes server code 3; 1, 2, 4 and 5 pass through unchanged, and any other
        // value, including 3, falls back to "1".
        switch (type) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 7:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            default:
                return "1";
        }
    }

}
