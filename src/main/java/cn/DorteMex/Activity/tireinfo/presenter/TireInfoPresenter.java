/*
 * Turns screen requests into remote calls and routes each answer to one of two views. A presenter
 * is built for either an info view or a detail view, and the other field stays null. Every
 * callback checks its target before using it, so answers meant for the absent view are dropped
 * without notice. Most requests go through TireRemoteApi; the comment page request goes straight
 * to CommentVoteHelper, and the Q&A preview uses ProductQaDataSourceImpl. Most callbacks forward a
 * response only when it is non-null and successful, a few pass the raw response on, and only the
 * two comment requests report errors.
 */
package cn.DorteMex.Activity.tireinfo.presenter;

import android.content.Context;

import api.base.RequestCallback;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.forum.ProductQaDataSourceImpl;
import cn.DorteMex.Activity.forum.model.TopicQaData;
import cn.DorteMex.Activity.tireinfo.model.TireRemoteApi;
import cn.DorteMex.Activity.tireinfo.model.TireRemoteApiImpl;
import cn.DorteMex.Activity.tireinfo.view.TireDetailView;
import cn.DorteMex.Activity.tireinfo.CommentVoteHelper;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.dortemex.baseutility.bean.ResponseBean;

import io.reactivex.annotations.Nullable;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * Implements the presenter-side TireInfoView interface from this package. That is a different type
 * from the view-side TireInfoView held in infoView, which is why the field below uses the fully
 * qualified name.
 */
public class TireInfoPresenter implements TireInfoView {

    /**
     * Set only by the first constructor. Receives ad words, flagship, collect status, browse
     * insert, video, Q&A, comments, statistics, recommend, radar map, tags, coupons, gifts and top
     * comments.
     */
    private cn.DorteMex.Activity.tireinfo.view.TireInfoView infoView = null;
    /**
     * Set only by the second constructor. Receives delivery info, comment summary, single coupon,
     * browse record, comment list, product info and full detail results.
     */
    private TireDetailView detailView = null;
    /**
     * Always a TireRemoteApiImpl created in a constructor; nothing in the shown code lets a caller
     * supply another implementation.
     */
    private TireRemoteApi remoteApi = null;
    private Context context = null;

    /**
     * This is the info-screen constructor, and detailView stays null. Detail-only loads such as
     * loadFullDetail still send their request, but their result is never delivered.
     */
    public TireInfoPresenter(Context context, cn.DorteMex.Activity.tireinfo.view.TireInfoView infoView) {
        this.context = context;
        this.infoView = infoView;
        remoteApi = new TireRemoteApiImpl();
    }

    /**
     * This is the detail-screen constructor, and infoView stays null. Info-only loads such as
     * loadVideo are still sent, but their results are discarded.
     */
    public TireInfoPresenter(TireDetailView detailView, Context context) {
        this.context = context;
        this.detailView = detailView;
        remoteApi = new TireRemoteApiImpl();
    }

