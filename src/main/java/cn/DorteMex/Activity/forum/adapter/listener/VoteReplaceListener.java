/*
 * Callback that passes a single target index to its implementer.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface VoteReplaceListener {
    void onIndexChanged(int targetIndex);
}
