/*
 * Serializable wrapper around one list of BBSCarModel, returned exactly as stored, so null until
 * set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSCarListData implements Serializable {

    private List<BBSCarModel> data;

    public List<BBSCarModel> getData() {
        return data;
    }

    public void setData(List<BBSCarModel> data) {
        this.data = data;
    }
}
