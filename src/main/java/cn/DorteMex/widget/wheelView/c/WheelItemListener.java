/*
 * Receives a selected title with its parent position and item position.
 */
package cn.DorteMex.widget.wheelView.c;

public interface WheelItemListener {
    void onItemSelected(final String title, final int parentPosition, final int position);
}
