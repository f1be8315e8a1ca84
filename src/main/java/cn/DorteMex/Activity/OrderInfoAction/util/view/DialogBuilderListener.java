/*
 * Records a choice on an ExplainSingleDialog.Builder: each onTrack call overwrites the builder's
 * selected index and value; the middle int is not used.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view;

import app.tracking.TrackingCallback;

public final class DialogBuilderListener implements TrackingCallback {
    public final ExplainSingleDialog.Builder builder;

    public DialogBuilderListener(ExplainSingleDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onTrack(String data, int i, int selectIndex) {
        this.builder.selectedIndex = selectIndex;
        this.builder.selectedValue = data;
    }
}
