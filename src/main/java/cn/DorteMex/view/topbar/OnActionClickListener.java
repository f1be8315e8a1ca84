package cn.DorteMex.view.topbar;

/**
 * The interface On action click listener.
 */
public interface OnActionClickListener {
    /**
     * On action click.
     */
    void onActionClick();
}
