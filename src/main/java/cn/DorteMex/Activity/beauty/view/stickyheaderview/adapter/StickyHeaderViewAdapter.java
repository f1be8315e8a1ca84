/*
 * RecyclerView adapter that renders a mixed list of DataBean rows through ViewBinders registered
 * by layout id. A row's layout id doubles as its view type: onCreateViewHolder looks up the binder
 * for that type and inflates its layout, and onBindViewHolder asks the row for its binder and lets
 * that binder fill the holder. A binder must therefore be registered for each layout id before
 * rows using it are shown. List methods change dataBeans and then notify RecyclerView, and an
 * optional DataSetChangeListener hears of single removals and full clears before they happen.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read when each adapter's binder map is created, so a new value affects only adapters built
     * afterwards.
     */
    private static int initialCapacity = 10;

    private DataSetChangeListener dataSetChangeListener;

    public static void setInitialCapacity(int initialCapacity) {
        StickyHeaderViewAdapter.initialCapacity = initialCapacity;
    }

    /**
     * Binders keyed by layout id. Registering another binder with the same id replaces the earlier
     * one.
     */
    private SparseArrayCompat<ViewBinder> viewBinders = new SparseArrayCompat<>(initialCapacity);
    /**
     * The adapter's own list. The constructor and bulk adders copy elements into it, but
     * getDataBeans exposes it directly, so outside changes need a notify call.
     */
    protected List<DataBean> dataBeans = new ArrayList<>();

    public StickyHeaderViewAdapter(List<? extends DataBean> dataBeans) {
        // A null list here throws NullPointerException, while addAll, append and replaceAll ignore
        // null.
        this.dataBeans.addAll(dataBeans);
    }


    public void addAll(List<? extends DataBean> dataBeans) {
        if (dataBeans == null)
            return;
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Does the same as addAll: appends the rows and refreshes the whole list.
     */
    public void append(List<? extends DataBean> dataBeans) {
        if (dataBeans == null)
            return;
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public int indexOf(DataBean dataBean) {
        return this.dataBeans.indexOf(dataBean);
    }

    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    public int size() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Returns the row's layout id, so onCreateViewHolder receives that id as viewType and must
     * find a binder registered under it.
     */
    @Override public int getItemViewType(int position) {
        return dataBeans.get(position).getItemLayoutId(this);
    }

    /**
     * Drops every BeautyStores.ShopsEntity row when the list holds more than two rows. With two or
     * fewer rows nothing changes and no notify is sent.
     */
    public void removeShops(int size){
        if (dataBeans.size() > 2) {

            // Removing through the iterator lets rows be deleted while walking the list without a
            // ConcurrentModificationException.
            Iterator<DataBean> iterator = dataBeans.iterator();
            while (iterator.hasNext()) {
                DataBean currentData = iterator.next();
                if(currentData instanceof BeautyStores.ShopsEntity){
                    iterator.remove();
                }
            }


            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        DataSetChangeListener changeListener = this.dataSetChangeListener;
        // The listener hears the position before the row is removed, so the row is still at that
        // index when it is told.
        if (changeListener != null) {
            changeListener.remove(position);
        }
        dataBeans.remove(position);
        // notifyItemRemoved updates just this row. An out-of-range position makes remove throw
        // before any notify.
        notifyItemRemoved(position);
    }

    /**
     * 通过布局获取ViewBinder
     */
    public ViewBinder getViewBinderByLayout(@LayoutRes int layoutId) {
        return viewBinders.get(layoutId);
    }

    public DataBean getItem(int position) {
        // Returns null for a position at or past the end. A negative position still reaches get
        // and throws.
        if(position<size()){
            return dataBeans.get(position);
        }
        return null;
    }

    /**
     * 通过ViewType获取viewBinder
     */
    public ViewBinder getViewBinderByType(int viewType) {
        return viewBinders.get(viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBean dataBean = dataBeans.get(position);

        // The row chooses its binder from viewBinders, and DataBean caches that choice on the
        // first bind.
        IViewBinder viewBinder = dataBean.provideViewBinder(this, viewBinders, position);

        viewBinder.bindViewHolder(this, holder, position, dataBean);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // The binder is looked up by the row's layout id. If no binder is registered for that id,
        // binder is null and the next line throws.
        ViewBinder binder = getViewBinderByType(viewType);

        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(binder.getItemLayoutId(this), parent, false);
        return binder.createViewHolder(view);
    }

    /**
     * Rows that already cached a binder keep using it after this call.
     */
    public void clearViewBinders() {
        this.viewBinders.clear();
    }

    public void addItem(DataBean dataBean){
        this.dataBeans.add(dataBean);
        // Reports only the new last position. For example, after adding to a list of 5 rows the
        // insert is reported at index 5.
        notifyItemInserted(this.dataBeans.size()-1);
    }

    public void replaceAll(List<? extends DataBean> dataBeans) {
        if (dataBeans == null)
            return;
        // Clearing first makes this a full replacement. A null list leaves the current rows
        // untouched.
        this.dataBeans.clear();
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void insertItem(int indexOfReplacement, DataBean data) {
        // Shifts later rows down. The index must lie between 0 and size inclusive, or add throws
        // IndexOutOfBoundsException.
        dataBeans.add(indexOfReplacement, data);
        LogUtil.c("beauty:  "+dataBeans);
        notifyDataSetChanged();
    }

    public void clearAll(RecyclerView recyclerView){
        DataSetChangeListener changeListener = this.dataSetChangeListener;
        // The listener hears onClearAll while the rows still exist, and after the refresh the view
        // jumps back to the top.
        if (changeListener != null) {
            changeListener.onClearAll();
        }
        dataBeans.clear();
        notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
    }

    public void removeNonSticky(){
        int oldLength = dataBeans.size();
        // When more than one row exists, only rows whose shouldSticky returns true are kept. For
        // example, [header (sticky), shop, shop] becomes [header]. A single row is kept even if it
        // is not sticky.
        if (oldLength > 1) {

            Iterator<DataBean> iterator = dataBeans.iterator();
            while (iterator.hasNext()) {
                DataBean currentData = iterator.next();
                if(!currentData.shouldSticky()){
                    iterator.remove();
                }
            }


            notifyDataSetChanged();
        }
    }

    /**
     * 注册viewBinder,可以替换viewBinder
     */
    @SuppressWarnings("unchecked")
    public StickyHeaderViewAdapter registerViewBinder(ViewBinder binder) {

        // Keyed by the binder's own layout id, which must match what rows return from
        // getItemLayoutId. Returning this allows registrations to be chained.
        this.viewBinders.put(binder.getItemLayoutId(this), binder);

        return this;
    }

    /**
     * Optional hooks called before removeItem and clearAll change the list.
     */
    public interface DataSetChangeListener{
        void onClearAll();

        void remove(int position);
    }

    public void setDataSetChangeListener(DataSetChangeListener dataSetChangeListener) {

        this.dataSetChangeListener = dataSetChangeListener;
    }
}
