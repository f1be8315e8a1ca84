/*
 * Exposes a plain array as a WheelAdapter: the item count is the array length, each item's text
 * comes from its toString(), and getIndex returns the index given to the constructor, 0 by
 * default.
 */
package cn.DorteMex.Activity.TirChoose.view;

public class ArrayWheelAdapter<T> implements WheelAdapter {
    public static final int DEFAULT_INDEX = 0;
    public int index;
    public T[] items;

    @Override // cn.DorteMex.Activity.TirChoose.view.WheelAdapter
    public int getIndex() {
        return this.index;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, 0);
    }

    public ArrayWheelAdapter(T[] items, int index) {
        this.items = items;
        this.index = index;
    }

    @Override // cn.DorteMex.Activity.TirChoose.view.WheelAdapter
    public int getItemsCount() {
        return this.items.length;
    }

    @Override // cn.DorteMex.Activity.TirChoose.view.WheelAdapter
    public String getItem(int position, int extra) {
        // Out-of-range positions, negatives included, yield null instead of throwing; the second
        // argument is ignored.
        if (position < 0 || position >= this.items.length) {
            return null;
        }
        return this.items[position].toString();
    }
}
