package listener;

/**
 * Told which row of the address phone list the user picked.
 */
public interface OnPhoneSelectListener {
    void onSelect(int position);
}
