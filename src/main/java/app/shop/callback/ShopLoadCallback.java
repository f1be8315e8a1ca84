/*
 * Declares two callbacks, for start and failure, each given a page number.
 */
package app.shop.callback;

public interface ShopLoadCallback {

    void onStart(int page);

    void onFailed(int page);
}
