/*
 * Mutable holder pairing a layout id with an isLayout flag, with getters, setters and a toString
 * printing both; the no-argument constructor leaves them at 0 and false.
 */
package cn.DorteMex.Activity.Preloaded.bean;

public class ColorBean {

    private int layoutId;
    private boolean isLayout;

    public ColorBean() {
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isLayout() {
        return isLayout;
    }

    @Override
    public String toString() {
        return "ColorBean{" +
                "layoutId=" + layoutId +
                ", isLayout=" + isLayout +
                '}';
    }

    public ColorBean(int layoutId, boolean isLayout) {
        this.layoutId = layoutId;
        this.isLayout = isLayout;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayout(boolean layout) {
        isLayout = layout;
    }


}
