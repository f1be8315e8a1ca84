/*
 * Shows a product's case-study topics as a two-column grid, with an optional "view all" link that
 * routes to the case-study page and passes the product details in a Bundle. Callers fill the
 * product fields through setImgUrl, setPriceAndPid and setTrackParams. pid, productCode and the
 * four track parameters are copied into the adapter when bindData runs, so they should be set
 * before binding; the click handler reads the fields only at click time. bindData also creates the
 * exposure tracker that reportExpose and stopExposeTracking use, and both do nothing before the
 * first non-empty bind.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.CaseStudyAdapter;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePropertiesCache;
import cn.DorteMex.util.ClickUtils;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeGuessLikeTracker;

/**
 * @ClassName CaseStudyHolder
 * @Description 案例展示
 */
public class CaseStudyHolder extends BaseHolder<CaseStudyBeanData> {

    /**
     * Product fields filled by the setters. imgUrl, showPrice, marketingPrice and displayName are
     * read only when the "view all" link is tapped.
     */
    private String imgUrl;
    private String showPrice;
    private String marketingPrice;
    private String displayName;
    private String pid;
    private String productCode;
    private String trackParam1;
    private String trackParam2;
    private String trackParam3;
    private String trackParam4;
    @BindView(R.id.ll_case_study)
    LinearLayout llCaseStudy;
    @BindView(R.id.ift_case_study)
    TextView iftCaseStudy;
    @BindView(R.id.rv_case_study)
    RecyclerView rvCaseStudy;

    /**
     * Created afresh on every non-empty bindData and null until then, which is why reportExpose
     * and stopExposeTracking check it.
     */
    private ItemExposeGuessLikeTracker exposeTracker;

    public CaseStudyHolder(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_holder_case_study, null);
    }

    @Override
    public void bindData(CaseStudyBeanData data) {
        // The block is shown only when there is at least one topic; a null entity, a null list and
        // an empty list all hide it.
        if (data != null && data.getTopicList() != null && data.getTopicList().size() > 0) {
            llCaseStudy.setVisibility(View.VISIBLE);
            iftCaseStudy.setVisibility(data.isCheckAllTopic() ? View.VISIBLE : View.GONE);
            iftCaseStudy.setOnClickListener(this::openCaseStudy);
            // Two columns, so five topics, for example, lay out as three rows with the last row
            // half full.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            rvCaseStudy.setLayoutManager(gridLayoutManager);
            CaseStudyAdapter caseStudyAdapter = new CaseStudyAdapter(activity, data.getTopicList(), pid, productCode, trackParam1, trackParam2, trackParam3, trackParam4);
            rvCaseStudy.setAdapter(caseStudyAdapter);
            // Each bind makes a new tracker, attaches it to the grid and registers it as an
            // observer of the activity's lifecycle.
            exposeTracker = new ItemExposeGuessLikeTracker();
            exposeTracker.bindRecycleView(rvCaseStudy);
            LifecycleOwner lifecycleOwner = activity;
            if (lifecycleOwner instanceof LifecycleOwner) {
                lifecycleOwner.getLifecycle().addObserver(exposeTracker);
            }
        } else {
            llCaseStudy.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {

    }

    /**
     * Clears the tracker's cached exposure state; does nothing before the first non-empty bind.
     */
    public void stopExposeTracking() {
        if (exposeTracker != null) exposeTracker.cleanCache();
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPriceAndPid(String price, String marketingPrice, String displayName, String pid) {
        this.showPrice = price;
        this.marketingPrice = marketingPrice;
        this.displayName = displayName;
        this.pid = pid;
    }

    public void setTrackParams(String productCode, String trackParam1, String trackParam2, String trackParam3, String trackParam4) {
        this.productCode = productCode;
        this.trackParam1 = trackParam1;
        this.trackParam2 = trackParam2;
        this.trackParam3 = trackParam3;
        this.trackParam4 = trackParam4;
    }

    /**
     * Reports exposure of the listed items under the item page path, with the stored pid and track
     * parameters; silent if bindData has never shown topics.
     */
    public void reportExpose() {
        if (exposeTracker != null)
            exposeTracker.sensorAutoMotiveCaseStudyList("/accessory/item", pid, productCode, trackParam1, trackParam2, trackParam3, trackParam4);
    }

    @SensorsDataInstrumented
    private void openCaseStudy(View v) {
        // A rapid second tap still counts for click tracking but neither navigates nor logs the
        // event.
        if (ClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("showPrice", showPrice);
        bundle.putString("marketingPrice", marketingPrice);
        bundle.putString("displayName", displayName);
        bundle.putString("pid", pid);
        bundle.putString("productCode", productCode);

        // Navigation runs before the analytics event is built, so a JSON failure below cannot stop
        // the page from opening.
        RouteFactory.buildRoute(FilterRouterAtivityEnums.CaseStudyActivity, bundle)
                .navigate(activity);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl", "/accessory/item");
            jsonObject.put("action", "查看全部案例");
            jsonObject.put("PID", pid);
            jsonObject.put("isNRTU", true);
            jsonObject.put("track_id", "a1.b6.c4.clickProductDetail39");
            PagePropertiesCache.getInstance().trackEvent("clickProductDetail", jsonObject);
        } catch (JSONException e) {
            // JSON errors are reported and swallowed, and the click is still tracked at the end.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
