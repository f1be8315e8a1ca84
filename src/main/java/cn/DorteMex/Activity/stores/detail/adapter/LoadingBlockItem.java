/*
 * A stateless row marker whose one shared instance reports the service adapter's loading view
 * type.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import cn.DorteMex.domain.store.ServiceBaseItem;

import java.io.Serializable;

public final class LoadingBlockItem implements ServiceBaseItem, Serializable {

    /**
     * The private constructor leaves this as the only instance.
     */
    public static final LoadingBlockItem INSTANCE = new LoadingBlockItem();

    private LoadingBlockItem() {

    }

    @Override
    public final int getItemViewType() {
        return StoreDetailServiceAdapter.ItemTypeLoading;
    }
}
