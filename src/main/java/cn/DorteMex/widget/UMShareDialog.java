package cn.DorteMex.widget;

/**
 * Holder of the share dialog's login callback that {@link cn.DorteMex.domain.ShareInfo} carries
 * (set by TireInfoUI). The share dialogs themselves are util.share's CommonShareDialog; the tree
 * uses nothing else of this class, so only the callback type is here.
 */
public final class UMShareDialog {

    private UMShareDialog() {
    }

    /** Called when the share dialog's login entry is clicked; isLoginClick tells whether login was chosen. */
    public interface OnLoginClickListener {
        void onLoginClick(boolean isLoginClick);
    }
}
