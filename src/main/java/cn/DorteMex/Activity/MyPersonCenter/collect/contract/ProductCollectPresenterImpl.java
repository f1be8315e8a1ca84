/*
 * Presents a product-collection screen: it loads the collected products page by page, deletes some
 * or all of them, loads a recommendation feed, and loads recommended products for the current car.
 * Each request goes through the data source built from the lifecycle host (or, for feeds, a
 * UserFeedsModel). Its observer hands the result back to the view, or a null or error call when
 * there is no usable result. The vehicleId and tid fields remember the car last used for
 * recommendations, and the loading flag lets only one recommendation request run at a time.
 */
package cn.DorteMex.Activity.MyPersonCenter.collect.contract;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.arch.mvp.BasePresenter;

import javax.annotation.Nullable;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.BaseObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.Activity.MyPersonCenter.collect.data.ProductCollectDataSource;
import cn.DorteMex.Activity.MyPersonCenter.collect.data.ProductCollectDataSourceImpl;
import cn.DorteMex.Activity.home.mvvm.model.UserFeedsModel;

public class ProductCollectPresenterImpl extends BasePresenter<CollectionContract.CollectionView>
        implements CollectionContract.CollectionPresenter {

    /**
     * The start values are not empty, so the first checkVehicleChanged call made while logged out
     * or without a car returns true. Later checks overwrite both with the current car's ids, or
     * with null.
     */
    private String vehicleId = "-100";
    private String tid = "-100";

    private ProductCollectDataSource dataSource;
    /**
     * Set just before a recommendation request is sent and cleared only in that request's
     * onResponse; while it is true, loadRecommendProducts returns at once.
     */
    private boolean loading = false;
    public ProductCollectPresenterImpl(LifecycleBinder<CommonViewEvent> host) {
        // Every collection and recommendation request in this class goes through this one data
        // source, which is built from the host passed in.
        dataSource = new ProductCollectDataSourceImpl(host);
    }

    /**
     * 当前车型和tid是否发生变化
     * true 有变化，false 无变化
     */
    private boolean checkVehicleChanged(){
        // When logged out it reports a change only if some id was stored, then clears both, so a
        // second logged-out call returns false. E.g. vehicleId null and tid "" give false;
        // vehicleId "V1" gives true.
        if (!UserUtil.getInstance().isLogin()) {
            boolean isExist = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
            vehicleId = null;
            tid = null;
            return isExist;
        }

        PriviRaDetailModel mModelObj;
        if (ModelsManager.getInstance().getCurrentCar() != null) {
            mModelObj = ModelsManager.getInstance().getCurrentCar();
        } else {
            mModelObj = ModelsManager.getInstance().getCurrentCar();
        }

        //无车型的情况
        if (mModelObj == null) {
            // Same rule as the logged-out case: true only if an id was stored before this
            // clearing.
            boolean isExist = !(TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(tid));
            vehicleId = null;
            tid = null;
            return isExist;
        }else{
            // TextUtils.equals treats two nulls as equal, so null ids on both sides count as
            // unchanged. The new ids are stored either way, so the next call compares against this
            // car.
            boolean isChange = !TextUtils.equals(vehicleId, mModelObj.getVehicleID())
                    || !TextUtils.equals(tid, mModelObj.getTID());
            vehicleId = mModelObj.getVehicleID();
            tid = mModelObj.getTID();
            return isChange;
        }
    }

    /**
     * 获取用户推荐信息流
     */
    @Override
    public void loadUserFeeds(UserFeedsReq req) {
        // A null request sends nothing and leaves the view untouched.
        if (req == null) {
            return;
        }
        new UserFeedsModel(TuHuApplication.getInstance())
                .fetchUserFeeds(req)
                .subscribe(new BaseObserver<UserFeedsData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, UserFeedsData response) {
                        // Only this observer checks view for null; an unsuccessful or null
                        // response still reaches the view as null, so it can clear the list.
                        if (view != null) {
                            if (response != null && response.isSuccessful()) {
                                view.loadRecommendRes(response.getUserRecommendFeed());
                            } else {
                                view.loadRecommendRes(null);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCollection(int pageIndex) {
        // pageIndex is passed to the data source as given. A failed or unsuccessful response still
        // calls showCollectionList, with null instead of data.
        dataSource.fetchCollectionList(pageIndex, new BaseMaybeObserver<Response<ProductCollectionBean>>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response<ProductCollectionBean> response) {
                if (response != null && response.isSuccessful()) {
                    view.showCollectionList(response.getData());
                } else {
                    view.showCollectionList(null);
                }
            }
        });
    }

    @Override
    public void deleteCollection(@Nullable final JSONArray idList) {
        // A null idList leaves the body as an empty object, and isDeleteAll below is then true.
        // E.g. null gives {} and true; ["a","b"] gives {"idList":["a","b"]} and false.
        JSONObject jsonObject = new JSONObject();
        try {
            if (idList != null) {
                jsonObject.put("idList", idList);
            }
        } catch (JSONException e) {
            // If the body cannot be built, the view is told of failure and no request is sent;
            // both flags are false here, whereas the response path passes the real isDeleteAll.
            if (isViewAttached()) {
                view.resDeleteCollectList(false, false);
            }
            return;
        }

        dataSource.cancelCollection3(jsonObject, new BaseMaybeObserver<Response>(this) {
            @Override
            protected void onResponse(boolean isSuccess, Response response) {
                boolean isDeleteAll = (idList == null);
                // Success here needs only isSuccess and a non-null response; unlike the other
                // callbacks, response.isSuccessful() is not checked.
                if (isSuccess && response != null) {
                    view.resDeleteCollectList(true, isDeleteAll);
                } else {
                    view.resDeleteCollectList(false, isDeleteAll);
                }
            }
        });
    }

    @Override
    public void loadRecommendProducts(boolean isChangeVehicle, boolean isNeedToast, JSONArray pids) {
        if (loading) return;
        // Runs before the isChangeVehicle test, so the stored ids are refreshed even when the
        // request is then skipped.
        boolean hasVehicleChanged = checkVehicleChanged();

        // With isChangeVehicle true, a reload happens only when the car or tid differs from the
        // last check; with false it always goes ahead.
        if (isChangeVehicle && !hasVehicleChanged) return;

        loading = true;

        JSONObject jsonObject = new JSONObject();
        try {
            // Empty or null ids are left out of the body, so a logged-out user, or one without a
            // car, sends only pids (when given) and page.
            if(!TextUtils.isEmpty(vehicleId)){
                jsonObject.put("vehicleId",vehicleId);
            }
            if(!TextUtils.isEmpty(tid)){
                jsonObject.put("tid",tid);
            }
            if (pids != null) {
                jsonObject.put("pids", pids);
            }
            // A fixed value sent with every request.
            jsonObject.put("page","favorate");
        } catch (JSONException e) {
            // A JSON error is reported and the request still goes out with whatever keys were put
            // before it.
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }

        dataSource.fetchRecommendProducts(jsonObject, new BaseMaybeObserver<RecommendProductList>(this, isNeedToast) {
            @Override
            protected void onResponse(boolean isSuccess, RecommendProductList response) {
                if (response != null && response.isSuccessful()) {
                    // A null or empty product list is shown as an error, the same as a failed
                    // response.
                    if (response.getProductList() == null || response.getProductList().isEmpty()) {
                        view.resRecommendError();
                    } else {
                        view.showRecommendList(response.getProductList());
                    }
                } else {
                    view.resRecommendError();
                }
                // Cleared only here, after the view has been updated, which lets the next
                // loadRecommendProducts call through.
                loading = false;
            }
        });
    }
}
