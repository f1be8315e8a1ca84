/*
 * Builds a single-item container that shows either a load-more cell or a simple placeholder, and
 * the choice is made once when PlaceHolderBuilder.build runs. The builder gathers texts and height
 * into one JsonObject under the key constants. build sets the container's module, service manager
 * and ids, then hands that object to a new PlaceHolderCell in load-more mode, or to the inherited
 * togglePlaceHolder otherwise. After that, setLoadMoreStatus pushes status changes into the kept
 * cell, and updateStatus and reloadData forward to inherited loading-status and placeholder-data
 * handling.
 */
package com.dortemex.ui.component.placeholder;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.container.SingleItemContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.Status;

public class PlaceHolderContainer extends SingleItemContainer {
    /**
     * Starts at UNKNOWN, so any other first status passed to setLoadMoreStatus counts as a change.
     */
    private Status.LoadingMoreStatus loadMoreStatus = Status.LoadingMoreStatus.UNKNOWN;
    /**
     * Set only in load-more mode by addLoadMoreCell; for the simple placeholder it stays null, and
     * setLoadMoreStatus then only records the status.
     */
    private PlaceHolderCell placeholderCell;
    /**
     * Keys under which the builder stores its settings in the params object given to parseWithData
     * or togglePlaceHolder.
     */
    public static final String LOADING_TEXT_KEY = "loadingText";
    public static final String FAIL_TEXT_KEY = "failText";
    public static final String DONE_TEXT_KEY = "doneText";
    public static final String HEIGHT_KEY = "height";
    public static final String LAYOUT_ID_KEY = "layoutId";
    public static final String EMPTY_TEXT_KEY = "emptyText";

    /**
     * The cell gets this container's ids, module and service manager before parseWithData, so
     * parsing already sees them.
     */
    private void addLoadMoreCell(@NonNull JsonObject data) {
        PlaceHolderCell placeholderCell = new PlaceHolderCell();
        placeholderCell.stringType = "cell-loadingMore";
        placeholderCell.parentId = parentId;
        placeholderCell.parent = this;
        placeholderCell.parentModule = parentModule;
        placeholderCell.serviceManager = serviceManager;
        placeholderCell.setGridDisplayType(GridContainer.GridDisplayType.block);
        placeholderCell.parseWithData(data);
        // The reference is kept so setLoadMoreStatus can reach the cell later and add it back if
        // it was taken out of the cell list.
        this.placeholderCell = placeholderCell;
        addCell(placeholderCell);
    }

    private void addSimplePlaceHolder(@NonNull JsonObject data) {
        super.togglePlaceHolder(true, data);
    }

    /**
     * 设置加载更多的状态
     */
    public void setLoadMoreStatus(Status.LoadingMoreStatus status) {
        // A status equal to the current one is ignored, so repeated calls cause no add or change
        // notification.
        if (loadMoreStatus != status) {
            loadMoreStatus = status;
            if (placeholderCell != null) {
                placeholderCell.setLoadMoreStatus(status);
                // If the cell was removed from the container it is added again; otherwise only a
                // change notification is sent for the existing cell.
                if (!getCells().contains(placeholderCell)) {
                    addCell(placeholderCell);
                } else {
                    notifyContainerChanged();
                }
            }
        }
    }

    public boolean updateStatus(Status.LoadingStatus newStatus) {
        // Passes true as the second argument to the inherited setLoadingStatus and returns its
        // boolean result unchanged.
        return setLoadingStatus(newStatus, true);
    }

    public void reloadData(@NonNull JsonObject data) {
        updatePlaceHolderData(data);
    }

    /**
     * 占位Builder类
     * 设置项：
     * <ul>
     * <li>当前无数据下的文案</li>
     * <li>当前加载中的文案</li>
     * <li>当前加载更多中的文案</li>
     * <li>当前加载更多已经全部展示完毕的文案</li>
     * <li>当前加载更多出现异常的文案</li>
     * </ul>
     */
    public static class PlaceHolderBuilder {
        /**
         * Container id used when setContainerId is never called.
         */
        private String containerId = "0";
        private BaseModule module;
        private ServiceManager serviceManager;

        private boolean loadMoreEnabled;

        /**
         * One shared settings object: every setter writes a key here, and build hands the whole
         * object to whichever placeholder it creates.
         */
        private final JsonObject params = new JsonObject();

        public PlaceHolderBuilder(BaseModule module, ServiceManager serviceManager, boolean loadMoreEnabled) {
            this.module = module;
            this.serviceManager = serviceManager;
            this.loadMoreEnabled = loadMoreEnabled;
        }

        public PlaceHolderContainer build() {
            PlaceHolderContainer container = new PlaceHolderContainer();
            container.parentModule = module;
            container.containerId = containerId;
            container.serviceManager = serviceManager;
            container.id = "container-placeholder";
            container.parentId = "container-placeholder";
            // The mode is fixed by the constructor flag; params is used with whatever keys have
            // been set up to this call.
            if (loadMoreEnabled) {
                container.addLoadMoreCell(params);
            } else {
                container.addSimplePlaceHolder(params);
            }
            return container;
        }

        /**
         * 设置高度
         */
        @SuppressWarnings("unused")
        public PlaceHolderBuilder setHeight(int height) {
            params.addProperty(HEIGHT_KEY, height);
            return this;
        }

        /**
         * 设置占位符的容器id
         */
        @SuppressWarnings("unused")
        public PlaceHolderBuilder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        /**
         * 设置加载完成的文案 [仅加载更多的占位有效]。
         */
        @SuppressWarnings("unused")
        public PlaceHolderBuilder setDoneText(String doneText) {
            params.addProperty(DONE_TEXT_KEY, doneText);
            return this;
        }

        /**
         * 设置失败后的文案。[仅加载更多的占位有效]。
         */
        @SuppressWarnings("unused")
        public PlaceHolderBuilder setFailText(String errorText) {
            params.addProperty(FAIL_TEXT_KEY, errorText);
            return this;
        }

        /**
         * 设置加载中的文案。[仅加载更多的占位有效]。
         */
        @SuppressWarnings("unused")
        public PlaceHolderBuilder setLoadingText(String loadingText) {
            params.addProperty(LOADING_TEXT_KEY, loadingText);
            return this;
        }

        /**
         * 设置无数据的文案。
         */
        public PlaceHolderBuilder setEmptyText(String normalText) {
            // Stored under EMPTY_TEXT_KEY; calling it again replaces the earlier text.
            params.addProperty(EMPTY_TEXT_KEY, normalText);
            return this;
        }

        /**
         * 设置出错的文案。
         */
        public PlaceHolderBuilder setErrorText(String errorText) {
            // Writes the same FAIL_TEXT_KEY as setFailText, so if both are called the later call's
            // text wins.
            params.addProperty(FAIL_TEXT_KEY, errorText);
            return this;
        }

        /**
         * @param text 设置加载中的文案
         */
        public PlaceHolderBuilder setLoadingMessage(String text) {
            // Same key as setLoadingText; whichever of the two runs last sets the loading text.
            params.addProperty(LOADING_TEXT_KEY, text);
            return this;
        }
    }
}
