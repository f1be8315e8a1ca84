/*
 * Passes the view's load requests to a GlassDataSource and turns each asynchronous result into
 * MelveRixCallback calls. Each load method builds a request object and hands it to the repository
 * with a lambda. The matching private handler then checks the response and calls the view. Only
 * the view and repository, both set in the constructor, are shared between requests, so the load
 * methods can be called in any order.
 */
package cn.DorteMex.Activity.melverix.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.melverix.callback.MelveRixCallback;
import cn.DorteMex.Activity.melverix.data.GlassDataRepository;
import cn.DorteMex.Activity.melverix.data.GlassDataSource;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductAdaptation;
import cn.DorteMex.Activity.melverix.entity.MelveRixProductItem;
import cn.DorteMex.Activity.melverix.entity.PostGlassData;
import cn.DorteMex.Activity.melverix.entity.PostJsonGlassProductList;
import cn.DorteMex.Activity.melverix.entity.PriceInfos;
import cn.DorteMex.Activity.melverix.entity.ProductPart;
import cn.DorteMex.Activity.melverix.entity.ProductPartEntity;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.domain.CouponListResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns repository results into MelveRixCallback calls. Every handler calls the view on both
 * success and failure, often with null, so the view must accept null lists.
 */
public class MelveRixPresenter implements MelveRixContract {

    /**
     * Target of every handler; set once in the constructor and never replaced.
     */
    private MelveRixCallback view;

    /**
     * 数据层
     */
    private GlassDataSource repository;
    private BaseRxActivity activity;

    public MelveRixPresenter(MelveRixCallback view, BaseRxActivity activity) {
        this.view = view;
        this.activity = activity;
        // Each presenter builds its own repository from the activity it was given.
        repository = new GlassDataRepository(activity);
    }

    /**
     * 处理优惠券
     *
     * @param response 优惠券响应
     */
    private void handleCoupons(CouponListResponseBean response) {
        // A failed response and a null response both reach the view as a null coupon list, so the
        // view cannot tell them apart.
        if (response != null && response.isSuccessful()) {
            view.onGlassCoupon(response.getCoupons());
        } else {
            view.onGlassCoupon(null);
        }

    }

    /**
     * 处理省市
     *
     * @param data 省市数据
     */
    private void handleProvinces(ProvinceListData data) {
        if (data != null && data.isSuccessful()) {
            //省市
            view.onLocationData(data.getProvinceList());
        } else {
            view.onLocationData(null);
        }

    }

    /**
     * 处理适配件列表
     *
     * @param checkSearchTab tab
     * @param data           数据对象
     */
    private void handleProductAdaptation(boolean checkSearchTab, MelveRixProductAdaptation data) {
        // Stops the refresh indicator first, so it ends on every branch below, including a null
        // response.
        view.onStopPullRefresh();
        if (data != null && data.getAutoGlassproductData() != null) {
            if (data.getMessage().equals("success")) {
                //车地区信息
                view.onRegionInfo(data.getAutoGlassproductData().getRegionInfo());
                //适配件列表
                List<MelveRixProductItem> mMelveRixProductItems = data.getAutoGlassproductData().getProductItemList();

                //是否为空
                if (mMelveRixProductItems != null && !mMelveRixProductItems.isEmpty()) {
                    for (MelveRixProductItem melveRixProductItem : mMelveRixProductItems) {
                        // Every item is tagged with the search-tab flag passed through from
                        // loadGlassProducts.
                        melveRixProductItem.setCheckTab(checkSearchTab);
                        //获取价格信息
                        List<PriceInfos> priceInfos = melveRixProductItem.getPriceInfos();

                        // With one price entry or none there is nothing to reorder.
                        if (priceInfos != null && priceInfos.size() > 1) {
                            for (int i = 0; i < priceInfos.size(); i++) {
                                //创建临时对象
                                PriceInfos tp;
                                // Swaps the price entry whose pid matches the item's own pid into
                                // index 0. For [A, B, C] with C matching, i = 2 gives [C, B, A].
                                // If several entries match, the last one ends up first.
                                if (melveRixProductItem.getPid().equals(priceInfos.get(i).getPid())) {
                                    tp = priceInfos.get(0);
                                    priceInfos.set(0, priceInfos.get(i));
                                    priceInfos.set(i, tp);
                                }
                            }

                            melveRixProductItem.setPriceInfos(priceInfos);
                        }

                    }
                    view.onProductAdaptationList(mMelveRixProductItems);
                } else {
                    // An empty list sends an error state, then a message chosen by result type,
                    // then null so the view clears its list.
                    view.onProductErrorState(data.getAutoGlassproductData().getResultType());
                    showEmptyMessage(data.getAutoGlassproductData().getResultType());
                    view.onProductAdaptationList(null);
                }
            } else {
                view.onProductErrorState(data.getAutoGlassproductData().getResultType());
                showEmptyMessage(data.getAutoGlassproductData().getResultType());
                view.onProductAdaptationList(null);
            }
        } else {
            // When the response or its product data is null, only error state "0" is reported; no
            // empty message and no list are sent, unlike the other failure branches.
            view.onProductErrorState("0");
        }
    }

