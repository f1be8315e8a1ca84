/*
 * Carries out the beautify-order actions by handing each one to a StoreOrderServiceImpl model,
 * passing itself as that model's StoreOrderListener. Results come back through the listener
 * callbacks and go one-to-one to the StoreView given at construction. Both submit methods build
 * the same nested parameter map for the model. It holds the order details plus a car map and a
 * customer map, taken from the chosen item, the optional coupon, the current location, the current
 * car and stored user data.
 */
package store.beautify;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.store.StoreView;
import app.store.callback.StoreOrderListener;
import storeorder.StoreOrderService;
import storeorder.StoreOrderServiceImpl;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.List;

public class BeautifyOrderPresenter implements BeautifyOrderActions, StoreOrderListener {

    public StoreView view;
    public StoreOrderService model;

    /**
     * The view must be non-null, because every listener callback dereferences it. The model is
     * created here and can be replaced only through the public field.
     */
    public BeautifyOrderPresenter(StoreView view) {
        this.view = view;
        model = new StoreOrderServiceImpl();
    }

    @Override
    public void openBeautifyPage(Activity context, int activityId) {
        model.loadFiltrationData(context, activityId, this);
    }

    /**
     * The activityId argument goes to the model call, while the activityId inside the map comes
     * from the product itself, so the two values can differ.
     */
    @Override
    public void submitBeautyProductOrder(Activity context, int activityId, String shopId,
            StoreCoupon coupon, BeautyItem.ProductBean storeBeautify) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", storeBeautify.getActivityId());
        params.put("activityType", storeBeautify.getSalesStrategyType());
        params.put("latitude", TextUtil.toDouble(LocationHelper.getLatitude()));
        params.put("longitude", TextUtil.toDouble(LocationHelper.getLongitude()));
        // Fixed channel value put into the map by both submit methods.
        params.put("orderChannel", "8手机");
        params.put("productId", storeBeautify.getPid());
        // A null coupon leaves proofId mapped to null rather than absent, since HashMap keeps null
        // values.
        params.put("proofId", coupon == null ? null : coupon.getProofId());
        params.put("shopId", TextUtil.toInt(shopId));
        // This entry is null when no current car is set; see buildCarParams.
        params.put("car", buildCarParams());
        HashMap<String, String> customerParams = new HashMap<>();
        String userPhone = UserUtil.getInstance().getPhone(context);
        String userName = UserUtil.instance.getUserPref(context, "username");
        String userId = UserUtil.instance.getUserId(context);
        customerParams.put("userId", userId);
        customerParams.put("userName", userName);
        customerParams.put("userTel", userPhone);
        params.put("customer", customerParams);
        model.commitShopOrder(context, activityId, params, this);
    }

    /**
     * Builds exactly the same parameter map as submitBeautyProductOrder, reading the same getters
     * from a StoreBeautify instead of a product bean.
     */
    @Override
    public void submitBeautifyOrder(Activity context, int activityId, String shopId,
            StoreCoupon coupon, StoreBeautify storeBeautify) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", storeBeautify.getActivityId());
        params.put("activityType", storeBeautify.getSalesStrategyType());
        params.put("latitude", TextUtil.toDouble(LocationHelper.getLatitude()));
        params.put("longitude", TextUtil.toDouble(LocationHelper.getLongitude()));
        params.put("orderChannel", "8手机");
        params.put("productId", storeBeautify.getPid());
        params.put("proofId", coupon == null ? null : coupon.getProofId());
        params.put("shopId", TextUtil.toInt(shopId));
        params.put("car", buildCarParams());
        HashMap<String, String> customerParams = new HashMap<>();
        String userPhone = UserUtil.getInstance().getPhone(context);
        String userName = UserUtil.instance.getUserPref(context, "username");
        String userId = UserUtil.instance.getUserId(context);
        customerParams.put("userId", userId);
        customerParams.put("userName", userName);
        customerParams.put("userTel", userPhone);
        params.put("customer", customerParams);
        model.commitShopOrder(context, activityId, params, this);
    }

    @Override
    public void showBeautifyDialog(int requestCode, Activity activity, Fragment fragment, int mActivityId,
            String mShopId) {
        model.loadShopStatistics(requestCode, activity, fragment, mActivityId, mShopId, this);
    }

    /**
     * Reads the current car from ModelsManager on each call and copies seven of its fields into
     * string keys; for example getClassno becomes vinCode and getNian becomes year. It returns
     * null when there is no current car, so the submit methods then store a null car entry.
     */
    public final HashMap<String, String> buildCarParams() {
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
        if (priviRaDetailModel != null) {
            HashMap<String, String> car = new HashMap<>();
            car.put("brand", priviRaDetailModel.getBrand());
            car.put("carNumber", priviRaDetailModel.getCarNumber());
            car.put("pailiang", priviRaDetailModel.getPaiLiang());
            car.put("salesName", priviRaDetailModel.getLiYangName());
            car.put("vehicleId", priviRaDetailModel.getVehicleID());
            car.put("vinCode", priviRaDetailModel.getClassno());
            car.put("year", priviRaDetailModel.getNian());
            return car;
        }
        return null;
    }

    /**
     * The listener callbacks below pass model results straight to the view with no filtering or
     * thread switching, so they run on whatever thread the model calls them from.
     */
    @Override
    public void onShopStatics(List<EvaluationBean> evaluations) {
        view.onShopStatics(evaluations);
    }

    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean filtrationBean) {
        view.onLoadFiltrationData(filtrationBean);
    }

    @Override
    public void onCommitOrder(StoreOrderData data) {
        view.onCommitOrder(data);
    }

    @Override
    public void onNewCommitOrder(String url) {
        view.onNewCommitOrder(url);
    }

    @Override
    public void onShowErrorDialog(String msg) {
        view.onShowErrorDialog(msg);
    }

    @Override
    public void onStart(int start) {
        view.onStart(start);
    }

    @Override
    public void onFailed(int failed) {
        view.onFailed(failed);
    }
}
