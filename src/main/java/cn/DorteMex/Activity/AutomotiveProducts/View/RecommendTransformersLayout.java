package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.AutomotiveProducts.adapter.RecommendTransformersAdapter;
import cn.DorteMex.Activity.home.view.transformerslayout.TransformersConfig;
import cn.DorteMex.Activity.home.view.transformerslayout.TransformersLayout;
import cn.DorteMex.domain.home.RecommendFeedBean;
import tracking.tool.ItemExposeGuessLikeTracker;

/**
 * The "为您推荐" grid of the product detail page: recommended products bound by
 * RecommendTransformersAdapter in a paged grid, with click callbacks and the guess-like exposure
 * report of the items shown.
 */
public class RecommendTransformersLayout<T extends RecommendFeedBean> extends TransformersLayout<T> {

    private static final String PAGE_URL = "/accessory/item";

    /**
     * Click on a recommended item: its position and pid.
     */
    public interface LogGetOneString {
        void onLog(int position, String pid);
    }

    private RecommendTransformersAdapter adapter;
    private ItemExposeGuessLikeTracker exposeTracker;
    private String algorithmRankId;
    private String categoryLevel1;
    private String pid;

    public RecommendTransformersLayout(Context context) {
        super(context);
        adapter = new RecommendTransformersAdapter(context);
        setAdapter(adapter);
        exposeTracker = new ItemExposeGuessLikeTracker();
        exposeTracker.bindRecycleView(getRecyclerView());
    }

    @Override
    public RecommendTransformersLayout<T> apply(TransformersConfig config) {
        super.apply(config);
        return this;
    }

    /**
     * Binds the items; the rank id, category and pid go with the click and exposure reports.
     */
    public RecommendTransformersLayout<T> load(List<T> list, String algorithmRankId, String categoryLevel1, String pid) {
        this.algorithmRankId = algorithmRankId;
        this.categoryLevel1 = categoryLevel1;
        this.pid = pid;
        adapter.setData(list == null ? new ArrayList<>() : new ArrayList<RecommendFeedBean>(list),
                algorithmRankId, categoryLevel1, pid);
        post(this::updateIndicator);
        return this;
    }

    public void setLogGetOneString(LogGetOneString listener) {
        adapter.setOnItemClickListener(listener == null ? null : listener::onLog);
    }

    public void upLoadRecommendGuessLikeTrack() {
        exposeTracker.sensorAutoMotiveGuessLikeList(PAGE_URL, algorithmRankId, categoryLevel1, pid);
    }
}
