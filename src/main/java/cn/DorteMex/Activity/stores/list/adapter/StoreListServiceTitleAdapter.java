/*
 * Builds a filter header of up to two rows: a row of top-level tabs, and a second row of child
 * services that shows only while a tab with children is selected. Each row is an inner
 * RecyclerView hosted by a view holder. The tab row uses StoreListTabAdapter and the child row a
 * StoreListBeautyServiceListAdapter; both are created on first bind and kept in fields. Tab taps
 * open or close the second row through the hideBeautyList flag and notifyItemChanged(1), reset the
 * child selection, and forward the chosen filter to the outer listener.
 */
package cn.DorteMex.Activity.stores.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;

import java.util.List;

public class StoreListServiceTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<StoreFiltration> dataTabList;
    /**
     * Child list of the last tab in dataTabList whose child list is non-empty. It is null when no
     * tab has children, which keeps the header to one row.
     */
    private List<StoreFiltration> dataServiceList;
    /**
     * Starts true, so the second row stays collapsed until a tab with children is picked.
     */
    private boolean hideBeautyList = true;
    private StoreListBeautyServiceListAdapter serviceListAdapter;
    private OnItemSelectListener listener;
    /**
     * The last ServiceViewHolder created. It is null until row 1 is first created, so the tab
     * listener checks it before use.
     */
    private ServiceViewHolder serviceViewHolder;

    public StoreListServiceTitleAdapter(Context cxt, List<StoreFiltration> data, OnItemSelectListener l) {
        this.context = cxt;
        this.dataTabList = data;
        // Requires a non-null list. If several tabs have children, later ones overwrite earlier
        // ones.
        for (StoreFiltration storeFiltration : data) {
            if(storeFiltration.getChildList() != null && !storeFiltration.getChildList().isEmpty()){
                dataServiceList = storeFiltration.getChildList();
            }
        }
        this.listener = l;
    }

    public void setHideBeautyList(boolean hideBeautyList) {
        this.hideBeautyList = hideBeautyList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so type 0 always means the tab row and any other
        // type means the service row, and the two holders are never recycled into each other.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_title_scroller_container, parent, false));
        } else {
            serviceViewHolder = new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_title_scroller_container, parent, false));
            return serviceViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            ((TabViewHolder) holder).bindData();
        } else if (holder instanceof ServiceViewHolder) {
            ((ServiceViewHolder) holder).bindView();
        }
    }

    @Override
    public int getItemCount() {
        return (dataServiceList != null && !dataServiceList.isEmpty()) ? 2 : 1;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView container;
        public StoreListTabAdapter tabAdapter;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_store_list_filter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            container.setLayoutManager(layoutManager);
            OverScrollDecoratorHelper.setUpOverScroll(container, 1);
        }

        public void bindData() {
            // The tab adapter is kept across binds so that it holds its state, while its data and
            // listener are re-applied on every bind.
            if (tabAdapter == null) {
                tabAdapter = new StoreListTabAdapter(context);
            }
            tabAdapter.setData(dataTabList);
            container.setAdapter(tabAdapter);
            tabAdapter.setListener(new OnItemSelectListener() {
                @Override
                public void onSelect(StoreFiltration storeFiltration) {
                    // a tab of service type 7 with children opens the second row and selects its first child
                    if (7 == storeFiltration.getServiceType() && storeFiltration.getChildList()!=null
                    && !storeFiltration.getChildList().isEmpty()) {
                        if (serviceViewHolder != null) {
                            serviceViewHolder.openView();
                        }
                        // The outer listener gets the first child rather than the tab, and
                        // clearSelected(0) then marks that same child as chosen in the second row.
                        listener.onSelect(storeFiltration.getChildList().get(0));
                        if(serviceListAdapter != null){
                            serviceListAdapter.clearSelected(0);
                        }
                    } else {
                        if (serviceViewHolder != null) {
                            serviceViewHolder.closeView();
                        }
                        listener.onSelect(storeFiltration);
                        if(serviceListAdapter != null){
                            // -1 matches no index, so every child is unchosen.
                            serviceListAdapter.clearSelected(-1);
                        }
                    }

                }
            });
        }


    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView container;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_store_list_filter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            container.setLayoutManager(layoutManager);
            OverScrollDecoratorHelper.setUpOverScroll(container, 1);
        }

        public void bindView() {
            if (serviceListAdapter == null) {
                serviceListAdapter = new StoreListBeautyServiceListAdapter(context);
            }
            // Hiding sets GONE and a zero height so that the collapsed row takes no space in the
            // header; showing restores WRAP_CONTENT.
            if (hideBeautyList) {
                itemView.setVisibility(View.GONE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = 0;
                itemView.setLayoutParams(layoutParams);
            } else {
                itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
            }
            serviceListAdapter.setData(dataServiceList);
            container.setAdapter(serviceListAdapter);

            serviceListAdapter.setListener(new OnItemSelectListener() {
                @Override
                public void onSelect(StoreFiltration storeFiltration) {
                    // Child taps go straight to the outer listener without touching the tab row.
                    listener.onSelect(storeFiltration);
                }
            });
        }

        public void closeView() {
            // The flag is set before notifyItemChanged(1) because rebinding position 1 calls
            // bindView, which reads the flag.
            hideBeautyList = true;
            notifyItemChanged(1);
        }
        public void openView() {
            hideBeautyList = false;
            notifyItemChanged(1);
        }
    }

    public interface OnItemSelectListener {
        void onSelect(StoreFiltration item);
    }
}
