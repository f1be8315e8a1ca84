/*
 * Holds one list cell: its parsed data, its bound view, its place under a parent container or
 * parent cell, and its child cells. Outside help comes from serviceManager, which supplies click
 * dispatch, click exposure, child validation, the DataCenter and LifecycleOwner used for LiveData,
 * and container refresh. Lifecycle runs through onAdded and onRemoved. Adding activates any child
 * not yet active. Removing deactivates active children and then detaches every observer this cell
 * registered. Exposure reporting reads getExposeCellList, and what that returns depends on the
 * isExpose and isFullExpose flags.
 */
package com.dortemex.ui.component.cell;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.core.BaseComponent;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.livedata.SafeLiveData;
import com.dortemex.ui.component.livedata.SingleLiveEvent;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.support.ExposeService;


import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dortemex.ui.component.binding.CellBinder;

import app.cell.ExtraData;

import app.imageutil.ErrorLogger;

import com.dortemex.ui.component.service.ServiceManager;

/**
 * T is the type handed to parseWithData and V the type of view bound by bindView; the cell itself
 * is the click listener for every view registered through setOnClickListener.
 */
public class BaseCell<T, V extends View> extends BaseComponent implements View.OnClickListener {

    public static final String TAG = "BaseCell";
    public static final int EVENT_TYPE_WHOLE_CELL = 1111;

    /**
     * 保存整体cell的数据类型
     * */
    public T t;

    /**
     * 组件的类型，例如：title、table等,用于 layoutId 获取
     */
    public String stringType;
    private String stringSubtype;
    /**
     * Stays -1 until setPosition is called; getExposeIndex(true) returns it unchanged.
     */
    public int position = -1;
    public String id;
    public String clickUrl;
    public String uri;

    /**
     * 保存 子view -》 position
     */
    private SparseIntArray innerClickMap = new SparseIntArray();
    /**
     * 暴露标识
     */
    private boolean oneOffBind = false;
    /**
     * When false, getExposeCellList returns null, so the cell reports nothing for exposure.
     */
    private boolean isExpose = true;
    /**
     * When true (the default), getExposeCellList reports the children or the cell itself, and
     * addExposeCell ignores its argument.
     */
    private boolean isFullExpose = true;

    private boolean isHeader;
    private boolean isFooter;

    /**
     * flex 属性
     */
    public StyledCell cellStyle;
    /**
     * 布局的额外附加数据
     */
    @NonNull
    private ExtraData extraData = new ExtraData();

    /**
     * 如果在 grid 的布局中，该属性表示 grid 排列方式
     */
    private GridContainer.GridDisplayType gridDisplayType = GridContainer.GridDisplayType.inline;
    /**
     * 父layout 列表
     */
    public BaseContainer parent;
    public String parentId;
    public ServiceManager serviceManager;

    /**
     * 双feed流的左右图片地址
     * */
    private String localDoubleLeftImgUrl;
    private String localDoubleRightImgUrl;
    private String localDoubleLeftUri;
    private String localDoubleRightUri;
    private String localDoubleLeftLink;
    private String localDoubleRightLink;

    /**
     * 栏目本地页码
     * */
    private int localPageNumber;

    /**
     *  parentCell 表示父 cell。cellView 表示绑定的 view
     */
    public BaseCell parentCell;
    public V cellView;
    public List<BaseCell> childCellList = new ArrayList<>();

    /**
     * Filled by addExposeUri, which skips duplicates, so it holds each uri once in insertion
     * order.
     */
    private List<String> mExposeUris = new ArrayList<>();

    /**
     * 保存展示区域的 列表。 如果该组件是一个推荐位，那么就有会需要暴露的列表
     */
    public List<BaseCell> exposeCellList;

    /**
     * Both are fetched lazily from serviceManager by hasObserveEnvironment and refetched on later
     * calls while either one is still null.
     */
    private DataCenter dataCenter;
    private LifecycleOwner lifecycleOwner;
    /**
     * Read and then emptied by removeAllObserver, which onRemoved calls.
     */
    private Map<LiveData, Observer> observerMap = new HashMap<>();
    private List<Map.Entry<LiveData, Observer>> replacedObservers = new ArrayList<>();
    /**
     * Milliseconds since boot, not counting deep sleep, taken when the cell object is constructed.
     */
    public long cellInitTime = SystemClock.uptimeMillis();

