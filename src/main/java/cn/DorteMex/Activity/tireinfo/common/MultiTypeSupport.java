/*
 * Maps an item and its list position to an integer view type.
 */
package cn.DorteMex.Activity.tireinfo.common;

public interface MultiTypeSupport<T> {

    int getItemViewType(T t, int position);
}
