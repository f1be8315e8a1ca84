/*
 * Loads recommended tires for the product as soon as the holder is constructed and lists them in a
 * scrolling list. A pid is built from the prefix and suffix, and the request also carries the
 * activity, vehicle and location fields. On success a new adapter shows the tires, and the sync
 * listener receives the load result, item clicks and an optional buy offer tied to the first tire.
 * On failure, on an empty result or on error, the root is hidden and both listeners get false.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.adapter.TireForceRecommendNewAdapter;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireList.RecommendTireReq;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.widget.ScrollListView;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Description:  详情推荐轮胎模块
 **/
public class RecommendTireNewHolder extends BaseHolder {

    @BindView(R.id.lv_fragment_tire_info_recommendations)
    ScrollListView mLvRecommendations;
    @BindView(R.id.ll_fragment_tire_info_recommendations)
    LinearLayout mLlRecommendationsRoot;

    /**
     * Replaced on every successful load that returns tires. It stays null until then, which
     * setGodCouponId checks.
     */
    private TireForceRecommendNewAdapter adapter;
    /**
     * Only ever set to true in this class, so once a load returns tires it stays true.
     */
    private boolean hasRecommendations;
    private int godCouponId;

    private String pidPrefix;
    private String pidSuffix;
    private String activityId;
    private String vehicleId;
    private String peltaVik;

    /**
     * Both listeners are read only when the asynchronous response arrives. Setting them right
     * after construction takes effect if the response has not come back yet.
     */
    private RecommendTireSyncListener syncListener;

    public interface RecommendTireSyncListener {
        void onItemClick(ForceRecommendTireBean tireBean);

        void onRecommendBuy(ForceRecommendTireBean tireBean, RecommendBuyBean buyBean);

        void onLoaded(boolean hasRecommendations);
    }

    public void setSyncListener(RecommendTireSyncListener syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * The request starts here, before any listener can be attached through the setters.
     */
    public RecommendTireNewHolder(AppCompatActivity activity, Fragment fragment, String pidPrefix, String pidSuffix,
                                  String activityId, String vehicleId, String peltaVik) {
        super(activity, fragment);
        this.pidPrefix = pidPrefix;
        this.pidSuffix = pidSuffix;
        this.activityId = activityId;
        this.vehicleId = vehicleId;
        this.peltaVik = peltaVik;
        requestRecommendations();
    }

    private void requestRecommendations() {
        // For example, prefix "A" with an empty suffix gives "A|", and with suffix "B" gives
        // "A|B". A null prefix is concatenated as "null|".
        String pid = pidPrefix + "|";
        if (!TextUtils.isEmpty(pidSuffix)) {
            pid += pidSuffix;
        }
        TireInfoFragmentModelImpl model = new TireInfoFragmentModelImpl(activity);
        RecommendTireReq req = new RecommendTireReq();
        req.setPid(pid);
        req.setActivityId(activityId);
        req.setVehicleId(vehicleId);
        req.setPeltaVik(peltaVik);

        // Each location value falls back to "" when the helper has none.
        String province = TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), "");
        String city = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), "");
        String cityId = TuhuLocationSenario.getCityId(TuHuApplication.getInstance(), "");
        req.setProvince(province);
        req.setCity(city);
        req.setCityId(cityId);
        // fragment must be a BaseRxFragment, otherwise the cast throws ClassCastException.
        model.getRecommendTires((BaseRxFragment) fragment, req, new MaybeObserver<RecommendTireData>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(RecommendTireData tireData) {
                // Drops the response once the activity is gone or finishing, so no views are
                // touched.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (tireData != null && tireData.isSuccessful()) {
                    List<ForceRecommendTireBean> tires = tireData.getRecommendTires();
                    updateAdapter(tires);
                    if (syncListener != null) {
                        syncListener.onLoaded(hasRecommendations);
                    }
                    // The buy offer is passed with the first tire, and only when the list is
                    // non-empty.
                    RecommendBuyBean recommendBuy = tireData.getRecommendBuy();
                    if (recommendBuy != null
                            && syncListener != null
                            && tires != null && !tires.isEmpty()) {
                        syncListener.onRecommendBuy(tires.get(0), recommendBuy);
                    }
                } else {
                    if (mLlRecommendationsRoot != null) {
                        mLlRecommendationsRoot.setVisibility(View.GONE);
                    }
                    if (loadFinishedListener != null) {
                        loadFinishedListener.onLoadFinished(false);
                    }
                    if (syncListener != null) {
                        syncListener.onLoaded(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mLlRecommendationsRoot.setVisibility(View.GONE);
                if (loadFinishedListener != null) {
                    loadFinishedListener.onLoadFinished(false);
                }
                if (syncListener != null) {
                    syncListener.onLoaded(false);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.include_fragment_tire_info_recommendations_new, null);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public void show() {
        mLlRecommendationsRoot.setVisibility(View.VISIBLE);
    }

    public int getRootTop() {
        return mLlRecommendationsRoot.getTop();
    }

    public void hideContent() {
        mLlRecommendationsRoot.setVisibility(View.GONE);
    }

    /**
     * The id is stored for adapters created later and also pushed to the current adapter, which is
     * then redrawn.
     */
    public void setGodCouponId(int godCoupon2Id) {
        godCouponId = godCoupon2Id;
        if (null != adapter) {
            adapter.setGodCouponId(godCouponId);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tags the holder's own view with a fixed label and returns it as the single extra view.
     */
    @Override
    public View[] getExtraViews() {
        view.setTag(R.id.item_key, "推荐轮胎");
        return new View[]{view};
    }

    /**
     * A null or empty list hides the root and reports false. Otherwise the new adapter gets the
     * current coupon id before any rows are shown.
     */
    private void updateAdapter(List<ForceRecommendTireBean> tires) {
        if (tires != null && !tires.isEmpty()) {
            hasRecommendations = true;
            adapter = new TireForceRecommendNewAdapter(activity);
            adapter.setGodCouponId(godCouponId);
            mLvRecommendations.setAdapter(adapter);
            adapter.setData(tires);
            adapter.notifyDataSetChanged();
            adapter.setForceRecommendItemClickListener((tireBean) -> {
                if (tireBean != null && syncListener != null) {
                    syncListener.onItemClick(tireBean);
                }
            });
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(true);
            }
        } else {
            mLlRecommendationsRoot.setVisibility(View.GONE);
            if (loadFinishedListener != null) {
                loadFinishedListener.onLoadFinished(false);
            }
        }
    }
}
