/*
 * Abstract adapter that holds the menu items and one content holder for each view it builds.
 * obtainView creates a holder through the subclass, connects it to the listener and appends it, so
 * a holder's index is the order in which its view was obtained. Attach and detach calls then
 * refresh or reset the holder at that index. setItems replaces the items, drops the holders and
 * notifies registered observers.
 */
package cn.DorteMex.widget.filterbar;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合筛选bar的adapter说明
 */
public abstract class FilterMenuAdapter<T extends FilterMenuItem> {
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private List<FilterContentViewHolder> viewHolders = new ArrayList<>();
    private List<T> menuItems = new ArrayList<>();

    /**
     * 这里把生成ViewHolder子类的方法写为抽象方法，方便外部按需定制
     * 要生成的View视图可以是任何布局的View
     *
     * @param type     加载Adapter的index位置
     * @param viewType 展开区域的容器
     * @return
     */
    public abstract FilterContentViewHolder createViewHolder(int type, ViewGroup viewType);

    View obtainView(int position, ViewGroup expandContainer, DropMenuActionListener mDropMenuActionListener) {
        FilterContentViewHolder viewHolder = createViewHolder(position, expandContainer);
        // Placeholder View when no holder or content view is produced. A null entry is
        // stored in its place, so later holders keep their positions.
        if (viewHolder == null || viewHolder.getItemView() == null) {
            viewHolders.add(null);
            return new View(expandContainer.getContext());
        }

        View finalView = viewHolder.getItemView();
        viewHolder.setListener(mDropMenuActionListener);
        viewHolders.add(viewHolder);
        return finalView;
    }

    /**
     * Out-of-range positions and placeholder slots are ignored; for example, with holders [h0,
     * null], positions 1 and 5 both do nothing.
     */
    void onItemDetached(int position) {
        if (position >= 0 && position < viewHolders.size() && viewHolders.get(position) != null) {
            viewHolders.get(position).reset();
        }
    }

    /**
     * Applies the same bounds and null checks as onItemDetached, but refreshes the holder instead
     * of resetting it.
     */
    void onItemAttached(int position) {
        if (position >= 0 && position < viewHolders.size() && viewHolders.get(position) != null) {
            viewHolders.get(position).refresh();
        }
    }

    protected abstract void setItemSelected(int position, boolean selected);

    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataChanged() {
        dataSetObservable.notifyChanged();
    }

    /**
     * A non-empty list also clears the old holders, because they were built for the old items;
     * later obtainView calls start a new holder list from index 0.
     */
    public void setItems(List<T> menuItems) {
        if (menuItems != null && !menuItems.isEmpty()) {
            viewHolders.clear();
            this.menuItems.clear();
            this.menuItems.addAll(menuItems);
            notifyDataChanged();
            return;
        }

        // For null or empty input, observers are notified only if something was actually cleared,
        // so repeated empty calls raise no change event.
        if (!this.menuItems.isEmpty() || !viewHolders.isEmpty()) {
            viewHolders.clear();
            this.menuItems.clear();
            notifyDataChanged();
        }
    }

    protected int getCount() {
        return menuItems.size();
    }

    /**
     * An out-of-range index returns null instead of throwing; for example, with 3 items,
     * getItem(3) yields null.
     */
    protected T getItem(int index) {
        if (index >= 0 && index < getCount()) {
            return menuItems.get(index);
        }
        return null;
    }

}
