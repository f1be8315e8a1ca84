/*
 * Builds comment requests from a request type and ids, sends them through CommentListService on
 * the io scheduler, and hands the results to a StoreCommentListener on the main thread. Every load
 * calls onStart with the request code, and the fragment binding drops the response if the fragment
 * reaches DESTROY first. requestType (1, 2 or 3) decides which ids go into the request, and type 3
 * also switches the first two loads to their technician endpoints. A failed call or a missing
 * payload becomes onFailed with the same request code.
 */
package app.comment.loader;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreQualityCommentData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;
import store.comment.StoreCommentListener;

/**
 * 评论列表加载器
 */
public class RetrofitCommentLoader implements CommentLoader {

    /**
     * Sent as the string "10" in every comment list request; which page is fetched comes from the
     * caller's pageIndex.
     */
    public static final int PAGE_SIZE = 10;

    @Override
    public void loadTechnicianStatics(BaseRxFragment fragment, final int requestCode, int requestType, String shopId, String shopProducId, String technicianId, final StoreCommentListener listener) {
        // onStart fires before the request, so the listener will see onStart followed by
        // exactly one of success or onFailed, unless the fragment is destroyed first.
        listener.onStart(requestCode);
        JSONObject send = new JSONObject();

        // Type 2 sends the ids as the strings given, while type 3 parses them to integers with
        // TextUtil.parseIntSafe. Any other type, including 1, sends an empty JSON object.
        if (2 == requestType) {
            send.put("shopId", shopId);
            send.put("pid", shopProducId);
        } else if (3 == requestType) {
            send.put("shopId", TextUtil.parseIntSafe(shopId));
            send.put("accountId", TextUtil.parseIntSafe(technicianId));
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), send.toString());
        // Both endpoints return Response<ShopCommentTag>, so one observer serves either branch of
        // the type-3 choice below.
        RetrofitManager retrofitManager = RetrofitManager.getInstance(9);
        (3 == requestType
                ?
                retrofitManager.createService(CommentListService.class).getTechnicianCommentTags(body)
                :
                retrofitManager.createService(CommentListService.class).getProductTechnicianStatics(body))
                .subscribeOn(RxSchedulers.io())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ShopCommentTag>>() {
                    @Override
                    public void onResponse(boolean success, Response<ShopCommentTag> responseData) {
                        // Success also needs a non-null data payload, so a successful call with
                        // empty data is reported as a failure.
                        if (!success || responseData == null || responseData.getData() == null) {
                            listener.onFailed(requestCode);
                            return;
                        }
                        listener.onProductTechnicianStatics(responseData.getData());
                    }
                });
    }

    @Override
    public void loadCommentList(BaseRxFragment fragment, final int requestCode, int requestType, String shopId, String shopProducId, String technicianId, String pageIndex, int commentType, boolean hideEmptyComment, String tagId, boolean needQualityComment, final StoreCommentListener listener) {
        listener.onStart(requestCode);
        // Uses org.json rather than fastjson here, and its put throws the checked JSONException
        // caught below.
        org.json.JSONObject send = new org.json.JSONObject();
        try {
            // Unlike loadTechnicianStatics, type 1 is handled here and sends only shopId. Types
            // outside 1 to 3 send no id fields but still send the paging and filter fields.
            if (1 == requestType) {
                send.put("shopId", shopId);
            } else if (2 == requestType) {
                send.put("shopId", shopId);
                send.put("pid", shopProducId);
            } else if (3 == requestType) {
                send.put("shopId", TextUtil.parseIntSafe(shopId));
                send.put("accountId", TextUtil.parseIntSafe(technicianId));
            }
            // String.valueOf on a null pageIndex yields the text "null" rather than leaving the
            // field out.
            send.put("pageIndex", String.valueOf(pageIndex));
            send.put("pageSize", String.valueOf(PAGE_SIZE));

            // Maps the UI comment type to the server code through commentTypeOf, so for example 7
            // is sent as "3".
            String type = commentTypeOf(commentType);
            send.put("type", type);
            send.put("hideEmptyComment", hideEmptyComment ? "1" : "0");
            // org.json put with a null value removes the key, so a null tagId leaves the request
            // without a tagId field.
            send.put("tagId", tagId);
            send.put("needQualityComment", needQualityComment);

        } catch (JSONException e) {
            // The failure is reported, and the request still goes out with whatever fields were
            // added before it.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), send.toString());
        RetrofitManager retrofitManager = RetrofitManager.getInstance(9);
        (3 == requestType
                ?
                retrofitManager.createService(CommentListService.class).getTechnicianCommentList(body)
                :
                retrofitManager.createService(CommentListService.class).getCommentList(body))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<StoreCommentData>>() {
                    @Override
                    public void onResponse(boolean success, Response<StoreCommentData> responseData) {
                        if (!success || responseData == null || responseData.getData() == null) {
                            listener.onFailed(requestCode);
                            return;
                        }

                        listener.onCommentSuccess(responseData.getData());
                    }
                });

    }

    @Override
    public void loadQualityCommentList(BaseRxFragment fragment, final int requestCode, int requestType, String shopId, String shopProducId, int commentType, final StoreCommentListener listener) {
        listener.onStart(requestCode);
        // Sent as a String map rather than a JSON body, through RetrofitManager.getInstance(1)
        // instead of the instance the other two loads use.
        HashMap<String, String> params = new HashMap<>();
        // Only type 1 sends the comment type code. Type 3 sends shopProducId under the key
        // employeeId, because this method takes no technicianId, and other types send an empty
        // map.
        if (1 == requestType) {
            params.put("shopId", shopId);
            String type = commentTypeOf(commentType);
            params.put("type", type);
        } else if (2 == requestType) {
            params.put("shopId", shopId);
            params.put("pid", shopProducId);
        } else if (3 == requestType) {
            params.put("employeeId", shopProducId);
        }

        RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getQualityCommentList(params)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(fragment.getActivity()))
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<StoreQualityCommentData>() {
                    @Override
                    public void onResponse(boolean success, StoreQualityCommentData responseData) {
                        // The response is used directly rather than wrapped in Response, and a
                        // null comment list counts as a failure.
                        if (!success || responseData == null || responseData.getStoreCommentList() == null) {
                            listener.onFailed(requestCode);
                            return;
                        }

                        listener.onQualityCommentSuccess(responseData.getStoreCommentList());
                    }
                });
    }

    /**
     * Translates a UI comment type into the server's type code: 2, 4 and 5 pass through as
     * strings, 7 becomes "3", and every other value, including 3 and 6, becomes "1".
     */
    public final String commentTypeOf(int commentType) {
        String type = "1";
        switch (commentType) {
            case 2:
                type = "2";
                break;
            case 7:
                type = "3";
                break;
            case 4:
                type = "4";
                break;
            case 5:
                type = "5";
                break;
            default:
                type = "1";
                break;
        }
        return type;
    }

}
