/*
 * Maps an item and its position to a view type, which BaseAdapter2 inflates as a layout id.
 */
package cn.DorteMex.Activity.tireinfo.adapter2;

public interface CommentLayoutProvider<T> {
    int getViewType(T t, int position);
}
