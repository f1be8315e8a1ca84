/*
 * Callback for a tab selection, passing its position, title, min and max values.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

public interface OnTabSelectedListener {
    void onTabSelected(int position, String title, int min, int max);
}
