/*
 * Single callback passing a request code together with a MaybeObserver of order data.
 */
package comment;

import cn.DorteMex.domain.OrdersModelData;

import io.reactivex.MaybeObserver;

public interface OrdersCallback {

    void onOrdersLoaded(int requestCode, MaybeObserver<OrdersModelData> data);

}
