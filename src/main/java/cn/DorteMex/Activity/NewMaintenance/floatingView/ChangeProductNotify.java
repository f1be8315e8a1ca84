/*
 * Single-method callback interface that carries a no-argument notice of a product change.
 */
package cn.DorteMex.Activity.NewMaintenance.floatingView;

public interface ChangeProductNotify {
    /**
     * 改变了Product
     */
    void onProductChanged();
}
