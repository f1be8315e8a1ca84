/*
 * Adapts the cells of one CellAdapter to a vlayout DelegateAdapter slot, and reads item count,
 * items and the layout helper from that CellAdapter. View type ids come from an IdRegistry
 * service, which maps each module, type and subtype key to an id, and each id back to its type and
 * subtype. onCreateViewHolder turns an id back into a type string, has the CellResolver create the
 * binding and its view, and wraps both in a BinderViewHolder. An id must be registered by
 * getItemType before a holder of that type can be created.
 */
package com.dortemex.ui.component.adapt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.dortemex.ui.R;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.CellAdapter;
import com.dortemex.ui.component.core.CellContainer;
import com.dortemex.ui.component.core.IdRegistry;

import com.dortemex.ui.component.cell.CellBinding;
import ui.MonochromeUtil;
import com.dortemex.ui.component.binding.CellResolver;
import com.dortemex.ui.component.service.ServiceManager;

public class BaseContainerAdapter extends DelegateAdapter.Adapter<BinderViewHolder<BaseCell, ? extends View>> {

    public static final String TAG = "BaseContainerAdapter";

    /**
     * Reached through the service manager; its maps and counter are read and written under its own
     * lock in getItemType.
     */
    private final IdRegistry mPageEnvironment;
    private CellResolver mCellBinderResolver;
    private CellAdapter containerBindInterface;

    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Both services are looked up once here, so the ServiceManager must already hold a
     * CellResolver and an IdRegistry.
     */
    public BaseContainerAdapter(@NonNull CellAdapter containerBindInterface) {
        this.containerBindInterface = containerBindInterface;

        ServiceManager serviceManager = containerBindInterface.getServiceManager();
        this.mCellBinderResolver = serviceManager.getService(CellResolver.class);
        this.mPageEnvironment = serviceManager.getService(IdRegistry.class);
    }

    /**
     * The pool is only handed to cells when a new view type is registered; with the one-argument
     * constructor it stays null.
     */
    public BaseContainerAdapter(CellAdapter containerBindInterface,
                                RecyclerView.RecycledViewPool recycledViewPool) {
        this(containerBindInterface);
        this.recycledViewPool = recycledViewPool;
    }

    public BaseCell getItem(int position) {
        if (containerBindInterface == null) {
            return null;
        }

        return containerBindInterface.getItem(position);
    }

    @Override
    public int getItemCount() {
        if (containerBindInterface == null) {
            return 0;
        }

        return containerBindInterface.getItemCount();
    }

    /**
     * Returns the same id for a key every time and creates one the first time the key is seen. For
     * example, module hash "m1", type "text" and subtype "a" give "m1_text_a". The first call
     * takes the counter's value, say 5, and records it both ways; later calls with that key return
     * 5. A null module uses "default", and a null subtype joins as the text "null".
     */
    public int getItemType(@NonNull BaseCell cell) {
        synchronized (mPageEnvironment) {
            String type = cell.stringType;
            String subtype = cell.getStringSubtype();
            BaseModule module = cell.parentModule;
            String moduleHash = module == null ? "default" : module.getModuleHash();
            // One view type per module, cell type and subtype
            String key = moduleHash + "_" + type + "_" + subtype;
            int viewType;
            if (!mPageEnvironment.nameToId.containsKey(key)) {
                viewType = mPageEnvironment.counter.getAndIncrement();
                mPageEnvironment.nameToId.put(key, viewType);
                // Only the type is stored per id, not the full key, so cells of one type in
                // different modules get different ids that resolve to the same binding type.
                mPageEnvironment.idToName.put(viewType, type);
                mPageEnvironment.idToAlias.put(viewType, subtype);
                cell.adapterViewTypeCreated(viewType, recycledViewPool);
            } else {
                viewType = mPageEnvironment.nameToId.get(key).intValue();
            }
            return viewType;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Sends each position through getItemType, so ids are registered when RecyclerView asks
        // for types, before it creates holders.
        return getItemType(containerBindInterface.getItem(position));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A container first builds (or reuses) the helper of its kind and style, a grid its
        // columns; nothing else asks it to.
        if (containerBindInterface instanceof CellContainer) {
            ((CellContainer) containerBindInterface).createLayoutHelper();
        }
        if (containerBindInterface != null && containerBindInterface.getLayoutHelper() != null) {
            return containerBindInterface.getLayoutHelper();
        }

        // Used when there is no CellAdapter or it yields no helper.
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull BinderViewHolder<BaseCell, ? extends View> holder,
                                 int position) {
        if (containerBindInterface != null) {
            // Set on every bind, so a recycled view takes the current monochrome state instead of
            // keeping its last one.
            MonochromeUtil.setMonochromeMode(holder.itemView, containerBindInterface.isMonochrome());
            holder.bind(containerBindInterface.getItem(position));
        }
    }

    @NonNull
    @Override
    public BinderViewHolder<BaseCell, ? extends View> onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Throws if getItemType never registered this id in the registry.
        String stringType = getCellTypeFromItemType(viewType);
        CellBinding<BaseCell, ? extends View> cellWithView =
                (CellBinding<BaseCell, ? extends View>) mCellBinderResolver.create(stringType);
        BinderViewHolder<BaseCell, ? extends View> holder = createViewHolder(cellWithView, parent.getContext(), parent);
        // Load-more and pull-refresh views get a marker tag so they can be told apart from content
        // views.
        if (TextUtils.equals(stringType, "cell-loadingMore") || TextUtils.equals(stringType, "cell-pullRefresh")) {
            holder.itemView.setTag(R.id.TAG_LOADING_VIEW, "1");
        }
        holder.itemView.setTag(R.id.TAG_VIEW_TYPE, stringType);
        holder.itemView.setTag(R.id.TAG_VIEW_SUB_TYPE, getCellSubTypeFromItemType(viewType));
        return holder;
    }

    private String getCellTypeFromItemType(int viewType) {
        if (mPageEnvironment.idToName.indexOfKey(viewType) >= 0) {
            return mPageEnvironment.idToName.get(viewType);
        }

        throw new IllegalStateException("Can not found item.type for viewType: " + viewType);
    }

    private String getCellSubTypeFromItemType(int viewType) {
        if (mPageEnvironment.idToAlias.indexOfKey(viewType) >= 0) {
            return mPageEnvironment.idToAlias.get(viewType);
        }

        // A missing subtype yields null, which is then stored as the view's subtype tag.
        return null;
    }

    private <V extends View> BinderViewHolder<BaseCell, V> createViewHolder(
            @NonNull CellBinding<BaseCell, V> cellBinder,
            @NonNull Context context, ViewGroup parent) {
        V view = cellBinder.createView(context, parent);
        return new BinderViewHolder<>(view, cellBinder);
    }

    @Override
    public void onViewRecycled(@NonNull BinderViewHolder<BaseCell, ? extends View> holder) {
        // The holder's unbind calls the binding's unbind and clears the data tag, except for
        // one-off bind cells.
        super.onViewRecycled(holder);
        holder.unbind();
    }
}
