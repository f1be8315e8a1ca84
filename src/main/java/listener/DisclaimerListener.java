package listener;

/**
 * Click on a banner item, carrying the item's position.
 */
public interface DisclaimerListener {

    void onItemClick(int position);

}
