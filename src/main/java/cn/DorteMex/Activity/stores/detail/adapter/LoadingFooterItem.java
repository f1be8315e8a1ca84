/*
 * A stateless footer marker whose one shared instance reports the same loading view type as the
 * other loading markers.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import cn.DorteMex.domain.store.ServiceBaseItem;

import java.io.Serializable;

public final class LoadingFooterItem implements ServiceBaseItem, Serializable {

    /**
     * The private constructor leaves this as the only instance.
     */
    public static final LoadingFooterItem INSTANCE = new LoadingFooterItem();

    private LoadingFooterItem() {

    }

    @Override
    public final int getItemViewType() {
        return StoreDetailServiceAdapter.ItemTypeLoading;
    }
}
