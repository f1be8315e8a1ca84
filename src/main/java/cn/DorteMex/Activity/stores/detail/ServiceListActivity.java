/*
 * Shows a store's service categories as stacked sections in one scroll view, each section filled
 * from a string list carried by the launching intent. onCreate binds the views, then
 * initIntentData hides sections whose list is absent or empty, adds paint-coupon tag labels and
 * schedules a delayed scroll to the section named by the "intoType" extra. Scroll offsets add the
 * measured heights of visible sections in the order tire, maintenance, refit, paint, so they
 * assume that top-to-bottom layout. Action labels open tire or maintenance screens with the shop
 * id or route the refit and paint URLs, and back finishes the screen.
 */
package cn.DorteMex.Activity.stores.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.stores.util.JumpActivityUtil;
import cn.DorteMex.Activity.stores.detail.adapter.ServiceListAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.router.api.OnRouterLoginListener;

import app.shared.util.helper.ApiHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles every click itself, so all registered views share the one onClick dispatch by view id.
 */
public class ServiceListActivity extends BaseActivity implements View.OnClickListener {

    private View mIvBack;
    private ScrollView mScrollView;
    private LinearLayout mLlRootInstall;
    private LinearLayout mLlRootRefit;
    private LinearLayout mLlRootTire;
    private LinearLayout mLlRootMaintenance;
    private LinearLayout mLlRootSprayPainting;
    private LinearLayout mLlRootSprayPaintingTags;
    private ScrollListView mListViewInstall;
    private ScrollListView mListViewRefit;
    private ScrollListView mListViewTire;
    private ScrollListView mListViewMaintenance;
    private ScrollListView mListViewSprayPainting;

    private View mViewToTire;
    private View mViewToMaintenance;
    private View mViewToRefit;
    private View mViewToSprayPainting;

    private String mRefitUrl;
    private String mPaintUrl;
    private String mIntoType;
    private String mShopId;

    File file;


    /**
     * Must run after setContentView, since findViewById only finds views of the layout already
     * set.
     */
    private void initView() {
        mIvBack = findViewById(R.id.iv_activity_service_list_back);
        mScrollView = findViewById(R.id.sv_activity_service_list);
        mLlRootTire = findViewById(R.id.ll_activity_service_list_tire);
        mLlRootMaintenance = findViewById(R.id.ll_activity_service_list_maintenance);
        mLlRootInstall = findViewById(R.id.ll_activity_service_list_install);
        mLlRootRefit = findViewById(R.id.ll_activity_service_list_refit);
        mLlRootSprayPainting = findViewById(R.id.ll_activity_service_list_spray_painting);
        mLlRootSprayPaintingTags = findViewById(R.id.ll_activity_service_list_spray_painting_tags);
        mListViewTire = findViewById(R.id.lv_activity_service_list_tire);
        mListViewMaintenance = findViewById(R.id.lv_activity_service_list_maintenance);
        mListViewInstall = findViewById(R.id.lv_activity_service_list_install);
        mListViewRefit = findViewById(R.id.lv_activity_service_list_refit);
        mListViewSprayPainting = findViewById(R.id.lv_activity_service_list_spray_painting);
        mViewToTire = findViewById(R.id.tv_item_activity_service_list_tire_do);
        mViewToMaintenance = findViewById(R.id.tv_item_activity_service_list_maintenance_do);
        mViewToRefit = findViewById(R.id.tv_item_activity_service_list_refit_do);
        mViewToSprayPainting = findViewById(R.id.tv_item_activity_service_list_spray_painting_do);
    }

