package listener;

/**
 * Image popup that asks the user to log in: a tap on the image starts the login, and the back key
 * is consumed when the listener intercepts it.
 */
public interface LoginPopupListener extends ActionListener {

    void onLogin();

    boolean isIntercept();

    @Override
    default void onImageClick() {
        onLogin();
    }

    @Override
    default boolean onBackPressed() {
        return isIntercept();
    }
}
