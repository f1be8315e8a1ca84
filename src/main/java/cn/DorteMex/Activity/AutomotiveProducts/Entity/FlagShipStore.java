package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Flagship store answer for a brand; the entity is null when the brand has no flagship store.
 */
public class FlagShipStore extends BaseBean {

    private FlagShipStoreEntity flagShipStoreEntity;

    public FlagShipStoreEntity getFlagShipStoreEntity() {
        return flagShipStoreEntity;
    }

    public void setFlagShipStoreEntity(FlagShipStoreEntity flagShipStoreEntity) {
        this.flagShipStoreEntity = flagShipStoreEntity;
    }
}
