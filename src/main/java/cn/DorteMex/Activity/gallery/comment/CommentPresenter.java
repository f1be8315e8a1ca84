/*
 * Handles the network side of the comment photo viewer: it posts up-votes for a comment, fetches
 * later pages of product comments, and returns each outcome through a ResultCallback. Paging state
 * is copied once from the ZoomPhotoReqData given to the constructor. That state is the current
 * page, the page count and the swipe flag. After that, only loadComments changes the page, the
 * page count and the in-flight flag. Both requests use RetrofitManager instance 1 and are composed
 * with the activity's lifecycle transformer. A shared loading dialog covers page fetches. The
 * presenter also routes to a comment detail screen chosen by the entry type.
 */
package cn.DorteMex.Activity.gallery.comment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.ProductCommentsBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RxTransformers;
import cn.dortemex.router.api.newapi.RouterNavigator;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.ProductCommentService;

public class CommentPresenter {

    private BaseRxActivity activity;
    private Dialog loadingDialog;
    private ZoomPhotoReqData reqData;

    /**
     * Last page number fetched; loadComments raises it before each request and steps it back when
     * the response is not successful.
     */
    private int page;
    /**
     * True while a page request is in flight, so further requestMore calls do nothing until the
     * response handler clears it.
     */
    private boolean loading;
    /**
     * Total page count, taken first from reqData and then from each successful response's max
     * page.
     */
    private int allPages;
    private String intoType;
    private CommentDetailParamsEntity productDetail;
    /**
     * When set, paging is off and requestMore returns at once.
     */
    private boolean swipeForMore;

    /**
     * A null reqData leaves page and allPages at 0, so requestMore never reaches a fetch, and
     * loadComments refuses to run anyway.
     */
    public CommentPresenter(BaseRxActivity activity, ZoomPhotoReqData reqData) {
        this.activity = activity;
        this.reqData = reqData;
        if (reqData != null) {
            page = reqData.getPage();
            allPages = reqData.getAllPages();
            intoType = reqData.getIntoType();
            productDetail = reqData.getProductDetail();
            swipeForMore = reqData.isSwipeForMore();
        }
    }

    /**
     * Sends an up-vote using the comment's id and topic id as strings. The callback gets true only
     * when a non-null response reports success; a null or failed response gives false.
     */
    public void voteUp(ProductComments productComment, ResultCallback<Boolean> callback) {
        ProductCommentService service = RetrofitManager.getInstance(1)
                .createService(ProductCommentService.class);
        service.getProductCommentVoteUp(
                        String.valueOf(productComment.getCommentId()),
                        String.valueOf(productComment.getTopicId()))
                .compose(RxTransformers.activityLifecycle(activity))
                .subscribe(new BaseMaybeObserver<BaseBean>(null) {

                    @Override
                    protected void onResponse(boolean success, BaseBean result) {
                        callback.onResult(result != null && result.isSuccessful());
                    }
                });
    }

    /**
     * Fetches the next page when the position is within the last five items and pages remain. For
     * example, with 20 items position 16 gives 21 > 20 and loads if page < allPages, while
     * position 15 does not. Otherwise, on the final item it shows a toast saying this is the last
     * picture.
     */
    public void requestMore(int position, int totalSize, ResultCallback<List<ProductComments>> callback) {
        if (swipeForMore) return;
        if (totalSize > 0 && position + 5 > totalSize) {
            if (page < allPages) {
                loadComments(callback);
                return;
            }
        }
        if (position == totalSize - 1) {
            NotifyMsgHelper.showToast(activity, "这是最后一张图片啰");
        }
    }

    private void loadComments(ResultCallback<List<ProductComments>> callback) {
        // Overlapping calls are ignored; the in-flight flag is cleared only in the response
        // handler.
        if (loading || reqData == null) return;
        loading = true;
        // The page is advanced before the request so pageNumber names the next page. A failed
        // response rolls it back so the same page is requested again later.
        page++;

        toggleLoading(true);

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("productId", CarTextUtils.emptyIfBlank(reqData.getProductId()));
        parameters.put("pageNumber", page + "");
        parameters.put("commentType", reqData.getKeyPosition() + "");
        parameters.put("label", CarTextUtils.emptyIfBlank(reqData.getRequestTag()));
        // Label type 7 adds the vehicle id to the query; every other label type omits it.
        if (reqData.getLabelType() == 7) {
            parameters.put("vehicleId", CarTextUtils.emptyIfBlank(reqData.getVehicleId()));
        }

        ProductCommentService service = RetrofitManager.getInstance(1)
                .createService(ProductCommentService.class);
        service.getProductComments(parameters)
                .compose(RxTransformers.activityLifecycle(activity))
                .subscribe(new BaseMaybeObserver<ProductCommentsBean>(null) {

                    @Override
                    protected void onResponse(boolean success, ProductCommentsBean result) {
                        if (result != null && result.isSuccessful()) {
                            // Refreshes the page count from the server so later requestMore calls
                            // compare against the latest total.
                            allPages = result.getMaxPage();
                            List<ProductComments> commentsList = result.getCommentsList();
                            // A null or empty list produces no callback, though the page still
                            // counts as fetched.
                            if (commentsList != null && !commentsList.isEmpty()) {
                                callback.onResult(commentsList);
                            }
                        } else {
                            page--;
                        }
                        // Hides the dialog and clears the in-flight flag on success and on failure
                        // alike.
                        toggleLoading(false);
                        loading = false;
                    }
                });
    }

    /**
     * Maps the entry type "cp", "tire" or "hub" to its router path, and does nothing for any other
     * value, including null. The comment and product detail go along as serializable extras, and
     * the request code lets the caller match the result.
     */
    public void openCommentDetail(ProductComments comment, int requestCode) {
        String path = "";
        if (TextUtils.equals(intoType, "cp")) {
            path = "/accessory/item/comments/comment";
        } else if (TextUtils.equals(intoType, "tire")) {
            path = "/tire/item/comments/comment";
        } else if (TextUtils.equals(intoType, "hub")) {
            path = "/wheelRim/item/comments/comment";
        }
        if (TextUtils.isEmpty(path)) return;

        Bundle bundle = new Bundle();
        bundle.putString("intotype", intoType);
        bundle.putSerializable("Comment", comment);
        bundle.putSerializable("params", productDetail);


        RouterNavigator.of(path)
                .addExtras(bundle).setRequestCode(requestCode).navigate(activity);
    }

    /**
     * Creates the dialog on first use. It shows or dismisses the dialog only while the activity
     * exists and is not finishing, so no window work is done on a closing screen. Each call is
     * skipped if the dialog is already in the requested state.
     */
    private void toggleLoading(boolean loading) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtil.createLoadingDialog(activity);
        }
        if (loadingDialog != null && activity != null && !activity.isFinishing()) {
            if (loading) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

}
