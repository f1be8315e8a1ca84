/*
 * Builds and sends a listing exposure event for battery items that came into view. On upload, the
 * base class runs its own upload first. Then each exposed StorageBatteryItemCell adds its index,
 * product id, prices, selected services, comment id and an ad flag to parallel JSON arrays. These
 * go into one reused trackingParams object, together with the location, algorithm id, page url and
 * car fields set earlier through the setters. Setters must therefore run before upload for their
 * values to appear. The event is sent as "listing", and onExposureReported follows only after the
 * object is built without error.
 */
package cn.DorteMex.Activity.battery.tracking;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryItemCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电池列表曝光埋点
 */
public class BatteryListingTrackCell extends ModuleExposeSupport {

    private PriviRaDetailModel carModel;
    /**
     * Reused across uploads. It is created here only if no setter supplied one, and each upload
     * writes its keys into the same object, including one passed in by a caller.
     */
    private JSONObject trackingParams;
    private String algorithmRankId, province, city, district, pageInstanceId;
    /**
     * The item count the caller gives for the previous upload. It decides isTouchingBottom.
     */
    private int previousItemCount;

    public BatteryListingTrackCell(ContainerUpdateListener containerUpdateListener) {
        super(containerUpdateListener);
    }

    @Override
    public void onCellBind(View view, BaseCell cell, String event, JsonObject object) {

    }

    @Override
    public void onCellClick(View view, BaseCell cell) {}

    @Override
    public void upload() {
        // The base upload runs even when nothing is exposed, because the empty check comes after
        // it.
        super.upload();
        try {
            if (exposedCells.isEmpty()) return;
            boolean loggedIn = UserUtil.getInstance().isLoggedIn();
            boolean member = UserUtil.getInstance().isMember();

            JSONArray products = new JSONArray();
            JSONArray indexes = new JSONArray();
            JSONArray ids = new JSONArray();
            JSONArray ssPrice = new JSONArray();
            JSONArray vPrice = new JSONArray();
            JSONArray cmtIds = new JSONArray();
            JSONArray others = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                // Cells of other types are skipped here but still counted in itemCount.
                if (baseCell instanceof StorageBatteryItemCell) {
                    StorageBatteryEntity batteryEntity = (StorageBatteryEntity) baseCell
                            .getT();
                    // The index is added before the null check. A cell with no entity adds an
                    // index but nothing to the other arrays, so the arrays can differ in length.
                    int exposeIndex = baseCell.getExposeIndex(false);
                    indexes.put(exposeIndex + "");
                    if (batteryEntity != null) {
                        // Joins product and variant with a bar. For example, product P1 and
                        // variant V2 give P1|V2.
                        String productId = batteryEntity.getProductID()+"|"+batteryEntity.getVariantID();
                        ids.put(productId);
                        ssPrice.put(batteryEntity.getBatteryPrice()+"");
                        if (member && loggedIn) {
                            vPrice.put(CarTextUtils.emptyIfBlank(batteryEntity.getTakePrice()));
                        } else {
                            vPrice.put(CarTextUtils.emptyIfBlank(batteryEntity.getTakePrice()));
                        }
                        // Only selected services are reported, each as productId:serviceId. For
                        // example, P1|V2 with selected service S9 gives P1|V2:S9. A null service
                        // list adds nothing.
                        if (batteryEntity.getFastDeliveryServiceList() != null ) {
                            for(FastDeliveryService s : batteryEntity.getFastDeliveryServiceList()) {
                                if(s.isSelected()) {
                                    products.put(productId + ":" + s.getServiceId());
                                }
                            }
                        }
                        cmtIds.put(CarTextUtils.emptyIfBlank(batteryEntity.getCommentId()));
                        JSONObject object = new JSONObject();
                        // The flag is true when the activity image is non-empty. Each entry is put
                        // in as the object's string form, so propertyValues holds strings, not
                        // nested objects.
                        object.put("hasPsoriasisAds", !TextUtils.isEmpty(batteryEntity.getActivityImage()));
                        others.put(object.toString());
                    }
                }
            }
            if (trackingParams == null) {
                trackingParams = new JSONObject() ;
            }
            // Counts every exposed cell, including non-battery cells and cells with no entity.
            trackingParams.put("itemCount", exposedCells.size());
            trackingParams.put("pidServiceIds", products);
            trackingParams.put("itemIndexs", indexes);
            // 产品信息
            trackingParams.put("items", ids);
            trackingParams.put("marketingPriceList", ssPrice);
            trackingParams.put("sellPriceList", vPrice);
            // 本次商品数量与上一次给出的数量相同则视为触底
            trackingParams.put("isTouchingBottom", exposedCells.size() == previousItemCount);
            // 算法id
            trackingParams.put("algorithmRankId", algorithmRankId);
            trackingParams.put("pageUrl", module.getPageUrl());
            trackingParams.put("province", province);
            trackingParams.put("city", city);
            trackingParams.put("district", district);
            trackingParams.put("commentList", cmtIds);
            trackingParams.put("propertyValues", others);
            // vehicleId and tid are written only after setCarModel has supplied a model.
            if (carModel!=null) {
                trackingParams.put("vehicleId", carModel.getVehicleID());
                trackingParams.put("tid", carModel.getTID());
            }
            // pageInstanceId is written only when it is non-empty.
            if(!TextUtils.isEmpty(pageInstanceId)) {
                trackingParams.put("pageInstanceId", pageInstanceId);
            }

            EventTracker.getInstance().trackEvent("listing", trackingParams);
            // Runs only after the event is sent. A JSONException thrown earlier skips both the
            // send and this call.
            onExposureReported();
        } catch (JSONException e) {
            // Errors while building are only logged. Nothing is sent, and no exception leaves
            // upload.
            LogUtil2.debug(e.getMessage());
        }
    }

    public void setCarModel(PriviRaDetailModel carModel) {
        this.carModel = carModel;
    }

    public void setTrackingParams(JSONObject trackingParams) {
        this.trackingParams = trackingParams;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    /**
     * Caller-supplied and never updated inside this class. For example, 10 here and 10 exposed
     * cells give isTouchingBottom true, while 12 exposed cells give false.
     */
    public void setPreviousItemCount(int previousItemCount) {
        this.previousItemCount = previousItemCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
