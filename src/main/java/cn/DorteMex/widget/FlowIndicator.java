/*
 * Indicator bound to a ViewFlow that also hears its view switches and scroll offsets.
 */
package cn.DorteMex.widget;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    void setViewFlow(ViewFlow view);

    void onScrolled(int horizontalOffset, int verticalOffset, int oldHorizontalOffset, int oldVerticalOffset);
}
