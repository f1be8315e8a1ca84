/*
 * Wraps a list of product-page item entries as a serializable holder; the list stays null until
 * setItemList runs.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商详中轮播回复、评论、问答 数据
 */

public class BBSProductData implements Serializable{
    private List<BBSProductItmData> itemList;

    public List<BBSProductItmData> getItemList() {
        return itemList;
    }

    public void setItemList(List<BBSProductItmData> itemList) {
        this.itemList = itemList;
    }
}
