package popup;

/**
 * Click on a row of a list popup window, by its position in the list the popup shows.
 */
public interface OnPopItemClickListener {

    void onItemClick(int position);
}
