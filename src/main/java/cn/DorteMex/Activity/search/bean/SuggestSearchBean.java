package cn.DorteMex.Activity.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Search suggestions for a typed prefix: the suggested keys and the related (refer) keys.
 */
public class SuggestSearchBean implements Serializable {

    private List<SearchKey> searchKeyList;
    private List<SearchKey> referList;

    public List<SearchKey> getSearchKeyList() {
        return searchKeyList;
    }

    public void setSearchKeyList(List<SearchKey> searchKeyList) {
        this.searchKeyList = searchKeyList;
    }

    public List<SearchKey> getReferList() {
        return referList;
    }

    public void setReferList(List<SearchKey> referList) {
        this.referList = referList;
    }
}
