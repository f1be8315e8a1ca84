/*
 * Groups a string fusePid, a list of TireListAndGuideProductDetailBean and a string
 * serializedReorderMap, with plain accessors and no logic; with no Gson annotations, default
 * naming matches JSON keys equal to the field names.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

public class TireReorderListData implements Serializable {
    private String fusePid;
    private String serializedReorderMap;
    /**
     * Java serialization of this bean needs the list and every TireListAndGuideProductDetailBean
     * in it to be serializable.
     */
    private List<TireListAndGuideProductDetailBean> reorderList;

    public String getFusePid() {
        return fusePid;
    }

    public List<TireListAndGuideProductDetailBean> getReorderList() {
        return reorderList;
    }

    public String getSerializedReorderMap() {
        return serializedReorderMap;
    }

    public void setFusePid(String fusePid) {
        this.fusePid = fusePid;
    }

    public void setReorderList(List<TireListAndGuideProductDetailBean> reorderList) {
        this.reorderList = reorderList;
    }

    public void setSerializedReorderMap(String serializedReorderMap) {
        this.serializedReorderMap = serializedReorderMap;
    }
}
