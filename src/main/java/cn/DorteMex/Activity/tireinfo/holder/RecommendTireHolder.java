/*
 * Builds the recommended-tire card on a tire detail page and fills it from one network request.
 * The constructor stores the product, variant, promotion and vehicle context, and loadData adds
 * the device's region and sends everything through CouponReceiver. The response goes to
 * showRecommendations, which shows or hides the list and reports to the inherited
 * loadFinishedListener. The holder then tells an optional RecommendTireSyncListener whether there
 * were any tires, whether there is a buy suggestion, and which tire the user taps. Call
 * setSyncListener before loadData, or the callbacks for that load are lost.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.adapter.TireForceRecommendAdapter;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireList.RecommendTireReq;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.ScrollListView;

import io.reactivex.annotations.Nullable;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

/**
 * 强力推荐模块卡片
 */
public class RecommendTireHolder extends TireHolder {

    /**
     * Callbacks that pass load results and tire taps back to the host page; each method is called
     * only when a listener has been set.
     */
    public interface RecommendTireSyncListener {
        void onRecommendBuyShown(
                ForceRecommendTireBean tire,
                RecommendBuyBean recommendBuy
        );
        void onTireClick(ForceRecommendTireBean tire);

        void onRecommendationsLoaded(boolean hasRecommendations);
    }

    @BindView(R.id.ll_fragment_tire_info_recommendations)
    LinearLayout mLlRecommendationsRoot;
    @BindView(R.id.lv_fragment_tire_info_recommendations)
    ScrollListView mLvRecommendations;

    /**
     * May be null; every use below checks it first, so callbacks are simply skipped until
     * setSyncListener is called.
     */
    private RecommendTireSyncListener syncListener;
    private int selectedPosition;
    private TireForceRecommendAdapter adapter;
    private String productId;
    private String variantId;
    private String activityId;
    /**
     * Written only by showRecommendations and read after it in the response handler, so it always
     * reflects the list of the latest load that reached showRecommendations.
     */
    private boolean hasRecommendations;
    private String vehicleId;
    private String peltaVik;
    private PriviRaDetailModel priviRaDetailModel;

