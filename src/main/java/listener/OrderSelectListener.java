package listener;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Receives the order categories picked in the order filter popup (empty when the filter was reset).
 */
public interface OrderSelectListener {

    void getOrderSelect(@NonNull List<String> categories);
}
