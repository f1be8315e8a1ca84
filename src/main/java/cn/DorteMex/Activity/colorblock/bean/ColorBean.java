/*
 * Plain holder pairing a layout resource id with a flag that decides whether
 * ColorBlockAdapter.addColorBeans adds that layout.
 */
package cn.DorteMex.Activity.colorblock.bean;

/**
 * description：ColorBean <br>
 * 色块辅助实体
 */
public class ColorBean {

    /**
     * 条目布局
     */
    private int layoutId;
    /**
     * 是否添加该布局
     */
    private boolean isLayoutVisible;

    /**
     * Leaves layoutId at 0 and the flag false, so such a bean is skipped by addColorBeans until
     * setLayoutVisible(true) is called.
     */
    public ColorBean() {
    }

    public ColorBean(int layoutId, boolean isLayout) {
        this.layoutId = layoutId;
        this.isLayoutVisible = isLayout;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public boolean isLayoutVisible() {
        return isLayoutVisible;
    }

    public void setLayoutVisible(boolean layoutVisible) {
        isLayoutVisible = layoutVisible;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public String toString() {
        return "ColorBean{" +
                "layoutId=" +
                layoutId +
                ", isLayout=" +
                isLayoutVisible +
                '}';
    }
}
