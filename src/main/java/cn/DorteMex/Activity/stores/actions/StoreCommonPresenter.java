/*
 * Presenter that forwards store actions to a StoreOrderService and passes each listener callback
 * it overrides straight to the StoreCommonView it was built with. Loads of filtration data, beauty
 * coupon data, coupon data and shop statistics go directly to the service, with this presenter as
 * listener. The two coupon-claim methods first ask the service for a create-order switch. When it
 * answers true, they build an order map from the item, location, default car and current user and
 * call submitNewOrder. Otherwise they call commitOrder3 or commitBeautifyOrder with the raw
 * arguments.
 */
package cn.DorteMex.Activity.stores.actions;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.stores.callback.StoreOrderListener;
import cn.DorteMex.Activity.stores.callbacks.StoreCommonView;
import cn.DorteMex.Activity.stores.service.StoreOrderService;
import cn.DorteMex.Activity.stores.service.StoreOrderServiceImpl;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class StoreCommonPresenter implements StoreActions, StoreOrderListener {

    /**
     * Set once in the constructor; every callback override below calls it directly with the same
     * arguments.
     */
    private StoreCommonView storeView;
    /**
     * A new StoreOrderServiceImpl is created for each presenter, so presenters do not share a
     * service instance.
     */
    private StoreOrderService model;

    public StoreCommonPresenter(StoreCommonView storeView) {
        this.storeView = storeView;
        this.model = new StoreOrderServiceImpl();
    }

    /**
     * Flattens the default car from ModelsManager into the string map sent under "car", mapping
     * getPaiLiang to pailiang and getClassno to vinCode; with no default car it returns null and
     * the order map then holds a null "car" entry.
     */
    private HashMap<String, String> buildCarInfo() {
        PriviRaDetailModel model = ModelsManager.getInstance().getDefaultCar();
        if (model != null) {
            HashMap<String, String> car = new HashMap<>();
            car.put("brand", model.getBrand());
            car.put("carNumber", model.getCarNumber());
            car.put("pailiang", model.getPaiLiang());
            car.put("salesName", model.getLiYangName());
            car.put("vehicleId", model.getVehicleID());
            car.put("vinCode", model.getClassno());
            car.put("year", model.getNian());
            return car;
        }
        return null;
    }

    @Override
    public void openStore(Activity activity, int lastRequestCode) {
        // The interface names this argument requestCode; it is handed on as lastRequestCode, and
        // this presenter is passed as the StoreOrderListener so results return through the
        // overrides below.
        model.loadFiltrationData(activity, lastRequestCode, this);
    }

    @Override
    public void bookBeautify(Activity activity, int lastRequestCode, String filtrationData, StoreBeautify beauty) {
        model.loadBeautifyCouponData(activity, lastRequestCode, filtrationData, beauty, this);
    }

    @Override
    public void claimCoupon(
            final Activity activity,
            final int lastRequestCode,
            final String filtrationData,
            final StoreCoupon storeCoupon,
            final BeautyItem.ProductBean productBean
    ) {
        // The parameters are final because the anonymous observer reads them later, when the
        // switch response arrives; the switch is fetched again on every claim rather than cached.
        model.fetchCreateShopOrderSwitch(new BaseObserver<Response<Boolean>>() {
            @Override
            protected void onResponse(boolean success, Response<Boolean> response) {
                // Only a successful response whose data is Boolean.TRUE selects the new order
                // path; failure, a null response, null data or false all use commitOrder3.
                if (success && response != null && Boolean.TRUE.equals(response.getData())) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("activityId", productBean.getActivityId());
                    params.put("activityType", productBean.getSalesStrategyType());
                    // LocationHelper supplies coordinates that are run through parseDoubleSafe
                    // before going into the map.
                    params.put("latitude", CarTextUtils.parseDoubleSafe(LocationHelper.getLatitude()));
                    params.put("longitude", CarTextUtils.parseDoubleSafe(LocationHelper.getLongitude()));
                    params.put("orderChannel", "8手机");
                    params.put("productId", productBean.getPid());
                    // storeCoupon may be null; proofId is then sent as null rather than omitted.
                    params.put("proofId", storeCoupon == null ? null : storeCoupon.getProofId());
                    // On this path filtrationData is used as the shop id and parsed to an integer,
                    // while the fallback branch passes the raw string unchanged.
                    params.put("shopId", CarTextUtils.parseIntegerSafe(filtrationData));
                    params.put("car", buildCarInfo());
                    // Customer id, name and phone are read from UserUtil for this activity when
                    // the response arrives, not when the claim starts.
                    HashMap<String, String> customer = new HashMap<>();
                    String phone = UserUtil.getInstance().getPhone(activity);
                    String userName = UserUtil.getInstance().getUserInfo(activity, "username");
                    customer.put("userId", UserUtil.getInstance().getUserId(activity));
                    customer.put("userName", userName);
                    customer.put("userTel", phone);
                    params.put("customer", customer);
                    // StoreCommonPresenter.this is required here because a plain this would refer
                    // to the anonymous observer, not the listener.
                    model.submitNewOrder(activity, lastRequestCode, params, StoreCommonPresenter.this);
                } else {
                    model.commitOrder3(activity, lastRequestCode, filtrationData, storeCoupon, productBean, StoreCommonPresenter.this);
                }
            }
        });
    }

    @Override
    public void claimBeautyCoupon(
            final Activity activity,
            final int lastRequestCode,
            final String filtrationData,
            final StoreCoupon storeCoupon,
            final StoreBeautify beauty
    ) {
        // Same flow as claimCoupon, but activity id, type and product id come from the
        // StoreBeautify and the fallback is commitBeautifyOrder; the two maps are built
        // separately, so a field added to one is not added to the other.
        model.fetchCreateShopOrderSwitch(new BaseObserver<Response<Boolean>>() {
            @Override
            protected void onResponse(boolean success, Response<Boolean> response) {
                if (success && response != null && Boolean.TRUE.equals(response.getData())) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("activityId", beauty.getActivityId());
                    params.put("activityType", beauty.getSalesStrategyType());
                    params.put("latitude", CarTextUtils.parseDoubleSafe(LocationHelper.getLatitude()));
                    params.put("longitude", CarTextUtils.parseDoubleSafe(LocationHelper.getLongitude()));
                    params.put("orderChannel", "8手机");
                    params.put("productId", beauty.getPid());
                    params.put("proofId", storeCoupon == null ? null : storeCoupon.getProofId());
                    params.put("shopId", CarTextUtils.parseIntegerSafe(filtrationData));
                    params.put("car", buildCarInfo());
                    HashMap<String, String> customer = new HashMap<>();
                    String phone = UserUtil.getInstance().getPhone(activity);
                    String userName = UserUtil.getInstance().getUserInfo(activity, "username");
                    customer.put("userId", UserUtil.getInstance().getUserId(activity));
                    customer.put("userName", userName);
                    customer.put("userTel", phone);
                    params.put("customer", customer);
                    model.submitNewOrder(activity, lastRequestCode, params, StoreCommonPresenter.this);
                } else {
                    model.commitBeautifyOrder(activity, lastRequestCode, filtrationData, storeCoupon, beauty, StoreCommonPresenter.this);
                }
            }
        });
    }

    @Override
    public void openFragment(int selectionVal, Activity activity, Fragment chFragment, int requestCode, String shopId) {
        // Passes the selection value, fragment and shop id through unchanged; the comment list
        // arrives later via onShopStatics.
        model.loadShopStatistics(selectionVal, activity, chFragment, requestCode, shopId, this);
    }


    @Override
    public void bookProduct(Activity activity, int lastRequestCode, String shopId, BeautyItem.ProductBean productBean) {
        // Here shopId is passed as a string; the result arrives through onLoadCouponData.
        model.loadCouponData(activity, lastRequestCode, shopId, productBean, this);
    }

    /**
     * Each override from here on forwards synchronously to the view, with no filtering or thread
     * change, on whatever thread the service invokes it.
     */
    @Override
    public void onCommitOrder(StoreOrderData data) {
        storeView.onCommitOrder(data);
    }

    @Override
    public void onFailed(int lastRequestCode) {
        storeView.onFailed(lastRequestCode);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean data) {
        storeView.onLoadFiltrationData(data);
    }

    @Override
    public void onNewCommitOrder(String data) {
        storeView.onNewCommitOrder(data);
    }

    @Override
    public void onShopStatics(List<EvaluationBean> goodComments) {
        storeView.onShopStatics(goodComments);
    }

    @Override
    public void onShowErrorDialog(String tipMessage) {
        storeView.onShowErrorDialog(tipMessage);
    }

    /**
     * onStart and onFailed are not declared in StoreCommonView, so they come from its LoadCallback
     * parent.
     */
    @Override
    public void onStart(int lastRequestCode) {
        storeView.onStart(lastRequestCode);
    }

    @Override
    public void onLoadCouponData(StoreCouponData data) {
        // The only relay whose view method has a different name: the listener's onLoadCouponData
        // maps to onCouponData.
        storeView.onCouponData(data);
    }

}
