/*
 * Pairs two result wrappers used when publishing a post: one wraps a list of car types and the
 * other a list of category tags, each in BaseBBSJava. The class only stores and returns them, and
 * either may be null until set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发帖选择车类型、标签实体类，抽放此类接口
 */

public class BBSPublishCarTypeAndTagEntity implements Serializable{
    private BaseBBSJava<List<HoriCarTypeEntity>> carTypeResult;
    private BaseBBSJava<List<CategoryTagEntity>> tagResult;

    public BaseBBSJava<List<HoriCarTypeEntity>> getCarTypeResult() {
        return carTypeResult;
    }

    public BaseBBSJava<List<CategoryTagEntity>> getTagResult() {
        return tagResult;
    }

    public void setCarTypeResult(BaseBBSJava<List<HoriCarTypeEntity>> carTypeResult) {
        this.carTypeResult = carTypeResult;
    }

    public void setTagResult(BaseBBSJava<List<CategoryTagEntity>> tagResult) {
        this.tagResult = tagResult;
    }
}
