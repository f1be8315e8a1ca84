/*
 * Shows a recommendation block made of one header cell above a two-column grid that holds at most
 * two circle cells. loadRecommendData fetches the list and publishes the response to the
 * RECOMMEND_RESULT live data, or null when the request fails. The observer registered in
 * initModule reads that value back. On null or an empty list it clears both containers; otherwise
 * it rebuilds the header and the grid and stores the "jump all" URL. The click handler reads the
 * stored jumpUrl and pageUrl, and a page refresh runs the request again.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;
import app.router3.Router2;
import app.bbs.helper.BbsTrackReportKt;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.ui.view.BBSCarCircleRecommendHeaderView;
import cn.DorteMex.Activity.forum.model.BBSCircleRecommendResponse;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.CircleList;
import cn.DorteMex.Activity.forum.ui.cell.BBSCarCircleRecommendCell;
import cn.DorteMex.Activity.forum.ui.cell.BBSCarCircleRecommendHeaderCell;
import cn.DorteMex.Activity.forum.ui.view.BBSCarCircleRecommendView;
import cn.DorteMex.util.ClickUtil;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSSquareRecommendModule extends BaseModule {
    private static final String TAG = "BBSSquareRecommendModule";
    public static final String LOAD_STATUS_FINISH = TAG + "_refresh_finish";
    /**
     * Live-data key through which loadRecommendData hands the response to the observer set up in
     * initModule; the value posted is null whenever the request fails.
     */
    public static final String RECOMMEND_RESULT = TAG + "_recommend_result";
    /**
     * Single-cell container for the header; it is created only once, even if initModule runs
     * again.
     */
    private BaseContainer baseHeadContainer;
    private BaseContainer mMainContainer;
    /**
     * Target of the header cell's click, taken from the latest non-empty response; a later null or
     * empty response keeps the previous value because those branches return before it is assigned.
     */
    private String jumpUrl;
    /**
     * Set only in onModuleConfigChanged, so it stays null for clicks that happen before that
     * callback runs; it is sent with the circle click tracking.
     */
    private String pageUrl;

    public BBSSquareRecommendModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleModel) {
        super(context, moduleListener, moduleModel);
    }

    /**
     * The header carries no data from the response: it is parsed from an empty JSON object under
     * the registered header cell type.
     */
    private void addHeaderModule() {
        JsonObject gson = new JsonObject();
        String cellType = "BBSCarCircleRecommendHeaderCell";
        BaseCell baseCellHeader = parseCellFromJson(gson, cellType);
        baseHeadContainer.updateCells(Collections.<BaseCell>singletonList(baseCellHeader));
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCellType("BBSCarCircleRecommendHeaderCell",
                BBSCarCircleRecommendHeaderCell.class,
                BBSCarCircleRecommendHeaderView.class);
        cellRegistry.registerCellType("BBSCarCircleRecommendCell", BBSCarCircleRecommendCell.class, BBSCarCircleRecommendView.class);
        // The null guard keeps a single header container, but the grid container below is built
        // and added again on every call.
        if (baseHeadContainer == null) {
            BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-single", this, "0");
            BackgroundStyle.DefaultStyleBuilder styleBuilder = new BackgroundStyle.DefaultStyleBuilder();
            containerBuilder.container.style = new BackgroundStyle(styleBuilder);
            baseHeadContainer = containerBuilder.build();
            addContainer(baseHeadContainer, true);
        }
        // Container ids "0" and "1" separate the header container from the grid container.
        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-grid", this, "1");
        GridContainer.GridConfig.GridConfigBuilder gridConfigBuilder = new GridContainer.GridConfig.GridConfigBuilder();
        // Two columns, so the at-most-two recommended circles fill one row.
        gridConfigBuilder.column = 2;
        gridConfigBuilder = gridConfigBuilder.setHGap(8);
        gridConfigBuilder = gridConfigBuilder.margin(12, 0, 12, 8);
        containerBuilder.container.style = gridConfigBuilder.build();
        mMainContainer = containerBuilder.build();
        addContainer(mMainContainer, true);

        // Both failure paths clear the header and the grid, so the whole block disappears instead
        // of showing stale cells.
        observeLiveData(RECOMMEND_RESULT, BBSCircleRecommendResponse.class, bbsCircleRecommendResponse -> {
            if (bbsCircleRecommendResponse == null) {
                baseHeadContainer.clearCells();
                mMainContainer.clearCells();
                return;
            }

            List<CircleList> recommends = bbsCircleRecommendResponse.getRecommends();
            if (recommends == null || recommends.isEmpty()) {
                baseHeadContainer.clearCells();
                mMainContainer.clearCells();
                return;
            }

            // The header is only added once the response holds at least one recommendation.
            addHeaderModule();

            // at most two recommended circles are shown
            List<CircleList> data = recommends;
            // Example: 5 recommendations are cut to the first 2 by subList(0, 2), while a list of
            // 1 is used as it is.
            if (data.size() > 2) {
                data = data.subList(0, 2);
            }

            // Copies the possibly sublisted view into a new ArrayList before the parser turns each
            // CircleList into a BBSCarCircleRecommendCell.
            List<BaseCell> baseCells = parseCellListFromT(new CustomCellDataParser<>(this), new ArrayList<>(data),
                    "BBSCarCircleRecommendCell");
            jumpUrl = bbsCircleRecommendResponse.getJumpAll();
            mMainContainer.updateCells(baseCells);
        });

        loadRecommendData();
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int type) {
                // Drops repeated taps that arrive too quickly, before any navigation or tracking
                // happens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (cell instanceof BBSCarCircleRecommendHeaderCell) {
                    // Only click type 0 on the header opens the "all" page, and only once a
                    // response has supplied jumpUrl.
                    if (type == 0) {
                        if (TextUtils.isEmpty(jumpUrl)) {
                            return;
                        }
                        Router2.fromUrl(jumpUrl).open(mContext);
                        BbsTrackReportKt.trackAllRiderCirclesClick();
                    }
                } else if (cell instanceof BBSCarCircleRecommendCell) {
                    // Tracking below still runs when the circle has no jump URL; only the
                    // navigation is skipped.
                    if (cell.getT() instanceof CircleList) {
                        String url = ((CircleList) cell.getT()).getJumpUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Router2.fromUrl(url).open(mContext);
                        }
                        // Reports the circle id, the cell's exposure index and the current pageUrl
                        // together with a fixed section label.
                        BbsTrackReportKt.trackPlaceListingClick(((CircleList) cell.getT()).getCircleId(),cell.getExposeIndex(false),pageUrl,"推荐车友圈");
                    }
                }
            }
        });
    }

    @SuppressLint("AutoDispose")
    public void loadRecommendData() {
        // The host activity must be a BaseRxActivity or this cast throws; bindUntilEvent ends the
        // subscription when that activity is destroyed.
        BaseRxActivity activity = (BaseRxActivity) getActivity();
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // setLiveData is called from the main thread.
        RetrofitManager.getInstance(13).createService(BBSService.class).searchRecommendList()
                .subscribeOn(schedulers.RxSchedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(app.scheduler.MainScheduler.mainThread())
                .subscribe(new BaseObserver<BaseBBST<BBSCircleRecommendResponse>>() {
                    @Override
                    public void onResponse(boolean sub, BaseBBST<BBSCircleRecommendResponse> data) {
                        // A missing or unsuccessful response publishes null, and the observer then
                        // clears both containers.
                        if (data == null || !data.isSuccessful()) {
                            setLiveData(RECOMMEND_RESULT, BBSCircleRecommendResponse.class, null);
                            return;
                        }

                        setLiveData(RECOMMEND_RESULT, BBSCircleRecommendResponse.class, data.getData());
                    }
                });
    }

    @Override
    public void onModuleConfigChanged(boolean moduleConfigChanged) {
        super.onModuleConfigChanged(moduleConfigChanged);
        // Takes the page URL from the data center each time the module config changes; the circle
        // click tracking uses it.
        pageUrl = getDataCenter().getPageUrl();
    }

    @Override
    public void onPageRefresh(boolean isLoadMore) {
        super.onPageRefresh(isLoadMore);
        // A pull-to-refresh on the page fetches the recommendations again and replaces the cells
        // through the same observer.
        loadRecommendData();
    }
}
