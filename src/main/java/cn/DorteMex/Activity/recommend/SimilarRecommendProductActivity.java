/*
 * Shows one product together with similar recommended products in a single RecyclerView. setUpData
 * reads pid, aggId and rankId from the launching Intent. It stacks a header adapter, a feed
 * adapter and a footer adapter in a DelegateAdapter on a VirtualLayoutManager, then asks the
 * presenter for data, or finishes the screen when pid is empty. setUpData uses rvProducts, which
 * only setUpView assigns, so setUpView has to have run first. The presenter answers through
 * loadSimilarRecommendDataSuccess. The first returned item becomes the header's current product,
 * the rest fill the feed and are reported as shown, and fewer than two items shows the empty view.
 */
package cn.DorteMex.Activity.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapter;
import cn.DorteMex.Activity.recommend.adapter.SimilarRecommendHeaderAdapter;
import cn.DorteMex.Activity.recommend.mvp.presenter.SimilarRecommendPresenter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AnalyticsReporter;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.albedor.PageTracker;

import recommend.similar.SimilarRecommendContract;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description : 智能推荐 找相似
 */
@Router(value = "/findSimilar", intParams = "aggId")
public class SimilarRecommendProductActivity extends BaseCommonActivity<SimilarRecommendContract.SimilarRecommendPresenter2>
        implements SimilarRecommendContract.SimilarRecommendView {


    /**
     * Required; an empty value makes setUpData finish the screen without loading.
     */
    private String mProductId;
    /**
     * 0 when the Intent has no aggId or start was given a value that is not a number.
     */
    private int mAggId;
    private String mRankId;
    private TuhuFootAdapter mFootAdapter;

    /**
     * ord_Aggid is converted to an int before being put in, since setUpData reads "aggId" with
     * getIntExtra; a value that is not a number falls back to 0.
     */
    public static void start(Context context, String pid, String rankId, String ord_Aggid) {
        Intent intent = new Intent(context, SimilarRecommendProductActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("aggId", parseAggId(ord_Aggid));
        intent.putExtra("rankId", rankId);
        context.startActivity(intent);
    }

    /**
     * Trims before parsing, so " 12 " gives 12, while null, "" or "abc" all give 0 instead of
     * throwing.
     */
    private static int parseAggId(String aggId) {
        try {
            return Integer.parseInt(aggId.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_similar_recommend_product, cn.dortemex.kf.R.string.empty);
    }

    @Override
    public void setUpData() {
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("pid");
        // Read as an int with default 0, matching the int that start puts under this key.
        mAggId = intent.getIntExtra("aggId", 0);
        mRankId = intent.getStringExtra("rankId");
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(this);
        rvProducts.setLayoutManager(mLayoutManager);

        mDelegateAdapter = new DelegateAdapter(mLayoutManager);
        // Stable ids are switched on for the outer adapter and the feed adapter alike.
        mDelegateAdapter.setHasStableIds(true);

        mUserRecommendFeedAdapter = new UserRecommendFeedAdapter(this);
        mUserRecommendFeedAdapter.setPageUrl("/findSimilar");
        mUserRecommendFeedAdapter.setHasStableIds(true);
        mUserRecommendFeedAdapter.setOnItemClickListener(new UserRecommendFeedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecommendFeedBean data) {

            }
        });

        mSimilarRecommendHeaderAdapter = new SimilarRecommendHeaderAdapter();

        mFootAdapter = new TuhuFootAdapter(this, null, mDelegateAdapter);
        mFootAdapter.setTuhuFootTextStyle(true);
        mFootAdapter.setFootType(51);

        // The order of addAdapter calls sets the order on screen: header first, then the feed,
        // then the footer.
        mDelegateAdapter.addAdapter(mSimilarRecommendHeaderAdapter);
        mDelegateAdapter.addAdapter(mUserRecommendFeedAdapter);
        mDelegateAdapter.addAdapter(mFootAdapter);
        rvProducts.setAdapter(mDelegateAdapter);

        // The request goes out only when pid is present; without it there is no product to find
        // similar items for, so the screen closes.
        if (!TextUtils.isEmpty(mProductId)) {
            presenter.loadSimilarRecommendData(mProductId, mAggId, mRankId);
        } else {
            finish();
        }
    }

    @Override
    public void setUpView() {
        // Must run before setUpData, which calls setLayoutManager and setAdapter on this view.
        rvProducts = findViewById(R.id.rv_products);
        llNone = findViewById(R.id.ll_none);
        titleBar.setTitleBarCenterView(getString(R.string.good_thing_recommend));
    }

    @Override
    public SimilarRecommendContract.SimilarRecommendPresenter2 createPresenter() {
        return new SimilarRecommendPresenter(this);
    }


    @Override
    public void showDialog(boolean isShow) {

    }

    private DelegateAdapter mDelegateAdapter;
    private UserRecommendFeedAdapter mUserRecommendFeedAdapter;
    private SimilarRecommendHeaderAdapter mSimilarRecommendHeaderAdapter;

    public RecyclerView rvProducts;

    public LinearLayout llNone;

    @Override
    public void loadSimilarRecommendDataSuccess(UserRecommendFeedBean data, String errorMessage) {
        if (data != null) {
            List<RecommendFeedBean> recommendFeedBeans = data.getRecommendFeedList();
            // The isEmpty test is already covered by size() > 1. A single item counts as no
            // result, because it would give only the current product and nothing similar.
            if (recommendFeedBeans != null && !recommendFeedBeans.isEmpty() && recommendFeedBeans.size() > 1) {
                RecommendFeedBean currentProduct = recommendFeedBeans.get(0);
                // e.g. 5 items put item 0 in the header and items 1 to 4 in the feed; subList is a
                // view of the original list over those positions.
                List<RecommendFeedBean> mSimilarDataList = recommendFeedBeans.subList(1, recommendFeedBeans.size());
                mSimilarRecommendHeaderAdapter.setCurrentProduct(currentProduct, data.getReason(), mRankId);
                mUserRecommendFeedAdapter.addData(mSimilarDataList);
                // The impression event covers only the similar items, not the current product in
                // the header.
                AnalyticsReporter.trackShowFindSimilar(mSimilarDataList, mRankId, "8手机");
            } else {
                llNone.setVisibility(View.VISIBLE);
            }
            // Runs after either branch, so the header, the feed or the empty view is redrawn in
            // both cases.
            mDelegateAdapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            NotifyMsgHelper.x(this, errorMessage);
        }
    }

    private void logGuessULike(List<RecommendFeedBean> recommendFeedBeans) {
        // Builds the page event payload with page fixed to "my".
        JSONObject dataPoint = SingleJsonBuilder.singleEntryJson
                ("page", "my");
        StringBuilder stringBuilder = new StringBuilder();
        // Joins every pid with a trailing comma, e.g. pids 11 and 22 give "11,22,".
        for (RecommendFeedBean recommendFeedBean : recommendFeedBeans) {
            String pid = recommendFeedBean.getElementInfoBean().getPid();
            stringBuilder.append(pid);
            stringBuilder.append(",");
        }
        dataPoint.put("pids", stringBuilder.toString());
        PageTracker.getInstance().
                reportPageEvent("my_guess_show", JSON.toJSONString(dataPoint));
        // Sends the same list again as a separate tracked event through sensorLogGuessULike.
        sensorLogGuessULike(recommendFeedBeans,"my");
    }

    private void sensorLogGuessULike(List<RecommendFeedBean> recommendFeedBeans, String page) {
        try {
            JSONArray pidList = new JSONArray();
            JSONArray relateTagList = new JSONArray();
            // A null or empty list still sends the event, with an empty pidList.
            if (recommendFeedBeans != null && !recommendFeedBeans.isEmpty()) {
                for (RecommendFeedBean bean : recommendFeedBeans) {
                    // Null entries are skipped, so pidList can be shorter than the input list.
                    if (bean == null) {
                        continue;
                    }

                    // A null pid is sent as "" so each kept bean adds exactly one entry.
                    pidList.put(TextUtil.nullToEmpty(bean.getElementInfoBean().getPid()));

                }
            }

            org.json.JSONObject object = new org.json.JSONObject();
            object.put("page", page);
            object.put("pidList", pidList);
            // relateTagList is sent as an empty array, since nothing is added to it.
            object.put("relateTagList", relateTagList);

            EventTracker.getInstance().trackEvent("showDradeRex", object);
        } catch (JSONException e) {
            // A JSON error is passed to DTReportAPI and printed, and no event is sent.
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }
}
