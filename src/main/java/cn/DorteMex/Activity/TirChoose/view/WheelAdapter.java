/*
 * Source of wheel items: text per position, item count and starting index.
 */
package cn.DorteMex.Activity.TirChoose.view;

public interface WheelAdapter {
    String getItem(int position, int extra);

    int getIndex();

    int getItemsCount();
}
