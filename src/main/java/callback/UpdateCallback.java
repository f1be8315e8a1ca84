package callback;

/**
 * Listener a page can hang on the app-update dialog helper (ApkDialogUtil.updateCallback). The
 * tree calls no method on it, so it declares none.
 */
public interface UpdateCallback {
}