    /**
     * 处理适配件
     *
     * @param entity 数据对象
     */
    private void handleProductParts(ProductPartEntity entity) {
        view.onStopPullRefresh();
        if (entity != null && entity.isSuccessful()) {
            //适配件
            List<ProductPart> productParts = entity.getProductPartList();
            //是否为空
            if (productParts != null && !productParts.isEmpty()) {
                // Null entries are dropped while copying into a new list, so the view never sees
                // null parts; the show count is passed on from the response unchanged.
                ArrayList<ProductPart> list = new ArrayList<>();
                for (ProductPart part : productParts) {
                    if (part != null) {
                        list.add(part);
                    }
                }
                view.onProductPartList(list, entity.getShowCount());
            } else {
                // A show count of -1 marks the no-parts case, for both an empty list and a failed
                // response.
                view.onProductPartList(null, -1);
            }
        } else {
            view.onProductPartList(null, -1);
        }
    }

    /**
     * 显示空信息
     *
     * @param resultType 空类型
     */
    private void showEmptyMessage(String resultType) {
        // "-1" gets the region-mismatch text; "0", null and any other value fall back to the
        // vehicle-mismatch text.
        if (TextUtils.equals(resultType, "0")) {
            view.emptySensor("车型不匹配");
        } else if (TextUtils.equals(resultType, "-1")) {
            view.emptySensor("地区不匹配");
        } else {
            view.emptySensor("车型不匹配");
        }
    }

    @Override
    public void loadProvinces() {
        repository.fetchProvinces(response -> handleProvinces(response));
    }

    @Override
    public void loadGlassProducts(String api, String apv, PostGlassData param, boolean checkTab) {
        // A null param returns before any view call, so the refresh indicator is not stopped and
        // the region info is not reset.
        if (param == null) {
            return;
        }
        // Clears the region info shown before the request; only a successful response sets it
        // again.
        view.onRegionInfo(null);
        PostJsonGlassProductList postJasonData = new PostJsonGlassProductList(api, apv, param);
        repository.fetchProductAdaptation(postJasonData, post -> handleProductAdaptation(checkTab, post));
    }

    @Override
    public void loadProductParts(PostVehicle post, String pid) {
        //构建参数JSON对象
        JSONObject obj = new JSONObject();
        try {
            obj.put("vendorProductType", "Glass");
            // Relies on PostVehicle.toString() returning JSON object text. A JSONException is
            // swallowed, so the request still goes out with only the fields put before the
            // failure.
            obj.put("vehicle", new JSONObject(post.toString()));
            obj.put("pid", pid);
        } catch (JSONException ignored) {
        }


        repository.fetchProductParts(obj, response -> handleProductParts(response));
    }

    @Override
    public void loadCoupons(String provinceId, String cityId, String districtId, String pid, PostVehicle post) {
        // Without vehicle data no request is made, and the view gets no onGlassCoupon call.
        if (post == null) {
            return;
        }
        PostJasonData postJasonData = new PostJasonData(provinceId, cityId, districtId, pid, "0", post);
        repository.fetchCoupons(postJasonData, response -> handleCoupons(response));
    }

}
