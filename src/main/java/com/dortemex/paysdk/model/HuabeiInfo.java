package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Huabei installment options of a pay way (Exts.huabeiInfo) or of a periods query.
 */
public class HuabeiInfo implements Serializable {

    private List<PayWayFenqiModel> instalmentQueryResponseList;

    public List<PayWayFenqiModel> getInstalmentQueryResponseList() {
        return instalmentQueryResponseList;
    }

    public void setInstalmentQueryResponseList(List<PayWayFenqiModel> instalmentQueryResponseList) {
        this.instalmentQueryResponseList = instalmentQueryResponseList;
    }
}
