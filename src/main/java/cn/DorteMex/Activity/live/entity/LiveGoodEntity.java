/*
 * Wraps a list of live goods entries in a single data field; the setter keeps the given list
 * without copying it.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;
import java.util.List;

public class LiveGoodEntity implements Serializable {

    private List<LiveGoodsListEntity> data;

    public List<LiveGoodsListEntity> getData() {
        return data;
    }

    public void setData(List<LiveGoodsListEntity> data) {
        this.data = data;
    }
}
