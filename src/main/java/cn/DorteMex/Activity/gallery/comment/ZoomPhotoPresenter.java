/*
 * Backs the full-size comment picture viewer. It pages in more product comments as the user nears
 * the end of the loaded pictures, opens a comment's detail page and sends likes. Its state comes
 * from the request data given at construction. The paging check and the network reply share
 * currentPage, maxPage and the loadingComments flag. Results go back through ZoomPhotoCallBack,
 * and a lazily created loading dialog is shown for the length of each page request.
 */
package cn.DorteMex.Activity.gallery.comment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.gallery.bean.ZoomPhotoReqData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.ProductCommentsBean;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.router.api.newapi.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.ProductCommentService;

/**
 * des: 大图看图Presenter
 */
public class ZoomPhotoPresenter {

    private BaseRxActivity activity;

    private ZoomPhotoReqData reqData;
    private String intoType;
    private CommentDetailParamsEntity productDetail;

    private boolean loadingComments;
    private Dialog loadingDialog;

    /**
     * Last page fetched; it is raised before each request and lowered again when the reply is not
     * successful.
     */
    private int currentPage;
    /**
     * Page count, taken first from the request data and then replaced by each successful reply.
     */
    private int maxPage;

    /**
     * When true, loadMoreIfNeeded returns at once, so neither paging nor the last-picture notice
     * happens.
     */
    private boolean swipeForMore;

    /**
     * A null reqData leaves both page fields at zero and swipeForMore false, so no page is ever
     * requested.
     */
    public ZoomPhotoPresenter(BaseRxActivity activity, ZoomPhotoReqData reqData) {
        this.activity = activity;
        this.reqData = reqData;

        if (reqData != null) {
            this.currentPage = reqData.getPage();
            this.maxPage = reqData.getAllPages();
            this.intoType = reqData.getIntoType();
            this.productDetail = reqData.getProductDetail();

            this.swipeForMore = reqData.isSwipeForMore();
        }
    }

    /**
     * 判断看图滑动到第几张图，是否拉去下一页数据
     *
     * @param showingPosition 正在看的第几张
     * @param totalSize       总共几张
     */
    public void loadMoreIfNeeded(int showingPosition, int totalSize, ZoomPhotoCallBack<List<ProductComments>> callBack) {
        if (swipeForMore) {
            return;
        }

        // Fetches the next page once the viewer is within five pictures of the end and pages
        // remain; for example, position 16 of 20 gives 21 > 20. Otherwise, on the final picture
        // (index totalSize - 1), it only tells the user there are no more. A pending page load
        // takes precedence over that notice.
        if (totalSize > 0 && showingPosition + 5 > totalSize && (currentPage < maxPage)) {
            loadComments(callBack);
        } else if (showingPosition == totalSize - 1) {
            NotifyMsgHelper.show(activity, "这是最后一张图片喽", false);
        }

    }

    /**
     * 加载评论
     */
    private void loadComments(ZoomPhotoCallBack<List<ProductComments>> callBack) {
        // The flag blocks a second request while one is outstanding; it is cleared only in the
        // reply handler.
        if (loadingComments || reqData == null) {
            return;
        }
        loadingComments = true;
        // The page number is raised first so the request asks for the page after the last one
        // fetched.
        currentPage++;
        showLoading(true);

        Map<String, String> params = new HashMap<>();
        params.put("productId", StringUtil.emptyIfBlank(reqData.getProductId()));
        params.put("pageNumber", currentPage + "");
        params.put("commentType", reqData.getKeyPosition() + "");
        params.put("label", StringUtil.emptyIfBlank(reqData.getRequestTag()));
        // vehicleId is sent only when the label type is 7.
        if (reqData.getLabelType() == 7) {
            params.put("vehicleId", StringUtil.emptyIfBlank(reqData.getVehicleId()));
        }
        RetrofitManager.getInstance(1).createService(ProductCommentService.class)
                .getProductComments(params)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new BaseMaybeObserver<ProductCommentsBean>(null) {
                    @Override
                    protected void onResponse(boolean success, ProductCommentsBean bean) {
                        if (bean != null && bean.isSuccessful()) {
                            // Taking maxPage from the server lets later checks stop once the real
                            // last page is reached.
                            maxPage = bean.getMaxPage();
                            List<ProductComments> commentsList = bean.getCommentsList();
                            // An empty page reaches no callback, yet currentPage stays advanced.
                            if (commentsList != null && !commentsList.isEmpty()) {
                                callBack.onResult(commentsList);
                            }
                        } else {
                            // Undoing the increment lets the same page be requested again on the
                            // next check.
                            currentPage--;
                        }

                        showLoading(false);
                        loadingComments = false;
                    }
                });

    }


    /**
     * 打开评论详情
     */
    public void openCommentDetail(ProductComments comment, int position) {
        String url = "";
        // Each supported intoType maps to its own route; any other value leaves url empty and
        // nothing opens.
        if (TextUtils.equals(intoType, "cp")) {
            url = "/accessory/item/comments/comment";
        } else if (TextUtils.equals(intoType, "tire")) {
            url = "/tire/item/comments/comment";
        } else if (TextUtils.equals(intoType, "hub")) {
            url = "/wheelRim/item/comments/comment";
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("intotype", intoType);
        bundle.putSerializable("Comment", comment);
        bundle.putSerializable("params", productDetail);

        // The item position is sent as the request code, so the returned result can be matched to
        // its comment.
        Router.fromUrl(url)
                .withExtras(bundle)
                .requestCode(position)
                .open(activity);


    }


    /**
     * 为评论点赞
     */
    public void voteUpComment(ProductComments comment, ZoomPhotoCallBack<Boolean> callBack) {
        RetrofitManager.getInstance(1).createService(ProductCommentService.class)
                .getProductCommentVoteUp(String.valueOf(comment.getCommentId()), String.valueOf(comment.getTopicId()))
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new BaseMaybeObserver<BaseBean>(null) {
                    @Override
                    protected void onResponse(boolean success, BaseBean bean) {
                        // The callback gets true only for a non-null, successful reply.
                        boolean result = bean != null && bean.isSuccessful();
                        callBack.onResult(result);
                    }
                });
    }

    /**
     * The dialog is created on first use and then reused. Nothing is shown or dismissed once the
     * activity is finishing, and a dialog already in the wanted state is left alone.
     */
    private void showLoading(boolean visible) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtil.createLoadingDialog(activity);
        }

        if (loadingDialog == null || activity == null || activity.isFinishing()) {
            return;
        }

        if (visible) {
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
