/*
 * One block of text for the confirm view. It holds a type string, a main ConfirmData, an optional
 * list of ConfirmData for the header and text shown before expanding, and layout flags. Only the
 * (type, product, isCheckLayout) constructor sets compelLayout to CONTAINER_COMPEL_NO. The (type,
 * product) and (type, isPositive, product) forms leave it at 0, which equals
 * CONTAINER_COMPEL_OPEN.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmContainer implements Serializable {

    //文案容器数据的类型
    public String type;
    /**
     * These are public static but not final, so compelLayout stores whatever int value they held
     * at the time of assignment.
     */
    public static int CONTAINER_COMPEL_OPEN = 0;
    public static int CONTAINER_COMPEL_CLOSE = 1;
    public static int CONTAINER_COMPEL_NO = 2;
    //商品文案的基本数据
    private ConfirmData product;
    //映射结构中的标题栏 ，以及其他未展开前希望展示的文案
    private List<ConfirmData> ConfirmDataList;
    private int compelLayout;
    private boolean isCheckLayout;
    private boolean isPositive;

    public ConfirmContainer() {
    }

    public ConfirmContainer(String type, ConfirmData product) {
        this.type = type;
        this.product = product;
    }
    /**
     * The boolean comes before the product here but after it in the other constructors, so a call
     * must match this argument order.
     */
    public ConfirmContainer(String type,  boolean isPositive,ConfirmData product) {
        this.type = type;
        this.product = product;
        this.isPositive = isPositive;
    }

    public ConfirmContainer(String type, ConfirmData product, boolean isCheckLayout) {
        this.type = type;
        this.product = product;
        this.compelLayout = CONTAINER_COMPEL_NO;
        this.isCheckLayout = isCheckLayout;
    }

    public ConfirmContainer(String type, ConfirmData product, boolean isCheckLayout, int compelLayout) {
        this.type = type;
        this.product = product;
        this.compelLayout = compelLayout;
        this.isCheckLayout = isCheckLayout;
    }

    public int getCompelLayout() {
        return compelLayout;
    }

    public List<ConfirmData> getConfirmDataList() {
        return ConfirmDataList;
    }

    public ConfirmData getProduct() {
        return product;
    }

    public String getType() {
        return type;
    }

    public boolean isCheckLayout() {
        return isCheckLayout;
    }

    public boolean isPositive() {
        return isPositive;
    }

    public void setCheckLayout(boolean checkLayout) {
        isCheckLayout = checkLayout;
    }

    public void setCompelLayout(int compelLayout) {
        this.compelLayout = compelLayout;
    }

    public void setConfirmDataList(List<ConfirmData> confirmDataList) {
        ConfirmDataList = confirmDataList;
    }

    public void setPositive(boolean positive) {
        isPositive = positive;
    }

    public void setProduct(ConfirmData product) {
        this.product = product;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out isPositive, so two containers that differ only in that flag print the same.
        return "ConfirmContainer{" +
                "type='" + type + '\'' +
                ", product=" + product +
                ", compelLayout=" + compelLayout +
                ", isCheckLayout=" + isCheckLayout +
                ", ConfirmDataList=" + ConfirmDataList +
                '}';
    }
}
