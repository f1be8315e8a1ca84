package cn.DorteMex.view.adapter;

/**
 * Controls a load-more footer row: its visibility and its state (17 initial, 34 loading, 51 no
 * more data, 68 load error).
 */
public interface FooterStateCallback {

    void setVisible(boolean visible);

    /**
     * While locked, a footer in state 51 may still be switched back to 34 by the next setState.
     */
    void setLoadingLocked(boolean loadingLocked);

    /**
     * Told when the header above the list switches between its empty and filled forms.
     */
    void onHeaderToggled(boolean empty);

    void setState(int state);
}
