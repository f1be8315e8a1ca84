/*
 * One-method callback signalled when an order action completes, carrying no result.
 */
package cn.DorteMex.Activity.OrderInfoCore.callback2;

public interface OrderActionCallback{

    void onComplete();

}
