package listeners;

/**
 * Click on one item of a list, banner or picker; the item itself is handed back.
 *
 * @param <T> the item type
 */
public interface OnItemClickListener<T> {

    void onItemClick(T item);
}
