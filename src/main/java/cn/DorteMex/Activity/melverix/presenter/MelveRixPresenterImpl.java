/*
 * Presenter that turns view requests into model calls and model results into view updates. Each
 * load method builds a request and calls one model method. In the callback it checks for a null or
 * unsuccessful response, and in either case it sends null or an error state to the view. The model
 * is created here from the same activity that the presenter receives.
 */
package cn.DorteMex.Activity.melverix.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.melverix.entity.MelveRixEntity;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassList;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.model.MelveRixModel;
import cn.DorteMex.Activity.melverix.model.MelveRixModelImpl;
import cn.DorteMex.Activity.melverix.view.MelveRixView;
import cn.DorteMex.Activity.battery.entity.CouponPrice;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostVehicle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MelveRixPresenterImpl implements MelveRixPresenter {

    private MelveRixView view;
    private BaseRxActivity activity;
    private MelveRixModel model;

    public MelveRixPresenterImpl(MelveRixView view, BaseRxActivity activity) {
        this.view = view;
        this.activity = activity;
        this.model = new MelveRixModelImpl(this.activity);
    }

    @Override
    public void loadLocationData() {
        // A null data value means the request itself failed, while an unsuccessful data value
        // means the server rejected it; the view receives null in both cases.
        model.getLocationData2(data -> {
            if (data != null && data.isSuccessful()) {
                view.onLocationData(data.getProvinceList());
            } else {
                view.onLocationData(null);
            }
        });
    }

    @Override
    public void loadProductParts(PostVehicle vehicle,String lastPart) {
        JSONObject json = new JSONObject();
        try {
            json.put("vendorProductType", "Glass");
            // The vehicle is nested by parsing its toString output as JSON. If that throws, the
            // exception is swallowed and the request goes out with only vendorProductType, because
            // pid is never put.
            json.put("vehicle", new JSONObject(vehicle.toString()));
            json.put("pid",lastPart);
        } catch (JSONException e) {
        }
        model.getProductParts2(json, entity -> {
            // The refresh indicator is stopped before any branch, so it ends on success and on
            // failure alike.
            view.onStopPullRefresh();
            if (entity == null || !entity.isSuccessful()) {
                // -1 is passed as the show count whenever there is no usable list.
                view.onProductPartList(null, -1);
                return;
            }
            List<ProductPart> list = entity.getProductPartList();
            if (list != null && !list.isEmpty()) {
                List<ProductPart> parts = new ArrayList<>();
                // Null entries are dropped. If every entry is null, the view still gets an empty
                // list, not null, together with the server's show count.
                for (ProductPart part : list) {
                    if (part != null) {
                        parts.add(part);
                    }
                }
                view.onProductPartList(parts,entity.getShowCount());
            }else {
                view.onProductPartList(null, -1);
            }
        });
    }

    @Override
    public void loadProductList(String province, String city, String district, String part, PostVehicle vehicle,String lastPart) {
        // Without a vehicle, no request is sent and the view receives no callback at all.
        if (vehicle == null) {
            return;
        }
        // Region info is cleared first and is set again only when the response is successful.
        view.onRegionInfo(null);
        model.getProductList2(new PostJsonGlassList(province, city, district, part, vehicle,lastPart), property -> {
            view.onStopPullRefresh();
            if (property == null) {
                // When the request fails, the view gets state "0", but unlike the other failure
                // paths, neither emptySensor nor onProductList is called.
                view.onProductErrorState("0");
                return;
            }
            if (property.isSuccessful()) {
                view.onRegionInfo(property.getRegion());
                List<MelveRixEntity> list = property.getProductList();
                if (list != null && !list.isEmpty()) {
                    view.onProductList(list);
                } else {
                    // A successful response with no products is handled like an unsuccessful one:
                    // the state is sent, then the message, then a null list.
                    view.onProductErrorState(property.getState());
                    showErrorForState(property.getState());
                    view.onProductList(null);
                }
            } else {
                view.onProductErrorState(property.getState());
                showErrorForState(property.getState());
                view.onProductList(null);
            }
        });
    }

    // 0：车型不匹配；-1：地区不匹配；其他：车型不匹配
    private void showErrorForState(String state){
        // TextUtils.equals accepts null, so a null state reaches the final branch and shows the
        // vehicle-mismatch text.
        if (TextUtils.equals(state,"0")){
            view.emptySensor("车型不匹配");
        }else if (TextUtils.equals(state,"-1")){
            view.emptySensor("地区不匹配");
        }else {
            view.emptySensor("车型不匹配");
        }
    }

    @Override
    public void loadCouponPrices(JSONArray pids) {
        JSONObject json = new JSONObject();
        try {
            json.put("vendorProductType", "Glass");
            // The pids array is embedded as it is given, so an empty array is still sent.
            json.put("pids", pids);
        } catch (JSONException e) {
        }
        model.getCouponPriceList2(json, price -> {
            if (price == null || !price.isSuccessful()) {
                view.onCouponPriceList(null);
                return;
            }

            List<CouponPrice> priceList = price.getPriceList();
            // This list can itself be null when the response has no ProductPrice, so the view must
            // handle null both here and on failure.
            view.onCouponPriceList(priceList);
        });
    }

    @Override
    public void loadGlassCoupons(String province, String city, String district, String part, PostVehicle vehicle) {
        if (vehicle == null) {
            return;
        }
        // Uses the same region, part and vehicle as the product list request, but no pid.
        PostJasonData postJasonData = new PostJasonData(province, city, district, part, "0", vehicle);
        model.getGlassCouponList2(postJasonData, couponBean -> {
            if (couponBean != null && couponBean.isSuccessful()) {
                view.onGlassCoupon(couponBean.getCoupons());
            } else {
                view.onGlassCoupon(null);
            }
        });
    }
}
