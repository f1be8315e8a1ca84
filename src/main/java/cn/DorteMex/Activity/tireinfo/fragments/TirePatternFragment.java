/*
 * Shows a paged list of tire pattern reviews for one product. The first page loads lazily the
 * first time the fragment becomes visible, and each later page loads when the adapter reports
 * reaching its bottom. Every request goes through the presenter, and its result arrives in
 * showPatternEvaluate, which either appends to the list shared with the adapter or switches to the
 * empty view or the "no more" footer. The flags isLoading, canShowNoMore and noData tie the
 * request path to the scroll listener, so the footer changes once per request and paging stops
 * after an empty page.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireBaseFragment;
import cn.DorteMex.Activity.tireinfo.adapter.TirePatternEvaluateAdapter;
import cn.DorteMex.Activity.tireinfo.mvp.presenter.TirePatternFragmentPresenterImpl;
import cn.DorteMex.Activity.tireinfo.mvp.view.TirePatternFragmentView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluatBean;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.view.XGGListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Tire Pattern Evaluate
 */
public class TirePatternFragment
        extends TireBaseFragment<TirePatternFragmentPresenterImpl>
        implements TirePatternFragmentView {

    /**
     * Read from the "productId" argument in onCreateView, and stays null when no arguments were
     * supplied.
     */
    private String productId;

    private LinearLayout noCommentsView;
    private XGGListView listView;

    private TirePatternEvaluateAdapter adapter;
    /**
     * The same list object is handed to the adapter and later appended to, so each append is
     * followed by notifyDataSetChanged.
     */
    private List<TirePatternEvaluatBean> evaluates = new ArrayList<>();

    /**
     * Last page number requested. It is 0 until the first request and is incremented before each
     * fetch, so the first request asks for page 1.
     */
    private int pageIndex = 0;
    private boolean isLoading;
    private boolean canShowNoMore;
    /**
     * Set once a successful page comes back empty, after which reaching the bottom no longer
     * requests anything.
     */
    private boolean noData;

    /**
     * Makes lazyLoad trigger the initial fetch at most once per fragment instance.
     */
    private boolean firstLoad = true;

    @Override
    protected void lazyLoad() {
        if (activity == null){return;}
        if (firstLoad) {
            firstLoad = false;
            initData();
        }
    }

    @Override
    protected void laviesad() {

    }

    private void iniView(View view) {

        listView = view.findViewById(R.id.lv_tire_pattern);
        noCommentsView = view.findViewById(R.id.ll_fragment_tire_pattern_no_comments);
        adapter = new TirePatternEvaluateAdapter(activity, evaluates);
        // The footer is enabled and added before the adapter is set. It shows the loading text
        // until an empty page or the scroll listener switches it to "no more".
        listView.setIsAddFoot(true);
        listView.initView();
        listView.addFooter();
        listView.setFooterText(R.string.loading);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog(boolean isShow) {

    }

    private void initData() {

        ++pageIndex;
        isLoading = true;
        canShowNoMore = true;

        presenter.fetchPatternEvaluate(productId, pageIndex, false);
    }

    private void initListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TirePatternEvaluatBean evaluatBean = (TirePatternEvaluatBean) listView.getItemAtPosition(position);
                if (evaluatBean != null) {
                    String articleLink = evaluatBean.getArticleLink();
                    // Only a non-empty link opens the web view, passed under the "Url" extra.
                    // Reviews without a link are only tracked.
                    if (articleLink != null && !TextUtils.isEmpty(articleLink)) {
                        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
                        intent.putExtra("Url", articleLink);
                        startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        adapter.setAdapterReachBottomListener(new TirePatternEvaluateAdapter.OnTireEvaluateBottomListener() {
            @Override
            public void onReachBottom() {
                if (!noData) {
                    initData();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i2 is the total item count including the footer, so this holds when the last row
                // is on screen.
                if (absListView.getLastVisiblePosition() == i2 - 1) {
                    // Switches the footer at most once per request. initData resets canShowNoMore
                    // to true and this clears it, and it only fires when a page was requested,
                    // that load finished, and at least one review is shown.
                    if (!isLoading && pageIndex != 0 && canShowNoMore) {
                        if (evaluates != null && evaluates.size() > 0) {
                            listView.changeFooterNoMore();
                            canShowNoMore = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tire_pattern, container, false);

        Bundle arg = getArguments();
        if (arg != null) {
            productId = arg.getString("productId");
        }

        iniView(view);
        initListener();
        return view;
    }

    @Override
    protected TirePatternFragmentPresenterImpl createPresenter() {
        // The cast requires the host activity to be a BaseActivity.
        return new TirePatternFragmentPresenterImpl((BaseActivity) activity, this);
    }

    @Override
    public void showPatternEvaluate(TirePatternEvaluateData evaluateData) {
        // Cleared before the destroyed check, so the flag is reset even when the result is
        // dropped.
        isLoading = false;
        // isDestroyed exists only from API 17, so older devices apply the result without this
        // check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }

        if (evaluateData != null && evaluateData.isSuccessful()) {
            List<TirePatternEvaluatBean> evaluates = evaluateData.getTirePatternEvaluatBean();

            if (evaluates != null && !evaluates.isEmpty()) {
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
                this.evaluates.addAll(evaluates);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new TirePatternEvaluateAdapter(activity, this.evaluates);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Example: pages 1 and 2 return reviews and page 3 returns none, so noData is set
                // and the footer reads "no more". If page 1 itself is empty, the no-comments view
                // appears instead.
                noData = true;
                if (this.evaluates.isEmpty()) {
                    noCommentsView.setVisibility(View.VISIBLE);
                } else {
                    listView.changeFooterNoMore();
                }
            }
        } else {
            // A null or failed response only changes the screen when nothing has been loaded yet.
            // noData stays false, so a later bottom-reached call requests the next page.
            if (this.evaluates.isEmpty()) {
                noCommentsView.setVisibility(View.VISIBLE);
            }
        }
    }
}