    /**
     * Only stores the request context; nothing is fetched until loadData runs.
     */
    public RecommendTireHolder(AppCompatActivity activity, Fragment fragment,String productId,String variantID,
                               String activityId, String vehicleId, String peltaVik, PriviRaDetailModel priviRaDetailModel) {
        super(activity,fragment);
        this.productId=productId;
        this.variantId=variantID;
        this.activityId = activityId;
        this.vehicleId = vehicleId;
        this.peltaVik = peltaVik;
        this.priviRaDetailModel = priviRaDetailModel;
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_tire_info_recommendations_new,null);
    }

    @Override
    public void bindData(Object object) {

    }

    @Override
    public View[] getTrackViews() {
        // The root view is tagged with a fixed label on every call, so tracking code that reads
        // item_key can tell this card apart.
        rootView.setTag(R.id.item_key,"推荐轮胎");
        return new View[]{rootView};
    }

    @Override
    public void show() {
        // Only makes the container visible; a later empty or failed load hides it again.
        mLlRecommendationsRoot.setVisibility(View.VISIBLE);
    }


    public void setSyncListener(RecommendTireSyncListener listener) {
        this.syncListener = listener;
    }

    /**
     * Null beans are dropped here so the host listener never gets a null tire.
     */
    private void onRecommendTireClick(ForceRecommendTireBean bean) {
        if (bean == null || syncListener == null) return;
        syncListener.onTireClick(bean);
    }

    /**
     * 根据当前轮胎尺寸与车型信息拉取推荐轮胎列表。
     */
    public void loadData() {
        // The pid is the product id and the variant id joined by a bar. For productId "P1" and
        // variantId "V2" it is "P1|V2"; with an empty or null variant it is "P1|", which keeps the
        // trailing separator.
        String pid=TextUtils.isEmpty(variantId)?(productId+"|"):(productId+"|"+variantId);
        CouponReceiver presenter = new CouponReceiver(activity);
        RecommendTireReq request = new RecommendTireReq();

        request.setPid(pid);
        request.setPromoId(activityId);

        // Each location lookup falls back to the empty string, so missing location data leaves
        // these fields empty instead of null.
        String regionId = LocationUtil.getProvince(activity, "");
        String prcode = LocationUtil.getProvinceCode(activity, "");
        String cityId = LocationUtil.getCityId(activity, "");
        String ccCode = LocationUtil.getProvinceId(activity, "");
        AreaInfo2 areaInfo = new AreaInfo2(regionId, prcode);
        // cityId and the province id must be numeric text when present, because Integer.parseInt
        // is applied to them directly; empty values are skipped.
        if (!StringUtils.isEmpty(cityId)) {
            areaInfo.setCityId(Integer.parseInt(cityId));
        }
        if (!StringUtils.isEmpty(ccCode)) {
            areaInfo.setProvinceId(Integer.parseInt(ccCode));
        }
        request.setRegion(areaInfo);
        request.setPeltaVik(peltaVik);
        // Vehicle details are attached only when a model was passed in. Otherwise the request
        // carries only the pid, promotion, region and peltaVik.
        if (priviRaDetailModel != null) {
            GuideTireVehicle vehicleInfo = new GuideTireVehicle();
            vehicleInfo.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicleInfo.setNian(priviRaDetailModel.getNian());
            vehicleInfo.setTid(priviRaDetailModel.getTID());
            vehicleInfo.setVehicleId(priviRaDetailModel.getVehicleID());
            request.setVehicleInfo(vehicleInfo);
        }

        // A request is made only when the host fragment is a BaseRxFragment. For any other
        // fragment the method returns without calling either listener.
        if (fragment instanceof BaseRxFragment) {
            presenter.postRecommendTires2((BaseRxFragment) fragment, request, new CommonMaybeObserver<Response<RecommendTireData>>() {
                @Override
                protected void onResponse(@Nullable Response<RecommendTireData> data) {
                    // If the page is finishing, the views are not touched and the load is reported
                    // as failed.
                    if (activity == null || activity.isFinishing()) {
                        if (loadFinishedListener != null) {
                            loadFinishedListener.onLoadFinished(false);
                        }
                        return;
                    }
                    // A missing body hides the card and reports failure to both listeners.
                    // showRecommendations is not reached, so hasRecommendations is not updated on
                    // this path.
                    if (data == null || data.getData() == null) {
                        mLlRecommendationsRoot.setVisibility(View.GONE);
                        if (loadFinishedListener != null) {
                            loadFinishedListener.onLoadFinished(false);
                        }
                        if (syncListener != null) {
                            syncListener.onRecommendationsLoaded(false);
                        }
                        return;
                    }
                    RecommendTireData recommendTireData = data.getData();
                    List<ForceRecommendTireBean> recommendTires = recommendTireData.getRecommendTires();
                    // Runs before onRecommendationsLoaded, so the sync listener reads the field as
                    // just set from this list.
                    showRecommendations(recommendTires);
                    if (syncListener != null) {
                        // Pass the field rather than a local value, because showRecommendations
                        // sets it from the list of the current load.
                        syncListener.onRecommendationsLoaded(hasRecommendations);
                    }
                    // 推荐购买信息
                    RecommendBuyBean recommendBuy = recommendTireData.getRecommendBuy();
                    // The buy suggestion is always paired with the first tire in the list, so it
                    // is sent only when the list has at least one entry.
                    if (recommendBuy != null && syncListener != null && recommendTires != null && !recommendTires.isEmpty()) {
                        syncListener.onRecommendBuyShown(recommendTires.get(0), recommendBuy);
                    }
                }
            });
        }
    }

    /**
     * A null or empty list hides the card and reports false. Otherwise it binds the list and
     * reports true, so loadFinishedListener receives exactly one result from this method.
     */
    private void showRecommendations(List<ForceRecommendTireBean> recommendTires) {
        if (recommendTires == null || recommendTires.isEmpty()) {
            hasRecommendations = false;
            mLlRecommendationsRoot.setVisibility(View.GONE);
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
            return;
        }
        hasRecommendations = true;
        // A new adapter is created and attached on every load, which replaces any earlier list
        // instead of adding to it.
        adapter = new TireForceRecommendAdapter(activity);
        mLvRecommendations.setAdapter(adapter);
        adapter.setData(recommendTires);
        adapter.notifyDataSetChanged();
        // Taps go through onRecommendTireClick, which filters null beans and a missing sync
        // listener.
        adapter.setForceRecommendItemClickListener(bean -> onRecommendTireClick(bean));
        if (loadFinishedListener != null) {
            loadFinishedListener.onLoadFinished(true);
        }
    }

    public void hideRecommendations() {
        mLlRecommendationsRoot.setVisibility(View.GONE);
    }

    /**
     * The container's top relative to its parent, in pixels; this is 0 until layout has run.
     */
    public int getRootTop() {
        return mLlRecommendationsRoot.getTop();
    }

}
