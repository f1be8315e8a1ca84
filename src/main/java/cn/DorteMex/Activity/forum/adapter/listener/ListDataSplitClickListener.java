/*
 * A single no-argument callback, onSplitClick, for reacting to a split click.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface ListDataSplitClickListener {
    void onSplitClick();
}
