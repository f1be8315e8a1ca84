package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

/**
 * Answer to adding the car's plate number on the order-store detail page. The page receives it
 * through StoreOrderView.addPlateNo and reads no field of it, so none is declared here.
 */
public class AddPlateNoBean implements Serializable {
}
