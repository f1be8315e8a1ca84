/*
 * Wraps a single list of BBSSearchKey under the field data; the getter returns the stored list
 * itself.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：发布帖子-搜索
 */
public class BBSSearchData implements Serializable {
    private List<BBSSearchKey> data;

    public List<BBSSearchKey> getData() {
        return data;
    }

    public void setData(List<BBSSearchKey> data) {
        this.data = data;
    }
}
