/*
 * Builds the car sort strip: one sort cell inside a sticky container, plus a pull-to-refresh
 * header. A pull raises the refresh key, which the detail page observes to reload feeds. When the
 * page reports refresh_finish, the header is completed. The show_tab key either flags the cell to
 * show its tab and redraws it, or, when false, restyles the sticky container with an offset.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.ui.cell.BBSCarSortCell;
import cn.DorteMex.Activity.forum.ui.view.BBSCarSortView;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.StickyContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.helper.LoadCallback;
import com.dortemex.ui.component.refresh.PullRefreshContainer;
import com.dortemex.ui.component.refresh.RefreshListener;
import com.dortemex.ui.component.binding.CellRegistry;

import java.util.Collections;

public class BBSCarSortModule extends BaseModule implements LoadCallback {
    private BaseContainer mMainContainer;

    /**
     * These key names match the literal strings the detail page uses: the page observes refresh
     * and sortData, and posts show_tab and refresh_finish.
     */
    public static final String SHOW_TAB = "show_tab";
    public static final String LOAD_STATUS_REFRESH = "refresh";
    public static final String LOAD_STATUS_FINISH = "refresh_finish";
    /**
     * The page expects this key to carry a map with "tab" and "sortType" entries.
     */
    public static final String SORT_DATA = "sortData";
    private PullRefreshContainer refreshContainer;

    public BBSCarSortModule(
            Context context,
            @NonNull ModuleBridge moduleBridge,
            @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry registry) {
        // The cell type must be registered under this name before parseCellFromJson can build a
        // cell from the same name; the cell is parsed from an empty JSON object, so it starts
        // without data.
        registry.registerCell("CarSortCell", BBSCarSortCell.class, BBSCarSortView.class);
        BaseCell cell =
                parseCellFromJson(
                        new JsonObject(),
                        "CarSortCell");
        mMainContainer =
                new BaseContainer.ContainerBuilder(
                        "container-sticky", this, "0")
                        .setStyle(
                                new StickyContainer.StickyStyle.StickyStyleBuilder().build())
                        .build();
        // The container holds exactly this one cell, which the SHOW_TAB observer later looks up at
        // index 0.
        mMainContainer.setCells(Collections.singletonList(cell));
        addContainer(mMainContainer, true);
        refreshContainer = createPullRefreshHeader(
                new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Only signals the page; the feed reload and the later refresh_finish both
                        // come from the page's loadFeeds.
                        setLiveData(LOAD_STATUS_REFRESH, Boolean.class, true);

                    }
                }
        );
        addContainer(refreshContainer, true);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Any refresh_finish value ends the pull refresh, since the page posts true after both
        // success and error.
        observeLiveData(
                LOAD_STATUS_FINISH,
                Boolean.class,
                isFinish -> {
                    if (refreshContainer != null)
                        refreshContainer.completeRefresh();
                });
        observeLiveData(
                SHOW_TAB,
                Boolean.class,
                isShow -> {
                    // True marks the first cell to show its tab and redraws only that cell; false
                    // leaves the cell alone and swaps the sticky style for one built with the
                    // context and an offset of 88. The page posts false during its onCreate.
                    if (isShow) {
                        if (mMainContainer != null) {
                            BaseCell item = mMainContainer.getItem(0);
                            if (item instanceof BBSCarSortCell) {
                                ((BBSCarSortCell) item).isShowTab = isShow;
                                ((BBSCarSortCell) item).notifyCellChanged();
                            }
                        }
                    } else {
                        mMainContainer.setStyle(
                                new StickyContainer.StickyStyle.StickyStyleBuilder()
                                        .setContext(getContext())
                                        .setOffset(88)
                                        .build());
                    }
                });

    }

    /**
     * Both load callbacks are empty; loading is started through live data keys instead.
     */
    @Override
    public void updateLoadingMoreStatus(Status.LoadingMoreStatus loadingStatus) {
    }

    @Override
    public void reqLoad(int pageNum, int action) {
    }
}
