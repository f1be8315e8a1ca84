/*
 * Two-hook callback, notified on dismissal and when pay is clicked.
 */
package dornerio;

public interface CashierCallback {
     void onDismiss();

     void clickPay();
}
