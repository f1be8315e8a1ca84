package cn.DorteMex.ui;

import android.app.Application;

import com.dortemex.paysdk.app.PayInit;

/**
 * Start task 10: sets up the cashier SDK with the application (context, app name and version).
 * It only configures the SDK; whether an order is paid is decided by the cashier and the pay
 * channel.
 */
public class PaySdkConfig {

    public static void initPaySdk(Application application) {
        if (application == null) {
            return;
        }
        PayInit.init(application);
    }
}
