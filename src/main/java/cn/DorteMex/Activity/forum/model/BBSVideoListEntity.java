/*
 * Wraps a list of TopicDetailInfo under result, which is null until setResult stores a list.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSVideoListEntity  implements Serializable {


    private List<TopicDetailInfo> result;

    public List<TopicDetailInfo> getResult() {
        return result;
    }

    public void setResult(List<TopicDetailInfo> result) {
        this.result = result;
    }


}
