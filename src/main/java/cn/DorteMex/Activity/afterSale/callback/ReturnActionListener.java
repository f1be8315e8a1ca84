/*
 * Callback through which a view reports text edits and expand or collapse toggles.
 */
package cn.DorteMex.Activity.afterSale.callback;

public interface ReturnActionListener {
    void onTextChanged(final String text);

    void onToggled(final boolean isExpand);
}
