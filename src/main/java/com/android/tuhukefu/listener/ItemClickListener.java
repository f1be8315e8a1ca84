package com.android.tuhukefu.listener;

/**
 * Click on a link inside a message text; gets the link's URL.
 */
public interface ItemClickListener {

    void onItemClick(String url);
}
