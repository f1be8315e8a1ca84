package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * Extra parameters of a tire detail request: the price buy type the page was opened with.
 * JSON keys are the field names (camelCase), as in its neighbours TireProductRequest and TireProductBeanReq;
 * the tree gives no other keys.
 */
public class TireDetailExtraInfoParamReq implements Serializable {

    private int priceBuyType;

    public int getPriceBuyType() {
        return priceBuyType;
    }

    public void setPriceBuyType(int priceBuyType) {
        this.priceBuyType = priceBuyType;
    }
}
