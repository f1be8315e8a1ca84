/*
 * Reports a merged result as an untyped Object, or a failure as a non-null error string.
 */
package cn.DorteMex.Activity.OrderSubmit.product.listener;

import io.reactivex.annotations.NonNull;

public interface ProductMergeDataListener {
    void onDataMerged(Object data);

    void onMergeFailed(@NonNull String err);
}
