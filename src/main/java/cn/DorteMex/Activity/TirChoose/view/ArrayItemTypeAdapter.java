/*
 * WheelAdapter over a fixed array that reports its length, the start index given at construction
 * (0 by default) and each item's toString.
 */
package cn.DorteMex.Activity.TirChoose.view;

public class ArrayItemTypeAdapter<T> implements WheelAdapter {


  /**
   * 起始下标
   */
  private static final int INITIAL_INDEX = 0;

  /**
   * 默认数组
   */
  private T[] items;

  /**
   * 当前标记
   */
  private int currentIndex;

  public ArrayItemTypeAdapter(T[] items) {
    this.items = items;
    currentIndex = INITIAL_INDEX;
  }

  public ArrayItemTypeAdapter(T[] items, int i) {
    this.items = items;
    currentIndex = i;
  }


  @Override
  public int getItemsCount() {
    return items.length;
  }

  @Override
  public int getIndex() {
    return currentIndex;
  }

  @Override
  public String getItem(int index, int style) {
    // An out-of-range index returns null instead of throwing, and the style argument is not used.
    if (index >= 0 && index < items.length) {
      return items[index].toString();
    }
    return null;
  }
}
