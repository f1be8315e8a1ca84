/*
 * Wraps another RecyclerView adapter, putting header views before its items and footer views after
 * them. Positions are shifted so the inner adapter sees its own indexes. Headers and footers take
 * view types from two fixed ranges, which onCreateViewHolder uses to tell them apart from inner
 * types.
 */
package cn.DorteMex.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter innerAdapter;

    /**
     * A header's type is 100000 plus its insertion index and a footer's is 200000 plus its; inner
     * view types in these ranges would be taken for headers or footers.
     */
    private static final int headerTypeBase = 100000;
    private static final int footerTypeBase = 200000;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();


    public HeaderFooterAdapter(RecyclerView.Adapter adapter){

        this.innerAdapter = adapter;
    }

    private int getInnerItemCount(){

        return innerAdapter.getItemCount();


    }

    private boolean isFooterPosition(int position){

        return position >= getHeaderCount() + getInnerItemCount();
    }

    private boolean isHeaderPosition(int position){

        return position < getHeaderCount();
    }

    public int getItemCount() {

        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    public int getItemViewType(int position) {
        if(isHeaderPosition(position)){

            // keyAt works by position because keys are added in increasing order and the sparse
            // array keeps them sorted. Example with 2 headers, 5 inner items and 1 footer:
            // position 7 maps to footer type 200000, and position 3 to inner position 1.
            return headerViews.keyAt(position);
        }else if(isFooterPosition(position)){

            return footerViews.keyAt(position-getHeaderCount()-getInnerItemCount());
        }else{
            return innerAdapter.getItemViewType(position-getHeaderCount());
        }

    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders wrap fixed views, so nothing is bound for them.
        if(isHeaderPosition(position)){
        }else if(isFooterPosition(position)){

        }else{
            innerAdapter.onBindViewHolder(holder, position-getHeaderCount());
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(headerViews.get(viewType)!=null){

            return TreeViewHolder.createViewHolder(parent.getContext(),headerViews.get(viewType));
        }else if(footerViews.get(viewType)!=null){
            return TreeViewHolder.createViewHolder(parent.getContext(),footerViews.get(viewType));
        }
        else{
            return innerAdapter.onCreateViewHolder(parent,viewType);
        }
    }

    public void addFooter(View footer){

        footerViews.put(footerViews.size()+footerTypeBase,footer);
    }

    public void addHeader(View header){

        headerViews.put(headerViews.size()+headerTypeBase,header);
    }

    public int getFooterCount(){

        return footerViews.size();
    }

    public int getHeaderCount(){

        return headerViews.size();
    }

}
