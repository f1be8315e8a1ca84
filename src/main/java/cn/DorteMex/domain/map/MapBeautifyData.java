/*
 * A response wrapper that extends BaseBean and carries the payload read from the JSON "Data" key,
 * whose "Products" list is held by MapBeautifyBean.
 */
package cn.DorteMex.domain.map;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class MapBeautifyData extends BaseBean {

    @SerializedName("Data")
    private MapBeautifyBean mapBeautifyBean;

    public MapBeautifyBean getMapBeautifyBean() {
        return mapBeautifyBean;
    }

    public void setMapBeautifyBean(MapBeautifyBean mapBeautifyBean) {
        this.mapBeautifyBean = mapBeautifyBean;
    }
}
