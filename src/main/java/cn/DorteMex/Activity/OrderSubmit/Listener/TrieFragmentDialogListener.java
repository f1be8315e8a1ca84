/*
 * Single callback the implementer receives when the confirm action of a dialog is used.
 */
package cn.DorteMex.Activity.OrderSubmit.Listener;

public interface TrieFragmentDialogListener {
    /**
     * 确认使用dialog回掉
     */
    void onDialogConfirm();
}
