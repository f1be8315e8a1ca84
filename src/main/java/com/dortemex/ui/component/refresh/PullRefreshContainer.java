/*
 * Single-item container that holds a pull-to-refresh header cell and the touch handling that
 * drives it. PullRefreshBuilder creates the container and adds a PullRefreshHeaderCell as its
 * first item, and findHeader later takes the header view from item 0. The touch listener from
 * getTouchListener halves the raw finger movement and passes it to the header while the list is at
 * its start. On release it asks the header whether to refresh; if so, it sets the refreshing flag
 * and runs the listener. The refresh stays open until completeRefresh is called, and
 * triggerRefresh starts one from code.
 */
package com.dortemex.ui.component.refresh;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.SingleItemContainer;
import com.dortemex.ui.component.core.BaseModule;

/**
 * 可下拉刷新 Container
 * 自主管理 touchListener 需要的 header
 * <p/>
 * PullRefresh 的动作包含几个状态 {@link PullRefreshHeader}
 * - STATE_NORMAL    : 正常状态
 * - STATE_READY     ： 刷新准备
 * - STATE_REFRESHING ： 正在刷新
 * - STATE_DONE      ： 刷新完毕
 * <p>
 * 需要额外设置的属性
 * - {@link PullRefreshBuilder#setRefreshListener(RefreshListener)} 刷新事件监听
 */
@SuppressWarnings("unused")
public class PullRefreshContainer extends SingleItemContainer {
    /**
     * Without a listener, a release or triggerRefresh still animates the header, but refreshing
     * stays false, so completeRefresh does nothing.
     */
    private RefreshListener refreshListener;

    /**
     * 是否正在刷新
     */
    private boolean refreshing = false;

    /**
     * -1 means no position is recorded; it is reset to -1 on any action other than DOWN or MOVE.
     */
    private float lastY = -1;
    private PullRefreshHeader header;

    /**
     * 累积拖动距离
     */
    private float dragDistance;

    private VirtualLayoutManager layoutManager;


    private PullRefreshTouchListener touchListener;

    /**
     * The header is looked up lazily and cached once found; while it is null, each call tries
     * again.
     */
    private boolean ensureHeader() {
        if (header == null) {
            header = findHeader();
        }
        return header != null;
    }

    /**
     * The cell gets this container's ids, module and service manager before parsing; the builder
     * calls this once, which makes the header item 0, where findHeader looks for it.
     */
    private void addHeaderCell(@NonNull JsonObject data) {
        PullRefreshHeaderCell headerCell = new PullRefreshHeaderCell();
        headerCell.stringType = "cell-pullRefresh";
        headerCell.parentId = parentId;
        headerCell.parent = this;
        headerCell.parentModule = parentModule;
        headerCell.serviceManager = serviceManager;
        headerCell.parseWithData(data);
        addCell(headerCell);
    }

    private PullRefreshHeader findHeader() {
        //默认固定放在第一个位置
        if (getItemCount() > 0) {
            BaseCell pullRefreshHeaderCell = getItem(0);
            if (pullRefreshHeaderCell instanceof PullRefreshHeaderCell) {
                // Any other cell type at item 0 makes this return null, which disables pulling.
                return ((PullRefreshHeaderCell) pullRefreshHeaderCell).getCellView();
            }
        }
        return null;
    }


    private boolean isPullable() {
        // All conditions must hold: a header whose view is attached to a parent, a known layout
        // manager, and the list scrolled to its very start (offset 0); otherwise drags pass
        // through to normal scrolling.
        return ensureHeader()
                //不空
                && header.getHeaderView() != null
                //也在容器中
                && header.getHeaderView().getParent() != null &&
                //在第1个位置
                layoutManager != null &&
                layoutManager.getOffsetToStart() == 0;
    }

    /**
     * 刷新完毕
     * 需要调用这个方法才能回弹
     */
    public void completeRefresh() {
        // Does nothing unless this container has a refresh in progress, so repeated calls finish
        // the header only once.
        if (refreshing && ensureHeader()) {
            // 需要有 header 才能 回弹
            refreshing = false;
            //触发结束
            header.finishRefresh();
        }
    }

