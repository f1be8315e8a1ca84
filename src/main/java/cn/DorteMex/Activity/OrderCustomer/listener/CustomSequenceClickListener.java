/*
 * Callback with one no-argument method for a sequence click.
 */
package cn.DorteMex.Activity.OrderCustomer.listener;

/**
 * 点击回调
 */
public interface CustomSequenceClickListener {

    void onSequenceClick();

}
