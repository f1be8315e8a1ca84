/*
 * Module-based page that lists case studies for one product, with the product's summary in a
 * bottom bar. createView inflates the layout, and onViewCreated binds the views with ButterKnife.
 * onCreate sets a white status bar and registers one grid-list module config. It then fills the
 * product bar from the page's bundle and installs a tracking cell keyed by "pid". bindGoodsInfo
 * writes to the bound view fields, so the views must already be bound when it runs. Tapping the
 * bottom bar or the title back view finishes the activity.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.module.CaseStudyGridListModule;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.StatusBarUtil2;

import statusbar.StatusBarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BaseModulePage;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;

public class CaseStudyPage extends BaseModulePage {

    /**
     * These fields are assigned in onViewCreated through ButterKnife.bind and are null before
     * that.
     */
    @BindView(R.id.rl_bottom_view)
    RelativeLayout mRlBottomView;
    @BindView(R.id.ift_case_study_back)
    TextView mIftCaseStudyBack;
    @BindView(R.id.rv_case_study_list)
    RecyclerView mRv;
    @BindView(R.id.iv_car_goods)
    ImageView mIvCarGoods;
    @BindView(R.id.goods_name)
    TextView  mGoodsName;
    @BindView(R.id.ll_market_price)
    LinearLayout mLlMarketPrice;
    @BindView(R.id.goods_price)
    TextView          mGoodsPrice;
    @BindView(R.id.tv_market_price)
    TextView          mMarketPrice;

    /**
     * Holds the colour last passed to setStatusBarColor.
     */
    private int statusBarColor;

    public CaseStudyPage(FragmentActivity activity, LifecycleOwner lifecycleOwner, Bundle params, String tag) {
        super(activity, lifecycleOwner, params, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white resource passed here takes the white branch of setStatusBarColor.
        setStatusBarColor(getActivity().getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil2.setDarkStatusBarMode(getActivity());
        // The module class is registered, then referenced by simple name in its config. The last
        // argument is the list size, read before the add, so this single config gets 0.
        registerModule(CaseStudyGridListModule.class);
        ArrayList<ModuleConfig> moduleConfigs = new ArrayList<>();
        moduleConfigs.add(new ModuleConfig(
                CaseStudyGridListModule.class.getSimpleName(), "0", "CaseStudyGridListModule",
                moduleConfigs.size()));
        setModuleConfigs(moduleConfigs);

        bindGoodsInfo();

        // getString returns null when the bundle has no "pid", and the tracking cell then gets
        // null.
        setPageDataAdapter(new CaseStudyTrackCell(pageUrl, getDataCenter().getBundle().getString("pid")));
    }

    private void bindGoodsInfo() {
        // All four values come from the page's params bundle, and a missing key yields null.
        String imgUrl  = getDataCenter().getBundle().getString("imgUrl");
        String showPrice  = getDataCenter().getBundle().getString("showPrice");
        String marketingPrice = getDataCenter().getBundle().getString("marketingPrice");
        String displayName= getDataCenter().getBundle().getString("displayName");

        // Loads the product image with all corners rounded.
        GlideImageLoader.fromActivity(getActivity())
                        .loadRoundedWithSize(imgUrl, mIvCarGoods,
                                0, 4, GlideRoundTransform.CornerType.ALL);
        mGoodsName.setText(displayName);
        mGoodsPrice.setText(CarTextUtils.buildPriceSpan(showPrice, 18, 15, "#FF270A"));

        // An empty or null marketing price hides the whole market-price row. Otherwise the row is
        // shown with struck-through text, and both visibilities are set explicitly.
        if (CarTextUtils.isEmptyOrNull(marketingPrice)){
            mLlMarketPrice.setVisibility(View.GONE);
        }else {
            mLlMarketPrice.setVisibility(View.VISIBLE);
            mMarketPrice.setText(CarTextUtils.buildStrikethroughSpan(marketingPrice));
        }

        // Tapping anywhere on the bottom bar closes the activity through onCloseClick.
        mRlBottomView.setOnClickListener(this::onCloseClick);
    }

    @SensorsDataInstrumented
    private void onBottomViewClick(View v) {
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackViewClick(View v) {
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Must run before the listener is set; otherwise mIftCaseStudyBack is still null.
        ButterKnife.bind(this, view);
        mIftCaseStudyBack.setOnClickListener(this::onTitleBackClick);
    }

    /**
     * Finishes the activity, then reports the click to Sensors analytics.
     */
    public void onCloseClick(View v) {
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onTitleBackClick(View v) {
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The module views are placed inside this RecyclerView.
     */
    @Override
    public ViewGroup getContainerView() {
        return mRv;
    }

    /**
     * Either white, the resource or Color.WHITE (0xFFFFFFFF), switches to title_bar_white_bg
     * through StatusBarHelper with the flag true. Any other colour is applied as-is through
     * StatusBarUtil2.
     */
    public void setStatusBarColor(int color) {
        this.statusBarColor = color;
        if (statusBarColor == getActivity().getResources().getColor(com.dortemex.ui.R.color.white)
                || statusBarColor == Color.WHITE) {
            StatusBarHelper.setStatusBarColor(getActivity(),
                    getActivity().getResources().getColor(R.color.title_bar_white_bg), true);
        } else {
            StatusBarUtil2.setStatusBarColor2(getActivity(), statusBarColor);
        }
    }

    @Override
    public View createView(@Nullable ViewGroup container) {
        // attachToRoot is false, so the caller adds the view to the container.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.activity_case_study_list, container, false);
    }
}