    /**
     * Ends a refresh like completeRefresh, passing data (for example a finish tip) to the header.
     */
    public void completeRefresh(JsonObject data) {
        if (refreshing && ensureHeader()) {
            refreshing = false;
            header.finishRefresh(data);
        }
    }

    /**
     * Starts a refresh from code: the header animates and the listener runs. Only fires when the
     * container is idle and a header cell exists.
     */
    public void triggerRefresh() {
        if (!refreshing && ensureHeader()) {
            header.autoRefresh();
            // The header animates even without a listener, but refreshing is set only when a
            // listener exists to run.
            if (refreshListener != null) {
                refreshing = true;
                refreshListener.onRefresh();
            }
        }
    }

    public PullRefreshTouchListener getTouchListener() {

        if (touchListener == null) {
            touchListener = new PullRefreshTouchListener();
        }
        return touchListener;
    }

    /**
     * 带处理 touch 事件的监听
     */
    public class PullRefreshTouchListener implements View.OnTouchListener {

        PullRefreshTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent ev) {

            // The layout manager is captured from the first touched view that is a RecyclerView
            // with a VirtualLayoutManager; until then isPullable returns false.
            if (layoutManager == null && v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() instanceof VirtualLayoutManager) {
                // 首先填充 layout manager
                layoutManager = (VirtualLayoutManager) ((RecyclerView) v).getLayoutManager();
            }

            // Covers gestures whose DOWN was not seen, so the first MOVE yields a delta of 0
            // instead of a jump measured from -1.
            if (lastY == -1) {
                // lastY 为初始值 -1 时先记录当前位置
                lastY = ev.getRawY();
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getRawY();
                    // 手指按下
                    dragDistance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 收集新拖动距离
                    final float deltaY = (ev.getRawY() - lastY) / 2;
                    lastY = ev.getRawY();
                    // 累积叠加拖动距离
                    dragDistance += deltaY;

                    // While refreshing, moves are not passed to the header, so the held height
                    // stays.
                    if (isPullable() && !refreshing) {
                        // 交给 header 处理拖动
                        header.onMove(deltaY, dragDistance);
                        // header 已拉出时消费事件
                        if (header.getVisibleHeight() > 0) {
                            return true;
                        }
                    }

                    break;
                // Every other action, such as UP or CANCEL, counts as a release.
                default:
                    lastY = -1;
                    // 手指放开
                    if (isPullable()) {
                        // onRelease is skipped while refreshing, so a touch during a refresh does
                        // not start another one.
                        if (!refreshing && header.onRelease()) {
                            // 这意味着下拉刷新函数触发了
                            if (refreshListener != null) {
                                // 当刷新回调存在时,手动开启刷新工作
                                refreshing = true;
                                refreshListener.onRefresh();
                            }
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the RecyclerView so it scrolls normally.
            return false;
        }
    }


    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    /**
     * Defaults to container id "0" and an empty header params object; the listener may stay null.
     */
    public static class PullRefreshBuilder {
        private String containerId = "0";
        private BaseModule module;
        private ServiceManager serviceManager;
        private RefreshListener refreshListener;

        private final JsonObject headerParams = new JsonObject();

        public PullRefreshBuilder(BaseModule module, ServiceManager serviceManager) {
            this.module = module;
            this.serviceManager = serviceManager;
        }

        /**
         * Fields are set before addHeaderCell because the header cell copies parentId, module and
         * serviceManager from the container.
         */
        public PullRefreshContainer build() {
            PullRefreshContainer pullRefreshContainer = new PullRefreshContainer();
            pullRefreshContainer.parentModule = module;
            pullRefreshContainer.containerId = containerId;
            pullRefreshContainer.serviceManager = serviceManager;
            pullRefreshContainer.id = "container-pullRefresh";
            pullRefreshContainer.parentId = "container-pullRefresh";
            pullRefreshContainer.setRefreshListener(refreshListener);
            pullRefreshContainer.addHeaderCell(headerParams);
            return pullRefreshContainer;
        }


        /**
         * 设置占位符的容器id
         */
        public PullRefreshBuilder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        /**
         * 设置刷新事件监听
         */
        public PullRefreshBuilder setRefreshListener(RefreshListener refreshListener) {
            this.refreshListener = refreshListener;
            return this;
        }

    }
}
