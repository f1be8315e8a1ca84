package cn.DorteMex.Activity.NewMaintenance.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.utils.ScrollUtils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Scroll listener of the maintenance list: as the list scrolls, pull-to-refresh is allowed only
 * while the AppBar is fully expanded or the list is scrolled to its bottom (the same rule the
 * fragment's AppBar offset listener applies when the AppBar moves).
 */
public class NavigationScrollListener extends RecyclerView.OnScrollListener {

    /** The page's PullRefreshLayout; enabling it allows the pull-to-refresh gesture. */
    private final View pullRefreshLayout;
    private int appBarOffset;

    public NavigationScrollListener(AppBarLayout appBarLayout, View pullRefreshLayout,
                                    RecyclerView recyclerView) {
        this.pullRefreshLayout = pullRefreshLayout;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                    appBarOffset = verticalOffset;
                }
            });
        }
        updateRefreshEnabled(recyclerView);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateRefreshEnabled(recyclerView);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateRefreshEnabled(recyclerView);
        }
    }

    private void updateRefreshEnabled(RecyclerView recyclerView) {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.setEnabled(appBarOffset >= 0 || ScrollUtils.isScrolledToBottom(recyclerView));
        }
    }
}