    /**
     * Copied from parent.parentModule into each child by addCellInternal.
     */
    public BaseModule parentModule;

    /**
     * Stores the raw data. Only a JsonObject replaces extraData, so data of any other type leaves
     * the ExtraData that was already there (the default-constructed one on a new cell).
     */
    public void parseWithData(@NonNull T data) {
        t = data;
        if (data instanceof JsonObject) { // if t is a json
            extraData = new ExtraData((JsonObject) data);
        }
    }

    /**
     * 绑定 View
     */
    public void bindView(@NonNull V cellView) {
        this.cellView = cellView;
    }

    /**
     * 恢复解绑的cell
     */
    public void resumeExposeCell() {
        // do nothing
    }

    /**
     * 从列表中清除 cell
     */
    public void clearExposeCell() {
        if (exposeCellList != null) {
            exposeCellList.clear();
        }
    }

    /**
     * 解绑View
     */
    public void unbindView(@NonNull V cellView) {
        // The argument is used only to detach its click listener; the field is cleared even when
        // the argument is not the bound view.
        this.cellView = null;
        clearClickListener(cellView);
    }

    public void adapterViewTypeCreated(int viewType, @Nullable RecyclerView.RecycledViewPool recycledViewPool) {
        // do nothing
    }

    /**
     * 单次被绑定标识
     */
    public boolean isOneOffBind() {
        return this.oneOffBind;
    }

    /**
     * 单次绑定标识
     */
    public void setOneOffBind(boolean oneOffBind) {
        this.oneOffBind = oneOffBind;
    }

    /**
     * 当前Cell 是否可见，通过 isShown 和 高度 判断
     */
    public boolean checkExposeView(View view) {
        // A view that is null, not shown, or laid out with no height counts as not exposed without
        // measuring its visible area.
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        // 获取该View的可视区域，rect.width(),rect.height()
        view.getLocalVisibleRect(rect);
        // Both dimensions of the visible part must be positive; a view clipped to zero width or
        // height counts as not exposed.
        return rect.width() > 0 && rect.height() > 0;
    }

    /**
     * 设置 cell 是否参与曝光
     */
    public void setExpose(boolean expose) {
        this.isExpose = expose;
    }

    public boolean isExpose() {
        return isExpose;
    }

    /**
     * 设置 是否全量匹配曝光
     */
    public void setFullExpose(boolean fullExpose) {
        isFullExpose = fullExpose;
    }

    /**
     * 是否全量匹配曝光
     */
    public boolean isFullExpose() {
        return isFullExpose;
    }

