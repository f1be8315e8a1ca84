/*
 * Supplies a wheel widget with the item count and display text of a fixed array, treating a null
 * array as empty.
 */
package cn.DorteMex.widget.wheel.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        // A null array, an index outside 0 to length minus 1, or a null element gives null text
        // instead of throwing.
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return null;
        }
        T item = items[index];
        // Text items are returned as they are, without converting through toString().
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        return item.toString();
    }
}
