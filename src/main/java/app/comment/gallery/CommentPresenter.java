/*
 * Pages through product comments for a photo gallery view. The constructor copies the starting
 * page, page count, entry type, detail parameters and swipe mode from a ZoomPhotoReqData.
 * loadComments then posts a JSON request for the next page through ProductCommentService and hands
 * any non-empty list to a ResultCallback. loadMoreIfNeeded uses the viewer position to decide when
 * to call loadComments, and the loading flag makes calls return while one request is pending.
 * showLoading shares one lazily created dialog, and openCommentDetail routes to a detail screen
 * picked by intoType.
 */
package app.comment.gallery;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.domain.ProductCommentResponseForZoom;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LifecycleTransformers.ActivityLifecycleTransformer;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;

import app.core.support.AppContextHolder;

import app.router3.Router2;

import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.ProductCommentService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter {

    public BaseRxActivity activity;
    public Dialog loadingDialog;
    public int allPages;
    public int page;
    public String intoType;
    public CommentDetailParamsEntity detailParams;
    public boolean loading;
    public boolean swipeForMore;
    public ZoomPhotoReqData request;

    /**
     * With a null request, page and allPages keep their default 0 and loadComments returns at once
     * on every call.
     */
    public CommentPresenter(BaseRxActivity activity, ZoomPhotoReqData request) {
        this.activity = activity;
        this.request = request;

        if (request != null) {
            this.page = request.getPage();
            this.allPages = request.getAllPages();
            this.intoType = request.getIntoType();
            this.detailParams = request.getProductDetail();
            this.swipeForMore = request.isSwipeForMore();
        }
    }

    /**
     * Advances page before sending, so the request names the next page. The response handler
     * undoes this on failure: from page 3, a failed request for 4 leaves page at 3, and the next
     * call asks for 4 again. The loading flag is raised here and lowered only in that handler, so
     * calls made in between return without doing anything.
     */
    public final void loadComments(final ResultCallback<List<ProductComments>> callback) {
        if (loading || request == null)
            return;

        loading = true;
        this.page++;

        showLoading(true);

        // pageNumber and commentType go as strings, labelId goes as a number and only when
        // positive, and vehicleId is added only for label type 7.
        JSONObject request2 = new JSONObject();
        try {
            request2.put("pageNumber", "" + this.page);
            request2.put("commentType", "" + request.getKeyPosition());
            request2.put("label", TextUtil.nullToEmpty(request.getRequestTag()));
            if (request.getLabelId() > 0) {
                request2.put("labelId", request.getLabelId());
            }
            if (request.getLabelType() == 7) {
                request2.put("vehicleId", TextUtil.nullToEmpty(request.getVehicleId()));
            }
            request2.put("channel", "");
            request2.put("apiVersion", AppContextHolder.getApiVersion());
            request2.put("", TextUtil.nullToEmpty(request.getSkuId()));

            JSONArray skuArray = new JSONArray();
            if (request.getSkuIds() != null && !request.getSkuIds().isEmpty()) {
                for (String skuCode : request.getSkuIds()) {
                    skuArray.put(skuCode);
                }
                request2.put("", skuArray);
            }
            if (!TextUtils.isEmpty(request.getCategoryCode())) {
                request2.put("categoryCode", request.getCategoryCode());
            }
        } catch (JSONException e) {
            // The exception is reported but not rethrown, so the fields added before the failure
            // are still sent.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        RequestBody jsonRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request2.toString());
        RetrofitManager.getInstance(9).createService(ProductCommentService.class).getProductComments(jsonRequest).compose(new ActivityLifecycleTransformer(activity)).subscribe(new BaseMaybeObserver<Response<ProductCommentResponseForZoom>>(null) {
            @Override
            public void onResponse(boolean isSuccess, Response<ProductCommentResponseForZoom> response) {
                // allPages is refreshed only from a successful response with data. A success whose
                // list is null or empty keeps the advanced page but does not call the callback.
                if (!isSuccess || response == null || response.getData() == null) {
                    page--;
                } else {
                    allPages = response.getData().getPageCount();
                    List<ProductComments> data = response.getData().getList();
                    if (data != null && !data.isEmpty()) {
                        callback.onResult(data);
                    }
                }
                // Runs on both branches, so the dialog closes and the next loadComments call is
                // accepted whether or not the request succeeded.
                showLoading(false);
                loading = false;
            }
        });
    }

    /**
     * Does nothing in swipe-for-more mode. Otherwise it loads when the position is within five
     * items of the end and pages remain: with totalCount 20, positions 16 to 19 pass, since 16 + 5
     * > 20. When those conditions fail and the last item (position totalCount - 1) is shown, a
     * message is displayed instead.
     */
    public void loadMoreIfNeeded(int currentPosition, int totalCount, final ResultCallback<List<ProductComments>> callback) {
        if (swipeForMore)
            return;

        if (totalCount > 0 && currentPosition + 5 > totalCount && page < allPages) {
            loadComments(callback);
        } else if (currentPosition == totalCount - 1) {
            NotifyMsgHelper.showMessage(activity, "\u8fd9\u662f\u6700\u540e\u4e00\u5f20\u56fe\u7247\u5570");
        }
    }

    /**
     * Creates the dialog on first use and keeps it in loadingDialog. Nothing is shown or dismissed
     * while the activity is null or finishing, and show or dismiss is called only when the
     * dialog's state differs from the one asked for.
     */
    public final void showLoading(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogs.createLoadingDialog(activity);
        }

        if (loadingDialog != null && activity != null && !activity.isFinishing()) {
            if (isShow) {
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            } else {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }
    }

    public void openCommentDetail(ProductComments comment, int requestCode) {
        String url = "";

        if (TextUtils.equals(intoType, "")) {
            url = "/accessory/item/comments/comment";
        } else if (TextUtils.equals(intoType, "tire")) {
            url = "/tire/item/comments/comment";
        } else if (TextUtils.equals(intoType, "")) {
            url = "/wheelRim/item/comments/comment";
        } else if (TextUtils.equals(intoType, "")) {
            url = "/shop/commentDetail";
        }

        // When intoType matches no branch, url stays empty and no screen opens.
        if (TextUtils.isEmpty(url))
            return;

        // The detail screen receives the entry type, the selected comment and the detail
        // parameters, and the router is given requestCode along with the activity.
        Bundle bundle = new Bundle();
        bundle.putString("intotype", intoType);
        bundle.putSerializable("Comment", comment);
        bundle.putSerializable("params", detailParams);

        Router2.fromUrl(url).extras(bundle).requestCode(requestCode).navigate(activity);
    }
}
