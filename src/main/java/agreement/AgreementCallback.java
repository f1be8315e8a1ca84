package agreement;

/**
 * Called when the user accepts the login agreement dialog.
 */
public interface AgreementCallback {

    void onAgree();
}
