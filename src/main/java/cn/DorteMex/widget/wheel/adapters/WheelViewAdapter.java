package cn.DorteMex.widget.wheel.adapters;

/**
 * Supplies a WheelView with its items: how many there are and the text each one shows, with the
 * text size and colour the wheel draws them in.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** Text of the item at index, or null when index is out of range. */
    CharSequence getItemText(int index);

    /** Text size in pixels. */
    float getTextSize();

    int getTextColor();
}
