/*
 * Shows a single empty-feed cell when a refresh yields no feed items or an error, and hides it
 * otherwise. Three observed live-data keys share the isRefresh flag: REFRESH sets it, while
 * FEED_INFO and ERROR read it to pick visibility.
 */
package cn.DorteMex.Activity.forum.ui.module;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.ui.cell.BBSFeedEmptyCell;
import cn.DorteMex.Activity.forum.ui.view.BBSFeedEmptyView;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.Collections;
import java.util.List;

public class BBSEmptyModule extends BaseModule {

    private BaseContainer mMainContainer;

    /**
     * Starts true so the first feed result counts as a refresh; a non-empty list clears it until
     * REFRESH reports true again.
     */
    boolean isRefresh = true;

    public BBSEmptyModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCellWithView("BBSFeedEmptyCell", BBSFeedEmptyCell.class, BBSFeedEmptyView.class);
        mMainContainer = new BaseContainer.Builder(
                "container-linear", this, "100")
                .setStyle(new BackgroundStyle.DefaultStyleBuilder().build()).build();
        BaseCell cell = parseCellFromJson(new JsonObject(), "BBSFeedEmptyCell");
        mMainContainer.resetCells(Collections.singletonList(cell));
        addContainer(mMainContainer, true);

        // Stays hidden until feed or error data arrives.
        setVisible(false);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        //根据数据设置是否展示
        observeLiveData("FEED_INFO", List.class, list -> {
            // An empty list with isRefresh true shows the cell, but the same empty list after
            // isRefresh turned false keeps it hidden. A null list counts as empty.
            if ((list != null && list.size() > 0) || !isRefresh){
                isRefresh = false;
                setVisible(false);
            }else {
                setVisible(true);
            }
        });

        observeLiveData("REFRESH", Boolean.class, refresh -> {
            isRefresh = refresh;
        });
        observeLiveData("ERROR", String.class, errorMsg -> {
            // Errors show the empty cell only during a refresh.
            if (isRefresh) {
                setVisible(true);
            } else {
                setVisible(false);
            }
        });
    }
}
