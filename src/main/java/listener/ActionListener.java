package listener;

/**
 * Callbacks of an image popup: the close button, a tap on the image, and the back key.
 */
public interface ActionListener {

    void onClose();

    void onImageClick();

    /** Returns whether the back key is consumed by the listener. */
    boolean onBackPressed();
}
