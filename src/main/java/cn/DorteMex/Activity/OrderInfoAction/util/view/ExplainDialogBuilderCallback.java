/*
 * Turns a pay-method selection into the explain dialog builder's option callback, passing on the
 * chosen item and its position.
 */
package cn.DorteMex.Activity.OrderInfoAction.util.view;

import cn.DorteMex.Activity.OrderSubmit.adapter.PayMethodAdapter;

public final class ExplainDialogBuilderCallback implements PayMethodAdapter.PayMethodListener {
    public final ExplainSingleDialog.Builder builder;

    public ExplainDialogBuilderCallback(ExplainSingleDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void onPayMethodSelected(boolean canUseChange, int position, String item) {
        // The callback is read from the builder on each selection, so one set later still applies.
        ExplainSingleDialog.OptionCallback listener = this.builder.optionCallback;
        // With no callback set, a selection does nothing.
        if (listener != null) {
            listener.onOptionSelected(item, position);
        }

    }
}
