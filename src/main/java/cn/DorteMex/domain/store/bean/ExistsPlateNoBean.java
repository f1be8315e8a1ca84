package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

/**
 * Answer to asking whether the car's plate number is already stored, on the order-store detail
 * page. The page receives it through StoreOrderView.existsPlateNo and reads no field of it, so none
 * is declared here.
 */
public class ExistsPlateNoBean implements Serializable {
}
