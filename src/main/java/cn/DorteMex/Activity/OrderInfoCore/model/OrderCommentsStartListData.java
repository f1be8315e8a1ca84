/*
 * Serializable container that pairs a name and a label type with a two-level list of
 * OrderCommentsLabels, storing and returning references only.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;
import java.util.List;

public class OrderCommentsStartListData implements Serializable {
    private int labelType;
    /**
     * Outer list of inner label lists, null until setStarArray is called. Serializing this object
     * also needs both list implementations to be serializable.
     */
    private List<List<OrderCommentsLabels>> starArray;
    private String name;

    public int getLabelType() {
        return labelType;
    }

    public String getName() {
        return name;
    }

    public List<List<OrderCommentsLabels>> getStarArray() {
        return starArray;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarArray(List<List<OrderCommentsLabels>> starArray) {
        this.starArray = starArray;
    }
}
