/*
 * Wraps a list of GuideTireProduct entries; the list is null until set, and the getter returns the
 * stored list itself, not a copy.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

/**
 * 轮胎挂车类型选择返回类
 */
public class GuideTireList implements Serializable {

    private List<GuideTireProduct> guideTireList;

    public List<GuideTireProduct> getGuideTireList() {
        return guideTireList;
    }

    public void setGuideTireList(List<GuideTireProduct> guideTireList) {
        this.guideTireList = guideTireList;
    }

}
