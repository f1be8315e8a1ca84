/*
 * Shows a brand's flagship store page: a collapsing header with the store name, tag, logo and
 * background, a search box, and a tab strip over a pager of store pages. onCreate binds the views,
 * reads the brand and category extras and builds the empty pager in initView. getStoreInfo then
 * posts the brand as JSON and, on the main thread, fills the header and turns the returned menu
 * entries into tabs. The search box hands a query to a result screen. Back presses are first
 * offered to the all-goods pages kept in allGoodsFragments.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipData;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Adapter.FragmentPagerTabAdapter;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.PagerSlidingTabStrip;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dimen.DimenUtil;

import keyboard.KeyboardUtil;

import login.LoginChecker;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

/**
 * The route takes a brand string parameter, read in onCreate as the "brand" extra; it keys the
 * store request and is forwarded to the all-goods pages and the search screen.
 */
@Router(value = {"/accessory_flagship_shop"},
        stringParams = {"brand"})
public class FlagshipStoreHomeActivity extends BaseActivity implements View.OnClickListener {

    // The binder class writes these view fields directly, so they are null until ButterKnife.bind
    // runs in onCreate and null again after unbind.
    @BindView(R.id.fl_back)
    public FrameLayout mFlBack;
    @BindView(R.id.img_back)
    public ImageView mImgBack;
    @BindView(R.id.et_shop_search)
    public EditText mEditShopSearch;
    @BindView(R.id.btn_delete_container)
    public RelativeLayout mBtnDelete;
    // Some ids come from cn.dortemex.kf.R rather than the app's R, and the binder class uses the
    // same ids.
    @BindView(cn.dortemex.kf.R.id.btn_cancel)
    public TextView mBtnCancel;
    @BindView(R.id.img_head_bg)
    public ImageView mImgHeadBg;
    @BindView(R.id.img_shop_icon)
    public ImageView mImgShopIcon;
    @BindView(cn.dortemex.kf.R.id.tv_shop_name)
    public TextView mTvShopName;
    @BindView(R.id.tv_shop_tag)
    public TextView mTvShopTag;
    @BindView(R.id.btn_contact_service)
    public TextView mBtnContactService;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.cl_toolbar_layout)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.cover_view)
    public View mCoverView;
    @BindView(R.id.fl_search_box)
    public FrameLayout mFlSearchBox;
    @BindView(R.id.tab_strip)
    public PagerSlidingTabStrip mTabStrip;
    @BindView(cn.dortemex.kf.R.id.viewpager)
    public ViewPager mViewpager;

    private ImageLoader2 mImgLoader;
    private FragmentPagerTabAdapter mPagerAdapter;
    // Taken from the "brand" extra; it is sent in the store request and passed to every all-goods
    // page and to the search screen.
    private String mBrandName;
    // Taken from the "category" extra and only forwarded to the all-goods pages and the search
    // screen, never sent in the store request.
    private String mCategory;
    // Set from the store response and handed to the introduction page built for menu type 3.
    private String mStoreIntroduction;
    // True while the header offset is under the threshold, so the offset listener swaps the back
    // icon and status bar style only when the threshold is crossed, not on every callback.
    private boolean isExpand = true;
    // Stays null until a response arrives with a non-empty menu; onBackPressed checks for null
    // before looping.
    private List<FlagshipAllGoodsFragment> allGoodsFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning off overlap makes the enter and return transitions run one after the other
        // instead of at the same time.
        Window window = getWindow();
        window.setAllowReturnTransitionOverlap(false);
        window.setAllowEnterTransitionOverlap(false);
        setContentView(R.layout.activity_flagship_store_home);
        // The status bar is translucent, so initView later pushes the search box down by the
        // status bar height.
        StatusBarUtil.setTranslucentStatusBar(this);
        // Binding must come after setContentView and before initView, which uses the bound views.
        ButterKnife.bind(this);
        mImgLoader = ImageLoader2.withActivity(this);
        Intent intent = getIntent();
        mBrandName = intent.getStringExtra("brand");
        mCategory = intent.getStringExtra("category");
        // initView creates mPagerAdapter, which the response callback in getStoreInfo fills, so
        // this order must hold.
        initView();
        getStoreInfo();
    }

    @SuppressLint("AutoDispose")
    private void getStoreInfo() {
        // The body is a JSON object with the single key "brand", for example {"brand":"X"} when
        // the extra is "X".
        Map<String, Object> map = new HashMap<>();
        map.put("brand", mBrandName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callback can touch views directly.
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getFlagshipStore(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseMaybeObserver<Response<FlagShipData>>(null) {
                    @Override
                    public void onResponse(boolean check, Response<FlagShipData> flagShipDataResponse) {
                        // The response can arrive after the activity has started finishing; in
                        // that case the views are left untouched.
                        if (isFinishing()) {
                            return;
                        }
                        // Each level of the response must be present and the check flag true;
                        // otherwise the header keeps its layout defaults and the pager stays
                        // empty.
                        if (check && flagShipDataResponse != null && flagShipDataResponse.getData() != null
                                && flagShipDataResponse.getData().getFlagshipStore() != null) {
                            FlagShipData.FlagshipStoreBean flagshipStore = flagShipDataResponse.getData().getFlagshipStore();
                            mTvShopName.setText(flagshipStore.getName());
                            // The tag is only ever made visible here, for a non-empty label; for
                            // an empty label its visibility is left as the layout sets it.
                            if (!TextUtils.isEmpty(flagshipStore.getLable())) {
                                mTvShopTag.setVisibility(View.VISIBLE);
                                mTvShopTag.setText(flagshipStore.getLable());
                            }
                            // The logo falls back to a default drawable, while the background
                            // image is loaded with no default.
                            mImgLoader.loadImageWithDefault(cn.dortemex.kf.R.drawable.def_image, flagshipStore.getLogoUrl(),
                                    mImgShopIcon);
                            mImgLoader.loadImage(flagshipStore.getBackGroundUrl(), mImgHeadBg);
                            mStoreIntroduction = flagshipStore.getStoreIntroduction();
                            List<FlagShipData.FlagshipStoreBean.MenuBean> menu = flagshipStore.getMenu();
                            // A null or empty menu leaves the pager empty and allGoodsFragments
                            // null.
                            if (menu != null && !menu.isEmpty()) {
                                allGoodsFragments = new ArrayList<>();
                                ArrayList<Fragment> fragments = new ArrayList<>();
                                ArrayList<String> titles = new ArrayList<>();
                                for (int i = 0; i < menu.size(); i++) {
                                    FlagShipData.FlagshipStoreBean.MenuBean menuBean = menu.get(i);
                                    // Entries that are null or have type -1 are skipped, and types
                                    // other than 1 to 3 match no case. Every case adds one page
                                    // and one title, so titles and fragments stay aligned by
                                    // index.
                                    if (menuBean != null && menuBean.getTypeInt() != -1) {
                                        switch (menuBean.getTypeInt()) {
                                            case 1:
                                                // Type 1 builds an all-goods page for this brand and
                                                // category, passing true and "" as they stand. It is
                                                // also kept in allGoodsFragments so it can take back
                                                // presses.
                                                FlagshipAllGoodsFragment instance = FlagshipAllGoodsFragment
                                                        .newInstance(
                                                                true,
                                                                "",
                                                                mBrandName,
                                                                mCategory
                                                        );
                                                allGoodsFragments.add(instance);
                                                fragments.add(instance);
                                                titles.add(menuBean.getName());
                                                break;
                                            // Type 2 builds a web page from the menu entry's own
                                            // url.
                                            case 2:
                                                fragments.add(
                                                        FlagshipWebFragment.newInstance(
                                                                menuBean.getUrl())
                                                );
                                                titles.add(menuBean.getName());
                                                break;
                                            // Type 3 builds the introduction page from the text
                                            // stored just above from the same response.
                                            case 3:
                                                fragments.add(
                                                        FlagshipIntroductionFragment.createWithText(mStoreIntroduction)
                                                );
                                                titles.add(menuBean.getName());
                                                break;
                                        }
                                    }
                                }
                                mPagerAdapter.setFragment(fragments);
                                mPagerAdapter.setFragmentTitles(titles);
                                // The offscreen limit equals the page count, so no page is torn
                                // down while swiping; for example, 3 pages gives a limit of 3.
                                mViewpager.setOffscreenPageLimit(fragments.size());
                                // More than 4 pages turns expanding off and uses 15dp side
                                // padding; 4 or fewer turn it on with 5dp. For example, a 5-entry
                                // menu takes the first branch.
                                if (fragments.size() > 4) {
                                    mTabStrip.setShouldExpand(false);
                                    mTabStrip.setTabPaddingLeftRight(
                                            DisplayUtil.dpToPx(FlagshipStoreHomeActivity.this, 15.0F)
                                    );
                                } else {
                                    mTabStrip.setShouldExpand(true);
                                    mTabStrip.setTabPaddingLeftRight(
                                            DisplayUtil.dpToPx(FlagshipStoreHomeActivity.this, 5.0F)
                                    );
                                }
                                // The strip rebuilds its tabs only after the adapter has both
                                // fragments and titles.
                                mTabStrip.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initView() {
        // The adapter starts with no pages; getStoreInfo supplies them once the response arrives.
        mPagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mPagerAdapter);
        // Indicator length and text size are set before the strip is attached to the pager.
        mTabStrip.setIndicatorLength(DimenUtil.dpToPx(56.0F));
        mTabStrip.setTextSize(14);
        mTabStrip.setViewPager(mViewpager);
        // The threshold is half of dpToPx(100). If that returns 300, the threshold is 150, so an
        // offset of -160 switches to the collapsed look and -100 switches back.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) >= DimenUtil.dpToPx(100.0F) / 2 && isExpand) {
                isExpand = false;
                // In the collapsed state a different back icon and dark status bar icons are used.
                mImgBack.setImageResource(cmbapi.R.drawable.back);
                StatusBarUtil.setDarkStatusIcon(this);
            } else if (Math.abs(verticalOffset) < DimenUtil.dpToPx(100.0F) / 2 && !isExpand) {
                isExpand = true;
                mImgBack.setImageResource(cn.dortemex.kf.R.drawable.click_left_btn);
                StatusBarUtil.setDarkMode(this);
            }
        });
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        // The collapsed toolbar keeps a height of the status bar plus 50dp, so it stays below the
        // translucent status bar.
        mCollapsingToolbarLayout.setMinimumHeight(statusBarHeight + DisplayUtil.dpToPx(this, 50.0F));
        // The cast assumes the search box sits in a FrameLayout; its top margin equals the status
        // bar height.
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mFlSearchBox.getLayoutParams();
        params1.setMargins(0, statusBarHeight, 0, 0);
        mFlSearchBox.setLayoutParams(params1);
        initEditView();
        mBtnContactService.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
    }

    private void initEditView() {
        mBtnDelete.setOnClickListener(this);
        mCoverView.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Touching the box enters search mode by showing cancel and the cover and hiding back.
        // Returning false lets the EditText still handle the touch for focus and cursor.
        mEditShopSearch.setOnTouchListener((view, motionEvent) -> {
            mBtnCancel.setVisibility(View.VISIBLE);
            mCoverView.setVisibility(View.VISIBLE);
            mFlBack.setVisibility(View.GONE);
            return false;
        });
        mEditShopSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search key of the keyboard is handled; every other action returns false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchContent = mEditShopSearch.getText().toString();
                // Whitespace-only input counts as empty and shows a toast, but non-empty input is
                // passed on untrimmed.
                if (!TextUtils.isEmpty(searchContent.trim())) {
                    hideKeyBoardState();
                    Intent intent = new Intent(FlagshipStoreHomeActivity.this,
                            ShopSearchResultActivity.class);
                    intent.putExtra("searchKey", searchContent);
                    intent.putExtra("brandName", mBrandName);
                    intent.putExtra("category", mCategory);
                    startActivity(intent);
                    // Returning true consumes the action only when the result screen was started.
                    return true;
                } else {
                    showToast("请输入搜索内容");
                }
            }
            return false;
        });
        mEditShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button shows whenever there is any text and hides when the box is
                // empty.
                String content = mEditShopSearch.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    mBtnDelete.setVisibility(View.VISIBLE);
                    // Puts the cursor at the end when the whole text is replaced, so edits in the
                    // middle keep their cursor.
                    if (count == s.length()) {
                        mEditShopSearch.setSelection(content.length());
                    }
                } else {
                    mBtnDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every case ends at the single tracking call below, except the contact path that returns
        // early.
        switch (view.getId()) {
            // Clearing the text also hides the delete button through the text watcher.
            case R.id.btn_delete_container:
                mEditShopSearch.setText("");
                break;
            // Tapping the cover or cancel clears the query and leaves search mode.
            case R.id.cover_view:
            case cn.dortemex.kf.R.id.btn_cancel:
                mEditShopSearch.setText("");
                hideKeyBoardState();
                break;
            case R.id.btn_contact_service:
                // When the context is invalid or login is needed, the click is tracked here,
                // because returning skips the tracking call at the end.
                if (Util.isContextInvalid(this) || LoginChecker.getInstance().needLogin(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Opens customer service with fixed source, page url, text and page id values, all
                // passed as they stand.
                KeFuHelper.getInstance()
                        .setBusinessSource("3")
                        .setPageUrl("/accessory_flagship_shop")
                        .setSourceText("车品旗舰店")
                        .setPageId("Page-Brand-flagship")
                        .start(this);
                break;
            // As the last case it needs no break and falls through to the tracking call.
            case R.id.fl_back:
                onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        // Each all-goods page is asked in menu order; the first that returns true consumes the
        // press. Only when none does, or there are none, does the default back handling run.
        if (allGoodsFragments != null && !allGoodsFragments.isEmpty()) {
            for (FlagshipAllGoodsFragment fragment : allGoodsFragments) {
                boolean onBackPressed = fragment.onBackPressed();
                if (onBackPressed) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    // Undoes the search-mode changes made by the touch listener and hides the keyboard.
    private void hideKeyBoardState() {
        KeyboardUtil.hideKeyboard(mEditShopSearch);
        mCoverView.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mFlBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The shared helper's requesting flag is cleared before the activity is destroyed.
        KeFuHelper.getInstance().setRequesting(false);
        super.onDestroy();
    }

}
