/*
 * Contract for content that reports its total height and receives scroll position changes.
 */
package cn.DorteMex.view;

public interface ScrollableContent {

    int getContentHeight();

    void onScrollChanged(int scrollX, int scrollY);
}
