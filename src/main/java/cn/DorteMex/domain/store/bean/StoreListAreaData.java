package cn.DorteMex.domain.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Area filter data of a store list; code is set by the caller to "1" when the response succeeded, else "0".
 */
public class StoreListAreaData implements Serializable {

    private String code;
    private ArrayList<StoreListAreaBean> areaList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<StoreListAreaBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<StoreListAreaBean> areaList) {
        this.areaList = areaList;
    }
}
