/*
 * Callback pair for a left click and a right click.
 */
package cn.DorteMex.Activity.stores.product.detailview;

public interface DetailClickListener {

    void onLeftClick();
    void onRightClick();
}
