/*
 * Shows a paged grid of recommended products under a product detail, and logs exposure and click
 * events for it. The section starts hidden. `loadRecommend` stores the source product id and the
 * list, then shows the grid only when there are at least five items. It builds a fresh
 * `RecommendTransformersLayout` into `flMain` and logs one exposure event. Item clicks from that
 * layout come back through `onRecommendClick`, which notifies the `CarGoodsActionListener` and
 * logs a click event with the same origin id and type. `uploadRecommendTrack` does nothing until a
 * load has created the layout.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CarGoodsActionListener;
import cn.DorteMex.Activity.AutomotiveProducts.View.RecommendTransformersLayout;
import cn.DorteMex.Activity.home.view.transformerslayout.TransformersConfig;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class RecommendProductHolder extends BaseHolder<Response> {

    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    RecommendTransformersLayout<RecommendFeedBean> transformersLayout;
    /**
     * Sent as "type" in both the exposure and the click event.
     */
    private String logType = "associate";
    private String sourcePath;
    private String originPid;
    private List<RecommendFeedBean> recommendList;
    TransformersConfig transformersConfig;
    /**
     * Passed to the listener as the section title on every click.
     */
    private String recommendTitle = "为您推荐";
    private CarGoodsActionListener listener;


    public RecommendProductHolder(AppCompatActivity activity, String sourcePath, CarGoodsActionListener listener) {
        super(activity);
        // Relies on `super(activity)` having bound the views, because `layoutRecommend` is used
        // right after it returns.
        layoutRecommend.setVisibility(View.GONE);
        this.sourcePath = sourcePath;
        this.listener=listener;
        // A two-column, two-line grid in paging mode; indicator sizes are given in dp and
        // converted to pixels once, here, then reused on every load.
        transformersConfig = new TransformersConfig.Builder()
                .spanCount(2)
                .lines(2)
                .pagingMode(true)
                .indicatorWidth(DensityUtil.dp2px(44))
                .indicatorHeight(DensityUtil.dp2px(3))
                .indicatorRadius(DensityUtil.dp2px(2))
                .indicatorTopMargin(DensityUtil.dp2px(12))
                .indicatorTrackColor(Color.parseColor("#D9D9D9"))
                .indicatorColor(Color.parseColor("#E72437"))
                .build();
    }


    /**
     * Returns an empty object, with no keys at all, for a null or empty list. Otherwise it joins
     * the element pids with commas and adds no separator after the last index, so pids A, B and C
     * give "A,B,C". Items that are null or have no element info are skipped.
     */
    private JSONObject buildLogJson(String type, List<RecommendFeedBean> recommendList) {
        JSONObject jsonObject = new JSONObject();
        if (recommendList == null || recommendList.isEmpty()) {
            return jsonObject;
        }
        jsonObject.put("Origpid", originPid);
        jsonObject.put("type", type);
        StringBuilder pids = new StringBuilder("");
        StringBuilder tags = new StringBuilder("");
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendFeedBean recommendFeedBean = recommendList.get(i);
            if (recommendFeedBean == null) {
                continue;
            }
            if (recommendFeedBean.getElementInfoBean() == null) {
                continue;
            }
            if (i == recommendList.size() - 1) {
                pids.append(recommendFeedBean.getElementInfoBean().getPid());
            } else {
                pids.append(recommendFeedBean.getElementInfoBean().getPid() + ",");
            }
        }
        jsonObject.put("relatePIDs", pids);
        jsonObject.put("relateTags", tags);
        return jsonObject;
    }


    /**
     * The pid and list are stored before the checks, so later tracking calls see the latest values
     * even when the section ends up hidden.
     */
    public void loadRecommend(String pid, @Nullable List<RecommendFeedBean> recommendList, String areaId, String areaCode) {
        this.originPid = pid;
        this.recommendList = recommendList;
        if (recommendList == null || recommendList.isEmpty()) {
            layoutRecommend.setVisibility(View.GONE);
            return;
        }
        // Fewer than five items hides the section: four items are hidden, five are shown.
        if (recommendList.size() < 5) {
            layoutRecommend.setVisibility(View.GONE);
            return;
        }
        layoutRecommend.setVisibility(View.VISIBLE);
        if (Util.isInvalidContext(context)) return;
        transformersLayout = new RecommendTransformersLayout<>(context);
        // Each load builds a new layout, so old children are removed first and `flMain` holds only
        // the current one.
        if (flMain.getChildCount() > 0) {
            flMain.removeAllViews();
        }
        flMain.addView(transformersLayout);
        transformersLayout
                .apply(transformersConfig)
                //设置数据源
                .load(recommendList, areaId, areaCode, pid);
        // The callback delivers (position, pids); the arguments are swapped here to match
        // `onRecommendClick(pid, index)`.
        transformersLayout.setLogGetOneString((position, pids) -> onRecommendClick(pids,position));
        // Exposure is logged once per load that reaches this point, using the list stored above.
        trackExposure();
    }

    private void trackExposure() {
        JSONObject jsonObject = buildLogJson(logType, recommendList);
        TuHuLog.getInstance().trackEvent(context, sourcePath, "AutomotiveProductsDetialUI", "Recpids_menu", JSON.toJSONString(jsonObject));
    }

    private void onRecommendClick(String pid, int index) {
        if (listener!=null){
            listener.onItemClick(recommendTitle,pid,index);
        }

        // Index and pid are sent as strings; a null pid becomes the text "null".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Origpid", originPid);
        jsonObject.put("type", logType);
        jsonObject.put("Recpid", pid + "");
        jsonObject.put("index", index + "");
        TuHuLog.getInstance().trackEvent(context, sourcePath, "AutomotiveProductsDetialUI", "Recpids_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Forwards to `onRecommendClick` with the argument order reversed.
     */
    private void handleRecommendClick(int index, String pid) {
        onRecommendClick(pid, index);
    }

    /**
     * Tags the root view with the section title for tracking.
     */
    @Override
    public View[] getTrackViews() {
        rootView.setTag(cn.dortemex.kf.R.id.item_key, "为您推荐");
        return new View[]{
                rootView
        };
    }

    /**
     * Only collapses the section; the grid in `flMain` and the stored list stay in place until the
     * next load.
     */
    public void hide(){
        layoutRecommend.setVisibility(View.GONE);
    }
    @Override
    protected View createView() {
        return View.inflate(context, R.layout.layout_holder_recommend_product, null);
    }

    @Override
    public void bindData(Response recommendItemBean) {

    }

    /**
     * Safe to call before any load: with no layout built yet it does nothing.
     */
    public void uploadRecommendTrack() {
        if (transformersLayout != null) {
            transformersLayout.upLoadRecommendGuessLikeTrack();
        }
    }

    @Override
    public void show() {

    }

}
