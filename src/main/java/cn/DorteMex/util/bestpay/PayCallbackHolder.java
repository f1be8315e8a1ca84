package cn.DorteMex.util.bestpay;

/**
 * Holds the callback that receives BestPay's result in BestPayEmptyActivity. Nothing in the tree
 * registers one, so the activity hands the result back to its caller through setResult.
 */
public class PayCallbackHolder {

    private static PayCallbackHolder instance;
    private static PayCallback callback;

    public static PayCallbackHolder getInstance() {
        return instance;
    }

    public static PayCallback getCallback() {
        return callback;
    }

    public interface PayCallback {
        void onSuccess();

        void onFail(String result);
    }
}