    public boolean isValid() {
        return true;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getStringSubtype() {
        return stringSubtype;
    }

    public void setStringSubtype(String stringSubtype) {
        this.stringSubtype = stringSubtype;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCellStyle(StyledCell cellStyle) {
        this.cellStyle = cellStyle;
    }

    public StyledCell getCellStyle() {
        return cellStyle;
    }

    public V getBindView() {
        return cellView;
    }

    public T getT() {
        return t;
    }

    /**
     * With no style set, the cell spans one column.
     */
    public int getColSpan() {
        if (cellStyle == null) {
            return 1;
        }
        return cellStyle.getColSpan();
    }

    /**
     * Records eventType under the view's hashCode so onClick can forward it; calling again for the
     * same view overwrites the stored type.
     */
    public void setOnClickListener(View view, int eventType) {
        view.setOnClickListener(this);
        innerClickMap.put(view.hashCode(), eventType);
    }

    /**
     * After this, a click on that view would no longer find a registered type and would fall back
     * to the position.
     */
    public void clearClickListener(View view) {
        view.setOnClickListener(null);
        innerClickMap.delete(view.hashCode());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a serviceManager the click is only tracked, neither dispatched nor exposed.
        if (this.serviceManager != null) {
            // 分发点击事件
            ClickService clickService = serviceManager.getService(ClickService.class);
            if (clickService != null) {
                // The third argument is the type registered for this view, or this cell's position
                // in its parent when none was registered; for example, a view registered with 1111
                // passes 1111, while an unregistered view in the third child passes 2.
                clickService.handleClick(v, this, innerClickMap.get(v.hashCode(), getPositionInParent()));
            }
            // 设置曝光
            onClickExpose(v);

        }
        // Runs for every click, whether or not a serviceManager is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v); // 神策点击统计
    }

    /**
     * The links, module and serviceManager are copied into the child before it is validated, so a
     * rejected child still carries them. The child is appended only when a CellBinder is found and
     * accepts it, so with no serviceManager or no binder no child is ever added.
     */
    private void addCellInternal(@NonNull BaseCell cell) {
        cell.parentId = this.parentId;
        cell.parent = this.parent;
        cell.parentCell = this; // 将当前Cell 设置给子 cell 作为父cell
        if (this.parent != null) {
            cell.parentModule = this.parent.parentModule;
        }
        cell.serviceManager = this.serviceManager;
        CellBinder binder = null;
        if (this.serviceManager != null) {
            binder = this.serviceManager.getService(CellBinder.class);
        }
        // 判断是否需要添加这个子 cell
        if (binder != null && binder.isCellValid(cell)) {
            this.childCellList.add(cell); // 添加这个子 cell
        }
    }

    /**
     * Returns whether both DataCenter and LifecycleOwner are available. When it is false, the
     * setters and observers below do nothing and getLiveData returns null.
     */
    private boolean hasObserveEnvironment() {
        if (dataCenter == null || lifecycleOwner == null) {
            if (serviceManager != null) {
                dataCenter = serviceManager.getService(DataCenter.class);
                lifecycleOwner = serviceManager.getService(LifecycleOwner.class);
            }
        }
        return dataCenter != null && lifecycleOwner != null;
    }

    public <D> void setLiveData(String key, Class<D> classType, D data) {
        if (hasObserveEnvironment()) {
            // setValue delivers synchronously and, under LiveData rules, must run on the main
            // thread; postLiveData uses postValue for calls from other threads.
            dataCenter.getOrCreateLiveData(key, classType).setValue(data);
        }
    }

    public <D> void postLiveData(String key, Class<D> classType, D data) {
        if (hasObserveEnvironment()) {
            dataCenter.getOrCreateLiveData(key, classType).postValue(data);
        }
    }

    public <D> D getLiveData(String key, Class<D> classType) {
        if (hasObserveEnvironment()) {
            return dataCenter.getOrCreateLiveData(key, classType).getValue();
        } else {
            return null;
        }
    }

    public <D> void clearLiveDataObserves(String key, Class<D> classType) {
        if (hasObserveEnvironment()) {
            // Removes every observer tied to lifecycleOwner on this key, not only the ones this
            // cell added, and leaves observerMap untouched.
            dataCenter.getOrCreateLiveData(key, classType).removeObservers(lifecycleOwner);
        }
    }

    public <D> void observeLiveData(String key, Class<D> classType, Observer<D> observer) {
        if (hasObserveEnvironment()) {
            SafeLiveData<D> liveData = dataCenter.getOrCreateLiveData(key, classType);
            // Because the observer is bound to lifecycleOwner, LiveData also drops it when that
            // owner is destroyed.
            liveData.observe(lifecycleOwner, observer);
            // Each observer is recorded so that removeAllObserver can detach it in onRemoved; an
            // earlier observer on the same LiveData is kept in replacedObservers so it is detached too.
            Observer previous = observerMap.put(liveData, observer);
            // Example: observing one key with A and then B leaves B in observerMap and A in
            // replacedObservers; passing the same observer twice adds nothing.
            if (previous != null && previous != observer) {
                replacedObservers.add(new AbstractMap.SimpleEntry<LiveData, Observer>(liveData, previous));
            }
        }
    }

    public <D> void setEventData(String key, Class<D> classType, D data) {
        if (hasObserveEnvironment()) {
            dataCenter.getOrCreateEvent(key, classType).setValue(data);
        }
    }

    public <D> void postEventData(String key, Class<D> classType, D data) {
        if (hasObserveEnvironment()) {
            dataCenter.getOrCreateEvent(key, classType).postValue(data);
        }
    }

    public <D> void observeEventData(String key, Class<D> classType, Observer<D> observer) {
        if (hasObserveEnvironment()) {
            // Recorded in the same maps as in observeLiveData, so removeAllObserver detaches event
            // observers too.
            SingleLiveEvent<D> singleLiveEvent = dataCenter.getOrCreateEvent(key, classType);
            singleLiveEvent.observe(lifecycleOwner, observer);
            Observer previous = observerMap.put(singleLiveEvent, observer);
            if (previous != null && previous != observer) {
                replacedObservers.add(new AbstractMap.SimpleEntry<LiveData, Observer>(singleLiveEvent, previous));
            }
        }
    }

    @Override
    public void onAdded() {
        super.onAdded();
        // Only inactive children are activated, so a repeated onAdded does not add a child twice.
        if (childCellList != null && !childCellList.isEmpty()) {
            for (int i = 0; i < childCellList.size(); i++) {
                final BaseCell baseCell = childCellList.get(i);
                if (!baseCell.mIsActivated) {
                    baseCell.added();
                }
            }
        }
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
        if (childCellList != null && !childCellList.isEmpty()) {
            for (int i = 0; i < childCellList.size(); i++) {
                final BaseCell baseCell = childCellList.get(i);
                if (baseCell.mIsActivated) {
                    baseCell.removed();
                }
            }
        }
        // Runs after the children are deactivated and detaches only the observers recorded by this
        // cell.
        removeAllObserver();
    }

    public final void removeAllObserver() {
        // replacedObservers only gains an entry right after observerMap gains one, and both are
        // cleared together, so skipping on an empty map never leaves replaced observers attached.
        if (!observerMap.isEmpty()) {
            for (Map.Entry<LiveData, Observer> entry : observerMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    try {
                        entry.getKey().removeObserver(entry.getValue());
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            }
            for (Map.Entry<LiveData, Observer> entry : replacedObservers) {
                try {
                    entry.getKey().removeObserver(entry.getValue());
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
            replacedObservers.clear();
            observerMap.clear();
        }
    }

    /**
     * Cell获取所属 Container 的位置
     */
    public int getPositionInContainer() {
        // 如果属于子Cell，则调用 方法
        if (parentCell != null) {
            // A child reports its parent cell's position, so all children of one cell share a
            // single container position.
            return parentCell.getPositionInParent();
        } else {
            return getPositionInParent();
        }
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public boolean isFooter() {
        return isFooter;
    }

    public void setFooter(boolean footer) {
        isFooter = footer;
    }

    /**
     * 在容器内获取自己的位置. Cell内部获取自己在Container中的位置(不包含头布局和尾布局)
     */
    public int getPositionExcludeHeaderAndFooter() {
        // 从属于子Cell，则在 parentCell 中获取自己的下标值
        if (parentCell != null) {
            // A child takes its index from the parent cell's list, where header and footer do not
            // appear; it gets -1 if it is not in that list.
            List<BaseCell> childList = parentCell.getChildCellList();
            if (childList != null) {
                return childList.indexOf(this);
            }
        }
        // 从 parent 父容器中获取相对下标值
        return parent != null ? parent.getRelativeIndex(this) : -1;
    }

    /**
     * 获取自己在当前容器中的位置
     */
    public int getPositionInParent() {
        // 从属于子Cell，则在 parentCell 中获取自己的下标值
        if (parentCell != null) {
            // indexOf matches by equals, which BaseCell does not override here, so this is an
            // identity lookup returning -1 when absent.
            List<BaseCell> childList = parentCell.getChildCellList();
            if (childList != null) {
                return childList.indexOf(this);
            }
        }
        // 从 parent 父容器中获取下标值
        return parent != null ? parent.indexOf(this) : -1;
    }

    /**
     * 整体 Container 中自己位置,即在RecyclerView中位置
     */
    public int getRvPosition() {
        // Without a parent container there is no start offset, so the position is -1.
        if (parent == null) {
            return -1;
        }
        int startPosition = parent.getStartPosition();
        // 从属于子Cell，则在 parentCell 中获取自己的下标值
        if (parentCell != null) {
            // Example: a container starting at adapter position 10 whose parent cell sits at index
            // 3 gives 13 for each child of that cell.
            return startPosition + parentCell.getPositionInParent();
        }
        // 是父Cell，直接从 parent 父容器中获取下标值，在RV中位置
        return startPosition + getPositionInParent();
    }

    public List<BaseCell> getChildCellList() {
        return childCellList;
    }

    public int getChildCount() {
        if (childCellList == null) {
            return 0;
        }
        return childCellList.size();
    }

    /**
     * 设置一级子Cell，并给子Cell设置父类
     * */
    public void setChildCellList(List<BaseCell> childCellList) {
        // Children are diffed by identity hash. Cells in both lists keep their state, new-only
        // cells are added and old-only cells are removed, with both steps done only while this
        // cell is active. Example: old [A, B] and new [B, C] leave C in newArrays and A in
        // oldArrays, so C.added() and A.removed() run.
        SparseBooleanArray diffExist = new SparseBooleanArray();
        SparseArray<BaseCell> oldArrays = new SparseArray<>();
        SparseArray<BaseCell> newArrays = new SparseArray<>();
        // Captured before clearing, because addCellInternal appends to this same list.
        for (BaseCell child : this.childCellList) { // 存入原来的 Cell
            oldArrays.put(System.identityHashCode(child), child);
        }
        this.childCellList.clear();

        if (childCellList != null) {
            for (BaseCell baseCell : childCellList) {
                if (baseCell == null) {
                    continue;
                }
                // Null entries are skipped and addCellInternal may reject a cell, so the final
                // list can be shorter than the argument.
                addCellInternal(baseCell); // 添加 子 Cell
            }

        }

        // Built from the accepted children only, so a rejected cell is never activated here.
        for (BaseCell newChild : this.childCellList) { // 存入新的 Cell
            newArrays.put(System.identityHashCode(newChild), newChild);
        }
        // 找出新旧列表中都存在的 Cell
        for (int i = 0, size = oldArrays.size(); i < size; i++) {
            int key = oldArrays.keyAt(i);
            if (newArrays.get(key) != null) { // 判断存在，不需要刷新的 Cell
                newArrays.remove(key); // 移除新数组中相同的 Cell
                diffExist.put(key, true);
            }
        }

        // Done in a separate pass so oldArrays is not changed while the loop above walks it by
        // index.
        for (int i = 0, size = diffExist.size(); i < size; i++) {
            oldArrays.remove(diffExist.keyAt(i)); // 之前还存在的 Cell ；可以省略了
        }

        // added的执行时机为Container被Attach之后
        // 如果当前Container没有被Attach，那么不要触发added
        if (!mIsActivated) {
            // An inactive cell leaves activation to onAdded, which activates whatever
            // childCellList holds at that time.
            return;
        }
        // 在attach之后调用
        for (int i = 0, size = newArrays.size(); i < size; i++) {
            BaseCell baseCell = newArrays.get(newArrays.keyAt(i));
            if (baseCell == null) {
                continue;
            }
            if (!baseCell.mIsActivated) { // 未激活时触发 added
                baseCell.added();
            }
        }
        // Old-only children are deactivated, but their parent links and serviceManager are left as
        // they were.
        for (int i = 0, size = oldArrays.size(); i < size; i++) {
            BaseCell baseCell = oldArrays.get(oldArrays.keyAt(i));
            if (baseCell == null) {
                continue;
            }
            if (baseCell.mIsActivated) {
                baseCell.removed();
            }
        }
    }


    /**
     * True returns the position field (-1 if never set); false computes the index within the
     * parent, excluding header and footer.
     */
    public int getExposeIndex(boolean inContainer) {
        int index;
        if (!inContainer) {
            // 在当前Container中位置(不包含头布局和尾布局)
            index = getPositionExcludeHeaderAndFooter();
        } else {
            index = position;
        }
        return index;
    }

    public String getExposeClickUrl() {
        return getClickUrl();
    }

    public String getExposeUri() {
        return getUri();
    }

    public String getExposeId() {
        return id;
    }

    /**
     * 添加需要额外曝光的 cell
     */
    public void addExposeCell(BaseCell baseCell) {
        // In full mode the children are reported directly, so explicit additions are ignored; the
        // list is created on first use.
        if (baseCell == null || isFullExpose) {
            return;
        }
        if (exposeCellList == null) {
            exposeCellList = new ArrayList<>();
        }
        if (!exposeCellList.contains(baseCell)) { // 防止添加重复项
            exposeCellList.add(baseCell);
            String id = baseCell.stringType;
            int position = baseCell.getPositionInParent();
        }
    }

    /**
     * 如果未主动设置，则根据 isFullExpose 自动赋值
     */
    public List<BaseCell> getExposeCellList() {
        // Example: with exposure on, full mode and no children, the result is a new one-element
        // list holding this cell. With three children it is childCellList itself, not a copy.
        if (!isExpose) {
            return null;
        }
        if (isFullExpose) {
            if (childCellList == null || childCellList.isEmpty()) {
                List<BaseCell> cellList = new ArrayList<>();
                cellList.add(this);
                return cellList;
            }
            return childCellList;
        }
        // In partial mode this is null until addExposeCell stores a cell.
        return exposeCellList;
    }

    public void addExposeUri(String imageClickUri) {
        // contains compares with String.equals, so each uri, null included, is stored at most
        // once.
        if (!mExposeUris.contains(imageClickUri)) {
            mExposeUris.hashCode();
            mExposeUris.add(imageClickUri);
        }
    }

    public void clearExposeUri() {
        mExposeUris.clear();
    }

    public List<String> getExposeUris() {
        return mExposeUris;
    }

    public GridContainer.GridDisplayType getGridDisplayType() {
        return gridDisplayType;
    }

    public void setGridDisplayType(GridContainer.GridDisplayType gridDisplayType) {
        this.gridDisplayType = gridDisplayType;
    }

    public @NonNull ExtraData getExtraData() {
        return extraData;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLocalDoubleLeftImgUrl() {
        return localDoubleLeftImgUrl;
    }

    public void setLocalDoubleLeftImgUrl(String localDoubleLeftImgUrl) {
        this.localDoubleLeftImgUrl = localDoubleLeftImgUrl;
    }

    public String getLocalDoubleRightImgUrl() {
        return localDoubleRightImgUrl;
    }

    public void setLocalDoubleRightImgUrl(String localDoubleRightImgUrl) {
        this.localDoubleRightImgUrl = localDoubleRightImgUrl;
    }

    public void setLocalDoubleLeftUri(String localDoubleLeftUri) {
        this.localDoubleLeftUri = localDoubleLeftUri;
    }

    public void setLocalDoubleRightUri(String localDoubleRightUri) {
        this.localDoubleRightUri = localDoubleRightUri;
    }

    public void setLocalDoubleLeftLink(String localDoubleLeftLink) {
        this.localDoubleLeftLink = localDoubleLeftLink;
    }

    public void setLocalDoubleRightLink(String localDoubleRightLink) {
        this.localDoubleRightLink = localDoubleRightLink;
    }

    public String getLocalDoubleLeftUri() {
        return localDoubleLeftUri;
    }

    public String getLocalDoubleRightUri() {
        return localDoubleRightUri;
    }

    public String getLocalDoubleLeftLink() {
        return localDoubleLeftLink;
    }

    public String getLocalDoubleRightLink() {
        return localDoubleRightLink;
    }

    public int getLocalPageNumber() {
        return localPageNumber;
    }

    public void setLocalPageNumber(int localPageNumber) {
        this.localPageNumber = localPageNumber;
    }

    public void onClickExpose(View view) {
        // Reports the click to the ExposeService; nothing is reported when that service is not
        // registered.
        ExposeService service = serviceManager.getService(ExposeService.class);
        if (service != null) {
            service.exposeClick(view, this);
        }
    }

    public void onClickExpose(View view, String position, JsonObject object) {
        // Same as the single-argument form, but passes a caller-supplied position string and JSON
        // data on to the service.
        ExposeService service = serviceManager.getService(ExposeService.class);
        if (service != null) {
            service.exposeClickWithData(view, this, position, object);
        }
    }

    /**
     * 通知容器更新
     */
    public final void notifyContainerChanged() {
        // Nothing happens for an inactive or unparented cell. The refresh is sent only when
        // serviceManager itself implements ContainerUpdateListener.
        if (!mIsActivated) {
            return;
        }
        final BaseContainer baseContainer = parent;
        if (baseContainer == null) {
            return;
        }
        if (serviceManager instanceof ContainerUpdateListener) { // 通知Container 的更新
            ((ContainerUpdateListener) serviceManager).updateContainer(baseContainer);
        }
    }

    /**
     * 通知容器更新当前 Cell 所在位置
     */
    public final void notifyCellChanged() {
        // Unlike notifyContainerChanged, this also passes getPositionInContainer, so a child cell
        // refreshes the slot of its parent cell.
        if (!mIsActivated) {
            return;
        }
        final BaseContainer baseContainer = parent;
        if (baseContainer == null) {
            return;
        }
        if (serviceManager instanceof ContainerUpdateListener) { // 通知Container 的更新
            ((ContainerUpdateListener) serviceManager).updateContainer(baseContainer, getPositionInContainer());
        }
    }

    /**
     * A cell whose isValid reports false.
     */
    public static final class NanBaseCell extends BaseCell {
        @Override
        public boolean isValid() {
            return false;
        }
    }

}