    // 获取商品安装、配送、赠送
    @Override
    public void loadDeliveryInfo(String shopCode, boolean modifyDefaultAddress, String PIDs, String city) {
        // Arguments are passed by position: shopCode fills fetchDeliveryInfo's pid slot, PIDs its
        // city slot and city its countyId slot.
        remoteApi.fetchDeliveryInfo(context, shopCode, modifyDefaultAddress, PIDs, city, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != detailView) {
                        detailView.tireDeliveryInfoSuccess(res);
                    }
                }
            }

            // On failure nothing is reported, and the detail view receives no call at all.
            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadCommentSummary(String pid, boolean isDisplayInstall, String city) {
        // isDisplayInstall fills fetchCommentSummary's isTradeDimension slot, and city fills its
        // type slot.
        remoteApi.fetchCommentSummary(context, pid, isDisplayInstall, city, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != detailView) {
                        detailView.tireCommentSummarySuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    // 获取任一优惠券
    @Override
    public void loadOneCoupon(String couponId, String goodsGroup) {
        // goodsGroup is passed into fetchOneCoupon's pid slot.
        remoteApi.fetchOneCoupon(context, couponId, goodsGroup, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                // Unlike most callbacks here, the response is forwarded without a null or success
                // check. tireOneCouponSuccess therefore has to handle null and failed responses.
                if (null != detailView) {
                    detailView.tireOneCouponSuccess(res);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    // 获取胎胎文字列表
    @Override
    public void loadAdWords(String productId) {

        remoteApi.fetchAdWords(context, productId, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireProductAdWordInfo(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    // 产品的旗舰店详情信息
    @Override
    public void loadFlagshipInfo(String shopCode, String spkey) {
        // shopCode and spkey land in fetchFlagshipInfo's pid and shopCode slots. The result goes
        // to the view unchecked, null included.
        remoteApi.fetchFlagshipInfo(context, shopCode, spkey, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                if (null != infoView) {
                    infoView.tireFlagShipSuccess(res);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 带入产品的浏览历史
     */
    @Override
    public void loadBrowseRecord(String pid, String sellerId) {
        // sellerId is sent as fetchBrowseRecord's couponId. The response reaches the detail view
        // whether or not it succeeded.
        remoteApi.fetchBrowseRecord(context, pid, sellerId, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                if (null != detailView) {
                    detailView.tireBrowseRecordSuccess(res);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadCollectStatus(String pid, String sellerId) {
        remoteApi.fetchCollectStatus(context, pid, sellerId, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireIsCollect(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void recordBrowse(String PID, String sellerId, String countpid) {
        // sellerId becomes the couponId of the inserted browse record, and countpid its userId.
        remoteApi.insertBrowseRecord(context, PID, sellerId, countpid, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireInsertProductBrowseRecord(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    // 视频
    @Override
    public void loadVideo(String pid) {
        remoteApi.fetchVideo(context, pid, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireVedioSuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    // 获取评论
    @Override
    public void loadCommentList(String PID, boolean isTradeDimension, String type) {
        remoteApi.fetchCommentList(context, PID, isTradeDimension, type, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != detailView) {
                        detailView.tireCommentListSuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadProductInfo(String pid) {
        remoteApi.fetchProductInfo(context, pid, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                // Product info is forwarded unchecked, so the detail view also sees null and
                // unsuccessful responses.
                if (null != detailView) {
                    detailView.tireProductInfoSuccess(res);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadBBSQaList(int count, String pid, String vehicleId, int supLabel, int pageIndex) {
        // The Q&A preview does not go through TireRemoteApi. vehicleId and pageIndex are passed to
        // loadProductQaPreview, and the data is unwrapped to getResult() before it reaches the
        // info view.
        new ProductQaDataSourceImpl().loadProductQaPreview(vehicleId, pageIndex, new CommonMaybeObserver<Response<TopicQaData>>() {
            @Override
            protected void onResponse(@Nullable Response<TopicQaData> response) {
                // A null response or null data ends the call with no view update, and this request
                // has no error path.
                if (null != response) {
                    TopicQaData qaData =  response.getData();
                    if(null != qaData && null != infoView){
                        infoView.tireBBSProductQAList(qaData.getResult());
                    }
                }
            }
        });
    }

    /**
     * One page of the product's comments (CommentVoteHelper.getProductComments: vehicleId is sent
     * only for type 7, levelLabel only when set); the page goes to tireCommentSuccess, a failed
     * request to tireCommentFailed, as submitComment reports them.
     */
    public void requestCommentList(String vehicleId, String productId, int pageNumber, int commentType, String label, int type, String levelLabel) {
        new CommentVoteHelper(context).getProductComments(vehicleId, productId, pageNumber, commentType, label, type, levelLabel, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                // A response that arrives null or unsuccessful triggers neither tireCommentSuccess
                // nor tireCommentFailed. Only error() reports a failure.
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireCommentSuccess(res);
                    }
                }
            }

            @Override
            public void error() {
                if (null != infoView) {
                    infoView.tireCommentFailed();
                }
            }
        });
    }

    @Override
    public void loadCommentStatistic(BaseRxFragment fragment, String pid, String vehicleId, boolean needLevelLabels, String sceneChannel) {
        // Sends the wrapped body with channel and apiVersion. The result shares
        // tireCommentStatisticSuccess with loadCommentStatisticBrief, so the view cannot tell
        // which of the two requests answered.
        remoteApi.fetchCommentStatisticForApi(fragment, pid, vehicleId, needLevelLabels, sceneChannel, new CommonMaybeObserver<Response<CommentStatisticData>>() {
            @Override
            protected void onResponse(@Nullable Response<CommentStatisticData> response) {
                if(null != infoView){
                    // If onResponse receives null, the view still gets a call, with null data.
                    infoView.tireCommentStatisticSuccess(null != response ? response.getData() : null);
                }
            }
        });
    }

    @Override
    public void loadRecommend(String goodsGroup) {
        remoteApi.fetchRecommend(context, goodsGroup, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireRecommendSuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadRadarMap(String pid) {
        remoteApi.fetchRadarMap(context, pid, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireRadarMapSuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTags(String PIDs, String from, boolean isFullCoupon, String city) {
        remoteApi.fetchTagList(context, PIDs, from, isFullCoupon, city, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireTagSuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    /**
     * 获取胎胎优惠券列表
     */
    @Override
    public void loadCoupons(String pid, int sellerID) {
        // sellerID is passed as fetchCoupons' count argument.
        remoteApi.fetchCoupons(context, pid, sellerID, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireCouponDataSuccess(res);
                    }
                }
            }

            @Override
            public void error() {
            }
        });
    }


    @Override
    public void loadCommentStatisticBrief(BaseRxFragment fragment, String pid, String vehicleId) {
        // This is the flat-body variant of loadCommentStatistic. It handles null the same way,
        // forwarding null data when the response is null.
        remoteApi.fetchCommentStatistic(fragment, pid, vehicleId, new CommonMaybeObserver<Response<CommentStatisticData>>() {
            @Override
            protected void onResponse(@Nullable Response<CommentStatisticData> response) {
                if(null != infoView){
                    infoView.tireCommentStatisticSuccess(null != response ? response.getData() : null);
                }
            }
        });
    }

    @Override
    public void loadGifts(String PIDs, String from, String city) {
        // PIDs, from and city become fetchCouponList's productId, goodsGroup and shopCodeId.
        remoteApi.fetchCouponList(context, PIDs, from, city, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireGiftsSuccess(res);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void submitComment(String pid, String vehicleId, int star, int emotion, String images, int dimensionID, String voucherID) {
        // A successful submission reports through tireCommentSuccess, the same callback the
        // comment page request uses. The info view therefore receives both kinds of response
        // there.
        remoteApi.submitComment(context, pid, vehicleId, star, emotion, images, dimensionID, voucherID, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireCommentSuccess(res);
                    }
                }
            }

            @Override
            public void error() {
                if (null != infoView) {
                    infoView.tireCommentFailed();
                }
            }
        });
    }

    @Override
    public void loadFullDetail(String pid, boolean isDisplayInstall, String city, int pageIndex, String pageSize, String sort, int tradeDimension, int sellerID, int CounfirmationReceipt, String orderID, String vehicleID, String rearSpecification, String brandsCallback, String serialsCallback, boolean isOil) {
        // All fifteen values pass through in order, so this call, TireRemoteApi and
        // CommentVoteHelper.requestFullDetail must change together.
        remoteApi.fetchFullDetail(context, pid, isDisplayInstall, city, pageIndex, pageSize, sort, tradeDimension, sellerID, CounfirmationReceipt, orderID, vehicleID, rearSpecification, brandsCallback, serialsCallback, isOil, new RequestCallback() {
            @Override
            public void getRes(ResponseBean res) {
                // A null response returns early and an unsuccessful one is dropped. error() is
                // empty too, so the detail view only hears about successful loads.
                if (null == res) return;
                if (res.isSuccessful()) {
                    if (null != detailView) {
                        detailView.tireFullDetailSuccess(res);
                    }
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * 获取5条精选评论列表
     */
    @Override
    public void loadTopComments(String pid) {
        // Reaches the info view only for a non-null, successful response; a failure leaves the
        // view without any call.
        remoteApi.fetchTopComments(context, pid, new RequestCallback() {

            @Override
            public void getRes(ResponseBean res) {
                if (null != res && res.isSuccessful()) {
                    if (null != infoView) {
                        infoView.tireTopNCommentsSuccess(res);
                    }
                }
            }

            @Override
            public void error() {
            }
        });
    }
}
