/*
 * Callbacks for taps on a beautify item, on its buy action, or on the layout itself.
 */
package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.domain.store.StoreBeautify;

public interface OnBeautyDetailLayoutClickListener {

    void onBeautyClick(StoreBeautify beautify);
    void onBeautyBuyClick(StoreBeautify beautify);
    void onLayoutClick();
}
