/*
 * Presenter that links a tire detail screen and a tire list screen to a tire data model. Nearly
 * every public method passes its arguments, plus the stored Context, to one model call and gives
 * an Iresponse callback that hands the Response to one view method. Each constructor fills only
 * one of the two view fields, so callbacks check the view for null first, and results meant for
 * the other screen are dropped. Most callbacks also need a non-null, successful Response, and most
 * error callbacks do nothing. loadTopics alone skips the model and calls a forum service through
 * Retrofit and RxJava.
 */
package cn.DorteMex.Activity.tireinfo.tireinfoPresenter;

import android.content.Context;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.tireinfo.tireinfoModel.TireInfoModel;
import cn.DorteMex.Activity.tireinfo.tireinfoModel.TireInfoModelImpl;
import cn.DorteMex.Activity.tireinfo.tireinfoView.TireInfoView;
import cn.DorteMex.Activity.tireinfo.tireinfoView.TireListView;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class TireInfoPresenterImpl implements TireInfoPresenter {
    /**
     * Detail-screen view; set only by the (Context, TireInfoView) constructor and null otherwise,
     * which is why detail callbacks test it before use.
     */
    private TireInfoView tireInfoView = null;
    /**
     * List-screen view; set only by the (TireListView, Context) constructor and null otherwise.
     */
    private TireListView tireListView = null;
    /**
     * Model that runs each request and reports back through an Iresponse; every constructor
     * creates a new one, so presenters never share it.
     */
    private TireInfoModel tireInfoModel = null;
    /**
     * Passed unchanged to every model call; the presenter itself never reads it.
     */
    private Context context = null;

    /**
     * Detail-screen constructor; tireListView stays null, so list-only methods still send requests
     * but their results are thrown away.
     */
    public TireInfoPresenterImpl(Context context, TireInfoView tireInfoView) {
        this.context = context;
        this.tireInfoView = tireInfoView;
        this.tireInfoModel = new TireInfoModelImpl();
    }

    /**
     * List-screen constructor; the parameter order is the reverse of the other constructor, and
     * that difference in order is what tells the two overloads apart.
     */
    public TireInfoPresenterImpl(TireListView tireListView, Context context) {
        this.context = context;
        this.tireListView = tireListView;
        this.tireInfoModel = new TireInfoModelImpl();
    }

    @Override
    public void submitTireByName(String goodsId, String siteList) {
        // Fetches one coupon and passes the Response to the list view with no null or success
        // check, so tireOneCouponSuccess must handle a null or failed Response itself.
        tireInfoModel.getOneCoupon(context, goodsId, siteList, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (tireListView != null) {
                    tireListView.tireOneCouponSuccess(response);
                }
            }

            // Empty handler: when the model reports an error, neither view gets any callback, so a
            // screen waiting on this request sees nothing.
            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadRecommend(String productId) {
        tireInfoModel.getRecommend(context, productId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // The null check comes first, so isSuccess is never called on a null Response; a
                // failed Response is dropped just like a model error.
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireRecommendSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadVehicles(String productId) {
        tireInfoModel.getVehicles(context, productId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireVehiclesSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadInfoDetail(String productId, String variantId) {
        tireInfoModel.getInfoDetail(context, productId, variantId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireInfoDetailViewSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void refreshTire() {
        // Sends the coupon-id result to both views. Because each constructor sets only one view,
        // it reaches whichever screen built this presenter.
        tireInfoModel.getGodCouponId(context, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess()) {
                    if (tireInfoView != null) {
                        tireInfoView.tireGodCouponIdSuccess(response);
                    }
                    if (tireListView != null) {
                        tireListView.tireGodCouponIdSuccess(response);
                    }
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadCouponData(String productId, int type) {
        tireInfoModel.getCouponData(context, productId, type, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireCouponDataSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void queryTireByFlagAndName(String vehicleID, String flag, boolean mFlag, String downOrUp) {
        // Despite the name, the tag result goes to the detail view, so it has effect only when the
        // presenter was built with a TireInfoView.
        tireInfoModel.getTags(context, vehicleID, flag, mFlag, downOrUp, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireTagSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadShopForProductDetail(String productID,
                                         String shopID, String brandId) {
        // Sends the product, shop and brand ids in that order; the result reaches the detail view
        // only on success.
        tireInfoModel.getShopForProductDetail(context, productID, shopID, brandId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireShopForProductDetail(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadFlagShip(String productId, String variantId) {
        tireInfoModel.getFlagShip(context, productId, variantId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // Like submitTireByName, this checks only the view, so a null or unsuccessful
                // Response still reaches tireFlagShipSuccess.
                if (tireInfoView != null) {
                    tireInfoView.tireFlagShipSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadIsCollect(String userId, String productId) {
        tireInfoModel.getIsCollect(context, userId, productId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireIsCollect(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadRadarMap(String productId) {
        tireInfoModel.getRadarMap(context, productId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireRadarMapSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTopNComments(String productId) {
        tireInfoModel.getTopNComments(context, productId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireTopNCommentsSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadGifts(String vehicleID, String rank, String status) {
        tireInfoModel.getGifts(context, vehicleID, rank, status, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireGiftsSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void fetchTireVideo(String goodsId) {
        tireInfoModel.getVideo(context, goodsId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireVedioSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void submitTireByFlag(String vehicleID, boolean mFlag, String size) {
        // Result goes to the list view, so a presenter built for the detail screen sends the
        // request but ignores the reply.
        tireInfoModel.submitTireByFlag(context, vehicleID, mFlag, size, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireListView != null) {
                    tireListView.tireFlagSubmitSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadAdapterStatus(String vehicleId, boolean flag, String peltaVik, String productId, String variantId) {
        // One of two methods whose failure reaches the view: tireAdapterStatusFailed fires both on
        // a model error and on a bad Response.
        tireInfoModel.getAdapterStatus(context, vehicleId, flag, peltaVik, productId, variantId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess()) {
                    if (tireInfoView != null) {
                        tireInfoView.tireAdapterStatusSuccess(response);
                    }
                }else{
                    // Calls this callback's own error(), so a null Response, or one whose
                    // isSuccess is false, ends in tireAdapterStatusFailed, the same as a
                    // model-reported error.
                    error();
                }
            }

            @Override
            public void error() {
                // Guarded like the success path, so a list-screen presenter gets no failure
                // callback here.
                if (tireInfoView != null) {
                    tireInfoView.tireAdapterStatusFailed();
                }
            }
        });
    }

    @Override
    public void loadPromotionData(String productId, boolean flag, String variantId, String activityId) {
        tireInfoModel.getPromotionData(context, productId, flag, variantId, activityId, new Iresponse() {
            @Override
            public void getRes(Response response) {

                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tirePromotionDataSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void submitTire(String tid) {
        // The tire detail Response goes to the list view unchecked; tireDetailSuccess may receive
        // null or a failed Response.
        tireInfoModel.getTireDetail(context, tid, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (tireListView != null) {
                    tireListView.tireDetailSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTopics(int siteId, String utoken, String goodsId, int pageIndex, int pageSize) {
        // TreeMap keeps the query keys in sorted order: page, per_page, product_ids.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("product_ids",goodsId);
        // Page numbers become decimal strings by concatenation; for example pageIndex 2 and
        // pageSize 10 become "2" and "10".
        params.put("page",pageIndex+"");
        params.put("per_page",pageSize+"");

        // Builds the forum service from RetrofitManager and subscribes at once. The request runs
        // on the RxJava io scheduler and results arrive on the Android main thread, so the view
        // callback can update the UI.
        RetrofitManager.getInstance(7).createService(BBSService.class).getTopicListByGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseBBSObserver<List<TopicDetailInfo>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, List<TopicDetailInfo> model) {
                        // isSuccess comes from BaseBBSObserver; the topic list goes to the detail
                        // view only when that flag is true.
                        if (isSuccess&&tireInfoView != null) {
                            tireInfoView.tireBBSProductQAList(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Defers only to the base observer; the view gets no failure callback for
                        // the topic list.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadCommentStatistic(String productId, String variantId) {
        // Sends product and variant ids; on success the statistics go to the detail view.
        tireInfoModel.getCommentStatistic(context, productId, variantId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireCommentStatisticSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadPattern(String searchType, int pageIndex) {
        // searchType and pageIndex are passed through unchanged; the presenter keeps no paging
        // state, so the caller tracks which page is next.
        tireInfoModel.getPattern(context, searchType, pageIndex, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tirePatternSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void insertProductBrowseRecord(String categoryId,
                                          String productId,
                                          String sortList) {
        // Records a product view through the model; the detail view is told only on success, and
        // failures are silent.
        tireInfoModel.insertProductBrowseRecord(context, categoryId, productId, sortList, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireInsertProductBrowseRecord(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireByFlagOnly(String vehicleId, boolean type, String downOrUp) {
        // The following list-screen queries share one form: a guarded success callback on
        // tireListView and an empty error handler.
        tireInfoModel.queryTireByFlagOnly(context, vehicleId, type, downOrUp, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireListView != null) {
                    tireListView.tireFlagOnlySuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireByFlagAndName(String rank, String vehicleID, boolean type, String searchKeyword) {
        // rank comes before vehicleID here, while loadTireByFlagOnly and loadTireByFlag begin with
        // the vehicle id, so check each model signature when adding arguments.
        tireInfoModel.queryTireWithFlag(context, rank, vehicleID, type, searchKeyword, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireListView != null) {
                    tireListView.tireFlagNameSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireWithFlagNameCount(String rank, boolean type, String vehicleID, String mtModel,int count) {
        // count is passed through unchanged; on success the list view gets tireFlagCountSuccess.
        tireInfoModel.loadTireByFlagAndCount(context, rank, type, vehicleID, mtModel, count, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireListView != null) {
                    tireListView.tireFlagCountSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireWithFlagAndName(String rank, boolean type, String vehicleID, String mtModel) {
        // Same arguments as the count variant without count; the result goes to
        // tireFlagTypeSuccess instead.
        tireInfoModel.loadTireByFlagAndType(context, rank, type, vehicleID, mtModel, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null&&response.isSuccess() && tireListView != null) {
                    tireListView.tireFlagTypeSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireFiltered(String searchKeyword,
                                 boolean mFlag, String searchType, int pageIndex, String vehicleID,
                                 String pidMapStr, int minPrice, int maxPrice, int orderDesc, String speed, String season, String tireLoad, String plyRating, String direction, boolean isQuickFilter) {
        // Fifteen filter values are passed by position. minPrice, maxPrice and orderDesc are all
        // ints, and speed, season, tireLoad, plyRating and direction are all Strings, so swapping
        // two of them still compiles. The order must match the model signature exactly.
        tireInfoModel.loadTireFilterResult(context,
                searchKeyword,
                mFlag,
                searchType,
                pageIndex,
                vehicleID,
                pidMapStr,
                minPrice,
                maxPrice,
                orderDesc,
                speed,
                season,
                tireLoad,
                plyRating,
                direction,
                isQuickFilter,
                new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireListView != null) {
                    tireListView.tireFilterListSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireByFlag(String vehicleID,
                               boolean mFlag,
                               String flagOrder) {
        // flagOrder is passed as is; the list view receives the result only on success.
        tireInfoModel.queryTireByFlag(context, vehicleID, mFlag, flagOrder, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireListView != null) {
                    tireListView.tireFlagSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireByPaging(String rank,
                                 String vehicleID,
                                 int pagePosition,
                                 int pageLimit,
                                 String flag,
                                 int tireTotal) {
        // Paged request whose result goes to the detail view's comment callbacks, not to the list
        // view.
        tireInfoModel.loadTireListByPage(context, rank, vehicleID, pagePosition, pageLimit, flag, tireTotal, new Iresponse() {
            @Override
            public void getRes(Response response) {
                // Unlike loadAdapterStatus, an unsuccessful Response here falls through silently;
                // only a model-reported error reaches tireCommentFailed.
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireCommentSuccess(response);
                }
            }

            @Override
            public void error() {
                if(tireInfoView!=null){
                    tireInfoView.tireCommentFailed();
                }
            }
        });
    }

    @Override
    public void loadProductAdWordInfo(String brandId) {
        // Looks up ad text by brand id; the detail view gets it only on success.
        tireInfoModel.getProductAdWordInfo(context, brandId, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response != null && response.isSuccess() && tireInfoView != null) {
                    tireInfoView.tireProductAdWordInfo(response);
                }
            }

            @Override
            public void error() {

            }
        });
    }

    @Override
    public void loadTireByName(String vehicleID,
                               String searchKeyword) {
        // Name search for the list view; as in submitTire, the Response is passed on even if null
        // or unsuccessful.
        tireInfoModel.queryTireByName(context, vehicleID, searchKeyword, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (tireListView != null) {
                    tireListView.tireNameSuccess(response);
                }
            }

            @Override
            public void error() {

            }
        });


    }

}