    /**
     * Registers the back button and the four action labels; the install section has no action
     * label.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mViewToTire.setOnClickListener(this);
        mViewToMaintenance.setOnClickListener(this);
        mViewToRefit.setOnClickListener(this);
        mViewToSprayPainting.setOnClickListener(this);
    }

    /**
     * An extra that is not present comes back as null, which setupListView treats like an empty
     * list and hides that section.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mIntoType = intent.getStringExtra("intoType");
        mShopId = intent.getStringExtra("shopId");
        ArrayList<String> install = intent.getStringArrayListExtra("install");
        ArrayList<String> maintenance = intent.getStringArrayListExtra("maintenance");
        ArrayList<String> tire = intent.getStringArrayListExtra("tire");
        ArrayList<String> reFit = intent.getStringArrayListExtra("refit");
        ArrayList<String> paint = intent.getStringArrayListExtra("paint");
        ArrayList<String> tags = intent.getStringArrayListExtra("paintCoupon");
        mRefitUrl = intent.getStringExtra("refitUrl");
        mPaintUrl = intent.getStringExtra("paintUrl");
        setupListView(mLlRootInstall, mListViewInstall, install);
        setupListView(mLlRootMaintenance, mListViewMaintenance, maintenance);
        setupListView(mLlRootTire, mListViewTire, tire);
        setupListView(mLlRootRefit, mListViewRefit, reFit);
        setupListView(mLlRootSprayPainting, mListViewSprayPainting, paint);
        int margin = DensityUtil.dp2px(getApplicationContext(), 4.0F);
        // Tags are only added when the paint section stayed visible, so a missing or empty paint
        // list also drops all coupon tags.
        if (mLlRootSprayPainting.getVisibility() == View.VISIBLE && tags != null && !tags.isEmpty()) {
            int size = tags.size();
            for (int i = 0; i < size; ++i) {
                String string = tags.get(i);
                // Empty or null tag strings are skipped, but the index still counts them, so a
                // skipped first entry makes the next visible tag get the top margin.
                if (!TextUtils.isEmpty(string)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Puts a 4dp gap above every tag but the first; with three tags the top
                    // margins are 0, 4dp and 4dp.
                    if (i != 0) {
                        params.setMargins(0, margin, 0, 0);
                    }else {
                        params.setMargins(0, 0,0, 0);
                    }
                    TextView textView = new TextView(this);
                    textView.setText(string);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    textView.setTextColor(Color.parseColor("#999999"));
                    mLlRootSprayPaintingTags.addView(textView, params);
                }
            }
        }
        // The 400 ms delay gives the layout time to measure the sections, because the scroll
        // offsets are read from getMeasuredHeight, which is 0 before a measure pass.
        new Handler().postDelayed(this::scrollToPosition, 400);
    }

    private void scrollToPosition() {
        // Builds a debug message whose result is not used
        ApiHelper.newBuilder(" >>>> mIntoType ").append(mIntoType).toString();
        // With no "intoType" extra the view keeps its initial scroll position.
        if (mIntoType == null) {
            return;
        }
        int pos;
        // Maps the entry type to a section index; any unknown string yields -1, which matches no
        // case below, so nothing scrolls.
        switch (mIntoType) {
            case "tire":
                pos = 0;
                break;
            case "maintenance":
                pos = 1;
                break;
            case "refit":
                pos = 2;
                break;
            case "paint":
                pos = 3;
                break;
            case "install":
                pos = 4;
                break;
            default:
                pos = -1;
                break;
        }
        // Each target scrolls past the sections above it. For "refit" with a visible 300px tire
        // section and a hidden maintenance section, the offset is 300 + 0 = 300.
        switch (pos) {
            case 0:
                mScrollView.post(() -> mScrollView.scrollTo(0, 0));
                break;
            case 1:
                mScrollView.post(() -> mScrollView.scrollTo(0, getViewHeight(mLlRootTire)));
                break;
            case 2:
                mScrollView.post(() -> mScrollView.scrollTo(0, getViewHeight(mLlRootTire) + getViewHeight(mLlRootMaintenance)));
                break;
            case 3:
                mScrollView.post(() -> mScrollView.scrollTo(0, getViewHeight(mLlRootTire) + getViewHeight(mLlRootMaintenance) + getViewHeight(mLlRootRefit)));
                break;
            case 4:
                mScrollView.post(() -> mScrollView.scrollTo(0, getViewHeight(mLlRootTire) + getViewHeight(mLlRootMaintenance) + getViewHeight(mLlRootRefit) + getViewHeight(mLlRootSprayPainting)));
                break;
        }
    }

    /**
     * Sections that are GONE or INVISIBLE count as 0 height, so hidden categories do not push the
     * scroll target down.
     */
    private int getViewHeight(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return view.getMeasuredHeight();
        }
        return 0;
    }

    /**
     * ScrollListView is passed in as a ListView here. A null or empty list hides the whole section
     * root rather than showing an empty list.
     */
    private void setupListView(LinearLayout root, ListView listView, ArrayList<String> data) {
        if (data == null || data.isEmpty()) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        // The adapter gets the application context rather than this activity.
        ServiceListAdapter adapter = new ServiceListAdapter(getApplicationContext(), data);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: views must be bound before initIntentData fills them, and listeners are
     * attached to views bound by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_service_list);
        // Sets a white status bar and then light mode, as the two StatusBarUtil calls are made
        // here.
        StatusBarUtil.setStatusBarColor(this, 0xFFFFFFFF, 0);
        StatusBarUtil.setStatusBarLightMode(this);
        initView();
        initIntentData();
        initListener();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id among the five registered views; other ids fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_activity_service_list_back:
                finish();
                break;
            case R.id.tv_item_activity_service_list_tire_do:
                // The shop id from the intent is passed on as is, including null when the extra
                // was missing.
                JumpActivityUtil.jumpToTire(this, mShopId);
                break;
            case R.id.tv_item_activity_service_list_maintenance_do:
                JumpActivityUtil.jumpToMaintenance(this, mShopId);
                break;
            case R.id.tv_item_activity_service_list_refit_do:
                // With a null or empty refit URL the tap does nothing apart from the tracking call
                // below.
                if (!TextUtils.isEmpty(mRefitUrl)) {
                    // Opens the URL with no login listener.
                    AppRouter.openUrlWithListener((Context) this, mRefitUrl, (OnRouterLoginListener) null);
                }
                break;
            case R.id.tv_item_activity_service_list_spray_painting_do:
                // With a null or empty paint URL the tap does nothing apart from the tracking call
                // below.
                if (!TextUtils.isEmpty(mPaintUrl)) {
                    AppRouter.openUrlWithListener((Context) this, mPaintUrl, (OnRouterLoginListener) null);
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including back, since finish() does not return
        // early from this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
