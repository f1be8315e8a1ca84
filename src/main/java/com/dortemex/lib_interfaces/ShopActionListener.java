package com.dortemex.lib_interfaces;

import android.content.Context;

import java.util.List;

/**
 * Service, found through ServiceLocator, that opens shop pages for modules which do not depend on
 * the shop module.
 */
public interface ShopActionListener {

    /**
     * Opens the detail page of the shop with the given id.
     */
    void openShopDetail(Context context, int shopId);

    /**
     * Opens the full-screen preview of the given image URLs at the given position.
     */
    void openImagePreview(Context context, List<String> images, int position);
}
