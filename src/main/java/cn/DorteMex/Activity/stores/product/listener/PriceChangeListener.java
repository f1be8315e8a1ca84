/*
 * Callback interface for price changes and price resets.
 */
package cn.DorteMex.Activity.stores.product.listener;

/**
 * @Description 价格变化监听
 **/
public interface PriceChangeListener {

    void onPriceChanged();

    void onPriceReset();
}
