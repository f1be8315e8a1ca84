/*
 * Base class storing an integer view type for a list item.
 */
package tree.adapter.node;

public abstract class ViewItem {
    public int viewItemType;
    public int getViewItemType() {
        return viewItemType;
    }
    public void setViewItemType(int viewItemType) {
        this.viewItemType = viewItemType;
    }

}
