/*
 * Feeds one section of a vlayout DelegateAdapter from a CellDataSource, turning each cell's string
 * type into a RecyclerView view type and back again. getItemViewType registers the cell's type
 * name in a shared CellTypeRegistry. onCreateViewHolder turns that id back into a name and asks
 * the CellResolver for a CellBinding, which creates the view. Binding and recycling are then
 * passed on to CellViewHolder. The registry and resolver are fetched once, in the constructor,
 * from the data source's ServiceManager, so every adapter that shares that registry sees the same
 * ids.
 */
package com.dortemex.ui.component.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.dortemex.ui.component.binding.CellResolver;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellBinding;
import com.dortemex.ui.component.core.CellDataSource;
import com.dortemex.ui.component.core.CellTypeRegistry;

/**
 * @hide
 */
public class ContainerAdapter extends DelegateAdapter.Adapter<CellViewHolder<BaseCell, ? extends View>> {

    static final String TAG = "BaseContainerAdapter";
    @NonNull
    private final CellTypeRegistry registry;
    private final int index;
    private CellResolver cellFactory;
    private CellDataSource dataSource;

    public ContainerAdapter(int index, @NonNull CellDataSource dataSource) {
        this.index = index;
        this.dataSource = dataSource;
        ServiceManager serviceManager = dataSource.getServiceManager();
        cellFactory = serviceManager.getService(CellResolver.class);
        registry = serviceManager.getService(CellTypeRegistry.class);
    }

    private <V extends View> CellViewHolder<BaseCell, V> createViewHolder(@NonNull
                                                                                  CellBinding<BaseCell, V> binding,
                                                                          @NonNull Context context, ViewGroup parent) {
        V view = binding.createView(context, parent);
        return new CellViewHolder<>(view, binding);
    }

    private String typeNameOf(int viewType) {
        // Throws for an id that assignViewType never handed out. RecyclerView calls
        // getItemViewType before it creates a holder, so a registered id is expected here.
        if (registry.tagNames.indexOfKey(viewType) < 0) {
            throw new IllegalStateException("Can not found item.type for viewType: " + viewType);
        }

        return registry.tagNames.get(viewType);
    }

    @Override
    public int getItemCount() {
        if (dataSource == null) {
            return 0;
        }
        return dataSource.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return assignViewType(dataSource.getItem(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (dataSource != null && dataSource.getLayoutHelper() != null) {
            return dataSource.getLayoutHelper();
        }

        // When the data source gives no helper, the section falls back to a single-item layout
        // helper.
        return new SingleLayoutHelper();
    }

    public BaseCell getItem(int position) {
        if (dataSource == null) {
            return null;
        }
        return dataSource.getItem(position);
    }

    /**
     * 分配viewType
     *
     * @param cell BaseCell
     * @return 注册的viewType
     */
    public int assignViewType(@NonNull BaseCell cell) {
        // Locked on the registry because it is shared through the ServiceManager, so the lookup,
        // the counter increment and both map writes run as one step. Example: if the counter
        // stands at 3, the first "banner" cell gets 3, nameIds maps banner to 3 and tagNames maps
        // 3 back to banner; every later banner cell reads 3.
        synchronized (registry) {
            String name = cell.stringType;
            int viewType;
            if (!registry.nameIds.containsKey(name)) {
                viewType = registry.idCounter.getAndIncrement();
                registry.nameIds.put(name, viewType);
                registry.tagNames.put(viewType, cell.stringType);
            } else {
                viewType = registry.nameIds.get(name);
            }

            return viewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CellViewHolder<BaseCell, ? extends View> holder, int position) {
        holder.bindCell(dataSource.getItem(position));
    }

    @NonNull
    @Override
    public CellViewHolder<BaseCell, ? extends View> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        String typeName = typeNameOf(viewType);
        // Unchecked cast: the resolver returns a binding for the type name, and this adapter
        // assumes that binding takes BaseCell data.
        CellBinding<BaseCell, ?> binding = (CellBinding<BaseCell, ?>) cellFactory.create(typeName);

        return createViewHolder(binding, parent.getContext(), parent);
    }

    @Override
    public void onViewRecycled(@NonNull CellViewHolder<BaseCell, ? extends View> holder) {
        super.onViewRecycled(holder);
        // Unbinds after the superclass call; one-off cells are left bound, as
        // CellViewHolder.unbindCell describes.
        holder.unbindCell();
    }
}
