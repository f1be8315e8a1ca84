package listener;

/**
 * Changes of the chat input bar: the soft keyboard and the extend menu below it.
 */
public interface KeyboardChangeListener {

    interface KeyboardHeightListener {

        /** The soft keyboard opened, closed or changed height. */
        void onKeyboardChanged();

        /** The extend menu below the input bar opened (true) or closed (false). */
        void onMenuChanged(boolean isOpen);
    }
}
