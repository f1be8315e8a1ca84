/*
 * Container holding one pull-to-refresh header cell whose RefreshHeader view is driven by touches
 * on a RecyclerView. TouchHandler must be attached to that RecyclerView: it picks up the
 * VirtualLayoutManager, tracks finger movement at half speed, feeds the header while the list sits
 * at its start, and on release asks the header whether to refresh. The refreshing flag is shared
 * by touch handling, triggerRefresh and stopRefreshWithData. It is set before onRefresh runs and
 * cleared only by a stop call, so no new refresh starts until the owner calls stopRefresh. Builder
 * creates the container and adds the header cell from its data.
 */
package app.pullrefresh;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.refresh.PullRefreshHeaderCell;

import app.ui.layout.SingleItemContainer;
import com.dortemex.ui.component.service.ServiceManager;

/**
 * 支持下拉刷新的容器
 *
 * 注：需将 getTouchListener() 返回的监听设置到 RecyclerView 上
 *
 */
public class PullRefreshContainer extends SingleItemContainer {
    /**
     * -1 means no finger position is being tracked; it is reset to -1 on UP and on every other
     * unhandled action.
     */
    public float lastY = -1;
    public OnRefreshListener refreshListener;

    /**
     * Taken from the touched RecyclerView on the first touch; while it is null, isHeaderAtTop
     * returns false and pulls are ignored.
     */
    public VirtualLayoutManager layoutManager;
    public RefreshHeader header2;
    public boolean refreshing = false;
    /**
     * Sum of the halved moves since the last ACTION_DOWN, passed to the header as its total
     * offset.
     */
    public float pullDistance;

    @Override
    public int getItemCount() {
        // Fixed at 1, so findHeader always inspects item 0 and nothing else.
        return 1;
    }

    public void triggerRefresh() {
        // Does nothing while a refresh is running or when item 0 is not a header cell.
        if (!refreshing && ensureHeader()) {
            header2.autoRefresh();
            // The header animates even with no listener, but refreshing then stays false, so a
            // later stopRefresh will not call finishRefresh.
            if (refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh();
            }
        }
    }

    public final boolean ensureHeader() {
        if (header2 == null) {
            header2 = findHeader();
        }
        return header2 != null;
    }

    /**
     * parentId is read from containerId, so containerId must be set before this is called, as
     * Builder.build does.
     */
    public final void addHeaderCell(@NonNull JsonObject data) {
        PullRefreshHeaderCell cell = new PullRefreshHeaderCell();
        cell.stringType = "cell-pullRefresh";
        cell.parentId = containerId;
        cell.parent = this;
        cell.parentModule = parentModule;
        cell.serviceManager = serviceManager;
        cell.parseWithData(data);
        addCell(cell);
    }

    public void stopRefresh() {
        stopRefreshWithData(null);
    }

    public void stopRefreshWithData(JsonObject data) {
        // Only acts while refreshing, so repeated stop calls after the first are ignored.
        if (refreshing && ensureHeader()) {
            refreshing = false;
            header2.finishRefresh(data);
        }
    }

    public class TouchHandler implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if (layoutManager == null && v instanceof RecyclerView) {
                RecyclerView.LayoutManager lm = ((RecyclerView) v).getLayoutManager();
                if (lm instanceof VirtualLayoutManager) {
                    layoutManager = (VirtualLayoutManager) lm;
                }
            }
            // Seeds the position when a MOVE arrives without a preceding DOWN, so the first delta
            // is zero instead of being measured from -1.
            if (lastY == -1) {
                lastY = ev.getRawY();
            }
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getRawY();
                    pullDistance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement is halved: a finger moving 40 px down gives deltaY 20 and adds 20
                    // to pullDistance.
                    final float deltaY = (ev.getRawY() - lastY) / 2;
                    lastY = ev.getRawY();
                    pullDistance += deltaY;
                    // Returning true consumes the move, so the list does not scroll while the
                    // header shows any height.
                    if (isHeaderAtTop() && !refreshing) {
                        header2.onMove(deltaY, pullDistance);
                        if (header2.getVisibleHeight() > 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // ACTION_UP falls into default, so CANCEL and any other action are handled like a
                // release and may start a refresh.
                default:
                    lastY = -1;
                    if (isHeaderAtTop()) {
                        // onRelease decides whether the pull was far enough; without a listener,
                        // refreshing is not set.
                        if (!refreshing && header2.onRelease() && refreshListener != null) {
                            refreshing = true;
                            refreshListener.onRefresh();
                        }
                    }
                    break;
            }
            // False lets the RecyclerView handle the event as usual.
            return false;
        }
    }

    public final RefreshHeader findHeader() {
        if (getItemCount() > 0) {
            BaseCell cell = getItem(0);
            if (cell instanceof PullRefreshHeaderCell) {
                return ((PullRefreshHeaderCell) cell).getCellView();
            }
        }
        return null;
    }

    public final boolean isHeaderAtTop() {
        // The header counts as at the top only when its view is attached to a parent and the
        // layout is scrolled fully to its start.
        if (ensureHeader() && header2.getHeaderView() != null && header2.getHeaderView().getParent() != null) {
            return layoutManager != null && layoutManager.getOffsetToStart() == 0;
        }
        return false;
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public TouchHandler touchListener;

    /**
     * Created once and reused, so every RecyclerView given this listener shares the same lastY and
     * pullDistance.
     */
    public TouchHandler getTouchListener() {
        if (touchListener == null) {
            touchListener = new TouchHandler();
        }
        return touchListener;
    }

    public static class Builder {
        /**
         * Becomes the container's index; defaults to "0".
         */
        public String tag = "0";
        public OnRefreshListener refreshListener;
        /**
         * Passed to the header cell in build, so callers can add properties to it before building.
         */
        public final JsonObject data = new JsonObject();
        public BaseModule module;
        public ServiceManager service;

        public Builder(BaseModule module, ServiceManager service) {
            this.module = module;
            this.service = service;
        }

        /**
         * Each call creates a new container and header cell; the type and containerId are fixed
         * strings.
         */
        public PullRefreshContainer build() {
            PullRefreshContainer container = new PullRefreshContainer();
            container.parentModule = module;
            container.index = tag;
            container.serviceManager = service;
            container.type = "container-pullRefresh";
            container.containerId = "container-pullRefresh";
            container.refreshListener = refreshListener;
            container.addHeaderCell(data);
            return container;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRefreshListener(OnRefreshListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }
    }
}
