/*
 * Ends the message box page's pull-to-refresh animation whenever the observed Boolean changes,
 * ignoring its value.
 */
package cn.DorteMex.Activity.MessageManage;

import androidx.lifecycle.Observer;

public final class MessageBoxRefreshObserver implements Observer<Boolean> {
    public final MessageBoxPage messageBoxPage;

    public MessageBoxRefreshObserver(MessageBoxPage messageBoxPage) {
        this.messageBoxPage = messageBoxPage;
    }

    @Override
    public final void onChanged(Boolean refreshed) {
        messageBoxPage.mSwipeRefreshLayout.finishRefresh();
    }
}
