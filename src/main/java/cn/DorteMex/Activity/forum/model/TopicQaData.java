/*
 * Serializable wrapper around a list of ProductQa entries, which getResult and setResult pass
 * through unchanged.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子问答
 */

public class TopicQaData implements Serializable {
    private List<ProductQa> result;

    public List<ProductQa> getResult() {
        return result;
    }

    public void setResult(List<ProductQa> result) {
        this.result = result;
    }

}
