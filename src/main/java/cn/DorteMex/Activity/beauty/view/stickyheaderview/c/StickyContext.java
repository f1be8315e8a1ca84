/*
 * RecyclerView adapter that keeps its own copy of a list of StickyItem rows and hands creation and
 * binding to StickyAdapter binders. Each item's layout id serves as its view type and as its key
 * into binderPool, so a binder must be registered through registerBinder before a row with that
 * layout is created or bound. Mutators change the list and then notify the RecyclerView, and the
 * optional AdapterListener hears of clears and single removals before the list changes.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

import androidx.collection.SparseArrayCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.util.LogUtil2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickyContext extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<StickyItem> items;
    /**
     * Read only when a StickyContext is constructed, as the initial capacity of its binderPool, so
     * setMaxPoolSize leaves existing pools unchanged.
     */
    private static int maxPoolSize = 10;
    private SparseArrayCompat<StickyAdapter> binderPool = new SparseArrayCompat<>(maxPoolSize);
    private AdapterListener listener;

    public static void setMaxPoolSize(int dim) {
        maxPoolSize = dim;
    }

    public StickyContext(List<? extends StickyItem> items) {
        // Copying keeps later changes to the caller's list from reaching the adapter without a
        // notify.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    public StickyAdapter getBinderForLayout(@LayoutRes int type) {
        return binderPool.get(type);
    }

    public StickyItem getItem(int index) {
        // Returns null for an index at or past the end instead of throwing.
        return index < getSize() ? items.get(index) : null;
    }

    public List<StickyItem> getItems() {
        return items;
    }

    public int getSize() {
        return items == null ? 0 : items.size();
    }

    public int indexOfItem(StickyItem item) {
        return items.indexOf(item);
    }

    public StickyAdapter getBinderForViewType(int viewType) {
        return binderPool.get(viewType);
    }

    public void replaceData(List<? extends StickyItem> items) {
        if(items==null){
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void append(List<? extends StickyItem> items) {
        if(items==null){
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface AdapterListener{
        void onClearAll();
        void remove(int position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void clearData()
    {
        // Runs only with two or more items and drops each item whose shouldSticky is false, so a
        // header plus three plain rows leaves just the header.
        int length = items.size();
        if(length > 1)
        {
            for (Iterator<StickyItem> iterator = items.iterator(); iterator.hasNext(); ) {
                StickyItem d = iterator.next();
                if (!d.shouldSticky()) {
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public int getItemViewType(int postion) {
        // The view type is the item's layout id, which matches the keys that registerBinder puts
        // into binderPool.
        return items.get(postion).getItemLayoutId(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyItem data = items.get(position);
        // The item returns its cached binder, or on first use the pool entry for its layout id.
        data.provideViewBinder(
                this,
                binderPool,
                position
        ).bindViewHolder(this, holder, position, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so this finds the binder registered for
        // that layout.
        StickyAdapter binder = getBinderForViewType(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View view = inflater.inflate(binder.getItemLayoutId(this), parent, false);
            return binder.createViewHolder(view);
    }

    public StickyContext registerBinder(StickyAdapter binder) {
        binderPool.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    public void insertItem(int index, StickyItem item) {
        items.add(index, item);
        LogUtil2.info("beauty:  " + items);
        notifyDataSetChanged();
    }

    public void addItem(StickyItem item){
        items.add(item);
        // Unlike the bulk methods, a single append reports only the new last position.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<? extends StickyItem> items) {
        if(items==null){
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll(RecyclerView recyclerView) {
        if(listener != null){
            listener.onClearAll();
        }
        this.items.clear();
        notifyDataSetChanged();
        // Returns the list to the top so rows loaded later start from the beginning.
        recyclerView.scrollToPosition(0);
    }

    public void removeShopItems(int length) {
        int length1 = this.items.size();
        // Acts only with more than two items, removing each BeautyStores.ShopsEntity while other
        // rows stay.
        if(length1 > 2)
        {
            for (Iterator<StickyItem> iterator = items.iterator(); iterator.hasNext(); ) {
                StickyItem d = iterator.next();
                if ((Object) d instanceof BeautyStores.ShopsEntity) {
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clearBinders() {
        binderPool.clear();
    }

    public void removeItem(int position) {
        // The listener runs before the removal, so the item is still at that position when it is
        // told.
        if(listener != null){
            listener.remove(position);
        }
        items.remove(position);
        notifyItemRemoved(position);
    }
}
